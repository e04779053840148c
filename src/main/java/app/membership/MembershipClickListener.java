/*
 * One click handler shared by many views of MembershipFragment, with clickType choosing the
 * behaviour, so each view gets its own instance with a fixed type. Most cases act on the fragment
 * directly and return. Cases 5 and 6 instead build a MembershipAction and leave the switch to emit
 * it on the main view model's actionEvents. Several cases set fragment flags (isStatusLoaded,
 * hasNavigated, hasPendingCardUpdate, isCardListLoaded) that BackKeyListener later reads and
 * clears to decide what a back press closes.
 */
package app.membership;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Timer;

import app.membership2.MembershipAction;
import app.membership2.MembershipViewModel;
import app.model.CardKind;
import creditcard.viewmodel.CreditCardEvent;
import jp.iridge.popinfo.sdk.Popinfo;
import kotlin.jvm.internal.Intrinsics;

public final class MembershipClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 11 have their own case; any other value falls to
     * default, which does the same as case 11.
     */
    public final int clickType;
    public final MembershipFragment fragment;

    public MembershipClickListener(MembershipFragment membershipFragment, int i) {
        this.clickType = i;
        this.fragment = membershipFragment;
    }

    @Override
    public final void onClick(View view) {
        MembershipViewModel membershipViewModel;
        MembershipAction membershipAction;
        MembershipFragment membershipFragment = this.fragment;
        switch (this.clickType) {
            case 0:
                MembershipFragment.Companion companion = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                // Sets isStatusLoaded before hiding the popup, so the next back press takes
                // BackKeyListener's isStatusLoaded branch and restores brightness instead of
                // leaving the screen.
                membershipFragment.isStatusLoaded = true;
                membershipFragment.getMainViewModel().popupVisible.setValue(Boolean.FALSE);
                membershipFragment.setScreenBrightness(membershipFragment.getNormalBrightness());
                membershipFragment.requestPaymentCode();
                return;
            case 1:
                MembershipFragment.Companion companion2 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                membershipFragment.showMembershipDialog(false);
                membershipFragment.applyPaymentMode();
                // This check runs after applyPaymentMode, so it sees the card type as that call
                // left it. The event is tracked only for NO_CREDIT.
                if (membershipFragment.getMainViewModel().cardType.getValue() == CardKind.NO_CREDIT) {
                    Popinfo.trackEvent(membershipFragment.getActivity(), "app.paymententry", null);
                }
                Context context = membershipFragment.getContext();
                if (context != null) {
                    // The selected tab is saved as 1 here and as 0 in the point-card case below.
                    // apply() writes asynchronously, and nothing is saved when the fragment has no
                    // context.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("CURRENT_MEMBERSHIP_TAB", 1);
                    edit.apply();
                    return;
                }
                return;
            case 2:
                MembershipFragment.Companion companion3 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                membershipFragment.applyPointCardMode(true);
                // As in case 1, the card type is read after the mode switch, and tracking happens
                // only for POINT_CARD.
                if (membershipFragment.getMainViewModel().cardType.getValue() == CardKind.POINT_CARD) {
                    Popinfo.trackEvent(membershipFragment.getActivity(), "app.pointcard", null);
                }
                Context context2 = membershipFragment.getContext();
                if (context2 != null) {
                    SharedPreferences sharedPreferences2 = context2.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    edit2.putInt("CURRENT_MEMBERSHIP_TAB", 0);
                    edit2.apply();
                    return;
                }
                return;
            case 3:
                MembershipFragment.Companion companion4 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                MembershipViewModel mainViewModel = membershipFragment.getMainViewModel();
                mainViewModel.actionEvents.onNext(MembershipAction.NavigateToTop.INSTANCE);
                // hasNavigated is set after the action is emitted, so the next back press restores
                // normal brightness and pops the activity.
                membershipFragment.hasNavigated = true;
                return;
            case 4:
                MembershipFragment.Companion companion5 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                membershipFragment.getCardViewModel().events.onNext(CreditCardEvent.FailedEvent.INSTANCE);
                return;
            case 5:
                MembershipFragment.Companion companion6 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                // Set before navigating, so a back press from the point screen goes through
                // BackKeyListener's hasPendingCardUpdate branch.
                membershipFragment.hasPendingCardUpdate = true;
                membershipFragment.setScreenBrightness(membershipFragment.getNormalBrightness());
                MembershipViewModel mainViewModel2 = membershipFragment.getMainViewModel();
                SetValueHandler setValueHandler = new SetValueHandler(membershipFragment);
                // The current points value is converted to text and passed to the point screen,
                // together with a SetValueHandler bound to this fragment.
                String pointsText = String.valueOf(mainViewModel2.points.getValue());
                membershipViewModel = mainViewModel2;
                membershipAction = new MembershipAction.GoMemberPointFragment(pointsText, setValueHandler);
                break;
            case 6:
                MembershipFragment.Companion companion7 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                // Lets BackKeyListener hide the card list on the next back press.
                membershipFragment.isCardListLoaded = true;
                membershipViewModel = membershipFragment.getMainViewModel();
                membershipAction = new MembershipAction.GoBarcodeFragment();
                break;
            case 7:
                MembershipFragment.Companion companion8 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                membershipFragment.resetPaymentToggle();
                // Cases 7 and 8 differ only in the task they schedule. Each resets the payment
                // toggle, then runs its task once after 500 ms on a new Timer's background thread.
                new Timer().schedule(new RefreshTimerTask(membershipFragment), 500L);
                return;
            case 8:
                MembershipFragment.Companion companion9 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                membershipFragment.resetPaymentToggle();
                new Timer().schedule(new PollTimerTask(membershipFragment), 500L);
                return;
            case 9:
                MembershipFragment.Companion companion10 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                membershipFragment.requestPaymentCode();
                return;
            case 10:
                MembershipFragment.Companion companion11 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                membershipFragment.isStatusLoaded = true;
                membershipFragment.getMainViewModel().popupVisible.setValue(Boolean.TRUE);
                membershipFragment.showMembershipDialog(false);
                // Opening the status popup switches to defaultBrightness. Case 0 and the back key
                // restore getNormalBrightness().
                membershipFragment.setScreenBrightness(membershipFragment.defaultBrightness);
                return;
            case 11:
                MembershipFragment.Companion companion12 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                membershipFragment.closeScreen();
                return;
            default:
                MembershipFragment.Companion companion13 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                membershipFragment.closeScreen();
                return;
        }
        // Reached only from cases 5 and 6, which set both locals before breaking out of the
        // switch.
        membershipViewModel.actionEvents.onNext(membershipAction);
    }
}
