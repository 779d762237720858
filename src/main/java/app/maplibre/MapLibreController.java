package app.maplibre;

import org.maplibre.android.maps.MapView;

import app.map.MapReadyCallback;
import app.map2.FinancialViews;

/*
 * The MapLibre map controller as the fake-GPS and trip-details screens create it: the light style
 * (key76) comes with the constructor, the night style (key77) is set afterwards as styleUrl or
 * styleKey; the rest is FinancialViews.
 */
public class MapLibreController extends FinancialViews {
    public String styleUrl;
    public String styleKey;

    public MapLibreController(MapView mapView, String style, MapReadyCallback readyCallback) {
        super(mapView, style, readyCallback);
    }

    @Override
    protected String nightStyle() {
        if (styleUrl != null) {
            return styleUrl;
        }
        if (styleKey != null) {
            return styleKey;
        }
        return config;
    }
}
