/*
 * Builds the about screen: it inflates a layout, checks that four child views exist, wraps them in
 * a binding, fills the two text views and wires the back button. The lookups run in a fixed nested
 * order, and `id` always holds the id of the view last looked up. So when any check fails, control
 * falls through to the end and throws an exception that names that view. On success the root
 * RelativeLayout held by the binding is returned for the fragment to display.
 */
package app.screens;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.common.AboutUsBinding;
import ir.welvotia.driver.R;
import app.taxi.util.ActionListener;
import app.ui.handlers.ActionClickListener;
import views.ViewFinder;

import ir.welvotia.driver.controller.MyApp;

public class AboutUsFragment extends Fragment {

    /**
     * Assigned only after every required child has been found in onCreateView, so it is null
     * before that and is never cleared in this class.
     */
    public AboutUsBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // With attachToRoot false, inflate returns the layout's own root rather than container;
        // that root is what gets cast to RelativeLayout below.
        View rootView = inflater.inflate(R.layout.fragment_aboutus, container, false);

        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = R.id.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChild(id, rootView);
        if (btnBack != null) {
            id = R.id.rlHeader;
            // The header is only checked for presence; it is not kept in the binding.
            if ((RelativeLayout) ViewFinder.findChild(id, rootView) != null) {
                id = R.id.txtAboutUs;
                AppCompatTextView txtAboutUs = (AppCompatTextView) ViewFinder.findChild(id, rootView);
                if (txtAboutUs != null) {
                    id = R.id.txtVersionCode;
                    AppCompatTextView txtVersionCode = (AppCompatTextView) ViewFinder.findChild(id, rootView);
                    if (txtVersionCode != null) {
                        // The root view is cast to RelativeLayout, so the layout's top element
                        // must be one or this line throws ClassCastException.
                        binding = new AboutUsBinding((RelativeLayout) rootView, btnBack, txtAboutUs, txtVersionCode);

                        // The text is two fixed escaped pieces with the app_name string resource
                        // inserted at two points, so changing that resource changes both places at
                        // once.
                        String aboutText = "\u0633\u0631\u0639\u062a\u060c \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u0648 \u0644\u0630\u062a \u06cc\u06a9 \u0633\u0641\u0631 \u062f\u0631\u0648\u0646 \u0634\u0647\u0631\u06cc \u0631\u0627 \u0628\u0627 \u0645\u0627 \u062a\u062c\u0631\u0628\u0647 \u06a9\u0646\u06cc\u062f. \u062f\u0631  "
                                + MyApp.appContext.getString(R.string.app_name)
                                + " \u0628\u0627 \u0686\u0646\u062f \u06a9\u0644\u06cc\u06a9 \u0646\u0632\u062f\u06cc\u06a9\u062a\u0631\u06cc\u0646 \u062a\u0627\u06a9\u0633\u06cc \u0628\u0647 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u0645\u0633\u06cc\u0631 \u0648 \u0642\u06cc\u0645\u062a \u0633\u0641\u0631 \u0631\u0627 \u0622\u0646\u0644\u0627\u06cc\u0646 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0628\u0627 \u0627\u06cc\u0646 \u0631\u0648\u0634 \u0639\u0644\u0627\u0648\u0647 \u0628\u0631 \u0633\u0627\u062f\u06af\u06cc \u0648 \u0633\u0647\u0648\u0644\u062a \u06af\u0631\u0641\u062a\u0646 \u062a\u0627\u06a9\u0633\u06cc \u0627\u0632 \u062e\u062f\u0645\u0627\u062a \u0648 \u062a\u062e\u0641\u06cc\u0641 \u0647\u0627\u06cc \u0648\u06cc\u0698\u0647 \u0645\u0627 \u0628\u0647\u0631\u0645\u0646\u062f \u0634\u0648\u06cc\u062f. \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646  "
                                + MyApp.appContext.getString(R.string.app_name)
                                + " \u0628\u0647 \u0639\u0646\u0648\u0627\u0646 \u067e\u0644\u06cc \u0645\u06cc\u0627\u0646 \u0645\u0627 \u0648 \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f \u0628\u0627 \u0627\u0631\u0633\u0627\u0644 \u0646\u0638\u0631\u0627\u062a \u062e\u0648\u06cc\u0634 \u0645\u0627 \u0631\u0627 \u062f\u0631 \u0627\u0631\u0627\u0626\u0647 \u062e\u062f\u0645\u0627\u062a \u0628\u0647\u062a\u0631 \u06cc\u0627\u0631\u06cc \u0631\u0633\u0627\u0646\u06cc\u062f. ";
                        ((AppCompatTextView) binding.txtAboutUs).setText(aboutText);

                        // The payload of an ActionListener built with the current activity and
                        // code 7 is cast to PackageInfo; if the payload is any other type this
                        // throws ClassCastException, and a null payload throws
                        // NullPointerException.
                        String versionName = ((PackageInfo) new ActionListener(MyApp.currentActivity, 7).payload).versionName;
                        ((AppCompatTextView) binding.txtVersionCode).setText(versionName);

                        ((AppCompatImageView) binding.btnBack).setOnClickListener(new ActionClickListener(2));

                        // The returned view is the same root that was inflated above, reached
                        // through the binding.
                        return (RelativeLayout) binding.root;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if txtAboutUs is absent, `id`
        // still equals R.id.txtAboutUs, and the message is "Missing required view with ID: "
        // followed by that resource's full name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
