package n1;

import android.os.IInterface;

/*
 * Google Maps' IMarkerDelegate: the map-side object of one marker.
 */
public interface c_2 extends IInterface {
}
