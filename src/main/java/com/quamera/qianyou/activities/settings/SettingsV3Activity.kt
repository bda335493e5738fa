/*
 * The screen is built in code. After the bound layout is set, a TitleView, a password-login Switch
 * and three tappable rows are added to its root in that order, which is the order they appear in.
 * Each row comes from item, and a tap runs its block. Account cancellation passes through two
 * confirm dialogs, each opened only from the previous one's positive button, before cancelAccount
 * runs.
 */
package com.quamera.qianyou.activities.settings

import android.app.AlertDialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.config.GlobalConsts
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.SwitchCheckListener
import com.quamera.qianyou.api.local.prefs.settings.DeviceInfo
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.binding.ActivitySettingsv3Binding
import com.quamera.qianyou.binding.AssetItemBinding
import com.quamera.qianyou.uis.TitleView
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity

/**
 * The main shell's settings (MeNewFragment's ivSettings): the items MoresActivity offers the second
 * shell — the password-login switch, the privacy policy and the user agreement, and cancelling the
 * account (confirmed twice) — as item_settings_v3 rows.
 */
class SettingsV3Activity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivitySettingsv3Binding = DataBindingUtil.setContentView(this, R.layout.activity_settingsv3)
        // The cast needs activity_settingsv3's root to be a LinearLayout, since every row is
        // stacked by adding to it.
        val root = binding.root as LinearLayout
        root.addView(TitleView(this).apply { setText("设置") })
        root.addView(Switch(this).apply {
            id = R.id.id_activity_login_model_password
            text = "密码登录"
            // The switch starts from the stored DeviceInfo value, and its changes go to the shared
            // SwitchCheckListener.
            isChecked = DeviceInfo.isPasswordLogin()
            setOnCheckedChangeListener(SwitchCheckListener)
        })
        item(root, "隐私政策") { startActivity<BrowserActivity>(CoreConfig.titleKey() to "隐私政策", CoreConfig.urlKey() to GlobalConsts.privacyUrl()) }
        item(root, "用户协议") { startActivity<BrowserActivity>(CoreConfig.titleKey() to "用户协议", CoreConfig.urlKey() to GlobalConsts.agreementUrl()) }
        // When the user is logged out, the tap does nothing and no dialog is shown.
        item(root, "账号注销") { if (AppUtils.isLogin(this)) confirm("账号注销操作是不可恢复的操作，请您谨慎进行账号注销操作。") { confirm("请再次确认是否注销账号") { cancelAccount() } } }
    }

    private fun item(root: LinearLayout, title: String, click: () -> Unit) {
        // Inflating against root with attachToRoot false gives the row LinearLayout params;
        // addView below attaches it.
        val item = AssetItemBinding.inflate(layoutInflater, root, false)
        item.setTitle(title)
        item.executePendingBindings()
        item.root.setOnClickListener { click() }
        root.addView(item.root)
    }

    private fun confirm(message: String, yes: () -> Unit) {
        // Both buttons dismiss the dialog, but only the positive one then runs yes, so declining
        // either dialog ends the chain.
        AlertDialog.Builder(this).setTitle("账号注销").setMessage(message)
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("确定") { dialog, _ -> dialog.dismiss(); yes() }
            .show()
    }

    /**
     * When fetchCodes3 calls back, the stored token is overwritten with an empty string, this
     * screen closes and the login screen opens.
     */
    private fun cancelAccount() = GameApi.fetchCodes3 {
        AppUtils.toast("注销成功")
        DanmakuSettings.saveToken("")
        finish()
        startActivity<LoginActivity>()
    }
}
