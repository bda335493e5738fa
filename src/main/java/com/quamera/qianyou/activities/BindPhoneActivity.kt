/*
 * Links either a phone number or an email address to the account using a one-time code. onCreate
 * picks the mode from an intent extra, then initUI wires the get button to sendVerificationCode
 * and the commit button to bindAccount. A successful send stores the returned session id, locks
 * the get button and starts a 60-step coroutine countdown. The last step of the countdown posts
 * message 1 to MyHandler, which unlocks the button. Commit needs a non-empty code and a session id
 * from an earlier send.
 */
package com.quamera.qianyou.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.requests.UserApi
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.uis.TitleView
import com.quamera.qianyou.utils.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.textAppearance

class BindPhoneActivity : BaseActivity() {

    /**
     * The running countdown. It is cancelled on commit, by MyHandler when the countdown ends,
     * before a new countdown starts, and in onDestroy.
     */
    var countdownJob: Job? = null

    private var phone = ""
    /**
     * Empty until a send succeeds; commit refuses to bind while it is still empty.
     */
    var sessionId = ""

    /**
     * True only when the extra equals CoreConfig.bindTypePhone(); any other value, including a
     * missing extra, gives email mode.
     */
    var phoneMode = true//是否为绑定手机

    @SuppressLint("HandlerLeak")
    private val handler: MyHandler = MyHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bindphonenum)

        val s = intent.getStringExtra(CoreConfig.bindTypeKey())
        phoneMode = s == CoreConfig.bindTypePhone()
        initUI()
    }

    private fun initUI() {
        val get = findViewById<Button>(R.id.get)

        if (phoneMode) {
            findViewById<TitleView>(R.id.titleView).setText("关联手机")
            findViewById<TextView>(R.id.phoneTip).setText("手机号码")
            findViewById<EditText>(R.id.phone).setHint("请输入手机号码")

            findViewById<EditText>(R.id.phone).textAppearance = R.style.isPhone

            get.setOnClickListener {
                // The phone field is overwritten on each get tap, so commit binds the address last
                // sent a code, not whatever the input box holds at commit time.
                phone = findViewById<EditText>(R.id.phone).text.toString().trim()
                if (AppUtils.isPhoneNumber(phone)) {
                    sendVerificationCode(phone)
                } else {
                    Toast.makeText(this, "错误的手机格式", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            findViewById<TitleView>(R.id.titleView).setText("关联邮箱")
            findViewById<TextView>(R.id.phoneTip).setText("邮箱号码")
            findViewById<EditText>(R.id.phone).setHint("请输入邮箱号码")

            findViewById<EditText>(R.id.phone).textAppearance = R.style.isEmail

            get.setOnClickListener {
                // Email mode sends without any format check.
                phone = findViewById<EditText>(R.id.phone).text.toString().trim()
                sendVerificationCode(phone)
            }
        }

        findViewById<Button>(R.id.commit).setOnClickListener {
            // Committing stops the countdown and re-enables get right away, so the user can ask
            // for a new code after a failed submit.
            countdownJob?.cancel()
            get.setText("获取验证码")
            get.isClickable = true

            val code = findViewById<EditText>(R.id.code).text.toString().trim()
            if (code.length > 0) {
                if (sessionId.length > 0) {
                    val intCode = code.toInt()
                    bindAccount(sessionId, phone, intCode)
                } else {
                    Toast.makeText(this, "请重新获取验证码", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "验证码不允许为空", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 校验验证码并关联手机
    private fun bindAccount(sessionId: String, phone: String, code: Int) {
        // The dialog is dismissed in both the success and error branches; only success closes the
        // screen, so after an error the user can retry.
        val loadingDialog = AppUtils.showLoadingDialog(this)
        if (phoneMode) {
            UserApi.bindPhone(phone, code, sessionId, object : DealCallback {
                override fun onError(error: String) {
                    Toast.makeText(this@BindPhoneActivity, error, Toast.LENGTH_SHORT).show()
                    loadingDialog.dismiss()
                }

                override fun onSuccess(bean: Any) {
                    loadingDialog.dismiss()
                    Toast.makeText(this@BindPhoneActivity, bean as String, Toast.LENGTH_SHORT).show()
                    finish()
                }
            })
        } else {
            UserApi.bindEmail(phone, code, sessionId, object : DealCallback {
                override fun onSuccess(bean: Any) {
                    loadingDialog.dismiss()
                    Toast.makeText(this@BindPhoneActivity, bean as String, Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun onError(error: String) {
                    Toast.makeText(this@BindPhoneActivity, error, Toast.LENGTH_SHORT).show()
                    loadingDialog.dismiss()
                }
            })
        }
    }

    // 发送验证码
    private fun sendVerificationCode(phone: String) {
        val loadingDialog = AppUtils.showLoadingDialog(this)
        if (phoneMode) {
            // Both send paths share the same countdown logic through their callbacks; only the API
            // call differs.
            GameApi.sendSms(phone, "1", packageName, SendCodeCallback(loadingDialog))
        } else {
            UserApi.sendEmailCode(phone, SendEmailCodeCallback(loadingDialog))
        }
    }

    /**
     * Handles the SMS send result; the bean returned on success is taken as the session id for
     * bindAccount.
     */
    inner class SendCodeCallback(private val loadingDialog: AlertDialog) : DealCallback {
        override fun onSuccess(bean: Any) {
            sessionId = bean as String
            loadingDialog.dismiss()
            val get = findViewById<Button>(R.id.get)
            get.isClickable = false

            countdownJob?.cancel()
            // The coroutine runs in GlobalScope, not tied to this activity, so no countdown is
            // started once the activity is destroyed.
            if (isDestroyed) return
            countdownJob = GlobalScope.launch {
                for (i in 0..59) {
                    // Worked example: i = 0 shows 59, i = 58 shows 1, and i = 59 gives remain 0
                    // and posts the unlock message. The label therefore counts 59 down to 1, one
                    // step per second.
                    val remain = 60 - i - 1
                    if (remain == 0) {
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    } else {
                        // GlobalScope.launch runs on a background dispatcher, so view updates must
                        // be posted to the UI thread.
                        runOnUiThread {
                            get.setText(remain.toString() + "秒后可重新获取")
                        }
                    }
                    delay(1000L)
                }
            }
        }

        override fun onError(error: String) {
            Toast.makeText(this@BindPhoneActivity, error, Toast.LENGTH_SHORT).show()
            loadingDialog.dismiss()
        }
    }

    /**
     * Mirrors SendCodeCallback for email codes; a change to the countdown must be made in both
     * classes.
     */
    inner class SendEmailCodeCallback(private val loadingDialog: AlertDialog) : DealCallback {
        override fun onSuccess(bean: Any) {
            sessionId = bean as String
            loadingDialog.dismiss()
            val get = findViewById<Button>(R.id.get)
            get.isClickable = false

            countdownJob?.cancel()
            if (isDestroyed) return
            countdownJob = GlobalScope.launch {
                for (i in 0..59) {
                    val remain = 60 - i - 1
                    if (remain == 0) {
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    } else {
                        runOnUiThread {
                            get.setText(remain.toString() + "秒后可重新获取")
                        }
                    }
                    delay(1000L)
                }
            }
        }

        override fun onError(error: String) {
            Toast.makeText(this@BindPhoneActivity, error, Toast.LENGTH_SHORT).show()
            loadingDialog.dismiss()
        }
    }


    /**
     * The no-argument Handler constructor binds to the creating thread's Looper. Because this
     * handler is created during field initialisation of the activity, that is the main thread.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                findViewById<Button>(R.id.get).setText("获取验证码")
                findViewById<Button>(R.id.get).isClickable = true;
                countdownJob?.cancel()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer touches this activity's views after destruction.
        countdownJob?.cancel()
    }
}
