/*
 * Runs the splash screen. onCreate hides the system bars, starts a three-second countdown that
 * opens MainActivity when it ends, and lets the skip label end it early. The AppRequest initialize
 * callback then calls initData, which loads the launch image and hands the fetched app config to
 * SaveAppConfig. Tapping the image opens MainActivity with CoreConfig's extra pair and the item
 * id. Both tap handlers cancel the shared timer before leaving, so onFinish cannot open a second
 * MainActivity, and onDestroy cancels it as well.
 */
package com.quamera.qianyou.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.gushenge.atools.ui.AutoHeightImage
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.AppRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.loadImageIfAlive

import kotlinx.android.synthetic.main.activity_luanch.*
import kotlinx.coroutines.Job

import org.jetbrains.anko.startActivity

class LaunchActivity : BaseActivity(), DealCallback {
    lateinit var images: ImageView
    lateinit var logo: AutoHeightImage
    lateinit var launch: Job
    /**
     * This is nullable, so every cancel and start goes through a safe call.
     */
    var timer: CountDownTimer? = null

    private fun requestPermissions() {
        // initData runs at once only when all three checked permissions are granted; otherwise the
        // system is asked for the permissions with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
            == PackageManager.PERMISSION_GRANTED) {
            initData()
        } else {
            ActivityCompat.requestPermissions(this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR),
                1)
        }
    }

    private fun initData() {
        // In this callback, image and gid come from the fetched launch data.
        AppRequest.getLaunch {
            imgs.loadImageIfAlive(this@LaunchActivity, image)

            imgs.setOnClickListener {
                timer?.cancel()
                // Unlike the skip and timeout paths, this one passes CoreConfig's extra pair and
                // the launch item's id to MainActivity.
                startActivity<MainActivity>(CoreConfig.extraKey() to
                        CoreConfig.extraValue(), "id" to gid)
                finish()
            }
        }
        // SaveAppConfig receives the fetched config and stores it.
        AppRequest.getAppConfig(SaveAppConfig) {
            // without the config the countdown goes on to MainActivity, as after it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        setContentView(R.layout.activity_luanch)

        val decorView = window.decorView
        // API 30 and later hide both bars through WindowInsetsController, while older versions use
        // window flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.hide(
                WindowInsets.Type.statusBars())
            decorView.windowInsetsController?.hide(
                WindowInsets.Type.navigationBars())
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // These flags lay the content out behind the status and navigation bars and ask for
            // dark status-bar icons.
            @Suppress("DEPRECATION") decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // This counts down 3000 ms and ticks every 1000 ms. onTick gets the remaining
        // milliseconds, and integer division turns, say, 2500 into 2.
        timer = object : CountDownTimer(3000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(sin: Long) {
                daojishi.text = "跳过${(sin / 1000)}秒"
            }

            override fun onFinish() {
                startActivity<MainActivity>()
                finish()
            }
        }

        // The skip label cancels the timer first so that onFinish cannot start MainActivity a
        // second time.
        daojishi.setOnClickListener {
            timer?.cancel()
            startActivity<MainActivity>()
            finish()
        }
        timer?.start()
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // initData is called from this callback, so the launch and config requests are sent only
        // after AppRequest has been initialized.
        AppRequest.initialize("KQ50owe4er0RE5XZTd5vQQ==") {
            initData()
        }
    }

    public override fun onStart() = super<BaseActivity>.onStart()

    override fun onResume() {
        super.onResume()
        // The event is reported only while the stored startup flag is 0.
        if (DanmakuSettings.startupFlag() == 0) {
            AppUtils.reportEvent(this, "coid")
        }
    }

    override fun onDestroy() {
        // Cancelling here keeps onFinish from starting MainActivity after the splash has been
        // destroyed.
        timer?.cancel()
        super.onDestroy()
    }


}
