package databinding;

import android.view.View;

/**
 * A dialog binding with an image view that a drawn image goes into once the dialog is laid out
 * (location.TaskRunnable kind 4 puts the bill's QR code there).
 */
public class DialogBinding {

    public View imageView;
}
