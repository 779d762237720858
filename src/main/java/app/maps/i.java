/*
 * The overflow ("more") button of an action menu as the shrunk code names it (AppCompat's
 * ActionMenuPresenter.OverflowMenuButton): the view the overflow popup drops from.
 */
package app.maps;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class i extends AppCompatImageView {
    public i(Context context) {
        super(context, null, androidx.appcompat.R.attr.actionOverflowButtonStyle);
        setClickable(true);
        setFocusable(true);
    }
}
