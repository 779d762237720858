/*
 * Receives the ringtone chosen in a picker, stores its id in shared preferences under a key picked
 * by index, commits it, and then asks the owning SettingsFragment to refresh its ringtone names.
 */
package app.screens;

import android.content.SharedPreferences;

import app.ui.RingtoneListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Ringtone;

public final class RingtoneSelectionListener implements RingtoneListener {

    /**
     * Indexes 0 to 3 map to key50, key53, key49 and key51; every other value writes key52.
     */
    public final int index;
    public final SettingsFragment fragment;

    public RingtoneSelectionListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onRingtoneSelected(Ringtone ringtone) {
        switch (index) {
            case 0: {
                SharedPreferences.Editor editor = MyApp.appPreferences.editor;
                // Only the ringtone's id is saved, as an int, so ringtone must not be null.
                editor.putInt("key50", ringtone.getId());
                editor.commit();
                // The refresh follows the synchronous commit, so anything it reads from
                // preferences already holds the new id.
                fragment.updateRingtoneNames();
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = MyApp.appPreferences.editor;
                editor.putInt("key53", ringtone.getId());
                editor.commit();
                fragment.updateRingtoneNames();
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = MyApp.appPreferences.editor;
                editor.putInt("key49", ringtone.getId());
                editor.commit();
                fragment.updateRingtoneNames();
                break;
            }
            case 3: {
                SharedPreferences.Editor editor = MyApp.appPreferences.editor;
                editor.putInt("key51", ringtone.getId());
                editor.commit();
                fragment.updateRingtoneNames();
                break;
            }
            default: {
                SharedPreferences.Editor editor = MyApp.appPreferences.editor;
                editor.putInt("key52", ringtone.getId());
                editor.commit();
                fragment.updateRingtoneNames();
                break;
            }
        }
    }

}
