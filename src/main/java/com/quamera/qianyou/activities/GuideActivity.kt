/*
 * Runs a full-screen introduction pager and then leads into the main screen. onCreate first hides
 * the system bars or lays content out under them, choosing the API for the running Android
 * version. It then makes both bars transparent, attaches the pager and sets the enter button's
 * click handler. The page-change listener shows the enter button only on the page at index 2.
 */
package com.quamera.qianyou.activities

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.LaunchPagerAdapter
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.act_guide.*

class GuideActivity : BaseActivity() {

    private fun setupViewPager() {
        main_viewpager.adapter = LaunchPagerAdapter(this)
        main_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Index 2 is the third page; on every other page the button is removed from layout
                // with GONE, so it takes no space.
                if (position == 2) {
                    now_in.visibility = View.VISIBLE
                } else {
                    now_in.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_guide)

        // On Android 11 and above the insets controller hides both bars; older versions take the
        // flag-based path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.let { window ->
                //这个bar指的是系统栏，包含状态栏和导航栏
                window.decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars())
                window.decorView.windowInsetsController?.hide(WindowInsets.Type.navigationBars())
            }
        } else {
            val window = window
            //取消状态栏和导航栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // These flags let content draw behind the status and navigation bars while keeping the
            // layout stable; LIGHT_STATUS_BAR asks for dark status-bar icons.
            val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE //保持布局状态
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION //保持留出隐藏系统导航条的空间
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            val decorView = window.decorView
            decorView.systemUiVisibility = uiOptions
        }
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        setupViewPager()
        now_in.setOnClickListener {
            DanmakuSettings.instance.setMode(1)
            startActivity<MainActivity>()
            // Finishing removes the guide from the back stack, so Back from MainActivity does not
            // return here.
            finish()
        }
    }

}
