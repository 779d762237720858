/*
 * View binding of layout activity_full_screen_message: the close button and the message image.
 * imageView is the same image under the name location.TaskRunnable (kind 5) reads.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

public class FullScreenBinding {

    public final RelativeLayout root;
    public final AppCompatButton btnAccept;
    public final AppCompatImageView imgMessage;
    public final AppCompatImageView imageView;

    public FullScreenBinding(RelativeLayout root, AppCompatButton btnAccept, AppCompatImageView imgMessage) {
        this.root = root;
        this.btnAccept = btnAccept;
        this.imgMessage = imgMessage;
        this.imageView = imgMessage;
    }
}
