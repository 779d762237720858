/*
 * Views of the about-us screen (root, btnBack, txtAboutUs, txtVersionCode), of the trip price
 * editor built by inflate() (root, input, label, button), and the state of the trip-cancel dialog
 * (dialog, reasons, holder = its views, adapter), whose close button dismisses `dialog` through
 * textinput.ClickListener.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ir.welvotia.driver.R;

public final class AboutUsBinding {
    public Object root;
    public Object btnBack;
    public Object txtAboutUs;
    public Object txtVersionCode;

    public Object input;
    public Object label;
    public Object button;

    public Object dialog;
    public Object reasons;
    public Object holder;
    public Object adapter;

    public AboutUsBinding() {
    }

    public AboutUsBinding(RelativeLayout root, View btnBack, View txtAboutUs, View txtVersionCode) {
        this.root = root;
        this.btnBack = btnBack;
        this.txtAboutUs = txtAboutUs;
        this.txtVersionCode = txtVersionCode;
    }

    /** Inflates the trip price editor (dialog_review_price). */
    public static AboutUsBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_review_price, null, false);
        AboutUsBinding binding = new AboutUsBinding();
        binding.root = (RelativeLayout) view;
        binding.input = view.findViewById(R.id.edtPrice);
        binding.label = view.findViewById(R.id.txtCurrencyUnit);
        binding.button = view.findViewById(R.id.btnAcceptPrice);
        return binding;
    }
}
