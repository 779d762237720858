package app.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.helper.ActivityUtils;
import app.ui.RingtoneAdapter;
import app.ui.RingtoneListener;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Ringtone;

/*
 * The alarm-sound chooser of the settings screen (RingtoneOptionClickListener): a dialog
 * (dialog_ringtone_chooser) listing the app's alarm sounds. Each row can be previewed (play/stop)
 * and tapping its title chooses it: the preview stops, the dialog closes and the listener gets the
 * sound. Closing the dialog in any way stops the preview.
 */
public final class RingtonePickerDialog {

    /** The alarm sounds in res/raw; a ringtone's id is its raw resource id. */
    public static final int[] SOUNDS = {
            R.raw.short_notification, R.raw.echo_m, R.raw.notification, R.raw.error, R.raw.a_new_trip,
            R.raw.al, R.raw.car_engine_starting
    };

    public Dialog dialog;

    public RingtonePickerDialog() {
    }

    public void show(RingtoneListener listener) {
        Activity activity = MyApp.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        this.dialog = dialog;
        dialog.getWindow().requestFeature(1);
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_ringtone_chooser, null, false);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        ArrayList<Ringtone> ringtones = new ArrayList<>();
        for (int raw : SOUNDS) {
            String name = activity.getResources().getResourceEntryName(raw);
            ringtones.add(new Ringtone("android.resource://" + activity.getPackageName() + "/" + raw, name, raw));
        }

        RingtoneAdapter adapter = new RingtoneAdapter();
        adapter.inflater = LayoutInflater.from(activity);
        adapter.ringtones = ringtones;
        adapter.player = new ActivityUtils(activity, 0);
        adapter.listener = ringtone -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onRingtoneSelected(ringtone);
            }
        };

        RecyclerView list = root.findViewById(R.id.listView);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        root.findViewById(R.id.btnClose).setOnClickListener(view -> dialog.dismiss());

        dialog.setOnDismissListener(d -> ActivityUtils.stopSound());
        dialog.show();
    }
}
