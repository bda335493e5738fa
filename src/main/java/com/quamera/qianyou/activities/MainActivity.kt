/*
 * Hosts the app's five bottom-navigation tabs as fragments in one container, creating each one the
 * first time it is chosen and afterwards only hiding and showing it, so each tab keeps its state.
 * Navigation taps, the back button and showMe all go through showFragment, which updates the
 * checked menu item, the window colours and the fragment transaction together. A bottom banner is
 * attached straight to the WindowManager on resume. The pending and shown flags, which other
 * classes can also read and set, decide whether the banner is added again when the home tab is
 * chosen after the user closed it. Video playback from both players is released on pause, restart
 * and resume.
 */
package com.quamera.qianyou.activities

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import cn.jzvd.Jzvd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.quamera.qianyou.R
import com.quamera.qianyou.fragments.HomeFragment
import com.quamera.qianyou.fragments.v3.CustomerServiceFragment
import com.quamera.qianyou.fragments.v3.ExerciseFragment
import com.quamera.qianyou.fragments.v3.GameFragment
import com.quamera.qianyou.fragments.v3.MeNewFragment
import com.quamera.qianyou.utils.AppUpdateChecker
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.FloatViewManager
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {
    //首页fragment
    private var homeFragment: HomeFragment? = null
    //分类fragment
    private var sortFragment: GameFragment? = null
    //功能fragment
    private var functionFragment: CustomerServiceFragment? = null
    //视频fragment
    private var exerciseFragment: ExerciseFragment? = null
    //Me fragment
    private var meFragment: MeNewFragment? = null
    //判断浮窗广告标志位
    private var isFloatPending: Boolean = false
    // True while the banner is on screen or has just been requested. onResume adds the banner only
    // when this is false, so repeated resumes do not stack copies.
    private var isFloatShown: Boolean = false
    // The banner view currently attached to the WindowManager, kept so onDestroy can detach it. It
    // is null before the first add, after the user closes the banner, and when the channel check
    // makes addFloatAd return early.
    private var shownFloatAdView: View? = null
    /**
     * 第一次点击时间
     */
    private var lastBackTime: Long = 0L

    // Gives other classes access to the banner flags. Changing them from outside changes whether
    // onResume or the home tab adds the banner again.
    public fun getFloatPending():Boolean{
        return isFloatPending
    }

    public fun getFloatShown():Boolean{
        return isFloatShown
    }

    // Selects the fifth tab (index 4) by calling showFragment directly, so the banner handling in
    // the navigation listener's home branch does not run.
    public fun showMe(){
        showFragment(4)
    }
    public fun setFloatPending(status:Boolean){
        isFloatPending = status
    }
    public fun setFloatShown(status:Boolean){
        isFloatShown = status
    }

    // Back on any tab other than home returns to home. On home, two presses within 1500 ms finish
    // the activity. For example, presses at 0 and 1200 ms exit; presses at 0 and 2000 ms only show
    // the toast again and restart the window.
    override fun onBackPressed() {
        // If home was never created, it is created here first, and the let block below then treats
        // the press as one made on a visible home tab.
        if(homeFragment == null){
            showFragment(0)
        }
        homeFragment?.let {
            if(it.isHidden){
                showFragment(0)
                return
            }else{
                val timeNow = System.currentTimeMillis()
                if (timeNow - lastBackTime < 1500) {
                    finish()
                } else {
                    lastBackTime = timeNow
                    AppUtils.showToast("再按一次退出程序")
                }
            }
        }
    }

    // Stops every player of both video libraries so nothing keeps playing while the activity is
    // out of the foreground.
    override fun onPause() {
        super.onPause()
        GSYVideoManager.releaseAllVideos()
        Jzvd.releaseAllVideos()
    }

    override fun onRestart() {
        super.onRestart()
        GSYVideoManager.releaseAllVideos()
    }

    // The flag is set before addFloatAd runs, so it stays true even when addFloatAd returns early
    // for the excluded channel, and later resumes skip it.
    override fun onResume() {
        super.onResume()
        GSYVideoManager.releaseAllVideos()
        if(isFloatShown == false){
            isFloatShown = true
            addFloatAd()
        }
    }

    // Detaches the banner before the activity is destroyed, because a view added with addView is
    // not removed together with the activity.
    override fun onDestroy() {
        shownFloatAdView?.let { windowManager.removeView(it) }
        shownFloatAdView = null
        super.onDestroy()
    }

    // position must be 0..4 in menu order, because getItem throws for any other index. Every
    // created tab is hidden in the same transaction before the chosen one is added or shown, so
    // after commit only the chosen tab is visible.
    private fun showFragment(position: Int) {
        val item = navigation.menu.getItem(position)
        item.isChecked = true
        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragment(transaction)
        when (position) {
            0 -> {
                //首页
                ScreenHelper.WindowStyler.setStatusBarMode(this, true)
                navigation.setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    // On the first visit the fragment is added to the content container; later
                    // visits reuse the same instance through show().
                    transaction.add(R.id.content, homeFragment!!)
                } else {
                    homeFragment?.let { transaction.show(it) }
                }
            }
            1 -> {
                //分类
                ScreenHelper.WindowStyler.setStatusBarMode(this, true)
                navigation.setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                if (sortFragment == null) {
                    sortFragment = GameFragment()
                    transaction.add(R.id.content, sortFragment!!)
                } else {
                    sortFragment?.let { transaction.show(it) }
                }
            }
            2 -> {
                //视频
                ScreenHelper.WindowStyler.setStatusBarMode(this, false)
                navigation. setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                if (exerciseFragment == null) {
                    exerciseFragment = ExerciseFragment()
                    transaction.add(R.id.content, exerciseFragment!!)
                } else {
                    exerciseFragment?.let { transaction.show(it) }
                    // Counterpart of the manual onPause in hideAllFragment; hide() and show()
                    // alone do not run these lifecycle callbacks.
                    exerciseFragment?.onResume()
                }
            }
            3 -> {
                //功能
                ScreenHelper.WindowStyler.setStatusBarMode(this, false)
                navigation. setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                if (functionFragment == null) {
                    functionFragment = CustomerServiceFragment()
                    transaction.add(R.id.content, functionFragment!!)
                } else {
                    functionFragment?.let { transaction.show(it) }
                }
            }
            4 -> {
                //我的
                ScreenHelper.WindowStyler.setStatusBarMode(this, DanmakuSettings.isLightStatusBar())
                navigation. setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                if (meFragment == null) {
                    meFragment = MeNewFragment()
                    transaction.add(R.id.content, meFragment!!)
                } else {
                    meFragment?.let { transaction.show(it) }
                }
            }

        }
        // commit() is asynchronous, so the fragments are attached on a later pass of the main
        // thread, not before this method returns.
        transaction.commit()
    }

    private fun hideAllFragment(transaction: FragmentTransaction) {
        homeFragment?.let { transaction.hide(it) }
        sortFragment?.let { transaction.hide(it) }
        functionFragment?.let { transaction.hide(it) }
        exerciseFragment?.let {
            // The exercise tab is paused by hand before it is hidden, matching the onResume call
            // made when it is shown again.
            it.onPause()
            transaction.hide(it)
        }
        meFragment?.let { transaction.hide(it) }
    }

    // Adding 0.5 before truncation rounds to the nearest pixel. For example, 55 dp at density 2.75
    // gives 151.25 + 0.5 = 151.75, which becomes 151 px.
    private fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    // Builds the bottom banner and attaches it as a separate window. Nothing is added when the
    // channel meta-data value equals one particular name.
    private fun addFloatAd() {
        var channerName = getApplicationMetaValue("UMENG_CHANNEL")
        if(channerName == "yuansheng"){
            return
        }
        // 悬浮窗的布局参数
        val layoutParams = WindowManager.LayoutParams()
        // The banner is full width and as tall as its content. The flags below keep key events
        // such as back going to the activity, and let touches outside the banner pass through to
        // it.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 控制事件
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        layoutParams.format = PixelFormat.RGBA_8888
        // With BOTTOM gravity, y is measured up from the bottom edge, so the banner sits 55 dp
        // above it.
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.y = dpToPx(this, 55F)
        // 加载浮动窗口View
        val floatAdView = LayoutInflater.from(this).inflate(R.layout.float_view_main, null)
        // 获取关闭按钮的控件对象，为其添加点击事件
        val titleView = floatAdView.findViewById<TextView>(R.id.download_txt)
        val closeButton = floatAdView.findViewById<ImageView>(R.id.close_img)
        // Tapping the text opens a download page in whichever app handles ACTION_VIEW for the URI.
        // The channel meta-data value and the package name go in as query parameters.
        titleView.setOnClickListener{
            val uri = Uri.parse("http://www.downloads.example/?ct=download&ac=m&channer="+getApplicationMetaValue("UMENG_CHANNEL")+"&appname="+packageName+"&androidid=android_id")
            //隐式Intent
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        // Closing marks the banner as pending, so the next home-tab selection adds it again. It
        // also clears the stored view, so onDestroy does not try to remove it a second time.
        closeButton.setOnClickListener {
            isFloatPending = true
            isFloatShown = false
            windowManager.removeView(floatAdView)
            shownFloatAdView = null
        }
        // The view is recorded only after addView returns.
        windowManager.addView(floatAdView, layoutParams)
        shownFloatAdView = floatAdView
    }

    /**
     * 初始化组件
     */
    private fun initView() {
        //默认首页tab
        showFragment(0)
        //处理其他的一些事件
        val int_out = intent
        // When the activity is started with a type extra equal to the detail type, the detail
        // screen for the id extra opens on top of the home tab.
        if (int_out != null) {
            val t = IntentKeys.typeKey()
            val type = int_out.getStringExtra(t)
            if (type != null) {
                val reft = IntentKeys.detailType()
                if (type == reft) {
                    AppUtils.openDetail(this, int_out.getStringExtra("id"))
                }
            }

        }
        //更改bottomnavigation的显示图标
        navigation?.run {
            // A null tint list makes the navigation show each icon's own colours instead of one
            // tint.
            itemIconTintList = null
        }
        // Returning true for every item lets the navigation mark the tapped item as selected. Only
        // the home branch can add a banner again, and only after the user has closed it (pending
        // true, shown false).
        navigation.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.home -> {
                        showFragment(0)
                        isFloatPending.toString()
                        if(isFloatPending == true && isFloatShown == false){
                            isFloatPending = false
                            isFloatShown = true
                            addFloatAd()
                        }
                    }
                    R.id.sort -> {
                        showFragment(1)
                        isFloatPending.toString()
                    }
                    R.id.video -> {
                        showFragment(2)
                        isFloatPending.toString()
                    }
                    R.id.function -> {
                        showFragment(3)
                        isFloatPending.toString()
                    }
                    R.id.me -> {
                        showFragment(4)
                        isFloatPending.toString()
                    }
                }
                return true
            }
        })
        //进入APP检测app是否需要更新
        AppUpdateChecker().checkVersionUpdate(this, false)

    }

    /**
     * 获取清单文件中meta-data标识中的参数值
     * @param metaKey 表示参数的字符串
     * @return 对应参数的值 找不到应用信息时为""
     */
    private fun getApplicationMetaValue(metaKey: String): String {
        var apiKey: String
        try {
            // Reads the meta-data bundle that the manifest declares for this application.
            val ai = packageManager
                .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            apiKey = ai.metaData.getString(metaKey)!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            apiKey = ""
        }

        return apiKey
    }

    // onReceive ignores every broadcast it receives.
    class BroadcastReceiverOne : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

        }
    }

    // Drags a window-manager view with the finger. Each MOVE adds the change in raw coordinates
    // since the previous event to the layout position and applies it again. For example, a press
    // at (100,400) followed by a move to (130,380) shifts x by +30 and y by -20. Returning false
    // leaves every event unconsumed, so other handlers still receive them.
    class DragTouchListener @SuppressLint("InflateParams")
    constructor(val layoutParams: WindowManager.LayoutParams, val windowManager: WindowManager) :
            View.OnTouchListener {
        private var downX: Int = 0
        private var downY: Int = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下时，取得坐标
                    downX = event.rawX.toInt()
                    downY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // 移动距离
                    val x = event.rawX.toInt()
                    val y = event.rawY.toInt()
                    val xDistance = x - downX
                    val yDistance = y - downY

                    // The reference point is reset on each move, so every distance is measured
                    // from the previous event rather than from the original press.
                    downX = x
                    downY = y
                    // 根据移动距离重新设定坐标来达到拖动的效果
                    layoutParams.x += xDistance
                    layoutParams.y += yDistance
                    windowManager.updateViewLayout(v, layoutParams)
                }
            }

            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After the activity is recreated, the fragment manager restores the tab fragments itself.
        // Binding them back to the fields stops showFragment from adding duplicate copies to the
        // container.
        for (f in supportFragmentManager.fragments) when (f) {
            is HomeFragment -> homeFragment = f
            is GameFragment -> sortFragment = f
            is ExerciseFragment -> exerciseFragment = f
            is CustomerServiceFragment -> functionFragment = f
            is MeNewFragment -> meFragment = f
        }
        initView()
        // Runs after initView, so the first tab's transaction is already queued.
        FloatViewManager.showFloatView(this)
    }
}
