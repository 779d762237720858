/*
 * Saves the state of a checkable control to shared preferences under a key chosen by kind,
 * committing on every change.
 */
package app.screens;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import ir.welvotia.driver.controller.MyApp;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Kinds 0, 1 and 2 pick key28, key59 and key58; every other value falls to the default branch
     * and writes key54.
     */
    public final int kind;

    public PreferenceCheckListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                SharedPreferences.Editor editor = MyApp.appPreferences.editor;
                editor.putBoolean("key28", isChecked);
                // commit writes synchronously on the calling thread and flushes the shared editor,
                // so any other edits pending in it are written too.
                editor.commit();
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = MyApp.appPreferences.editor;
                // This key holds 1 or 0 as an int rather than a boolean, so anything reading it
                // must use getInt.
                editor.putInt("key59", isChecked ? 1 : 0);
                editor.commit();
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = MyApp.appPreferences.editor;
                editor.putBoolean("key58", isChecked);
                editor.commit();
                break;
            }
            default: {
                SharedPreferences.Editor editor = MyApp.appPreferences.editor;
                editor.putBoolean("key54", isChecked);
                editor.commit();
                break;
            }
        }
    }

}
