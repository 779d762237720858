package h1;

import android.os.IInterface;

/*
 * Play services' IObjectWrapper: an object handed through a binder call.
 */
public interface a_2 extends IInterface {
}
