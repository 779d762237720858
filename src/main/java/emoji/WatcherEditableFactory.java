package emoji;

import android.text.Editable;

/**
 * The editable factory an emoji edit text uses (AndroidX EmojiEditableFactory): one shared
 * instance, made once under `lock`; watcherClass is the platform's DynamicLayout watcher, if
 * found.
 */
public class WatcherEditableFactory extends Editable.Factory {

    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;
}
