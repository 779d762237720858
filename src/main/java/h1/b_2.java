package h1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/*
 * Play services' ObjectWrapper: a local binder that carries an object (a screen point, a camera
 * update, an icon) through a binder call inside this process. j(binder) gets the wrapper back.
 */
public final class b_2 extends Binder implements a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    public final Object object;

    public b_2(Object object) {
        this.object = object;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static a_2 j(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof a_2 ? (a_2) local : null;
    }

    /** The object a wrapper carries. */
    public static Object unwrap(IBinder binder) {
        a_2 wrapper = j(binder);
        return wrapper instanceof b_2 ? ((b_2) wrapper).object : null;
    }
}
