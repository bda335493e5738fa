/*
 * Lists a game's gift packs and lets the user claim a code. Each row shows the pack name,
 * contents, expiry and remaining count, and its start button gets a new GiftClickListener holding
 * the item, the adapter and the holder. On click, a logged-in user triggers
 * GiftRequest.getGiftCode. A String result opens a dialog showing the code with a copy button, and
 * errors become toasts. A logged-out user is sent to LoginActivity instead.
 */
package com.quamera.qianyou.adapters

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.GameDetail
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GiftRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity

class GiftAdapter(layoutResId: Int, beans: ArrayList<GameDetail.Lb>) : BaseQuickAdapter<GameDetail.Lb, BaseViewHolder>(layoutResId, beans) {

    protected override fun convert(helper: BaseViewHolder, item: GameDetail.Lb) {
        // The desc line joins end_time and cate after the 有效期 and 剩余 labels, with fixed spaces
        // between them.
        helper.setText(R.id.name, item.cardname)
            .setText(R.id.content, "礼包内容: " + item.content)
            .setText(R.id.desc, "有效期: " + item.end_time + "     剩余: " + item.cate)
        // A new listener is set on every bind, so a recycled row's button refers to the item it
        // now shows.
        helper.getView<TextView>(R.id.start).setOnClickListener(
            GiftClickListener(
                item,
                this,
                helper
            )
        )
    }

    internal class GiftClickListener(
        private val item: GameDetail.Lb,
        private val adapter: GiftAdapter,
        private val holder: BaseViewHolder
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            if (AppUtils.isLogin()) {
                GiftRequest.getGiftCode(
                    item.id,
                    object : DealCallback {


                        // The result must be a String; any other type makes the cast throw.
                        override fun onResult(bean: Any) {
                            val data = bean as String
                            // The code becomes the dialog message. The dialog uses the giftdialog
                            // style and the adapter's context, so it belongs to the screen showing
                            // the list.
                            AlertDialog.Builder(adapter.context, R.style.giftdialog)
                                .setMessage(bean as CharSequence)
                                .setNegativeButton(
                                    "复制",
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(dialogInterface: DialogInterface, i: Int) {
                                            val cmb =
                                                adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                            // Copies the code as plain text under the label data,
                                            // then confirms with a toast.
                                            cmb.setPrimaryClip(
                                                ClipData.newPlainText(
                                                    "data",
                                                    bean as CharSequence
                                                )
                                            )
                                            AppUtils.showToast("礼包码已复制,请进入游戏使用")
                                        }

                                    }).create().show()
                        }

                        // The remaining callbacks keep the interface's default behaviour; only
                        // onResult and onError act.
                        override fun onPageResult(beans: Any, total: Int, page: Int, message: String) {
                            super.onPageResult(beans, total, page, message)
                        }

                        override fun onError(error: String) {

                            AppUtils.showToast(error)
                        }

                        override fun onSuccess() {
                            super.onSuccess()
                        }

                        override fun onResultWithMessage(bean: Any, message: String) {
                            super.onResultWithMessage(bean, message)
                        }

                    }

                )
            } else {
                // No request is sent when the user is not logged in.
                adapter.context.startActivity<LoginActivity>()
            }
        }
    }
}
