/*
 * Drawing state of textinput.CutoutDrawable (Material's CutoutDrawableState): the shape state plus
 * the rectangle cut out of the outline (empty = none). A copy shares the rectangle.
 */
package textinput;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

import shape.StyledShapeDrawable;

public class CutoutState extends StyledShapeDrawable.ShapeState {
    public final RectF cutoutBounds;

    public CutoutState(ShapeAppearanceModel shapeAppearanceModel, RectF cutoutBounds) {
        super(shapeAppearanceModel);
        this.cutoutBounds = cutoutBounds;
    }

    public CutoutState(CutoutState state) {
        super(state);
        this.cutoutBounds = state.cutoutBounds;
    }

    @Override
    public Drawable newDrawable() {
        CutoutDrawable drawable = new CutoutDrawable(this);
        drawable.invalidateSelf();
        return drawable;
    }
}
