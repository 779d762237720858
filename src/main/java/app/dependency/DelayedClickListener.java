/*
 * Holder of one trip dialog and its view binding, shared by the trip-row actions; the kind says
 * which dialog: 9 the accept-trip dialog (tint colours its passenger strip), 10 the QR payment
 * dialog (show/runAfter with the amount in rials), 11 the price editor. The dialog close buttons
 * dismiss `dialog` through textinput.ClickListener.
 *
 * As a dialog button action (kind 8) it is the "remind me later" button of the optional update
 * dialog: start-up goes on with the blocked-app check of the app-check reply it holds.
 */
package app.dependency;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.binding.EditMobileBinding;
import app.dialogs.Action;
import app.helper.AppUtils;
import app.ui.handlers.SplashResponseCallback;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.CheckApp;
import ir.welvotia.driver.view.activities.SplashActivity;
import retrofit2.Response;
import textinput.ClickListener;

public final class DelayedClickListener implements Action {
    public final int kind;
    public Object dialog;
    public Object binding;
    public final Object callback;
    public final Object response;

    public DelayedClickListener(int kind, boolean unused) {
        this(null, null, kind, unused);
    }

    public DelayedClickListener(Object callback, Object response, int kind, boolean unused) {
        this.kind = kind;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                // The update was postponed, so the start-up check goes on.
                SplashResponseCallback splashCallback = (SplashResponseCallback) callback;
                CheckApp checkApp = (CheckApp) ((Response) response).body();
                SplashActivity.checkBlockedApps(splashCallback.activity, checkApp.getBlockedApps());
                return;
            }
            default:
                // The dialog holders are no button actions; a button that holds one only closes.
                return;
        }
    }

    /** Colours the passenger strip of the accept dialog with the given colour resource. */
    public void tint(Context context, int colorRes) {
        ((EditMobileBinding) binding).passengerColorLayout.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public void runAfter(int amount) {
        show(amount);
    }

    /** Shows the QR payment dialog (dialog_trip_qr) for the amount, in rials. */
    public void show(int amount) {
        Context context = MyApp.currentActivity;
        if (context == null) {
            return;
        }
        Dialog qrDialog = new Dialog(context);
        qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_trip_qr, null, false);
        ((TextView) view.findViewById(R.id.txtPrice)).setText(AppUtils.formatNumber(String.valueOf(amount)));
        ImageView image = view.findViewById(R.id.imgQrCode);
        try {
            int size = (int) (240 * context.getResources().getDisplayMetrics().density);
            BitMatrix matrix = new QRCodeWriter().encode(String.valueOf(amount), BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            image.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.btnClose).setOnClickListener(new ClickListener(10, this));
        qrDialog.setContentView(view);
        if (qrDialog.getWindow() != null) {
            qrDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog = qrDialog;
        qrDialog.show();
    }

    /*
     * Added by maps (A2b), kind 12: the map delegate of a Google map fragment (the fragment form
     * of app.map2.FinancialViews); sendListener hands a waiting ControllerInitializer the map.
     */
    public DelayedClickListener(androidx.fragment.app.Fragment fragment, app.mapsupport.MapDelegate delegate) {
        this(fragment, delegate, 12, false);
    }

    public void sendListener(app.ui.handlers.ControllerInitializer initializer) {
        ((com.google.android.gms.maps.SupportMapFragment) ((app.mapsupport.MapDelegate) response).fragment).getMapAsync(initializer);
    }
}
