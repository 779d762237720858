/*
 * Stand-in for the hamsaa Persian date picker library (ir.hamsaa.persiandatepicker), which is not
 * served to this build. Listener of the picker dialog (h_2.d): onDateSelected gets the chosen
 * date when the positive button is pressed; onDismissed runs when the dialog closes without a
 * choice.
 */
package ir.hamsaa.persiandatepicker.api;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

public interface PersianPickerListener {

    void onDateSelected(PersianDateImpl persianPickerDate);

    void onDismissed();
}
