package com.quamera.qianyou.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.AppUtils

/** The dialog that posts a comment on a game. */
object GameDiscussDialog {
    /** Posts the typed comment on game [gid] (with a 1-5 star score when [withScore]); [posted] runs once it is accepted. */
    fun show(activity: Activity, gid: String, withScore: Boolean, posted: () -> Unit) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_game_discuss, null)
        val score = view.findViewById<RatingBar>(R.id.rbScore)
        score.visibility = if (withScore) View.VISIBLE else View.GONE
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        view.findViewById<Button>(R.id.btSend).setOnClickListener {
            val content = view.findViewById<EditText>(R.id.etContent).text.toString()
            GameApi.submitScore(gid, content, if (withScore) (score.rating * 2).toInt().toString() else "") {
                AppUtils.showToast(it.message)
                dialog.dismiss()
                posted()
            }
        }
        dialog.show()
    }
}
