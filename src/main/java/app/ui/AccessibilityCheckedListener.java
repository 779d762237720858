/*
 * Sends an accessibility switch change to the server. MultiTypeAdapter attaches one listener per
 * bound row. When the user flips the switch, the listener updates the row's Accessibility model
 * and enqueues changeAccessibility with the item's code.
 */
package app.ui;

import android.widget.CompoundButton;

import api.ApiClient;
import app.ui.handlers.AppCallbacks;
import ir.welvotia.driver.model.Accessibility;

public final class AccessibilityCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    public final MultiTypeAdapter adapter;
    public final Accessibility item;

    public AccessibilityCheckedListener(MultiTypeAdapter multiTypeAdapter, Accessibility accessibility) {
        this.adapter = multiTypeAdapter;
        this.item = accessibility;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Accessibility item = this.item;
        // Returning early when the model already matches means a repeated event, or a setChecked
        // that restores the same state, sends no request.
        if (item.getIsEnable() == isChecked)
            return;
        item.setIsEnable(isChecked);
        int aCode = item.getACode();
        // The request carries 1 for on and 0 for off. The model is changed before the call is
        // enqueued.
        new ApiClient().getService(true).changeAccessibility(aCode, isChecked ? 1 : 0)
                .enqueue(new AppCallbacks(3));
    }
}
