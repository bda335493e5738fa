/*
 * Builds a title bar in Anko DSL code. An outer layout fits system windows, and an inner 45dp row
 * is pushed down by the status bar height. The row holds a back button on the left that finishes
 * the given activity and a title centered in the row. createView assigns the lateinit fields
 * titleT, root and close, so it must run before any of them is read. It also sets the shared
 * DanmakuSettings.titleBarColor to white before reading it, so the back icon and the title take
 * their black or white color from how isLightColor judges white.
 */
package com.quamera.qianyou.uis

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.VectorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textView

/**
 * The visibility argument applies only to the back button, not to the whole bar.
 */
class TitleBar @JvmOverloads constructor(var title :String, var visibility : Int= View.VISIBLE) {
    lateinit var titleT : TextView
    lateinit var root :RelativeLayout
    lateinit var close :RelativeLayout
    fun createView(viewManager: ViewManager, activity: Activity): RelativeLayout {
        viewManager.relativeLayout {
            root = this
            // Overwrites the shared setting, so the color checks below and any later readers of
            // titleBarColor see white.
            DanmakuSettings.titleBarColor = Color.WHITE
            backgroundColor = DanmakuSettings.titleBarColor
            fitsSystemWindows = true
            relativeLayout {
                relativeLayout {
                    close = this
                    // The qualified name is needed because a bare visibility inside this block is
                    // the inner layout's own property.
                    visibility = this@TitleBar.visibility
                    setOnClickListener { activity.finish() }
                    minimumWidth = dip(45)
                    imageView(R.drawable.back){
                        // A 20x20 dp icon centered in a 45x45 dp touch area.
                        val layoutParams = RelativeLayout.LayoutParams(dip(20),dip(20))
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                        this.layoutParams = layoutParams
                        val color = DanmakuSettings.titleBarColor
                        // mutate() gives this icon its own drawable state, so the tint does not
                        // spread to other views using R.drawable.back; the cast throws if that
                        // resource is not a VectorDrawable.
                        if (ScreenHelper.isLightColor(color)) {
                            (drawable as VectorDrawable).mutate().setTint(Color.BLACK)
                        }else{
                            (drawable as VectorDrawable).mutate().setTint(Color.WHITE)
                        }
                    }
                }.lparams(dip(45), dip(45))
                val c1 = this@TitleBar.title
                titleT = textView {
                    val color = DanmakuSettings.titleBarColor
                    if (ScreenHelper.isLightColor(color)) {
                        setTextColor(Color.BLACK)
                    }else{
                        setTextColor(Color.WHITE)
                    }
                    gravity = Gravity.CENTER
                    textSize = 16f
                    // textAppearance is applied after the color and size, so a color or size
                    // defined in R.style.Title replaces the ones set above.
                    textAppearance = R.style.Title
                    text = c1
                }.lparams {
                    height = dip(45)
                    centerInParent()
                }
            }.lparams(matchParent, dip(45)) {
                // keeps the bar below the status bar
                ScreenHelper.setMargins(this@relativeLayout, 0, ScreenHelper.getStatusBarHeight(activity), 0, 0)
            }
        }
        // root is the outer layout assigned at the start of the block, and relativeLayout has
        // already added it to viewManager.
        return root
    }
}
