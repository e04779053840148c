/*
 * Shows ArticleItem cards and binds each one's title, subtitle and image, reporting a tap to
 * onItemClick as the card view plus its item. A card can also be clicked from outside: each holder
 * listens to homeViewModel.dialogEvents and, when an OnArticleClick carries its own absolute
 * position, clicks its card, which then takes the same path to onItemClick. The item id becomes
 * the card's transitionName on bind and is cleared on recycle.
 */
package app.home.feed

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductItemBinding
import app.home2.HomeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.scopeUntilDestroy
import coil.load
import java.util.concurrent.TimeUnit
import jp.seibugroup.club.R
import logging.Logger as DebugLog
import app.home.item.ArticleItem

@Suppress("ClickableViewAccessibility")
class ArticleAdapter(
    private val homeViewModel: HomeViewModel,
    fragment: LifecycleOwner,
    private val onItemClick: (View, ArticleItem) -> Unit,

    ) : ListAdapter<ArticleItem, ArticleAdapter.ArticleViewHolder>( ArticleDiffCallback() ){

    sealed class ArticleEvent{
        data class OnArticleClick( val position: Int) : ArticleEvent()
    }

    // 変数
    private val viewLifecycleOwner: LifecycleOwner = fragment

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        // Bind data
        getItem( position ).let { articleItem ->
            with( holder.binding ){
                title = articleItem.title
                subtitle = articleItem.subtitle
                // アイテムが空欄で非表示の場合は何も表示しない
                if( articleItem.title.isEmpty() && articleItem.subtitle.isEmpty() )
                    // INVISIBLE rather than GONE, so an empty card still keeps its space in the
                    // layout.
                    root.visibility = View.INVISIBLE
                else root.visibility = View.VISIBLE

                image.load( articleItem.imageUrl ){
                    // Android 8.0 (API 26) ではハードウェアビットマップを無効にする
                    if( Build.VERSION.SDK_INT == Build.VERSION_CODES.O ){
                        DebugLog.log( "disallow hardware" )
                        // The check is == O, so only API 26 exactly loads without hardware
                        // bitmaps.
                        allowHardware( false )
                    }
                }
                // A per-item transition name lets the card serve as a shared element.
                itemCard.transitionName = articleItem.id
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        return ArticleViewHolder(
            homeViewModel,
            viewLifecycleOwner,
            LayoutInflater.from(parent.context).inflate(R.layout.view_article_item, parent, false)
        ){ imageView, bindingAdapterPosition ->
            if( bindingAdapterPosition != RecyclerView.NO_POSITION )
                // The position is NO_POSITION while the holder is detached from the adapter data,
                // and then the tap is ignored rather than calling getItem(-1).
                onItemClick( imageView, getItem( bindingAdapterPosition ) )
        }
    }
    class ArticleViewHolder(homeViewModel: HomeViewModel, viewLifecycleOwner: LifecycleOwner, view: View, listener: (View, Int) -> Unit )
        : RecyclerView.ViewHolder(view){
            val binding = ProductItemBinding.bind( view )

        private fun startListenToClickEvent( homeViewModel: HomeViewModel, viewLifecycleOwner: LifecycleOwner ) {
            // The subscription lasts until viewLifecycleOwner is destroyed, not until recycling,
            // so a reused holder compares events against its current position; events within 500
            // ms of a passed one are dropped.
            homeViewModel
                .dialogEvents
                .throttleFirst( 500, TimeUnit.MILLISECONDS )
                .observeOn( AndroidSchedulers.mainThread() )
                .scopeUntilDestroy( viewLifecycleOwner )
                .subscribe {
                    if ( it is ArticleEvent.OnArticleClick ) {

                        if (absoluteAdapterPosition == it.position) binding.itemCard.callOnClick()
                    }
                }
        }

        init {
            binding.itemCard.setOnClickListener {
                listener( binding.itemCard, bindingAdapterPosition )
            }
            startListenToClickEvent( homeViewModel, viewLifecycleOwner )
        }
    }
    override fun onViewRecycled(holder: ArticleViewHolder) {
        // Clears the id so that a recycled view carries no stale name into its next bind.
        holder.binding.itemCard.transitionName = ""
    }

}
