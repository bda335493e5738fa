/*
 * Shows one news category as a paged list with pull-to-refresh and load-more, opening a tapped
 * item in BrowserActivity. The category id comes in through the arguments bundle from newInstance
 * and is read in onCreate. Loading is handed to NewsListViewModel: refresh calls reloadNews, while
 * the first load and each load-more call loadNextNews. Each list the LiveData delivers is merged
 * into the fragment's own news list. That list and the adapter are fields, so they outlive the
 * view, and the observer skips a list it has already merged.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.News
import com.gushenge.core.config.GlobalConsts as ApiConfig
import com.gushenge.core.config.CoreConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.binding.ItemHomeFindBinding
import com.quamera.qianyou.fragments.viewmodel.NewsListViewModel
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity

class NewsFragment : Fragment() {

    companion object {

        /**
         * Only supported way to set the category: the id is stored under "classid", which onCreate
         * reads back.
         */
        @JvmStatic
        fun newInstance(classId: Int) =
            NewsFragment().apply {
                arguments = Bundle().apply {
                    putInt("classid", classId)
                }
            }
    }

    /**
     * Stays 0 when the fragment has no arguments or the key is missing, because Bundle.getInt
     * returns 0 then.
     */
    private var classId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            classId = it.getInt("classid")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homefinditem, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private val news = ArrayList<News>()
    private val adapter = NewsAdapter(R.layout.item_home_find, news)
    private var lastDelivered: Any? = null
    private val viewModel by viewModels<NewsListViewModel>()

    private fun initViews() {
        val srl = requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot)
        // Insets the refresh layout by 12.5dp on the left, right and bottom, and at the top by the
        // status bar plus a 44dp bar. For example, at density 2 with a 48px status bar, the sides
        // get 25px and the top gets 48 + 88 = 136px.
        RecyclerViewHelper.setMargins(
            srl,
            requireActivity().dip(12.5F),
            ScreenHelper.getStatusBarHeight(requireActivity()) + requireActivity().dip(44),
            requireActivity().dip(12.5F),
            requireActivity().dip(12.5F)
        )
        val rvNews = requireView().findViewById<RecyclerView>(R.id.rvNews)
        rvNews.adapter = adapter

        srl.setOnRefreshListener {
            // Ends any load-more still shown as running before the view model restarts paging.
            adapter.loadMoreModule.loadMoreComplete()
            viewModel.reloadNews(classId)
        }

        initObservers()
    }

    private fun initObservers() {
        viewModel.newsLive.observe(viewLifecycleOwner) {
            // LiveData hands the latest list again to a new observer when the view is rebuilt.
            // Because news outlives the view, merging that same object again would duplicate every
            // item, so an identical instance is skipped.
            if (it === lastDelivered) return@observe
            lastDelivered = it
            // A page counter of 2 here means the list just delivered is the first page, from a
            // refresh or the first load, so it replaces the old items instead of being appended.
            if (viewModel.page == 2) {
                news.clear()
            }
            news.addAll(it)
            adapter.notifyDataSetChanged()
            adapter.loadMoreModule.loadMoreComplete()

            val srl = requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot)
            srl.isRefreshing = false

            // An empty page means there is nothing more to fetch, so load-more is switched off
            // until the next refresh.
            if (it.isEmpty())
                adapter.loadMoreModule.loadMoreEnd()
        }

        // Only the first view creation starts a load; a rebuilt view keeps showing the items
        // already in news.
        if (news.isEmpty()) viewModel.loadNextNews(classId)

        adapter.loadMoreModule.isAutoLoadMore = true
        // With this off, load-more does not fire when the first page is too short to fill the
        // screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            viewModel.loadNextNews(classId)
        })
    }

    private inner class NewsAdapter(layoutResId: Int, beans: ArrayList<News>) :
        BaseQuickAdapter<News, BaseViewHolder>(layoutResId, beans), LoadMoreModule {

        init {
            addChildClickViewIds(R.id.ivQuxiao, R.id.tvDetail)
        }

        /**
         * The binding comes from onItemViewHolderCreated; if none was made, nothing is bound but
         * the click still works.
         */
        override fun convert(helper: BaseViewHolder, item: News) {
            val binding = helper.getBinding<ItemHomeFindBinding>()

            binding?.setNews(item)

            helper.itemView.setOnClickListener {

                // Opens the article's web page: the URL is the news base URL with the item id
                // appended, and the item title is passed for the page title.
                requireActivity().startActivity<BrowserActivity>(
                    CoreConfig.titleKey() to item.title,
                    CoreConfig.urlKey() to ApiConfig.newsUrl() + item.id
                )
            }
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // Creates the data binding for each new row so that convert can fetch it from the view
            // holder.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

    }
}
