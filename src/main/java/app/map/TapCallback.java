package app.map;

/*
 * The same long-press receiver under the name the Google and MapLibre controllers take; any
 * MapClickListener can be passed as one with a method reference (listener::onLongClick).
 */
public interface TapCallback extends MapClickListener {
}
