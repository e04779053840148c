/*
 * Reacts when an entry field gains focus: it focuses the real input, sets the window to resize for
 * the soft keyboard, shows the keyboard and sets the fragment's keyboardVisible flag. Kind 0
 * treats owner as a MemberPointFragment and focuses its pointInput. Any other kind treats owner as
 * a PasswordEditorFragment and focuses its passwordInput. Losing focus does nothing in either
 * branch.
 */
package app.membership;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.databinding4.EditPointBindingBase;
import app.databinding4.PasswordInputBaseBinding;
import app.dialog.FragmentUtilsKt;

import app.base.BaseFragment;

import jp.co.mivivio.core.view.EditTextHandle;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final int kind;
    /**
     * Typed as BaseFragment and cast in onFocusChange by kind, so a fragment of the wrong type for
     * the kind throws ClassCastException on the first focus change.
     */
    public final BaseFragment owner;

    public FocusChangeListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        owner = baseFragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0 : {
                MemberPointFragment fragment = (MemberPointFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (hasFocus) {
                    EditPointBindingBase binding = fragment.binding;
                    if (binding != null) {
                        EditTextHandle pointInput = binding.pointInput;
                        // If this listener sits on another view, moving focus to pointInput calls
                        // it again with hasFocus false, which returns at once, so focus does not
                        // bounce back and forth.
                        pointInput.requestFocus();
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            Window window = activity.getWindow();
                            if (window != null) {
                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            }
                        }
                        FragmentUtilsKt.showKeyboard(fragment);
                        fragment.keyboardVisible = true;
                    } else {
                        // A focus gain before the binding is set throws
                        // UninitializedPropertyAccessException rather than being ignored; a focus
                        // loss at that time returns quietly.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            default: {
                PasswordEditorFragment fragment = (PasswordEditorFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (hasFocus) {
                    PasswordInputBaseBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.passwordInput.requestFocus();
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            Window window = activity.getWindow();
                            if (window != null) {
                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            }
                        }
                        FragmentUtilsKt.showKeyboard(fragment);
                        fragment.keyboardVisible = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
    }
}
