package app.map;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.r;

import app.map2.FinancialViews;

/*
 * Waits for the MapLibre map of a FinancialViews controller: once the view hands out its map,
 * the controller keeps it (mapView) and the chosen style is loaded; StyleLoadedCallback finishes
 * the setup.
 */
public final class MapViewInitializer implements OnMapReadyCallback {
    public final FinancialViews owner;
    public final String style;

    public MapViewInitializer(FinancialViews owner, String style) {
        this.owner = owner;
        this.style = style;
    }

    @Override
    public void onMapReady(MapLibreMap mapLibreMap) {
        r map = r.register((MapView) owner.mapV, mapLibreMap);
        owner.mapView = map;
        map.g(style, new StyleLoadedCallback(owner, map));
    }
}
