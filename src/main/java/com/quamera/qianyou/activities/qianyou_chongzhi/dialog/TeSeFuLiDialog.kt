/*
 * Shows a full-width bottom dialog whose single text view renders the given string as HTML, using
 * the same window setup as the other bottom dialogs.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quamera.qianyou.R

/**
 * File-private slot overwritten by each showTeSeFuLi call; nothing here reads it after show.
 */
private var dialog: AlertDialog? = null
//特色福利弹窗的view
@SuppressLint("WrongConstant")
private fun createTeSeFuLiView(context: Context,gameleftBean:String,listener: (Int) -> Unit
): View {
    val view = View.inflate(context, R.layout.dialog_tesefuli, null)
    val tv1 = view.findViewById<TextView>(R.id.tv1)
    // HTML tags in the string become styled text rather than showing literally.
    tv1.text=Html.fromHtml(gameleftBean)
    return view
}

//弹出特色福利弹窗-上面为布局设置
@SuppressLint("WrongConstant")
fun Context.showTeSeFuLi(gameleftBean:String,listener: (Int) -> Unit) {
    dialog= AlertDialog.Builder(this, R.style.appraisedialog)
        .setView(createTeSeFuLiView(this,gameleftBean, listener))
        .create()

    // Gravity and size are set before show, as in the gift and sort dialogs.
    val window = dialog?.window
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
    dialog?.show()
}
