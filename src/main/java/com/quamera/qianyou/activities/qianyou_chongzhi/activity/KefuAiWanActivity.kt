/*
 * Contact screen with shortcuts for reaching support. Its buttons copy the phone text, the QQ text
 * or a fixed account name to the clipboard, and some follow up with a dialog that can launch
 * WeChat. Tapping the ivWx image saves it to the photo gallery. onCreate sets the layout before
 * initUI attaches every listener, and each WeChat launch goes through openWeChat.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.utils.showToast

class KefuAiWanActivity : BaseActivity() {
    private var phoneText = ""
    private var wechatText: String? = null
    private var qqText = ""
    private var hintText = ""
    private var secondaryText = ""

    /**
     * Starts WeChat's launcher activity by explicit component with NEW_TASK set. If no such
     * activity exists, the ActivityNotFoundException is caught and a toast asks the user to
     * install WeChat.
     */
    private fun openWeChat() {

        try {

            val intent = Intent(Intent.ACTION_MAIN)

            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")

            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            intent.component = cmp

            startActivity(intent)

        } catch (el: ActivityNotFoundException) {

            Toast.makeText(
                this,
                "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT
            ).show()

        }

    }

    fun initUI() {
        findViewById<TextView>(R.id.copy_v).setOnClickListener {
            val c = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever text tvPhone currently displays. It then offers a dialog whose
            // positive button replaces that clip with a fixed account name before opening WeChat.
            c.setPrimaryClip(ClipData.newPlainText("data", findViewById<TextView>(R.id.tvPhone).text))  //复制到剪切板

            showToast("复制成功!")
            val eBuilder = AlertDialog.Builder(this)
                .setMessage("客服微信已复制，请前往微信添加朋友。资讯更多福利问题。")
                .setNegativeButton("稍后再去") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("去关注") { dialog, _ ->
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setText("sample_support")
                    openWeChat()
                    dialog.dismiss()

                }
            val eDialog: AlertDialog = eBuilder.create()
            eDialog.show()
        }
        findViewById<TextView>(R.id.copy_q).setOnClickListener {
            val c = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the QQ text as displayed, with no follow-up dialog.
            c.setPrimaryClip(ClipData.newPlainText("data", findViewById<TextView>(R.id.tvQQ).text))  //复制到剪切板

            showToast("复制成功!")
        }
        findViewById<Button>(R.id.goWx).setOnClickListener {
            openWeChat()
        }
        // The official account is copied as soon as the control is tapped, whichever button is chosen.
        findViewById<TextView>(R.id.copy_g).setOnClickListener {
            val c = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            c.setPrimaryClip(ClipData.newPlainText("data", "sample_official"))  //复制到剪切板
            val eBuilder = AlertDialog.Builder(this)
                .setMessage("微信公众号已复制，请前往微信搜索公众号并关注。领取更多礼包福利。")
                .setNegativeButton("稍后再去") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("去关注") { dialog, _ ->
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the same name again, so the clipboard still holds it even if
                    // something else was copied while the dialog was open.
                    clipboard.setText("sample_official")
                    openWeChat()
                    dialog.dismiss()

                }
            val eDialog: AlertDialog = eBuilder.create()
            eDialog.show()

        }
        findViewById<ImageView>(R.id.ivWx).setOnClickListener {
            val ivWx = findViewById<ImageView>(R.id.ivWx)
            // The bitmap is rendered from whatever drawable the image view holds at tap time.
            val drawable = ivWx.drawable
            val bitmap = drawable.toBitmap()
            // bitmap存到系统相册
            val insert: Uri? = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues())
            // The insert above creates a gallery row with no preset values. When it yields a null
            // Uri, this block is skipped and the failure toast below runs.
            insert?.apply {
                // use closes the output stream after writing. compress writes a JPEG at quality
                // 90, and its boolean result picks the toast.
                contentResolver.openOutputStream(this).use {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)) {
                        showToast("保存成功！")
                    } else {
                        showToast("保存失败！")
                    }
                }
                // Returning here keeps the failure toast below from following a save attempt that
                // has already reported its result.
                return@setOnClickListener
            }
            showToast("保存失败！")

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before initUI, since each listener is attached through
        // findViewById.
        setContentView(R.layout.activity_about_aiwan)
        initUI()

    }
}
