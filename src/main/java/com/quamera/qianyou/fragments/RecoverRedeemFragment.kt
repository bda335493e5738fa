/*
 * Lists the user's recoverable small accounts in a pull-to-refresh list and lets them redeem one
 * through a two-step confirmation dialog. getData requests the list, rebuilds the RecyclerView's
 * layout manager and adapter from the result, and keeps the rows in redeemList so a clicked
 * position can be mapped to its coin cost and id. The redeem button in each row opens a dialog. A
 * successful redeem calls getData again. A coin shortfall opens a recharge page in
 * BrowserActivity.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.config.CoreConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.RecoverRedeemItem
import com.quamera.qianyou.utils.AppUtils
import org.jetbrains.anko.support.v4.startActivity

class RecoverRedeemFragment : ViewCacheFragment() {

    lateinit var recoverAdapter: RecoverAdapter
    /**
     * Holds the host activity and hides the Fragment's own context property. It is assigned in
     * onCreateView, so getData must not run before the view has been created.
     */
    lateinit var context: Activity
    /**
     * Holds the dialog that is showing, so that its button handlers can dismiss it; the handlers
     * are built before the dialog exists.
     */
    var dialog: AlertDialog? = null
    /**
     * Holds the rows the adapter is currently showing, so a click position indexes the same list.
     */
    var redeemList: ArrayList<RecoverRedeemItem>? = null
    fun getData() {
        GameApi.fetchRedeemList {
            // The callback can arrive after the view has been destroyed; without this check,
            // requireView would throw.
            if (view == null) return@fetchRedeemList
            if (code == 1) {
                requireView().findViewById<RecyclerView>(R.id.redeem_recycler).visibility = View.VISIBLE
                // An empty list with code 1 clears the recycler and shows no message.
                if (data.size == 0) {
                    redeemList = data
                    requireView().findViewById<RecyclerView>(R.id.redeem_recycler).adapter = null
                }
                if (data.size > 0) {
                    // A new layout manager and adapter are built on every load, and the click
                    // listener is registered again on each new adapter.
                    requireView().findViewById<RecyclerView>(R.id.redeem_recycler).layoutManager =
                        LinearLayoutManager(context)
                    redeemList=data
                    recoverAdapter = RecoverAdapter(R.layout.recover_small_recyclerview, data)
                    requireView().findViewById<RecyclerView>(R.id.redeem_recycler).adapter =
                        recoverAdapter
                    recoverAdapter.setOnItemChildClickListener { adapter, view, position ->
                        when (view.id) {
                            R.id.small_huishou -> {
                                val builder = AlertDialog.Builder(context, R.style.kyzhLoadingDialog)
                                val view = LayoutInflater.from(context)
                                    .inflate(R.layout.bjkyzh_recover_redeem_dialog, null)
                                builder.setView(view)
                                val tvContent = view.findViewById<TextView>(R.id.et_userName)
                                //第一个确定按钮
                                val tvCancel = view.findViewById<Button>(R.id.btn_bc)
                                //取消按钮
                                val tvCommit = view.findViewById<Button>(R.id.btn_qx)
                                //第二个确定按钮
                                val tvCancelAgain = view.findViewById<Button>(R.id.btn_bc_again)
                                // The position comes from the adapter, which was given the same
                                // list as redeemList, so both point to the same row.
                                tvContent.text = "确定要赎回该小号，回收该小号将自动扣除您相应的平台币,该账号扣除${redeemList!![position].coin}平台币"
                                // The first confirm hides itself and shows the second confirm, so
                                // two taps are needed before fetchCodes4 runs.
                                tvCancel.setOnClickListener(
                                    ToggleVisibilityListener(
                                        tvCancelAgain,
                                        tvCancel
                                    )
                                )
                                tvCancelAgain.setOnClickListener {
                                    // The request is sent with the id of the clicked row.
                                    GameApi.fetchCodes4(redeemList!![position].id) {
                                        if (code == 1) {
                                            AppUtils.showToast("赎回成功,已扣除相应的平台币!")
                                            // Reloads the list from the server, so the redeemed
                                            // account is reflected in the new data.
                                            this@RecoverRedeemFragment.getData()
                                            recoverAdapter.notifyDataSetChanged()
                                        }
                                        else if (code == 0) {
                                            // The recharge page opens only on this exact message;
                                            // any other message with code 0 is shown as a toast.
                                            if (message == "平台币不足") {
                                                AppUtils.showToast("平台币余额不足，请充值")
                                                startActivity<BrowserActivity>(
                                                    CoreConfig.getTitleKey() to "平台币充值",
                                                    CoreConfig.getUrlKey() to url
                                                )
                                            } else {
                                                AppUtils.showToast(message)
                                            }
                                        }
                                        else {
                                            AppUtils.showToast(message)
                                        }
                                    }
                                    // Runs in the same click right after fetchCodes4 is called, so
                                    // the dialog closes whatever the outcome. The dialog field is
                                    // already set, because clicks can only happen after the show
                                    // call below.
                                    dialog!!.dismiss()
                                }
                                //取消按钮
                                tvCommit.setOnClickListener {
                                    dialog!!.dismiss()
                                }
                                // builder.show() creates the dialog, shows it, and returns it for
                                // the handlers above to use.
                                dialog = builder.show()
                            }
                        }
                    }
                }
            } else {
                // Any code other than 1 hides the list and shows the server's message.
                requireView().findViewById<RecyclerView>(R.id.redeem_recycler).visibility = View.GONE
                AppUtils.showToast(message)
            }
        }


        // Stops the pull-to-refresh spinner once the request has been issued.
        requireView().findViewById<SwipeRefreshLayout>(R.id.root_swipes).isRefreshing = false
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onCreateView has already run at this point, so both context and the view are available
        // to getData.
        getData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.root_swipes).setOnRefreshListener {
            getData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context=requireActivity()
        return inflater.inflate(R.layout.activity_recover_redeem, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Binds each redeemable account row. It reports taps on the redeem button through the
     * child-click listener set in getData.
     */
    class RecoverAdapter(layoutResId: Int, beans: ArrayList<RecoverRedeemItem>) :
        BaseQuickAdapter<RecoverRedeemItem, BaseViewHolder>(layoutResId, beans) {

        init {
            // Without this registration, taps on the redeem button would not reach
            // setOnItemChildClickListener.
            addChildClickViewIds(R.id.small_huishou)
        }

        override fun convert(holder: BaseViewHolder, item: RecoverRedeemItem) {
            holder.setText(R.id.small_name, item.small_name)
                .setText(R.id.small_game_name, item.gname)
                .setText(R.id.reg_time, item.time)
            // The button label is the same fixed text for every row.
            holder.setText(R.id.small_huishou, "赎回")
        }
    }
}
