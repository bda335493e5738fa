/*
 * Lists vouchers fetched through GameApi and lets the user claim one from each row. The fetch
 * callback installs the layout manager and adapter. The adapter binds each voucher's amount,
 * spending threshold, game name and validity range, and greys out the claim button when the
 * remaining count is "0". Tapping the button runs a VoucherClickListener that holds the bound item
 * and holder. The listener calls GameApi.fetchOrderStatus with the voucher id and restyles the
 * button according to the returned code.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.VoucherBeanItem
import com.quamera.qianyou.utils.AppUtils

class VouchersActivity : BaseActivity() {
    private fun initData() {
        // The list is wired up only when the fetch returns, so the screen shows no rows until
        // then.
        GameApi.fetchVouchers(this) { vouchers ->
            findViewById<RecyclerView>(R.id.vouch_recycler).layoutManager =
                LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.vouch_recycler).adapter = VouchersAdapter(
                R.layout.vouchers_recyclerview,
                vouchers
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vouchers)
        initData()
    }

    private fun initView() {

    }

    class VouchersAdapter(layout: Int, beans: ArrayList<VoucherBeanItem>) :
        BaseQuickAdapter<VoucherBeanItem, BaseViewHolder>(layout, beans) {
        override fun convert(helper: BaseViewHolder, item: VoucherBeanItem) {
            item.name
            // The fields are combined into display strings. For example, money "100" becomes
            // "满100可用", and start_time "a" with end_time "b" becomes "a-b". The value in jian is
            // shown unchanged.
            helper.setText(R.id.money, item.jian)
                .setText(R.id.money_use, "满" + item.money + "可用")
                .setText(R.id.vouch_name, item.gname)
                .setText(R.id.vouch_time, item.start_time + "-" + item.end_time)
            // A new listener is attached on every bind, so a tap refers to the item this holder
            // currently shows. It is set first: setting a listener makes the view clickable again.
            helper.getView<TextView>(R.id.get_vouch)
                .setOnClickListener(VoucherClickListener(item, helper))
            // A remaining count of "0" means the voucher can no longer be claimed
            if (item.num == "0" || item.num == "0") {
                helper.getView<TextView>(R.id.get_vouch)
                    .setBackgroundResource(R.drawable.bg_ovechers_jianbian_gray)
                helper.getView<TextView>(R.id.get_vouch).setClickable(false)
            } else {
                // Holders are recycled, so this branch must restore the normal background and
                // clickability. Without it, a row that was greyed out for an exhausted voucher
                // would keep that look when the holder is reused for a claimable one.
                helper.getView<TextView>(R.id.get_vouch)
                    .setBackgroundResource(R.drawable.bg_ovechers_jianbian)
                helper.getView<TextView>(R.id.get_vouch).setClickable(true)
            }
        }

        /**
         * The listener captures the item and holder at bind time. The response may arrive after
         * the holder has been rebound, and the callback restyles whatever row the holder shows at
         * that moment.
         */
        internal class VoucherClickListener(
            private val item: VoucherBeanItem,
            private val helper: BaseViewHolder
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                // The lambda reads code and message from the receiver that fetchOrderStatus
                // provides. Code 2 disables the button, code 1 re-enables it, and both show the
                // message. Any other code changes nothing and shows nothing.
                GameApi.fetchOrderStatus(item.id) {
                    code.toString()
                    // Update the claim button according to the returned result code
                    if (code == 2) {
                        helper.getView<TextView>(R.id.get_vouch)
                            .setBackgroundResource(R.drawable.bg_ovechers_jianbian_gray)
                        // This disabled state lasts only until the holder is next bound, when
                        // convert re-applies the listener and the num check.
                        helper.getView<TextView>(R.id.get_vouch).setClickable(false)
                        AppUtils.showToast(message)
                    } else if (code == 1) {
                        AppUtils.showToast(message)
                        helper.getView<TextView>(R.id.get_vouch)
                            .setBackgroundResource(R.drawable.bg_ovechers_jianbian)
                        helper.getView<TextView>(R.id.get_vouch).setClickable(true)
                    }
                }
            }
        }
    }
}
