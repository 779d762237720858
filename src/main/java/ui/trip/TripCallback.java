/*
 * Receives trip-dialog results: accepted or rejected item lists, and refresh requests.
 */
package ui.trip;

import java.util.ArrayList;

public interface TripCallback
{
    void onItemsAccepted (ArrayList accepted);

    void onItemsRejected (ArrayList rejected);

    void onRefresh ();
}
