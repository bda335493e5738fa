/*
 * Shows the account and password login form, but by default forwards to phone login and closes
 * instead. initUI fills the fields and login-option visibility from DanmakuSettings and wires
 * every control. The login button checks its inputs and then calls requestLogin, which stores the
 * credentials and closes the screen on success. In the token path, tryOneClickAuth gets a token
 * from JVerificationInterface and hands it to loginByToken. loginByToken sends the token with a
 * timestamp and sign, then saves the token the server returns.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Toast
import androidx.core.content.ContextCompat
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.VerifyListener
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.atools.util.TimeUtils
import com.gushenge.atools.util.statusBarHeight
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.config.GlobalConsts
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.UserApi
import com.rxlife.coroutine.RxLifeScope
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.setVisible
import com.quamera.qianyou.utils.startActivity
import io.github.armcha.autolink.MODE_URL
import kotlinx.android.synthetic.main.activity_login.*
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // A missing goReg extra counts as true, so only an explicit false shows this form.
        if (intent.getBooleanExtra("goReg", true)) {
            startActivity<PhoneLoginActivity>()
            finish()
        } else {
            initUI()
        }
    }

    private fun initUI() {
        val danmakuSettings = DanmakuSettings

        // These values are read from DanmakuSettings, and requestLogin writes the account and
        // password there after a successful login.
        tvQQLogin.setVisible(danmakuSettings.qqLoginVisible())
        tvWxLogin.setVisible(danmakuSettings.wxLoginVisible())

        etAccount.setText(danmakuSettings.savedAccount())
        etPassword.setText(danmakuSettings.savedPassword())

        ScreenHelper.setMargins(ivLogo,
            0, statusBarHeight + dip(88), 0, 0)

        btLogin.setOnClickListener {
            val account = etAccount.text.toString().trim()
            val password = etPassword.text.toString().trim()
            // Consent is checked before emptiness, and trimming makes an input of only spaces
            // count as empty, so no request is sent.
            if (!ischeckbox.isChecked) {
                AppUtils.toast("请同意用户协议和隐私政策")
            }
            else if (account == "" || password == "") {
                AppUtils.toast("账号或密码为空")
            }
            else {
                requestLogin(account, password)
            }
        }

        tvPact.apply {
            addAutoLinkMode(MODE_URL)
            addUrlTransformations(
                "https://m.site.example/sk_jyh_agreement" to "《注册协议》",
                "https://m.site.example/sk_jyh_privacy" to "《隐私政策》"
            )

            val globalConsts = GlobalConsts
            // These map the configured addresses, which are the ones setText inserts, to the same
            // two labels.
            addUrlTransformations(
                globalConsts.agreementUrl() to "《注册协议》",
                globalConsts.privacyUrl() to "《隐私政策》"
            )
            setUrlModeColor(ContextCompat.getColor(this@LoginActivity, R.color.blue))
            setText("登录即同意 ${globalConsts.agreementUrl()} 和 ${globalConsts.privacyUrl()}")
            // Links are matched by label only: the agreement label opens the fixed agreement page,
            // and any other link opens the privacy page.
            onAutoLinkClick {
                if ("《注册协议》" == it.transformedText) {
                    startActivity<BrowserActivity>(
                        CoreConfig.titleKey() to "注册协议",
                        CoreConfig.urlKey() to "https://m.site.example/sk_jyh_agreement"
                    )
                } else {
                    startActivity<BrowserActivity>(
                        CoreConfig.titleKey() to "隐私政策",
                        CoreConfig.urlKey() to "https://m.site.example/sk_jyh_privacy"
                    )
                }
            }
        }

        // The current screen is finished after the other one starts, so going back does not return
        // here.
        tvRegister_new.setOnClickListener {
            startActivity<RegisterActivity>()
            finish()
        }

        tvPhoneLogin_new.setOnClickListener {
            startActivity<PhoneLoginActivity>()
            finish()
        }

        ivShowpass.setOnClickListener {
            togglePasswordVisibility()
        }

        // Only the fields are cleared; the credentials stored in DanmakuSettings stay as they are.
        ivDel.setOnClickListener {
            etAccount.setText("")
            etPassword.setText("")
        }
    }

    private fun tryOneClickAuth() {
        // Runs only when the setting allows it and the SDK reports that verification is possible;
        // the custom UI is set before loginAuth opens the auth page.
        if (DanmakuSettings.oneClickEnabled() && JVerificationInterface.checkVerifyEnable(this)) {
            val loginSettings = LoginSettings().apply {
                setAutoFinish(true)
                setTimeout(15000)
                setAuthPageEventListener(AuthPageEventHandler())
            }

          JVerificationInterface.setCustomUIWithConfig(AppUtils.customAuthUi(this))

            // Only result code 6000 passes the token on, and every other code is dropped without
            // feedback.
            JVerificationInterface.loginAuth(this, loginSettings, VerifyListener { code, token, _ ->
                if (code == 6000) loginByToken(token)
            })
        }
    }

    private fun loginByToken(token: String) {
        val tt = TimeUtils.now()
        // The sign covers the token, the timestamp and a fixed suffix joined in that order, and
        // the same timestamp is sent as t.
        val s = AppUtils.sign("$token${tt}SIGN_SALT_PLACEHOLDER")

        RxLifeScope().launch {
            val result = RxHttp.get(GlobalConsts.baseUrl())
                .add("token", token)
                .add("t", tt)
                .add("sign", s)
                .toParser(CodeResponseParser())


            val resData = result.await()
            // Code 1 stores the returned data, or an empty string when it is null, and then closes
            // the screen; every other code only shows a toast.
            if (resData.code == 1) {
                DanmakuSettings.saveToken(resData.data ?: "")
                this@LoginActivity.finish()
            } else {
                Toast.makeText(this@LoginActivity, "一键登录失败,请使用其他方式登录", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun requestLogin(account: String, password: String) {
        UserApi.login(account, password, object : DealCallback {
            override fun onSuccess() {
                DanmakuSettings.run {
                    saveAccount(account)
                    savePassword(password)
                }
                finish()
            }

            override fun onError(error: String) {
                AppUtils.toast(error)
            }
        })
    }

   private fun togglePasswordVisibility(){
        // The field is compared with the shared HideReturns instance, so any other method falls to
        // the else branch and reveals the text.
        if (etPassword.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_login_hidepassword)
            )
        } else {
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_login_showpassword)
            )
        }
    }

}
