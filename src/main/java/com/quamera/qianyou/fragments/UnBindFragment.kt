/*
 * Screen for unbinding a phone number or an email address: it shows the bound value, sends a
 * verification code and submits the typed code through VerifyCodeManager, with results coming back
 * through DealCallback. Constructor values are kept in the arguments bundle and read lazily.
 * Sending a code disables the resend text and starts a coroutine countdown that updates it each
 * second. At zero the countdown posts a message to ResendHandler, which restores the text. The
 * token received on send is passed back on verify, and verifying or an error cancels the countdown
 * and resets the text.
 */
package com.quamera.qianyou.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf

import com.gushenge.core.requests.VerifyCodeManager as VerifyApi
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.R
import com.quamera.qianyou.uis.TitleView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnBindFragment(desc: String, isPhone: Boolean) : ViewCacheFragment() ,DealCallback {
    public override fun onStart() { super<ViewCacheFragment>.onStart() }

    /**
     * No-argument form with an empty value and phone mode, used when the fragment is created
     * without values.
     */
    constructor() : this("", true)

    /**
     * Values go into arguments rather than fields, so they are kept with the fragment's saved
     * state.
     */
    init { arguments = bundleOf("desc" to desc, "isPhone" to isPhone) }

    /**
     * Lazy, so the bundle is read on first use and not during construction.
     */
    val desc: String by lazy { requireArguments().getString("desc", "") }
    val isPhone: Boolean by lazy { requireArguments().getBoolean("isPhone") }

    private var countdownJob: Job? = null
    /**
     * Filled by startCountdown when a send succeeds; empty until then, and sent as is on verify.
     */
    private var token: String = ""
    inner class ResendHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // what == 1 is the only message handled: the end-of-countdown signal from sendCode.
            if (msg.what == 1) {
                requireView().findViewById<TextView>(R.id.tvGetCode).apply {
                    text = "获取验证码"
                    isClickable = true
                }
                countdownJob?.cancel()
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val resendHandler = ResendHandler()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_un_bind, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown writes to this view, so it is stopped when the view goes away.
        countdownJob?.cancel()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun sendCode(){
        // Both paths pass this fragment as the callback, so results arrive in closeScreen,
        // startCountdown or showError.
        if (isPhone) VerifyApi.sendPhoneCode(desc,1,this)
        else VerifyApi.sendEmailCode(desc,1,this)
        // 按钮状态管理
        requireView().findViewById<TextView>(R.id.tvGetCode).apply {
            // Clicks stay off until the countdown ends or submit or error resets them, so repeated
            // taps cannot resend.
            isClickable = false
        }
        countdownJob = GlobalScope.launch {

            // Trace: i=0 shows 59, i=58 shows 1, and i=59 gives 0, which posts the reset message
            // instead of text, with a one-second delay after each step.
            for (i in 0 until 60) {
                val remainingSeconds = 59 - i // 计算剩余时间
                if (remainingSeconds == 0) {// 倒计时结束
                    Message().apply {// 通知恢复获取按钮
                        what = 1
                        resendHandler.sendMessage(this)
                    }
                } else {// 显示剩余秒数
                    // The coroutine does not run on the main thread, so the text change is posted
                    // to the UI thread.
                    requireActivity().runOnUiThread {
                        requireView().findViewById<TextView>(com.quamera.qianyou.R.id.tvGetCode).text =
                            "${remainingSeconds}秒后可重新获取"
                    }
                }
                delay(1000)
            }
        }
    }

    private fun setupViews() {
        if (isPhone) {
            requireView().findViewById<TitleView>(R.id.titleView).setText("解绑手机")
            requireView().findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.b_qq)
            requireView().findViewById<TextView>(R.id.tvPhone).apply {
                text = "绑定手机号: $desc"
            }
        } else {
            requireView().findViewById<TitleView>(R.id.titleView).setText("解绑邮箱")
            requireView().findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.b_email)
            requireView().findViewById<TextView>(R.id.tvPhone).apply {
                text = "绑定邮箱: $desc"
            }
        }
        requireView().findViewById<TextView>(R.id.tvGetCode).setOnClickListener {
            sendCode()
        }
        // 绑定事件
        requireView().findViewById<Button>(R.id.btNext).setOnClickListener {
            submitCode()
        }
    }

    private fun submitCode(){
        // Sends the bound value, the typed code and the token saved from the send callback.
        if (isPhone) VerifyApi.verifyPhoneCode(desc, requireView().findViewById<EditText>(R.id.etCode).text.toString(),token,this)
        else VerifyApi.verifyEmailCode(desc, requireView().findViewById<EditText>(R.id.etCode).text.toString(),token,this)
        // The countdown is reset as soon as the request is issued, without waiting for its result.
        countdownJob?.cancel()//停止倒计时
        requireView().findViewById<TextView>(R.id.tvGetCode).apply {
            text = "获取验证码"
            isClickable = true
        }
    }
    override fun closeScreen() {
        requireActivity().finish()
    }

    /**
     * Despite the name, this only keeps a String result as the token; any other type is ignored.
     */
    override fun startCountdown(bean: Any) {
        if (bean is String) token = bean
    }

    override fun showError(error: String) {
        // 显示错误信息
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        // An error ends the countdown early so the user can request a new code.
        countdownJob?.cancel()//停止倒计时
        requireView().findViewById<TextView>(R.id.tvGetCode).apply {
            text = "获取验证码"
            isClickable = true
        }
    }

}
