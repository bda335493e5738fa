/*
 * Common parent activity: each subclass that calls super.onCreate gets WindowStyler styling and is
 * locked to portrait before it sets its own layout.
 */
package com.quamera.qianyou.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gushenge.atools.util.ScreenHelper.WindowStyler

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowStyler.applyStyle(this, true);
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
