/*
 * Runnable that shows a toast with a custom layout, using the message and duration it was built
 * with. style 0 uses the normal layout at the top, style 1 the error layout at the bottom, and any
 * other value the error layout at the top. The no-argument constructor gives style 2 with a fixed
 * message and duration 0. Each run inflates a new view from the app context and creates a new
 * Toast for it.
 */
package app.support;

import res.R.LayoutIds;
import res.R.ViewIds;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.welvotia.driver.controller.MyApp;

public final class ToastRunnable implements Runnable {
    public final int style;
    public final String message;
    public final int duration;

    public ToastRunnable() {
        this.style = 2;
        this.message = "لطفا چند لحظه فشار دهید و نگه دارید";
        // Duration 0 is Toast.LENGTH_SHORT.
        this.duration = 0;
    }

    /**
     * Duration defaults to 0, which is Toast.LENGTH_SHORT.
     */
    public ToastRunnable(String message, int style) {
        this.style = style;
        this.message = message;
        this.duration = 0;
    }

    /**
     * Style 0 is the normal toast at the top, 1 the error toast at the bottom; duration is
     * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public ToastRunnable(String message, int style, int duration) {
        this.style = style;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        switch (this.style) {
            case 0:
                // The view is inflated with no parent, and its text view gets the message before
                // the toast takes the view.
                View toast = LayoutInflater.from(MyApp.context).inflate(LayoutIds.toast, null, false);

                ((TextView)toast.findViewById(ViewIds.text)).setText(this.message);
                Toast toast1 = new Toast(MyApp.context);
                toast1.setGravity(Gravity.TOP, 0, 0);
                toast1.setDuration(this.duration);
                toast1.setView(toast);
                toast1.show();
                toast1.show();
                return;
            case 1:
                View toast2 = LayoutInflater.from(MyApp.context).inflate(LayoutIds.toast_error, null, false);

                ((TextView)toast2.findViewById(ViewIds.text)).setText(this.message);
                Toast toast3 = new Toast(MyApp.context);
                toast3.setGravity(Gravity.BOTTOM, 0, 0);
                toast3.setDuration(this.duration);
                toast3.setView(toast2);
                toast3.show();
                toast3.show();
                return;
            default:
                // Any style other than 0 and 1, including the 2 set by the no-argument
                // constructor, uses the error layout at the top.
                View toast4 = LayoutInflater.from(MyApp.context).inflate(LayoutIds.toast_error, null, false);

                ((TextView)toast4.findViewById(ViewIds.text)).setText(this.message);
                Toast toast5 = new Toast(MyApp.context);
                toast5.setGravity(Gravity.TOP, 0, 0);
                toast5.setDuration(this.duration);
                toast5.setView(toast4);
                toast5.show();
                toast5.show();
        }
    }
}
