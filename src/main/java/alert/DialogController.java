/*
 * State of one alert dialog's content as the dialog builder fills it in (title, icon, custom
 * views, list and its adapter) and the button click path reads it (the pressed button, the
 * dialog, and the handler that receives the click message).
 */
package alert;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class DialogController {
    public Button button;
    public DialogInterface dialogInterface;
    public Handler handler;

    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public int iconId;
    public ImageView iconView;

    public int listLayout;
    public int singleChoiceItemLayout;
    public int listItemLayout;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;

    public View view;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;
}
