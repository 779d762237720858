package org.maplibre.android.maps;

/*
 * Holder of a MapLibre map view's size: b.c() is its width, b.b() its height, in pixels.
 */
public final class H_2 {
    public final Size b;

    public H_2(MapView view) {
        this.b = new Size(view);
    }

    public static final class Size {
        private final MapView view;

        Size(MapView view) {
            this.view = view;
        }

        public int c() {
            return view.getWidth();
        }

        public int b() {
            return view.getHeight();
        }
    }
}
