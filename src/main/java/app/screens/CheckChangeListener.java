/*
 * Routes a checkbox or switch toggle by the mode given at construction. Mode 0 enables the login
 * confirm button. Mode 1 stores the value under "key28" and updates the available-trips alarm
 * switch. Any other mode stores it under "key63" and updates the current-trips main switch.
 */
package app.screens;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import ir.welvotia.driver.controller.MyApp;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final Fragment fragment;

    public CheckChangeListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        // The fragment cast must match the mode: a fragment of another type with this mode throws
        // ClassCastException on the first toggle.
        switch (mode) {
            case 0: {
                ((AppCompatButton) ((LoginFragment) fragment).binding.btnConfirm).setEnabled(value);
                return;
            }

            case 1: {
                MyApp.prefManager.editor.putBoolean("key28", value).commit();
                ((AvailableTripsFragment) fragment).updateAlarmSwitch(value);
                return;
            }

            default: {
                MyApp.prefManager.editor.putBoolean("key63", value).commit();
                ((CurrentTripsFragment) fragment).updateMainSwitch(value);
                return;
            }
        }
    }
}
