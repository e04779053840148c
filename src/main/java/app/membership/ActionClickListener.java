/*
 * Handles clicks on MemberPointFragment's point-entry screen, choosing the action by the kind
 * fixed at construction. Kinds 0 to 10 each run their own branch, and any other value runs the
 * default branch. The branches close the input panel, go back, confirm the entered points, apply a
 * point adjustment to the input field, or ask for navigation to settings. Every branch reads state
 * from the owner fragment, mainly its PointViewModel values rawPoints and formattedPoints and its
 * binding, so the listener must only fire while that binding is set. Confirming either opens a
 * dialog or reports the value and then goes back after a short delay.
 */
package app.membership;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import app.databinding4.EditPointBindingBase;
import app.dialog.BarDialogFragment;
import app.dialog.FragmentUtilsKt;
import app.membership2.MembershipAction;
import app.membership2.MembershipViewModel;
import app.membership2.PointDialogBuilder;
import app.membership2.PointDialogCallback;
import app.membership2.PointViewModel;

import java.util.Timer;

import jp.co.mivivio.core.view.EditTextHandle;
import jp.seibugroup.club.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; negative values and values above 10 run the default branch.
     */
    public final int kind;
    /**
     * Fragment whose view model, binding and callbacks every branch uses.
     */
    public final MemberPointFragment owner;

    public ActionClickListener(MemberPointFragment memberPointFragment, int i) {
        this.kind = i;
        owner = memberPointFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0 : {
                MemberPointFragment fragment = this.owner;
                // Throws if owner is null; the same check opens every branch.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboardPanel();
                return;
            }
            case 1 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // getActivity is null once the fragment is detached; the back press is then
                // skipped, but the keyboard is still hidden.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                FragmentUtilsKt.hideKeyboard(fragment);
                return;
            }
            case 2 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentUtilsKt.hideKeyboard(fragment);
                // rawPoints holds the entered text; null is treated as empty, so it ends up as 0
                // below.
                String points = fragment.getPointViewModel().rawPoints.getValue();
                if (points == null) {
                    points = "";
                }
                String pointString = points;

                int currentPoint = 0;
                // Empty, non-numeric or out-of-range text makes parseInt throw, and the catch
                // leaves currentPoint at 0, which takes the confirm path whenever the limit is
                // zero or more.
                try {
                    currentPoint = Integer.parseInt(pointString);
                } catch (Exception ignored) {}

                // formattedPoints must be set and must parse as an int; it is the limit the entry
                // is checked against. Example: an entry of 1500 against 1200 opens the dialog,
                // while an entry of 800 confirms.
                Object obj = fragment.getPointViewModel().formattedPoints.getValue();
                Intrinsics.checkNotNull(obj);
                String dialogMsg = (String) obj;
                if (currentPoint > Integer.parseInt(dialogMsg)) {
                    String s = fragment.getString(R.string.MSG_99_001_0022);
                    Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.MSG_99_001_0022)");
                    PointViewModel pointViewModel = fragment.getPointViewModel();
                    // With no FragmentManager the dialog is not shown, and the click has no
                    // further effect.
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    if (fragmentManager != null) {
                        // The dialog builder and the callback share the same PointViewModel; the
                        // dialog is tagged MEMBER_POINT_FRAGMENT in the manager.
                        BarDialogFragment.BarDialogFactory.INSTANCE.show(fragmentManager, "MEMBER_POINT_FRAGMENT",
                                new PointDialogBuilder(s, pointViewModel), new PointDialogCallback(pointViewModel));
                    }
                } else {
                    // onValueSelected is optional; String.valueOf turns a null rawPoints into the
                    // text "null" before it is passed on.
                    Function1 function1 = fragment.onValueSelected;
                    if (function1 != null) {
                        function1.invoke(String.valueOf(fragment.getPointViewModel().rawPoints.getValue()));
                    }
                    // Runs BackPressTimerTask after 200 ms on the Timer's background thread; the
                    // task hands the back press to the main thread.
                    new Timer().schedule(new BackPressTimerTask(this.owner), 200);
                }
                return;
            }
            case 3 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kinds 3 to 10 pass a code and the input field to adjustPoints, then close the
                // panel; the mapping is 3→1, 4→2, 5→3, 6→4, 7→8, 8→7, 9→6, 10→5.
                PointViewModel pointViewModel = fragment.getPointViewModel();
                EditPointBindingBase binding = fragment.binding;
                if (binding != null) {
                    EditTextHandle pointInput = binding.pointInput;

                    pointViewModel.adjustPoints(1, pointInput);
                    fragment.hideKeyboardPanel();
                    return;
                } else {
                    // Reached when binding is null, before the view is bound or after it is
                    // cleared; this call always throws, so the throw null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 4 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PointViewModel pointViewModel = fragment.getPointViewModel();
                EditPointBindingBase binding = fragment.binding;
                if (binding != null) {
                    EditTextHandle pointInput = binding.pointInput;

                    pointViewModel.adjustPoints(2, pointInput);
                    fragment.hideKeyboardPanel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 5 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PointViewModel pointViewModel = fragment.getPointViewModel();
                EditPointBindingBase binding = fragment.binding;
                if (binding != null) {
                    EditTextHandle pointInput = binding.pointInput;

                    pointViewModel.adjustPoints(3, pointInput);
                    fragment.hideKeyboardPanel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 6 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PointViewModel pointViewModel = fragment.getPointViewModel();
                EditPointBindingBase binding = fragment.binding;
                if (binding != null) {
                    EditTextHandle pointInput = binding.pointInput;

                    pointViewModel.adjustPoints(4, pointInput);
                    fragment.hideKeyboardPanel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 7 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PointViewModel pointViewModel = fragment.getPointViewModel();
                EditPointBindingBase binding = fragment.binding;
                if (binding != null) {
                    EditTextHandle pointInput = binding.pointInput;

                    // Kinds 7 to 10 use the codes 8, 7, 6 and 5, in reverse order.
                    pointViewModel.adjustPoints(8, pointInput);
                    fragment.hideKeyboardPanel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 8 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PointViewModel pointViewModel = fragment.getPointViewModel();
                EditPointBindingBase binding = fragment.binding;
                if (binding != null) {
                    EditTextHandle pointInput = binding.pointInput;

                    pointViewModel.adjustPoints(7, pointInput);
                    fragment.hideKeyboardPanel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 9 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PointViewModel pointViewModel = fragment.getPointViewModel();
                EditPointBindingBase binding = fragment.binding;
                if (binding != null) {
                    EditTextHandle pointInput = binding.pointInput;

                    pointViewModel.adjustPoints(6, pointInput);
                    fragment.hideKeyboardPanel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 10 : {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PointViewModel pointViewModel = fragment.getPointViewModel();
                EditPointBindingBase binding = fragment.binding;
                if (binding != null) {
                    EditTextHandle pointInput = binding.pointInput;

                    pointViewModel.adjustPoints(5, pointInput);
                    fragment.hideKeyboardPanel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                MemberPointFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // statusViewModel is unwrapped with getValue and cast; the navigation event is
                // sent before the keyboard is hidden.
                MembershipViewModel membershipViewModel =
                        (MembershipViewModel) fragment.statusViewModel.getValue();
                MembershipAction.NavigateToSettings close = MembershipAction.NavigateToSettings.INSTANCE;
                membershipViewModel.events.send(close);
                FragmentUtilsKt.hideKeyboard(fragment);
                // Resets rawPoints to "0" after the event, so later reads see zero rather than the
                // old entry.
                fragment.getPointViewModel().rawPoints.setValue("0");
            }
        }
    }
}
