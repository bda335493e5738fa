/*
 * Adds a small clickable window over an Activity that reopens another app's page named in the
 * launch intent, then aligns the account login with the user fields from that same intent. The
 * view goes into the Activity's WindowManager and is removed on ON_DESTROY when the Activity is a
 * LifecycleOwner. Login is skipped only when someone is already logged in under the same userName.
 */
package com.quamera.qianyou.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.helpers.AccountApi as GameLogin
import com.quamera.qianyou.helpers.AccountApi as GameRelogin

object FloatViewManager {
    //显示悬浮窗
    fun showFloatView(context: Activity) {

        val packageName = context.intent.getStringExtra("packageName")
        val pageClassName = context.intent.getStringExtra("pageClassName")

        //获取传入的用户信息
        val userName = context.intent.getStringExtra("userName")

        val userPwd = context.intent.getStringExtra("userPwd")
        val userIcon = context.intent.getStringExtra("userIcon")
        val userNickName = context.intent.getStringExtra("userNickName")
        // Without a packageName extra, nothing is shown and no login is attempted.
        if (packageName != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // NOT_FOCUSABLE keeps key input with the Activity, and NOT_TOUCH_MODAL lets touches
            // outside the view pass to the windows behind it.
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            layoutParams.format = PixelFormat.RGBA_8888
            layoutParams.gravity = Gravity.LEFT
            val floatView = LayoutInflater.from(context).inflate(R.layout.float_view, null)
            floatView.setOnClickListener {
                var intent = Intent(Intent.ACTION_MAIN)
                // This requires the pageClassName extra; without it, the !! throws at the moment
                // the view is tapped, not when it is shown.
                intent.setComponent(
                    ComponentName(
                        packageName,
                        pageClassName!!
                    )
                )
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            // Removal relies on the observer below, so an Activity that is not a LifecycleOwner
            // never has this view removed here.
            context.windowManager.addView(floatView, layoutParams)
            (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) context.windowManager.removeView(floatView)
            })

            if (!AppUtils.isLoggedIn()) {
                // toString on a missing extra passes the text "null" rather than a null value.
                GameLogin.login(context, context, userName.toString(), userNickName.toString(), userIcon.toString(), userPwd.toString()
                ) { }
            }else{
                val currentUser=DanmakuSettings.userName()
                // Kotlin == compares the strings by content, so a null userName extra matches only
                // when the stored name is also null.
                if (currentUser==userName){
                    "一致"+currentUser+ CoreConfig.userId()
                }else{
                    GameRelogin.login(context, context, userName.toString(), userNickName.toString(), userIcon.toString(), userPwd.toString()
                    ) { }
                }


            }

        }
    }
}
