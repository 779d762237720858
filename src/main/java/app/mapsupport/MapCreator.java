package app.mapsupport;

import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import app.lifecycle.ObjectWrapper;

/*
 * Makes the map delegate of a map fragment once Google Play services is known to be present.
 * The wrapped object is the fragment that shows the map.
 */
public final class MapCreator {
    public MapDelegate createDelegate(ObjectWrapper wrapper) throws RemoteException {
        if (wrapper.object instanceof Fragment) {
            return new MapDelegate((Fragment) wrapper.object);
        }
        return null;
    }
}
