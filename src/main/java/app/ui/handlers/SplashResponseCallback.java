package app.ui.handlers;

import android.content.Intent;
import android.content.SharedPreferences;

import app.support.AppPreferences;
import app.ui.actions.ClickAction;
import app.dialogs.Action;
import app.dialogs.AlertDialogBuilder;
import app.dependency.DelayedClickListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.BasicInfo;
import ir.welvotia.driver.model.CheckApp;
import ir.welvotia.driver.view.activities.MainActivity;
import ir.welvotia.driver.view.activities.SplashActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One object serves as three callback roles, chosen by kind: a dialog Action (run), and a Retrofit
 * Callback whose response body is read as CheckApp when kind is 3 and as BasicInfo for any other
 * kind. A mismatched kind makes the casts in onResponse throw ClassCastException.
 */
public final class SplashResponseCallback implements Action, Callback {
    public final int kind;
    public final SplashActivity activity;

    public SplashResponseCallback(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity targetActivity = this.activity;
        switch (this.kind) {
            case 0:
                targetActivity.checkPermissionsAndProceed();
                return;
            case 1:
                // Reading DEFAULT_FLAG has no effect on the call that follows; the local is never
                // used.
                int i = SplashActivity.DEFAULT_FLAG;
                targetActivity.navigateToMainScreen();
                return;
            case 2:
                targetActivity.checkPermissionsAndProceed();
                return;
            default:
                targetActivity.checkPermissionsAndProceed();
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Both branches log the error and switch the loader flipper to child 1. Only kind 3
        // swallows an exception thrown by that switch; for other kinds it propagates out of the
        // callback.
        switch (kind) {
            case 3:
                throwable.printStackTrace();
                try {
                    activity.loaderFlipper.setDisplayedChild(1);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                throwable.printStackTrace();
                activity.loaderFlipper.setDisplayedChild(1);
                return;
        }
    }

    @Override
    public void onResponse(Call call, final Response response) {
        SplashActivity activity = this.activity;
        switch (this.kind) {
            // Kind 3 handles the app check response; every other kind handles the basic info response.
            case 3:
                // A non-successful response switches the flipper to child 1 without showing a
                // dialog. A successful response with a null body throws NullPointerException on
                // the first getter.
                if (response.isSuccessful()) {
                    // The checks run in a fixed order: maintenance first, then device time, and
                    // only after both pass are the keys stored. The maintenance and time dialogs
                    // store nothing and offer no way on, since their button has no listener and
                    // the dialog cannot be cancelled.
                    if (((CheckApp) response.body()).getIsMntc() == 1) {
                        activity.loaderFlipper.setDisplayedChild(1);
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity, 3);
                        alertDialogBuilder.setTitle("\u062f\u0631 \u062d\u0627\u0644 \u062a\u0639\u0645\u06cc\u0631 \u0648 \u0646\u06af\u0647\u062f\u0627\u0631\u06cc");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setMessage(((CheckApp) response.body()).getMntcMsg());
                        alertDialogBuilder.setPositiveButton("\u0628\u0627\u0634\u0647 \u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", null);
                        alertDialogBuilder.show();
                    } else if (!((CheckApp) response.body()).isDeviceTimeTrue()) {
                        activity.loaderFlipper.setDisplayedChild(1);
                        AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(activity, 1);
                        alertDialogBuilder2.setTitle("\u0633\u0627\u0639\u062a \u0627\u0634\u062a\u0628\u0627\u0647");
                        alertDialogBuilder2.setCancelable(false);
                        alertDialogBuilder2.setMessage("\u0633\u0627\u0639\u062a \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u062a\u0646\u0638\u06cc\u0645 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f \u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0627\u062f\u0627\u0645\u0647 \u0627\u0628\u062a\u062f\u0627 \u0633\u0627\u0639\u062a \u062f\u0633\u062a\u06af\u0627\u0647 \u062e\u0648\u062f \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u062f\u0642\u06cc\u0642 \u062a\u0646\u0638\u06cc\u0645 \u0646\u0645\u0627\u06cc\u06cc\u062f \u0633\u067e\u0633 \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f");
                        alertDialogBuilder2.setPositiveButton("\u0628\u0627\u0634\u0647 \u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", null);
                        alertDialogBuilder2.show();
                    } else {
                        // key5 is written twice in this branch: first from getWebSiteUrl and then
                        // later from getSupportNumber, so the value left in preferences is always the
                        // support number.
                        MyApp.appPreferences.putEncryptedString("key5", ((CheckApp) response.body()).getWebSiteUrl());
                        MyApp.appPreferences.putEncryptedString("key19", ((CheckApp) response.body()).getRulesUrl());
                        MyApp.appPreferences.putEncryptedString("key7", ((CheckApp) response.body()).getPrivacyPolicyUrl());
                        AppPreferences appPreferences = MyApp.appPreferences;
                        boolean booleanValue = ((CheckApp) response.body()).isMapTypeForce();
                        // Booleans and numbers go straight through the shared editor and are
                        // committed one by one, while strings go through putEncryptedString.
                        SharedPreferences.Editor editor = appPreferences.prefsEditor;
                        editor.putBoolean("key11", booleanValue);
                        editor.commit();
                        // key46 is written when the server sets key11, or when no provider is
                        // stored yet, so a device that has a provider and gets key11 false keeps
                        // its existing key46.
                        if (((CheckApp) response.body()).isMapTypeForce() || MyApp.appPreferences.getDecryptedString("key46", null) == null) {
                            MyApp.appPreferences.putEncryptedString("key46", ((CheckApp) response.body()).getMapType());
                        }
                        AppPreferences appPreferences2 = MyApp.appPreferences;
                        boolean booleanValue2 = ((CheckApp) response.body()).isChangeAlarmEnable();
                        SharedPreferences.Editor editor2 = appPreferences2.prefsEditor;
                        editor2.putBoolean("key9", booleanValue2);
                        editor2.commit();
                        MyApp.appPreferences.putEncryptedString("key48", ((CheckApp) response.body()).getOsmTileSource());
                        MyApp.appPreferences.putEncryptedString("key5", ((CheckApp) response.body()).getSupportNumber());
                        // When an update is offered, the blocked-apps check is not reached here;
                        // the way on depends on the dialog buttons.
                        if (((CheckApp) response.body()).getIsUpdateAvailable() == 1) {
                            final String updateLink = ((CheckApp) response.body()).getUpdateUrl();
                            // Any forceUpdate value other than 1 counts as not forced, so the
                            // postpone button is shown.
                            final int forceUpdate = ((CheckApp) response.body()).getIsForceUpdate() == 1 ? 1 : 0;
                            AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(activity, 3);
                            alertDialogBuilder3.setTitle("\u0628\u0647 \u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062c\u062f\u06cc\u062f");
                            alertDialogBuilder3.setCancelable(false);
                            alertDialogBuilder3.setMessage(((CheckApp) response.body()).getNewChangeContent());
                            alertDialogBuilder3.setPositiveButton("\u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc", new ClickAction(updateLink, 3));
                            // The postpone button is only offered when the update is not forced.
                            if (forceUpdate == 0) {
                                // The postpone listener gets this callback and the response, so it
                                // can resume the flow after the dialog is closed.
                                alertDialogBuilder3.setNegativeButton("\u0628\u0639\u062f\u0627 \u06cc\u0627\u062f\u0627\u0648\u0631\u06cc \u06a9\u0646", new DelayedClickListener(this, response, 8, false));
                            }
                            alertDialogBuilder3.show();
                        } else {
                            // With no update pending, the flow continues with the blocked-apps
                            // list from the same response.
                            SplashActivity.checkBlockedApps(activity, ((CheckApp) response.body()).getBlockedApps());
                        }
                    }
                } else {
                    activity.loaderFlipper.setDisplayedChild(1);
                }
                return;
            default:
                // On an unsuccessful response nothing is stored and the loader is left as it is,
                // unlike kind 3, which switches the flipper to child 1.
                if (response.isSuccessful()) {
                    AppPreferences appPreferences3 = MyApp.appPreferences;
                    int key18 = ((BasicInfo) response.body()).getSyncPeriod();
                    SharedPreferences.Editor editor3 = appPreferences3.prefsEditor;
                    editor3.putInt("key18", key18);
                    editor3.commit();
                    AppPreferences appPreferences4 = MyApp.appPreferences;
                    int key30 = ((BasicInfo) response.body()).getIsOnline();
                    SharedPreferences.Editor editor4 = appPreferences4.prefsEditor;
                    editor4.putInt("key30", key30);
                    editor4.commit();
                    MyApp.appPreferences.putEncryptedString("key37", ((BasicInfo) response.body()).getCurrencyUnit());
                    AppPreferences appPreferences5 = MyApp.appPreferences;
                    float key38 = ((BasicInfo) response.body()).getExchangeRate();
                    SharedPreferences.Editor editor5 = appPreferences5.prefsEditor;
                    editor5.putFloat("key38", key38);
                    editor5.commit();
                    AppPreferences appPreferences6 = MyApp.appPreferences;
                    int key31 = ((BasicInfo) response.body()).getDriverCode();
                    SharedPreferences.Editor editor6 = appPreferences6.prefsEditor;
                    editor6.putInt("key31", key31);
                    editor6.commit();
                    MyApp.appPreferences.putEncryptedString("key34", ((BasicInfo) response.body()).getDriverName());
                    MyApp.appPreferences.putEncryptedString("key43", ((BasicInfo) response.body()).getCarColor());
                    MyApp.appPreferences.putEncryptedString("key35", ((BasicInfo) response.body()).getCarType());
                    MyApp.appPreferences.putEncryptedString("key44", ((BasicInfo) response.body()).getDriverMobile());
                    MyApp.appPreferences.putEncryptedString("key36", ((BasicInfo) response.body()).getKey36());
                    MyApp.appPreferences.putEncryptedString("key70", ((BasicInfo) response.body()).getDrvBirthday());
                    AppPreferences appPreferences7 = MyApp.appPreferences;
                    int key32 = ((BasicInfo) response.body()).getBalance();
                    SharedPreferences.Editor editor7 = appPreferences7.prefsEditor;
                    editor7.putInt("key32", key32);
                    editor7.commit();
                    AppPreferences appPreferences8 = MyApp.appPreferences;
                    boolean key23 = ((BasicInfo) response.body()).isLongClickAccept();
                    SharedPreferences.Editor editor8 = appPreferences8.prefsEditor;
                    editor8.putBoolean("key23", key23);
                    editor8.commit();
                    AppPreferences appPreferences9 = MyApp.appPreferences;
                    boolean key26 = ((BasicInfo) response.body()).isReqSOSEnable();
                    SharedPreferences.Editor editor9 = appPreferences9.prefsEditor;
                    editor9.putBoolean("key26", key26);
                    editor9.commit();
                    AppPreferences appPreferences10 = MyApp.appPreferences;
                    boolean key25 = ((BasicInfo) response.body()).isTripInPersonEnable();
                    SharedPreferences.Editor editor10 = appPreferences10.prefsEditor;
                    editor10.putBoolean("key25", key25);
                    editor10.commit();
                    AppPreferences appPreferences11 = MyApp.appPreferences;
                    boolean key24 = ((BasicInfo) response.body()).isShowDriverTurnsEnable();
                    SharedPreferences.Editor editor11 = appPreferences11.prefsEditor;
                    editor11.putBoolean("key24", key24);
                    editor11.commit();
                    AppPreferences appPreferences12 = MyApp.appPreferences;
                    boolean key64 = ((BasicInfo) response.body()).isShowBalanceOnMain();
                    SharedPreferences.Editor editor12 = appPreferences12.prefsEditor;
                    editor12.putBoolean("key64", key64);
                    editor12.commit();
                    AppPreferences appPreferences13 = MyApp.appPreferences;
                    boolean key75 = ((BasicInfo) response.body()).isFeedbackReportEnable();
                    SharedPreferences.Editor editor13 = appPreferences13.prefsEditor;
                    editor13.putBoolean("key75", key75);
                    editor13.commit();
                    AppPreferences appPreferences14 = MyApp.appPreferences;
                    boolean key61 = ((BasicInfo) response.body()).isAutoAcceptEnable();
                    SharedPreferences.Editor editor14 = appPreferences14.prefsEditor;
                    editor14.putBoolean("key61", key61);
                    editor14.commit();
                    AppPreferences appPreferences15 = MyApp.appPreferences;
                    boolean key62 = ((BasicInfo) response.body()).isCurrentTripShowEnable();
                    SharedPreferences.Editor editor15 = appPreferences15.prefsEditor;
                    editor15.putBoolean("key62", key62);
                    editor15.commit();
                    AppPreferences appPreferences16 = MyApp.appPreferences;
                    boolean key65 = ((BasicInfo) response.body()).isPerformanceReportEnable();
                    SharedPreferences.Editor editor16 = appPreferences16.prefsEditor;
                    editor16.putBoolean("key65", key65);
                    editor16.commit();
                    AppPreferences appPreferences17 = MyApp.appPreferences;
                    int key33 = ((BasicInfo) response.body()).getCapacity();
                    SharedPreferences.Editor editor17 = appPreferences17.prefsEditor;
                    editor17.putInt("key33", key33);
                    editor17.commit();
                    AppPreferences appPreferences18 = MyApp.appPreferences;
                    boolean key68 = ((BasicInfo) response.body()).isForceShowAccessibility();
                    SharedPreferences.Editor editor18 = appPreferences18.prefsEditor;
                    editor18.putBoolean("key68", key68);
                    editor18.commit();
                    AppPreferences appPreferences19 = MyApp.appPreferences;
                    boolean key13 = ((BasicInfo) response.body()).isWorkInStationEnable();
                    SharedPreferences.Editor editor19 = appPreferences19.prefsEditor;
                    editor19.putBoolean("key13", key13);
                    editor19.commit();
                    MyApp.appPreferences.putEncryptedString("key45", ((BasicInfo) response.body()).getSupportRoomCode());
                    MyApp.appPreferences.putEncryptedString("key55", ((BasicInfo) response.body()).getLineName());
                    AppPreferences appPreferences20 = MyApp.appPreferences;
                    boolean key12 = ((BasicInfo) response.body()).isShareTripEnable();
                    SharedPreferences.Editor editor20 = appPreferences20.prefsEditor;
                    editor20.putBoolean("key12", key12);
                    editor20.commit();
                    AppPreferences appPreferences21 = MyApp.appPreferences;
                    boolean key78 = ((BasicInfo) response.body()).isAccessibilityEnable();
                    SharedPreferences.Editor editor21 = appPreferences21.prefsEditor;
                    editor21.putBoolean("key78", key78);
                    editor21.commit();
                    AppPreferences appPreferences22 = MyApp.appPreferences;
                    boolean key10 = ((BasicInfo) response.body()).isCloseTripEnable();
                    SharedPreferences.Editor editor22 = appPreferences22.prefsEditor;
                    editor22.putBoolean("key10", key10);
                    editor22.commit();
                    AppPreferences appPreferences23 = MyApp.appPreferences;
                    int key20 = ((BasicInfo) response.body()).getKey20();
                    SharedPreferences.Editor editor23 = appPreferences23.prefsEditor;
                    editor23.putInt("key20", key20);
                    editor23.commit();
                    MyApp.appPreferences.putEncryptedString("key66", ((BasicInfo) response.body()).getScore());
                    MyApp.appPreferences.putEncryptedString("key67", ((BasicInfo) response.body()).getScoreSize());
                    MyApp.appPreferences.putEncryptedString("key39", ((BasicInfo) response.body()).getP2());
                    MyApp.appPreferences.putEncryptedString("key41", ((BasicInfo) response.body()).getPh());
                    MyApp.appPreferences.putEncryptedString("key40", ((BasicInfo) response.body()).getP3());
                    MyApp.appPreferences.putEncryptedString("key42", ((BasicInfo) response.body()).getPIran());
                    AppPreferences appPreferences24 = MyApp.appPreferences;
                    int key22 = ((BasicInfo) response.body()).getTariffCode();
                    SharedPreferences.Editor editor24 = appPreferences24.prefsEditor;
                    editor24.putInt("key22", key22);
                    editor24.commit();
                    AppPreferences appPreferences25 = MyApp.appPreferences;
                    boolean key71 = ((BasicInfo) response.body()).isFakeGpsEnable();
                    SharedPreferences.Editor editor25 = appPreferences25.prefsEditor;
                    editor25.putBoolean("key71", key71);
                    editor25.commit();
                    AppPreferences appPreferences26 = MyApp.appPreferences;
                    boolean key83 = ((BasicInfo) response.body()).isFakeGpsCheck();
                    SharedPreferences.Editor editor26 = appPreferences26.prefsEditor;
                    editor26.putBoolean("key83", key83);
                    editor26.commit();
                    MyApp.appPreferences.putEncryptedString("key69", ((BasicInfo) response.body()).getMapTypes());
                    MyApp.appPreferences.putEncryptedString("key76", ((BasicInfo) response.body()).getMapDayStyle());
                    MyApp.appPreferences.putEncryptedString("key77", ((BasicInfo) response.body()).getMapNightStyle());
                    AppPreferences appPreferences27 = MyApp.appPreferences;
                    long key82 = ((BasicInfo) response.body()).getBetweenTwoRequestStIO();
                    SharedPreferences.Editor editor27 = appPreferences27.prefsEditor;
                    editor27.putLong("key82", key82);
                    editor27.commit();
                    MyApp.appPreferences.putEncryptedString("key79", ((BasicInfo) response.body()).getExitStationMsg());
                    // Wipe all stored preferences and restart the app check when the server asks for it.
                    if (((BasicInfo) response.body()).isForceClose()) {
                        SharedPreferences.Editor editor28 = MyApp.appPreferences.prefsEditor;
                        editor28.clear();
                        editor28.commit();
                        int i2 = SplashActivity.DEFAULT_FLAG;
                        // On the clear path this activity is neither finished nor sent to
                        // MainActivity; the flow continues through the new app check.
                        activity.checkAppStatus();
                    } else {
                        // Only on a successful response that does not ask for a clear does the
                        // splash move on; it is finished so that Back does not return to it.
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }
                }
                return;
        }
    }
}
