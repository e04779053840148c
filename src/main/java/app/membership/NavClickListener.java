/*
 * Handles clicks on PasswordEditorFragment by kind, and every branch first closes the keyboard
 * panel. Kind 0 then goes back through the activity, kind 1 does nothing more, and any other kind
 * sends CardNumberEvents.ViewEvent to the CardNumberViewModel obtained from passwordViewModel.
 */
package app.membership;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.membership2.CardNumberEvents;
import app.membership2.CardNumberViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {

    public final int kind;
    public final PasswordEditorFragment owner;

    public NavClickListener(PasswordEditorFragment passwordEditorFragment, int i) {
        this.kind = i;
        owner = passwordEditorFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0 : {
                PasswordEditorFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboardPanel();
                // Null when the fragment is detached; then only the panel is closed.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 1 : {
                PasswordEditorFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboardPanel();
                return;
            }
            default: {
                PasswordEditorFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboardPanel();
                ((CardNumberViewModel) fragment.passwordViewModel.getValue()).events
                        .send(CardNumberEvents.ViewEvent.INSTANCE);
            }
        }
    }
}
