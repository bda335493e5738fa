/*
 * Builds the personal-center screen. After the view is created, setupStatusBarInsets moves the
 * toolbar below the status bar and attaches AppBarStateListener. refreshUserCenter then fetches
 * UserCenter data through GameApi and fills the data-bound layout, the four info items, the
 * function grid, the per-category game pager and the notice badge. The refresh runs again on every
 * onResume and onHiddenChanged, so each data-dependent step replaces the earlier listeners,
 * adapters and tab mediator instead of adding to them. Nav entries are dispatched by URL or
 * numeric type to activities, and nested adapters render each pager page's game list with its
 * tags.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.core.beans.UserCenter
import com.gushenge.core.network.api.ApiHost
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.NoticeRequest
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.atools.util.setMargins
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.AboutActivity
import com.quamera.qianyou.activities.BillActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.CollectionActivity
import com.quamera.qianyou.activities.GiftActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.MyAssetsActivity
import com.quamera.qianyou.activities.MyCouponActivity
import com.quamera.qianyou.activities.MyDiscussActivity
import com.quamera.qianyou.activities.NoticeActivity
import com.quamera.qianyou.activities.PointsMallActivity
import com.quamera.qianyou.activities.RankActivity
import com.quamera.qianyou.activities.SafetyActivity
import com.quamera.qianyou.activities.ServerActivity
import com.quamera.qianyou.activities.ShareActivity
import com.quamera.qianyou.activities.SmallAccountManagerActivity
import com.quamera.qianyou.activities.TiedMoneyActivity
import com.quamera.qianyou.activities.UserDataActivity
import com.quamera.qianyou.activities.VouchersActivity
import com.quamera.qianyou.activities.deal.DealActivity
import com.quamera.qianyou.activities.settings.SettingsV3Activity
import com.quamera.qianyou.activities.v3.SignActivity
import com.quamera.qianyou.adapters.TagAdapter
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.binding.MeFragmentBinding
import com.quamera.qianyou.binding.MeFragmentLegacyBinding
import com.quamera.qianyou.binding.MeInfoItemBinding
import com.quamera.qianyou.binding.YuYueItemBinding
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.Lists
import com.gushenge.core.beans.Nav
import com.quamera.qianyou.http.bean.UserCenterBean
import com.quamera.qianyou.http.bean.YuYues
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.startActivity

class MeNewFragment(
) : ViewCacheFragment()  {
    /**
     * Assigned in onCreateView; every method that reads it, including the fetch callback, expects
     * the view to have been inflated already.
     */
    private lateinit var binding: MeFragmentBinding
    /**
     * Kept between refreshes so setupGamePager can detach the previous mediator before it builds
     * one for the new lists.
     */
    private var gamePagerMediator: TabLayoutMediator? = null
    /**
     * Kept for the same reason: the old selection listener is removed before a new one is added,
     * so the listeners added here do not pile up across refreshes.
     */
    private var gameTabListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Requests user-center data and rebinds the whole screen in the callback. It is called from
     * onViewCreated, onResume and onHiddenChanged, so one display of the screen can start several
     * fetches, and each callback reassigns click listeners and adapters rather than adding to
     * them.
     */
    private fun refreshUserCenter() {
        // The lambda's receiver is the fetched UserCenter; it is given a name so the nested click
        // lambdas below capture it explicitly.
        GameApi.fetchUserCenter { val userCenter = this
            binding.user = userCenter.user
            binding.config = userCenter.config
            binding.gameIcon = userCenter.mygame.icon
            // 用户会员
            if (userCenter.config.huiyuan.isBlank()) {
                binding.ivVip.visibility = View.GONE
                binding.ivAd.visibility = View.GONE
            } else {
                binding.ivAd.visibility = View.VISIBLE
                binding.ivVip.visibility = View.VISIBLE
            }
            // The badge opens huiyuan_url directly, while the ad image below first sends a
            // logged-out user to LoginActivity.
            binding.ivVip.setOnClickListener {
                startActivity<BrowserActivity>(
                    CoreConfig.getTitleKey() to "福利月卡",
                    CoreConfig.getUrlKey() to userCenter.config.huiyuan_url
                )
            }
            binding.ivAd.setOnClickListener {
                if (!AppUtils.isLoggedIn()) {
                    startActivity<LoginActivity>()
                    return@setOnClickListener
                }
                startActivity<BrowserActivity>(
                    CoreConfig.getTitleKey() to "福利月卡",
                    CoreConfig.getUrlKey() to userCenter.config.huiyuan_url
                )
            }
            // 信息栏一 代金券
            setInfoItemText(binding.info1, "代金券", userCenter.user.coupon)
            // setInfoItemText only copies the title and value into the item binding. Items one,
            // two and four get click handlers here, and item three gets none.
            binding.info1.root.setOnClickListener {
                startActivity<MyCouponActivity>()
            }
            // 信息栏二 积分
            setInfoItemText(binding.info2, "积分", userCenter.user.point)
            binding.info2.root.setOnClickListener {
                startActivity<PointsMallActivity>()
            }
            // 信息栏三 预约
            setInfoItemText(binding.info3, "预约", userCenter.user.yuyue)
            // 信息栏四 平台币
            setInfoItemText(binding.info4, "平台币", userCenter.user.coin)
            binding.info4.root.setOnClickListener {
                // The recharge URL is built at tap time, so the timestamp and signature reflect
                // the moment of the click. The same user ID is both sent as uid and passed to
                // AppUtils.sign.
                startActivity<BrowserActivity>(
                    CoreConfig.getTitleKey() to "平台币充值",
                    CoreConfig.getUrlKey() to "${ApiHost.getBaseUrl()}/?ct=coin&uid=${
                    DanmakuSettings.getUserId()
                    }&t=${AppUtils.getTimestamp()}&sign=${
                        AppUtils.sign(DanmakuSettings.getUserId())
                        }"
                )
            }
            binding.ivSettings.setOnClickListener {
                startActivity<SettingsV3Activity>()
            }
            binding.ivNotice.setOnClickListener {
                startActivity<NoticeActivity>()
            }
            // The grid and the pager are rebuilt from the fresh nav and mygame lists on every
            // refresh.
            setupFunctionGrid(binding, userCenter.nav)
            setupGamePager(userCenter.mygame.lists)

            binding.llUserData.setOnClickListener {
                startActivity<UserDataActivity>()
            }
            binding.ivUserData.setOnClickListener {
                startActivity<UserDataActivity>()
            }

            // When logged out, the whole game section is hidden even though the pager above has
            // still been filled.
            if (!AppUtils.isLoggedIn()) {
                binding.llMyGame.visibility = View.GONE
            } else {
                binding.llMyGame.visibility = View.VISIBLE
            }
            //禁止拖动
            val params: CoordinatorLayout.LayoutParams = binding.appbar.getLayoutParams() as CoordinatorLayout.LayoutParams
            // The cast expects the layout to declare an AppBarLayout.Behavior on the app bar.
            // AppBarDragGuard then refuses drags of the app bar while logged out, and setting it
            // again on each refresh replaces the previous callback.
            val behavior =  params.behavior as AppBarLayout.Behavior
            behavior.setDragCallback(AppBarDragGuard())
            // These three views are looked up by id from the root instead of through the binding.
            // Each shows a fixed prefix followed by the account name, the phone or the idcard
            // field.
            binding.root.findViewById<TextView>(R.id.admin_name).text = "账号：${userCenter.user.user_admin}"
            binding.root.findViewById<TextView>(R.id.user_phone).text = "手机：${userCenter.user.phone}"
            binding.root.findViewById<TextView>(R.id.user_verify).text = "实名认证：${userCenter.user.idcard}"
            // The notice dot appears only when checkNotice reports true. This is a separate
            // request, so the dot can change after the rest of the screen is filled.
            NoticeRequest.checkNotice { hasNotice ->
                binding.ivHasNotice.visibility = if (hasNotice) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Builds the same four-column, non-scrolling nav grid as setupFunctionGrid, but on the legacy
     * binding type.
     */
    private fun setupLegacyFunctionGrid(b: MeFragmentLegacyBinding, nav:ArrayList<Nav>) {
        b.rvMeFun.layoutManager = object : GridLayoutManager(requireContext(), 4) {
            // 禁止滚动
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        b.rvMeFun.adapter = NavAdapter(R.layout.item_frag_me_function, nav)
    }

    private fun setupFunctionGrid(b: MeFragmentBinding, nav:ArrayList<Nav>) {
        // Both scroll directions are turned off so the grid never scrolls by itself and lays out
        // every nav entry in rows of four; for example, nine entries take three rows.
        b.rvMeFun.layoutManager = object : GridLayoutManager(requireContext(), 4) {
            // 禁止滚动
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        b.rvMeFun.adapter = NavAdapter(R.layout.item_frag_me_function, nav)
    }

    /**
     * Turns each Lists entry into one ViewPager2 page, rendered by MyGamePagerAdapter, and one
     * tab, titled by TabTitleProvider. The views come from requireView(), so this must run after
     * the fragment's view exists.
     */
    private fun setupGamePager(lists: ArrayList<Lists>) {
        val bindingAdapter = MyGamePagerAdapter(R.layout.recyclerview, lists)
        val navigationView = requireView().findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = bindingAdapter
            // Returns to the first page on each refresh, which matches the custom view given to
            // tab 0 below.
            setCurrentItem(0)
        }
        // Detaching the old mediator and removing the old listener before creating new ones keeps
        // repeated refreshes from stacking them on the same views.
        gamePagerMediator?.detach()
        gameTabListener?.let { navigationView.removeOnTabSelectedListener(it) }
        gamePagerMediator = TabLayoutMediator(navigationView, viewPager, TabTitleProvider(lists)).also { it.attach() }
        // After attach, the tabs show plain text. Tab 0 gets the me_text TextView so the first tab
        // looks selected before any selection event arrives. With an empty list getTabAt(0) is
        // null, and these safe calls do nothing.
        navigationView.getTabAt(0)?.customView = null
        val textView = View.inflate(requireContext(), R.layout.me_text, null) as TextView
        textView.text = (navigationView.getTabAt(0)?.text)
        navigationView.getTabAt(0)?.customView = textView
        // Only the selected tab carries the custom TextView. Selecting a tab inflates a fresh one
        // with that tab's text, unselecting clears it so the tab falls back to its default look,
        // and reselecting changes nothing.
        gameTabListener = object:TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView = null
                val textView = View.inflate(requireActivity(), R.layout.me_text, null) as TextView
                textView.text = tab.text
                tab.customView = textView
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
        navigationView.addOnTabSelectedListener(gameTabListener!!)
    }

    /**
     * An empty list hides llQuanzi, but a non-empty list leaves its visibility untouched. The
     * fixed four-column grid and the adapter are installed in both cases.
     */
    private fun setupQuanziGrid(
        b: MeFragmentLegacyBinding,
        list: ArrayList<UserCenter.QuanziList>
    ) {
        if (list.isEmpty()) {
            b.llQuanzi.visibility = View.GONE
        }
        b.rvMeQuanzi.layoutManager = object : GridLayoutManager(requireContext(), 4) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        b.rvMeQuanzi.adapter = QuanziAdapter(R.layout.item_frag_me_quanzi, list)
    }

    /**
     * Gives the top line and the toolbar a top margin equal to the status bar height; for example,
     * a 24px status bar yields a 24px margin on both. It is called only from onViewCreated, so one
     * AppBarStateListener is added per created view.
     */
    private fun setupStatusBarInsets() {
        val b = binding
        b.vTopLine.setMargins(0, ScreenHelper.getStatusBarHeight(requireActivity()), 0, 0)
        b.toolbar.setMargins(0, ScreenHelper.getStatusBarHeight(requireActivity()), 0, 0)
        b.appbar.addOnOffsetChangedListener(AppBarStateListener(binding, this))
    }

    private fun setInfoItemText(item: MeInfoItemBinding, title:String, info:String) {
        item.title = title
        item.info = info
    }

    /**
     * Inflates the data-binding layout without attaching it to the container. The binding must
     * exist before onViewCreated calls anything else in this class.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_me_v3_2_new, container, false)
        return binding.root
    }

    /**
     * Refreshes on both hide and show, because the hidden flag is not checked.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        refreshUserCenter()
    }

    /**
     * Fetches again on every resume, so data changed while another activity was in front is shown
     * on return.
     */
    override fun onResume() {
        super.onResume()
        refreshUserCenter()
    }

    /**
     * Runs the one-time inset and listener setup, then the first refresh. The onResume that
     * follows normally starts another fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusBarInsets()
        refreshUserCenter()
    }
    /**
     * Binds one game row: it sets the item on the data binding, adds a horizontal tag list built
     * from biaoqian, and adds a tap that opens the game by gid. If no binding is attached to the
     * item view, convert returns and leaves the row unbound.
     */
    class YuYueAdapter(layoutId: Int, items: ArrayList<YuYues>) :
        BaseQuickAdapter<YuYues, BaseViewHolder>(layoutId, items) {
        override fun convert(holder: BaseViewHolder, item: YuYues) {
            val bind = holder.getBinding<YuYueItemBinding>() ?: return
            bind.item = item
            // A new layout manager and TagAdapter are created on every bind, since a recycled row
            // may now show another item's tags.
            bind.bq.layoutManager = XLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            bind.bq.adapter = TagAdapter(R.layout.bq_item, item.biaoqian)
            holder.itemView.setOnClickListener {
                AppUtils.openGame(context, item.gid)
            }
        }
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            DataBindingUtil.bind<YuYueItemBinding>(viewHolder.itemView)
        }
    }

    /**
     * Each pager page holds a refresh layout with refresh and load-more turned off, wrapping a
     * list of that entry's games. The class is inner so it can use the fragment's requireContext.
     */
    private inner class MyGamePagerAdapter(layoutId: Int, items: ArrayList<Lists>) :
        BaseQuickAdapter<Lists, BaseViewHolder>(layoutId, items) {

        override fun convert(holder: BaseViewHolder, item: Lists) {
            holder.getView<SmartRefreshLayout>(R.id.root).apply {
                setEnableLoadMore(false)
                setEnableRefresh(false)
            }
            holder.getView<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = object : XLinearLayoutManager(requireContext()) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                // A fresh YuYueAdapter is built from item.list each time a page is bound.
                adapter = YuYueAdapter(R.layout.item_game_soild_new, item.list)
            }
        }
    }

    /**
     * Renders a grid cell with a name and an icon; a tap passes the item's id to
     * AppUtils.openGame.
     */
    private inner class QuanziAdapter(
        layoutId: Int,
        items: ArrayList<UserCenter.QuanziList>
    ) : BaseQuickAdapter<UserCenter.QuanziList, BaseViewHolder>(layoutId, items) {

        override fun convert(holder: BaseViewHolder, item: UserCenter.QuanziList) {
            holder.setText(R.id.tvTitle, item.name)
            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.ivIcon))

            holder.itemView.setOnClickListener {
                AppUtils.openGame(context, item.id)
            }
        }
    }

    /**
     * Renders one function entry with its title and icon. For an entry with login == 1, a tap
     * first calls AppUtils.checkLogin and stops if it returns false; entries with any other login
     * value go straight to dispatch.
     */
    class NavAdapter(
        private val layoutId: Int,
        items: MutableList<Nav>
    ) : BaseQuickAdapter<Nav, BaseViewHolder>(layoutId, items) {

        override fun convert(holder: BaseViewHolder, item: Nav) {
            holder.setText(R.id.tvTitle, item.name)
            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.ivIcon))
            holder.itemView.setOnClickListener {
                if (item.login == 1) {
                    if (!AppUtils.checkLogin(context)) {
                        return@setOnClickListener
                    }
                }
                dispatchNav(item)
            }
        }

        fun getLayoutRes() = layoutId

        /**
         * A non-empty url always takes priority and opens BrowserActivity titled with the entry's
         * name; type is matched only when url is empty. For example, an empty url with type 302
         * opens BillActivity. Unlisted types such as 307 do nothing, and some types share a
         * screen: 301 and 311 both open GiftActivity, and 315 and 316 both open MyAssetsActivity.
         */
        private fun dispatchNav(nav: Nav) {
            when {
                nav.url.isNotEmpty() -> {
                    context.startActivity<BrowserActivity>(
                        CoreConfig.getTitleKey() to nav.name,
                        CoreConfig.getUrlKey() to nav.url
                    )
                }
                nav.type == 301 -> context.startActivity<GiftActivity>()
                nav.type == 302 -> context.startActivity<BillActivity>()
                nav.type == 303 -> context.startActivity<SmallAccountManagerActivity>()
                nav.type == 304 -> context.startActivity<CollectionActivity>()
                nav.type == 305 -> context.startActivity<TiedMoneyActivity>()
                nav.type == 306 -> context.startActivity<UserDataActivity>()
                nav.type == 308 -> context.startActivity<SafetyActivity>()
                nav.type == 310 -> context.startActivity<RankActivity>()
                nav.type == 311 -> context.startActivity<GiftActivity>()
                nav.type == 312 -> context.startActivity<ServerActivity>()
                nav.type == 313 -> context.startActivity<ShareActivity>()
                nav.type == 314 -> context.startActivity<VouchersActivity>()
                nav.type == 315 -> context.startActivity<MyAssetsActivity>()
                nav.type == 316 -> context.startActivity<MyAssetsActivity>()
                nav.type == 317 -> context.startActivity<MyDiscussActivity>()
                nav.type == 318 -> context.startActivity<AboutActivity>()
                nav.type == 321 -> context.startActivity<SignActivity>()
                nav.type == 322 -> context.startActivity<DealActivity>()
            }
        }
    }
}
