/*
 * Serves the splash screen as both a dialog action (run) and a Retrofit callback, with the int
 * kind choosing the behaviour in every method. For kind 3, a successful response body is read as
 * CheckApp. A maintenance flag or a wrong device clock shows a blocking dialog and stops there.
 * Otherwise it stores server settings in the static MyApp.appPreferences, then offers an update
 * dialog or hands the blocked-app list to SplashActivity.checkBlockedApps. Every other kind reads
 * the body as BasicInfo and copies its fields into preferences, then either clears preferences and
 * calls checkAppStatus again or starts MainActivity. Failed requests print the stack trace and
 * switch the activity's loaderFlipper to child 1.
 */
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

public final class SplashResponseCallback implements Action, Callback {
    /**
     * Selects the branch in run, onFailure and onResponse. It must match the request this callback
     * is attached to, because onResponse casts the body to CheckApp for 3 and to BasicInfo for any
     * other value; a mismatch throws ClassCastException.
     */
    public final int kind;
    /**
     * The splash screen whose loaderFlipper, navigation methods and dialogs every branch acts on.
     */
    public final SplashActivity activity;

    /**
     * One instance is built per use, so the same class can back a dialog button (via run) and a
     * network call (via the Callback methods) with different kinds.
     */
    public SplashResponseCallback(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Only kind 1 goes to navigateToMainScreen; kinds 0 and 2 and any value outside 0 to 2,
     * including 3, fall through to checkPermissionsAndProceed.
     */
    @Override
    public void run() {
        SplashActivity targetActivity = this.activity;
        switch (this.kind) {
            case 0:
                targetActivity.checkPermissionsAndProceed();
                return;
            case 1:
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

    /**
     * Retrofit calls this when the request could not be made or its response could not be
     * processed, not for HTTP error codes, which arrive in onResponse.
     */
    @Override
    public void onFailure(Call call, Throwable throwable) {
        switch (kind) {
            case 3:
                throwable.printStackTrace();
                try {
                    // For kind 3 any exception from switching the flipper is swallowed, so the
                    // callback always returns normally; the default branch has no such guard and
                    // lets an exception propagate.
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

    /**
     * Retrofit calls this for every HTTP response, so each branch first checks isSuccessful (a 2xx
     * status) before touching the body.
     */
    @Override
    public void onResponse(Call call, final Response response) {
        SplashActivity activity = this.activity;
        switch (this.kind) {
            // Kind 3 handles the app check response; every other kind handles the basic info response.
            case 3:
                // The checks run in a fixed order: maintenance first, then device clock, then
                // settings. A response with getIsMntc() == 1 and a wrong clock shows only the
                // maintenance dialog, and neither dialog writes any preferences.
                if (response.isSuccessful()) {
                    if (((CheckApp) response.body()).getIsMntc() == 1) {
                        // Switches the flipper to child 1, the same child shown on failure, before
                        // the blocking dialog appears.
                        activity.loaderFlipper.setDisplayedChild(1);
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity, 3);
                        alertDialogBuilder.setTitle("\u062f\u0631 \u062d\u0627\u0644 \u062a\u0639\u0645\u06cc\u0631 \u0648 \u0646\u06af\u0647\u062f\u0627\u0631\u06cc");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setMessage(((CheckApp) response.body()).getMntcMsg());
                        // The button has a null listener, so dismissing this dialog starts nothing
                        // further from this class; the splash flow stays halted.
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
                        // Booleans and ints go straight through the shared prefsEditor and are
                        // committed at once, while string values go through putEncryptedString.
                        SharedPreferences.Editor editor = MyApp.appPreferences.prefsEditor;
                        editor.putBoolean("key11", ((CheckApp) response.body()).isMapTypeForce());
                        editor.commit();
                        // key46 is replaced only when the server forces the map type or nothing is
                        // stored yet (getDecryptedString returns the null default). Example: force
                        // false with a stored value keeps the user's choice; force true overwrites
                        // it.
                        if (((CheckApp) response.body()).isMapTypeForce() || MyApp.appPreferences.getDecryptedString("key46", null) == null) {
                            MyApp.appPreferences.putEncryptedString("key46", ((CheckApp) response.body()).getMapType());
                        }
                        SharedPreferences.Editor editor2 = MyApp.appPreferences.prefsEditor;
                        editor2.putBoolean("key9", ((CheckApp) response.body()).isChangeAlarmEnable());
                        editor2.commit();
                        MyApp.appPreferences.putEncryptedString("key48", ((CheckApp) response.body()).getOsmTileSource());
                        MyApp.appPreferences.putEncryptedString("key5", ((CheckApp) response.body()).getSupportNumber());
                        // Only the exact value 1 counts as an available update; any other value
                        // goes to the blocked-apps check instead.
                        if (((CheckApp) response.body()).getIsUpdateAvailable() == 1) {
                            final String updateLink = ((CheckApp) response.body()).getUpdateUrl();
                            // Any value other than exactly 1 (0, 2, -1 and so on) becomes 0 and is
                            // treated as an optional update.
                            final int forceUpdate = ((CheckApp) response.body()).getIsForceUpdate() == 1 ? 1 : 0;
                            AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(activity, 3);
                            alertDialogBuilder3.setTitle("\u0628\u0647 \u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062c\u062f\u06cc\u062f");
                            alertDialogBuilder3.setCancelable(false);
                            alertDialogBuilder3.setMessage(((CheckApp) response.body()).getNewChangeContent());
                            // The update link and the constant 3 are handed to ClickAction, which
                            // runs when the positive button is pressed.
                            alertDialogBuilder3.setPositiveButton("\u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc", new ClickAction(updateLink, 3));
                            // The postpone button is only offered when the update is not forced.
                            if (forceUpdate == 0) {
                                // The same callback (still kind 3), the whole response and the
                                // constant 8 are passed on, so the listener can act later with
                                // this response's data.
                                alertDialogBuilder3.setNegativeButton("\u0628\u0639\u062f\u0627 \u06cc\u0627\u062f\u0627\u0648\u0631\u06cc \u06a9\u0646", new DelayedClickListener(this, response, 8, false));
                            }
                            alertDialogBuilder3.show();
                        } else {
                            // Reached only when no update is offered; when the update dialog is
                            // shown, this method does not call checkBlockedApps.
                            SplashActivity.checkBlockedApps(activity, ((CheckApp) response.body()).getBlockedApps());
                        }
                    }
                } else {
                    // A non-2xx app check is handled like a network failure, but without printing
                    // a stack trace.
                    activity.loaderFlipper.setDisplayedChild(1);
                }
                return;
            default:
                // For these kinds a non-2xx response does nothing: the flipper is not switched and
                // no navigation happens, so the splash screen stays as it was.
                if (response.isSuccessful()) {
                    // Each value is committed on its own; SharedPreferences.Editor.commit writes
                    // synchronously and its boolean result is ignored, so a failed write goes
                    // unnoticed and later writes still run.
                    SharedPreferences.Editor editor3 = MyApp.appPreferences.prefsEditor;
                    editor3.putInt("key18", ((BasicInfo) response.body()).getSyncPeriod());
                    editor3.commit();
                    SharedPreferences.Editor editor4 = MyApp.appPreferences.prefsEditor;
                    editor4.putInt("key30", ((BasicInfo) response.body()).getIsOnline());
                    editor4.commit();
                    MyApp.appPreferences.putEncryptedString("key37", ((BasicInfo) response.body()).getCurrencyUnit());
                    SharedPreferences.Editor editor5 = MyApp.appPreferences.prefsEditor;
                    editor5.putFloat("key38", ((BasicInfo) response.body()).getExchangeRate());
                    editor5.commit();
                    SharedPreferences.Editor editor6 = MyApp.appPreferences.prefsEditor;
                    editor6.putInt("key31", ((BasicInfo) response.body()).getDriverCode());
                    editor6.commit();
                    MyApp.appPreferences.putEncryptedString("key34", ((BasicInfo) response.body()).getDriverName());
                    MyApp.appPreferences.putEncryptedString("key43", ((BasicInfo) response.body()).getCarColor());
                    MyApp.appPreferences.putEncryptedString("key35", ((BasicInfo) response.body()).getCarType());
                    MyApp.appPreferences.putEncryptedString("key44", ((BasicInfo) response.body()).getDriverMobile());
                    // Stored under key36 as returned by getKey36, like the other string fields.
                    MyApp.appPreferences.putEncryptedString("key36", ((BasicInfo) response.body()).getKey36());
                    MyApp.appPreferences.putEncryptedString("key70", ((BasicInfo) response.body()).getDrvBirthday());
                    SharedPreferences.Editor editor7 = MyApp.appPreferences.prefsEditor;
                    editor7.putInt("key32", ((BasicInfo) response.body()).getBalance());
                    editor7.commit();
                    SharedPreferences.Editor editor8 = MyApp.appPreferences.prefsEditor;
                    editor8.putBoolean("key23", ((BasicInfo) response.body()).isLongClickAccept());
                    editor8.commit();
                    SharedPreferences.Editor editor9 = MyApp.appPreferences.prefsEditor;
                    editor9.putBoolean("key26", ((BasicInfo) response.body()).isReqSOSEnable());
                    editor9.commit();
                    SharedPreferences.Editor editor10 = MyApp.appPreferences.prefsEditor;
                    editor10.putBoolean("key25", ((BasicInfo) response.body()).isTripInPersonEnable());
                    editor10.commit();
                    SharedPreferences.Editor editor11 = MyApp.appPreferences.prefsEditor;
                    editor11.putBoolean("key24", ((BasicInfo) response.body()).isShowDriverTurnsEnable());
                    editor11.commit();
                    SharedPreferences.Editor editor12 = MyApp.appPreferences.prefsEditor;
                    editor12.putBoolean("key64", ((BasicInfo) response.body()).isShowBalanceOnMain());
                    editor12.commit();
                    SharedPreferences.Editor editor13 = MyApp.appPreferences.prefsEditor;
                    editor13.putBoolean("key75", ((BasicInfo) response.body()).isFeedbackReportEnable());
                    editor13.commit();
                    SharedPreferences.Editor editor14 = MyApp.appPreferences.prefsEditor;
                    editor14.putBoolean("key61", ((BasicInfo) response.body()).isAutoAcceptEnable());
                    editor14.commit();
                    SharedPreferences.Editor editor15 = MyApp.appPreferences.prefsEditor;
                    editor15.putBoolean("key62", ((BasicInfo) response.body()).isCurrentTripShowEnable());
                    editor15.commit();
                    SharedPreferences.Editor editor16 = MyApp.appPreferences.prefsEditor;
                    editor16.putBoolean("key65", ((BasicInfo) response.body()).isPerformanceReportEnable());
                    editor16.commit();
                    SharedPreferences.Editor editor17 = MyApp.appPreferences.prefsEditor;
                    editor17.putInt("key33", ((BasicInfo) response.body()).getCapacity());
                    editor17.commit();
                    SharedPreferences.Editor editor18 = MyApp.appPreferences.prefsEditor;
                    editor18.putBoolean("key68", ((BasicInfo) response.body()).isForceShowAccessibility());
                    editor18.commit();
                    SharedPreferences.Editor editor19 = MyApp.appPreferences.prefsEditor;
                    editor19.putBoolean("key13", ((BasicInfo) response.body()).isWorkInStationEnable());
                    editor19.commit();
                    MyApp.appPreferences.putEncryptedString("key45", ((BasicInfo) response.body()).getSupportRoomCode());
                    MyApp.appPreferences.putEncryptedString("key55", ((BasicInfo) response.body()).getLineName());
                    SharedPreferences.Editor editor20 = MyApp.appPreferences.prefsEditor;
                    editor20.putBoolean("key12", ((BasicInfo) response.body()).isShareTripEnable());
                    editor20.commit();
                    SharedPreferences.Editor editor21 = MyApp.appPreferences.prefsEditor;
                    editor21.putBoolean("key78", ((BasicInfo) response.body()).isAccessibilityEnable());
                    editor21.commit();
                    SharedPreferences.Editor editor22 = MyApp.appPreferences.prefsEditor;
                    editor22.putBoolean("key10", ((BasicInfo) response.body()).isCloseTripEnable());
                    editor22.commit();
                    SharedPreferences.Editor editor23 = MyApp.appPreferences.prefsEditor;
                    // Ints are stored as returned, with no range check; zero or negative values
                    // from the server are kept as they are.
                    editor23.putInt("key20", ((BasicInfo) response.body()).getKey20());
                    editor23.commit();
                    MyApp.appPreferences.putEncryptedString("key66", ((BasicInfo) response.body()).getScore());
                    MyApp.appPreferences.putEncryptedString("key67", ((BasicInfo) response.body()).getScoreSize());
                    MyApp.appPreferences.putEncryptedString("key39", ((BasicInfo) response.body()).getP2());
                    MyApp.appPreferences.putEncryptedString("key41", ((BasicInfo) response.body()).getPh());
                    MyApp.appPreferences.putEncryptedString("key40", ((BasicInfo) response.body()).getP3());
                    MyApp.appPreferences.putEncryptedString("key42", ((BasicInfo) response.body()).getPIran());
                    SharedPreferences.Editor editor24 = MyApp.appPreferences.prefsEditor;
                    editor24.putInt("key22", ((BasicInfo) response.body()).getTariffCode());
                    editor24.commit();
                    SharedPreferences.Editor editor25 = MyApp.appPreferences.prefsEditor;
                    editor25.putBoolean("key71", ((BasicInfo) response.body()).isFakeGpsEnable());
                    editor25.commit();
                    SharedPreferences.Editor editor26 = MyApp.appPreferences.prefsEditor;
                    editor26.putBoolean("key83", ((BasicInfo) response.body()).isFakeGpsCheck());
                    editor26.commit();
                    MyApp.appPreferences.putEncryptedString("key69", ((BasicInfo) response.body()).getMapTypes());
                    MyApp.appPreferences.putEncryptedString("key76", ((BasicInfo) response.body()).getMapDayStyle());
                    MyApp.appPreferences.putEncryptedString("key77", ((BasicInfo) response.body()).getMapNightStyle());
                    SharedPreferences.Editor editor27 = MyApp.appPreferences.prefsEditor;
                    // Stored with putLong, so code that reads key82 must use getLong; reading it
                    // with getInt would throw ClassCastException.
                    editor27.putLong("key82", ((BasicInfo) response.body()).getBetweenTwoRequestStIO());
                    editor27.commit();
                    MyApp.appPreferences.putEncryptedString("key79", ((BasicInfo) response.body()).getExitStationMsg());
                    // Wipe all stored preferences and restart the app check when the server asks for it.
                    if (((BasicInfo) response.body()).isForceClose()) {
                        // All values committed above through this editor are removed too, because
                        // they were already committed before clear runs; nothing written by this
                        // response survives in these preferences.
                        SharedPreferences.Editor editor28 = MyApp.appPreferences.prefsEditor;
                        editor28.clear();
                        editor28.commit();
                        int i2 = SplashActivity.DEFAULT_FLAG;
                        // Restarts from the app check on the same activity, without leaving the
                        // splash screen.
                        activity.checkAppStatus();
                    } else {
                        // Only reached after every field above has been committed, so the stored
                        // values are all written before MainActivity is started.
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        // Finishing removes the splash screen from the back stack, so pressing
                        // back in MainActivity does not return to it.
                        activity.finish();
                    }
                }
                return;
        }
    }
}
