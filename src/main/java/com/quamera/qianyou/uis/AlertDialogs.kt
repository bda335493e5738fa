package com.quamera.qianyou.uis

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quamera.qianyou.R
import org.jetbrains.anko.UI
import org.jetbrains.anko.a0
import org.jetbrains.anko.button
import org.jetbrains.anko.c0
import org.jetbrains.anko.g0
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.r0
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * 弹窗的封装
 */
fun Activity.showActivityAlert(
    title: String?,
    message: String?,
    yesButtonText : String?,
    noButtonText : String?,
    success: () -> Unit,
    error : () -> Unit) : AlertDialog = buildAlertDialog(title, message, yesButtonText, noButtonText, success, error)

fun Context.showContextAlert(
    title: String?,
    message: String?,
    yesButtonText : String?,
    noButtonText : String?,
    success: () -> Unit,
    error : () -> Unit) : AlertDialog = buildAlertDialog(title, message, yesButtonText, noButtonText, success, error)

fun Fragment.showFragmentAlert(
    title: String?,
    message: String?,
    yesButtonText : String?,
    noButtonText : String?,
    success: () -> Unit,
    error : () -> Unit) : AlertDialog = requireContext().buildAlertDialog(title, message, yesButtonText, noButtonText, success, error)

private fun Context.buildAlertDialog(
    title: String?,
    message: String?,
    yesButtonText : String?,
    noButtonText : String?,
    success: () -> Unit,
    error : () -> Unit) : AlertDialog {

    // The variable is declared before the layout so the button click handlers can capture it and
    // dismiss the dialog; it stays null until create() runs.
    var dialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this, R.style.BDAlertDialog)
    val layout = UI {
        verticalLayout {
            r0.E(this, R.drawable.bg_6dp_white)
            (background as GradientDrawable).setColor(Color.WHITE)
            // A null title or message leaves its view out entirely, while an empty string still
            // adds it.
            if (title != null) {
                val titleView = textView(title) {
                    c0.H(this, R.style.game_detail_tab)
                    gravity = Gravity.CENTER
                    c0.I(this, R.color.font_33)
                    textSize = 14f
                    isAllCaps = false
                }
                titleView.layoutParams = LinearLayout.LayoutParams(a0.c(), a0.e()).apply {
                    topMargin = g0.h(context, 16)
                }
            }

            if (message != null) {
                val messageView = textView(message) {
                    c0.I(this, R.color.font_33)
                    textSize = 12f
                    isAllCaps = false
                    setLineSpacing(0f, 1.2f)
                }
                messageView.layoutParams = LinearLayout.LayoutParams(a0.c(), a0.e()).apply {
                    leftMargin = g0.h(context, 20)
                    rightMargin = g0.h(context, 20)
                    topMargin = g0.h(context, 12)
                    bottomMargin = g0.h(context, 15)
                }
            }

            val buttonRow = linearLayout {
                c0.B(this, g0.h(context, 18))
                c0.F(this, g0.h(context, 18))
                if (noButtonText != null) {
                    val noButton = button(noButtonText) {
                        r0.E(this, R.drawable.bg_6dp_white)
                        (background as GradientDrawable).setColor(Color.WHITE)
                        r0.b0(this, ContextCompat.getColor(this@buildAlertDialog, R.color.colorPrimary))
                        c0.H(this, R.style.game_detail_tab)
                        isAllCaps = false
                        setOnClickListener {
                            // The callback runs before the dialog is dismissed.
                            error()
                            dialog?.dismiss()
                        }
                    }
                    // A width of 0 together with weight 1 splits the row evenly when both buttons
                    // are present. With only one button, that button fills the row.
                    noButton.layoutParams = LinearLayout.LayoutParams(
                        g0.h(context, 0),
                        g0.h(context, 36)
                    ).apply {
                        weight = 1f
                        a0.g(this, g0.h(context, 12))
                    }
                }

                // When both button texts are null, the 60dp row is still added, but it is empty
                // and the dialog has no button that dismisses it.
                if (yesButtonText != null) {
                    val yesButton = button(yesButtonText) {
                        r0.E(this, R.drawable.bg_6dp_white)
                        (background as GradientDrawable).setColor(resources.getColor(R.color.colorAccent))
                        c0.I(this, R.color.white)
                        c0.H(this, R.style.game_detail_tab)
                        isAllCaps = false
                        setOnClickListener {
                            success()
                            dialog?.dismiss()
                        }
                    }
                    yesButton.layoutParams = LinearLayout.LayoutParams(
                        g0.h(context, 0),
                        g0.h(context, 36)
                    ).apply {
                        weight = 1f
                        a0.g(this, g0.h(context, 12))
                    }
                }
            }
            buttonRow.layoutParams = LinearLayout.LayoutParams(a0.c(), g0.h(context, 60))
        }
    }
    // Assigning this after the layout is built gives the click handlers a non-null dialog by the
    // time they can fire.
    dialog = builder.setView(layout.view).create()
    // The dialog is shown as it is built, so callers get back a dialog that is already visible.
    dialog.show()
    return dialog
}
