/*
 * Shows a paged list of trade listings with a row of shortcut buttons and three filter popups
 * (platform, sort, and keyword with a price range). The popups write their choices into the
 * fragment's filter fields, and submitting one starts a SmartRefreshLayout refresh. The refresh
 * listener sets page back to 1 and calls DealApi.getDealList, passing the fragment as the
 * DealCallback. The answer arrives in onResultWithCode or showError, which update the shared
 * dealList and the adapter and end the refresh or load-more animation. Each popup is built from
 * scratch every time it opens.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.core.beans.Deal
import com.gushenge.core.beans.Tab
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.requests.DealApi
import com.gushenge.core.listeners.DealCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.activities.DealCollectionActivity
import com.quamera.qianyou.activities.SmallActivity
import com.quamera.qianyou.adapters.DealAdapter
import com.quamera.qianyou.uis.SelectButton
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip

import org.jetbrains.anko.startActivity

class DealFragment : ViewCacheFragment(), DealCallback {
    public override fun onStart() { super<ViewCacheFragment>.onStart() }
    
    companion object {
        const val PLATFORM_TYPE = 0  // 平台类型
        const val SORT_TYPE = 1       // 排序类型
    }
    
    /**
     * Set in onCreateView, which the fragment lifecycle always runs before onViewCreated calls
     * initView, so initView and the popups can use it.
     */
    private lateinit var context: Activity
    private var platformWindow: PopupWindow? = null
    private var sortWindow: PopupWindow? = null
    private var filterWindow: PopupWindow? = null
    
    // 筛选条件
    private var platformIndex = 0
    private var sortIndex = 0
    private var minMoney = ""
    private var maxMoney = ""
    private var searchKey = ""
    /**
     * Page number sent with the next request. A refresh sets it to 1, and after that each response
     * replaces it with its code value.
     */
    private var page = 1
    /**
     * Set from the action value of each response. Load more stops once page is greater than this.
     */
    private var totalPages = 1
    
    /**
     * Backing list that the adapter below is built on. Both callbacks change it in place and then
     * notify the adapter, so the same instance must be kept and never replaced.
     */
    private val dealList = ArrayList<Deal>()
    val adapter = DealAdapter(R.layout.game_detail_deal_item, dealList)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_deal, container, false)
        context = requireActivity()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // ADJUST_PAN moves the window up instead of resizing it, so the filter popup's text fields
        // stay visible while the keyboard is open.
        context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // 标题栏
        if (requireActivity() is BaseFragmentActivity) {
            // The close button is shown only when the host is a BaseFragmentActivity; in every
            // other host it stays hidden.
            requireView().findViewById<ImageView>(R.id.close).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.close).visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "交易中心"
        requireView().findViewById<ImageView>(R.id.titleMore).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.titleMore).setImageResource(R.drawable.deal_know)
        requireView().findViewById<ImageView>(R.id.titleMore).setOnClickListener {
            requireActivity().startActivity<BaseFragmentActivity>(CoreConfig.fragmentTypeKey() to BaseFragmentActivity.TYPE_DEAL_KNOW_DETAIL)
        }
        
        // 功能按钮
        val funList = arrayListOf(
            Tab(R.drawable.deal_info, "成交动态"),
            Tab(R.drawable.deal_sout, "我要卖号"),
            Tab(R.drawable.deal_mine, "我的订单"),
            Tab(R.drawable.deal_service, "我的收藏")
        )
        // Horizontal layout manager with scrolling turned off in both directions, so the four
        // function tabs stay fixed in one row.
        requireView().findViewById<RecyclerView>(R.id.rvFun).layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        requireView().findViewById<RecyclerView>(R.id.rvFun).adapter = TabAdapter(R.layout.deal_function_item, funList)
        
        // 平台筛选
        requireView().findViewById<SelectButton>(R.id.sbPlatform).setOnClickListener(View.OnClickListener { 
            dismissPopups()
            requireView().findViewById<SelectButton>(R.id.sbPlatform).rotateToFlipped()
            // dismissPopups has just closed any open window, so the isShowing check reopens the
            // list on every click after the first, and the null check covers the first click.
            if (platformWindow == null) showPopup(PLATFORM_TYPE)
            if (platformWindow?.isShowing == false) showPopup(PLATFORM_TYPE)
        })
        
        // 排序筛选
        requireView().findViewById<SelectButton>(R.id.sbSort).setOnClickListener(View.OnClickListener { 
            dismissPopups()
            requireView().findViewById<SelectButton>(R.id.sbSort).rotateToFlipped()
            if (sortWindow == null) showPopup(SORT_TYPE)
            if (sortWindow?.isShowing == false) showPopup(SORT_TYPE)
        })
        
        // 高级筛选
        requireView().findViewById<SelectButton>(R.id.sbFilter).setOnClickListener(View.OnClickListener {
            dismissPopups()
            requireView().findViewById<SelectButton>(R.id.sbFilter).rotateToFlipped()
            if (filterWindow == null) showFilterPopup()
            if (filterWindow?.isShowing == false) showFilterPopup()
        })
        
        // 列表
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        
        // 刷新加载
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        // Load more runs only when the user pulls up, never when the end of the list scrolls into
        // view.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setEnableAutoLoadMore(false)
        // Every refresh, whether from a pull or from autoRefresh after a popup is submitted,
        // requests page 1 with the current filter fields.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            page = 1
            DealApi.instance.getDealList(sortIndex, platformIndex, minMoney, maxMoney, searchKey, page, this)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
            // Example: after a response with code 4 and action 3, page is 4 and totalPages is 3,
            // so the user gets a toast and no request is sent. Otherwise the current page is
            // requested as it stands.
            if (page > totalPages) {
                Toast.makeText(requireActivity(), "没有更多了", Toast.LENGTH_SHORT).show()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            } else {
                DealApi.instance.getDealList(sortIndex, platformIndex, minMoney, maxMoney, searchKey, page, this)
            }
        }
    }
    
    private fun dismissPopups() {
        // The sort popup is also stored in platformWindow, so this closes it as well.
        platformWindow?.dismiss()
        filterWindow?.dismiss()
    }

    /**
     * 显示筛选弹窗
     */
    private fun showFilterPopup() {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.deal_filter_popupwindow, null)

        // Full width, and as tall as the result list, so the popup covers the list area. It is
        // placed at 199 just below the bottom edge of the platform button.
        filterWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, requireView().findViewById<RecyclerView>(R.id.rvList).height)
        // Focusable so the text fields can take keyboard input. Touches outside the popup do not
        // close it.
        filterWindow?.isFocusable = true
        filterWindow?.isOutsideTouchable = false
        filterWindow?.animationStyle = R.style.popmenu_animation
        val bg: LinearLayout = contentView.findViewById(R.id.bg)
        val etKey: EditText = contentView.findViewById(R.id.etKey)
        val etsMoney: EditText = contentView.findViewById(R.id.etsMoney)
        val eteMoney: EditText = contentView.findViewById(R.id.eteMoney)
        val btCancel: Button = contentView.findViewById(R.id.btCancel)
        val btSubmit: Button = contentView.findViewById(R.id.btSubmit)
        val drawable = bg.background
        // Drawable alpha runs from 0 to 255, so 150 makes the background partly transparent.
        drawable.alpha = 150

        filterWindow?.showAtLocation(contentView, Gravity.TOP, 0, (requireView().findViewById<SelectButton>(R.id.sbPlatform).y + requireView().findViewById<SelectButton>(R.id.sbPlatform).height).toInt())
        // Turns the filter arrow back, undoing the rotateToFlipped done when the popup opened.
        filterWindow?.setOnDismissListener {
            requireView().findViewById<SelectButton>(R.id.sbFilter).rotateToOriginal()
        }
        
        // 初始化输入框值
        etKey.setText(searchKey)
        etsMoney.setText(minMoney)
        eteMoney.setText(maxMoney)
        
        // Cancel empties only the inputs. The saved searchKey, minMoney and maxMoney stay as they
        // are until the user submits.
        btCancel.setOnClickListener(ClearTextListener(etKey, etsMoney, eteMoney))
        btSubmit.setOnClickListener(View.OnClickListener {
            // The saved filters change only here, and autoRefresh then sends them with page 1.
            searchKey = etKey.text.toString()
            minMoney = etsMoney.text.toString()
            maxMoney = eteMoney.text.toString()
            filterWindow?.dismiss()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        })
    }

    /**
     * 显示下拉筛选弹窗
     */
    private fun showPopup(type: Int) {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.deal_platform_popupwindow, null)

        // Both the platform list and the sort list are kept in platformWindow, so opening one
        // replaces the reference to the other.
        platformWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, requireView().findViewById<RecyclerView>(R.id.rvList).height)
        platformWindow?.isFocusable = true
        platformWindow?.isOutsideTouchable = false
        platformWindow?.animationStyle = R.style.popmenu_animation
        val bg: LinearLayout = contentView.findViewById(R.id.bg)
        val rvPlatform: RecyclerView = contentView.findViewById(R.id.rvPlatform)
        val root: ConstraintLayout = contentView.findViewById(R.id.root)
        val btCancel: Button = contentView.findViewById(R.id.btCancel)
        val btSubmit: Button = contentView.findViewById(R.id.btSubmit)
        val drawable = bg.background
        drawable.alpha = 150

        platformWindow?.showAtLocation(contentView, Gravity.TOP, 0, (requireView().findViewById<SelectButton>(R.id.sbPlatform).y + requireView().findViewById<SelectButton>(R.id.sbPlatform).height).toInt())
        
        // Only the dismiss listener, the option list and the index each handler changes differ
        // between the types. The layout and its placement are shared.
        when (type) {
            PLATFORM_TYPE -> {
                // 平台选择
                platformWindow?.setOnDismissListener {
                    requireView().findViewById<SelectButton>(R.id.sbPlatform).rotateToOriginal()
                }
                val platList = arrayListOf("全部平台", "安卓端", "iOS端")
                val adapter = OptionAdapter(R.layout.simple_list_item_1, platList, PLATFORM_TYPE)
                rvPlatform.adapter = adapter
                // Sets the popup content height to 40dp plus 41dp per option. With three options
                // that is 40 + 41 × 3 = 163dp.
                RecyclerViewHelper.setHeight(root, dip(40) + dip(41) * platList.size)
                // A tap writes the index straight into platformIndex, before submit. The redraw
                // lets OptionAdapter colour the new choice.
                adapter.setOnItemClickListener { _, _, position ->
                    platformIndex = position
                    adapter.notifyDataSetChanged()
                }
                btCancel.setOnClickListener(View.OnClickListener {
                    // Cancel resets the saved index to 0 (all platforms) at once, but sends no
                    // request until submit.
                    platformIndex = 0
                    adapter.notifyDataSetChanged()
                })
                btSubmit.setOnClickListener(View.OnClickListener {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
                    platformWindow?.dismiss()
                    // The button label is set from the index saved at this moment, for example 1
                    // shows the Android entry.
                    requireView().findViewById<SelectButton>(R.id.sbPlatform).setText(platList[platformIndex])
                })
            }
            SORT_TYPE -> {
                // 排序选择
                platformWindow?.setOnDismissListener {
                    requireView().findViewById<SelectButton>(R.id.sbSort).rotateToOriginal()
                }
                val sortList = arrayListOf("默认价格（按时间顺序）", "价格↓（按价格从高到低排序）", "价格↑（按价格从低到高排序）")
                val adapter = OptionAdapter(R.layout.simple_list_item_1, sortList, SORT_TYPE)
                rvPlatform.adapter = adapter
                RecyclerViewHelper.setHeight(root, dip(40) + dip(41) * sortList.size)
                // Same flow as the platform branch, using sortIndex.
                adapter.setOnItemClickListener { _, _, position ->
                    sortIndex = position
                    adapter.notifyDataSetChanged()
                }
                btCancel.setOnClickListener(View.OnClickListener {
                    sortIndex = 0
                    adapter.notifyDataSetChanged()
                })
                btSubmit.setOnClickListener(View.OnClickListener {
                    // Sort submit refreshes and closes the popup but leaves the sort button label
                    // as it was.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
                    platformWindow?.dismiss()
                })
            }
        }
    }

    /**
     * 选项适配器
     */
    private inner class OptionAdapter(layoutResId: Int, beans: ArrayList<String>, val type: Int)
        : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, beans) {

        /**
         * Only the row whose position equals the saved index for this adapter's type gets the
         * primary colour. Every other type value reads sortIndex.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.text, item)
                .setTextColor(R.id.text, resources.getColor(
                    if (helper.adapterPosition == when (type) {
                        PLATFORM_TYPE -> platformIndex
                        else -> sortIndex
                    }) R.color.colorPrimary else R.color.font_33
                ))
        }
    }

    override fun onResultWithCode(bean: Any, code: Int, action: Int) {
        // The cast checks only that bean is an ArrayList and throws ClassCastException if it is
        // not. The element types are not checked.
        @Suppress("UNCHECKED_CAST")
        bean as ArrayList<Deal>
        
        // This runs before page is overwritten, so a page-1 request (a refresh) replaces the list
        // and a load-more appends to it.
        if (page == 1) dealList.clear()
        page = code
        totalPages = action
        dealList.addAll(bean)
        adapter.notifyDataSetChanged()
        // The list data is still updated, but the refresh widget is touched only while the view
        // exists and the fragment is attached.
        if (view == null || !isAdded) return
        
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
    }

    /**
     * The empty layout appears whenever the list is empty. A failed refresh clears the old results
     * so the empty view shows, while a failed load-more keeps them.
     */
    override fun showError(error: String) {
        adapter.setEmptyView(R.layout.empty)
        if (page == 1) dealList.clear()
        adapter.notifyDataSetChanged()
        if (view == null || !isAdded) return
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
    }

    /**
     * 功能按钮适配器
     */
    private inner class TabAdapter(layoutResId: Int, beans: ArrayList<Tab>) : BaseQuickAdapter<Tab, BaseViewHolder>(layoutResId, beans) {
        /**
         * Each tab is fixed at 93dp wide. The click handler uses the holder's current position, so
         * the cases follow the order of funList.
         */
        override fun convert(helper: BaseViewHolder, item: Tab) {
            val root = helper.getView<ConstraintLayout>(R.id.root)
            RecyclerViewHelper.setWidth(root, this@DealFragment.dip(93))
            helper.setText(R.id.text, item.text)
                .setImageResource(R.id.image, item.image)
            root.setOnClickListener {
                when (helper.adapterPosition) {
                    0 -> requireActivity().startActivity<BaseFragmentActivity>(CoreConfig.fragmentTypeKey() to BaseFragmentActivity.TYPE_DEAL_DYNAMIC)  // 成交动态
                    // Positions 1 to 3 open their screen only when AppUtils.isLoggedIn returns
                    // true. Position 0 opens without that check.
                    1 -> if (AppUtils.isLoggedIn(this@DealFragment)) requireActivity().startActivity<SmallActivity>()  // 我要卖号
                    2 -> if (AppUtils.isLoggedIn(this@DealFragment)) requireActivity().startActivity<BaseFragmentActivity>(CoreConfig.fragmentTypeKey() to BaseFragmentActivity.TYPE_MY_DEAL)  // 我的订单
                    3 -> if (AppUtils.isLoggedIn(this@DealFragment)) requireActivity().startActivity<DealCollectionActivity>()  // 我的收藏
                }
            }
        }
    }
}
