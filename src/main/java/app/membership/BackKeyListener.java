/*
 * Handles the hardware back key for MembershipFragment by closing one layer of screen state per
 * press. The flags it reads are set by MembershipClickListener. They are checked in a fixed order,
 * so the card list and the status popup close before the activity's own back handling runs. Each
 * branch clears its flag, so the next press moves on to the next flag set or to the reload
 * fallback.
 */
package app.membership;

import android.view.KeyEvent;
import android.view.View;

import androidx.activity.ComponentActivity;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements View.OnKeyListener {
    public final MembershipFragment fragment;

    public BackKeyListener(MembershipFragment membershipFragment) {
        this.fragment = membershipFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        MembershipFragment.Companion companion = MembershipFragment.Companion;
        MembershipFragment membershipFragment = this.fragment;
        Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
        // only the release of the back key is handled
        if (keyEvent.getAction() != 1 || i != 4) {
            return false;
        }
        // Returning false here, unlike the other branches, leaves the event unconsumed, so default
        // back handling still runs after the card list is hidden.
        if (membershipFragment.isCardListLoaded) {
            membershipFragment.isCardListLoaded = false;
            membershipFragment.getMainViewModel().cardListVisible.setValue(Boolean.FALSE);
            return false;
        } else if (membershipFragment.isStatusLoaded) {
            // The popup branch only closes the popup and restores normal brightness. Unlike the
            // branches below, it does not call onBackPressed.
            membershipFragment.isStatusLoaded = false;
            membershipFragment.getMainViewModel().popupVisible.setValue(Boolean.FALSE);
            membershipFragment.setScreenBrightness(membershipFragment.getNormalBrightness());
        } else if (membershipFragment.skipNextRefresh) {
            membershipFragment.skipNextRefresh = false;
            ComponentActivity activity = membershipFragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (membershipFragment.isPendingPaymentNav) {
            membershipFragment.setScreenBrightness(membershipFragment.getNormalBrightness());
            membershipFragment.isPendingPaymentNav = false;
            ComponentActivity activity2 = membershipFragment.getActivity();
            if (activity2 != null) {
                activity2.onBackPressed();
            }
        } else if (membershipFragment.hasPendingCardUpdate) {
            membershipFragment.hasPendingCardUpdate = false;
            ComponentActivity activity3 = membershipFragment.getActivity();
            if (activity3 != null) {
                activity3.onBackPressed();
            }
        } else if (membershipFragment.hasNavigated) {
            membershipFragment.setScreenBrightness(membershipFragment.getNormalBrightness());
            membershipFragment.hasNavigated = false;
            ComponentActivity activity4 = membershipFragment.getActivity();
            if (activity4 != null) {
                activity4.onBackPressed();
            }
        } else {
            // With no flag set, the press is consumed and a reload is scheduled 500 ms later on a
            // new Timer, so ReloadTimerTask runs on that timer's background thread rather than the
            // main thread.
            membershipFragment.resetPaymentToggle();
            new Timer().schedule(new ReloadTimerTask(membershipFragment), 500L);
        }
        return true;
    }
}
