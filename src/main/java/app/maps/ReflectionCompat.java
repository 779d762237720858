/*
 * Tests once for API level 27 or newer and holds a shared Method slot with a flag.
 */
package app.maps;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectionCompat {
    public static final boolean SDK_AT_LEAST_27 = Build.VERSION.SDK_INT >= 27;

    public static boolean sInitialized;
    public static Method sMethod;

}
