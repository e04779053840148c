/*
 * Handles touches on MemberPointFragment's point-entry area by kind: kind 0 opens the input, and
 * any other kind closes it through hideKeyboardPanel. Both branches return true, so the touch is
 * consumed and the view's own touch handling does not run. Opening sets the window to resize for
 * the soft keyboard, shows the keyboard, sets keyboardVisible, focuses pointInput and makes
 * rootLayout visible.
 */
package app.membership;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.databinding4.EditPointBindingBase;
import app.dialog.FragmentUtilsKt;

import jp.co.mivivio.core.view.EditTextHandle;

import kotlin.jvm.internal.Intrinsics;

public final class EditTouchListener implements View.OnTouchListener {

    public final int kind;
    public final MemberPointFragment owner;

    public EditTouchListener(MemberPointFragment memberPointFragment, int i) {
        this.kind = i;
        owner = memberPointFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // Set before the keyboard is shown so that the window resizes around it;
                        // only this step is skipped when there is no activity or window.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }
                FragmentUtilsKt.showKeyboard(fragment);
                fragment.keyboardVisible = true;
                EditPointBindingBase binding = fragment.binding;
                if (binding != null) {
                    EditTextHandle pointInput = binding.pointInput;
                    pointInput.requestFocus();
                    // binding is read and checked a second time; a null at either read throws
                    // UninitializedPropertyAccessException, after keyboardVisible is already true.
                    EditPointBindingBase currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        currentBinding.rootLayout.setVisibility(View.VISIBLE);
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
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboardPanel();
                return true;
            }
        }
    }
}
