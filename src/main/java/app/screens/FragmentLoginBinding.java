/*
 * Views of the login screen (fragment_login). The same views are also reached under the names
 * other handlers use: btnConfirm (= btnAccept, enabled by the rules checkbox), termsCheckBox
 * (= chbRules) and nationalCodeInput (= edtNationalCode, read by the login request).
 */
package app.screens;

import android.view.View;
import android.widget.RelativeLayout;

public final class FragmentLoginBinding {
    public final RelativeLayout root;
    public final View btnAccept;
    public final View btnConfirm;
    public final View chbRules;
    public final View termsCheckBox;
    public final View edtNationalCode;
    public final View nationalCodeInput;
    public final View txtRulesLink;

    public FragmentLoginBinding(RelativeLayout root, View btnAccept, View chbRules, View edtNationalCode, View txtRulesLink, int kind) {
        this.root = root;
        this.btnAccept = btnAccept;
        this.btnConfirm = btnAccept;
        this.chbRules = chbRules;
        this.termsCheckBox = chbRules;
        this.edtNationalCode = edtNationalCode;
        this.nationalCodeInput = edtNationalCode;
        this.txtRulesLink = txtRulesLink;
    }
}
