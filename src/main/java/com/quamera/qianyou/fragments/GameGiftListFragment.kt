/*
 * Lists the current game's gifts and lets the user fetch and copy a gift code, with each row
 * showing the gift's own icon. onActivityCreated sets margins, builds and stores an
 * XLinearLayoutManager, attaches GiftAdapter and requests the gifts for DanmakuSettings.gameId.
 * The fragment and the adapter share one gifts list, which each load clears and refills before a
 * full redraw. Tapping a row's button requests its code through GiftImpl and shows it in an alert
 * whose copy action writes it to the clipboard.
 */
package com.quamera.qianyou.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.GiftDetailItemBinding
import com.quamera.qianyou.uis.showContextAlert
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.loadImageWithAppContext

class GameGiftListFragment : ViewCacheFragment() {

    var page = 1
    var pageSize = 1

    private var selectedKey = ""

    /**
     * Must stay above adapter, since initializers run in order and the adapter's initializer reads
     * this list.
     */
    private val gifts: ArrayList<Gift> = arrayListOf()
    private val adapter =
        GiftAdapter(R.layout.item_gift_detail, gifts)

    /**
     * Stays null until onActivityCreated runs. It then holds the same instance that is set on the
     * RecyclerView.
     */
    var layoutManager: XLinearLayoutManager? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {


        super.onActivityCreated(savedInstanceState)
        // Sets left, top and right margins of 20 dp and no bottom margin.
        view?.findViewById<RecyclerView>(R.id.recyclerView).apply {
            this?.let {
                RecyclerViewHelper.setMargins(
                    it,
                    dip(20), dip(20), dip(20), 0
                )
            }
        }

        // This class declares no context field, so this is the fragment's own context getter.
        layoutManager = XLinearLayoutManager(context)

        view?.findViewById<RecyclerView>(R.id.recyclerView)
            .apply { this?.layoutManager = this@GameGiftListFragment.layoutManager }
        view?.findViewById<RecyclerView>(R.id.recyclerView).apply { this?.adapter = this@GameGiftListFragment.adapter }


        // The adapter shows this view while gifts is empty, including before the first response.
        adapter.setEmptyView(R.layout.empty)

        // Clears and refills the shared list, then redraws every row. The value list is supplied
        // by the lambda's receiver.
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
        // Inflates without attaching to container. If the layout has no recyclerView, the ?. calls
        // in onActivityCreated skip all setup.
        return inflater.inflate(
            R.layout.recyclerview_game_gift,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class GiftAdapter(layoutResId: Int, beans: ArrayList<Gift>) :
        BaseQuickAdapter<Gift, BaseDataBindingHolder<GiftDetailItemBinding>>(layoutResId, beans),
        LoadMoreModule {

        override fun convert(
            holder: BaseDataBindingHolder<GiftDetailItemBinding>,
            item: Gift
        ) {
            holder.dataBinding?.apply {

                gift = item

                // Each row loads its icon from the item's own icon field.
                loadImageWithAppContext(this.ivIcon, item.icon)

                // With a bfb of 35, the label ends in 35%.
                tvSy.text = "剩余 " + item.bfb + "%"
                holder.dataBinding!!.btnGet.setOnClickListener {
                    // Sends a fresh request on every click, and the result arrives in the
                    // callback.
                    GiftImpl.getGiftCode(item.id, object :
                        DealCallback {
                        override fun onSuccess(bean: Any) {
                            // bean must be a String, or the cast throws. Only the first handler
                            // acts: it copies the code to the clipboard and shows a toast.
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
                            // Shows the error text unchanged.
                            AppUtils.toast(error);
                        }
                    })
                }

            }
        }

    }
}
