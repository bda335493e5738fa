/*
 * Shows the signed-in user's game accounts next to a contact area that has a copy button and an
 * embedded web view. Each time the screen resumes, the login state decides whether a sign-in
 * prompt or the account list is shown. When the user is signed in, initData first asks the server
 * whether the buy section should be hidden and stores the answer in DeviceInfo, then fetches the
 * accounts and builds the list through initView. GameDetailSyAdapter reads the stored buy flag for
 * every row, so the flag has to be set before the adapter is created.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.api.local.prefs.settings.DeviceInfo
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.DataList
import com.quamera.qianyou.uis.DragView
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity

class AccountQianYouActivity : BaseActivity() {
    /**
     * Assigned only inside the account-list callback in initData, and initView runs only right
     * after that assignment, so it is never read before it is set.
     */
    lateinit var dataList: ArrayList<DataList>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_news_sy_activity1)

        findViewById<TextView>(R.id.loginBtn).setOnClickListener {
            startActivity<LoginActivity>()
        }
        findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.copykefu).setOnClickListener {
            AppUtils.copyToClipboard("123456789")
            AppUtils.showToast("复制成功")
        }
        val webSettings = findViewById<WebView>(R.id.go_qq_webview).getSettings()
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        // Caching is off, so every load fetches the page again from the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setDomStorageEnabled(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.setJavaScriptEnabled(true)
        // Pages the web view navigates to are handed to an external app
        findViewById<WebView>(R.id.go_qq_webview).setWebViewClient(object : WebViewClient() {
            // Always returns true, so the view never follows a link itself; if no installed app
            // handles ACTION_VIEW for the link, the exception is only logged and nothing opens.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }
        })
        findViewById<DragView>(R.id.qq_drag_view).setOnClickListener {
            // A direct loadUrl call does not go through shouldOverrideUrlLoading, so this page
            // shows inside the view, while any link followed from it leaves the app.
            findViewById<WebView>(R.id.go_qq_webview).loadUrl("https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true")
        }

    }

    /**
     * Reads a string from the application's manifest meta-data. A missing key gives the text
     * "null" through the string template, and an unknown package gives an empty string.
     */
    private fun getApplicationMetaValue(name: String): String {
        var value = ""
        try {
            val applicationInfo = packageManager.getApplicationInfo(this.packageName,
                    PackageManager.GET_META_DATA)
            value = "${applicationInfo.metaData.getString(name)}"
        } catch (ignored: PackageManager.NameNotFoundException) {
            ignored.printStackTrace()
        }
        return value
    }

    private fun initData() {
        var channel = getApplicationMetaValue("UMENG_CHANNEL")
        // The account fetch is nested inside this callback so that the buy flag is stored before
        // any row is bound.
        GameApi.fetchUmengContent(channel, consumer = {
            // "0" hides the buy section, "1" shows it
            if (result.data == "0") {
                // Any value other than "0" or "1" leaves the previously stored flag unchanged.
                DeviceInfo.setBuyHidden(true)

            } else if (result.data == "1") {
                DeviceInfo.setBuyHidden(false)
            }
            GameApi.fetchAccountList(consumer = {
                dataList = this.data
                if (dataList.size == 0) {
                    findViewById<TextView>(R.id.tipstwo).visibility = View.VISIBLE
                    initView()
                } else {
                    findViewById<TextView>(R.id.tipstwo).visibility = View.GONE
                    initView()
                }

            })
        })
    }

    private fun initView() {
        // A fresh layout manager and adapter are set on every call, so each resume rebuilds the
        // list from the latest fetch.
        findViewById<RecyclerView>(R.id.accountRv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.accountRv).adapter =
            GameDetailSyAdapter(R.layout.item_game_account_item, dataList)
    }

    /**
     * Binds one DataList per row: it fills in the text fields, loads the icon with Glide, and
     * wires the open and copy buttons.
     */
    class GameDetailSyAdapter(layoutResId: Int, beans: ArrayList<DataList>) :
        BaseQuickAdapter<DataList, BaseViewHolder>(layoutResId, beans) {

        override fun convert(holder: BaseViewHolder, item: DataList) {
            // A value of "1" hides the copyurl row; any other value shows it.
            if (item.show_download == "1") {
                holder.getView<LinearLayout>(R.id.copyurl).visibility = View.GONE
            } else {
                holder.getView<LinearLayout>(R.id.copyurl).visibility = View.VISIBLE
            }

            holder.setText(R.id.accTime, "时间：" + item.time)
                .setText(R.id.gamename, item.uname)
                .setText(R.id.adminname, item.pwd)
            holder.getView<LinearLayout>(R.id.copyurl).setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.aurl))
                context.startActivity(intent)
            }
            holder.getView<TextView>(R.id.fuzhi1).setOnClickListener {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Each copy button puts a single field, uname here and pwd below, on the clipboard
                // under the label "data".
                val clipData = ClipData.newPlainText("data", item.uname)
                clipboard.setPrimaryClip(clipData)
                AppUtils.showToast("已复制到粘贴板")
            }
            holder.getView<TextView>(R.id.fuzhi2).setOnClickListener {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("data", item.pwd)
                clipboard.setPrimaryClip(clipData)
                AppUtils.showToast("已复制到粘贴板")
            }
            Glide.with(context).load(item.icon)
                .into(holder.getView<ImageView>(R.id.gameIcon))
            holder.setText(R.id.gameBq, item.biaoqian.toString())
            // Hides buyll when the flag stored by initData is true.
            holder.setGone(R.id.buyll, DeviceInfo.isBuyHidden())
            // Show the game name without a trailing "（...)" or "-..." suffix
            if (item.game.indexOf("（") == -1 && item.game.indexOf("-") == -1) {
                holder.setText(R.id.gameName, item.game)
            } else if (item.game.indexOf("（") != -1) {
                holder.setText(R.id.gameName, item.game.substring(0, item.game.indexOf("（")))
            } else if (item.game.indexOf("-") != -1) {
                holder.setText(R.id.gameName, item.game.substring(0, item.game.indexOf("-")))
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, for example after LoginActivity closes, so a
        // user who has just signed in gets the list loaded without reopening the screen.
        if (!AppUtils.isLogin()) {
            findViewById<RecyclerView>(R.id.accountRv).visibility = View.GONE
            findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.loginBtn).visibility = View.VISIBLE


        } else {
            initData()
            findViewById<RecyclerView>(R.id.accountRv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tips).visibility = View.GONE
            findViewById<TextView>(R.id.loginBtn).visibility = View.GONE
        }
    }
}
