/*
 * Host part for MapLibre: the JVM that Robolectric runs on has no MapLibre native library (it ships
 * only Android ABIs), so the native side of the connectivity listener, which MapLibre.getInstance
 * creates, is played here as a no-op, as the device's native library would accept the calls.
 */
package host.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "org.maplibre.android.net.NativeConnectivityListener", isInAndroidSdk = false)
public class ShadowNativeConnectivityListener {

    @Implementation
    protected void initialize() {
    }

    @Implementation
    protected void nativeOnConnectivityStateChanged(boolean connected) {
    }

    @Implementation
    protected void finalize() {
    }
}
