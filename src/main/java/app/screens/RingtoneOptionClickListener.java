/*
 * Opens a ringtone picker for one of five settings rows, mapping index to a
 * RingtoneSelectionListener code, so option 0 saves to key49, 1 to key52, 2 to key50, 3 to key53
 * and any other index to key51.
 */
package app.screens;

import android.view.View;

import app.picker.RingtonePickerDialog;

public final class RingtoneOptionClickListener implements View.OnClickListener {

    public final int index;
    public final SettingsFragment fragment;

    public RingtoneOptionClickListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A new picker dialog and a new selection listener are created on every click.
        switch (index) {
            case 0:
                new RingtonePickerDialog().show(new RingtoneSelectionListener(fragment, 2));
                break;
            case 1:
                new RingtonePickerDialog().show(new RingtoneSelectionListener(fragment, 4));
                break;
            case 2:
                new RingtonePickerDialog().show(new RingtoneSelectionListener(fragment, 0));
                break;
            case 3:
                new RingtonePickerDialog().show(new RingtoneSelectionListener(fragment, 1));
                break;
            default:
                new RingtonePickerDialog().show(new RingtoneSelectionListener(fragment, 3));
                break;
        }
    }

}
