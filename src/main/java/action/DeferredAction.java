package action;

import app.trip.ui.TripDialogHolder;
import source.ItemSource;
import store.ItemStore;

/**
 * Work put off until its result is first needed; kind 26 loads the items of a TripDialogHolder
 * kind 4 from its source into its store.
 */
public class DeferredAction {

    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object run() {
        TripDialogHolder holder = (TripDialogHolder) target;
        ItemStore store = (ItemStore) holder.listener;
        store.items.addAll(((ItemSource) holder.items).load());
        return store;
    }
}
