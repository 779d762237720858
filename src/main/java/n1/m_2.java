package n1;

import android.os.IInterface;

/*
 * Google Maps' IBitmapDescriptorFactoryDelegate: turns images into marker icons.
 */
public interface m_2 extends IInterface {
}
