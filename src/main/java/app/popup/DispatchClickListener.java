/*
 * Sends a click to one of eight behaviours chosen by the kind fixed at construction, casting
 * target and payload to the types that kind expects. Kinds 0, 1, 5 and 6 pass the bound view
 * holder's c() result to a callback target. Kind 2 also passes the item card view, kind 3 opens a
 * spot's URL, and kind 4 sends a coupon link to the spot detail view model. Every other kind hands
 * both objects and the clicked view to PopinfoSegmentView. Callers must pair each kind with
 * matching target and payload types, because a mismatch throws ClassCastException only when the
 * view is clicked.
 */
package app.popup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.ArticleAdapter;
import drawer.DrawerListAdapter;
import jp.co.mivivio.model.Coupon;
import jp.co.mivivio.model.Spot;
import jp.iridge.popinfo.sdk.data.PopinfoSegmentModel;
import jp.iridge.popinfo.sdk.view.PopinfoSegmentView;

import oe.l_2;
import oe.p_2;
import pe.h_2;
import section.SectionAdapter;
import spot.SpotDetailFragment;
import garlenex.NavigationEvent;
import garlenex.SpotDetailViewModel;
import ui.click.CouponAdapter;
import ui.click.SearchAdapter;

/**
 * Shared click listener; {@code kind} selects which captured handler and payload are used.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The argument order is target, kind, payload; a value outside 0 to 6 still builds a listener,
     * and that listener takes the default branch.
     */
    public DispatchClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Each case reads both fields again, so one instance always runs the same branch with the
        // same objects.
        switch (this.kind) {
            case 0: {
                l_2 onClickItem = (l_2) this.target;
                RecyclerView.ViewHolder holder = (ItemAdapter.ItemViewHolder) this.payload;
                h_2.f(onClickItem, "$onClickItem");
                h_2.f(holder, "this$0");
                onClickItem.l(holder.c());
                return;
            }
            case 1: {
                l_2 onClickTransitionButton = (l_2) this.target;
                RecyclerView.ViewHolder holder = (SectionAdapter.SectionItemViewHolder) this.payload;
                int viewType = SectionAdapter.SectionItemViewHolder.viewType;
                h_2.f(onClickTransitionButton, "$onClickTransitionButton");
                h_2.f(holder, "this$0");
                onClickTransitionButton.l(holder.c());
                return;
            }
            case 2: {
                p_2 onClickItem = (p_2) this.target;
                ArticleAdapter.ArticleViewHolder holder = (ArticleAdapter.ArticleViewHolder) this.payload;
                int viewType = ArticleAdapter.ArticleViewHolder.viewType;
                h_2.f(onClickItem, "$onClickItem");
                h_2.f(holder, "this$0");
                // The card from the holder's binding is passed along with c(), so this callback
                // gets the view as well as the value.
                CardView root = holder.binding.item;
                h_2.e(root, "binding.item");
                onClickItem.q(root, holder.c());
                return;
            }
            case 3: {
                SpotDetailFragment fragment = (SpotDetailFragment) this.target;
                Spot spot = (Spot) this.payload;
                int i = SpotDetailFragment.DEFAULT_FLAGS;
                h_2.f(fragment, "this$0");
                h_2.f(spot, "$spot");
                // A VIEW intent with a data URI lets the system choose which installed app shows
                // the spot's page.
                Intent intent = new Intent("android.intent.action.VIEW");
                String str = spot.url;
                // A null spot URL is replaced with an empty string, so Uri.parse always gets a
                // non-null argument and the activity is still started.
                if (str == null) {
                    str = "";
                }
                fragment.startActivity(intent.setData(Uri.parse(str)));
                return;
            }
            case 4: {
                SpotDetailViewModel spotDetailViewModel = (SpotDetailViewModel) this.target;
                Coupon coupon = (Coupon) this.payload;
                int defaultValue = CouponAdapter.CouponViewHolder.DEFAULT_VALUE;
                h_2.f(spotDetailViewModel, "$viewModel");
                h_2.f(coupon, "$item");
                String link = coupon.link;
                h_2.f(link, "link");
                // An empty link stops here without emitting; for example, a link of length 0 makes
                // the ternary yield 0, which matches 0, so the method returns.
                if ((link.length() > 0 ? 1 : 0) == 0) {
                    return;
                }
                // Only non-empty links get here, wrapped in a ToCouponEvent and passed to the view
                // model's events field.
                spotDetailViewModel.events.c(new NavigationEvent.ToCouponEvent(link));
                return;
            }
            case 5: {
                l_2 onClickItem = (l_2) this.target;
                RecyclerView.ViewHolder holder = (SearchAdapter.SearchViewHolder) this.payload;
                int viewType = SearchAdapter.SearchViewHolder.viewType;
                h_2.f(onClickItem, "$onClickItem");
                h_2.f(holder, "this$0");
                onClickItem.l(holder.c());
                return;
            }
            case 6: {
                l_2 onClickItem = (l_2) this.target;
                // Kind 6 follows the same pattern as kinds 0, 1 and 5, but the payload must be a
                // drawer list holder.
                RecyclerView.ViewHolder holder = (DrawerListAdapter.ListViewHolder) this.payload;
                int viewType = DrawerListAdapter.ListViewHolder.viewType;
                h_2.f(onClickItem, "$onClickItem");
                h_2.f(holder, "this$0");
                onClickItem.l(holder.c());
                return;
            }
            default:
                // For the default path the target must be a PopinfoSegmentView and the payload a
                // segment; the clicked view is passed on unchanged.
                PopinfoSegmentView.a((PopinfoSegmentView) this.target, (PopinfoSegmentModel.Segment) this.payload, view);
                return;
        }
    }
}
