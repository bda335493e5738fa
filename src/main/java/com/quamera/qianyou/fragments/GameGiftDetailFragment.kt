/*
 * Shows the current game's gifts in a vertical list and lets the user fetch a gift code and copy
 * it. onCreateView inflates the layout and stores the host activity in context. onActivityCreated
 * and the row binding then rely on that stored activity. onActivityCreated styles the views,
 * attaches GiftAdapter and loads the gifts for DanmakuSettings.gameId. The fragment and the
 * adapter share one gifts list, so each load replaces its contents in place and then redraws. Each
 * row's button requests a code through GiftImpl and shows it in an alert whose copy action puts it
 * on the clipboard.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.core.beans.Gift
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.GiftRequest as GiftImpl
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.GameDetailActivity
import com.quamera.qianyou.binding.GiftDetailItemBinding
import com.quamera.qianyou.uis.showContextAlert
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.loadImageIfAlive

class GameGiftDetailFragment : ViewCacheFragment() {

    var page = 1
    var pageSize = 1

    private var query = ""

    /**
     * Must stay above adapter, because property initializers run top to bottom and the adapter's
     * initializer reads this list.
     */
    private val gifts: ArrayList<Gift> = arrayListOf()
    private val adapter = GiftAdapter(R.layout.item_gift_detail, gifts)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The !! requires the layout to have a SmartRefreshLayout with id root. Here context is
        // the Activity stored in onCreateView, not the fragment's own getter.
        view?.findViewById<SmartRefreshLayout>(R.id.root)
            .apply { this!!.setBackgroundColor(ContextCompat.getColor(this@GameGiftDetailFragment.context, R.color.white)) }

        view?.findViewById<RecyclerView>(R.id.recyclerView).apply {
            this?.let {
                // Sets left, top and right margins of 20 dp, converted by dip, and a bottom margin
                // of 0.
                RecyclerViewHelper.setMargins(
                    it,
                    dip(20), dip(20), dip(20), 0
                )
            }
        }

        view?.findViewById<RecyclerView>(R.id.recyclerView)
            .apply { this?.layoutManager = LinearLayoutManager(this@GameGiftDetailFragment.context) }
        view?.findViewById<RecyclerView>(R.id.recyclerView).apply { this?.adapter = this@GameGiftDetailFragment.adapter }

        // The adapter shows this view whenever gifts is empty, including before the request
        // returns.
        adapter.setEmptyView(R.layout.empty)

        // Each load replaces the list rather than appending to it: the code clears and refills the
        // list the adapter holds, then redraws everything. The value list comes from the lambda's
        // receiver.
        GameRequest.getGameGift(DanmakuSettings.gameId) {
            gifts.clear()
            gifts.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before onActivityCreated and row binding, which both read context. Reading
        // it earlier throws UninitializedPropertyAccessException.
        context = requireActivity()
        return inflater.inflate(R.layout.recyclerview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inside this class it shadows the Fragment context getter, so unqualified and
     * fragment-qualified uses of context resolve to this Activity.
     */
    lateinit var context: Activity


    private inner class GiftAdapter(layoutResId: Int, beans: ArrayList<Gift>) :
        BaseQuickAdapter<Gift, BaseDataBindingHolder<GiftDetailItemBinding>>(layoutResId, beans),
        LoadMoreModule {

        override fun convert(
            holder: BaseDataBindingHolder<GiftDetailItemBinding>,
            item: Gift
        ) {
            holder.dataBinding?.apply {

                gift = item

                // Every row gets the same icon, taken from the host activity. The cast throws
                // ClassCastException unless the host is a GameDetailActivity.
                loadImageIfAlive(
                    holder.dataBinding!!.ivIcon,
                    this@GameGiftDetailFragment.requireActivity(),
                    (this@GameGiftDetailFragment.requireActivity() as GameDetailActivity).getGameIcon()
                )

                // Appends bfb and a percent sign to a fixed prefix, so a bfb of 35 gives a label
                // ending in 35%.
                tvSy.text = "剩余 " + item.bfb + "%"
                holder.dataBinding!!.btnGet.setOnClickListener {
                    // Each click sends a new request, and the code arrives through the callback
                    // rather than as a return value.
                    GiftImpl.getGiftCode(item.id, object :
                        DealCallback {
                        override fun onSuccess(bean: Any) {
                            // bean must be the code as a String, or the cast throws. The first
                            // handler copies the code under the clip label data and shows a toast;
                            // the second handler does nothing.
                            showContextAlert(
                                this@GiftAdapter.context,
                                "礼包码",
                                bean as String,
                                "复制",
                                null,
                                {

                                    (this@GiftAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                                        ClipData.newPlainText(
                                            "data",
                                            bean
                                        )
                                    )
                                    AppUtils.toast("礼包码已复制,请进入游戏使用")

                                },
                                {
                                })
                        }

                        override fun onFailure(error: String) {
                            // Shows the failure text as received.
                            AppUtils.toast(error);
                        }
                    })
                }

            }
        }

    }
}
