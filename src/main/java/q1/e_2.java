package q1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/*
 * Binder stub that carries a Google Maps listener to the map: the map-click listeners
 * (no extra argument), the camera-move-started listener (byte form) or the camera-idle listener
 * (char form). a is the listener.
 */
public final class e_2 extends Binder implements IInterface {
    public final Object a;
    public final int kind;

    public e_2(Object listener) {
        this.a = listener;
        this.kind = 0;
    }

    public e_2(Object listener, byte unused) {
        this.a = listener;
        this.kind = 1;
    }

    public e_2(Object listener, char unused) {
        this.a = listener;
        this.kind = 2;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
