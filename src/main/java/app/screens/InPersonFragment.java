/*
 * Shows the in-person trip form and sends it. onCreateView checks that each required view exists,
 * builds the binding and attaches listeners. Leaving the mobile field starts a customer lookup
 * that stores an InPerson on the fragment. submit, also reached through sendRequest, validates the
 * text fields, copies them onto that stored InPerson and sends it.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import textinput.ClickListener;
import app.binding.EditProfileBinding;
import app.dialogs.LoadingDialog;
import app.helper.AppUtils;
import api.ApiClient;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.handlers.ActionClickListener;
import views.ViewFinder;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.InPerson;

public class InPersonFragment extends Fragment {

    public EditProfileBinding binding;
    /**
     * Set only by a successful mobile lookup in InPersonCallback; submit edits and sends this
     * object instead of building a new one.
     */
    public InPerson inPerson;

    public final void sendRequest() {
        submit();
    }

    public final void submit() {
        // The code and mobile are reduced with digitsOf before use; the address and name texts are
        // taken as typed.
        String ostCode = AppUtils.digitsOf(((AppCompatEditText) binding.edtOstCode).getText().toString());
        String originAddress = ((AppCompatEditText) binding.edtOriginAddress).getText().toString();
        String destAddress = ((AppCompatEditText) binding.edtDestAddress).getText().toString();
        String custName = ((AppCompatEditText) binding.edtCustName).getText().toString();
        String mobile = AppUtils.digitsOf(((AppCompatEditText) binding.edtMobile).getText().toString());
        // The checkbox is sent as an int: 1 when checked, 0 otherwise.
        int freeRoute = ((AppCompatCheckBox) binding.chbFreeRoute).isChecked() ? 1 : 0;

        // Checks run in this order and only the first empty field gets a message. trim makes a
        // field of only spaces count as empty. Destination and code may be empty.
        if (mobile.trim().isEmpty())
            MyApp.showMessage("تلفن وارد نشده است");
        else if (custName.trim().isEmpty())
            MyApp.showMessage("نام وارد نشده است");
        else if (originAddress.trim().isEmpty())
            MyApp.showMessage("مبدا وارد نشده است");
        else {
            // The form values overwrite the looked-up object's fields, so any field the form does
            // not set keeps the value from the lookup.
            inPerson.setDestAddress(destAddress);
            inPerson.setOriginAddress(originAddress);
            // The validation above does not check this value: an empty code is not parsed and
            // leaves the looked-up one, and an overlong code makes parseInt throw.
            if (!ostCode.isEmpty())
                inPerson.setStCode(Integer.parseInt(ostCode));
            inPerson.setCustName(custName);
            inPerson.setMobile(mobile);
            inPerson.setIsFreeRoute(freeRoute);

            // InPersonCallback mode 1 dismisses this dialog whether the request succeeds or fails.
            LoadingDialog.show();
            new ApiClient().createService(true).insertInPersonTrip(inPerson).enqueue(new InPersonCallback(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Passing false keeps the view out of the container, which is used only for layout
        // parameters.
        View inflate = inflater.inflate(LayoutIds.fragment_in_person, container, false);
        // id always holds the last id looked up. When a lookup returns null, the throw names that
        // view, e.g. ViewIds.edtMobile if the mobile field is missing.
        int id;
        AppCompatButton btnAccept = (AppCompatButton) ViewFinder.findChildViewById(id = ViewIds.btnAccept, inflate);
        if (btnAccept != null) {
            AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChildViewById(id = ViewIds.btnBack, inflate);
            if (btnBack != null) {
                AppCompatCheckBox chbFreeRoute = (AppCompatCheckBox) ViewFinder.findChildViewById(id = ViewIds.chbFreeRoute, inflate);
                if (chbFreeRoute != null) {
                    AppCompatEditText edtCustName = (AppCompatEditText) ViewFinder.findChildViewById(id = ViewIds.edtCustName, inflate);
                    if (edtCustName != null) {
                        AppCompatEditText edtDestAddress = (AppCompatEditText) ViewFinder.findChildViewById(id = ViewIds.edtDestAddress, inflate);
                        if (edtDestAddress != null) {
                            AppCompatEditText edtMobile = (AppCompatEditText) ViewFinder.findChildViewById(id = ViewIds.edtMobile, inflate);
                            if (edtMobile != null) {
                                AppCompatEditText edtOriginAddress = (AppCompatEditText) ViewFinder.findChildViewById(id = ViewIds.edtOriginAddress, inflate);
                                if (edtOriginAddress != null) {
                                    AppCompatEditText edtOstCode = (AppCompatEditText) ViewFinder.findChildViewById(id = ViewIds.edtOstCode, inflate);
                                    if (edtOstCode != null) {
                                        // The header must exist but is not passed into the
                                        // binding.
                                        if ((RelativeLayout) ViewFinder.findChildViewById(id = ViewIds.rlHeader, inflate) != null) {
                                            // The inflated root must be a RelativeLayout, since it
                                            // is cast for the binding and returned as
                                            // binding.root.
                                            binding = new EditProfileBinding((RelativeLayout) inflate, btnAccept, btnBack, chbFreeRoute, edtCustName, edtDestAddress, edtMobile, edtOriginAddress, edtOstCode);
                                            edtMobile.setOnFocusChangeListener(new InPersonFocusListener(this));
                                            ((AppCompatImageView) binding.btnBack).setOnClickListener(new ActionClickListener(12));
                                            ((AppCompatButton) binding.btnAccept).setOnClickListener(new ClickListener(18, this));
                                            return (RelativeLayout) binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null, and id then holds that view's id.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
    }
}
