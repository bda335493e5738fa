/*
 * Shows one game's detail screen, keyed by the "gid" extra from the launching intent. It fetches
 * the game with GameApi.fetchGameQianYou, fills text views, the video player and an image banner,
 * and sets up its buttons. The fetch callback runs with the game bean as its receiver, so nested
 * callbacks that have receivers of their own reach the game's fields through
 * this@fetchGameQianYou. The manifest's UMENG_CHANNEL value is sent to the server twice: once to
 * choose between contact service and feedback, and once to choose between a buy layout and a
 * tabbed download layout. onPause stops all Jzvd playback.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.MyApplication
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.H5FeedBackActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.VerifiedActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.ContactServiceActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.dialog.showTeSeFuLi
import com.quamera.qianyou.adapters.TabPagerAdapter
import com.quamera.qianyou.fragments.GameDiscussFragment
import com.quamera.qianyou.fragments.GameGiftListFragment
import com.quamera.qianyou.fragments.ServerDetailFragment
import com.quamera.qianyou.fragments.StrategyFragment
import com.quamera.qianyou.http.bean.QianYouImg
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.checkLogin
import com.quamera.qianyou.utils.copyText
import com.quamera.qianyou.utils.formatName
import com.quamera.qianyou.utils.isLogin
import com.quamera.qianyou.utils.loadImageWithAppContext
import com.quamera.qianyou.utils.previewImages
import com.quamera.qianyou.utils.showToast
import kotlinx.android.synthetic.main.activity_game_qianyou.*
import org.jetbrains.anko.startActivity

/**
 * The game id lives in gid, which initView sets before any request uses it.
 */
class GameQianYouActivity : BaseActivity(), DealCallback {
    /**
     * Widened to public; it only delegates to BaseActivity's onStart.
     */
    public override fun onStart() { super<BaseActivity>.onStart() }
    // 保存自身的引用，供带接收者的回调中使用
    val self: GameQianYouActivity = this
    /**
     * Empty until initView runs; every request and every extra passed on later uses this value.
     */
    var gid: String = ""
    var enabled: Boolean = true
    /**
     * Reads a string entry from the application's manifest meta-data; the catch handles only
     * NameNotFoundException, and that is the only case that returns "".
     */
    private fun getApplicationMetaValue(name: String): String {
        return try {
            val ai: ApplicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            ai.metaData.getString(name)!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Must run after setContentView, because the synthetic view properties used here resolve
     * against that layout.
     */
    private fun initView() {
        // getStringExtra returns null when the extra is absent, and calling toString() on that
        // null gives the text "null", so gid is never null.
        gid = intent.getStringExtra("gid").toString()
        DanmakuSettings.saveGid(gid)
        gamePingrl.setOnClickListener {
            startActivity<AppraiseQianYouActivity>("gid" to gid)
        }
        val umengCode=getApplicationMetaValue("UMENG_CHANNEL").toString()
        // When the switch reports closed, the button opens contact service; otherwise it opens
        // feedback, which checkLogin gates.
        GameApi.checkUmengSwitch(umengCode) { isClosed ->
            if (isClosed) {
                lxkfll.text = "联系客服"
                kefu.setOnClickListener {
                    startActivity<ContactServiceActivity>()
                }
            } else {
                lxkfll.text = "意见反馈"
                kefu.setOnClickListener {
                    if (checkLogin(this)) {
                        startActivity<H5FeedBackActivity>()
                    }
                }
            }
        }
        // Everything below depends on the fetched game, so the views stay unfilled until this
        // callback arrives.
        GameApi.fetchGameQianYou(gid) {
            gamename.text = name.formatName()
            adminname.text = client
            gametype.text = types
            biaoqiantxt.text = biaoqian
            gameserver.text = server
            liucheng.text =
                "1、点击免费领号；\n2、成功后，你将直接获得拥有该商品信息的账号密码，账号为无绑定资料的新注册账号，可自行绑定信息；\n3、可在个人中心查看账号信息；\n4、领号后24小时内未进行游戏登录，账号将进行回收，提供给其他用户；\n5、根据国家相关法律规定，未成年人不能参与虚拟物品交易；"
            gameName.text = name.formatName()
            gameType.text = types
            gameBiaoQian.text = biaoqian
            // The player gets the proxy's URL for video.video instead of the raw address, so the
            // stream goes through the application's proxy.
            val proxyUrl = MyApplication.getProxy(self)!!
                .getProxyUrl(video.video)
            jzvideo.setUp(proxyUrl, "", 0)
            Glide.with(self).asBitmap().load(video.image).into(jzvideo.posterImageView)
            Glide.with(self).asBitmap().load(icon).into(gameIcon)
            // Simulates a tap on the start button so playback begins as soon as the data loads.
            jzvideo.startButton.performClick()
            // Only horizontal scrolling is allowed, so vertical swipes on the banner pass to the
            // page.
            val bannerLayoutManager = object : LinearLayoutManager(self, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            myrecycler.layoutManager = bannerLayoutManager
            // dataList is built from imgs in the same order the adapter shows them, so positions
            // match; tapping the third banner (position 2) previews imgs[2].imageurl.
            val dataList = ArrayList<String>()
            val mAdapter = GameDetailBannerAdapter(R.layout.game_detail_banner_item, imgs)
            myrecycler.adapter = mAdapter
            for(item in imgs){
                dataList.add(item.imageurl)
            }
            mAdapter.setOnItemClickListener { adapter, view, position ->
                previewImages(this@GameQianYouActivity, dataList, position)
            }

            copyurl.setOnClickListener {
                copyText(aurl)
                showToast("已复制")
            }
            // Opens the special-benefits dialog with fuli_info; the completion callback does
            // nothing.
            lingqu.setOnClickListener {
                self.showTeSeFuLi(fuli_info) {

                }
            }

            // A logged-in user's request goes through fetchCodesNotice: code 2 opens identity
            // verification, code 3 shows the under-18 warning, and any other code opens the gift
            // screen.
            gameGift.setOnClickListener {
                if (!isLogin()) {
                    startActivity<LoginActivity>()
                } else {
                    GameApi.fetchCodesNotice {
                        if (code == 2) {
                            val intent = Intent(self, VerifiedActivity::class.java)
                            self.startActivity(intent)
                        } else if (code == 3) {
                            // 弹出提示
                            Toast.makeText(
                                self, "您已通过实名认证，未满18岁禁止买卖账号", Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // Labelled receivers are needed here because the inner callback's own
                            // receiver supplies code.
                            startActivity<GiftQianYouActivity>(
                                "gid" to this@fetchGameQianYou.id,
                                "aurl" to this@fetchGameQianYou.aurl
                            )
                        }
                    }
                }
            }
            // A result of "0" shows the buy layout and "1" shows the tabbed download layout; any
            // other value changes nothing here.
            GameApi.fetchUmengContent(umengCode) {
                if (this.result.data == "0") {
                    gameFuli.visibility = View.VISIBLE
                    gamePingrl.visibility = View.VISIBLE
                    gameinfolo.visibility = View.VISIBLE
                    goumaill.visibility = View.VISIBLE
                    linghao.text = "立即购买"
                    linghao.setOnClickListener {
                        if (!isLogin()) {
                            startActivity<LoginActivity>()
                        } else {
                            // The account request decides the route: 1 opens the purchase screen
                            // with a fixed price of "30", 2 means the user is not verified, and
                            // any other code shows the server's message.
                            GameApi.fetchGameAccount(this@fetchGameQianYou.id) {
                                when (code) {
                                    1 -> {
                                        startActivity<BuyGameYiYuanActivity>(
                                            "titles" to this@fetchGameQianYou.biaoqian,
                                            "img" to this@fetchGameQianYou.video.image,
                                            "price" to "30",
                                            "gameId" to this@fetchGameQianYou.id
                                        )
                                    }
                                    2 -> {
                                        // 未实名认证状态
                                        startActivity<VerifiedActivity>()
                                    }
                                    else -> {
                                        // 其他错误情况
                                        showToast(message)
                                    }
                                }
                            }
                        }
                    }

                } else if (this.result.data == "1") {
                    kaivp.visibility = View.VISIBLE
                    // Fragments and titles are paired by index, so list[0] appears under "详情" and
                    // list[3] under "礼包"; both lists must keep the same order and length.
                    val list = arrayListOf<Fragment>(
                        GameDiscussFragment(),
                        StrategyFragment(),
                        ServerDetailFragment(),
                        GameGiftListFragment()
                    )
                    val titles = arrayListOf("详情", "活动", "开服", "礼包")
                    viewpagers.adapter = TabPagerAdapter(supportFragmentManager, list, titles)
                    // The safe call skips tab setup when the tabs view is absent from the layout.
                    tabs?.setupWithViewPager(viewpagers)
                    linghao.text = "下载"
                    linghao.setOnClickListener {
                        if (!isLogin()) {
                            startActivity<LoginActivity>()
                        } else {
                            // ACTION_VIEW hands aurl to whatever app handles that link, such as a
                            // browser.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(this@fetchGameQianYou.aurl)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_qianyou)
        initView()
    }

    /**
     * Binds each QianYouImg by loading its imageurl into the item's R.id.image view.
     */
    class GameDetailBannerAdapter(layoutResId: Int, data: ArrayList<QianYouImg>) :
        BaseQuickAdapter<QianYouImg, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: QianYouImg) {
            holder.getView<ImageView>(R.id.image).loadImageWithAppContext(item.imageurl)
        }
    }
    /**
     * Jzvd's calls and VIDEO_IMAGE_DISPLAY_TYPE are static, so this stops every player in the app
     * and sets the display type that later players will use.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
        Jzvd.goOnPlayOnPause()
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 1
    }

    override fun onRestart() {
        super.onRestart()
    }
}
