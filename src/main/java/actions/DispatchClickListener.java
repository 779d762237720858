package actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.welvotia.driver.model.News;

/**
 * Click on a row's link. Kind 6: the news item's link opens in the browser (or whatever app
 * handles it); with no such app the click is only logged.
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
                try {
                    String link = ((News) target).getLink();
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
