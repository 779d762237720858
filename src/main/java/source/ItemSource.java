package source;

import java.util.List;

/**
 * Where the items of a TripDialogHolder kind 4 come from.
 */
public interface ItemSource {
    List<Object> load();
}
