/*
 * The app-wide modal loading spinner (layout dialog_loader) shown over the current activity while
 * a request runs: show()/showLoading() open it, dismiss()/hide()/hideLoading() close it. Only one
 * is open at a time. The class also carries static helpers that callers reach under this name:
 * the serving-cell reader behind the sync request's MCC/MNC/TAC/cellID fields, and two geometry
 * comparisons (the orientation test is JTS's).
 */
package app.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.view.Window;

import androidx.core.content.ContextCompat;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.ExtraInfo;

import java.util.List;

public final class LoadingDialog {
    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void show() {
        Activity activity = MyApp.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            return;
        }
        dismiss();
        Dialog loader = new Dialog(activity);
        loader.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loader.setContentView(R.layout.dialog_loader);
        if (loader.getWindow() != null) {
            loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loader.setCancelable(false);
        loader.setOwnerActivity(activity);
        dialog = loader;
        loader.show();
    }

    public static void showLoading() {
        show();
    }

    public static void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    /**
     * The registered serving cell: label = MCC, value = MNC, count = TAC (LAC on GSM/WCDMA),
     * timestamp = cell id. Null without location permission or when no cell is registered.
     */
    public static ExtraInfo loadExtraInfo(Context context) {
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return null;
        }
        List<CellInfo> cells = telephony.getAllCellInfo();
        if (cells == null) {
            return null;
        }
        for (CellInfo cell : cells) {
            if (!cell.isRegistered()) {
                continue;
            }
            ExtraInfo info = new ExtraInfo();
            if (cell instanceof CellInfoLte) {
                CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                info.label = id.getMccString();
                info.value = id.getMncString();
                info.count = id.getTac();
                info.timestamp = id.getCi();
            } else if (cell instanceof CellInfoGsm) {
                CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                info.label = id.getMccString();
                info.value = id.getMncString();
                info.count = id.getLac();
                info.timestamp = id.getCid();
            } else if (cell instanceof CellInfoWcdma) {
                CellIdentityWcdma id = ((CellInfoWcdma) cell).getCellIdentity();
                info.label = id.getMccString();
                info.value = id.getMncString();
                info.count = id.getLac();
                info.timestamp = id.getCid();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cell instanceof CellInfoNr) {
                CellIdentityNr id = (CellIdentityNr) ((CellInfoNr) cell).getCellIdentity();
                info.label = id.getMccString();
                info.value = id.getMncString();
                info.count = id.getTac();
                info.timestamp = id.getNci();
            } else {
                continue;
            }
            return info;
        }
        return null;
    }

    /** Side of q relative to the directed line p1-p2: 1 left, -1 right, 0 collinear. */
    public static int orientationIndex(Coordinate p1, Coordinate p2, Coordinate q) {
        return Orientation.index(p1, p2, q);
    }

    /** 1 when value lies below the range [low, high], -1 when above it, 0 when inside. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compareRange(Comparable low, Comparable high, Comparable value) {
        if (value.compareTo(low) < 0) {
            return 1;
        }
        if (value.compareTo(high) > 0) {
            return -1;
        }
        return 0;
    }
}
