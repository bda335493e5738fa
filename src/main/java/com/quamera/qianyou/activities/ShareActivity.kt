/*
 * Shows the user's invite screen: the invite code as a row of one-character cells, a copy button,
 * a share board for the invite link, long-press saving of the QR code image and an activity-rules
 * dialog. If the launching intent carries a packageName extra, onCreate first adds a floating view
 * that opens that package when tapped. It then makes sure the account from the intent extras is
 * logged in before initData runs. Without that extra, initData runs at once. initData fills the
 * binding from CouponRepository.loadShare and stores the rules text from GameApi.fetchShare in
 * rules. onDestroy removes the floating view that onCreate added.
 */
package com.quamera.qianyou.activities

import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.atools.util.TimeUtils
import com.gushenge.core.beans.Share
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.CouponRepository
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.ActivityShareBindingBase
import com.quamera.qianyou.binding.ItemShareCodeBinding2
import com.quamera.qianyou.helpers.AccountApi
import com.quamera.qianyou.helpers.AccountApi as UserApi
import com.quamera.qianyou.helpers.showDialog
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.isLogin
import com.quamera.qianyou.utils.saveImage
import com.quamera.qianyou.utils.showToast

class ShareActivity : BaseActivity() {

    private lateinit var binding: ActivityShareBindingBase
    /**
     * Null until the fetchShare callback in initData fills it; until then the rules button does
     * nothing.
     */
    var rules: String? = null
    /**
     * Set only when a packageName extra is present, so that onDestroy can remove the overlay
     * again.
     */
    private var floatView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share)
        ScreenHelper.WindowStyler.setLightStatusBar(this, false)
        // Gives the layout an empty Share until the loadShare callback in initData assigns the
        // loaded one.
        binding.share = Share()

        intent.getStringExtra("packageName") + "--------"
        intent.getStringExtra("userName") + "--------"
        intent.getStringExtra("userPwd") + "--------"
        intent.getStringExtra("userIcon") + "--------"
        intent.getStringExtra("userNickName") + "--------"

        val packageName = intent.getStringExtra("packageName")
        val userName = intent.getStringExtra("userName")
        val userPwd = intent.getStringExtra("userPwd")
        val userIcon = intent.getStringExtra("userIcon")
        val userNickName = intent.getStringExtra("userNickName")

        // The packageName extra selects the flow: overlay plus account check, or straight to
        // initData.
        if (packageName != null) {
            val mLayoutParams = WindowManager.LayoutParams()
            //设置大小
            mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            // Not focusable keeps key input with the app, and not touch modal lets touches outside
            // the small view reach the windows behind it.
            mLayoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

            mLayoutParams.format = PixelFormat.RGBA_8888
            mLayoutParams.gravity = Gravity.LEFT

            val menuView: View = LayoutInflater.from(this).inflate(R.layout.float_view, null)
            // The tap looks up the launcher intent of the package named in the extra and starts
            // it.
            menuView.setOnClickListener {
                //点击之后跳转到目标应用
                val launchIntent = packageManager.getLaunchIntentForPackage("${intent.getStringExtra("packageName")}")
                startActivity(launchIntent)
            }
            // The view sits in the window manager outside the activity's layout, so the reference
            // is kept for explicit removal in onDestroy.
            windowManager.addView(menuView, mLayoutParams)
            floatView = menuView

            // There are three paths: log in with the extras, continue as the same user, or switch
            // accounts. After login or switch, initData runs only in the callback, so share data
            // loads for the intended account. String templates turn a null extra into the text
            // null.
            if (!isLogin()) {
                AccountApi.login(
                    this,
                    this@ShareActivity,
                    "${userName}",
                    "${userNickName}",
                    "${userIcon}",
                    "${userPwd}"
                ) {
                    initData()
                }
            } else {
                if (DanmakuSettings.getUserName() == userName) {
                    "一致${DanmakuSettings.getUserName()}${CoreConfig.getUid()}"
                    initData()
                } else {
                    UserApi.switchAccount(
                        this,
                        this,
                        "${userName}",
                        "${userNickName}",
                        "${userIcon}",
                        "${userPwd}"
                    ) {
                        initData()
                    }

                }
            }
        } else {
            initData()
        }
    }


    /**
     * Starts two independent requests. The copy, share and QR listeners are attached only inside
     * the loadShare callback, so those controls do nothing before the share arrives. The rules
     * button listener is attached immediately.
     */
    private fun initData() {

        // Inside this lambda, this is the loaded Share, so invite_code and link below come from
        // it.
        CouponRepository.loadShare {
            binding.share = this
            val code: ArrayList<String> = ArrayList()
            // Splits the code into single characters, one list item each; for example, "AB12"
            // becomes A, B, 1, 2, and an empty code gives an empty row.
            for (i in 0 until invite_code.length) {
                code.add(invite_code.substring(i, i + 1))
            }
            //绑定Code
            findViewById<RecyclerView>(R.id.rvCode).apply {
                // Both scroll checks return false, so the horizontal row of code cells stays fixed
                // instead of scrolling.
                layoutManager = object : LinearLayoutManager(this@ShareActivity, LinearLayoutManager.HORIZONTAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                adapter = ShareCodeAdapter(R.layout.item_share_code, code)
            }

            // Passes the loaded Share, so the copied text matches the code shown in the cells.
            findViewById<TextView>(R.id.tvCopy).setOnClickListener(CopyInviteClickListener(this))
            //绑定分享事件
            findViewById<TextView>(R.id.btShare).setOnClickListener {
                val config = ShareBoardConfig()
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
                config.setCancelButtonBackground(Color.rgb(240, 244, 246))
                config.setShareboardBackgroundColor(Color.rgb(240, 244, 246))
                config.setIndicatorVisibility(false)
                config.setTitleText("分享游戏")


                val image = UMImage(this@ShareActivity, R.drawable.xbtx)

                // Shares the loaded link as a web card with the app name as title. The board is
                // limited to WeChat, WeChat Moments, QQ and Qzone, and outcomes go to
                // shareListener.
                val umWeb = UMWeb(link)
                umWeb.setTitle(getString(R.string.app_name))
                umWeb.setThumb(image)
                umWeb.setDescription("发现游戏的乐趣")
                ShareAction(this@ShareActivity).withMedia(umWeb)
                    .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE
                    )
                    .setCallback(shareListener).open(config)
            }

            //长按保存二维码
            findViewById<ImageView>(R.id.ivQrcode).setOnLongClickListener {
                findViewById<ImageView>(R.id.ivQrcode).apply {
                    // Snapshots the ImageView as it is drawn and saves it under the current
                    // timestamp as its name.
                    buildDrawingCache(true)
                    val bitmap = getDrawingCache(true)
                    saveImage(
                        this@ShareActivity,
                        bitmap,
                        "${TimeUtils.getTimestamp()}"
                    ) {
                        "保存成功".showToast()
                    }
                }
                // Returning true consumes the long press, so no click is delivered after it.
                true
            }
        }

        //获取规则
        GameApi.fetchShare(DanmakuSettings.getUserId()) {
            showDialog(this@ShareActivity, "活动规则", content1) {
                //这是显示规则的响应事件
            }
            rules = content1
        }
        findViewById<TextView>(R.id.tvShareRules).setOnClickListener {
            rules?.let { content ->
                showDialog(this, "活动规则", content) {
                }
            }
        }
    }


    override fun onDestroy() {
        // Removes the overlay before the activity is destroyed; otherwise it would stay attached
        // to the window manager.
        floatView?.let { windowManager.removeView(it) }
        floatView = null
        super.onDestroy()
    }

    /**
     * Reports each share outcome with a toast; the start event is ignored.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {

        }

        override fun onResult(platform: SHARE_MEDIA) {
            Toast.makeText(this@ShareActivity, "分享成功", Toast.LENGTH_SHORT).show()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            Toast.makeText(this@ShareActivity, "分享失败", Toast.LENGTH_SHORT).show()
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            Toast.makeText(this@ShareActivity, "分享取消", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Binds each one-character string to the item layout's code variable; a null dataBinding is
     * skipped by the safe call.
     */
    private inner class ShareCodeAdapter(layoutId: Int, beans: ArrayList<String>) :
        BaseQuickAdapter<String, BaseDataBindingHolder<ItemShareCodeBinding2>>(layoutId, beans) {
        override fun convert(
            holder: BaseDataBindingHolder<ItemShareCodeBinding2>,
            item: String
        ) {
            holder.dataBinding?.code = item
        }
    }
}
