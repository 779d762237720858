/*
 * Builds the settings screen by looking up each required view of the inflated layout and wrapping
 * the views in a SettingsBinding. It then fills them from stored preferences and attaches one
 * listener per row or switch. refreshSettings is the one place that copies preference values into
 * the views; it runs at creation and again through updateRingtoneNames. Dialog and sound-row
 * listeners receive this fragment so they can reach back into it. All views are reached through
 * the binding field, which is set only after every required view has been found.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import bindings.SettingsBinding;
import app.ui.handlers.ActionClickListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.R;
import views.ViewFinder;

public class SettingsFragment extends Fragment {

    /**
     * Null until onCreateView succeeds. refreshSettings and updateRingtoneNames read it without a
     * check, so they may only run after the view is created.
     */
    public SettingsBinding binding;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Holds the id of the view being looked up. When a lookup breaks out of the block, the
        // thrown message then names the view that was not found.
        int id;
        // Each lookup that returns null jumps past the end of this block to the throw. The method
        // returns from inside the block only when every lookup succeeds.
        missingView:
        {
            id = R.id.btnBack;
            AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findById(id, view);
            if (btnBack == null) {
                break missingView;
            }
            id = R.id.llAutoAccept;
            LinearLayout llAutoAccept = (LinearLayout) ViewFinder.findById(id, view);
            if (llAutoAccept == null) {
                break missingView;
            }
            id = R.id.llCancelTrip;
            LinearLayout llCancelTrip = (LinearLayout) ViewFinder.findById(id, view);
            if (llCancelTrip == null) {
                break missingView;
            }
            id = R.id.llChangeAlarm;
            LinearLayout llChangeAlarm = (LinearLayout) ViewFinder.findById(id, view);
            if (llChangeAlarm == null) {
                break missingView;
            }
            id = R.id.llDirectTrip;
            LinearLayout llDirectTrip = (LinearLayout) ViewFinder.findById(id, view);
            if (llDirectTrip == null) {
                break missingView;
            }
            id = R.id.llFreeTrip;
            LinearLayout llFreeTrip = (LinearLayout) ViewFinder.findById(id, view);
            if (llFreeTrip == null) {
                break missingView;
            }
            id = R.id.llMapType;
            LinearLayout llMapType = (LinearLayout) ViewFinder.findById(id, view);
            if (llMapType == null) {
                break missingView;
            }
            id = R.id.llMsgNoti;
            LinearLayout llMsgNoti = (LinearLayout) ViewFinder.findById(id, view);
            if (llMsgNoti == null) {
                break missingView;
            }
            id = R.id.llPreiorityTrip;
            LinearLayout llPreiorityTrip = (LinearLayout) ViewFinder.findById(id, view);
            if (llPreiorityTrip == null) {
                break missingView;
            }
            id = R.id.llTheme;
            LinearLayout llTheme = (LinearLayout) ViewFinder.findById(id, view);
            if (llTheme == null) {
                break missingView;
            }
            id = R.id.llTraffic;
            // The traffic row and the header are only checked for presence; neither is passed to
            // the binding.
            if ((LinearLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.rlHeader;
            if ((RelativeLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.swAutoAcceptTrip;
            SwitchCompat swAutoAcceptTrip = (SwitchCompat) ViewFinder.findById(id, view);
            if (swAutoAcceptTrip == null) {
                break missingView;
            }
            id = R.id.swFreeTrip;
            SwitchCompat swFreeTrip = (SwitchCompat) ViewFinder.findById(id, view);
            if (swFreeTrip == null) {
                break missingView;
            }
            id = R.id.swIncreaseLiteScreen;
            SwitchCompat swIncreaseLiteScreen = (SwitchCompat) ViewFinder.findById(id, view);
            if (swIncreaseLiteScreen == null) {
                break missingView;
            }
            id = R.id.swTraffic;
            SwitchCompat swTraffic = (SwitchCompat) ViewFinder.findById(id, view);
            if (swTraffic == null) {
                break missingView;
            }
            id = R.id.txtAlarmCancelTrip;
            AppCompatTextView txtAlarmCancelTrip = (AppCompatTextView) ViewFinder.findById(id, view);
            if (txtAlarmCancelTrip == null) {
                break missingView;
            }
            id = R.id.txtAlarmDirectTrip;
            AppCompatTextView txtAlarmDirectTrip = (AppCompatTextView) ViewFinder.findById(id, view);
            if (txtAlarmDirectTrip == null) {
                break missingView;
            }
            id = R.id.txtAlarmFreeTrip;
            AppCompatTextView txtAlarmFreeTrip = (AppCompatTextView) ViewFinder.findById(id, view);
            if (txtAlarmFreeTrip == null) {
                break missingView;
            }
            id = R.id.txtAlarmMessage;
            AppCompatTextView txtAlarmMessage = (AppCompatTextView) ViewFinder.findById(id, view);
            if (txtAlarmMessage == null) {
                break missingView;
            }
            id = R.id.txtAlarmPrioriteTrip;
            AppCompatTextView txtAlarmPrioriteTrip = (AppCompatTextView) ViewFinder.findById(id, view);
            if (txtAlarmPrioriteTrip == null) {
                break missingView;
            }
            id = R.id.txtMapType;
            AppCompatTextView txtMapType = (AppCompatTextView) ViewFinder.findById(id, view);
            if (txtMapType == null) {
                break missingView;
            }
            id = R.id.txtTheme;
            AppCompatTextView txtTheme = (AppCompatTextView) ViewFinder.findById(id, view);
            if (txtTheme == null) {
                break missingView;
            }
            // The root is cast to RelativeLayout, so the layout's top-level view must be one.
            binding = new SettingsBinding((RelativeLayout) view, btnBack,
                    llAutoAccept, llCancelTrip, llChangeAlarm, llDirectTrip,
                    llFreeTrip, llMapType, llMsgNoti, llPreiorityTrip,
                    llTheme, swAutoAcceptTrip, swFreeTrip, swIncreaseLiteScreen,
                    swTraffic, txtAlarmCancelTrip, txtAlarmDirectTrip, txtAlarmFreeTrip, txtAlarmMessage,
                    txtAlarmPrioriteTrip, txtMapType, txtTheme);

            // This runs before any listener is attached, so the switch states it sets fire no
            // change listener during creation.
            refreshSettings();

            // The alarm row stays visible only when this flag is stored as true. It is hidden when
            // the flag is unset, because the default is false.
            if (!MyApp.preferences.prefs.getBoolean("key9",false)){
                binding.llChangeAlarm.setVisibility(View.GONE);
            }

            // The map type row is hidden only when this flag is true, which is the reverse of the
            // check above.
            if (MyApp.preferences.prefs.getBoolean("key11",false)){
                binding.llMapType.setVisibility(View.GONE);
            }
            binding.btnBack.setOnClickListener(new ActionClickListener(15));

            // Indexes 0 and 1 tell the shared listener which choice dialog to open for this
            // fragment.
            binding.llTheme.setOnClickListener(new SettingsDialogClickListener(this, 0));
            binding.llMapType.setOnClickListener(new SettingsDialogClickListener(this, 1));

            // The switches are numbered 0 to 3 in this order. Each listener gets only its index,
            // not the fragment.
            binding.swFreeTrip.setOnCheckedChangeListener(new PreferenceCheckListener(0));
            binding.swAutoAcceptTrip.setOnCheckedChangeListener(new PreferenceCheckListener(1));
            binding.swIncreaseLiteScreen.setOnCheckedChangeListener(new PreferenceCheckListener(2));
            binding.swTraffic.setOnCheckedChangeListener(new PreferenceCheckListener(3));

            // The sound rows are numbered 0 to 4, and each listener keeps a reference to this
            // fragment.
            binding.llFreeTrip.setOnClickListener(new RingtoneOptionClickListener(this, 0));
            binding.llDirectTrip.setOnClickListener(new RingtoneOptionClickListener(this, 1));
            binding.llCancelTrip.setOnClickListener(new RingtoneOptionClickListener(this, 2));
            binding.llMsgNoti.setOnClickListener(new RingtoneOptionClickListener(this, 3));
            binding.llPreiorityTrip.setOnClickListener(new RingtoneOptionClickListener(this, 4));

            return binding.root;
        }
        // This is reached only through a break. getResourceName turns the failing id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void refreshSettings() {

        // Values 2, 1 and 0 each pick a fixed label. Any other night mode value, such as -1, falls
        // through to the last label.
        if (MyApp.preferences.getNightMode() == 2) {
            binding.txtTheme.setText("تیره");
        } else if (MyApp.preferences.getNightMode() == 1) {
            binding.txtTheme.setText("روشن");
        } else if (MyApp.preferences.getNightMode() == 0) {
            binding.txtTheme.setText("خودکار");
        } else {
            binding.txtTheme.setText("سیستم");
        }

        // A provider string other than the four compared leaves the label showing whatever text it
        // had before.
        if (MyApp.preferences.getProvider().equals("GOOGLE")) {
            binding.txtMapType.setText("نقشه گوگل");
        } else if (MyApp.preferences.getProvider().equals("NESHAN")) {
            binding.txtMapType.setText("نقشه نشان");
        } else if (MyApp.preferences.getProvider().equals("OSM")) {
            binding.txtMapType.setText("نقشه OSM");
        } else if (MyApp.preferences.getProvider().equals("MAPLIBRE")) {
            binding.txtMapType.setText("mapLibre");
        }

        // Visibility is set in both branches, so a later refresh after the flag changes shows or
        // hides the row to match.
        if (MyApp.preferences.prefs.getBoolean("key61",false)){
            binding.llAutoAccept.setVisibility(View.VISIBLE);
        }else{
            binding.llAutoAccept.setVisibility(View.GONE);
        }

        // This setting is stored as an int and counts as on only when it equals 1. Any other
        // value, including the default 0, leaves the switch off.
        binding.swAutoAcceptTrip.setChecked(MyApp.preferences.prefs.getInt("key59", 0) == 1);
        binding.swFreeTrip.setChecked(MyApp.preferences.isFreeTripAlarmEnabled());
        binding.swIncreaseLiteScreen.setChecked(MyApp.preferences.prefs.getBoolean("key58", false));
        // Unlike the other switches, traffic defaults to on when nothing is stored.
        binding.swTraffic.setChecked(MyApp.preferences.prefs.getBoolean("key54", true));

        // Each alarm row shows the entry name of its stored raw sound resource
        binding.txtAlarmFreeTrip.setText(resourceNameOf(MyApp.preferences.prefs.getInt("key49", R.raw.short_notification)));
        // Each preference falls back to its own raw sound when unset, so with nothing stored this
        // row shows echo_m.
        binding.txtAlarmDirectTrip.setText(resourceNameOf(MyApp.preferences.prefs.getInt("key52", R.raw.echo_m)));
        binding.txtAlarmMessage.setText(resourceNameOf(MyApp.preferences.prefs.getInt("key53", R.raw.notification)));
        binding.txtAlarmCancelTrip.setText(resourceNameOf(MyApp.preferences.prefs.getInt("key50", R.raw.error)));
        binding.txtAlarmPrioriteTrip.setText(resourceNameOf(MyApp.preferences.prefs.getInt("key51", R.raw.a_new_trip)));
    }

    /**
     * Called after an alarm sound was chosen: redraws the settings, which shows the new sound's
     * name in its row.
     */
    public final void updateRingtoneNames() {
        refreshSettings();
    }

    /**
     * Returns the resource's entry name without its type or package; for example, the id of
     * R.raw.echo_m gives echo_m. If the id does not resolve, the lookup throws and the method
     * returns the number as text instead. A stored id that no longer resolves therefore shows as
     * digits and does not stop the screen from building.
     */
    public static String resourceNameOf(int id) {
        try {
            return MyApp.context.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            e.printStackTrace();
            return id + "";
        }
    }
}
