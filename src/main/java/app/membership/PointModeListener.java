/*
 * Reacts to the choice between using all points and some points in the fragment's bottom bar. It
 * is attached only while the use-points switch is on (see SwitchListener). It first derives a
 * number from barcodeData to compare with a limit: the expiry field parsed as an integer, or the
 * number field instead when switchView is checked. Choosing all points at or above the limit shows
 * a message dialog and clears the selection. Otherwise the choice is stored in cardStatus, the
 * point input and text are updated, and a new payment code is requested.
 */
package app.membership;

import android.view.View;
import android.content.Context;
import android.widget.RadioGroup;

import app.databinding4.ActionBindingBase;
import app.membership2.MembershipViewModel;
import app.membership2.PointViewModel;
import app.model.PointType;
import creditcard.model.CardDisplayInfo;
import jp.seibugroup.club.R;
import kotlin.jvm.internal.Intrinsics;

public final class PointModeListener implements RadioGroup.OnCheckedChangeListener {
    public final MembershipFragment fragment;

    public PointModeListener(MembershipFragment membershipFragment) {
        this.fragment = membershipFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        MembershipFragment.Companion companion = MembershipFragment.Companion;
        MembershipFragment membershipFragment = this.fragment;
        Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
        Integer num = null;
        // A missing barcodeData or expiry becomes the empty string, which fails to parse and
        // leaves points at 0.
        CardDisplayInfo d = membershipFragment.getMainViewModel().barcodeData.getValue();
        String str = "";
        String str2 = d != null ? d.expiry : null;
        if (str2 == null) {
            str2 = str;
        }
        int points = 0;
        try {
            points = Integer.parseInt(str2);
        } catch (Exception e) {
            // a non-numeric value counts as zero
        }
        // A null binding here or at any later step raises the uninitialized-property exception
        // instead of skipping the update.
        ActionBindingBase actionBindingBase = membershipFragment.binding;
        if (actionBindingBase != null) {
            if (actionBindingBase.bottomBar.switchView.isChecked()) {
                CardDisplayInfo d2 = membershipFragment.getMainViewModel().barcodeData.getValue();
                String str3 = d2 != null ? d2.number : null;
                if (str3 != null) {
                    str = str3;
                }
                // Reset before parsing, so a missing or non-numeric number gives 0 rather than
                // keeping the expiry value.
                points = 0;
                try {
                    points = Integer.parseInt(str);
                } catch (Exception e) {
                    // a non-numeric value counts as zero
                }
            }
            // The dialog branch runs only for the all-points option with a value of 10,000,000 or
            // more; for example "9999999" passes and "10000000" does not. Any other id, including
            // -1 from a cleared group, also enters this branch but matches neither option below,
            // so nothing happens.
            if (points < 10000000 || i != R.id.radioUseAllPoints) {
                int i2 = R.id.radioUseAllPoints;
                if (i == i2) {
                    membershipFragment.getMainViewModel().cardStatus.setValue(PointType.ALL_POINT);
                    ActionBindingBase actionBindingBase2 = membershipFragment.binding;
                    if (actionBindingBase2 != null) {
                        // All points means no typed amount, so the input is disabled and the total
                        // is shown as text instead.
                        actionBindingBase2.bottomBar.pointInput.setEnabled(false);
                        ActionBindingBase actionBindingBase3 = membershipFragment.binding;
                        if (actionBindingBase3 != null) {
                            actionBindingBase3.bottomBar.pointText.setVisibility(View.VISIBLE);
                            CardDisplayInfo d3 = membershipFragment.getMainViewModel().barcodeData.getValue();
                            String str4 = d3 != null ? d3.expiry : null;
                            Integer valueOf2 = null;
                            if (str4 != null) {
                                membershipFragment.getDetailViewModel();
                                valueOf2 = PointViewModel.parseIntOrZero(str4);
                            }
                            CardDisplayInfo d4 = membershipFragment.getMainViewModel().barcodeData.getValue();
                            String str5 = d4 != null ? d4.holderName : null;
                            if (str5 != null) {
                                membershipFragment.getDetailViewModel();
                                num = PointViewModel.parseIntOrZero(str5);
                            }
                            ActionBindingBase actionBindingBase4 = membershipFragment.binding;
                            if (actionBindingBase4 != null) {
                                if (actionBindingBase4.bottomBar.switchView.isChecked()) {
                                    // With the switch on, a positive holderName value is added to
                                    // the expiry value. For example, expiry "300" and holderName
                                    // "50" show 350. A holderName of zero or below leaves the
                                    // expiry value unchanged.
                                    if (num != null && num.intValue() > 0 && valueOf2 != null) {
                                        valueOf2 = Integer.valueOf(valueOf2.intValue() + num.intValue());
                                    }
                                }
                                ActionBindingBase actionBindingBase5 = membershipFragment.binding;
                                if (actionBindingBase5 != null) {
                                    actionBindingBase5.bottomBar.pointText.setText(membershipFragment.formatPoints(String.valueOf(valueOf2)));
                                    membershipFragment.requestPaymentCode();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (i == R.id.radioSomePoints) {
                    membershipFragment.getMainViewModel().cardStatus.setValue(PointType.SOME_POINTS);
                    ActionBindingBase actionBindingBase6 = membershipFragment.binding;
                    if (actionBindingBase6 != null) {
                        // Some points re-enables the input so the user can type an amount, and
                        // hides the total text.
                        actionBindingBase6.bottomBar.pointInput.setEnabled(true);
                        ActionBindingBase actionBindingBase7 = membershipFragment.binding;
                        if (actionBindingBase7 != null) {
                            actionBindingBase7.bottomBar.pointText.setVisibility(View.GONE);
                            membershipFragment.requestPaymentCode();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                MembershipViewModel mainViewModel2 = membershipFragment.getMainViewModel();
                androidx.fragment.app.FragmentManager fragmentManager = membershipFragment.getParentFragmentManager();
                Context context = membershipFragment.getContext();
                Intrinsics.checkNotNull(context);
                String string = membershipFragment.getString(R.string.MSG_99_001_0023);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.MSG_99_001_0023)");
                MembershipViewModel.showMessageDialog(mainViewModel2, fragmentManager, context, string, null);
                ActionBindingBase actionBindingBase8 = membershipFragment.binding;
                if (actionBindingBase8 != null) {
                    // clearCheck calls this listener again with -1. That id passes the first
                    // condition and matches no option, so the dialog is not shown a second time.
                    actionBindingBase8.bottomBar.radioGroup.clearCheck();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
