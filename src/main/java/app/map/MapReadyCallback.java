package app.map;

/*
 * Told when an asynchronously created map (MapLibre) has loaded its style and can take markers
 * and shapes.
 */
public interface MapReadyCallback {
    void onMapReady();
}
