/*
 * Shows the detail screen for one game: it fetches the game, fills the header, the tag labels and
 * the tabs, and wires the download/open, start, collect, discuss and share actions. onCreate runs
 * initView before initData because initData shows the loading dialog that initView creates.
 * GameInfoApi.getGameInfo is handed this activity as its callback; onSuccess casts the result to
 * Game, stores gid, aurl, name and icon in fields, then builds the tabs and binds the actions,
 * while onError toasts and closes the screen. The installed flag comes from a locally stored Game
 * row matched by aurl plus a check of installed packages, done on binding and again in every
 * onResume. The download button reads that flag to choose between launching the game and
 * downloading it.
 */
package com.quamera.qianyou.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.Game
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameInfoApi
import com.gushenge.core.requests.PasswordApi
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TabPagerAdapter
import com.quamera.qianyou.dialogs.GameDiscussDialog
import com.quamera.qianyou.download.AnimButtonState
import com.quamera.qianyou.fragments.GameDealFragment
import com.quamera.qianyou.fragments.GameDetailFragment
import com.quamera.qianyou.fragments.GameGiftDetailFragment
import com.quamera.qianyou.fragments.GameServerFragment
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.AppUtils
import kotlinx.android.synthetic.main.activity_game_detail.*
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.sp
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

/**
 * Acts as its own DealCallback, so the game-info request reports back through onSuccess, onFinish
 * and onError below.
 */
class GameDetailActivity: BaseActivity(), DealCallback {

    /**
     * Built in initView, shown in initData, and dismissed by whichever callback ends the load:
     * onSuccess, onFinish, onError or the fetchGameDetail block.
     */
    var loadingDialog: androidx.appcompat.app.AlertDialog?=null

    val self = this

    /**
     * Set to true once the share board has been opened by shareGame.
     */
    var shared = false

    /**
     * Holds a placeholder until onSuccess replaces it with the real name; the collapsed and
     * intermediate app bar states show this value as the title.
     */
    var gameName = "游戏名字"

    /**
     * Copied into DanmakuSettings.gid on resume; the collect, discuss and start actions read
     * DanmakuSettings.gid rather than this field.
     */
    var gid = ""

    /**
     * Chooses what a download click does: true launches the installed package, false starts or
     * continues a download.
     */
    var installed = false

    /**
     * Download address, also used as the key for finding the stored Game row in LitePal.
     */
    var aurl = ""

    /**
     * Set in onSuccess and returned by getGameIcon.
     */
    var icon = ""

    var subtitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail)
        initView()
        initData()
    }

    public override fun onStart() { super<BaseActivity>.onStart() }

    /** The icon of the game shown, for the gift rows. */
    fun getGameIcon() = icon

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Re-checks install state each time the screen returns, so a game installed or removed while
     * away updates the button. On the first resume the load has not finished yet, so aurl still
     * holds its initial value.
     */
    override fun onResume() {
        super.onResume()

        // Publishes the game id only after a game has loaded, so a resume before that leaves
        // DanmakuSettings.gid untouched.
        if(gid.isNotEmpty() && gid.length>0) {
            DanmakuSettings.gid = gid
        }

        val games = LitePal.where("aurl = ?", aurl).find(Game::class.java)
        if(games.isNotEmpty()){

            var count = 0
            val packageManager = packageManager
            // Scans every installed package for the stored package name. For example, if the
            // stored row names "a.b" and one installed package is "a.b", count becomes 1, the
            // button reads 打开 ("open") and installed is true.
            val packInfos = packageManager.getInstalledPackages(0)
            for (packInfo in packInfos) {
                if (packInfo.packageName == games[0].packageName) {
                    count++
                }

            }
            // With no matching package, AnimButtonState decides the button's download state from
            // aurl.
            if(count==0) {
                AnimButtonState().checkState(aurl, download)
                installed = false
            }else{
                download.setCurrentText("打开")
                installed = true
            }

        }else {
            AnimButtonState().checkState(aurl, download)
            installed = false
        }
    }

    /**
     * Starts three requests; only the getGameInfo callback fills the screen.
     */
    private fun initData(){
        this.loadingDialog?.show()


        GameInfoApi.getGameInfo(self)

        // The block's receiver is the fetched detail; here it only dismisses the loading dialog.
        GameApi.fetchGameDetail(self) {

            val gameName = name

            this@GameDetailActivity.loadingDialog?.dismiss()

        }

        GameApi.fetchGameDetailMiddle(this) {
            val content = this.content
        }

    }

    private fun initView(){

        ScreenHelper.WindowStyler.setStatusBarDarkFont(self, false)
        // Pushes the toolbar down by the status bar height so it starts below the status bar.
        ScreenHelper.WindowStyler.setMargins(findViewById<Toolbar>(R.id.toolbar), 0, ScreenHelper.WindowStyler.getStatusBarHeight(self), 0, 0)


        loadingDialog = AppUtils.createLoadingDialog(this)
        this.close.setOnClickListener { finish()  }
        this.download.setTextSize(this.sp(13).toFloat())

        // Recolors the status bar font, close icon, share icon and title for each app bar state.
        // Expanded uses white on the blurred header with 10dp elevation; collapsed and
        // intermediate use the dark font color, the game name as the title and no elevation.
        appbar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.AppBarState) {
                when(state) {
                    AppBarStateListener.AppBarState.EXPANDED -> {
                        //设置为白色
                        ScreenHelper.WindowStyler.setStatusBarDarkFont(self, false)
                        (closeImg.drawable as VectorDrawable).mutate().setTint(Color.WHITE)
                        // The close icon's drawable is mutated before tinting so the tint does not
                        // carry over to other users of the same drawable.
                        ivShare.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
                        tvTitle.text = "游戏详情"
                        tvTitle.textColorResource = R.color.white
                        appbar.backgroundColorResource = R.color.bg_f8
                        topbg.setElevation(this@GameDetailActivity.dip(10).toFloat())

                    }
                    //折叠状态
                    AppBarStateListener.AppBarState.COLLAPSED -> {
                        //设置为黑色
                        ScreenHelper.WindowStyler.setStatusBarDarkFont(self, true)
                        (closeImg.drawable as VectorDrawable).mutate().setTint(resources.getColor(R.color.font_33))
                        ivShare.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.font_33))
                        tvTitle.text = gameName
                        tvTitle.textColorResource = R.color.font_33
                        topbg.setElevation(this@GameDetailActivity.dip(0).toFloat())
                    }
                    //中间状态
                    AppBarStateListener.AppBarState.INTERMEDIATE -> {
                        //设置为黑色
                        ScreenHelper.WindowStyler.setStatusBarDarkFont(self, true)
                        (closeImg.drawable as VectorDrawable).mutate().setTint(resources.getColor(R.color.font_33))
                        ivShare.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.font_33))
                        tvTitle.text = gameName
                        tvTitle.textColorResource = R.color.font_33
                        topbg.setElevation(this@GameDetailActivity.dip(0).toFloat())
                    }
                }
            }
        })

        (topbg.background as GradientDrawable).setCornerRadius(self.dip(12).toFloat())
        // Places the header card below the status bar plus 45dp, and makes the app bar the status
        // bar height plus 250dp. At density 3 with a 72px status bar, that gives a 207px margin
        // and an 822px height.
        ScreenHelper.WindowStyler.setMargins(topbg, 0, ScreenHelper.WindowStyler.getStatusBarHeight(self)+this.dip(45), 0, 0)
        ScreenHelper.WindowStyler.setHeight(appbar, ScreenHelper.WindowStyler.getStatusBarHeight(self) + self.dip(250))
    }

    /**
     * Reports the share outcome with a toast: 分享成功 on success, 分享失败 on error, 分享取消 on cancel.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onResult(platform: SHARE_MEDIA) {
            val activity = self
            val toast = Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT)
            toast.show()
        }

        override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
            val activity = self
            val toast = Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT)
            toast.show()
             val s = "${throwable.message} 1${throwable.cause}"
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            val activity = self
            val toast = Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Opens a share board offering WeChat, WeChat Moments, QQ and QZone. The shared link is
     * game.fenxiang, with the game name as title, the summary as description and the icon as
     * thumbnail.
     */
    private fun shareGame(game: Game) {
        this.shared = true

        val config = ShareBoardConfig()
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        config.setCancelButtonBackground(Color.rgb(240, 244, 246))
        config.setShareboardBackgroundColor(Color.rgb(240, 244, 246))
        config.setIndicatorVisibility(false)
        config.setTitleText("分享游戏")

        val thumb = UMImage(self, game.icon)

        val web = UMWeb(game.fenxiang)
        web.setTitle(game.name)
        web.setThumb(thumb)
        web.setDescription(game.summary)

        ShareAction(self).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(shareListener).open(config)
    }

    /**
     * Receives the loaded game. It must run before any click handler, since bindCollect and
     * setupViewPager are only called from here.
     */
    override fun onSuccess(t: Any) {
        val game = t as Game
        gid = game.gid

        gameName = game.name
        aurl = game.aurl

        findViewById<TextView>(R.id.name).text = game.name
        icon = game.icon
        Glide.with(self).load(game.icon).into(findViewById<ImageView>(R.id.icon))

        // Uses a blurred copy of the icon (radius 60) as the header background.
        Glide.with(self).asDrawable().load(game.icon).apply(RequestOptions.bitmapTransform(jp.wasabeef.glide.transformations.BlurTransformation(60)))
                .into(findViewById<ImageView>(R.id.rlBg))

        findViewById<TextView>(R.id.score).text = game.point

        // A system_type of 1 shows size and type with the download button; any other value shows
        // only the type and the start button.
        if(game.system_type == 1) {
            findViewById<TextView>(R.id.desc).text = "大小: ${game.size}M | ${game.type}"
            download.visibility = View.VISIBLE
            start.visibility = View.GONE
        }else {
            findViewById<TextView>(R.id.desc).text = "${game.type}"
            download.visibility = View.GONE
            start.visibility = View.VISIBLE
        }

        // Fills up to three tag labels and hides the unused ones. A list longer than three matches
        // no branch, so all three labels keep their layout defaults.
        when(game.biaoqian.size) {
            0 -> {
                findViewById<TextView>(R.id.bq1).visibility = View.GONE
                findViewById<TextView>(R.id.bq2).visibility = View.GONE
                findViewById<TextView>(R.id.bq3).visibility = View.GONE
            }
            1 -> {
                findViewById<TextView>(R.id.bq1).text = game.biaoqian[0]
                findViewById<TextView>(R.id.bq2).visibility = View.GONE
                findViewById<TextView>(R.id.bq3).visibility = View.GONE
            }
            2 -> {
                findViewById<TextView>(R.id.bq1).text = game.biaoqian[0]
                findViewById<TextView>(R.id.bq2).text = game.biaoqian[1]
                findViewById<TextView>(R.id.bq3).visibility = View.GONE
            }
            3 -> {
                findViewById<TextView>(R.id.bq1).text = game.biaoqian[0]
                findViewById<TextView>(R.id.bq2).text = game.biaoqian[1]
                findViewById<TextView>(R.id.bq3).text = game.biaoqian[2]
            }
        }
        findViewById<TextView>(R.id.hot).text = game.paihang

        // game.point must be a numeric string here, since it is converted with toFloat.
        findViewById<RatingBar>(R.id.rbStar).rating = game.point.toFloat()

        setupViewPager(game.system_type)

        bindCollect(game)

        this.loadingDialog?.dismiss()
    }

    /**
     * Ends the loading state, whatever the request's outcome.
     */
    override fun onFinish() {
        this.loadingDialog?.dismiss()

    }

    /**
     * A failed load closes the screen, since nothing can be shown without the game.
     */
    override fun onError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        this.loadingDialog?.dismiss()

        finish()
    }

    /**
     * Binds the actions that need the loaded game. A shoucang value of "1" means collected; any
     * other value means not collected.
     */
    private fun bindCollect(game: Game){
        if (game.shoucang == "1"){
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(self, R.drawable.ic_collect),null,null)
        }else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(self, R.drawable.ic_collect_no),null,null)
        }
        tvCollect.setOnClickListener {
            if(AppUtils.checkLogin(this)) {
                if (game.shoucang == "1"){
                    // Cancelling uses shoucang_id, then clears it locally and sets shoucang to
                    // "0", so the next click takes the add branch.
                    PasswordApi.cancelCollect(game.shoucang_id,0,object:DealCallback{
                        override fun onComplete() {
                            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(self, R.drawable.ic_collect_no),null,null)
                            game.shoucang = "0"
                            game.shoucang_id = ""
                        }
                        override fun onError(error: String) {
                            Toast.makeText(this@GameDetailActivity, error, Toast.LENGTH_SHORT).show()
                        }

                    })

                }else {
                    // After adding, the game info is fetched again to get the new shoucang_id,
                    // which a later cancel needs.
                    PasswordApi.addCollect(DanmakuSettings.gid,0,object :DealCallback{
                        override fun onComplete() {
                            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(self, R.drawable.ic_collect),null,null)
                            GameInfoApi.getGameInfo(object : DealCallback{
                                override fun onSuccess(t: Any) {
                                    val game1 = t as Game
                                    game.shoucang = game1.shoucang
                                    game.shoucang_id = game1.shoucang_id
                                }

                            })

                        }

                        override fun onError(error: String) {
                            Toast.makeText(this@GameDetailActivity, error, Toast.LENGTH_SHORT).show()
                        }

                    })

                }
            }
        }

        tvAddDiscuss.setOnClickListener {
            // Opens the discussion dialog for the current game id.
            GameDiscussDialog.show(this, DanmakuSettings.gid, false, {})
        }


        ivShare.setOnClickListener {
            shareGame(game)
        }

        // Same install check as onResume, done by asking for the package directly. getPackageInfo
        // throws when the package is absent, and that case is caught and treated as not installed.
        val games = LitePal.where("aurl = ?", game.aurl).find(Game::class.java)
        if (games.isNotEmpty()) {
            try {
                if (null == this.packageManager.getPackageInfo(games[0].packageName, 0))  {
                    AnimButtonState().checkState(game.aurl, download)
                    installed = false
                }else{
                    download.setCurrentText("打开")
                    installed = true
                }

            } catch (e: Exception) {
                AnimButtonState().checkState(game.aurl, download)
                installed = false
            }

        }else {
            AnimButtonState().checkState(game.aurl, download)
            installed = false
        }

        // An empty aurl means there is no package to download, so only a toast is shown.
        download.setOnClickListener {
            if (game.aurl.isEmpty()) {
                Toast.makeText(this, "当前游戏不支持下载,请联系客服添加游戏包",Toast.LENGTH_SHORT).show()
            }else {
                if (installed) {
                    // The stored game is looked up again here, because it may have been stored
                    // after this game was bound.
                    val packageName = LitePal.where("aurl = ?", game.aurl).find(Game::class.java)[0].packageName
                    val manager1 = this.packageManager
                    val launcherIntent: Intent? = manager1.getLaunchIntentForPackage(packageName)
                    if(launcherIntent != null){
                        // Launches the game's own launcher activity in a new task.
                        launcherIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(launcherIntent)
                    }

                }else {
                    // Starts or continues the download for this aurl, letting AnimButtonState
                    // update the button.
                    AnimButtonState().startDownload(this, game.aurl, game.name, game.icon, download)
                }
            }

        }

        // The start button needs a logged-in user; otherwise it opens login instead of H5Activity.
        start.setOnClickListener {

            if (!AppUtils.isLogin()) {
                startActivity<LoginActivity>()
                return@setOnClickListener
            } else  {
               startActivity<H5Activity>("gid" to DanmakuSettings.gid)
            }


        }

    }

    /**
     * Type 1 games get four tabs, including the trading tab 交易; other games get three. Titles and
     * fragments are kept in the same order so each tab matches its page.
     */
    private fun setupViewPager(system_type: Int){
        val fragments = if (system_type == 1)arrayListOf<Fragment>(GameDetailFragment(),GameServerFragment(),GameDealFragment(),GameGiftDetailFragment()) else arrayListOf<Fragment>(GameDetailFragment(),GameServerFragment(),GameGiftDetailFragment())
        val titles = if(system_type == 1)arrayListOf("详情","开服","交易","礼包") else arrayListOf("详情","开服","礼包")
        viewpager.adapter = TabPagerAdapter(this.supportFragmentManager, fragments, titles)
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(viewpager)
        // Always opens on the first tab (详情).
        viewpager.currentItem = 0
    }


    // Reports an app bar state only when the offset moves it into a different state
    abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

        /**
         * Starts at INTERMEDIATE so the first offset of 0 still fires EXPANDED.
         */
        private var currentState = AppBarState.INTERMEDIATE

        enum class AppBarState {
            EXPANDED, COLLAPSED, INTERMEDIATE
        }

        /**
         * Called once per transition, never for repeated offsets within the same state.
         */
        abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)

        /**
         * An offset of 0 is fully expanded, and the offset grows more negative as the bar scrolls
         * away. With a total scroll range of 600, an offset of -300 is intermediate and -600 is
         * collapsed.
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            currentState = when {
                verticalOffset == 0 -> { if(currentState!=AppBarState.EXPANDED)onStateChanged(appBarLayout, AppBarState.EXPANDED); AppBarState.EXPANDED }
                Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> { if(currentState!=AppBarState.COLLAPSED)onStateChanged(appBarLayout, AppBarState.COLLAPSED); AppBarState.COLLAPSED }
                else -> {if(currentState!=AppBarState.INTERMEDIATE)onStateChanged(appBarLayout, AppBarState.INTERMEDIATE); AppBarState.INTERMEDIATE }
            }
        }
    }

}
