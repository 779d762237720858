/*
 * Draws a styled shape with one rectangle cut out of it. The cutout rectangle lives in the shared
 * drawing state and is changed through setCutout. An empty rectangle draws the full shape.
 */
package textinput;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import compat.CanvasCompat;

import shape.StyledShapeDrawable;

public final class CutoutDrawable extends StyledShapeDrawable {
    public static final int DEFAULT_CUTOUT;

    static {
        DEFAULT_CUTOUT = 0;
    }

    public CutoutState state;

    public CutoutDrawable(CutoutState cutoutState) {
        super(cutoutState);
        this.state = cutoutState;
    }

    @Override
    public final void drawShape(Canvas canvas) {
        RectF rectF = this.state.cutoutBounds;
        // With no cutout, the shape draws normally and the canvas is left untouched.
        if (rectF.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // The clip is set between save and restore, so it does not affect later drawing on the
        // same canvas.
        canvas.save();
        // API 26 and later use the dedicated clip-out call. Earlier versions clip with the
        // DIFFERENCE region operation.
        if (Build.VERSION.SDK_INT >= 26) {
            CanvasCompat.clipOutRect(canvas, rectF);
        } else {
            canvas.clipRect(rectF, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable mutate() {
        // Swaps in a new CutoutState built from the current one, so later setCutout calls write to
        // this drawable's own state object.
        this.state = new CutoutState(this.state);
        return this;
    }

    public final void setCutout(float f, float f2, float f3, float f4) {
        RectF rectF = this.state.cutoutBounds;
        // Invalidates only when an edge actually changed, which avoids needless redraws when the
        // same bounds are set again.
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            rectF.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }
}
