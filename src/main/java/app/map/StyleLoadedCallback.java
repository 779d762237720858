package app.map;

import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.r;
import org.maplibre.android.style.sources.GeoJsonSource;

import app.map2.FinancialViews;

/*
 * The style of a FinancialViews map is loaded: the "main-source" GeoJSON source that holds every
 * marker and shape is added, the features drawn so far are sent to it, and the screen hears that
 * the map is ready.
 */
public final class StyleLoadedCallback implements Style.OnStyleLoaded {
    public final FinancialViews owner;
    public final r map;

    public StyleLoadedCallback(FinancialViews owner, r map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void onStyleLoaded(Style style) {
        if (style.getSource("main-source") == null) {
            style.addSource(new GeoJsonSource("main-source"));
        }
        owner.updateSource();
        if (owner.listener != null) {
            ((MapReadyCallback) owner.listener).onMapReady();
        }
    }
}
