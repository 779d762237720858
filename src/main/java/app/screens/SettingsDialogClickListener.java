/*
 * Opens one of two settings dialogs for the SettingsFragment: index 0 builds a theme picker and
 * any other index a map-type picker. Each dialog is created from the fragment's activity and
 * stored in a static holder field. It then gets a transparent background and click listeners for
 * its option rows, is tied to a DismissListener that receives this click listener, and is shown.
 * Each click replaces the holder's dialog with a new one.
 */
package app.screens;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.ActionClickListener;
import app.ui.dialogs.BottomDialogHolder;
import app.ui.holder.ThemeDialogHolder;
import ui.trip.DismissListener;
import ir.welvotia.driver.controller.MyApp;

public final class SettingsDialogClickListener implements View.OnClickListener {

    /**
     * 0 selects the theme dialog; all other values select the map-type dialog.
     */
    public final int index;
    public final SettingsFragment fragment;

    public SettingsDialogClickListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                // DismissListener code 2 is used for the theme dialog and 3 for the map-type
                // dialog.
                DismissListener dismissListener = new DismissListener(2, this);
                FragmentActivity activity = fragment.getActivity();
                // Feature 1 is Window.FEATURE_NO_TITLE, requested before setContentView because
                // window features cannot be requested after content is added; any exception, such
                // as one from a missing option view, is printed and swallowed, so the click shows
                // nothing, and the holder may keep an unshown dialog because it is assigned first.
                try {
                    (ThemeDialogHolder.dialog = new Dialog(activity)).getWindow().requestFeature(1);
                    ThemeDialogHolder.dialog.setContentView(LayoutIds.dialog_theme);
                    // A ColorDrawable of 0 is fully transparent, so only the layout's own
                    // background is drawn.
                    ThemeDialogHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams attributes = ThemeDialogHolder.dialog.getWindow().getAttributes();
                    ThemeDialogHolder.dialog.getWindow().setAttributes(attributes);
                    ThemeDialogHolder.dialog.setCancelable(true);
                    LinearLayout llDefault = (LinearLayout) ThemeDialogHolder.dialog.findViewById(ViewIds.llDefault);
                    LinearLayout llNight = (LinearLayout) ThemeDialogHolder.dialog.findViewById(ViewIds.llNight);
                    LinearLayout llAuto = (LinearLayout) ThemeDialogHolder.dialog.findViewById(ViewIds.llAuto);
                    LinearLayout llDay = (LinearLayout) ThemeDialogHolder.dialog.findViewById(ViewIds.llDay);
                    // Each theme row gets an ActionClickListener with its own code, 6 to 9.
                    llDefault.setOnClickListener(new ActionClickListener(6));
                    llDay.setOnClickListener(new ActionClickListener(7));
                    llNight.setOnClickListener(new ActionClickListener(8));
                    llAuto.setOnClickListener(new ActionClickListener(9));
                    // The dismiss listener is set before show so it is in place for the whole life
                    // of the dialog.
                    ThemeDialogHolder.dialog.setOnDismissListener(dismissListener);
                    ThemeDialogHolder.dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                DismissListener dismissListener = new DismissListener(3, this);
                FragmentActivity activity = fragment.getActivity();
                // Same build steps and exception handling as the theme branch, with this dialog
                // kept in BottomDialogHolder.
                try {
                    (BottomDialogHolder.dialog = new Dialog(activity)).getWindow().requestFeature(1);
                    BottomDialogHolder.dialog.setContentView(LayoutIds.dialog_map_type);
                    BottomDialogHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams attributes = BottomDialogHolder.dialog.getWindow().getAttributes();
                    BottomDialogHolder.dialog.getWindow().setAttributes(attributes);
                    BottomDialogHolder.dialog.setCancelable(true);
                    LinearLayout llNeshan = (LinearLayout) BottomDialogHolder.dialog.findViewById(ViewIds.llNeshan);
                    LinearLayout llOSM = (LinearLayout) BottomDialogHolder.dialog.findViewById(ViewIds.llOSM);
                    LinearLayout llMapLibre = (LinearLayout) BottomDialogHolder.dialog.findViewById(ViewIds.llMapLibre);
                    LinearLayout llGoogle = (LinearLayout) BottomDialogHolder.dialog.findViewById(ViewIds.llGoogle);
                    // All four provider rows start hidden, and the loop below reveals only those
                    // named in the stored key69 list.
                    llNeshan.setVisibility(View.GONE);
                    llOSM.setVisibility(View.GONE);
                    llGoogle.setVisibility(View.GONE);
                    llMapLibre.setVisibility(View.GONE);
                    // Only the map providers listed in the stored comma-separated setting are shown
                    for (String s : MyApp.appPreferences.getString("key69", "").split(",")) {
                        // Each token is trimmed, so spaces after commas do no harm, but matching
                        // is exact and case-sensitive; unknown names are ignored and a repeated
                        // name just sets VISIBLE again.
                        if (s.trim().equals("NESHAN")) {
                            llNeshan.setVisibility(View.VISIBLE);
                        }
                        if (s.trim().equals("GOOGLE")) {
                            llGoogle.setVisibility(View.VISIBLE);
                        }
                        if (s.trim().equals("OSM")) {
                            llOSM.setVisibility(View.VISIBLE);
                        }
                        if (s.trim().equals("MAPLIBRE")) {
                            llMapLibre.setVisibility(View.VISIBLE);
                        }
                    }
                    // Listeners are attached to all four rows, hidden ones included, with codes 2
                    // to 5.
                    llGoogle.setOnClickListener(new ActionClickListener(2));
                    llNeshan.setOnClickListener(new ActionClickListener(3));
                    llOSM.setOnClickListener(new ActionClickListener(4));
                    llMapLibre.setOnClickListener(new ActionClickListener(5));
                    BottomDialogHolder.dialog.setOnDismissListener(dismissListener);
                    // Shown only after visibility and listeners are set, so the dialog first
                    // appears with the filtered rows.
                    BottomDialogHolder.dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
