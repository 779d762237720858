package listeners;

import android.view.View;

/**
 * Click on a list row that opens what the row stands for: kind 5 a support contact (dial, confirm
 * a request, or open its link) and kind 7 an address (navigation), both as
 * app.dialog.ActionClickListener does for those kinds; kind 15 the current-trip card of the home
 * pager, which opens the current trips screen (app.ui.ActionClickListener 13).
 */
public class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ItemClickListener(int kind) {
        this(kind, null);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15:
                new app.ui.ActionClickListener(13).onClick(view);
                return;
            default:
                new app.dialog.ActionClickListener(kind, target).onClick(view);
        }
    }
}
