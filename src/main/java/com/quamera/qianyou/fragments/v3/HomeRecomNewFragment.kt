/*
 * Renders a home recommendation feed as one vertical RecyclerView. Each row comes from a single
 * home feed response and is drawn by a multi-type adapter. loadHomeData refills the shared beans
 * list with fifteen section rows in a fixed order, each tagged with an itemType. AdapterNew maps
 * each itemType to a layout and fills it in convert, often nesting a horizontal list backed by one
 * of the small adapters further down. Pull-to-refresh reruns the same load, and lifecycle
 * callbacks pause and resume the video player and start and stop the top banner loop. Taps lead to
 * game detail, login, browser and other activities, with login checks on some entries.
 */
package com.quamera.qianyou.fragments.v3

import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.jzvd.JZUtils
import cn.jzvd.Jzvd

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.gushenge.atools.util.TimeUtils
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.MyApplication
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.HomeContentActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.OtherSortActivity
import com.quamera.qianyou.activities.PointsMallActivity
import com.quamera.qianyou.activities.ShareActivity
import com.quamera.qianyou.activities.VouchersActivity
import com.quamera.qianyou.adapters.HomeBannerAdapter2
import com.quamera.qianyou.adapters.SlideBannerHolder
import com.quamera.qianyou.adapters.TagAdapter
import com.quamera.qianyou.adapters.TagColorAdapter
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.binding.GameItemBinding
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.BannerTopList
import com.quamera.qianyou.http.bean.Fenlei
import com.quamera.qianyou.http.bean.Fuli
import com.quamera.qianyou.http.bean.GameX
import com.quamera.qianyou.http.bean.HomeBeans
import com.quamera.qianyou.http.bean.HuaZhiList
import com.quamera.qianyou.http.bean.KaPaiList
import com.quamera.qianyou.http.bean.KaiFuList
import com.gushenge.core.beans.Slide
import com.quamera.qianyou.http.bean.TopList
import com.quamera.qianyou.http.bean.ZhongBangList
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.HIndicator
import com.quamera.qianyou.utils.JzvdStdVolume
import com.quamera.qianyou.utils.MyRecyclerView.MyRecyclerView
import com.quamera.qianyou.utils.MyRecyclerView.ScrollSpeedLinearLayoutManger
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.MyView.GravitySnapHelper
import com.quamera.qianyou.utils.MyView.RefreshView
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.load
import com.quamera.qianyou.utils.startActivity
import com.zhpan.bannerview.BannerViewPager

import java.math.BigDecimal

/**
 * The beans list and its adapter live as long as this fragment instance. A refresh therefore
 * changes the same list the adapter was built with and does not create a new adapter.
 */
class HomeRecomNewFragment : ViewCacheFragment() {
    /**
     * Stays null until the first bind of a type 0 row, then keeps that view so the lifecycle
     * callbacks can start and stop its auto-loop. convert only configures the pager while this is
     * null, so later binds leave the existing pager and its slide list untouched.
     */
    var bannerPager: BannerViewPager<Slide, SlideBannerHolder>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_homerecom_new, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onStop already stops the loop; this call stops it again when the fragment is destroyed.
        // The safe call skips it if no banner row was ever bound.
        bannerPager?.stopLoop()
    }

    override fun onPause() {
        super.onPause()
        // VIDEO_IMAGE_DISPLAY_TYPE is a static field shared by every Jzvd player in the process.
        // It is reassigned here and in onResume so this screen keeps its own setting whatever
        // other screens set in between.
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 1
        // Releases the players Jzvd tracks, so no video keeps running while this fragment is not
        // in the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 1
        // Lets Jzvd resume its player and restarts the banner loop stopped in onStop. On the first
        // resume bannerPager is usually still null, so only the video call has an effect.
        Jzvd.goOnPlayOnResume()
        bannerPager?.startLoop()
    }
    override fun onStop() {
        super.onStop()
        bannerPager?.stopLoop()
    }

    /**
     * Must be declared before adapter because property initialisers run top to bottom. AdapterNew
     * receives this exact list instance, and loadHomeData later clears and refills it in place.
     */
    private val beans = ArrayList<HomeBeans>()
    /**
     * Created once per fragment. As an inner class it can reach requireActivity, bannerPager and
     * the fragment lifecycle from its bind code.
     */
    private val adapter = AdapterNew(beans)
    /**
     * The refresh listener and spinner are set first, then the adapter is attached and the first
     * load starts. setupRecyclerView installs the layout manager last. Attaching the adapter early
     * works because a RecyclerView lays out no rows until it has a layout manager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.srlRoot).apply {
            setOnRefreshListener {
                loadHomeData()
            }
            // Shows the spinner for the first load, which is not started by a pull gesture.
            isRefreshing = true
        }
        view.findViewById<RecyclerView>(R.id.rvRecomNew).adapter = adapter
        loadHomeData()

        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Requests the home feed and rebuilds every row in the callback. The callback reads the
     * response fields through its receiver (this.slide, this.fuli and so on) and wraps each one in
     * its own HomeBeans, with only that field and an itemType set. For example, the feed's fuli
     * list becomes the second row with itemType 6, drawn by the FuliAdapter branch.
     */
    private fun loadHomeData() {
        GameApi.fetchHomeFeed {
            // Clearing first means a refresh replaces the sections instead of appending a second
            // copy of each one.
            beans.clear()
            // The on-screen order follows these adds, not the itemType numbers: 0, 6, 7, 5, 11,
            // 17, 10, 16, 15, 9, 14, 8, 12, 13, 4.
            beans.add(
                HomeBeans(
                    slide = this.slide, itemType = 0
                )
            )
            beans.add(
                HomeBeans(
                    fuli = this.fuli, itemType = 6
                )
            )
            beans.add(
                HomeBeans(
                    top = this.top, itemType = 7
                )
            )
            beans.add(
                HomeBeans(
                    zhongbang_list = this.zhongbang_list, itemType = 5
                )
            )
            beans.add(
                HomeBeans(
                    huazhi_list = this.huazhi_list, itemType = 11
                )
            )
            beans.add(
                HomeBeans(
                    hot_list = this.hot_list, itemType = 17
                )
            )
            beans.add(
                HomeBeans(
                    banner_top = this.banner_top,
                    itemType = 10
                )
            )
            beans.add(
                HomeBeans(
                    renqi_list = this.renqi_list,
                    itemType = 16
                )
            )
            beans.add(
                HomeBeans(
                    banner_bottom = this.banner_bottom,
                    itemType = 15
                )
            )
            beans.add(
                HomeBeans(
                    kaifu = this.kaifu,
                    itemType = 9
                )
            )
            beans.add(
                HomeBeans(
                    xiaobian_list = this.xiaobian_list,
                    itemType = 14
                )
            )
            // Types 8 and 12 carry class1 and class2, but their convert branches do not read these
            // fields. Those branches fetch their own card lists through GameApi.fetchKaPai.
            beans.add(
                HomeBeans(
                    class1 = this.class1,
                    itemType = 8
                )
            )
            beans.add(
                HomeBeans(
                    class2 = this.class2,
                    itemType = 12
                )
            )

            beans.add(
                HomeBeans(
                    genuine_list = this.genuine_list,
                    itemType = 13
                )
            )
            beans.add(
                HomeBeans(
                    fenlei = this.fenlei,
                    itemType = 4
                )
            )
            // A full dataset change rebinds every visible row. This also reruns the
            // GameApi.fetchKaPai requests made inside the type 8 and 12 branches.
            adapter.notifyDataSetChanged()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing = false
    }

    /**
     * Installs the vertical layout manager on the feed list. It calls requireView, so it may only
     * run once onCreateView has returned a view, which onViewCreated guarantees.
     */
    private fun setupRecyclerView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rvRecomNew)
        // 创建布局管理器
        val layoutManager = XLinearLayoutManager(context)
        rv.layoutManager = layoutManager
        // 添加滚动监听器
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstItem = layoutManager.findFirstVisibleItemPosition()
            }
        })
    }

    /**
     * Builds each BigDecimal from the Double's decimal string, so 0.1 is taken as exactly 0.1
     * rather than its binary expansion, then rounds half up to scale decimal places. Example:
     * divide2(2.0, 3.0, 2) gives 0.67, and divide2(1.0, 8.0, 2) gives 0.13 because 0.125 rounds
     * up. A negative scale fails the require with IllegalArgumentException. A zero divisor makes
     * BigDecimal.divide throw ArithmeticException, and NaN or infinite inputs fail in the
     * BigDecimal constructor with NumberFormatException.
     */
    fun divide2(dividend: Double, divisor: Double, scale: Int): Double {
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        val numerator = BigDecimal(dividend.toString())
        val denominator = BigDecimal(divisor.toString())
        return numerator.divide(denominator, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * Maps a Fuli entry's numeric type to a destination: 1 vouchers, 2 and 3 HomeContentActivity
     * with the string types "8" and "9", 4 points mall, 5 a signed browser page, 6 share. Any
     * other type does nothing. Login is not checked here; FuliAdapter checks it before calling
     * when the entry requires it.
     */
    private fun handleFuliClick(item: Fuli) {
        when (item.type) {
             1 -> {
            requireActivity().startActivity<VouchersActivity>("gid" to "")
             }
            2 -> {
            requireActivity().startActivity<HomeContentActivity>("type" to "8", "title" to "GM特权")
            }
            3 -> {
                requireActivity().startActivity<HomeContentActivity>("type" to "9","title" to "送真充卡")
            }
            4 -> {
                requireActivity().startActivity<PointsMallActivity>()
             }
            5 -> {
                // The signature covers token, current time and key, joined in exactly that order.
                // The same t and token values are also placed in the query string next to sign, so
                // each is read once and reused for both.
                val t = TimeUtils.currentTime()
                val token = DanmakuSettings.token
                val keyd = "YOUR_SIGN_KEY"
                val sign = AppUtils.sign(token + t + keyd)
                val targetUrl =
                    "https://www.gamebox.example/api/app/v3/?ct=app&ac=huiyuan&app=1&token=${token}&t=${t}&sign=${sign}"
                // CoreConfig supplies the extra key names under which the title and URL are passed
                // to BrowserActivity.
                val c = CoreConfig
                requireActivity().startActivity<BrowserActivity>(
                    c.titleKey to "超级积分卡",
                    c.urlKey to targetUrl
                )
            }
            6 -> {
                requireActivity().startActivity<ShareActivity>()
            }
        }
    }
    /**
     * Multi-type adapter for the feed rows. init registers one layout per itemType, the base
     * adapter inflates by each HomeBeans' itemType, and convert switches on holder.itemViewType to
     * fill the row. Several types share a layout: 5, 13, 14, 16 and 17 use item_home_recom_kapai,
     * 10, 11 and 15 share the banner top layout, and 8 and 12 share the kapai item layout. So the
     * branch, not the layout, decides which HomeBeans field is read.
     */
    inner class AdapterNew(beans: java.util.ArrayList<HomeBeans>) :
        BaseMultiItemQuickAdapter<HomeBeans, BaseViewHolder>(beans) {
        /**
         * Each itemType that loadHomeData produces (0 and 4 through 17) has a layout registered
         * here. A type without a registered layout has nothing to inflate.
         */
        init {
            addItemType(0, R.layout.item_home_recom_banner)
            addItemType(1, R.layout.item_home_recom_function_new)
            addItemType(2, R.layout.item_home_recom_recom)
            addItemType(3, R.layout.item_home_recom_game_new)
            addItemType(4, R.layout.item_home_recom_sort)
            addItemType(5, R.layout.item_home_recom_kapai)
            addItemType(6, R.layout.item_home_two_banner)
            addItemType(7, R.layout.item_home_recom_tuijian_item)
            addItemType(8, R.layout.item_home_recom_kapai_item)
            addItemType(9, R.layout.item_home_recom_kaifu_item)
            addItemType(10, R.layout.item_home_recom_banner_top_item)
            addItemType(11, R.layout.item_home_recom_banner_top_item)
            addItemType(12, R.layout.item_home_recom_kapai_item)
            addItemType(13, R.layout.item_home_recom_kapai)
            addItemType(14, R.layout.item_home_recom_kapai)
            addItemType(15, R.layout.item_home_recom_banner_top_item)
            addItemType(16, R.layout.item_home_recom_kapai)
            addItemType(17, R.layout.item_home_recom_kapai)
            addItemType(18, R.layout.item_home_recom_banner_only_item)
        }

        /**
         * Runs on every bind, including when a recycled holder is reused for a row of the same
         * type. Most branches therefore reassign listeners, layout managers and adapters instead
         * of relying on earlier binds. The exceptions are type 0, which is guarded by bannerPager,
         * and types 8 and 12, which start a network request on each bind.
         */
        override fun convert(holder: BaseViewHolder, item: HomeBeans) {
            when (holder.itemViewType) {
                // Four shortcut entries. ll1, ll2 and ll4 send logged-out users to LoginActivity
                // instead of the target, while ll3 opens the points mall without a login check.
                1 -> {
                    holder.getView<LinearLayout>(R.id.ll1).apply {
                        setOnClickListener {
                            if (!AppUtils.isLogin()) {
                                requireActivity().startActivity<LoginActivity>()
                            } else {
                                requireActivity().startActivity<VouchersActivity>("gid" to "")
                            }
                        }
                    }
                    holder.getView<LinearLayout>(R.id.ll2).apply {
                        setOnClickListener {
                            if (!AppUtils.isLogin()) {
                                requireActivity().startActivity<LoginActivity>()
                            } else {
                                // Builds the same signed URL as case 5 of handleFuliClick. A
                                // change to the signing or the query in one place needs the same
                                // change in the other.
                                val t = TimeUtils.currentTime()
                                val token = DanmakuSettings.token
                                val keyd = "YOUR_SIGN_KEY"
                                val sign = AppUtils.sign(token + t + keyd)
                                val targetUrl =
                                    "https://www.gamebox.example/api/app/v3/?ct=app&ac=huiyuan&app=1&token=${token}&t=${t}&sign=${sign}"
                                val c = CoreConfig
                                requireActivity().startActivity<BrowserActivity>(
                                    c.titleKey to "超级积分卡",
                                    c.urlKey to targetUrl
                                )
                            }
                        }
                    }

                    holder.getView<LinearLayout>(R.id.ll3).apply {
                        setOnClickListener {
                            requireActivity().startActivity<PointsMallActivity>()
                        }
                    }

                    holder.getView<LinearLayout>(R.id.ll4).apply {
                        setOnClickListener {


                            if (!AppUtils.isLogin()) {
                                requireActivity().startActivity<LoginActivity>()
                            } else {
                                requireActivity().startActivity<ShareActivity>()
                            }
                        }
                    }
                }

                0 -> {
                    // Only the first bind configures the pager. It ties the pager to the fragment
                    // lifecycle, sets a 5000 ms interval and a 10dp page margin and reveal width,
                    // and creates it with that bind's slides. A page click indexes item.slide by
                    // the clicked position, using the item captured by that first bind.
                    if (bannerPager == null) {
                        bannerPager = holder.getView(R.id.banner)
                        bannerPager!!.setLifecycleRegistry(this@HomeRecomNewFragment.lifecycle).setOnPageClickListener { position ->
                            AppUtils.toGameDetail(context, item.slide[position].gid)
                        }.setAdapter(HomeBannerAdapter2()).setInterval(5000)
                            .setPageMargin(dip(10))
                            .setRevealWidth(dip(10)).setPageStyle(8).create(item.slide)
                    }
                }

                // Fills one recommended game from item.tuijian: icon, name, point and type on one
                // line, and its tags in a horizontal list. Tapping anywhere on the row opens that
                // game's detail.
                2 -> {
                    with(holder) {
                        val ivGameIcon = getView<ImageView>(R.id.ivGameIcon)
                        val tvGameName = getView<TextView>(R.id.tvGameName)
                        val tvGameType = getView<TextView>(R.id.tvGameType)
                        val tvDetail = getView<TextView>(R.id.tvDetail)
                        val rv2 = getView<RecyclerView>(R.id.bq)
                        ivGameIcon.load(item.tuijian.icon)
                        tvGameName.text = item.tuijian.name
                        tvGameType.text = item.tuijian.point + "  " + item.tuijian.type
                        rv2.layoutManager = XLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        rv2.adapter = TagAdapter(R.layout.bq_item, item.tuijian.biaoqian)
                        holder.itemView.setOnClickListener {
                            AppUtils.openGameDetail(this@HomeRecomNewFragment,item.tuijian.id)
                         }
                    }
                }

                // Shows one featured game with either a video or an image, its header texts from
                // gameTop and gameBottom, and a non-scrolling list of more games from item.gamex
                // below.
                3 -> {
                    val rv1game_data = item.game
                    val count = rv1game_data.size.toString()
                    val icon_img = holder.getView<ImageView>(R.id.icon_img)
                    val game_name = holder.getView<TextView>(R.id.game_name)
                    val bq1 = holder.getView<TextView>(R.id.bq1)
                    val bq2 = holder.getView<TextView>(R.id.bq2)
                    val bq3 = holder.getView<TextView>(R.id.bq3)
                    val desc = holder.getView<TextView>(R.id.desc)
                    val game_title = holder.getView<TextView>(R.id.game_title)
                    val game_content = holder.getView<TextView>(R.id.game_content)
                    val game_one = holder.getView<LinearLayout>(R.id.game_one)
                    game_title.text = item.gameTop
                    val jzvideo_home = holder.getView<JzvdStdVolume>(R.id.jzvideo_home)
                    val game_img = holder.getView<ImageView>(R.id.game_img)
                    game_content.text = item.gameBottom
                    icon_img.load(item.tuijian.icon)
                    game_name.text = item.tuijian.name
                    game_one.setOnClickListener {
                        AppUtils.toGameDetail(context, item.tuijian.id)
                    }

                    // Fills up to three tag views in order. A tag list of any other size, empty or
                    // longer than three, sets none of them.
                    if (item.tuijian.biaoqian.size == 1) {
                        if (bq1 != null) {
                            bq1.text = item.tuijian.biaoqian[0]
                        }
                    } else if (item.tuijian.biaoqian.size == 2) {
                        if (bq1 != null) {
                            bq1.text = item.tuijian.biaoqian[0]
                        }
                        if (bq2 != null) {
                            bq2.text = item.tuijian.biaoqian[1]
                        }

                    } else if (item.tuijian.biaoqian.size == 3) {
                        if (bq1 != null) {
                            bq1.text = item.tuijian.biaoqian[0]
                        }
                        if (bq2 != null) {
                            bq2.text = item.tuijian.biaoqian[1]
                        }
                        if (bq3 != null) {
                            bq3.text = item.tuijian.biaoqian[2]
                        }

                    }
                    desc.text = item.tuijian.point + "分    " + item.tuijian.type
                    // Reads res[0], so res must hold at least one entry or the bind throws
                    // IndexOutOfBoundsException. A typeview of 1 shows the video player and hides
                    // the image; any other value shows the image and hides the player.
                    if (item.tuijian.res[0].typeview == 1) {
                        game_img.visibility = View.GONE
                        jzvideo_home.visibility = View.VISIBLE
                        // The video URL is passed through the application's proxy before it goes
                        // to the player. If getProxy returns null, the !! throws
                        // NullPointerException here.
                        val proxy = MyApplication.getProxy(context)!! // 获取代理实例
                        val videoUrl = proxy.getProxyUrl(item.tuijian.res[0].video)
                        jzvideo_home.setUp(videoUrl, "", 0)

                        val imageView: ImageView = jzvideo_home.posterImageView
                        imageView.load(item.tuijian.res[0].thumb)
                        // Ratio 16 by 9 makes the player measure itself to a 16:9 shape, with the
                        // poster loaded from res[0].thumb.
                        jzvideo_home.widthRatio = 16
                        jzvideo_home.heightRatio = 9
                    } else {
                        game_img.visibility = View.VISIBLE
                        jzvideo_home.visibility = View.GONE
                        game_img.load(item.tuijian.res[0].image)
                    }
                    val rv1 = holder.getView<RecyclerView>(R.id.rvList)

                    // Both scroll directions are turned off, so this nested list never scrolls by
                    // itself and drags go to the outer feed.
                    rv1.layoutManager = object :XLinearLayoutManager(requireContext()) {
                         override fun canScrollHorizontally() = false
                        override fun canScrollVertically() = false
                    }
                    rv1.adapter = GameXAdapter(R.layout.item_game_border_new,item.gamex)
                }

                // Category chips laid out by FlexboxLayoutManager with ROW direction and WRAP, so
                // they flow onto as many lines as needed. The section's more link is hidden and
                // the heading is fixed text.
                4 -> {
                    holder.getView<TextView>(R.id.tv1).apply {
                        text = "其他热门分类"
                    }
                    holder.getView<TextView>(R.id.tvMore)
                        .setVisibility(View.GONE)
                    val rv1 = holder.getView<RecyclerView>(R.id.rvList)
                    val catelayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
                    rv1.layoutManager = catelayoutManager
                    rv1.adapter = SortAdapter(R.layout.item_home_recom_sort_item, item.fenlei)
                }

                // Horizontal three-row grid. With spanCount 3 and HORIZONTAL orientation, items
                // fill columns top to bottom, so 7 items become columns [0,1,2], [3,4,5] and [6].
                // Types 13, 14, 16 and 17 repeat this branch with a different HomeBeans list and
                // the same ZhongBangAdapter, so a change here usually belongs in all five.
                5 -> {
                    val tv1 = holder.getView<TextView>(R.id.tv1)
                    val more = holder.getView<TextView>(R.id.tvMore)
                    val hIndicator = holder.getView<HIndicator>(R.id.hIndicator)
                    more.visibility = View.GONE
                    tv1.text = item.zhongbang_list.title

                    val rv1 = holder.getView<MyRecyclerView>(R.id.rvList)
                    // Removes decorations added by earlier binds of this recycled holder.
                    // RecyclerView adds up the offsets of all decorations, so without this each
                    // rebind would add another 50dp to the last item.
                    while (rv1.itemDecorationCount > 0) rv1.removeItemDecorationAt(0)
                    val layoutManager = GridLayoutManager(context, 3)
                    layoutManager.orientation = RecyclerView.HORIZONTAL
                    rv1.layoutManager = layoutManager
                    val snapHelper1 = GravitySnapHelper(Gravity.START, false, null)
                    // Clears the fling listener left by a previous bind, so the new snap helper
                    // can install its own when it attaches.
                    rv1.onFlingListener = null
                    snapHelper1.attachToRecyclerView(rv1)
                    rv1.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        var spacing = 0
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            val childCount = parent.childCount
                            // getChildAdapterPosition returns NO_POSITION (-1) for a view that is
                            // being removed. Such a view never matches the last index, because the
                            // check also requires totalItemCount > 0. With spacing 0, every other
                            // item gets no offset; for 7 items only position 6 gets the extra
                            // right margin.
                            val position = parent.getChildAdapterPosition(view)
                            val totalItemCount = state.itemCount
                            outRect.left = spacing
                            outRect.right = spacing
                            outRect.bottom = spacing

                            outRect.top = spacing


                            // 最后一个item，右边距50dp
                            if (totalItemCount > 0 && position == totalItemCount - 1) {
                                outRect.right = JZUtils.dip2px(context, 50f)
                            }
                        }
                    })
                    rv1.adapter = ZhongBangAdapter(
                        R.layout.frag_sort_right_item_four,
                        item.zhongbang_list.list
                    )
                    hIndicator.bindRecyclerView(rv1)
                }

                // Horizontal Fuli strip. The list is asked to smooth-scroll to position 6, and
                // AutoScrollTimer smooth-scrolls it back to position 0 once its 1000 ms run ends.
                // A new timer starts on every bind of this row, and taps go through FuliAdapter to
                // handleFuliClick.
                6 -> {
                    val rvBanner = holder.getView<MyRecyclerView>(R.id.banner_recycler)

                    val hIndicator = holder.getView<HIndicator>(R.id.hIndicator)
                    val layoutManager = object :
                        ScrollSpeedLinearLayoutManger(requireContext(), RecyclerView.HORIZONTAL, false
                        ) {}
                    rvBanner.layoutManager = layoutManager
                    rvBanner.smoothScrollToPosition(6)
                    AutoScrollTimer(rvBanner, 1000, 1000).start()
                    rvBanner.adapter =
                        FuliAdapter(R.layout.item_test, item.fuli)
                    hIndicator.bindRecyclerView(rvBanner)
                }

                // Title and message come from item.top. TopAdapter registers linear_game as a
                // child click view in its init, which is what makes this listener fire. position
                // indexes item.top.list to find the game id.
                7 -> {
                    with(holder) {
                        val gameTitle = getView<TextView>(R.id.game_title)
                        val gameContent = getView<TextView>(R.id.game_content)

                        gameTitle.text = item.top.title
                        gameContent.text = item.top.msg

                        val recyclerView = getView<MyRecyclerView>(R.id.tuijian_recycler)
                        recyclerView.layoutManager =
                            XLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = TopAdapter(
                            R.layout.frag_sort_right_item,
                            item.top.list
                        )
                        recyclerView.adapter = adapter

                        adapter.setOnItemChildClickListener { _, view, position ->
                            if (view.id == R.id.linear_game) {
                                AppUtils.toGameDetail(context, item.top.list[position].id)
                            }
                        }
                    }
                }

                // Does not read item.class1. On every bind it requests page 1 with c = 1, and the
                // callback sets the returned title, message and a KaPaiAdapter on this holder's
                // views.
                8 -> {
                    val rv1 = holder.getView<RecyclerView>(R.id.kapai_recycler)
                    val loadMore = holder.getView<TextView>(R.id.load_more)
                    val lvEatBeans = holder.getView<RefreshView>(R.id.lv_eatBeans)
                    val gameTitle = holder.getView<TextView>(R.id.game_title)
                    val gameContent = holder.getView<TextView>(R.id.game_content)
                    val c = 1
                    GameApi.fetchKaPai(c, 1) {
                        gameTitle.text = title
                        gameContent.text = msg
                        rv1.adapter = KaPaiAdapter(R.layout.item_kapai, list)
                    }
                }

                // Same structure as type 7, fed from item.kaifu. KaiFuAdapter registers
                // linear_game for child clicks, and the detail is opened with the entry's game_id.
                9 -> {
                    with(holder) {
                        val gameTitle = getView<TextView>(R.id.game_title)
                        val gameContent = getView<TextView>(R.id.game_content)

                        gameTitle.text = item.kaifu.title
                        gameContent.text = item.kaifu.msg
                        val recyclerView = getView<MyRecyclerView>(R.id.tuijian_recycler)
                        recyclerView.layoutManager =
                            XLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = KaiFuAdapter(
                            R.layout.frag_sort_right_item_kaifu,
                            item.kaifu.list
                        )
                        recyclerView.adapter = adapter

                        adapter.setOnItemChildClickListener { _, view, position ->
                            if (view.id == R.id.linear_game) {
                                AppUtils.toGameDetail(context, item.kaifu.list[position].game_id)
                            }
                        }
                    }
                }


                // PagerSnapHelper settles flings on one banner at a time. onFlingListener is
                // cleared first because attachToRecyclerView throws IllegalStateException when a
                // different fling listener is already set, as it is when a recycled holder is
                // bound again.
                10 -> {
                    with(holder) {
                        val gameTitle = getView<TextView>(R.id.game_title)
                        val gameContent = getView<TextView>(R.id.game_content)

                        gameTitle.text = item.banner_top.title
                        gameContent.text = item.banner_top.msg
                        val recyclerView = getView<MyRecyclerView>(R.id.tuijian_recycler)
                        val snapHelper = PagerSnapHelper()
                        recyclerView.onFlingListener = null
                        snapHelper.attachToRecyclerView(recyclerView)
                        recyclerView.layoutManager =
                            XLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = BannerTopAdapter(
                            R.layout.home_item_banner_top,
                            item.banner_top.list
                        )
                        recyclerView.adapter = adapter

                        // A tap on a banner image opens HomeContentActivity with that entry's type
                        // and the section title. BannerTopAdapter registers banner_img as a child
                        // click view for this.
                        adapter.setOnItemChildClickListener { _, view, position ->
                            if (view.id == R.id.banner_img) {
                                context.startActivity<HomeContentActivity>("type" to item.banner_top.list[position].type, "title" to item.banner_top.title)
                            }
                        }
                    }
                }

                // Game cards that each carry a video, shown one per fling through PagerSnapHelper
                // and drawn by HuaZhiAdapter. The fling listener is cleared first for the same
                // reason as in type 10.
                11 -> {
                    with(holder) {
                        val gameTitle = getView<TextView>(R.id.game_title)
                        val gameContent = getView<TextView>(R.id.game_content)

                        gameTitle.text = item.huazhi_list.title
                        gameContent.text = item.huazhi_list.msg
                        val recyclerView = getView<MyRecyclerView>(R.id.tuijian_recycler)
                        val snapHelper = PagerSnapHelper()
                        recyclerView.onFlingListener = null
                        snapHelper.attachToRecyclerView(recyclerView)

                        val layoutManager = XLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        recyclerView.layoutManager = layoutManager
                        recyclerView.adapter = HuaZhiAdapter(
                            R.layout.home_item_banner_huazhi,
                            item.huazhi_list.list
                        )
                        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(
                                recyclerView: RecyclerView,
                                dx: Int,
                                dy: Int
                            ) {
                                val firstCompletelyVisibleItemPosition =
                                    layoutManager.findFirstCompletelyVisibleItemPosition()
                                val lastCompletelyVisibleItemPosition =
                                    layoutManager.findLastCompletelyVisibleItemPosition()
                            }
                        })


                    }
                }

                // Works like type 8 but requests page 2 and lays the cards out in a 3-column grid.
                // The RefreshView loading animation runs from the request until the callback,
                // which then hides it.
                12 -> {
                    val rv1 = holder.getView<RecyclerView>(R.id.kapai_recycler)
                    val loadMore = holder.getView<TextView>(R.id.load_more)
                    val lvEatBeans = holder.getView<RefreshView>(R.id.lv_eatBeans)
                    val gameTitle = holder.getView<TextView>(R.id.game_title)
                    val gameContent = holder.getView<TextView>(R.id.game_content)
                    val layoutManager = GridLayoutManager(context, 3)
                    val c = 1
                    val page = 2
                    lvEatBeans.startLoading()
                    GameApi.fetchKaPai(c, page) {
                        gameTitle.text = title
                        gameContent.text = msg
                        rv1.layoutManager = layoutManager
                        rv1.adapter = KaPaiAdapter(R.layout.item_kapai, list)
                        lvEatBeans.visibility = View.GONE
                    }
                }

                // Same grid-list branch as type 5, fed from genuine_list.
                13 -> {
                    val tv1 = holder.getView<TextView>(R.id.tv1)
                    val more = holder.getView<TextView>(R.id.tvMore)
                    val hIndicator = holder.getView<HIndicator>(R.id.hIndicator)
                    more.visibility = View.GONE
                    tv1.text = item.genuine_list.title

                    val rv1 = holder.getView<MyRecyclerView>(R.id.rvList)
                    while (rv1.itemDecorationCount > 0) rv1.removeItemDecorationAt(0)
                    val layoutManager = GridLayoutManager(context, 3)
                    layoutManager.orientation = RecyclerView.HORIZONTAL
                    rv1.layoutManager = layoutManager
                    val snapHelper1 = GravitySnapHelper(Gravity.START, false, null)
                    rv1.onFlingListener = null
                    snapHelper1.attachToRecyclerView(rv1)
                    rv1.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        var spacing = 0
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            val childCount = parent.childCount
                            val position = parent.getChildAdapterPosition(view)
                            val totalItemCount = state.itemCount
                            outRect.left = spacing
                            outRect.right = spacing
                            outRect.bottom = spacing

                            outRect.top = spacing


                            // 最后一个item，右边距50dp
                            if (totalItemCount > 0 && position == totalItemCount - 1) {
                                outRect.right = JZUtils.dip2px(context, 50f)
                            }
                        }
                    })
                    rv1.adapter = ZhongBangAdapter(
                        R.layout.frag_sort_right_item_four,
                        item.genuine_list.list
                    )
                    hIndicator.bindRecyclerView(rv1)

                }

                // Same grid-list branch as type 5, fed from xiaobian_list.
                14 -> {
                    val tv1 = holder.getView<TextView>(R.id.tv1)
                    val more = holder.getView<TextView>(R.id.tvMore)
                    val hIndicator = holder.getView<HIndicator>(R.id.hIndicator)
                    more.visibility = View.GONE
                    tv1.text = item.xiaobian_list.title

                    val rv1 = holder.getView<MyRecyclerView>(R.id.rvList)
                    while (rv1.itemDecorationCount > 0) rv1.removeItemDecorationAt(0)
                    val layoutManager = GridLayoutManager(context, 3)
                    layoutManager.orientation = RecyclerView.HORIZONTAL
                    rv1.layoutManager = layoutManager
                    val snapHelper1 = GravitySnapHelper(Gravity.START, false, null)
                    rv1.onFlingListener = null
                    snapHelper1.attachToRecyclerView(rv1)
                    rv1.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        var spacing = 0
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            val childCount = parent.childCount
                            val position = parent.getChildAdapterPosition(view)
                            val totalItemCount = state.itemCount
                            outRect.left = spacing
                            outRect.right = spacing
                            outRect.bottom = spacing

                            outRect.top = spacing


                            // 最后一个item，右边距50dp
                            if (totalItemCount > 0 && position == totalItemCount - 1) {
                                outRect.right = JZUtils.dip2px(context, 50f)
                            }
                        }
                    })
                    rv1.adapter = ZhongBangAdapter(
                        R.layout.frag_sort_right_item_four,
                        item.xiaobian_list.list
                    )
                    hIndicator.bindRecyclerView(rv1)

                }

                // Same banner branch as type 10, fed from banner_bottom. Taps pass that section's
                // entry type and title.
                15 -> {
                    with(holder) {
                        val gameTitle = getView<TextView>(R.id.game_title)
                        val gameContent = getView<TextView>(R.id.game_content)

                        gameTitle.text = item.banner_bottom.title
                        gameContent.text = item.banner_bottom.msg
                        val recyclerView = getView<MyRecyclerView>(R.id.tuijian_recycler)
                        val snapHelper = PagerSnapHelper()
                        recyclerView.onFlingListener = null
                        snapHelper.attachToRecyclerView(recyclerView)
                        recyclerView.layoutManager =
                            XLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = BannerTopAdapter(
                            R.layout.home_item_banner_top,
                            item.banner_bottom.list
                        )
                        recyclerView.adapter = adapter

                        adapter.setOnItemChildClickListener { _, view, position ->
                            if (view.id == R.id.banner_img) {
                                context.startActivity<HomeContentActivity>("type" to item.banner_bottom.list[position].type,"title" to item.banner_bottom.title)
                            }
                        }
                    }
                }
                // Same grid-list branch as type 5, fed from renqi_list.
                16 -> {
                    val tv1 = holder.getView<TextView>(R.id.tv1)
                    val more = holder.getView<TextView>(R.id.tvMore)
                    val hIndicator = holder.getView<HIndicator>(R.id.hIndicator)
                    more.visibility = View.GONE
                    tv1.text = item.renqi_list.title

                    val rv1 = holder.getView<MyRecyclerView>(R.id.rvList)
                    while (rv1.itemDecorationCount > 0) rv1.removeItemDecorationAt(0)
                    val layoutManager = GridLayoutManager(context, 3)
                    layoutManager.orientation = RecyclerView.HORIZONTAL
                    rv1.layoutManager = layoutManager
                    val snapHelper1 = GravitySnapHelper(Gravity.START, false, null)
                    rv1.onFlingListener = null
                    snapHelper1.attachToRecyclerView(rv1)
                    rv1.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        var spacing = 0
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            val childCount = parent.childCount
                            val position = parent.getChildAdapterPosition(view)
                            val totalItemCount = state.itemCount
                            outRect.left = spacing
                            outRect.right = spacing
                            outRect.bottom = spacing

                            outRect.top = spacing


                            // 最后一个item，右边距50dp
                            if (totalItemCount > 0 && position == totalItemCount - 1) {
                                outRect.right = JZUtils.dip2px(context, 50f)
                            }
                        }
                    })
                    rv1.adapter = ZhongBangAdapter(
                        R.layout.frag_sort_right_item_four,
                        item.renqi_list.list
                    )
                    hIndicator.bindRecyclerView(rv1)
                }

                // Same grid-list branch as type 5, fed from hot_list.
                17 -> {
                    val tv1 = holder.getView<TextView>(R.id.tv1)
                    val more = holder.getView<TextView>(R.id.tvMore)
                    val hIndicator = holder.getView<HIndicator>(R.id.hIndicator)
                    more.visibility = View.GONE
                    tv1.text = item.hot_list.title

                    val rv1 = holder.getView<MyRecyclerView>(R.id.rvList)
                    while (rv1.itemDecorationCount > 0) rv1.removeItemDecorationAt(0)
                    val layoutManager = GridLayoutManager(context, 3)
                    layoutManager.orientation = RecyclerView.HORIZONTAL
                    rv1.layoutManager = layoutManager
                    val snapHelper1 = GravitySnapHelper(Gravity.START, false, null)
                    rv1.onFlingListener = null
                    snapHelper1.attachToRecyclerView(rv1)
                    rv1.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        var spacing = 0
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            val childCount = parent.childCount
                            val position = parent.getChildAdapterPosition(view)
                            val totalItemCount = state.itemCount
                            outRect.left = spacing
                            outRect.right = spacing
                            outRect.bottom = spacing

                            outRect.top = spacing


                            // 最后一个item，右边距50dp
                            if (totalItemCount > 0 && position == totalItemCount - 1) {
                                outRect.right = JZUtils.dip2px(context, 50f)
                            }
                        }
                    })
                    rv1.adapter = ZhongBangAdapter(
                        R.layout.frag_sort_right_item_four,
                        item.hot_list.list
                    )
                    hIndicator.bindRecyclerView(rv1)
                }

                // A single banner from banner_lowest, with title and message above it. Only
                // list[0] is used for both the image and the tap, so that list must hold at least
                // one entry or the bind throws IndexOutOfBoundsException.
                18 -> {
                    with(holder) {
                        val gameTitle = getView<TextView>(R.id.game_title)
                        val gameContent = getView<TextView>(R.id.game_content)
                        val ivBanner = getView<ImageView>(R.id.banner_img)

                        getView<TextView>(R.id.game_content).text = item.banner_lowest.msg
                        gameTitle.text = item.banner_lowest.title
                        gameContent.text = item.banner_lowest.msg
                        ivBanner.load(item.banner_lowest.list[0].image)

                        ivBanner.setOnClickListener {
                            context.startActivity<HomeContentActivity>(
                                "type" to item.banner_lowest.list[0].type,
                                "title" to item.banner_lowest.title
                            )
                        }

                    }
                }
            }
        }

        // Scrolls the banner list back to its first item once the timer ends.
        private inner class AutoScrollTimer(
            private val recyclerView: RecyclerView,
            millisInFuture: Long,
            countDownInterval: Long
        ) : CountDownTimer(millisInFuture, countDownInterval) {
            /**
             * Ticks are ignored. Only the finish, once millisInFuture has passed, does anything.
             */
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                recyclerView.smoothScrollToPosition(0)
            }
        }

    }

    /**
     * Category chip for the type 4 row. A tap opens OtherSortActivity with the category id as type
     * and its name.
     */
    private inner class SortAdapter(layoutResId: Int, beans: ArrayList<Fenlei>) : BaseQuickAdapter<Fenlei,
            BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: Fenlei) {
            holder.setText(R.id.tv1, item.name)
            holder.itemView.setOnClickListener {
                requireActivity().startActivity<OtherSortActivity>(
                    "type" to item.id,
                    "name" to item.name
                )
            }
        }
    }

    /**
     * Cell used by all five grid sections (types 5, 13, 14, 16 and 17). desc joins point, a fixed
     * label and type, so point 8.5 and type RPG give "8.5分    RPG". gameSize appends MB to the
     * size text, so 120 becomes 120MB. Tags follow the same one-to-three rule as the type 3 row.
     */
    private inner class ZhongBangAdapter(layoutResId: Int, beans: ArrayList<ZhongBangList>) : BaseQuickAdapter<ZhongBangList,
            BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: ZhongBangList) {
            val icon_img = holder.getView<ImageView>(R.id.icon_img)
            icon_img.load(item.icon)
            holder.setText(R.id.game_name, item.name)

            holder.setText(R.id.desc, item.point + "分    " + item.type)

            if (item.biaoqian.size == 1) {
                holder.setText(R.id.bq1, item.biaoqian[0])

            } else if (item.biaoqian.size == 2) {
                holder.setText(R.id.bq1, item.biaoqian[0])
                holder.setText(R.id.bq2, item.biaoqian[1])

            } else if (item.biaoqian.size == 3) {
                holder.setText(R.id.bq1, item.biaoqian[0])
                holder.setText(R.id.bq2, item.biaoqian[1])
                holder.setText(R.id.bq3, item.biaoqian[2])

            }
            holder.getView<LinearLayout>(R.id.linear_game).setOnClickListener {
                AppUtils.toGameDetail(context, item.id)

            }
            holder.setText(R.id.gameSize, item.size + "MB")

        }
    }
    /**
     * Card used by the type 8 and 12 rows. biaoqian is shown here as one text, not a tag list, and
     * a tap on linear_game opens the game detail.
     */
    inner class KaPaiAdapter(layoutResId: Int, beans: ArrayList<KaPaiList>) : BaseQuickAdapter<KaPaiList,
            BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: KaPaiList) {
            val image = holder.getView<ImageView>(R.id.image)
            image.load(item.icon)
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.biaoqian, item.biaoqian)
            holder.getView<LinearLayout>(R.id.linear_game).setOnClickListener {
                AppUtils.toGameDetail(context, item.id)
            }
        }
    }
    /**
     * Image-only banner cell used by types 10 and 15. The tap handling lives in AdapterNew's
     * convert, which is why init registers banner_img as a child click view.
     */
    private inner class BannerTopAdapter(
        layoutResId: Int,
        beans: ArrayList<BannerTopList>
    ) :
        BaseQuickAdapter<BannerTopList, BaseViewHolder>(layoutResId, beans) {
        init {
            addChildClickViewIds(R.id.banner_img)
        }

        override fun convert(holder: BaseViewHolder, item: BannerTopList) {
            holder.getView<ImageView>(R.id.banner_img).load(item.image)
        }
    }
    /**
     * Each bind sets up the player with a proxied video URL, loads the poster from item.image and
     * fixes a 16:9 ratio, then fills the game info below it. getProxy must return non-null or the
     * !! throws. Tags follow the same one-to-three rule as ZhongBangAdapter.
     */
    private inner class HuaZhiAdapter(layoutResId: Int, beans: ArrayList<HuaZhiList>) :
        BaseQuickAdapter<HuaZhiList, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: HuaZhiList) {
            val proxy = MyApplication.getProxy(context)!! // 获取代理实例
            val videoUrl = proxy.getProxyUrl(item.video)
            holder.getView<JzvdStdVolume>(R.id.jzvideo_home).setUp(videoUrl, "", 0)
            holder.getView<JzvdStdVolume>(R.id.jzvideo_home).posterImageView.load(item.image)
            holder.getView<JzvdStdVolume>(R.id.jzvideo_home).widthRatio = 16
            holder.getView<JzvdStdVolume>(R.id.jzvideo_home).heightRatio = 9


            holder.getView<ImageView>(R.id.icon_img).load(item.icon)
            holder.setText(R.id.game_name, item.name)

            holder.setText(R.id.desc, item.point + "分    " + item.type)

            if (item.biaoqian.size == 1) {
                holder.setText(R.id.bq1, item.biaoqian[0])

            } else if (item.biaoqian.size == 2) {
                holder.setText(R.id.bq1, item.biaoqian[0])
                holder.setText(R.id.bq2, item.biaoqian[1])

            } else if (item.biaoqian.size == 3) {
                holder.setText(R.id.bq1, item.biaoqian[0])
                holder.setText(R.id.bq2, item.biaoqian[1])
                holder.setText(R.id.bq3, item.biaoqian[2])

            }
            holder.getView<LinearLayout>(R.id.linear_game).setOnClickListener {
                AppUtils.toGameDetail(context, item.id)
            }
        }
    }
    /**
     * Fills icon, name, tag text and type for the type 7 list. init registers linear_game so that
     * AdapterNew's child click listener receives taps on it.
     */
    private inner class TopAdapter(layoutResId: Int, beans: ArrayList<TopList>) : BaseQuickAdapter<TopList,
            BaseViewHolder>(layoutResId, beans) {
        init {
            addChildClickViewIds(R.id.linear_game)
        }

        override fun convert(holder: BaseViewHolder, item: TopList) {
            holder.getView<ImageView>(R.id.image).load(item.icon)
            holder
                .setText(R.id.name, item.name)
                .setText(R.id.type_info, item.biaoqian)
                .setText(R.id.info_top, item.type)
        }
    }
    /**
     * Fills icon, game name, server name and time for the type 9 list. linear_game is registered
     * as a child click view for the listener set in AdapterNew.
     */
    private inner class KaiFuAdapter(layoutResId: Int, beans: ArrayList<KaiFuList>) :
        BaseQuickAdapter<KaiFuList, BaseViewHolder>(layoutResId, beans) {
        init {
            addChildClickViewIds(R.id.linear_game)
        }

        override fun convert(holder: BaseViewHolder, item: KaiFuList) {
            holder.getView<ImageView>(R.id.image).load(item.icon)
            holder
                .setText(R.id.name, item.name)
                .setText(R.id.fu_name, item.server_name)
                .setText(R.id.fu_time, item.time)
        }
    }


    /**
     * Entries whose login equals 1 are dispatched only when AppUtils.checkLogin returns true for
     * this adapter's context. Every other login value dispatches straight to handleFuliClick.
     */
    private inner class FuliAdapter(layoutResId: Int, list: ArrayList<Fuli>) :
        BaseQuickAdapter<Fuli, BaseViewHolder>(layoutResId, list) {
        override fun convert(holder: BaseViewHolder, item: Fuli) {
            holder.setText(R.id.top_name, item.name)
            holder.getView<ImageView>(R.id.top_icon).load(item.icon)
            holder.itemView.setOnClickListener {
                if (item.login == 1) {
                    if (AppUtils.checkLogin(this@FuliAdapter.context)) {
                        handleFuliClick(item)
                    }
                } else {
                    handleFuliClick(item)
                }
            }
        }
    }
    /**
     * A nested class, not an inner one, so context in convert is the adapter's own from
     * BaseQuickAdapter rather than the fragment's. It binds through data binding: the item goes
     * onto the binding, and the binding's bq list gets a horizontal TagColorAdapter. When
     * dataBinding is null, nothing is bound and no click listener is set.
     */
    class GameXAdapter(layoutResId:Int,beans:java.util.ArrayList<GameX>): BaseQuickAdapter<GameX,BaseDataBindingHolder<GameItemBinding>>(layoutResId,beans), LoadMoreModule {
        override fun convert(holder: BaseDataBindingHolder<GameItemBinding>, item: GameX) {
            holder.dataBinding?.apply {
                this.item=item
                bq.layoutManager=XLinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                bq.adapter=TagColorAdapter(R.layout.bq_item,item.biaoqian)
                holder.itemView.setOnClickListener {
                    AppUtils.toGameDetail(context, item.id)

                }
            }
        }
    }
}
