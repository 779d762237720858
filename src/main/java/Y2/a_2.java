package Y2;

import app.maps.MapServiceBinder;

/*
 * The Google Maps bitmap-descriptor factory the marker code asks for icons (a: its delegate).
 */
public final class a_2 {
    public static final n1.m_2 a = new n1.k_2(new MapServiceBinder(MapServiceBinder.BITMAP_FACTORY, null));

    private a_2() {
    }
}
