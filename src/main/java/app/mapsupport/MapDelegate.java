package app.mapsupport;

import androidx.fragment.app.Fragment;

/*
 * The map behind a map fragment: the Google Maps SupportMapFragment whose map is handed out
 * asynchronously.
 */
public final class MapDelegate {
    public final Fragment fragment;

    public MapDelegate(Fragment fragment) {
        this.fragment = fragment;
    }
}
