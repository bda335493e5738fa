/*
 * Runs the registration screen: onCreate sets the layout and then initUI looks up views and wires
 * every listener. The register button reads four trimmed fields, stops unless the agreement box is
 * checked, and hands the values to AssetsService.register. Its callback reports the registration
 * with the manifest channel and the device id, then closes the screen. The agreement text turns
 * its URLs into clickable titles that open BrowserActivity, and two icons switch password masking
 * on the two password fields.
 */
package com.quamera.qianyou.activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.gushenge.core.config.GlobalConsts as UrlConfig
import com.gushenge.core.requests.AssetsService
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.isNotLongScreenDevice
import com.quamera.qianyou.utils.setVisible
import com.quamera.qianyou.utils.startActivity
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_URL

/**
 * 注册页面
 */
class RegisterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before initUI, because initUI finds all its views by id.
        setContentView(R.layout.activity_register)
        initUI()
    }

    private fun initUI() {
        val isLongScreen = isNotLongScreenDevice()
        // When isNotLongScreenDevice() is true the logo offset is a flat 58 dp. Otherwise it is 88
        // dp plus the status bar height from RecyclerViewHelper, so the logo also clears the
        // status bar.
        var maintitleBgHeight = if (isLongScreen) dip(58) else dip(88) + RecyclerViewHelper.getStatusBarHeight(this)
        // The QQ and WeChat login entries are shown or hidden by the two DanmakuSettings flags.
        findViewById<TextView>(R.id.tvQQLogin).setVisible(DanmakuSettings.isQqLoginEnabled())
        findViewById<TextView>(R.id.tvWxLogin).setVisible(DanmakuSettings.isWxLoginEnabled())

        // Applies the computed height as the logo's top margin only.
        RecyclerViewHelper.setMargins(findViewById<TextView>(R.id.ivLogo), 0, maintitleBgHeight, 0, 0)

        findViewById<TextView>(R.id.btRegister).setOnClickListener {
            // The fields are read when the button is clicked, not when the screen is built. Apart
            // from trimming, no local check is made on them here.
            val account = findViewById<EditText>(R.id.etAccount).text.toString().trim()
            val password = findViewById<EditText>(R.id.etPassword).text.toString().trim()
            val password2 = findViewById<EditText>(R.id.etPassword2).text.toString().trim()
            val code = findViewById<EditText>(R.id.etCode).text.toString().trim()
            val ischeckres = findViewById<CheckBox>(R.id.ischeckres)

            // Unless the box is checked, the user only sees a toast and no request is sent.
            if (!ischeckres.isChecked) {
                AppUtils.showToast("请同意用户协议和隐私政策")
                return@setOnClickListener
            }
            // The trailing lambda holds the report and finish() steps. When it runs is decided
            // inside AssetsService.register.
            AssetsService.register(account, password,password2,code){

                // The "android_id" value (kept in Settings.Secure) is passed to the register report as
                // the device identifier.
                val androidId = Settings.Secure.getString(contentResolver, "android_id") ?: ""
                // The channel comes from the manifest meta-data key UMENG_CHANNEL through
                // getApplicationMetaValue. It is an empty string if the package lookup fails.
                val channel = getApplicationMetaValue("UMENG_CHANNEL")
                // The report's callback is empty, and finish() follows at once without waiting for
                // the report.
                GameApi.reportRegister(channel,packageName,DanmakuSettings.getUid(),androidId) {}

                finish()
            }

        }

        with(findViewById<AutoLinkTextView>(R.id.tvPact)) {
            addAutoLinkMode(MODE_URL)
            // Maps each URL to a bracketed title, so the view shows the title in place of the raw
            // link.
            addUrlTransformations(
                "https://m.portal.example/sk_jyh_agreement" to "《注册协议》",
                "https://m.portal.example/sk_jyh_privacy" to "《隐私政策》"
            )
            addUrlTransformations(
                UrlConfig.getRegisterAgreementUrl() to "《注册协议》",
                UrlConfig.getPrivacyPolicyUrl() to "《隐私政策》"
            )
            urlModeColor = ContextCompat.getColor(this@RegisterActivity, R.color.blue)
            // The displayed text embeds the UrlConfig URLs, which the second set of
            // transformations turns into the two titles.
            text = "登录即同意 ${UrlConfig.getRegisterAgreementUrl()} 和 ${UrlConfig.getPrivacyPolicyUrl()}"
            onAutoLinkClick {
                // The choice is made by the shown title. 《注册协议》 opens the agreement page, and any
                // other link falls to the privacy page.
                when (it.transformedText) {
                    "《注册协议》" -> {
                        startActivity(
                            BrowserActivity::class.java,
                            IntentKeys.getTitleKey() to "注册协议",
                            IntentKeys.getUrlKey() to "https://m.portal.example/sk_jyh_agreement"
                        )
                    }

                    else -> {
                        startActivity(
                            BrowserActivity::class.java,
                            IntentKeys.getTitleKey() to "隐私政策",
                            IntentKeys.getUrlKey() to "https://m.portal.example/sk_jyh_privacy"
                        )
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tvLogin_m).setOnClickListener{
            // Finishing after starting the login screen keeps this screen out of the back stack.
            startActivity(LoginActivity::class.java)
            finish()
        }
        findViewById<TextView>(R.id.tvPhoneLogin_m).setOnClickListener{
            // Same pattern as above, for phone login.
            startActivity(PhoneLoginActivity::class.java)
            finish()
        }

        findViewById<ImageView>(R.id.ivShowpass).setOnClickListener {
            togglePasswordVisibility()
        }
        findViewById<ImageView>(R.id.ivShowpass2).setOnClickListener {
            toggleConfirmPasswordVisibility()
        }
        findViewById<ImageView>(R.id.ivDel).setOnClickListener {
            // Clears only the account field and leaves the passwords as they are.
            findViewById<EditText>(R.id.etAccount).setText("")
        }

    }
    /**
     * Reads a string from the application's manifest meta-data. It returns "" only when the
     * package lookup throws NameNotFoundException.
     */
    private fun getApplicationMetaValue(key: String): String {
        try {
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val metaData: Bundle = appInfo.metaData
            return metaData.getString(key)!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }
    /**
     * 显示/隐藏注册密码
     */
    private fun togglePasswordVisibility() {
        val passwordEditText = findViewById<EditText>(R.id.etPassword)
        val showPasswordImageView = findViewById<ImageView>(R.id.ivShowpass)

        // The check compares against the shared singleton. Any other transformation, such as the
        // default password masking, counts as hidden, so the first tap reveals the text.
        if (passwordEditText.transformationMethod != HideReturnsTransformationMethod.getInstance()) {
            // 当前是隐藏密码模式，切换为明文显示
            passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            showPasswordImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_showpassword)) // 更改图标
        } else {
            // 当前是明文显示模式，切换为隐藏密码
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            showPasswordImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_hidepassword)) // 更改图标
        }
    }

    /**
     * 显示/隐藏确认注册密码
     */
    private fun toggleConfirmPasswordVisibility() {
        // Works the same way as togglePasswordVisibility, but on the confirmation field and its
        // ivShowpass2 icon.
        val passwordEditText = findViewById<EditText>(R.id.etPassword2)
        val showPasswordImageView = findViewById<ImageView>(R.id.ivShowpass2)

        if (passwordEditText.transformationMethod != HideReturnsTransformationMethod.getInstance()) {
            // 当前是隐藏密码模式，切换为明文显示
            passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            showPasswordImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_showpassword)) // 更改图标
        } else {
            // 当前是明文显示模式，切换为隐藏密码
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            showPasswordImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_hidepassword)) // 更改图标
        }
    }
}
