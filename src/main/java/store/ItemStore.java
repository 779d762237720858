package store;

import java.util.ArrayList;

/**
 * The loaded items of a TripDialogHolder kind 4.
 */
public class ItemStore {

    public final ArrayList<Object> items = new ArrayList<>();
}
