/*
 * Shows a purchase screen for one Deal: the listing details, a notice, a seller dialog that must
 * be answered, and a three-option payment list. The selected payment lives in the check flags of
 * payItems; the adapter draws those flags and the pay button turns the selected index into a
 * 1-based payType for DealApi.buyDeal. For payType 2 and up, a successful request stores the order
 * id, sets polling and opens BrowserActivity on the returned URL. The public pollOrderStatus, not
 * called within this class, then queries that order only while polling is true.
 */
package com.quamera.qianyou.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Deal
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.requests.DealApi
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.uis.showFragmentAlert
import com.quamera.qianyou.utils.startActivity

/// 交易页面
class SettleFragment(deal: Deal) : ViewCacheFragment() {

    /**
     * Fragments are recreated through a no-argument constructor; this one passes a default Deal so
     * the init block still runs.
     */
    constructor() : this(Deal())

    /**
     * The deal is kept in arguments rather than a field so it survives recreation; the lazy deal
     * below reads it back.
     */
    init { arguments = bundleOf("deal" to deal) }

    /**
     * Read on first access; the cast fails if the stored value is not a Deal.
     */
    val deal: Deal by lazy { requireArguments().getSerializable("deal") as Deal }

    /**
     * Stays empty until a successful purchase with payType 2 or 3 sets it from the returned bean.
     */
    var orderId = ""
    data class Pay(var icon: Int, var text: String, var check: Boolean)
    /**
     * Order matters: index 0, 1, 2 becomes payType 1, 2, 3 in the pay button, so reordering
     * changes what buyDeal receives.
     */
    val payItems: ArrayList<Pay> = arrayListOf(
        Pay(R.drawable.icon_ptb_pay, "平台币支付", false),
        Pay(R.drawable.icon_wxpay, "微信支付", false),
        Pay(R.drawable.icon_alipay_, "支付宝支付", false)
    )

    private val payAdapter = PayAdapter(R.layout.settle_pay_item, payItems)

    /**
     * Returns the first checked index, or 0 if none is checked. Example: WeChat checked gives 1,
     * sent as payType 2.
     */
    private fun findCheckedIndex(): Int {
        for (i in 0 until payItems.size) {
            if (payItems[i].check) return i
        }
        return 0
    }

    @SuppressLint("SetTextI18n")
    private fun showNotice() {
        val tvKnow = requireView().findViewById<TextView>(R.id.tvKnow)
        // fromHtml renders the font tags as red text and each br as a line break.
        tvKnow.text = Html.fromHtml("1.账号信息已通过我们官方审核，因时间变化造成排行榜，称号，显示道具到期等变化，<font color=\"#EC0B0B\">不视为信息失实</font>;<br/>" +
            "2.成功购买后角色直接转入您的账号，重新登录游戏即可进行查收并使用;<br/>" +
            "3.交易过程仅限角色转移，不存在平台账号交易或手机换绑行为，<font color=\"#EC0B0B\">无需担心角色找回</font>;<br/>" +
            "4.如因商品信息不实或其他因素问题，可联系客服核实协商解决;<br/>" +
            "5.购买后，<font color=\"#EC0B0B\">不支持退货</font>。")
    }

    private fun showSellerDialog() {
        // The confirm callback is empty and the decline callback finishes the host activity. The
        // returned alert is made non-cancelable so one of the two must be chosen.
        showFragmentAlert(this, "卖家须知", "1.账号信息已通过我们官方审核，因时间变化\n" +
        "造成排行榜，称号，显示道具到期等变化，不视为信息失实；\n" +
        "2.成功购买后角色直接转入您的账号，重新登录游戏即可进行查收并使用；\n" +
        "3.交易过程仅限角色转移，不存在平台账号交易或手机换绑行为，无需担心角色找回；\n" +
        "4.交易完成后，不支持退货；\n" +
        "5.如因商品信息不实或其他因素问题，可联系客服\n核实协商解决。",
        "立即购买", "放弃购买", {}, {
            requireActivity().finish()
        }).setCancelable(false)
    }

    @SuppressLint("SetTextI18n", "WrongConstant")
    private fun setupViews() {
        showNotice()
        showSellerDialog()

        // 设置 payType
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolling is turned off in both directions, so the list only lays out its rows.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        // The first option is checked before the adapter is attached, so the first bind already
        // shows a selection.
        payItems[0].check = true
        recyclerView.adapter = payAdapter
        // Selection is kept single by clearing every flag before setting the clicked one, then
        // redrawing all rows.
        payAdapter.setOnItemClickListener { _, _, position ->
            uncheckAll()
            payItems[position].check = true
            payAdapter.notifyDataSetChanged()
        }

        val time = requireView().findViewById<TextView>(R.id.time)
        time.text = "上架时间:${deal.time}"

        val image = requireView().findViewById<ImageView>(R.id.image)
        Glide.with(requireActivity()).load(deal.image).into(image)

        val name = requireView().findViewById<TextView>(R.id.name)
        name.text = deal.name

        val content = requireView().findViewById<TextView>(R.id.content)
        content.text = deal.introduction

        val price = requireView().findViewById<TextView>(R.id.price)
        price.text = deal.money

        val bottom = requireView().findViewById<Button>(R.id.btBottom)

        bottom.text = "确认支付"
        bottom.setOnClickListener {
            // The +1 maps index to payType: 0 to 1, 1 to 2, 2 to 3.
            val checkedIndex = findCheckedIndex() + 1
            requestPay(checkedIndex, deal.id, deal.money)
        }
    }

    // 请求支付
    private fun requestPay(payType: Int, dealId: String, money: String) {
        DealApi.instance.buyDeal(payType, dealId, money, object : DealCallback {
            override fun onSuccess(bean: Any) {
                // 平台币兑换
                if (payType < 2) {
                    // Only payType 1 takes this branch, so the purchase ends here with no order
                    // polling.
                    Toast.makeText(requireActivity(), "购买成功", Toast.LENGTH_SHORT).show()
                    requireActivity().finish()
                } else {
                    // Polling is enabled before the browser opens, so a later pollOrderStatus call
                    // will query this order.
                    polling = true
                    bean as Deal
                    val payUrl = bean.url
                    orderId = bean.oid
                    startActivity(requireActivity(),
                        BrowserActivity::class.java, CoreConfig.titleKey() to "支付中心", CoreConfig.urlKey() to payUrl, CoreConfig.flagKey() to true)
                }
            }

            override fun onError(error: String) {
                // Only a toast is shown; the selection stays, so the user can press pay again.
                Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun uncheckAll() {
        for (payItem in payItems) {
            payItem.check = false
        }
    }

    /**
     * Every queryOrder callback resets this to false, so each query yields one dialog. The retry
     * buttons set it back to true.
     */
    private var polling = false

    // 查询订单支付结果
    fun pollOrderStatus() {
        // Returns without a request when no browser payment is pending, for example after a
        // platform-coin purchase or after a result.
        if (!polling) return
        DealApi.instance.queryOrder(orderId, object : DealCallback {
            override fun onError(error: String) {
                polling = false
                // 刷新 re-enables polling and queries again; 关闭 leaves polling off.
                showFragmentAlert(this@SettleFragment, "请注意", error, "刷新", "关闭", { polling = true
                    pollOrderStatus() }, {})
            }

            override fun onFailed() {
                polling = false
                // The second button's callback is empty; paying again goes through the pay button.
                showFragmentAlert(this@SettleFragment, "请注意", "账单查询失败", "刷新", "重新支付", { polling = true
                    pollOrderStatus() }, {})
            }

            override fun onComplete() {
                polling = false
                // The only button, 关闭, finishes the host activity.
                showFragmentAlert(this@SettleFragment, "支付成功", null, "关闭", null, { requireActivity().finish() }, {})
            }

        })
    }

    private inner class PayAdapter : BaseQuickAdapter<Pay, BaseViewHolder> {
        constructor(layoutResId: Int, beans: ArrayList<Pay>) : super(layoutResId, beans)

        /**
         * The check drawable comes from item.check, which is why the click handler changes the
         * data and then notifies the adapter.
         */
        override fun convert(helper: BaseViewHolder, item: Pay) {
            helper.setImageResource(R.id.payIcon, item.icon).setText(R.id.payText, item.text)
                .setImageResource(R.id.payCheck, if (item.check) R.drawable.settle_checked else R.drawable.settle_nocheck)
        }
    }

    /**
     * setupViews runs here because it calls requireView, which needs the layout inflated in
     * onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settle, container, false)
    }

}
