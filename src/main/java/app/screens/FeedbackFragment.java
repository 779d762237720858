/*
 * Shows a web page in a WebView, with a loader flipper in front of it. onCreateView checks the
 * views, turns on scripting, storage and cookies, shows the loader page and enqueues a feedback
 * request. The reply goes to a CallbackDispatcher holding this fragment. PageLoadClient in mode 0
 * switches the loader to its second child when a page finishes loading.
 */
package app.screens;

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

import api.ApiClient;
import app.binding.FeedbackBinding;
import ir.welvotia.driver.R;
import app.ui.CallbackDispatcher;
import app.ui.handlers.ActionClickListener;
import app.util.ViewLookup;

import ir.welvotia.driver.controller.MyApp;

public class FeedbackFragment extends Fragment {

    public FeedbackBinding binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int id = R.id.btnBack;
        AppCompatImageView backButton = (AppCompatImageView) ViewLookup.find(id, view);
        if (backButton != null) {
            id = R.id.rlHeader;
            if ((RelativeLayout) ViewLookup.find(id, view) != null) {
                id = R.id.vfLoader;
                ViewFlipper loaderFlipper = (ViewFlipper) ViewLookup.find(id, view);
                if (loaderFlipper != null) {
                    id = R.id.webView;
                    WebView webView = (WebView) ViewLookup.find(id, view);
                    if (webView != null) {
                        // Four arguments. rlHeader is only checked for presence and is not kept.
                        binding = new FeedbackBinding((RelativeLayout) view, backButton, loaderFlipper, webView);

                        WebSettings settings = webView.getSettings();

                        // All settings are applied before any page is loaded into the view, so the
                        // first page already runs with scripting and storage enabled.
                        settings.setJavaScriptEnabled(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        settings.setLightTouchEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setDatabaseEnabled(true);

                        // getDir creates the private directory "database" if it is missing; 0 is
                        // MODE_PRIVATE. Geolocation data goes to the app's files directory.
                        settings.setDatabasePath(MyApp.instance.getDir("database", 0).getPath());
                        settings.setGeolocationDatabasePath(MyApp.instance.getFilesDir().getPath());

                        CookieManager.getInstance().setAcceptCookie(true);
                        // Third-party cookies are enabled separately for each WebView, so this
                        // call needs the specific view.
                        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

                        binding.btnBack.setOnClickListener(new ActionClickListener(11));

                        // Mode 0 makes PageLoadClient cast its host to FeedbackFragment.
                        binding.webView
                                .setWebViewClient(new PageLoadClient(this, 0));

                        // The loader is shown before the request is enqueued, so it stays visible
                        // until PageLoadClient moves to child 1.
                        binding.vfLoader.setDisplayedChild(0);
                        // enqueue returns at once. The reply reaches the dispatcher later,
                        // possibly after this view is gone.
                        new ApiClient().getService(true)
                                .getFeedback().enqueue(new CallbackDispatcher(27, this));

                        return binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
