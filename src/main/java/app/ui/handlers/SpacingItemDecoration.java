/*
 * Gives every RecyclerView item equal left and right margins of spacing pixels.
 */
package app.ui.handlers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

 public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
     /**
      * Stays 0 until assigned; the gap between neighbours is twice this value.
      */
     public int spacing;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int space = this.spacing;
        rect.left = space;
        rect.right = space;
    }
}
