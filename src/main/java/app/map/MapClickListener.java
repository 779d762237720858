package app.map;

/*
 * Long press on the map at a point. The main screen uses it to pick a point on the map.
 */
public interface MapClickListener {
    void onLongClick(double latitude, double longitude);
}
