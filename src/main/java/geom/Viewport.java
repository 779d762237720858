package geom;

/**
 * A chart viewport (hellocharts Viewport: left, top, right, bottom).
 */
public class Viewport extends lecho.lib.hellocharts.model.Viewport {
}
