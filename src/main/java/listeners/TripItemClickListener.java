package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import api.ApiClient;
import app.calls.ActionListener;
import app.dependency.ListenerRunner;
import app.map2.ContentCommitCallback;
import app.screens.StationTurnsFragment;
import app.ui.ClickHandler;
import app.ui.MultiListAdapter;
import app.ui.TypedListAdapter;
import databinding.GetTripBinding;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.IdLabel;
import ir.welvotia.driver.model.Message;
import ir.welvotia.driver.model.ShortcutApp;
import ir.welvotia.driver.model.TaxiMeter;
import res.R.LayoutIds;
import res.R.ViewIds;
import textinput.ClickListener;

/**
 * Click on a row of the small lists, picked by kind:
 * ROW (adapter, current trip, position): a current-trip row opens the "wrong station" dialog
 * (dialog_change_st_current_trip), whose confirm button sends the station code the driver types
 * (app.ui.ClickHandler kind 2) and whose close button dismisses it (textinput.ClickListener 9);
 * 3 a canned chat message (its list's `extra` is the messenger's ContentCommitCallback) is sent;
 * 4 a shortcut app icon launches that app; 5 a taxi-meter tariff is chosen (stored as key22, the
 * tariff new meters start with) and the tariff dialog closes; 7 the station-turn sort button opens
 * the list of sort modes (dialog_select_list), and the chosen one is stored as key80 and the turns
 * reloaded. Also the item-click listener of that sort list.
 */
public class TripItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final int ROW = 0;

    public final int kind;
    public final Object owner;
    public final Object data;
    public final int position;
    public Dialog dialog;

    public TripItemClickListener(Object adapter, Object item, int position) {
        this.kind = ROW;
        this.owner = adapter;
        this.data = item;
        this.position = position;
    }

    public TripItemClickListener(Object owner, Object item, int kind, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.data = item;
        this.position = -1;
    }

    public TripItemClickListener(int kind, PackageManager packageManager, ShortcutApp app) {
        this.kind = kind;
        this.owner = packageManager;
        this.data = app;
        this.position = -1;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (kind) {
                case ROW:
                    showWrongStationDialog();
                    return;
                case 3: {
                    ContentCommitCallback messenger = (ContentCommitCallback) ((TypedListAdapter) owner).extra;
                    messenger.sendMessage(((Message) data).getMsg());
                    return;
                }
                case 4: {
                    Intent launch = ((PackageManager) owner).getLaunchIntentForPackage(((ShortcutApp) data).getPackageName());
                    if (launch != null) {
                        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(launch);
                    }
                    return;
                }
                case 5: {
                    MyApp.preferences.prefs.edit().putInt("key22", ((TaxiMeter) data).getTariffCode()).apply();
                    Object controller = ((app.ui.CallbackDispatcher) ((TypedListAdapter) owner).extra).target;
                    ((Dialog) ((app.dependency.ActivityBinding) controller).dialog).dismiss();
                    return;
                }
                default:
                    showSortModes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A sort mode was picked in the list that showSortModes opened. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        IdLabel mode = (IdLabel) ((ArrayList) data).get(index);
        MyApp.preferences.prefs.edit().putInt("key80", mode.id).apply();
        StationTurnsFragment fragment = (StationTurnsFragment) owner;
        fragment.binding.txtSort.setText(mode.label);
        if (dialog != null) {
            dialog.dismiss();
        }
        fragment.loadTurns();
    }

    public void showWrongStationDialog() {
        Dialog stationDialog = new Dialog(MyApp.currentActivity);
        stationDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(MyApp.currentActivity).inflate(LayoutIds.dialog_change_st_current_trip, null, false);
        stationDialog.setContentView(root);
        stationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ListenerRunner runner = new ListenerRunner();
        runner.dialog = stationDialog;
        runner.binding = new GetTripBinding((RelativeLayout) root, root.findViewById(ViewIds.edtOstCode));
        ((AppCompatButton) root.findViewById(ViewIds.btnAccept))
                .setOnClickListener(new ClickHandler(2, runner, new ActionListener(this)));
        ((AppCompatImageView) root.findViewById(ViewIds.btnClose)).setOnClickListener(new ClickListener(9, runner));
        stationDialog.show();
    }

    public void showSortModes() {
        dialog = new Dialog(MyApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(MyApp.currentActivity).inflate(LayoutIds.dialog_select_list, null, false);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        MultiListAdapter adapter = new MultiListAdapter(0);
        adapter.items = (ArrayList) data;
        adapter.inflater = LayoutInflater.from(MyApp.currentActivity);
        ListView list = root.findViewById(ViewIds.listView);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        dialog.show();
    }
}
