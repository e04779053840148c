/*
 * Click handler that hides either the guest views or the member views of a HomeFragment, chosen by
 * mode. In both cases it then sets the view model's firstTimeState to -1 and removes the click
 * listener from the tooltip binding's contents view. The fragment's binding must be assigned
 * before a click arrives; otherwise an uninitialized-property exception is thrown after the views
 * are hidden and the state is reset.
 */
package app.home;

import android.view.View;

import app.binding.TooltipsBinding;
import app.home2.HomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * 0 selects the guest branch, and every other value selects the member branch.
     */
    public final int mode;
    public final HomeFragment owner;

    public DialogButtonListener(HomeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer resetValue = Integer.valueOf(-1);
        HomeFragment homeFragment = this.owner;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.hideGuestViews();
                HomeViewModel viewModel = homeFragment.getViewModel();
                // Writing -1 notifies any observers of firstTimeState.
                viewModel.firstTimeState.setValue(resetValue);
                TooltipsBinding tooltipsBinding = homeFragment.binding;
                if (tooltipsBinding != null) {
                    // Removing the listener stops further clicks on contents from repeating this
                    // handler.
                    tooltipsBinding.contents.setOnClickListener(null);
                    return;
                } else {
                    // Reached only when the fragment's binding was never assigned. This helper
                    // throws, so the following throw is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.hideMemberViews();
                HomeViewModel viewModel2 = homeFragment.getViewModel();
                viewModel2.firstTimeState.setValue(resetValue);
                TooltipsBinding tooltipsBinding2 = homeFragment.binding;
                if (tooltipsBinding2 != null) {
                    tooltipsBinding2.contents.setOnClickListener(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
