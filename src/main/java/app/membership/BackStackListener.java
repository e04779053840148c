/*
 * Re-arms back-key handling on MembershipFragment each time the fragment back stack changes, by
 * making the root view focusable in touch mode, giving it focus and installing a BackKeyListener.
 * A view gets OnKeyListener key events only while it has focus, so all three steps are needed.
 * Each step is skipped while getView returns null.
 */
package app.membership;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final MembershipFragment owner;

    public BackStackListener(MembershipFragment membershipFragment) {
        this.owner = membershipFragment;
    }

    @Override
    public final void onBackStackChanged() {
        MembershipFragment.Companion companion = MembershipFragment.Companion;
        MembershipFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
        }
        View focusView = fragment.getView();
        if (focusView != null) {
            focusView.requestFocus();
        }
        View keyView = fragment.getView();
        if (keyView != null) {
            View.OnKeyListener listener = new BackKeyListener(fragment);
            keyView.setOnKeyListener(listener);
        }
    }
}
