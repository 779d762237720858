package androidx.lifecycle;

import models.ModelExtras;

/**
 * Minified name of a ViewModel factory (ViewModelProvider.Factory): a(cls) = create(Class),
 * f(cls, extras) = create(Class, CreationExtras).
 */
public interface X_2 {
    U_2 a(Class cls);

    U_2 f(Class cls, ModelExtras extras);
}
