/*
 * Builds a screen that shows web content in an embedded WebView. onCreateView inflates the layout
 * and checks that the back button, header, loader flipper and web view all exist. It wraps the
 * found views in a binding, configures the web view and its cookies, and then queues an
 * authenticated request. The page-load client and the request callback are both handed this
 * fragment, and the views are reachable from it through the public binding field.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.binding.FeedbackBinding;
import views.ViewFinder;
import api.ApiClient;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.handlers.ActionClickListener;
import ir.welvotia.driver.controller.MyApp;

public class PerformanceFragment extends Fragment {

    /**
     * Set in onCreateView only after every required view is found; if any is missing the method
     * throws and this stays unassigned.
     */
    public FeedbackBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutIds.fragment_performance, container, false);

        // missingId always holds the id being looked up, so the error below can name the missing view
        int missingId = ViewIds.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.find(missingId, view);
        // Each lookup is nested in the previous one, so the first missing view ends the chain and
        // control falls through to the throw with missingId naming it; the header is only checked
        // for presence and is not kept.
        if (btnBack != null) {
            missingId = ViewIds.rlHeader;
            if ((RelativeLayout) ViewFinder.find(missingId, view) != null) {
                missingId = ViewIds.vfLoader;
                ViewFlipper loader = (ViewFlipper) ViewFinder.find(missingId, view);
                if (loader != null) {
                    missingId = ViewIds.webView;
                    WebView webView = (WebView) ViewFinder.find(missingId, view);
                    if (webView != null) {
                        // The inflated root is cast to RelativeLayout, so the layout's root
                        // element must be one.
                        binding = new FeedbackBinding((RelativeLayout) view, btnBack, loader, webView);

                        {
                            WebSettings settings = binding.webView.getSettings();
                            // Scripts, DOM storage and web databases are enabled, and the database
                            // path points at a private app directory taken from the application
                            // context.
                            settings.setJavaScriptEnabled(true);
                            settings.setJavaScriptCanOpenWindowsAutomatically(true);
                            settings.setLightTouchEnabled(true);
                            settings.setDomStorageEnabled(true);
                            settings.setDatabaseEnabled(true);
                            settings.setDatabasePath(MyApp.context.getDir("database", Context.MODE_PRIVATE).getPath());
                            settings.setGeolocationDatabasePath(MyApp.context.getFilesDir().getPath());

                            // setAcceptCookie acts on the app-wide CookieManager, so it affects
                            // every WebView in the process, while third-party cookies are enabled
                            // only for this web view.
                            CookieManager.getInstance().setAcceptCookie(true);
                            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
                        }

                        binding.btnBack.setOnClickListener(new ActionClickListener(14));

                        binding.webView.setWebViewClient(new PageLoadClient(this, 1));
                        // The flipper's first child is shown before the request is queued, so it
                        // is what appears while the response is pending.
                        binding.loader.setDisplayedChild(0);

                        // The request is only queued here and finishes later; code 0 tells the
                        // shared TripListCallback class which screen it serves, and
                        // ReportSummaryFragment uses the same class with code 1.
                        new ApiClient()
                                .authenticated(true)
                                .getPerformance()
                                .enqueue(new TripListCallback(0, PerformanceFragment.this));

                        return binding.root;
                    }
                }
            }
        }
        // getResourceName turns the numeric id back into its resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
