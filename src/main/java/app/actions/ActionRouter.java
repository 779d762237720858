package app.actions;

import android.view.View;

import app.dialog.ActionClickListener;

/*
 * Register buttons of the edit-mobile (kind 8) and fake-GPS (kind 9) screens. Their actions are
 * kinds 8 and 9 of app.dialog.ActionClickListener, which this forwards the click to.
 */
public final class ActionRouter implements View.OnClickListener {
    public final ActionClickListener action;

    public ActionRouter(int kind, Object target) {
        this.action = new ActionClickListener(kind, target);
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
    }
}
