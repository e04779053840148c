/*
 * Sends a click from a home-feed view to one of two event streams on the held view model, chosen
 * by the integer fixed at construction. Kinds 0, 1, 2, 3 and 6 push a page action such as Cancel,
 * Refresh or Login onto navigationEvents. Kinds 4, 5 and every other value push a navigation event
 * onto scrollEvents that carries the clicked view. Both fields are final, so each listener
 * instance keeps one kind and one view model for its whole life.
 */
package app.home.feed;

import android.view.View;

import app.home2.HomeViewModel;
import app.home2.NavigationEvent;
import app.home2.PageAction;
import app.event.PageEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener for the home feed; {@code kind} selects the event sent to the view model.
 */
public final class ViewModelClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeViewModel viewModel;

    /**
     * The view model comes first and the kind second, the reverse of the field order.
     */
    public ViewModelClickListener(HomeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // Any value outside 0 to 6, negatives included, reaches the default branch, so an unknown
        // kind still emits a MyPage event instead of being ignored.
        switch (this.kind) {
            case 0: {
                HomeViewModel model = (HomeViewModel) this.viewModel;
                // checkNotNullParameter throws a NullPointerException when the view model is null,
                // so a null model fails here before any event is emitted.
                Intrinsics.checkNotNullParameter(model, "$viewModel");
                model.navigationEvents.onNext(PageAction.Cancel.INSTANCE);
                return;
            }
            case 1: {
                HomeViewModel model = (HomeViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(model, "$viewModel");
                // OpenMyPage is given the shared empty page event, so this click carries no extra
                // page data.
                model.navigationEvents.onNext(new PageAction.OpenMyPage(PageEvent.EmptyEvent.INSTANCE));
                return;
            }
            case 2: {
                HomeViewModel model = (HomeViewModel) this.viewModel;
                int viewType = HomeAdapter.PointTopicViewHolder.Companion.getViewType();
                Intrinsics.checkNotNullParameter(model, "$viewModel");
                model.navigationEvents.onNext(PageAction.Refresh.INSTANCE);
                return;
            }
            case 3: {
                HomeViewModel model = (HomeViewModel) this.viewModel;
                int viewType = HomeAdapter.PointTopicViewHolder.Companion.getViewType();
                Intrinsics.checkNotNullParameter(model, "$viewModel");
                model.navigationEvents.onNext(PageAction.Back.INSTANCE);
                return;
            }
            case 4: {
                HomeViewModel model = (HomeViewModel) this.viewModel;
                int viewType = HomeAdapter.ShowAuthFlowViewHolder.Companion.getViewType();
                Intrinsics.checkNotNullParameter(model, "$viewModel");
                // The clicked view becomes the event payload, so it is checked too; a null view
                // throws before scrollEvents receives anything.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                model.scrollEvents.onNext(new NavigationEvent.ShowAuthFlow(view));
                return;
            }
            case 5: {
                HomeViewModel model = (HomeViewModel) this.viewModel;
                int viewType = HomeAdapter.UserInfoViewHolder.Companion.getViewType();
                Intrinsics.checkNotNullParameter(model, "$viewModel");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Kind 5 sends TotalPoint with the view, while the default branch sends MyPage
                // with the same view.
                model.scrollEvents.onNext(new NavigationEvent.TotalPoint(view));
                return;
            }
            case 6: {
                HomeViewModel model = (HomeViewModel) this.viewModel;
                int viewType = HomeAdapter.UserInfoViewHolder.Companion.getViewType();
                Intrinsics.checkNotNullParameter(model, "$viewModel");
                // Login is a page action, so unlike kinds 4 and 5 it goes to navigationEvents and
                // carries no view.
                model.navigationEvents.onNext(PageAction.Login.INSTANCE);
                return;
            }
            default: {
                HomeViewModel model = (HomeViewModel) this.viewModel;
                int viewType = HomeAdapter.UserInfoViewHolder.Companion.getViewType();
                Intrinsics.checkNotNullParameter(model, "$viewModel");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                model.scrollEvents.onNext(new NavigationEvent.MyPage(view));
                return;
            }
        }
    }
}
