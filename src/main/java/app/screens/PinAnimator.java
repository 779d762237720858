/*
 * A Runnable for map UI work, with two modes chosen by the constructor. Mode 0, built from a
 * FakeGpsListener, animates the pin. While the camera moves, the pin layout shrinks to 0.8 and
 * rises 15 px, and the pointer grows to 1.7 with alpha 0.15. When movement stops, both return to
 * scale 1, the pin drops back to 0 and the pointer returns to alpha 0.3. Mode 1, built from a
 * MapGestureHandler, acts only while visible is false, which that constructor sets. It calls the
 * handler's map transform at the map view's center and then clears pendingReset.
 */
package app.screens;

import android.graphics.PointF;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.gestures.MapGestureHandler;

public final class PinAnimator implements Runnable {

    public final Object target;
    public boolean visible;
    public final int mode;

    public PinAnimator(FakeGpsListener target, boolean visible) {
        mode = 0;
        this.target = target;
        this.visible = visible;
    }

    public PinAnimator(MapGestureHandler target) {
        mode = 1;
        this.target = target;
        visible = false;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Any exception is caught, so a run that arrives after the view is destroyed, when
                // binding is null, does nothing instead of crashing.
                try {
                    FakeGpsListener target = (FakeGpsListener) this.target;
                    if (visible) {
                        ((LinearLayout) target.fragment.binding.backOrPinLayout).animate().scaleX(0.8F).scaleY(0.8F).translationY(-15f).start();
                        ((AppCompatImageView) target.fragment.binding.plaqueOrPointer).animate().scaleX(1.7F).scaleY(1.7F).alpha(0.15F).start();
                    } else {
                        ((LinearLayout) target.fragment.binding.backOrPinLayout).animate().scaleX(1F).scaleY(1F).translationY(0f).start();
                        ((AppCompatImageView) target.fragment.binding.plaqueOrPointer).animate().scaleX(1F).scaleY(1F).alpha(0.3F).start();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            default: {
                if (!visible) {
                    MapGestureHandler target = (MapGestureHandler) this.target;
                    // Halving width and height gives the view's center. For example, a 1080 by
                    // 1920 view gives the point (540, 960).
                    PointF pointF = new PointF(((org.maplibre.android.maps.MapView) target.mapHolder).getWidth() / 2f,
                            ((org.maplibre.android.maps.MapView) target.mapHolder).getHeight() / 2f);
                    ((org.maplibre.android.maps.l_2) target.mapTransform).f(false, pointF, true);
                    target.pendingReset = null;
                }
                break;
            }
        }
    }
}
