/*
 * List adapter that serves three kinds of rows from one items list, chosen by mode. Mode 0 shows
 * IdLabel labels, mode 1 shows installed-app icons for ShortcutApp entries, and any other mode
 * shows Reason titles. items and inflater are public fields that must be set before the list asks
 * for rows. getView reuses convertView when given one and catches exceptions per row, so a failing
 * row is returned as it stood, possibly still null.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import res.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.IdLabel;
import ir.welvotia.driver.model.Reason;
import ir.welvotia.driver.model.ShortcutApp;

import listeners.TripItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class MultiListAdapter extends BaseAdapter {

    public final int mode;
    public List items;
    public LayoutInflater inflater;

    public MultiListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
                // Modes 0 and 1 require items to be an ArrayList; other modes accept any List.
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            default:
                return items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (mode) {
            case 0:
                return ((ArrayList) items).get(position);
            case 1:
                return ((ArrayList) items).get(position);
            default:
                return items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (mode) {
            case 0:
                // Every mode uses the position as the id, so an id follows the position and not
                // the entry when the list changes.
                return position;
            case 1:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                ArrayList qData = (ArrayList) items;
                try {
                    IdLabel entity = (IdLabel) qData.get(position);
                    if (convertView == null) {
                        convertView = inflater.inflate(R.LayoutIds.item_select, null, false);
                    }
                    TextView txtDesc = convertView.findViewById(R.ViewIds.desc);
                    ImageView divider = convertView.findViewById(R.ViewIds.divider);
                    txtDesc.setText(entity.label);
                    // Hides the divider only under the last row. With 3 items, position 2 gives 2
                    // + 1 == 3, so its divider is GONE, while positions 0 and 1 show theirs.
                    if (position + 1 == qData.size()) {
                        divider.setVisibility(View.GONE);
                    } else {
                        // Set explicitly because a recycled view may come from a former last row
                        // whose divider was hidden.
                        divider.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Errors are only logged with their message; the row keeps whatever it showed
                    // before.
                    Log.i("x", e.getMessage());
                }
                break;
            case 1:
                try {
                    ShortcutApp entity = (ShortcutApp) ((ArrayList) items).get(position);
                    if (convertView == null) {
                        convertView = inflater.inflate(R.LayoutIds.item_shortcut_app, null, false);
                    }
                    // The icon, visibility and click target are set for every row, recycled or not.
                    AppCompatImageView img = convertView.findViewById(R.ViewIds.imgMyLocation);
                    RelativeLayout rlRoot = convertView.findViewById(R.ViewIds.rlRoot);
                    // The app-wide context supplies the package manager used to look up each
                    // entry's icon.
                    PackageManager packageManager = MyApp.context.getPackageManager();
                    try {
                        // Made visible again first, because a recycled row may have been hidden
                        // for a package that was missing.
                        rlRoot.setVisibility(View.VISIBLE);
                        img.setImageDrawable(packageManager.getApplicationIcon(entity.getPackageName()));
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package that is not installed hides the whole row instead of showing
                        // an empty icon.
                        rlRoot.setVisibility(View.GONE);
                    }
                    // The icon's click listener gets the package manager and the entry, and is
                    // attached even when the row is hidden.
                    img.setOnClickListener(new TripItemClickListener(4, packageManager, entity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                List list = items;
                try {
                    Reason entity = (Reason) list.get(position);
                    if (convertView == null) {
                        convertView = inflater.inflate(R.LayoutIds.item_select, null, false);
                    }
                    TextView txtDesc = convertView.findViewById(R.ViewIds.desc);
                    ImageView divider = convertView.findViewById(R.ViewIds.divider);
                    // Same layout and divider rule as mode 0, but the text comes from the Reason's
                    // title.
                    txtDesc.setText(entity.getTitle());
                    if ((position + 1) == list.size()) {
                        divider.setVisibility(View.GONE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.i("x", e.getMessage());
                }
        }

        return convertView;
    }
}
