package androidx.lifecycle;

import models.ModelExtras;

/**
 * Minified name of a ViewModel factory (ViewModelProvider.Factory): a(cls) = create(Class),
 * f(cls, extras) = create(Class, CreationExtras).
 */
public interface X_2 {
    ViewModel a(Class cls);

    ViewModel f(Class cls, ModelExtras extras);
}
