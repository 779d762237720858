/*
 * A WebViewClient shared by two screens and selected by mode. With mode 0 the host is a
 * FeedbackFragment; with any other value it is a PerformanceFragment. Every link is loaded in the
 * same WebView. When a page finishes, the host's loader flipper moves to its second child.
 */
package app.screens;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public final class PageLoadClient extends WebViewClient {

    public final int mode;
    public final Fragment host;

    public PageLoadClient(Fragment host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    private void onPageLoadStart(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both branches do the same thing. Each loads the URL in place and returns true, which
        // tells the WebView the link is already handled.
        switch (mode) {
            case 0: {
                view.loadUrl(url);
                return true;
            }
            default: {
                view.loadUrl(url);
                return true;
            }
        }
    }

    private void onPageLoadEnd(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The cast must match the host's real type. The host's binding must also be non-null when
        // a page finishes, or this throws.
        switch (mode) {
            case 0: {
                ((FeedbackFragment) host).binding.vfLoader.setDisplayedChild(1);

                break;
            }
            default: {
                ((PerformanceFragment) host).binding.vfLoader.setDisplayedChild(1);

                break;
            }
        }
    }
}
