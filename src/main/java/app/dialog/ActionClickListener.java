/*
 * Dispatches one click listener class over many unrelated screens: kind picks the branch and
 * target is cast to that branch's type. Branches dismiss dialogs and markers, hit-test a marker
 * overlay, toggle a picker mode, open links or dial numbers, validate form input before sending
 * API requests, and build an IBAN dialog. Validation failures show a long toast and return before
 * any network call.
 */
package app.dialog;

import alert.DialogController;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import api.ApiClient;

import com.google.android.material.textfield.TextInputEditText;

import app.dependency.ActivityBinding;
import app.dependency.BottomDialogHelper;

import app.ui.handlers.SessionFactory;

import app.helper.AppUtils;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.retrofitHandler.PublicAPIs;
import ir.welvotia.driver.model.Address;
import ir.welvotia.driver.model.Contact;
import ir.welvotia.driver.model.Financial;
import ir.welvotia.driver.model.News;

import java.util.ArrayList;

import app.taxi.util.ActionListener;

import app.dialogs.LoadingDialog;

import marker.MarkerHolder;

import menu.ExpandableMenuItem;

import mode.ActionModeHandle;

import navigation.Navigator;

import org.maplibre.android.annotations.Marker;
import org.maplibre.android.maps.r;

import overlay.MarkerMover;

import prompt.PromptDialog;

import retrofit2.Response;

import app.screens.EditMobileFragment;
import app.screens.FakeGpsFragment;
import app.screens.FinancialFragment;
import app.screens.LoginFragment;
import app.screens.TripShareHistoryFragment;

import textinput.ClickListener;

import toolbar.ToolbarHolder;

/**
 * Each instance handles one kind, and target must match that kind's cast or the click throws
 * ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ActionClickListener(int id, Object target) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 0: {
                SheetDialog vv = (SheetDialog) target;

                if (vv.cancelable && vv.isShowing()) {
                    // read the theme's close-on-touch-outside flag only once
                    if (!vv.canceledOnTouchOutsideSet) {
                        TypedArray a = vv.getContext().obtainStyledAttributes(new int[]{
                                android.R.attr.windowCloseOnTouchOutside
                        });
                        // When the theme does not define the attribute, the fallback value is
                        // true.
                        vv.canceledOnTouchOutside = a.getBoolean(0, true);
                        a.recycle();
                        vv.canceledOnTouchOutsideSet = true;
                    }
                    // Only a showing, cancelable dialog is cancelled, and only when the cached
                    // theme flag allows it.
                    if (vv.canceledOnTouchOutside) vv.cancel();
                }
                break;
            }
            case 1: {
                MarkerHolder vv = (MarkerHolder) target;
                r map = (r) vv.mapRef.get();
                if (map != null) {
                    map.map.getClass();
                    r mv = (r) vv.mapRef.get();
                    Marker marker = (Marker) vv.markerRef.get();
                    // If the marker's info window is shown, it is closed and the flag cleared
                    // before the marker is removed from the map's selected list. The holder vv is closed
                    // whenever the map is still referenced.
                    if (marker != null && mv != null) {
                        ArrayList markerList = (ArrayList) mv.map.getSelectedMarkers();
                        if (markerList.contains(marker)) {
                            if (marker.isInfoWindowShown()) {
                                MarkerHolder hld = MarkerHolder.of(marker);
                                if (hld != null) {
                                    hld.close();
                                }
                                marker.hideInfoWindow();
                            }
                            markerList.remove(marker);
                        }
                    }
                    vv.close();
                }
                break;
            }
            case 2: {
                MarkerMover view = (MarkerMover) target;
                if (view.listener != null && view.outerCircleCenter != null && view.interactable) {
                    Rect rect = view.targetBounds;
                    // The target circle is tested first, so a touch inside both circles counts as
                    // a target click. Example: target centre (100,100), radius 40, touch at
                    // (120,100) gives distance 20, which is a hit.
                    boolean bl_res = MarkerMover.distance(rect.centerX(), rect.centerY(), (int) view.lastTouchX, (int) view.lastTouchY) <= (double) view.targetRadius;
                    int[] iArr = view.outerCircleCenter;
                    boolean bl_res2 = MarkerMover.distance(iArr[0], iArr[1], (int) view.lastTouchX, (int) view.lastTouchY) <= (double) view.outerCircleRadius;
                    if (bl_res) {
                        // Turning interaction off makes repeated clicks do nothing until something
                        // re-enables it.
                        view.interactable = false;
                        view.listener.onTargetClick(view);
                    } else if (bl_res2) {
                        view.listener.getClass();
                    } else if (view.cancelable) {
                        view.interactable = false;
                        view.listener.getClass();
                        view.dismiss(false);
                    }
                }
                break;
            }
            case 3: {
                com.google.android.material.datepicker.k_2 vh = (com.google.android.material.datepicker.k_2) target;
                com.google.android.material.datepicker.j_2 selector = vh.m;
                com.google.android.material.datepicker.j_2 yearSelector = com.google.android.material.datepicker.j_2.YEAR;
                // Toggles between YEAR and DAY through vh.k; any other mode is left unchanged.
                if (selector == yearSelector) {
                    vh.k(com.google.android.material.datepicker.j_2.DAY);
                } else if (selector == com.google.android.material.datepicker.j_2.DAY) {
                    vh.k(yearSelector);
                }
                break;
            }
            case 4: {
                DialogController controller = (DialogController) target;
                Button button = controller.button;
                DialogInterface dialogInterface = controller.dialogInterface;
                // Sends message code 1 with the dialog interface to the controller's handler, so
                // the work runs from the handler's queue rather than inside this click.
                Message obtain = Message.obtain(controller.handler, 1, dialogInterface);
                obtain.sendToTarget();
            }
            break;
            case 5: {
                Contact contact = (Contact) target;
                try {
                    // An empty link means phone-only: the number is dialled. A null link or a
                    // missing handler activity ends in the catch block, which only logs.
                    if (contact.getLink().trim().isEmpty()) {
                        AppUtils.dialNumber(MyApp.currentActivity, contact.getPhone());
                        return;
                    }

                    // Type 1 asks for confirmation first; the yes button runs ActionListener(24,
                    // this).
                    if (contact.getType() == 1) {
                        PromptDialog c = new PromptDialog(MyApp.currentActivity, 2);
                        c.setContentText("آیا از ارسال درخواست اطمینان دارید؟");
                        c.setConfirmButton("بله", new ActionListener(24, this));
                        c.setCancelButton("خیر", null);
                        c.show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(contact.getLink()));
                        MyApp.currentActivity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 6: {
                News news = (News) target;
                // An empty link does nothing. As in kind 5, a null link or a missing handler
                // activity ends in the catch block, which only logs.
                try {
                    if (!news.getLink().isEmpty()) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getLink()));
                        MyApp.currentActivity.startActivity(browserIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 7: {
                Address address = (Address) target;
                Navigator.navigate(address.getLatitude(), address.getLongitude());
            }
            break;
            case 8: {
                EditMobileFragment vv = (EditMobileFragment) target;
                vv.mobile = vv.binding.mobileInput.getText().toString();
                // The emptiness check runs after AppUtils.digitsOf, on the value that is stored
                // back into vv.mobile.
                vv.mobile = AppUtils.digitsOf(vv.mobile);
                if (vv.mobile.trim().isEmpty()) {
                    MyApp.showToastLong("شماره همراه وارد نشده است");
                    return;
                }

                String phone = vv.mobile;
                LoadingDialog.show();
                // The loading dialog is shown before the request; its callback is the fragment's
                // resendTask.
                new ApiClient().getDriverApi(true).editMobile(phone).enqueue(vv.resendTask);
            }
            break;
            case 9: {
                FakeGpsFragment vv = (FakeGpsFragment) target;
                vv.mapController.attach((AppCompatImageView) vv.binding.markerImage, new SessionFactory(15));
            }
            break;
            case 10: {
                // The amount comes from saved settings rather than a field, and passes through
                // AppUtils.digitsOf.
                String amount = MyApp.settings.getChargeAmount() + "";

                FinancialFragment vv = (FinancialFragment) target;
                amount = AppUtils.digitsOf(amount);
                try {
                    if (amount.trim().isEmpty()) {
                        MyApp.showToastLong("مبلغ را وارد نمایید");
                        return;
                    }

                    // A number too large for a long throws here and is only logged by the catch.
                    long value = Long.parseLong(amount);

                    if (value < vv.financial.getMinAmount()) {
                        MyApp.showToastLong("مبلغ وارد شده کمتر از حد مجاز است");
                        return;
                    }

                    if (value > vv.financial.getMaxAmount()) {
                        MyApp.showToastLong("مبلغ وارد شده بیشتر از حد مجاز است");
                        return;
                    }

                    float exchangeRate = MyApp.settings.prefs.getFloat("key38", 0f);
                    if (exchangeRate <= 0f) {
                        MyApp.showToastLong("نرخ تبدیل ارز در دسترس نیست");
                        return;
                    }

                    // A long divided by a float gives a float, so the path segment has a decimal
                    // point. Example: 50000 divided by a stored 10.0 gives "5000.0".
                    String url = vv.financial.getPaymentUrl() + "/" + (value / exchangeRate) + "/" + MyApp.settings.getDriverCode();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    MyApp.currentActivity.startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApp.showToastLong("امکان باز کردن صفحه پرداخت وجود ندارد");
                }
            }
            break;
            case 11: {
                BottomDialogHelper bottomDialogHelper = new BottomDialogHelper();
                String iban = ((Financial) ((Response) target).body()).getIban();
                try {
                    bottomDialogHelper.dialog = new Dialog(MyApp.currentActivity);
                    ((Dialog) bottomDialogHelper.dialog).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    bottomDialogHelper.binding = ActivityBinding.inflate(LayoutInflater.from(MyApp.currentActivity));
                    ((Dialog) bottomDialogHelper.dialog).setContentView((RelativeLayout) ((ActivityBinding) bottomDialogHelper.binding).root);
                    ((Dialog) bottomDialogHelper.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams lp = ((Dialog) bottomDialogHelper.dialog).getWindow().getAttributes();
                    ((Dialog) bottomDialogHelper.dialog).getWindow().setAttributes(lp);
                    ((Dialog) bottomDialogHelper.dialog).setCancelable(true);
                    ((TextInputEditText) ((ActivityBinding) bottomDialogHelper.binding).ibanInput).setText(AppUtils.formatNumber(iban + ""));
                    ((AppCompatButton) ((ActivityBinding) bottomDialogHelper.binding).copyButton).setOnClickListener(
                            new ClickListener(8, bottomDialogHelper));
                    ((Dialog) bottomDialogHelper.dialog).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 12: {
                LoginFragment vv = (LoginFragment) target;
                String mobile = ((TextInputEditText) vv.binding.nationalCodeInput).getText().toString();
                mobile = AppUtils.digitsOf(mobile);
                // The input is saved under key16 before validation, so rejected values are stored
                // too.
                MyApp.settings.putString("key16", mobile);
                if (mobile.trim().isEmpty()) {
                    MyApp.showToastLong("کد ملی وارد نشده است");
                    return;
                }

                // Example: "12345" has length 5 and is rejected.
                if (mobile.trim().length() < 10) {
                    MyApp.showToastLong("کد ملی به صورت صحیح وارد نشده است");
                    return;
                }

                if (!((AppCompatCheckBox) vv.binding.termsCheckBox).isChecked()) {
                    MyApp.showToastLong("پذیرفتن شرایط و قوانین را تایید نمایید");
                    return;
                }
                LoadingDialog.show();
                PublicAPIs api = new ApiClient().getPublicApi();

                // The device id is saved under key17 and sent with the code; the reply goes to the
                // fragment's actionDispatcher.
                String uid = AppUtils.getUniqueId(MyApp.currentActivity);
                MyApp.settings.putString("key17", uid);
                api.login(mobile, uid)
                        .enqueue(vv.actionDispatcher);
            }

            break;
            case 13: {
                ((TripShareHistoryFragment) target).getActivity().onBackPressed();
            }
            break;
            case 14: {
                ((ActionModeHandle) target).finish();
            }
            break;
            // Every kind above 14 lands here and collapses the toolbar's expanded action view, if
            // its holder has one.
            default: {
                Toolbar toolbar = (Toolbar) target;
                ToolbarHolder holder = ToolbarHolder.of(toolbar);

                ExpandableMenuItem item = null;
                if (holder != null) {
                    item = holder.expandedItem;
                }

                if (item != null) {
                    item.collapseActionView();
                }
            }

            break;
        }
    }
}
