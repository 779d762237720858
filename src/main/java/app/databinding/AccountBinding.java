/*
 * Holds the account screen's views in final fields that the constructor fills once, so callers
 * reach each view directly instead of looking it up by id. Nothing here inflates a layout or finds
 * views, so whoever builds it must already have the views.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/*
 * Views of fragment_account (AccountFragment): the back button, the driver card texts and the
 * rows that open settings, contacts, about, the support chat, accessibility, the profile and exit.
 */
public final class AccountBinding {

    /**
     * Every field is final, so a binding stays tied to one inflated layout; re-inflating the
     * screen needs a new binding.
     */
    public final RelativeLayout root;
    public final AppCompatImageView btnBack;
    public final LinearLayout llAboutUs;
    public final LinearLayout llAccessibility;
    public final LinearLayout llContactUs;
    public final LinearLayout llEditProfile;
    public final LinearLayout llExitApp;
    public final LinearLayout llMessage;
    public final LinearLayout llSettings;
    public final AppCompatTextView txtCarTypeColor;
    public final AppCompatTextView txtDriverCode;
    public final AppCompatTextView txtDriverMobile;
    public final AppCompatTextView txtDriverName;
    public final AppCompatTextView txtDriverPlaque;

    /**
     * Arguments come in field order: root, the back button, the rows in alphabetical order, then
     * the text views in alphabetical order. Each value is stored as given, with no null check, so
     * a missing view shows up only when a caller uses it.
     */
    public AccountBinding(RelativeLayout root, AppCompatImageView btnBack, LinearLayout llAboutUs,
                          LinearLayout llAccessibility, LinearLayout llContactUs, LinearLayout llEditProfile,
                          LinearLayout llExitApp, LinearLayout llMessage, LinearLayout llSettings,
                          AppCompatTextView txtCarTypeColor, AppCompatTextView txtDriverCode,
                          AppCompatTextView txtDriverMobile, AppCompatTextView txtDriverName,
                          AppCompatTextView txtDriverPlaque) {
        this.root = root;
        this.btnBack = btnBack;
        this.llAboutUs = llAboutUs;
        this.llAccessibility = llAccessibility;
        this.llContactUs = llContactUs;
        this.llEditProfile = llEditProfile;
        this.llExitApp = llExitApp;
        this.llMessage = llMessage;
        this.llSettings = llSettings;
        this.txtCarTypeColor = txtCarTypeColor;
        this.txtDriverCode = txtDriverCode;
        this.txtDriverMobile = txtDriverMobile;
        this.txtDriverName = txtDriverName;
        this.txtDriverPlaque = txtDriverPlaque;
    }
}
