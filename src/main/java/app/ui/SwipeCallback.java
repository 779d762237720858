package app.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import database.TaxiMeterDbHelper;
import ir.welvotia.driver.model.TaxiMeter;
import itemtouch.ItemTouchIds;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Swipe/drag callback for ChairAdapter. When a drag ends, it commits the move between startOffset
 * and endOffset.
 */
public final class SwipeCallback extends ItemTouchHelper.Callback {
    public final ChairAdapter adapter;

    public SwipeCallback(ChairAdapter adapter) {
        // Sets the inherited field a to -1 before anything else runs.
        this.adapter = adapter;
    }

    /**
     * Restores the elevation saved under the item-touch tag, then clears the tag and the
     * translation so a recycled view does not keep drag offsets.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;

        Object tag = view.getTag(ItemTouchIds.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float elevation = ((Float) tag).floatValue();
            androidx.core.view.ViewCompat.setElevation(view, elevation);
        }

        view.setTag(ItemTouchIds.item_touch_helper_previous_elevation, (Object) null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);

        if (viewHolder instanceof TripViewHolder) {
            TripViewHolder tripHolder = (TripViewHolder) viewHolder;

            final ChairAdapter chairAdapter = this.adapter;

            try {
                int start = chairAdapter.startOffset;
                int end = chairAdapter.endOffset;
                ArrayList meters = chairAdapter.meters;

                try {
                    // When start equals end the item was not moved, so the gesture counts as a tap
                    // and toggles selection.
                    if (start == end) {
                        if (meters.get(start) != null) {
                            chairAdapter.toggleSelection(chairAdapter.startOffset);
                        }
                    } else {
                        TaxiMeter taxiMeterModel = (TaxiMeter) meters.get(start);
                        TaxiMeter taxiMeterModel2 = (TaxiMeter) meters.get(chairAdapter.endOffset);

                        // Swaps the two list entries and stores each one's new position in the
                        // database. A null entry is swapped but not persisted.
                        meters.set(chairAdapter.endOffset, taxiMeterModel);
                        meters.set(chairAdapter.startOffset, taxiMeterModel2);
                        Context context = chairAdapter.context;
                        if (taxiMeterModel != null) {
                            TaxiMeterDbHelper.getInstance(context).updateChairPosition(taxiMeterModel.getId(), chairAdapter.endOffset);
                        }

                        if (taxiMeterModel2 != null) {
                            TaxiMeterDbHelper.getInstance(context).updateChairPosition(taxiMeterModel2.getId(), chairAdapter.startOffset);
                        }
                    }

                    // Moves the remembered selected position along with the item that was dragged.
                    if (chairAdapter.selectedPosition == chairAdapter.startOffset) {
                        chairAdapter.persistSelectedPosition(chairAdapter.endOffset);
                    } else if (chairAdapter.selectedPosition == chairAdapter.endOffset) {
                        chairAdapter.persistSelectedPosition(chairAdapter.startOffset);
                    }

                    // The selected flags are swapped in parallel so they stay aligned with meters.
                    // An offset out of range throws and is only logged, which can leave the list
                    // already swapped but the flags not.
                    boolean[] selected = chairAdapter.selected;
                    boolean z = selected[chairAdapter.startOffset];
                    selected[chairAdapter.startOffset] = selected[chairAdapter.endOffset];
                    selected[chairAdapter.endOffset] = z;
                    chairAdapter.updateSelection();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
    }

    /**
     * Seat cells can be dragged in every direction (a long press starts the drag); the two spacer
     * cells (positions 1 and 2) do not move. Nothing is swiped away.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (position == 1 || position == 2) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    /**
     * A drag starts: the held seat is both the start and (until it is dropped elsewhere) the end,
     * so a long press without moving counts as a tap in a.
     */
    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            int index = seatIndex(viewHolder.getAdapterPosition());
            this.adapter.startOffset = index;
            this.adapter.endOffset = index;
        }
    }

    /**
     * The dragged seat is over another seat: that seat becomes the end of the swap done in a
     * when the seat is let go. The cells are only moved on screen here; a rebinds them from the
     * swapped list.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int to = target.getAdapterPosition();
        if (to == 1 || to == 2 || to == RecyclerView.NO_POSITION) {
            return false;
        }
        this.adapter.endOffset = seatIndex(to);
        this.adapter.notifyItemMoved(viewHolder.getAdapterPosition(), to);
        return true;
    }

    /**
     * Never called: getMovementFlags gives no swipe directions.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Adapter position to meter index, as ChairAdapter binds them (0 is 0, 3 and up are 1 and up).
     */
    private static int seatIndex(int position) {
        return position == 0 ? 0 : position - 2;
    }
}
