/*
 * The fused location client of Play Services (a client bound to the location service,
 * com.google.android.gms.common.internal.a_2) as the shrunk code names it;
 * app.ui.CallbackDispatcher's location-settings call runs against it.
 */
package m1;

public abstract class h_2 extends com.google.android.gms.common.internal.a_2 {
}
