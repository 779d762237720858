package layouts;

import android.view.View;

import databinding.DialogBinding;

/**
 * A bill dialog binding as the details toggle sees it (ui.trip.ActionClickListener kind 3):
 * detailsLayout is the details section, detailsToggle its show/hide label.
 */
public class TripDialogBinding extends DialogBinding {

    public View detailsLayout;
    public View detailsToggle;
}
