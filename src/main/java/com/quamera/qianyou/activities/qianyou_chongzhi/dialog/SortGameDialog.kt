/*
 * Shows a full-width bottom dialog with a four-column grid of sort options from GameLeftBean.
 * Tapping a cell reports its id to the caller, marks that cell blue and all others bg_f7 in the
 * bean itself, then closes the dialog.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamera.qianyou.R
import com.quamera.qianyou.http.bean.GameLeftBean

/**
 * File-private, so it is separate from the gift dialog slot of the same name; it holds the latest
 * sort dialog.
 */
private var dialog: AlertDialog? = null

internal fun getSortDialog(): AlertDialog? {
    return dialog
}

internal fun setSortDialog(value: AlertDialog?) {
    dialog = value
}

//排序弹窗的view
@SuppressLint("WrongConstant")
private fun createSortView(
    context: Context,
    it: GameLeftBean,
    listener: (Int) -> Unit
): View {
    val view = View.inflate(context, R.layout.dialog_game_sort, null)
    val suba = view.findViewById<RecyclerView>(R.id.sortRecycler)
    //初始化适配器
    val bottomAdapter = BottomAdapter(R.layout.item_game_sort_recycler,it)
    // Four cells per row, so six options fill one row of four and a second row of two.
    suba.layoutManager = GridLayoutManager(context, 4)
    suba.adapter = bottomAdapter
    bottomAdapter.setOnItemClickListener { adapter, view, position ->
        listener.invoke(it!![position].id)
        // Colors are written into the shared bean items, so the highlight stays if the same bean
        // opens the dialog again.
        for (i in it) {
            i.color = context.resources.getColor(R.color.bg_f7)
        }
        it[position].color = context.resources.getColor(R.color.blue)
        bottomAdapter.notifyDataSetChanged()
        //弹窗消失
        getSortDialog()?.dismiss()
    }
    return view
}

//弹出游戏排序弹窗-上面为布局设置
@SuppressLint("WrongConstant")
fun Context.showGameSortAppraise(
    gameleftBean: GameLeftBean,
    listener: (Int) -> Unit
) {
    setSortDialog(
        AlertDialog.Builder(this, R.style.appraisedialog)
            .setView(createSortView(this, gameleftBean, listener))
            .create()
    )
    val window = getSortDialog()?.window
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
    getSortDialog()?.show()
}
