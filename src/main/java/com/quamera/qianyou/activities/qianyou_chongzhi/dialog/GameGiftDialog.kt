/*
 * Shows a gift-pack card as a full-width dialog pinned to the screen bottom. showGameGiftDialog
 * builds the view with createGiftView, stores the new AlertDialog in the file-level slot, then
 * sizes and shows its window. The view fills its card text from GameGiftData at once, and fills
 * its code field later, when the gift-code request answers.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.http.bean.GameGiftData
import com.quamera.qianyou.utils.isLogin
import com.quamera.qianyou.utils.startActivity
import com.quamera.qianyou.utils.toast

/**
 * Holds only the latest gift dialog; each show replaces it, and the close icon reads it at click
 * time.
 */
private var dialog: AlertDialog? = null

internal fun getGiftDialog(): AlertDialog? {
    return dialog
}

internal fun setGiftDialog(value: AlertDialog?) {
    dialog = value
}

//礼包弹窗的view
@SuppressLint("WrongConstant", "SetTextI18n")
private fun Context.createGiftView(
    listener: Context,
    it: GameGiftData,
    giftId: String
): View {
    val view = View.inflate(this, R.layout.dialog_te_quan, null)
    val ivClose = view.findViewById<ImageView>(R.id.ivClose)
    val tv1 = view.findViewById<TextView>(R.id.textView9)
    val tv2 = view.findViewById<TextView>(R.id.textView10)
    val tv3 = view.findViewById<TextView>(R.id.textView15)
    val tv4 = view.findViewById<TextView>(R.id.textView17)
    val tv5 = view.findViewById<TextView>(R.id.lbm)
    val iv = view.findViewById<ImageView>(R.id.imageView3)
    val btn = view.findViewById<Button>(R.id.button)

    // The code arrives through the callback after the view is built, so lbm keeps its layout text
    // until then.
    GameRequest.getGiftCode(giftId,object :DealCallback{
        override fun onSuccess(bean: Any) {
            tv5.text=bean as String
        }

        override fun onFailure(error: String) {
            toast(error)
        }


    })


    tv1.text = it.cardname
    tv2.text = "有效期：" + it.end_time
    tv3.text = it.content
    tv4.text = it.meth
    Glide.with(listener).load(it.bgimg).into(iv)
    btn.setOnClickListener {
        // Copying needs a login; without one the button opens LoginActivity instead and copies
        // nothing.
        if (isLogin()) {
            val clipboardManager = listener

                .getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
            // Copies whatever lbm shows at click time, which is still the layout text if the code
            // has not arrived.
            val mClipData = ClipData.newPlainText("data", tv5.text)
            clipboardManager.setPrimaryClip(mClipData)
            toast("礼包码已复制,请进入游戏使用")


        } else {
            startActivity(
                LoginActivity::class.java
            )

        }
    }

    ivClose.setOnClickListener {
        // Dismisses the dialog stored at the moment of the tap, which is the latest one shown.
        getGiftDialog()?.dismiss()
    }

    return view
}

//弹出弹窗-上面为布局设置
@SuppressLint("WrongConstant")
fun Context.showGameGiftDialog(
    context: Context,
    tequan: GameGiftData,
    giftId: String
) {
    setGiftDialog(
        AlertDialog.Builder(this, R.style.videodiscussdialog)
            .setView(createGiftView(context, tequan, giftId))
            .create()
    )
    // Window settings are applied after create and before show, so they take effect when the
    // dialog appears.
    val window = getGiftDialog()?.window
    // 指定显示到最底部
    window?.setGravity(Gravity.BOTTOM)
    window?.decorView?.setPadding(0, 0, 0, 0)
    var lp = window?.attributes
    // 设置为通宽
    lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
    // 设置内容布局显示高度
    lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    // 设置布局参数
    window?.attributes = lp
    getGiftDialog()?.show()
}
