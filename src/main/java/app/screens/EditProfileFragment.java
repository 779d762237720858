/*
 * Builds the profile screen. After checking that each required view is present, it fills the text
 * views from stored preferences and wires the back, edit-phone and birthday buttons. The stored
 * values are read once, when the view is created. A later change to them appears only when the
 * view is built again or when code sets the text directly, as StatusCallback does for the
 * birthday. The birthday button is hidden once key70 holds a non-blank value. Its click handler
 * gets this fragment and the loaded font.
 */
package app.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.binding.EditProfileBinding;
import app.ui.ClickHandler;
import ir.welvotia.driver.R;
import app.ui.handlers.ActionClickListener;
import app.util.ViewLookup;

import ir.welvotia.driver.controller.MyApp;

public class EditProfileFragment extends Fragment {

    /**
     * Set in onCreateView. StatusCallback writes the saved birthday into the screen through this
     * field.
     */
    public EditProfileBinding binding;
    /**
     * Created with the fragment rather than with the view, so it survives view recreation. It
     * reads binding only when a reply arrives, so it always uses the binding current at that
     * moment.
     */
    public final StatusCallback profileCallback = new StatusCallback(this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The root must be a RelativeLayout, because it is passed to the binding and returned as
        // one.
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int id = R.id.btnBack;
        AppCompatImageView backButton = (AppCompatImageView) ViewLookup.find(id, view);
        if (backButton != null) {
            id = R.id.btnEditBirthday;
            AppCompatButton editBirthdayButton = (AppCompatButton) ViewLookup.find(id, view);
            if (editBirthdayButton != null) {
                id = R.id.btnEditPhone;
                AppCompatButton editPhoneButton = (AppCompatButton) ViewLookup.find(id, view);
                if (editPhoneButton != null) {
                    // cardImageProfile, imgProfile, llAutoAccept, llEditPhone and rlHeader are
                    // only checked for presence and are not kept in the binding.
                    id = R.id.cardImageProfile;
                    if ((CardView) ViewLookup.find(id, view) != null) {
                        id = R.id.imgProfile;
                        if ((AppCompatImageView) ViewLookup.find(id, view) != null) {
                            id = R.id.llAutoAccept;
                            if ((LinearLayout) ViewLookup.find(id, view) != null) {
                                id = R.id.llEditPhone;
                                if ((LinearLayout) ViewLookup.find(id, view) != null) {
                                    id = R.id.rlHeader;
                                    if ((RelativeLayout) ViewLookup.find(id, view) != null) {
                                        id = R.id.txtBirthday;
                                        AppCompatTextView birthdayText = (AppCompatTextView) ViewLookup.find(id, view);
                                        if (birthdayText != null) {
                                            id = R.id.txtCarTypeColor;
                                            AppCompatTextView carTypeColorText = (AppCompatTextView) ViewLookup.find(id, view);
                                            if (carTypeColorText != null) {
                                                id = R.id.txtDriverCode;
                                                AppCompatTextView driverCodeText = (AppCompatTextView) ViewLookup.find(id, view);
                                                if (driverCodeText != null) {
                                                    id = R.id.txtDriverMobile;
                                                    AppCompatTextView driverMobileText = (AppCompatTextView) ViewLookup.find(id,
                                                            view);
                                                    if (driverMobileText != null) {
                                                        id = R.id.txtDriverName;
                                                        AppCompatTextView driverNameText = (AppCompatTextView) ViewLookup.find(id,
                                                                view);
                                                        if (driverNameText != null) {
                                                            id = R.id.txtDriverPlaque;
                                                            AppCompatTextView driverPlaqueText = (AppCompatTextView) ViewLookup.find(id,
                                                                    view);
                                                            if (driverPlaqueText != null) {
                                                                // Ten arguments: the root plus nine views.
                                                                // FakeGpsFragment uses the same binding class with
                                                                // map views. As a result, its fields are cast to
                                                                // text views and buttons here but to maps and
                                                                // flippers there, and the field names describe both
                                                                // uses.
                                                                binding = new EditProfileBinding((RelativeLayout) view, backButton,
                                                                        editBirthdayButton, editPhoneButton, birthdayText,
                                                                        carTypeColorText, driverCodeText, driverMobileText,
                                                                        driverNameText, driverPlaqueText);

                                                                // Prepending "" turns the driver code into text
                                                                // whatever type the getter returns. Every other
                                                                // field uses "" as its default, so a missing key
                                                                // shows as empty text rather than failing.
                                                                driverCodeText
                                                                        .setText("" + MyApp.prefs.getDriverCode());
                                                                ((AppCompatTextView) binding.nameOrMapFlipper)
                                                                        .setText("" + MyApp.prefs.getString("key34", ""));
                                                                ((AppCompatTextView) binding.carTypeOrNeshanMap)
                                                                        .setText(MyApp.prefs.getString("key35", "") + " " + MyApp.prefs.getString("key43", ""));
                                                                ((AppCompatTextView) binding.mobileOrOsmMap)
                                                                        .setText("" + MyApp.prefs.getString("key44", ""));
                                                                ((AppCompatTextView) binding.plaqueOrPointer)
                                                                        .setText(MyApp.prefs.getString("key39", "") + MyApp.prefs.getString("key41", "") + MyApp.prefs.getString("key40", "") + "-" + MyApp.prefs.getString("key42", ""));

                                                                ((AppCompatTextView) binding.birthdayOrMapLibre)
                                                                        .setText(MyApp.prefs.getString("key70", ""));

                                                                ((AppCompatImageView) binding.backOrPinLayout)
                                                                        .setOnClickListener(new ClickHandler(16, this));
                                                                ((AppCompatButton) binding.editPhoneButton).setOnClickListener(new ActionClickListener(10));

                                                                // The font is loaded synchronously from the
                                                                // application context before the handler is built,
                                                                // and the handler receives it together with this
                                                                // fragment.
                                                                Typeface iranSans = ResourcesCompat.getFont(MyApp.context, R.font.iransans);
                                                                // The birthday can only be set once.
                                                                if (!MyApp.prefs.getString("key70", "").trim().isEmpty()) {
                                                                    ((AppCompatButton) binding.primaryButton).setVisibility(View.GONE);
                                                                }
                                                                ((AppCompatButton) binding.primaryButton)
                                                                        .setOnClickListener(new ClickHandler(4, this, iranSans));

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
                        }
                    }
                }
            }
        }
        // This is the same failure path as in the other screens: id names the first view that was
        // not found, and the NullPointerException carries its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
