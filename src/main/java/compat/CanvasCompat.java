/*
 * Canvas.clipOutRect (API 26) under the name textinput.CutoutDrawable calls.
 */
package compat;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class CanvasCompat {
    private CanvasCompat() {
    }

    public static boolean clipOutRect(Canvas canvas, RectF rect) {
        return canvas.clipOutRect(rect);
    }
}
