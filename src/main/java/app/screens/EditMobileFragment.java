/*
 * Builds the screen for changing the mobile number. It inflates the layout, checks that each
 * required view is present, keeps ten of them in a binding, and wires the back, retry, verify and
 * register clicks. Every time the view is created the screen starts in its first step: the verify
 * button is hidden, the register button is shown and the verify flipper is on its first child. The
 * binding exists only between onCreateView and onDestroyView, so any code that reads it through
 * this fragment finds null once the view is destroyed.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import app.actions.ActionRouter;
import app.binding.EditMobileBinding;
import ir.welvotia.driver.R;
import app.ui.CallbackDispatcher;
import app.ui.handlers.AppCallbacks;
import app.util.ViewLookup;

public class EditMobileFragment extends Fragment {

    /**
     * Built once for each fragment instance rather than each view, so unlike binding it survives
     * view recreation. It is given this fragment as its target.
     */
    public final CallbackDispatcher resendTask = new CallbackDispatcher(26, this);
    /**
     * Starts at 60,000 ms, which is one minute. The field is public and not final, so other code
     * can change it.
     */
    public long resendDelayMillis = 60_000L;
    public String mobile;
    /**
     * Set in onCreateView and cleared in onDestroyView. It is null whenever the fragment has no
     * view.
     */
    public EditMobileBinding binding;

    public final AppCallbacks verifyAction = new AppCallbacks(14);

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view is inflated with attachToRoot false because the fragment manager attaches it
        // itself. The layout's root must be a RelativeLayout, because binding.root is cast to one
        // on return.
        View view = inflater.inflate(R.layout.fragment_edit_mobile, container, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int id = R.id.btnBack;
        AppCompatImageButton backButton = (AppCompatImageButton) ViewLookup.find(id, view);
        if (backButton != null) {
            id = R.id.btnRegister;
            AppCompatButton registerButton = (AppCompatButton) ViewLookup.find(id, view);
            if (registerButton != null) {
                id = R.id.btnReload;
                // btnReload, llHeader and txtStCode are only checked for presence and are not
                // passed to the binding. The layout must still contain them, or creation fails.
                if ((AppCompatImageButton) ViewLookup.find(id, view) != null) {
                    id = R.id.btnVerify;
                    AppCompatButton verifyButton = (AppCompatButton) ViewLookup.find(id, view);
                    if (verifyButton != null) {
                        id = R.id.edtMobile;
                        TextInputEditText mobileInput = (TextInputEditText) ViewLookup.find(id, view);
                        if (mobileInput != null) {
                            id = R.id.edtVerifyCode;
                            TextInputEditText codeInput = (TextInputEditText) ViewLookup.find(id, view);
                            if (codeInput != null) {
                                id = R.id.llHeader;
                                if ((LinearLayout) ViewLookup.find(id, view) != null) {
                                    id = R.id.txtMobileVerify;
                                    AppCompatTextView mobileVerifyText = (AppCompatTextView) ViewLookup.find(id, view);
                                    if (mobileVerifyText != null) {
                                        id = R.id.txtRetry;
                                        AppCompatTextView retryText = (AppCompatTextView) ViewLookup.find(id, view);
                                        if (retryText != null) {
                                            id = R.id.txtStCode;
                                            if ((AppCompatTextView) ViewLookup.find(id, view) != null) {
                                                id = R.id.txtTimer;
                                                AppCompatTextView timerText = (AppCompatTextView) ViewLookup.find(id, view);
                                                if (timerText != null) {
                                                    id = R.id.vfLoaderResend;
                                                    ViewFlipper resendFlipper = (ViewFlipper) ViewLookup.find(id, view);
                                                    if (resendFlipper != null) {
                                                        id = R.id.vfVerify;
                                                        ViewFlipper verifyFlipper = (ViewFlipper) ViewLookup.find(id, view);
                                                        if (verifyFlipper != null) {
                                                            // This point is reached only when every lookup
                                                            // succeeded. The binding receives the root plus ten
                                                            // views.
                                                            binding = new EditMobileBinding((RelativeLayout) view, backButton,
                                                                    registerButton, verifyButton, mobileInput, codeInput,
                                                                    mobileVerifyText, retryText, timerText, resendFlipper,
                                                                    verifyFlipper);

                                                            // One listener class serves three views, told apart
                                                            // by the second argument: 0 for back, 1 for the
                                                            // retry text and 2 for the verify button. Each
                                                            // listener gets this fragment as its target.
                                                            backButton.setOnClickListener(new ActionClickListener(this, 0));
                                                            binding.txtRetry
                                                                    .setOnClickListener(new ActionClickListener(this, 1));
                                                            ((AppCompatButton) binding.btnVerify)
                                                                    .setOnClickListener(new ActionClickListener(this, 2));

                                                            ((AppCompatButton) binding.btnVerify).setVisibility(View.GONE);
                                                            ((AppCompatButton) binding.btnRegister).setVisibility(View.VISIBLE);
                                                            // Because this runs on every view creation, a
                                                            // recreated view always starts in this state,
                                                            // whatever was showing before.
                                                            binding.vfVerify.setDisplayedChild(0);
                                                            ((AppCompatButton) binding.btnRegister)
                                                                    .setOnClickListener(new ActionRouter(8, this));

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
        // This line is reached only when a lookup returned null. At that point id still holds the
        // missing view's id. For example, a layout without txtTimer makes the message end with
        // txtTimer's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * super runs first. Then the binding is dropped, so the fragment, which may outlive its view,
     * no longer holds the destroyed view tree.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
