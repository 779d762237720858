/*
 * Holds either a bottom- or side-sheet behavior plus the runnable to post for it (kind 0 or 1), or
 * serves as a builder (kind 2) whose build creates a kind 3 instance. postSettle records the
 * requested state and posts the runnable on the sheet view's next animation frame, with scheduled
 * keeping at most one post outstanding.
 */
package app.dialog;

import anim.AnimRunnable;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.signin.ExecuteParams;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import tasks.ToastDismissRunnable;

import task.ExecuteTask;

import util.FragmentUtils;


public final class SheetAnimator {

    /**
     * In a built instance this is true only when callbacks were supplied and before was requested.
     */
    public boolean scheduled;
    public int state;
    public final int kind;
    public Object owner;
    public Object callback;

    public SheetAnimator() {
        this.kind = 2;
    }

    /**
     * Passes the non-null check on callback, with its message, to FragmentUtils.require. It then
     * builds an instance whose owner is this builder and whose callbacks are the owner array.
     */
    public SheetAnimator build() {
        FragmentUtils.require("execute parameter required", (ExecuteParams) this.callback != null);
        return new SheetAnimator(this, (ExecuteTask[]) this.owner, this.scheduled, this.state);
    }

    /**
     * Any kind other than 0 takes the side-sheet branch, so a kind 2 or 3 instance fails its cast.
     * When the referenced view is gone, nothing changes, not even state.
     */
    public void postSettle(int i) {
        switch (this.kind) {
            case 0:
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.owner;
                Reference reference = SheetViews.viewRef(behavior);
                if (reference != null && reference.get() != null) {
                    // state is updated even when a post is already pending, so later calls
                    // overwrite the requested value.
                    this.state = i;
                    // only one settle runnable is posted at a time
                    if (!this.scheduled) {
                        View view = (View) reference.get();
                        view.postOnAnimation((AnimRunnable) this.callback);
                        this.scheduled = true;
                    }
                }
                break;
            default:
                SideSheetBehavior behavior2 = (SideSheetBehavior) this.owner;
                Reference reference2 = SheetViews.viewRef(behavior2);
                if (reference2 != null && reference2.get() != null) {
                    this.state = i;
                    if (!this.scheduled) {
                        View view = (View) reference2.get();
                        view.postOnAnimation((ToastDismissRunnable) this.callback);
                        this.scheduled = true;
                    }
                }
                break;
        }
    }

    public SheetAnimator(SheetAnimator builder, ExecuteTask[] callbacks, boolean before, int id) {
        this.kind = 3;
        this.owner = builder;
        this.callback = callbacks;
        // Example: with callbacks null and before true, the result is false.
        this.scheduled = (callbacks != null) && before;
        this.state = id;
    }

    public SheetAnimator(SideSheetBehavior owner) {
        this.kind = 1;
        this.owner = owner;
        this.callback = new ToastDismissRunnable(3, this);
    }

    public SheetAnimator(BottomSheetBehavior owner) {
        this.kind = 0;
        this.owner = owner;
        this.callback = new AnimRunnable(6, this);
    }
}
