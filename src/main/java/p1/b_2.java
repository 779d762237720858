package p1;

import com.google.android.gms.location.LocationCallback;

/**
 * The fused location provider's LocationCallback as the shrunk code names it (onLocationResult,
 * onLocationAvailability are the real methods).
 */
public abstract class b_2 extends LocationCallback {
}
