/*
 * Shows the gift list for one game whose id and download link arrive as intent extras, and lets
 * the user copy that link. onCreate sets the layout and then calls initView, which attaches the
 * adapter to the RecyclerView and starts two requests: one keyed by the UMENG_CHANNEL meta-data
 * value decides whether the buy section shows, and one fetches the gifts. The gift callback
 * refills the list the adapter was built over and asks it to redraw.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.gushenge.core.beans.Gift
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.dialog.showGameGiftDialog
import com.quamera.qianyou.databinding.ItemGiftDetailBinding
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.loadImageWithAppContext
import com.quamera.qianyou.utils.showToast

class GiftQianYouActivity : BaseActivity(), DealCallback {
    /**
     * Widens onStart to public while keeping BaseActivity's behaviour.
     */
    public override fun onStart() { super<BaseActivity>.onStart() }
    val self = this

    var pageIndex = 1
    var pageSize = 1
    var gid = ""
    var url = ""
    private var extraText = ""

    var layoutManager: LinearLayoutManager? = null

    private val gifts = arrayListOf<Gift>()
    private val adapter = Adapter(R.layout.item_gift_detail, gifts)

    /**
     * Reads a string from the application's manifest meta-data. The string template turns a
     * missing key into the text "null", and an unknown package name returns an empty string.
     */
    private fun getApplicationMetaValue(metaKey: String): String {
        var str: String = ""
        try {
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            str = "${appInfo.metaData.getString(metaKey)}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
        return str
    }

    private fun initView() {

        // Because each extra is wrapped in a template, an absent extra becomes the literal text
        // "null" rather than a Kotlin null.
        gid = "${intent.getStringExtra("gid")}"
        url = "${intent.getStringExtra("aurl")}"
        layoutManager = LinearLayoutManager(self)
        // Inside run the receiver is the RecyclerView, so the unqualified layoutManager and
        // adapter are its properties, while the qualified names pick the activity's fields.
        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = this@GiftQianYouActivity.layoutManager
            adapter = this@GiftQianYouActivity.adapter
        }


        val channal = getApplicationMetaValue("UMENG_CHANNEL")
        GameApi.fetchUmengContent(channal) { val it = this

            // "0" hides the buy section and "1" shows it. Any other value leaves the visibility
            // set in the layout.
            if (it.result.data == "0") {

                findViewById<LinearLayout>(R.id.buyll).visibility = View.GONE
            } else  if (it.result.data == "1"){

                findViewById<LinearLayout>(R.id.buyll).visibility = View.VISIBLE
            }
        }
        GameRequest.fetchGameGifts(gid){
            // The list is changed in place because it is the one passed to the adapter.
            // notifyDataSetChanged is then needed so every row is rebound.
            gifts.clear()
            gifts.addAll(it.list)
            if (it.list.isEmpty()){
                findViewById<TextView>(R.id.noGift).visibility=View.VISIBLE
            } else{
                findViewById<TextView>(R.id.noGift).visibility=View.GONE
            }
            adapter.notifyDataSetChanged()
        }

        findViewById<LinearLayout>(R.id.copyurl).setOnClickListener {
            val c = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            c.setPrimaryClip(ClipData.newPlainText("data", url))  //复制到剪切板

            showToast("已复制请到浏览器下载游戏")
        }
    }


    /**
     * Binds each Gift row. Tapping a row (or its 领取 button) fetches that gift again by id before showing the dialog.
     */
    private class Adapter(layoutResId: Int, data: ArrayList<Gift>) :
        BaseQuickAdapter<Gift, BaseDataBindingHolder<ItemGiftDetailBinding>>(layoutResId, data), LoadMoreModule {
        /**
         * Hands the item to the data-binding layout, loads its icon and prints bfb as the
         * remaining percentage, so a bfb of 40 shows 40%.
         */
        override fun convert(holder: BaseDataBindingHolder<ItemGiftDetailBinding>, item: Gift) {
            holder.dataBinding?.run {
                gift = item

                ivIcon.loadImageWithAppContext( item.icon)
                tvSy.text = "剩余 ${((item.bfb))}%"
                clickView.setOnClickListener {
                    GameApi.fetchGameGift(item.id) {
                        // The dialog is built on the adapter's context and is shown only if that
                        // context is available when the response arrives.
                        context?.run {
                            showGameGiftDialog(this, it, item.id)
                        }
                    }
                }
                // The button reuses the row's click handler, so both start the same request.
                btGet.setOnClickListener { clickView.performClick() }
            }
        }
    }

    /**
     * Each DealCallback override here only forwards to the inherited implementation.
     */
    override fun onSuccess(bean: Any) {
        super.onSuccess(bean)
    }

    override fun onBegin() {
        super.onBegin()

    }

    override fun onError(beans: Any, code: Int, subCode: Int, msg: String) {
        super.onError(beans, code, subCode, msg)
    }

    override fun onProgress(beans: Any, code: Int, subCode: Int) {
        super.onProgress(beans, code, subCode)
    }

    override fun onFailure(failure: String) {
        super.onFailure(failure)
    }

    override fun onFinish() {
        super.onFinish()

    }

    override fun onMessage(bean: Any, message: String) {
        super.onMessage(bean, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.activity_gift_qianyou)
        initView()


    }
}
