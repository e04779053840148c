/*
 * Handles two bottom-bar switches of the fragment, selected by switchType: 0 for the use-points
 * switch, and any other value for the switch that drives pointEnabled. Turning use points on
 * attaches PointModeListener and makes the radio group match cardStatus. Turning it off detaches
 * that listener, disables the input and turns switchView off. The other switch recomputes the
 * point total from barcodeData and publishes it again. Every path ends with requestPaymentCode so
 * the payment code reflects the new settings.
 */
package app.membership;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import app.databinding4.ActionBindingBase;
import app.membership2.PointViewModel;
import app.model.PointType;
import creditcard.model.CardDisplayInfo;
import jp.seibugroup.club.R;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchType;
    public final MembershipFragment fragment;

    public SwitchListener(MembershipFragment membershipFragment, int i) {
        this.switchType = i;
        this.fragment = membershipFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MembershipFragment membershipFragment = this.fragment;
        switch (this.switchType) {
            case 0:
                MembershipFragment.Companion companion = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                // usePoints is set to the switch state before any of the view changes below.
                membershipFragment.getMainViewModel().usePoints.setValue(Boolean.valueOf(z));
                if (z) {
                    ActionBindingBase actionBindingBase = membershipFragment.binding;
                    if (actionBindingBase != null) {
                        // The listener is attached before check() is called below, so a changed
                        // radio selection also runs PointModeListener, which makes its own
                        // requestPaymentCode call.
                        actionBindingBase.bottomBar.radioGroup.setOnCheckedChangeListener(new PointModeListener(membershipFragment));
                        // DEFAULT means no option has been chosen yet, so turning points on starts
                        // with some points.
                        if (membershipFragment.getMainViewModel().cardStatus.getValue() == PointType.DEFAULT) {
                            membershipFragment.getMainViewModel().cardStatus.setValue(PointType.SOME_POINTS);
                        }
                        PointType pointType = membershipFragment.getMainViewModel().cardStatus.getValue();
                        PointType pointType2 = PointType.SOME_POINTS;
                        if (pointType == pointType2) {
                            ActionBindingBase actionBindingBase2 = membershipFragment.binding;
                            if (actionBindingBase2 != null) {
                                RadioGroup radioGroup = actionBindingBase2.bottomBar.radioGroup;
                                int i = R.id.radioSomePoints;
                                radioGroup.check(i);
                                ActionBindingBase actionBindingBase3 = membershipFragment.binding;
                                if (actionBindingBase3 != null) {
                                    actionBindingBase3.bottomBar.pointInput.setEnabled(true);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            // Any status other than SOME_POINTS, such as ALL_POINT, selects the
                            // all-points option with the input disabled.
                            ActionBindingBase actionBindingBase4 = membershipFragment.binding;
                            if (actionBindingBase4 != null) {
                                RadioGroup radioGroup2 = actionBindingBase4.bottomBar.radioGroup;
                                int i2 = R.id.radioUseAllPoints;
                                radioGroup2.check(i2);
                                ActionBindingBase actionBindingBase5 = membershipFragment.binding;
                                if (actionBindingBase5 != null) {
                                    actionBindingBase5.bottomBar.pointInput.setEnabled(false);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        membershipFragment.requestPaymentCode();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ActionBindingBase actionBindingBase6 = membershipFragment.binding;
                if (actionBindingBase6 != null) {
                    // Detaching the listener first keeps the radio group from running
                    // PointModeListener while points are off.
                    actionBindingBase6.bottomBar.radioGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) null);
                    ActionBindingBase actionBindingBase7 = membershipFragment.binding;
                    if (actionBindingBase7 != null) {
                        actionBindingBase7.bottomBar.pointInput.setEnabled(false);
                        ActionBindingBase actionBindingBase8 = membershipFragment.binding;
                        if (actionBindingBase8 != null) {
                            // Turning points off also turns switchView off, and pointEnabled is
                            // forced to false here.
                            actionBindingBase8.bottomBar.switchView.setChecked(false);
                            membershipFragment.getMainViewModel().pointEnabled.setValue(Boolean.FALSE);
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
            default:
                MembershipFragment.Companion companion2 = MembershipFragment.Companion;
                Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
                // For this switch, pointEnabled is set to the switch state, and the total is
                // rebuilt from expiry and holderName.
                membershipFragment.getMainViewModel().pointEnabled.setValue(Boolean.valueOf(z));
                CardDisplayInfo d = membershipFragment.getMainViewModel().barcodeData.getValue();
                String str = d != null ? d.expiry : null;
                Integer valueOf = null;
                if (str != null) {
                    membershipFragment.getDetailViewModel();
                    valueOf = PointViewModel.parseIntOrZero(str);
                }
                CardDisplayInfo d2 = membershipFragment.getMainViewModel().barcodeData.getValue();
                String str2 = d2 != null ? d2.holderName : null;
                Integer valueOf2 = null;
                if (str2 != null) {
                    membershipFragment.getDetailViewModel();
                    valueOf2 = PointViewModel.parseIntOrZero(str2);
                }
                // holderName is added only when the switch is on and it parses above 0. For
                // example, expiry "1200" and holderName "300" give 1500 with the switch on and
                // 1200 with it off.
                if (z && valueOf2 != null && valueOf2.intValue() > 0 && valueOf != null) {
                    valueOf = Integer.valueOf(valueOf2.intValue() + valueOf.intValue());
                }
                // The visible total is refreshed only when all points is selected, because
                // PointModeListener hides pointText for some points.
                if (membershipFragment.getMainViewModel().cardStatus.getValue() == PointType.ALL_POINT) {
                    ActionBindingBase actionBindingBase9 = membershipFragment.binding;
                    if (actionBindingBase9 != null) {
                        actionBindingBase9.bottomBar.pointText.setText(membershipFragment.formatPoints(String.valueOf(valueOf)));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (!z) {
                    // Turning the switch off also resets points to "0". postValue delivers values
                    // on the main thread later, so observers see them after this method returns.
                    membershipFragment.getMainViewModel().points.postValue("0");
                    membershipFragment.getDetailViewModel().formattedPoints.postValue(String.valueOf(valueOf));
                } else {
                    membershipFragment.getDetailViewModel().formattedPoints.postValue(String.valueOf(valueOf));
                }
                membershipFragment.requestPaymentCode();
                return;
        }
    }
}
