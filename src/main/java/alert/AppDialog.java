package alert;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDialog;

/**
 * An alert dialog as app.dialog.CancelTripHandler.buildDialog assembles it (the AppCompat
 * AlertDialog pattern): a themed AppCompatDialog whose parts are kept in a DialogController.
 */
public class AppDialog extends AppCompatDialog {

    public final DialogController controller = new DialogController();

    public AppDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
    }

    /**
     * A full theme resource id (package byte set) is used as is; otherwise the theme's
     * alertDialogTheme attribute.
     */
    public static int resolveTheme(Context context, int resid) {
        if (((resid >>> 24) & 0xFF) >= 1) {
            return resid;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }
}
