package models;

import kotlin.jvm.functions.Function1;

/**
 * How one ViewModel class is created (AndroidX ViewModelInitializer): the class and the function
 * that builds it from the extras.
 */
public class InitializerEntry {

    public final Class modelClass;
    public final Function1<ModelExtras, Object> factory;

    public InitializerEntry(Class modelClass, Function1<ModelExtras, Object> factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }
}
