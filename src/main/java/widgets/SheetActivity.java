package widgets;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * A bottom-sheet dialog as its inset handling (app.socket.SocketManager default kind) sees it:
 * the sheet container (`context`), its behavior and the current inset listener.
 * callbacksOf gives a behavior's callback list as that code edits it: adding or removing goes to
 * the behavior (which itself never adds a callback twice).
 */
public class SheetActivity extends BottomSheetDialog {

    public View context;
    public BottomSheetBehavior behavior;
    public BottomSheetInsetsListener insetsListener;

    public SheetActivity(Context ctx, View container) {
        super(ctx);
        this.context = container;
        this.behavior = getBehavior();
    }

    public static ArrayList callbacksOf(BottomSheetBehavior behavior) {
        return new CallbackList(behavior);
    }

    /** Adds and removes callbacks on a behavior through the list calls. */
    public static class CallbackList extends ArrayList<BottomSheetBehavior.BottomSheetCallback> {
        public final BottomSheetBehavior behavior;

        public CallbackList(BottomSheetBehavior behavior) {
            this.behavior = behavior;
        }

        @Override
        public boolean contains(Object o) {
            // the behavior skips a callback it already has, so adding is always safe
            return false;
        }

        @Override
        public boolean add(BottomSheetBehavior.BottomSheetCallback callback) {
            behavior.addBottomSheetCallback(callback);
            return true;
        }

        @Override
        public boolean remove(Object callback) {
            behavior.removeBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback) callback);
            return true;
        }
    }
}
