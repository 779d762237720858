/*
 * Routes marker clicks from the map view to a MainActivityCallback, recovering the marker's data
 * and group name from the owning NeshanMapController's latitude-keyed lookups.
 */
package app.map;

import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;

import app.ui.handlers.MainActivityCallback;

public final class MarkerClickListener implements MapView.OnMarkerClickListener {
    public final MainActivityCallback listener;
    public final NeshanMapController owner;

    public MarkerClickListener(NeshanMapController neshanMapController, MainActivityCallback mainActivity) {
        owner = neshanMapController;
        listener = mainActivity;
    }

    @Override
    public void OnMarkerClicked(Marker marker) {
        // Both lookups key on the clicked marker's latitude, so the owner must have stored each
        // marker under that exact latitude value.
        GroupedMarker gMarker = (GroupedMarker) owner.markersByLatitude.get(marker.getLatLng().getLatitude());
        String groupName = (String) owner.groupsByLatitude.get(marker.getLatLng().getLatitude());
        listener.onMarkerClick(groupName, gMarker);

    }
}
