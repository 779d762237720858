/*
 * The part of the home screen's main_content binding that the trip and auto-accept handlers
 * read: the auto-accept flipper (0 icon, 1 loading) and the status LED. It is the base of
 * databinding.MainBinding, so the one binding object MainActivity builds serves every caller
 * that casts activity.binding.content to this type.
 */
package binding;

import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;

public class MainViewHolder {

    /** The auto-accept flipper, vfAutoAccept. */
    public ViewFlipper flipper;

    /** The status LED, ledStatus; its background shows the sync state. */
    public AppCompatImageView statusIndicator;
}
