/*
 * Inflates the login layout, checks that each required view exists, wraps them in a
 * FragmentLoginBinding and wires the rules checkbox, rules link and accept button to their
 * listeners. Views are looked up one after another, and the first missing one aborts view creation
 * with an exception naming its resource. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import views.ViewFinder;
import ir.welvotia.driver.R;
import app.ui.ActionClickListener;
import app.ui.CallbackDispatcher;

public class LoginFragment extends Fragment {

    public FragmentLoginBinding binding;

    /**
     * One dispatcher per fragment instance, built with this fragment as its target.
     */
    public final CallbackDispatcher actionDispatcher = new CallbackDispatcher(29, this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // id always holds the ID of the view being checked, so when a lookup returns null the
        // exception after the nested checks names that view; for example, a missing checkbox
        // leaves id at R.id.chbRules.
        int id = R.id.btnAccept;
        AppCompatButton btnAccept = (AppCompatButton) ViewFinder.find(id, view);
        if (btnAccept != null) {
            id = R.id.chbRules;
            CompoundButton chbRules = (AppCompatCheckBox) ViewFinder.find(id, view);
            if (chbRules != null) {
                id = R.id.edtNationalCode;
                TextInputEditText edtNationalCode = (TextInputEditText) ViewFinder.find(id, view);
                if (edtNationalCode != null) {
                    id = R.id.llHeader;
                    // The header is only checked for presence and is not kept in the binding.
                    if ((LinearLayout) ViewFinder.find(id, view) != null) {
                        id = R.id.txtRulesLink;
                        AppCompatTextView txtRulesLink = (AppCompatTextView) ViewFinder.find(id, view);
                        if (txtRulesLink != null) {
                            binding = new FragmentLoginBinding((RelativeLayout) view, btnAccept, chbRules, edtNationalCode, txtRulesLink, 9);
                            // The checkbox and button listeners receive this fragment, while the
                            // link listener gets only its action code.
                            chbRules.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
                            ((AppCompatTextView) binding.txtRulesLink).setOnClickListener(new ActionClickListener(12));
                            ((AppCompatButton) binding.btnAccept).setOnClickListener(new app.dialog.ActionClickListener(12, this));
                            return (RelativeLayout) binding.root;
                        }
                    }
                }
            }
        }
        // One of the required views is missing from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
 		super.onDestroyView();
        // Clearing the binding stops the fragment from holding the destroyed views; any code
        // reading binding after this point finds null.
        binding = null;
    }
}
