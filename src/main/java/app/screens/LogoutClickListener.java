/*
 * Click handler for the account screen: BACK calls the hosting activity's onBackPressed, and any
 * other action opens a confirmation dialog built with code 3. That dialog's positive button
 * carries a CallbackDispatcher with code 21 and the fragment, while its negative button is given a
 * null listener.
 */
package app.screens;

import android.view.View;

import app.dialogs.AlertDialogBuilder;
import app.ui.CallbackDispatcher;

import ir.welvotia.driver.controller.MyApp;

public final class LogoutClickListener implements View.OnClickListener {

    static final int BACK = 0;
    static final int LOGOUT = 1;
    public final AccountFragment fragment;
    public final int action;

    public LogoutClickListener(AccountFragment fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case BACK:
                // Requires the fragment to be attached, because getActivity returns null
                // otherwise.
                fragment.getActivity().onBackPressed();
                break;
            default:
                // The dialog is built on MyApp.currentActivity rather than on the fragment's own
                // activity.
                AlertDialogBuilder dialog = new AlertDialogBuilder(MyApp.currentActivity, 3);
                dialog.setMessage("\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f");
                dialog.setTitle("\u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0633\u0627\u0628");
                // The fragment is handed to the dispatcher so the action for code 21 can reach it
                // when the user confirms.
                dialog.setPositiveButton("\u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0633\u0627\u0628", new CallbackDispatcher(21, fragment));
                dialog.setNegativeButton("\u062e\u06cc\u0631", null);
                dialog.show();
                break;
        }
    }
}
