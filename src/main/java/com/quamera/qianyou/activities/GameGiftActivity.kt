/*
 * Lists the gift packs of the game whose id DanmakuSettings.getGameId returns, and each row shows
 * the icon passed in through the intent. onCreate sets up the RecyclerView, reads that icon, then
 * asks GameRequest.getGameGift for the packs and copies the result into gifts, the list the
 * adapter was built on. GiftAdapter binds each Gift. Its button asks GiftRequest for that pack's
 * code and shows it in a dialog that can copy the code to the clipboard.
 */
package com.quamera.qianyou.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.gushenge.core.requests.GiftRequest
import com.gushenge.core.beans.Gift
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.GiftDetailItemBinding
import com.quamera.qianyou.uis.showContextAlert
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.loadImageWithAppContext
import com.quamera.qianyou.utils.showToast
import com.gushenge.atools.util.setMargins

class GameGiftActivity: BaseActivity() {
    private var recyclerView: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    var pageIndex = 1
    var pageSize = 1
    val self = this
    private var icon = ""
    private val gifts = arrayListOf<Gift>()
    private val adapter = GiftAdapter(R.layout.item_gift_detail, gifts)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recyclerview_game_gift)

        recyclerView = findViewById(R.id.recyclerView)
        // Gives the list a 20 dp margin on three sides and zero on the fourth.
        recyclerView?.setMargins(
            dip(this, 20),
            dip(this, 20),
            dip(this, 20),
            0
        )
        layoutManager = LinearLayoutManager(self)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        // The empty layout stands in for the list while gifts has no entries, which includes the
        // time before the request answers.
        adapter.setEmptyView(R.layout.empty)
        // The !! throws if the intent has no "icon" extra. The icon is read here, before any row
        // is bound, because convert reads it each time it binds a row.
        icon = intent.getStringExtra("icon")!!

        // Inside the block, list belongs to the result object the request passes as receiver. Its
        // items are copied into gifts in place, and notifyDataSetChanged then rebinds every row.
        GameRequest.getGameGift(DanmakuSettings.getGameId()) {

            gifts.clear()
            gifts.addAll(list)
            adapter.notifyDataSetChanged()

        }
    }

    private inner class GiftAdapter(layoutResId: Int, beans: ArrayList<Gift>): BaseQuickAdapter<Gift,  BaseDataBindingHolder<GiftDetailItemBinding>>(layoutResId,beans), LoadMoreModule {
        override fun convert(holder: BaseDataBindingHolder<GiftDetailItemBinding>, item: Gift) {
            holder.dataBinding?.let {
                val binding = it
                binding.setItem(item)

                binding.ivIcon.loadImageWithAppContext(icon)
                // Puts the pack's bfb value after 剩余 with a percent sign, so a bfb of 35 shows as
                // "剩余 35%".
                binding.tvSy.text = "剩余 ${item.bfb}%"
                binding.btGet.setOnClickListener {
                    GiftRequest.getGiftCode(item.id,object:
                        DealCallback {
                        override fun onSuccess(bean: Any) {


                            // Casts the success payload to the code string, and any other type
                            // throws ClassCastException here. From this line on, bean is
                            // smart-cast to String.
                            bean as String

                            // Shows the gift code; confirming copies it to the clipboard
                            showContextAlert(context, "礼包码", bean, "复制", null, {
                                val clipboard =context
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("data", bean)
                                clipboard.setPrimaryClip(clip)
                                showToast("礼包码已复制,请进入游戏使用")
                            }) {

                            }

                        }

                        // Shows the request's error text unchanged in a toast.
                        override fun onFailure(error: String) {
                            showToast(error)
                        }
                    })
                }
            }
        }
    }
}
