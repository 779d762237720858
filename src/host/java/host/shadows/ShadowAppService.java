/*
 * Host part for the app's own services: a service that stops itself (stopSelf) is stopped by the host
 * (ShadowAppServices) whenever it makes the call, during a start or after its work is done, as Android
 * stops it; Robolectric's own shadow only records the call.
 */
package host.shadows;

import android.app.Service;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowService;

@Implements(Service.class)
public class ShadowAppService extends ShadowService {

    @RealObject
    private Service service;

    @Implementation
    @Override
    protected void stopSelf() {
        super.stopSelf();
        ShadowAppServices.stoppedSelf(service);
    }

    @Implementation
    @Override
    protected void stopSelf(int startId) {
        super.stopSelf(startId);
        ShadowAppServices.stoppedSelf(service);
    }
}
