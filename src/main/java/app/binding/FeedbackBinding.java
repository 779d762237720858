package app.binding;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;

/*
 * Views of the two web-page screens, fragment_feedback (FeedbackFragment) and fragment_performance
 * (PerformanceFragment): back button, the loader flipper (child 0 loading, 1 the page) and the
 * WebView. The performance screen reads the flipper as loader, so both names hold it.
 */
public final class FeedbackBinding {

    public final RelativeLayout root;
    public final AppCompatImageView btnBack;
    public final ViewFlipper vfLoader;
    public final ViewFlipper loader;
    public final WebView webView;

    public FeedbackBinding(RelativeLayout root, AppCompatImageView btnBack, ViewFlipper vfLoader, WebView webView) {
        this.root = root;
        this.btnBack = btnBack;
        this.vfLoader = vfLoader;
        this.loader = vfLoader;
        this.webView = webView;
    }
}
