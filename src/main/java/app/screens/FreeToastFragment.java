/*
 * Shows a short floating notice about a free trip, or sends a "newTrip" broadcast instead.
 * showToast calls FragmentNavigator.get with a new AvailableTripsFragment, sets mainFrame, and
 * checks whether the navigator's fragment is visible. If it is, the broadcast goes out. If not, a
 * new FreeToastFragment carrying the message under "msg" is shown in toastFrame with
 * addToBackStack off. hideToast removes the fragment from toastFrame, and onCreateView posts a
 * ToastDismissRunnable for 5000 ms later. Every navigator call is wrapped so that exceptions are
 * printed rather than thrown.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.helper.FragmentNavigator;
import holders.LayoutBinding;
import textinput.ClickListener;
import textinput.TouchListener;
import res.R.LayoutIds;
import res.R.ViewIds;
import tasks.ToastDismissRunnable;

import ir.welvotia.driver.controller.MyApp;

public class FreeToastFragment extends Fragment {
    public float dX0;
    // where the drag of the toast card started (textinput.TouchListener kind 1)
    public float dragOffset;
    /**
     * Set to null in onDetach, so anything that reads it after the fragment is detached sees null.
     */
    public LayoutBinding binding;
    /**
     * Static and callable from anywhere, but it relies on MyApp.activity and MyApp.context being
     * set. A failure at any step is printed and the message is dropped.
     */
    public static void showToast(String msg) {
        try {
            FragmentNavigator.get(MyApp.activity, new AvailableTripsFragment());
            FragmentNavigator navigator = FragmentNavigator.instance;
            navigator.frameId = ViewIds.mainFrame;
            Fragment current = (Fragment) navigator.fragment;
            // while the available trips list is visible it is refreshed instead of showing a toast
            if (current != null && current.isVisible()) {
                // "newTrip" is the action AvailableTripsFragment registers its receiver for in
                // onResume.
                Intent intent = new Intent("newTrip");
                LocalBroadcastManager.getInstance(MyApp.context).sendBroadcast(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("msg", msg);
                // The arguments are attached only when the navigator holds a fragment.
                // onCreateView later reads "msg" from them.
                FragmentNavigator.create(MyApp.activity, new FreeToastFragment());
                Fragment toast = (Fragment) FragmentNavigator.instance.fragment;
                if (toast != null) {
                    toast.setArguments(bundle);
                }
                navigator = FragmentNavigator.instance;
                // The navigator is set to skip the back stack and target toastFrame before show is
                // called.
                navigator.addToBackStack = false;
                navigator.frameId = ViewIds.toastFrame;
                navigator.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Takes the toast away before the free-trip list opens (textinput.ClickListener 21). */
    public static void resetState() {
        hideToast();
    }

    /**
     * Uses the same toastFrame as showToast. Any exception is printed and swallowed, so calling
     * this again does not throw.
     */
    public static void hideToast() {
        try {
            FragmentNavigator.get(MyApp.activity, new FreeToastFragment());
            FragmentNavigator.instance.frameId = ViewIds.toastFrame;
            FragmentNavigator.remove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        binding = null;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(LayoutIds.fragment_free_toast, container, false);
        // Same lookup chain as the trip screens: id holds the view last tried, so the throw names
        // the missing one.
        int id = ViewIds.getService;
        AppCompatButton btnGetService = (AppCompatButton) a5.a_2.g(id, view);
        if (btnGetService != null) {
            id = ViewIds.toast_layout_root;
            CardView toastLayoutRoot = (CardView) a5.a_2.g(id, view);
            if (toastLayoutRoot != null) {
                id = ViewIds.toast_mover;
                ImageView toastMover = (ImageView) a5.a_2.g(id, view);
                if (toastMover != null) {
                    id = ViewIds.txtMessage;
                    AppCompatTextView txtMessage = (AppCompatTextView) a5.a_2.g(id, view);
                    if (txtMessage != null) {
                        binding = new LayoutBinding((RelativeLayout) view, btnGetService, toastLayoutRoot, toastMover, txtMessage, 8);
                        ((AppCompatTextView) binding.fourth).setText(getArguments().getString("msg"));
                        // Posts the runnable on MyApp.handler to run 5000 ms (five seconds) after
                        // the view is built, and it is given this fragment.
                        MyApp.handler.postDelayed(new ToastDismissRunnable(16, FreeToastFragment.this), 5000);
                        ((AppCompatButton) binding.first).setOnClickListener(new ClickListener(21, FreeToastFragment.this));
                        ((ImageView) binding.third).setOnTouchListener(new TouchListener(1, this));
                        return (RelativeLayout) binding.root;
                    }
                }
            }
        }
        // a required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the width of the default display in pixels, read through MyApp.activity, so that
     * activity must be set.
     */
    public static int getScreenWidth() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        MyApp.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

}
