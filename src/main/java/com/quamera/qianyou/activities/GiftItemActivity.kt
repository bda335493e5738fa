/*
 * Shows one game's header and its list of gift packs, for the game id passed as the "gid" intent
 * extra. initData wires the close button, attaches GiftItemAdapter and asks
 * GameRequest.getGameGift for that id. Its callback fills in the title, name, icon and type line,
 * points the detail button at the game's detail screen, and copies the packs into items. Each row
 * reuses the game icon, and its button fetches the pack's code and offers to copy it.
 */
package com.quamera.qianyou.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.requests.GiftRequest
import com.gushenge.core.beans.Gift
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest
import com.makeramen.roundedimageview.RoundedImageView
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.GiftDetailItemBinding
import com.quamera.qianyou.uis.showContextAlert
import com.quamera.qianyou.utils.loadImageIfAlive
import com.quamera.qianyou.utils.showToast
import com.quamera.qianyou.utils.startGameDetail

class GiftItemActivity: BaseActivity() {
    private var gid = ""
    private val items = arrayListOf<Gift>()
    private var icon = ""
    private val adapter = GiftItemAdapter(R.layout.item_gift_detail,items)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giftitem)
        ScreenHelper.setWindowStyle(this,false)
        // A missing extra leaves gid empty, and that empty id is still sent to the request and to
        // the detail screen.
        gid = intent.getStringExtra("gid") ?: ""
        initData()
    }

    private fun initData() {
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        // Inside the block the result object is the receiver, so name, point, type, list and
        // this.icon all belong to it. this@GiftItemActivity is used to reach the activity.
        GameRequest.getGameGift(gid) {
            findViewById<TextView>(R.id.tvTitle).text = name
            findViewById<TextView>(R.id.tvName).text = name
            findViewById<RoundedImageView>(R.id.ivIcon).loadImageIfAlive(this@GiftItemActivity,this.icon)
            // Stores the game icon on the activity before the rows are refreshed below, because
            // convert loads icon for every row when it binds it.
            this@GiftItemActivity.icon = this.icon
            // Joins point and type with two spaces between them, so values A and B show as "A  B".
            findViewById<TextView>(R.id.tvGameType).text = "$point  $type"
            findViewById<Button>(R.id.btDetail).setOnClickListener {
                startGameDetail(this@GiftItemActivity,this@GiftItemActivity.gid)
            }
            // Refills items, the list the adapter was built on, in place, then rebinds every row.
            items.clear()
            items.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }


    private inner class GiftItemAdapter(layoutResId: Int, beans: ArrayList<Gift>): BaseQuickAdapter<Gift, BaseDataBindingHolder<GiftDetailItemBinding>>(layoutResId,beans), LoadMoreModule {
        override fun convert(holder: BaseDataBindingHolder<GiftDetailItemBinding>, item: Gift) {
            holder.dataBinding?.let {
                val binding = it
                binding.setItem(item)

                // Uses the icon the request callback stored, so every row shows the same game
                // image.
                binding.ivIcon.loadImageIfAlive(this@GiftItemActivity,icon)

                binding.tvSy.text = "剩余 ${item.bfb}%"
                binding.btGet.setOnClickListener {
                    GiftRequest.getGiftCode(item.id,object:
                        DealCallback {
                        override fun onSuccess(bean: Any) {


                            // Casts the payload to the code string, and a payload of any other
                            // type throws ClassCastException. After this line, bean is used as a
                            // String in the dialog and the clipboard.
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

                        // Any failure from the code request only produces a toast of its message,
                        // and no dialog is opened.
                        override fun onFailure(error: String) {
                            showToast(error)
                        }
                    })
                }
            }
        }
    }

}
