/*
 * Builds the account screen: it inflates the layout, checks for sixteen required children in a
 * fixed nested order and throws an exception that names the first missing one. Fourteen of the
 * children go into an AccountBinding. The card, image and header are only checked for presence.
 * The driver's details are read from MyApp.prefs: a driver code plus decrypted strings under
 * numbered keys, each defaulting to an empty string. Six menu rows get ActionClickListener codes 4
 * to 9. The back button and the exit row both get a LogoutClickListener bound to this fragment,
 * with BACK and LOGOUT as actions.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.databinding.AccountBinding;
import ir.welvotia.driver.R;
import app.ui.handlers.ActionClickListener;
import views.ViewFinder;

import ir.welvotia.driver.controller.MyApp;

public class AccountFragment extends Fragment {

    /**
     * Set only once every lookup in onCreateView succeeds; nothing in this class clears it.
     */
    public AccountBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false, so the returned view is the layout's own root, which is later
        // cast to RelativeLayout.
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);

        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = R.id.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChild(id, rootView);
        if (btnBack != null) {
            id = R.id.cardImageProfile;
            // The profile card is required to exist but is not stored in the binding.
            if ((CardView) ViewFinder.findChild(id, rootView) != null) {
                id = R.id.imgProfile;
                // The profile image is likewise checked for presence only; nothing here loads an
                // image into it.
                if ((AppCompatImageView) ViewFinder.findChild(id, rootView) != null) {
                    id = R.id.llAboutUs;
                    LinearLayout llAboutUs = (LinearLayout) ViewFinder.findChild(id, rootView);
                    if (llAboutUs != null) {
                        id = R.id.llAccessibility;
                        LinearLayout llAccessibility = (LinearLayout) ViewFinder.findChild(id, rootView);
                        if (llAccessibility != null) {
                            id = R.id.llContactUs;
                            LinearLayout llContactUs = (LinearLayout) ViewFinder.findChild(id, rootView);
                            if (llContactUs != null) {
                                id = R.id.llEditProfile;
                                LinearLayout llEditProfile = (LinearLayout) ViewFinder.findChild(id, rootView);
                                if (llEditProfile != null) {
                                    id = R.id.llExitApp;
                                    LinearLayout llExitApp = (LinearLayout) ViewFinder.findChild(id, rootView);
                                    if (llExitApp != null) {
                                        id = R.id.llMessage;
                                        LinearLayout llMessage = (LinearLayout) ViewFinder.findChild(id, rootView);
                                        if (llMessage != null) {
                                            id = R.id.llSettings;
                                            LinearLayout llSettings = (LinearLayout) ViewFinder.findChild(id, rootView);
                                            if (llSettings != null) {
                                                id = R.id.rlHeader;
                                                // The header is checked for presence only and is not
                                                // passed to the binding.
                                                if ((RelativeLayout) ViewFinder.findChild(id, rootView) != null) {
                                                    id = R.id.txtCarTypeColor;
                                                    // Each text field below is fetched into a local
                                                    // variable so it can be passed to the binding
                                                    // constructor in one call.
                                                    AppCompatTextView txtCarTypeColor =
                                                            (AppCompatTextView) ViewFinder.findChild(id, rootView);
                                                    if (txtCarTypeColor != null) {
                                                        id = R.id.txtDriverCode;
                                                        AppCompatTextView txtDriverCode =
                                                                (AppCompatTextView) ViewFinder.findChild(id, rootView);
                                                        if (txtDriverCode != null) {
                                                            id = R.id.txtDriverMobile;
                                                            AppCompatTextView txtDriverMobile =
                                                                    (AppCompatTextView) ViewFinder.findChild(id, rootView);
                                                            if (txtDriverMobile != null) {
                                                                id = R.id.txtDriverName;
                                                                AppCompatTextView txtDriverName =
                                                                        (AppCompatTextView) ViewFinder.findChild(id, rootView);
                                                                if (txtDriverName != null) {
                                                                    id = R.id.txtDriverPlaque;
                                                                    AppCompatTextView txtDriverPlaque =
                                                                            (AppCompatTextView) ViewFinder.findChild(id, rootView);
                                                                    if (txtDriverPlaque != null) {
                                                                        // The argument order must match the AccountBinding
                                                                        // constructor exactly; the root cast requires the
                                                                        // layout's top element to be a RelativeLayout.
                                                                        binding = new AccountBinding((RelativeLayout) rootView,
                                                                                btnBack, llAboutUs, llAccessibility,
                                                                                llContactUs, llEditProfile, llExitApp,
                                                                                llMessage, llSettings, txtCarTypeColor,
                                                                                txtDriverCode, txtDriverMobile,
                                                                                txtDriverName, txtDriverPlaque);

                                                                        // The driver code field shows the stored driver code.
                                                                        txtDriverCode.setText(""+MyApp.prefs.getDriverCode());
                                                                        // Concatenating with an empty string gives a String;
                                                                        // when the key is absent, the default of "" leaves
                                                                        // the field blank.
                                                                        binding.txtDriverName.setText(""+MyApp.prefs.getDecryptedString("key34",""));
                                                                        // Two stored values are joined by one space, so if
                                                                        // both are absent the field shows a single space.
                                                                        binding.txtCarTypeColor.setText(MyApp.prefs.getDecryptedString("key35","")+" "+MyApp.prefs.getDecryptedString("key43",""));
                                                                        // The mobile number is shown exactly as stored; no
                                                                        // formatting is applied.
                                                                        binding.txtDriverMobile.setText(""+MyApp.prefs.getDecryptedString("key44",""));
                                                                        // The plate text joins four stored parts: key39,
                                                                        // key41 and key40 with no separator, then "-" and
                                                                        // key42. For example, the parts "12", "B", "345" and
                                                                        // "67" give "12B345-67". If all four are absent, the
                                                                        // field shows just "-".
                                                                        binding.txtDriverPlaque.setText(MyApp.prefs.getDecryptedString("key39","")+MyApp.prefs.getDecryptedString("key41","")+MyApp.prefs.getDecryptedString("key40","")+"-"+MyApp.prefs.getDecryptedString("key42",""));

                                                                        // Each menu row gets its own ActionClickListener
                                                                        // code, so the row a code is attached to decides
                                                                        // what that row does; reordering these codes changes
                                                                        // which row does what.
                                                                        binding.llSettings.setOnClickListener(new ActionClickListener(4));
                                                                        binding.llContactUs.setOnClickListener(new ActionClickListener(5));
                                                                        binding.llAboutUs.setOnClickListener(new ActionClickListener(6));
                                                                        binding.llMessage.setOnClickListener(new ActionClickListener(7));
                                                                        binding.llAccessibility.setOnClickListener(new ActionClickListener(8));
                                                                        binding.llEditProfile.setOnClickListener(new ActionClickListener(9));

                                                                        // Both of these listeners keep a reference to this
                                                                        // fragment: BACK needs its activity, and LOGOUT
                                                                        // passes the fragment to the confirmation dialog's
                                                                        // callback.
                                                                        binding.btnBack.setOnClickListener(new LogoutClickListener(this,LogoutClickListener.BACK));
                                                                        binding.llExitApp.setOnClickListener(new LogoutClickListener(this,LogoutClickListener.LOGOUT));

                                                                        // The view returned is the inflated root, taken from
                                                                        // the binding.
                                                                        return binding.root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the sixteen lookups returns null; `id` then names the first missing
        // view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
