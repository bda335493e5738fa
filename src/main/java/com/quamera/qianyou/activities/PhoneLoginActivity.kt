/*
 * Wires the phone login screen. Tapping the code text sends an SMS, keeps the session id the
 * server returns and starts a 60-second countdown. The login button checks agreement, phone
 * format, code and session, then calls GameApi.registerAccount and closes on its answer. sessionId
 * is shared by sendCode and login, so login refuses until a code answer has arrived.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.config.GlobalConsts
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.binding.ActivityPhoneloginBinding
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.setVisible
import com.quamera.qianyou.utils.startActivity
import io.github.armcha.autolink.MODE_URL

/**
 * Logs in with a phone number and the code sent to it by SMS (GameApi.sendVerifySms); a number
 * without an account gets one, with the password and invitation code given (GameApi.registerAccount).
 */
class PhoneLoginActivity : BaseActivity() {
    private lateinit var binding: ActivityPhoneloginBinding
    /**
     * Empty until sendVerifySms answers.
     */
    private var sessionId = ""
    /**
     * The running countdown, or null before the first send. It is cancelled on a resend and in
     * onDestroy, so no tick writes to a dead screen.
     */
    private var countdown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneloginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.qqLoginText.setVisible(DanmakuSettings.qqLoginVisible())
        binding.wxLoginText.setVisible(DanmakuSettings.wxLoginVisible())
        binding.backImg.setOnClickListener { finish() }
        binding.deleteIcon.setOnClickListener { binding.etPhone.setText("") }
        binding.showPasswordIcon.setOnClickListener { togglePasswordVisibility() }
        binding.getCodeText.setOnClickListener { sendCode() }
        binding.btLogin.setOnClickListener { login() }
        // Both account-login links open LoginActivity with goReg false and finish this screen, so
        // going back skips it.
        for (link in listOf(binding.accountLoginText, binding.accountLoginMText)) link.setOnClickListener {
            startActivity<LoginActivity>("goReg" to false)
            finish()
        }
        for (link in listOf(binding.registerText, binding.registerMText)) link.setOnClickListener {
            startActivity<RegisterActivity>()
            finish()
        }
        // Shows both agreement URLs as their bracketed titles. A tap opens BrowserActivity with
        // the title stripped of its brackets, "《注册协议》" becoming "注册协议", and the original URL.
        binding.pactText.apply {
            addAutoLinkMode(MODE_URL)
            addUrlTransformations(GlobalConsts.agreementUrl() to "《注册协议》", GlobalConsts.privacyUrl() to "《隐私政策》")
            urlModeColor = ContextCompat.getColor(this@PhoneLoginActivity, R.color.blue)
            text = "登录即同意 ${GlobalConsts.agreementUrl()} 和 ${GlobalConsts.privacyUrl()}"
            onAutoLinkClick {
                startActivity<BrowserActivity>(CoreConfig.titleKey() to it.transformedText.trim('《', '》'),
                    CoreConfig.urlKey() to it.originalText)
            }
        }
    }

    private fun sendCode() {
        val phone = binding.etPhone.text.toString().trim()
        // An invalid number stops here, so no SMS is requested.
        if (!AppUtils.isPhoneNumber(phone)) {
            AppUtils.toast("错误的手机格式")
            return
        }
        GameApi.sendVerifySms(phone, packageName) {
            sessionId = it.session_id
            // The answer can arrive after the screen closed. The views are then left alone.
            if (isDestroyed) return@sendVerifySms
            // Clicks stay off until onFinish, so a second code can't be requested mid-countdown.
            binding.getCodeText.isClickable = false
            // Cancels an older timer so that two timers never write the same text.
            countdown?.cancel()
            // Runs for 60 s in 1 s steps. Integer division drops the remainder, so left = 59_400
            // shows 59.
            countdown = object : CountDownTimer(60_000, 1_000) {
                override fun onTick(left: Long) {
                    binding.getCodeText.text = "${left / 1000}秒后可重新获取"
                }

                override fun onFinish() {
                    binding.getCodeText.text = "获取验证码"
                    binding.getCodeText.isClickable = true
                }
            }.start()
        }
    }

    private fun login() {
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        when {
            // Checks run in this order and only the first failing one is toasted. The agreement
            // box comes first.
            !binding.checkPhone.isChecked -> AppUtils.toast("请同意用户协议和隐私政策")
            !AppUtils.isPhoneNumber(phone) -> AppUtils.toast("错误的手机格式")
            code.isEmpty() -> AppUtils.toast("验证码不能为空")
            // An empty session means no code answer has arrived on this screen.
            sessionId.isEmpty() -> AppUtils.toast("请重新获取验证码")
            else -> GameApi.registerAccount(phone, binding.etPassword.text.toString().trim(), sessionId, code,
                binding.etShare.text.toString().trim(), packageName) { finish() }
        }
    }

    private fun togglePasswordVisibility() {
        // The current mode is read from the field itself. HideReturns means the password is shown,
        // so a tap hides it and sets the hide icon.
        val shown = binding.etPassword.transformationMethod == HideReturnsTransformationMethod.getInstance()
        binding.etPassword.transformationMethod =
            if (shown) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        binding.showPasswordIcon.setImageDrawable(ContextCompat.getDrawable(this,
            if (shown) R.drawable.ic_login_hidepassword else R.drawable.ic_login_showpassword))
    }

    override fun onDestroy() {
        super.onDestroy()
        countdown?.cancel()
    }
}
