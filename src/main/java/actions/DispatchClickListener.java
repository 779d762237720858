package actions;

import android.view.View;

/**
 * Click on a row's link. Kind 6: the news item's link opens in the browser (or whatever app
 * handles it), as app.dialog.ActionClickListener kind 6 does it: started from the current
 * activity (a news row's views belong to the application context, which cannot start a screen).
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
            default:
                new app.dialog.ActionClickListener(kind, target).onClick(view);
                break;
        }
    }
}
