/*
 * Handles touches for two screens by kind, casting owner to the matching fragment. Kind 0 opens
 * the password keyboard on a PasswordEditorFragment and makes its actionKeyboardLayout visible.
 * Any other kind focuses the alphanumeric OTP input of an OtpFragment and calls showProgress. Both
 * branches return true, so the touch is consumed and the view's default touch handling does not
 * run. A fragment of the wrong type throws ClassCastException, and a null binding throws
 * UninitializedPropertyAccessException.
 */
package app.membership;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.databinding4.PasswordInputBaseBinding;
import app.dialog.FragmentUtilsKt;
import app.otp.OtpFragment;

import app.base.BaseFragment;

import otpbinding.FragmentOtpBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class FocusTouchListener implements View.OnTouchListener {
    public final int kind;
    public final BaseFragment owner;

    public FocusTouchListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        owner = baseFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0 : {
                PasswordEditorFragment fragment = (PasswordEditorFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // The resize mode is set before the keyboard is shown; only this step is
                        // skipped when there is no activity or window.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }
                FragmentUtilsKt.showKeyboard(fragment);
                // keyboardVisible is set before the binding is checked, so it stays true even when
                // a null binding makes the code below throw.
                fragment.keyboardVisible = true;
                PasswordInputBaseBinding binding = fragment.binding;
                if (binding != null) {
                    binding.passwordInput.requestFocus();
                    PasswordInputBaseBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        currentBinding.actionKeyboardLayout.setVisibility(View.VISIBLE);
                        return true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                OtpFragment fragment = (OtpFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentOtpBinding2 binding = fragment.binding;
                if (binding != null) {
                    // alphaNumericInput may be null; focus is then skipped, but showProgress still
                    // runs and the touch is still consumed.
                    View alphaNumericInput = binding.otpInput.alphaNumericInput;
                    if (alphaNumericInput != null) {
                       alphaNumericInput.requestFocus();
                    }
                    fragment.showProgress();
                    return true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
