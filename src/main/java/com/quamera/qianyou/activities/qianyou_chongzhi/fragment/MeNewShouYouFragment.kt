/*
 * Builds the account screen and keeps it in step with login state. Each time the view is created,
 * resumed or shown, it fetches user center data, binds the avatar, profile text and VIP link, and
 * shows either the account list or the login prompt. For a logged-in user the loading chains
 * callbacks: initData reads the UMENG_CHANNEL manifest value, umengQubie stores a device flag,
 * then checkLoginAccountList replaces accountList and setupViews rebuilds the RecyclerView around
 * it. A separate switch callback decides whether the myGift row opens customer contact or
 * feedback. Nested adapters render game pages, game rows with tags, QuanziList entries and
 * navigation entries.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.fragment

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.UserCenter
import com.gushenge.core.config.CoreConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.AboutActivity
import com.quamera.qianyou.activities.BillActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.CollectionActivity
import com.quamera.qianyou.activities.GiftActivity
import com.quamera.qianyou.activities.H5FeedBackActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.MoresActivity
import com.quamera.qianyou.activities.MyAssetsActivity
import com.quamera.qianyou.activities.MyDiscussActivity
import com.quamera.qianyou.activities.RankActivity
import com.quamera.qianyou.activities.SafetyActivity
import com.quamera.qianyou.activities.ServerActivity
import com.quamera.qianyou.activities.ShareActivity
import com.quamera.qianyou.activities.SmallAccountManagerActivity
import com.quamera.qianyou.activities.TiedMoneyActivity
import com.quamera.qianyou.activities.UserDataActivity
import com.quamera.qianyou.activities.VouchersActivity
import com.quamera.qianyou.activities.deal.DealActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.ContactServiceActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.AccountQianYouActivity
import com.quamera.qianyou.activities.v3.SignActivity
import com.quamera.qianyou.adapters.TagAdapter
import com.quamera.qianyou.api.local.prefs.settings.DeviceInfo
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.binding.MeFragmentBindingBase
import com.quamera.qianyou.binding.MeInfoItemBinding
import com.quamera.qianyou.binding.YuYueItemBinding
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.DataList
import com.quamera.qianyou.http.bean.Lists
import com.gushenge.core.beans.Nav
import com.quamera.qianyou.http.bean.YuYues
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.startActivity

/**
 * Every view lookup here goes through requireView, so these methods are only valid between
 * onCreateView and the destruction of the view.
 */
class MeNewShouYouFragment : ViewCacheFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before that throws.
     */
    private lateinit var binding: MeFragmentBindingBase
    /**
     * Each fetchAccountList result replaces this list instead of appending to it. An adapter built
     * earlier keeps the old list, which is why setupViews runs again after each fetch.
     */
    var accountList: ArrayList<DataList> = arrayListOf()

    /**
     * Declared inner so the layout manager in convert can call the fragment's requireContext.
     */
    private inner class MyGamePagerAdapter(layoutResId: Int, lists: ArrayList<Lists>) :
        BaseQuickAdapter<Lists, BaseViewHolder>(layoutResId, lists) {
        override fun convert(holder: BaseViewHolder, item: Lists) {
            // Both refresh and load-more are switched off, so each page's SmartRefreshLayout only
            // acts as a container.
            holder.getView<SmartRefreshLayout>(R.id.root).apply {
                setEnableLoadMore(false)
                setEnableRefresh(false)
            }
            holder.getView<RecyclerView>(R.id.recyclerView).apply {
                // A new layout manager is set on every bind, and returning false from
                // canScrollHorizontally stops the inner list from taking horizontal swipes.
                layoutManager = object : XLinearLayoutManager(requireContext()) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                // The page's item.list is handed straight to GameListSoildAdapter as its data.
                adapter = GameListSoildAdapter(R.layout.item_game_soild_new, item.list)
            }
        }
    }

    class GameListSoildAdapter(layoutResId: Int, beans: ArrayList<YuYues>) :
        BaseQuickAdapter<YuYues, BaseViewHolder>(layoutResId, beans) {

        /**
         * Attaches a data binding to each new item view so that getBinding in convert can find it.
         * If the layout is not a data-binding layout, the binding stays null and convert leaves
         * the row unfilled.
         */
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            DataBindingUtil.bind<YuYueItemBinding>(viewHolder.itemView)
        }

        override fun convert(holder: BaseViewHolder, item: YuYues) {
            val binding: YuYueItemBinding? = holder.getBinding<YuYueItemBinding>()
            binding?.let {
                it.item = item
                // On every bind the bq tag row gets a fresh horizontal layout manager and
                // TagAdapter, so a recycled row never keeps the previous item's tags.
                it.bq.apply {
                    layoutManager =
                        XLinearLayoutManager(this@GameListSoildAdapter.context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = TagAdapter(R.layout.bq_item, item.biaoqian)
                }

                // Tapping the row opens the detail screen with the game's gid.
                holder.itemView.setOnClickListener {
                    AppUtils.openDetail(context, item.gid)
                }
            }
        }

    }


    private inner class QuanziAdapter(layoutResId: Int, beans: ArrayList<UserCenter.QuanziList>) :
        BaseQuickAdapter<UserCenter.QuanziList, BaseViewHolder>(layoutResId, beans) {
        /**
         * Shows the entry's name and icon; tapping opens the detail screen with the entry's id.
         */
        override fun convert(helper: BaseViewHolder, item: UserCenter.QuanziList) {
            helper.setText(R.id.tvTitle, item.name)
            Glide.with(context).load(item.icon)
                .into(helper.getView<ImageView>(R.id.ivIcon))

            helper.itemView.setOnClickListener {
                AppUtils.openDetail(context, item.id)
            }
        }
    }

    class NavAdapter(val layoutId: Int, beans: MutableList<Nav>) :
        BaseQuickAdapter<Nav, BaseViewHolder>(layoutId, beans) {
        override fun convert(helper: BaseViewHolder, item: Nav) {
            helper.setText(R.id.tvTitle, item.name)
            Glide.with(context).load(item.icon)
                .into(helper.getView<ImageView>(R.id.ivIcon))

            helper.itemView.setOnClickListener {
                // Entries whose login equals 1 navigate only when checkLogin passes; any other
                // value navigates without a check.
                if (item.login == 1) {
                    if (AppUtils.checkLogin(context)) {
                        navigate(item)
                    }
                } else {
                    navigate(item)
                }
            }
        }

        private fun navigate(item: Nav) {
            // A non-empty url takes priority over type: the entry opens in BrowserActivity with
            // its name as the title.
            if (item.url.isNotEmpty()) {
                context.startActivity<BrowserActivity>(
                    CoreConfig.titleKey to item.name,
                    CoreConfig.urlKey to item.url
                )
            } else {
                // A code with no branch, such as 307, falls through the when and the tap does
                // nothing. Some codes share a target: 301 and 311 both open GiftActivity, and 315
                // and 316 both open MyAssetsActivity.
                when (item.type) {
                    301 -> context.startActivity<GiftActivity>()
                    302 -> context.startActivity<BillActivity>()
                    303 -> context.startActivity<SmallAccountManagerActivity>()
                    304 -> context.startActivity<CollectionActivity>()
                    305 -> context.startActivity<TiedMoneyActivity>()
                    306 -> context.startActivity<UserDataActivity>()
                    310 -> context.startActivity<RankActivity>()
                    311 -> context.startActivity<GiftActivity>()
                    312 -> context.startActivity<ServerActivity>()
                    313 -> context.startActivity<ShareActivity>()
                    314 -> context.startActivity<VouchersActivity>()
                    315 -> context.startActivity<MyAssetsActivity>()
                    316 -> context.startActivity<MyAssetsActivity>()
                    317 -> context.startActivity<MyDiscussActivity>()
                    318 -> context.startActivity<AboutActivity>()
                    321 -> context.startActivity<SignActivity>()
                    322 -> context.startActivity<DealActivity>()
                    308 -> context.startActivity<SafetyActivity>()

                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Read once per call and used by both the login-only flag request and the switch check
        // below.
        val metaData = getMetaData("UMENG_CHANNEL")
        GameApi.fetchUserCenter {
            // These assignments feed the layout's data-binding expressions, so the bound views
            // update from the callback's user, config and mygame.
            binding.user = user
            binding.config = config

            binding.gameIcon = mygame.icon

            // A logged-in user sees their face URL; otherwise the bundled logo_512 drawable is
            // shown.
            if (AppUtils.isLogin()) {
                Glide.with(this@MeNewShouYouFragment)
                    .load(user.face)
                    .into(binding.avatar)
            } else {
                Glide.with(this@MeNewShouYouFragment)
                    .load(R.drawable.logo_512)
                    .into(binding.avatar);
            }

            // Listeners are set again on each fetch. setOnClickListener replaces the previous one,
            // so repeated initData calls do not stack handlers.
            binding.vipView.setOnClickListener {
                context?.startActivity<BrowserActivity>(
                    CoreConfig.titleKey to "福利月卡",
                    CoreConfig.urlKey to config.huiyuan_url
                )
            }

            binding.avatar.setOnClickListener {
                context?.startActivity<UserDataActivity>()
            }
            binding.infoView.setOnClickListener {
                context?.startActivity<UserDataActivity>()
            }

            // These three labels are set directly on their views rather than through the binding,
            // each as a caption followed by the raw user field.
            requireView().findViewById<TextView>(R.id.admin_name).text = "账号：" + user.user_admin
            requireView().findViewById<TextView>(R.id.user_phone).text = "手机：" + user.phone
            requireView().findViewById<TextView>(R.id.user_verify).text = "实名认证：" + user.idcard
        }
        // Only a logged-in user triggers the flag request and, through it, the account list fetch.
        // For a logged-out user the list stays as last loaded, and onResume or onHiddenChanged
        // keeps it hidden.
        if (AppUtils.isLogin()) {
            umengQubie(metaData)
        }


        /**
         * 友盟
         */
        GameApi.checkUmengSwitch(metaData) { enabled ->
            if (enabled) {
                // A true switch result labels the myGift row for customer contact and opens
                // ContactServiceActivity without a login check.
                requireView().findViewById<TextView>(R.id.lxkftxt).text = "联系客服"
                requireView().findViewById<LinearLayout>(R.id.myGift).setOnClickListener {
                    context?.startActivity<ContactServiceActivity>()
                }
            } else {
                // A false result turns the same row into feedback, which opens H5FeedBackActivity
                // only after checkLoginFragment passes. Because the listener is replaced, the most
                // recent result decides.
                requireView().findViewById<TextView>(R.id.lxkftxt).text = "意见反馈"
                requireView().findViewById<LinearLayout>(R.id.myGift).setOnClickListener {
                    if (AppUtils.checkLoginFragment(this)) {
                        context?.startActivity<H5FeedBackActivity>()
                    }
                }
            }

        }


    }

    /**
     * Wires the login button, the myQuan row and the account list. Each call builds a new
     * GameDetailSyAdapter and layout manager around the current accountList, and this is what
     * makes a replaced list visible.
     */
    private fun setupViews() {
        requireView().findViewById<TextView>(R.id.loginBtn).setOnClickListener {
            requireActivity().startActivity<LoginActivity>()
        }

        val rv = requireView().findViewById<RecyclerView>(R.id.accountRv)
        rv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // 创建并设置 Adapter
        val adapter = AccountQianYouActivity.GameDetailSyAdapter(R.layout.item_game_account_item, accountList)
        rv.adapter = adapter

        requireView().findViewById<LinearLayout>(R.id.myQuan).setOnClickListener {
            context?.startActivity<MoresActivity>()
        }
    }

    private fun checkLoginAccountList() {
        GameApi.fetchAccountList {
            // The list is stored before the view check, so the data is kept even when the view is
            // gone and a later setupViews call will use it.
            this@MeNewShouYouFragment.accountList = data
            // Stops before touching any views once the fragment's view is destroyed, since
            // requireView would throw.
            if (this@MeNewShouYouFragment.view == null) return@fetchAccountList
            // An empty result shows the tip and also calls setupViews, so the RecyclerView
            // gets an adapter around the empty list.
            if (accountList.size == 0) {
                // tipstwo is visible only when the fetched list has no entries; in both cases
                // setupViews rebinds the list.
                requireView().findViewById<TextView>(R.id.tipstwo).visibility = View.VISIBLE
                setupViews()
            } else {
                //有记录，显示列表
                requireView().findViewById<TextView>(R.id.tipstwo).visibility = View.GONE
                setupViews()
            }
        }
    }

    private fun umengQubie(metaData: String) {

        GameApi.fetchUmengContent(metaData) {

            // The answer maps onto DeviceInfo's flag: "0" sets it true, "1" sets it false, and any
            // other value leaves the flag unchanged.
            if (result.data == "0") {
                DeviceInfo.setFlag(true)
            } else if (result.data == "1") {
                DeviceInfo.setFlag(false)
            }

            // the account list is only requested once the channel flag is known
            checkLoginAccountList()
        }

    }

    /**
     * Reads one string from the application's manifest meta-data. If activity is null, the safe
     * calls give a null appInfo. A null bundle or missing key becomes the text "null" through
     * toString. A NameNotFoundException is caught and the initial value is returned.
     */
    private fun getMetaData(name: String): String {
        var value: String = ""
        try {
            val appInfo: ApplicationInfo? =
                activity?.packageManager?.getApplicationInfo(
                    activity?.packageName ?: "",
                    PackageManager.GET_META_DATA)
            value = appInfo?.metaData?.getString(name).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * Copies the title and info strings into one info-row binding.
     */
    private fun setInfo(binding: MeInfoItemBinding, title: String, info: String) {
        binding.title = title
        binding.info = info
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_me_v3_2_shou_you, container, false)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The hidden argument is not checked, so both hiding and showing refetch data and reapply
        // the visibility rules.
        initData()
        if (!AppUtils.isLogin()) {
            // When logged out, the account list is hidden and the tip and login button are shown;
            // when logged in, the reverse.
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // On first display onViewCreated has already run initData, so resuming starts a second
        // fetch. The visibility block matches onHiddenChanged.
        initData()
        if (!AppUtils.isLogin()) {
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        // At this point accountList is still whatever it was last set to, empty on first creation,
        // until fetchAccountList calls setupViews with new data.
        setupViews()
    }

    override fun onDestroyView() {
        // Adds nothing beyond the superclass call.
        super.onDestroyView()
    }
}
