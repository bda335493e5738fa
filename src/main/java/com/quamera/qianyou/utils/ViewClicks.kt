package com.quamera.qianyou.utils

import android.content.Context
import android.view.View

/** Runs [action] on a click once a user is logged in (the login screen opens otherwise). */
fun View.onClick(context: Context, action: () -> Unit) =
    setOnClickListener { if (AppUtils.checkLogin(context)) action() }
