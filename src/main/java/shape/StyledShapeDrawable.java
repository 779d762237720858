/*
 * Material's MaterialShapeDrawable as textinput.CutoutDrawable extends it: drawShape(canvas) is the
 * drawable's outline (stroke) pass, which a subclass may override and which runs when the drawable
 * draws. ShapeState opens Material's drawing state (protected in MaterialShapeDrawable) to
 * subclass states such as textinput.CutoutState.
 */
package shape;

import android.graphics.Canvas;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class StyledShapeDrawable extends MaterialShapeDrawable {
    public static class ShapeState extends MaterialShapeDrawable.MaterialShapeDrawableState {
        public ShapeState(ShapeAppearanceModel shapeAppearanceModel) {
            super(shapeAppearanceModel, null);
        }

        public ShapeState(ShapeState state) {
            super(state);
        }
    }

    public StyledShapeDrawable(ShapeState state) {
        super(state);
    }

    public void drawShape(Canvas canvas) {
        super.drawStrokeShape(canvas);
    }

    @Override
    protected void drawStrokeShape(Canvas canvas) {
        drawShape(canvas);
    }
}
