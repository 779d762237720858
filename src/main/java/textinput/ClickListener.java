/*
 * Handles clicks for many screens with one listener type. The int kind picks the action, and
 * target is cast to the type that action expects, so a kind and a target must always be created as
 * a matching pair. Several actions dismiss a dialog held by the target and clear that reference.
 * Others move back, finish the current activity, toggle views or start requests. Any kind without
 * its own case falls to the default and needs a TripMapFragment target.
 */
package textinput;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import api.ApiClient;

import network.ResponseCallback;

import app.common.AboutUsBinding;
import app.dependency.ActivityBinding;
import app.dependency.BottomDialogHelper;
import app.dependency.DelayedClickListener;
import app.dependency.ListenerRunner;

import app.helper.FragmentNavigator;

import res.R.ViewIds;

import app.screens.AvailableTripsFragment;
import app.screens.CodeCountdownTimer;
import app.screens.ContactsFragment;
import app.screens.EditProfileFragment;
import app.screens.FreeToastFragment;
import app.screens.InPersonFragment;
import app.screens.NewsFragment;
import app.screens.ReportSummaryFragment;
import app.screens.TripBillFragment;
import app.screens.TripCloseHistoryFragment;
import app.screens.TripMapFragment;
import app.screens.TripRequestFragment;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.SplashActivity;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Clears the attached field's text, then refreshes the clear icon so it hides now
                // that the text is empty. Nothing happens before a field is attached.
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) obj;
                EditText editText = clearTextEndIconDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 1:
                ((ResendCountdownTimer) obj).toggle();
                return;
            case 2:
                PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) obj;
                TextView textView = passwordToggleDelegate.passwordField;
                if (textView != null) {
                    // The cursor position is saved first, so it can be put back after the
                    // transformation method is swapped.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.passwordField;
                    // With no password mask, the mask is applied; when masked, the mask is
                    // removed. Each click flips between the two.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleDelegate.passwordField.setTransformationMethod(null);
                    }
                    // A negative selection end means no selection, so no position is restored.
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.passwordField.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.refreshIconState();
                    return;
                }
                return;
            case 3:
                ((com.google.android.material.datepicker.l_2) obj).l();
                throw null;
            case 4:
                MyApp.currentActivity.finish();
                return;
            case 5:
                MyApp.currentActivity.finish();
                return;
            case 6:
                // Returns the flipper to its first child before loading starts again.
                SplashActivity splashActivity = (SplashActivity) obj;
                splashActivity.viewFlipper.setDisplayedChild(0);
                splashActivity.startLoading();
                return;
            case 7:
                DelayedClickListener delayedClickListener = (DelayedClickListener) obj;
                try {
                    // Exceptions from the cast or the dismissal are only printed. The reference is
                    // cleared only after a dismissal that did not throw.
                    Dialog dialog = (Dialog) delayedClickListener.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        delayedClickListener.dialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                BottomDialogHelper bottomDialogHelper = (BottomDialogHelper) obj;
                try {
                    // The text is checked after trimming, so a blank entry counts as empty and
                    // shows an error toast. A valid entry is sent untrimmed.
                    String iban = ((TextInputEditText) ((ActivityBinding) bottomDialogHelper.binding).inputField).getText().toString();
                    if (iban.trim().isEmpty()) {
                        MyApp.showErrorToast("\u0634\u0645\u0627\u0631\u0647 \u0634\u0628\u0627 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
                    } else {
                        // Sends the value through the API service with a ResponseCallback, then
                        // closes the dialog without waiting for the response.
                        new ApiClient().getService(true).addIBAN(iban).enqueue(new ResponseCallback(11));
                        try {
                            Dialog dialog = (Dialog) bottomDialogHelper.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared even if dismissing threw, unlike case 7.
                        bottomDialogHelper.dialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                ListenerRunner listenerRunner = (ListenerRunner) obj;
                try {
                    try {
                        Dialog dialog = (Dialog) listenerRunner.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The reference is dropped whether or not dismissal succeeded.
                    listenerRunner.dialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 10:
                ((Dialog) ((DelayedClickListener) obj).dialog).dismiss();
                return;
            case 11:
                ((Dialog) ((ListenerRunner) obj).dialog).dismiss();
                return;
            case 12:
                ActivityBinding activityBinding = (ActivityBinding) obj;
                try {
                    Dialog dialog = (Dialog) activityBinding.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reference is dropped after the dismissal attempt, whatever its result.
                activityBinding.dialog = null;
                return;
            case 13:
                AboutUsBinding aboutUsBinding = (AboutUsBinding) obj;
                try {
                    Dialog dialog = (Dialog) aboutUsBinding.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                aboutUsBinding.dialog = null;
                return;
            case 14:
                TripBillFragment tripBillFragment = (TripBillFragment) obj;
                // Flips the details section between shown and gone, and switches the toggle label
                // to match the new state.
                if (((LinearLayout) tripBillFragment.binding.llMoreDetails).getVisibility() == View.VISIBLE) {
                    ((AppCompatTextView) tripBillFragment.binding.txtTxtDetails)
                            .setText("\u0646\u0645\u0627\u06cc\u0634 \u062c\u0632\u06cc\u06cc\u0627\u062a");
                    ((LinearLayout) tripBillFragment.binding.llMoreDetails).setVisibility(View.GONE);
                } else {
                    ((AppCompatTextView) tripBillFragment.binding.txtTxtDetails)
                            .setText("\u0628\u0633\u062a\u0646 \u062c\u0632\u06cc\u06cc\u0627\u062a");
                    ((LinearLayout) tripBillFragment.binding.llMoreDetails).setVisibility(View.VISIBLE);
                }
                return;
            case 15:
                ((ContactsFragment) obj).getActivity().onBackPressed();
                return;
            case 16:
                ((EditProfileFragment) obj).getActivity().onBackPressed();
                return;
            case 17:
                MyApp.currentActivity.onBackPressed();
                return;
            case 18:
                InPersonFragment inPersonFragment = (InPersonFragment) obj;
                try {
                    // Failures from sending the request are printed and otherwise ignored.
                    inPersonFragment.sendRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 19:
                ((NewsFragment) obj).getActivity().onBackPressed();
                return;
            case 20:
                ((ReportSummaryFragment) obj).getActivity().onBackPressed();
                return;
            case 21:
                Fragment fragment = (FreeToastFragment) obj;
                // State is reset before navigating away. FragmentNavigator.with must run before
                // the shared instance is configured, and commit must come last.
                FreeToastFragment.resetState();
                FragmentNavigator.with(fragment.getActivity(), new AvailableTripsFragment());
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.addToBackStack = true;
                navigator.containerId = ViewIds.mainFrame;
                navigator.commit();
                return;
            case 22:
                AvailableTripsFragment availableTripsFragment = (AvailableTripsFragment) obj;
                // Shows loading, then starts a countdown over the fragment's timerDuration.
                availableTripsFragment.setLoading(true);
                new CodeCountdownTimer(availableTripsFragment, availableTripsFragment.timerDuration, 1).start();
                return;
            case 23:
                MyApp.currentActivity.onBackPressed();
                return;
            case 24:
                // With the hold-to-accept setting off, a tap accepts the trip directly. The
                // setting defaults to true.
                TripRequestFragment tripRequestFragment = (TripRequestFragment) obj;
                // When the setting is on, a trip is accepted by holding the button instead of tapping it.
                if (MyApp.appPreferences.preferences.getBoolean("key23", true)) {
                    MyApp.showToast("\u0628\u0631\u0627\u06cc \u0642\u0628\u0648\u0644 \u0633\u0641\u0631 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u062f\u06a9\u0645\u0647 \u0631\u0627 \u0646\u06af\u0647 \u062f\u0627\u0631\u06cc\u062f");
                } else {
                    tripRequestFragment.acceptTrip();
                }
                return;
            case 25:
                ((TripCloseHistoryFragment) obj).getActivity().onBackPressed();
                return;
            default:
                ((TripMapFragment) obj).getActivity().onBackPressed();
                return;
        }
    }
}
