/*
 * Keeps an accessibility row's label text and switch. MultiTypeAdapter.f looks them up once and
 * MultiTypeAdapter.e fills them.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.l0_2;

public final class AccessibilityHolder extends l0_2 {

    public AppCompatTextView labelText;
    public SwitchCompat toggle;

    public AccessibilityHolder(View v) { super(v); }

}
