/*
 * Builds the home screen list, where each LayoutItem's layoutId is its view type and
 * onCreateViewHolder maps that id to a layout and a holder. Holders do all their wiring once in
 * init, either click listeners or observers tied to the view lifecycle, and bind does nothing, so
 * rebinding never registers anything twice. BannerViewHolder hosts the shared ArticleAdapter in a
 * ViewPager2 and auto-scrolls it with a one-shot Timer kept in viewModel.refreshTimer. That timer
 * restarts on creation, on each page selection and when loggedInState turns true. It stops once
 * the view lifecycle reaches ON_DESTROY.
 */
package app.home.feed

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.BubblePagerBinding
import app.binding.ButtonBinding
import app.binding.PointCardBinding
import app.binding.TwoButtonsBinding
import app.home2.HomeViewModel
import app.home2.ScrollAction
import app.util2.scopeUntilDestroy
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import jp.seibugroup.club.R
import app.home.item.LayoutItem

// HomeAdapterクラス
class HomeAdapter(

    private val viewModel: HomeViewModel,
    private val articleAdapter: ArticleAdapter,
    fragment: LifecycleOwner

) : ListAdapter<LayoutItem, RecyclerView.ViewHolder>( PointTopicDiffCallback() ) {

    // 変数
    private val viewLifecycleOwner: LifecycleOwner = fragment

    // リスト中の指定位置のViewのタイプを取得
    override fun getItemViewType(position: Int): Int = getItem( position ).layoutId

    // ViewHolderにバインドする
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HomeViewHolder).bind( viewModel )
    }

    // ViewHolderを生成する
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder{
                // The view type is a layout resource id, so each branch inflates the layout whose
                // id it matched; an id with no branch throws IllegalArgumentException.
                @Suppress("LiftReturnOrAssignment")
        return when( viewType ){
            // ShowAuthFlowViewHolderの場合
            ShowAuthFlowViewHolder.viewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.fragment_home_show_auth_flow,
                        parent,
                        false
                    )
                ShowAuthFlowViewHolder(view, viewModel)
            }
            // UserInfoViewHolderの場合
            UserInfoViewHolder.viewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.fragment_home_user_info,
                        parent,
                        false
                    )
                // Needs the lifecycle owner because its binding observes LiveData through the view
                // model.
                UserInfoViewHolder(view, viewModel, viewLifecycleOwner)
            }
            // BannerViewHolderの場合
            BannerViewHolder.viewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.fragment_home_article,
                        parent,
                        false
                    )
                // Every banner holder gets the same ArticleAdapter instance as its pager adapter.
                BannerViewHolder(view, viewModel, articleAdapter, viewLifecycleOwner)
            }
            // MemberPrivilegeViewHolderの場合
            MemberPrivilegeViewHolder.viewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.fragment_home_member_privilege_info,
                        parent,
                        false
                    )
                MemberPrivilegeViewHolder(view, viewModel)
            }
            PointTopicViewHolder.viewType -> {
                val view =  LayoutInflater.from(parent.context).inflate(
                    R.layout.fragment_home_point_topic,
                    parent,
                    false
                )
                PointTopicViewHolder(view, viewModel)
            }
            PlaceholderViewHolder.viewType -> {
                val view =  LayoutInflater.from(parent.context).inflate(
                    R.layout.fragment_home_point_topic,
                    parent,
                    false
                )
                PointTopicViewHolder(view, viewModel)
            }
            else -> throw IllegalArgumentException()
        }
    }

    // 基底となるViewHolder(抽象クラス)
    abstract class HomeViewHolder(view: View?) : RecyclerView.ViewHolder(view as View){
        /**
         * Empty by default because holders set everything up in init; only the holder type, not
         * the position, decides what is shown.
         */
        open fun bind( viewModel: HomeViewModel ){}
    }

    // PointTopicViewHolder
    // onCreateViewHolderで使われる
    class PointTopicViewHolder(view: View, viewModel: HomeViewModel)
        : HomeViewHolder( view ){

        /**
         * Listeners are attached once when the holder is created, and a recycled holder keeps
         * them. Each control passes its own index, together with the view model, to
         * ViewModelClickListener.
         */
        init {
            val pointExchange = view.findViewById<View>(R.id.point_view_exchange)
            val topics = view.findViewById<View>(R.id.topics)

            pointExchange.setOnClickListener(
                ViewModelClickListener( viewModel, 2 )
            )
            topics.setOnClickListener(
                ViewModelClickListener( viewModel, 3 )
            )
        }

        /**
         * Equals the inflated layout id, which is what getItemViewType returns through layoutId.
         */
        companion object{
            // Viewタイプを定数で管理
            val viewType = R.layout.fragment_home_point_topic
        }
    }

    // UserInfoViewHolder
    // onCreateViewHolderで使われる
    class UserInfoViewHolder( view: View, viewModel: HomeViewModel, viewLifecycleOwner: LifecycleOwner ):
        HomeViewHolder( view ){

        init {
            with(
                PointCardBinding.bind( view )
            ){
                // Setting lifecycleOwner lets the layout's LiveData expressions update while the
                // view lifecycle is active.
                pointInfo = viewModel
                lifecycleOwner = viewLifecycleOwner

                // Indexes 5 to 7 go to the three controls of this card.
                pointCard.setOnClickListener(
                    ViewModelClickListener( viewModel, 5 )
                )
                applyButton.setOnClickListener(
                    ViewModelClickListener( viewModel, 6 )
                )
                closeButton.setOnClickListener(
                    ViewModelClickListener( viewModel, 7 )
                )
            }
        }

        companion object{
            // Viewタイプを定数で管理
            val viewType = R.layout.fragment_home_user_info
        }
    }

    // BannerViewHolder
    // onCreateViewHolderで使われる
    class BannerViewHolder(
        view: View,
        private val viewModel: HomeViewModel,
        articleAdapter: ArticleAdapter,
        viewLifecycleOwner: LifecycleOwner,
    ): HomeViewHolder( view ){
        // 変数
        private val binding: BubblePagerBinding = BubblePagerBinding.bind( view )
        /**
         * Holds the page to show next, selected position + 1, rather than the page now shown.
         */
        private var currentPage: Int = 0
        /**
         * Mirrors the size of viewModel.articleItems; it stays 0 until the first emission, and
         * while it is at most 1 no page change happens.
         */
        private var itemCount: Int = 0
        private val handler = Handler( Looper.getMainLooper() )
        /**
         * Set on ON_DESTROY; from then on startAutoScroll schedules nothing.
         */
        private var destroyed = false
        /**
         * TimerTask runs on the Timer's own thread, so the page change is posted to the main looper
         * first. Selecting the next page (the first after the last) restarts the countdown.
         */
        private val scrollRunnable = Runnable {
            // Example with 3 items: page 2 selected gives currentPage 3, which is not below 3, so
            // the pager wraps to 0. Page 0 selected gives 1, so the pager moves to page 1. With 1
            // item or none, the countdown is simply scheduled again.
            if (itemCount > 1) binding.pager.currentItem = if (currentPage < itemCount) currentPage else 0 else startAutoScroll()
        }


        private fun startAutoScroll(){
            // Each run replaces refreshTimer with a new one-shot Timer, so the 5000 ms chain
            // repeats until a pending timer is cancelled. The previous timer is cancelled first.
            if( destroyed ) return
            // The timer lives in the view model, so it is shared by every banner holder, and the
            // latest call replaces the earlier one.
            viewModel.refreshTimer?.cancel()
            viewModel.refreshTimer = Timer()
            viewModel.refreshTimer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        handler.post( scrollRunnable )
                    }
                },
                5000
            )
        }

        private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Changing currentItem in scrollRunnable fires this callback, which resets the
                // 5000 ms countdown. A manual swipe does the same.
                currentPage = position + 1
                viewModel.refreshTimer?.cancel()
                startAutoScroll()
            }
        }

        // init ブロックで初期化ロジックを実行
        init {
            binding.apply {
                // The indicator follows the pager, so the pager's adapter must be set before
                // setViewPager.
                pager.adapter = articleAdapter
                indicator.apply {
                    setViewPager( binding.pager )
                    setOnSurfaceCount( 3 )
                }
            }

            // ディテールイベントを監視して処理
            viewModel
                .detailEvents
                .throttleFirst( 2, TimeUnit.SECONDS )
                .observeOn( AndroidSchedulers.mainThread() )
                .scopeUntilDestroy( viewLifecycleOwner )
                .subscribe {
                    // Events are throttled to one per 2 s and delivered on the main thread until
                    // the view lifecycle is destroyed; only ScrollToArticle is acted on.
                    when(it) {
                        is ScrollAction.ScrollToArticle -> {
                            // A real page change also goes through onPageSelected, which updates
                            // currentPage and restarts the countdown.
                            binding.pager.setCurrentItem( it.position )
                        }
                    }
                }

            val articleItems =
                viewModel.articleItems.distinctUntilChanged()
            articleItems.observe(
                viewLifecycleOwner,
                FunctionObserver{
                    // Throws if articleItems emits null; it only updates the count, and the
                    // running timer picks it up on its next tick.
                    itemCount = it!!.size
                }
            )

            // Registered before the first startAutoScroll, so any selection after that point keeps
            // the chain going.
            binding.pager.registerOnPageChangeCallback( pageChangeCallback )

            viewLifecycleOwner.lifecycle.addObserver( LifecycleEventObserver { _, event ->
                if( event == Lifecycle.Event.ON_DESTROY ){
                    // Cancelling the timer stops a pending tick, and removing the runnable drops
                    // one already posted; the flag blocks restarts from onPageSelected or
                    // scrollRunnable.
                    destroyed = true
                    viewModel.refreshTimer?.cancel()
                    handler.removeCallbacks( scrollRunnable )
                }
            })

            // Starts the first 5000 ms countdown as soon as the holder is created.
            startAutoScroll()
            viewModel.loggedInState.distinctUntilChanged()
                .observe(
                    viewLifecycleOwner,
                    FunctionObserver{
                        // Throws on a null emission. Resetting the value to false means the next
                        // true passes distinctUntilChanged again and restarts the countdown once
                        // more.
                        if( it!! ){
                            startAutoScroll()
                            viewModel.loggedInState.value = false
                        }
                    }
                )
        }

        /**
         * Empty because all banner state comes from the view model observers set up in init.
         */
        override fun bind( viewModel: HomeViewModel ){}

        companion object {
            // Viewタイプを定数で管理
            val viewType = R.layout.fragment_home_article
        }
    }

    // ShowAuthFlowViewHolder
    // onCreateViewHolderで使われる
    class ShowAuthFlowViewHolder(
        view: View,
        viewModel: HomeViewModel
    ): HomeViewHolder( view ){

        init {
            with( ButtonBinding.bind( view )
            ){
                // This button passes index 4 to ViewModelClickListener.
                button.setOnClickListener(
                    ViewModelClickListener( viewModel, 4 )
                )
            }
        }

        companion object {
            // Viewタイプを定数で管理
            val viewType = R.layout.fragment_home_show_auth_flow
        }
    }

    // MemberPrivilegeViewHolder
    // onCreateViewHolderで使われる
    class MemberPrivilegeViewHolder(view: View, viewModel: HomeViewModel): HomeViewHolder( view ){

        init {
            with(
                TwoButtonsBinding.bind( view )
            ){
                // The two buttons here use indexes 0 and 1.
                campaignButton.setOnClickListener(
                    ViewModelClickListener( viewModel, 0 )
                )

                questionnaireButton.setOnClickListener(
                    ViewModelClickListener( viewModel, 1 )
                )
            }
        }

        companion object {
            // Viewタイプを定数で管理
            val viewType = R.layout.fragment_home_member_privilege_info
        }

    }
    /**
     * The protected constructor allows no direct creation; the companion supplies a viewType
     * constant that onCreateViewHolder matches.
     */
    class PlaceholderViewHolder protected constructor(): HomeViewHolder( null ){

        companion object {
            // Viewタイプを定数で管理
            val viewType = R.layout.fragment_home_point_topic
        }
    }

}
