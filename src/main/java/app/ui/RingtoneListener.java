/*
 * Callback that RingtoneAdapter's rows call, through ClickHandler kind 1, with the ringtone whose
 * title was tapped.
 */
package app.ui;

import ir.welvotia.driver.model.Ringtone;

public interface RingtoneListener {
    void onRingtoneSelected(Ringtone ringtone);
}
