/*
 * Builds and shows a styled confirmation dialog whose title, message and either button each appear
 * only when their text is non-null. The three public entry points only resolve a Context from an
 * Activity, a plain Context or a Fragment and hand everything to buildAlertDialog. That function
 * assembles the view tree with Anko, wraps it in an AlertDialog, shows it and returns it. Each
 * button runs its callback first and then dismisses the dialog through a reference that is filled
 * in only after the dialog is created.
 */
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
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.button
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * 弹窗的封装
 */
fun showActivityAlert(
    activity: Activity,
    title: String?,
    message: String?,
    yesButtonText : String?,
    noButtonText : String?,
    success: () -> Unit,
    error : () -> Unit) : AlertDialog = activity.buildAlertDialog(title, message, yesButtonText, noButtonText, success, error)

fun showContextAlert(
    context: Context,
    title: String?,
    message: String?,
    yesButtonText : String?,
    noButtonText : String?,
    success: () -> Unit,
    error : () -> Unit) : AlertDialog = context.buildAlertDialog(title, message, yesButtonText, noButtonText, success, error)

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while the fragment has a host.
 */
fun showFragmentAlert(
    fragment: Fragment,
    title: String?,
    message: String?,
    yesButtonText : String?,
    noButtonText : String?,
    success: () -> Unit,
    error : () -> Unit) : AlertDialog = fragment.requireContext().buildAlertDialog(title, message, yesButtonText, noButtonText, success, error)

/**
 * Closing the dialog with back or an outside touch runs neither callback, because only the two
 * buttons call success or error. If both button texts are null, the button row stays empty.
 */
private fun Context.buildAlertDialog(
    title: String?,
    message: String?,
    yesButtonText : String?,
    noButtonText : String?,
    success: () -> Unit,
    error : () -> Unit) : AlertDialog {

    var dialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this, R.style.BDAlertDialog)
    // Anko's UI block inflates the layout into an AnkoContext over this Context; its root view is
    // taken from layout.view when the dialog is built.
    val layout = UI {
        verticalLayout {
            // The drawable set here must be a GradientDrawable or the cast below throws; setColor
            // then fills its shape white while keeping the resource's corners.
            backgroundResource = R.drawable.bg_6dp_white
            (background as GradientDrawable).setColor(Color.WHITE)
            if (title != null) {
                val titleView = textView(title) {
                    textAppearance = R.style.game_detail_tab
                    gravity = Gravity.CENTER
                    textColorResource = R.color.font_33
                    textSize = 14f
                    isAllCaps = false
                }
                // Layout params are set after creation because textView adds the view to the
                // vertical layout first; dip converts dp to pixels, e.g. 16dp at density 3.0 gives
                // 48px.
                titleView.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    topMargin = context.dip(16)
                }
            }

            if (message != null) {
                val messageView = textView(message) {
                    textColorResource = R.color.font_33
                    textSize = 12f
                    isAllCaps = false
                    setLineSpacing(0f, 1.2f)
                }
                messageView.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    leftMargin = context.dip(20)
                    rightMargin = context.dip(20)
                    topMargin = context.dip(12)
                    bottomMargin = context.dip(15)
                }
            }

            // The row is fixed at 60dp tall with 18dp padding on every side; in a horizontal row
            // the cancel button comes first and the confirm button second.
            val buttonRow = linearLayout {
                horizontalPadding = context.dip(18)
                verticalPadding = context.dip(18)
                if (noButtonText != null) {
                    val noButton = button(noButtonText) {
                        backgroundResource = R.drawable.bg_6dp_white
                        (background as GradientDrawable).setColor(Color.WHITE)
                        textColor = ContextCompat.getColor(this@buildAlertDialog, R.color.colorPrimary)
                        textAppearance = R.style.game_detail_tab
                        isAllCaps = false
                        // The error callback runs before dismiss, so it still sees the dialog as
                        // showing.
                        setOnClickListener {
                            error()
                            dialog?.dismiss()
                        }
                    }
                    // A width of 0 with weight 1 splits the row's free width evenly: with both
                    // buttons each gets half, and with one button it takes all of it. The 12dp
                    // margins on each side come off first.
                    noButton.layoutParams = LinearLayout.LayoutParams(
                        context.dip(0),
                        context.dip(36)
                    ).apply {
                        weight = 1f
                        horizontalMargin = context.dip(12)
                    }
                }

                if (yesButtonText != null) {
                    val yesButton = button(yesButtonText) {
                        backgroundResource = R.drawable.bg_6dp_white
                        (background as GradientDrawable).setColor(resources.getColor(R.color.colorAccent))
                        textColorResource = R.color.white
                        textAppearance = R.style.game_detail_tab
                        isAllCaps = false
                        setOnClickListener {
                            success()
                            dialog?.dismiss()
                        }
                    }
                    yesButton.layoutParams = LinearLayout.LayoutParams(
                        context.dip(0),
                        context.dip(36)
                    ).apply {
                        weight = 1f
                        horizontalMargin = context.dip(12)
                    }
                }
            }
            buttonRow.layoutParams = LinearLayout.LayoutParams(matchParent, context.dip(60))
        }
    }
    // The dialog is shown before it is returned, so callers get a visible dialog and can dismiss
    // it themselves.
    dialog = builder.setView(layout.view).create()
    dialog.show()
    return dialog
}
