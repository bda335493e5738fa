/*
 * Lets a user reset a forgotten password through either phone or email verification, with this
 * fragment acting as the DealCallback for every VerifyCodeManager request. The screen opens on a
 * chooser, and picking a mode swaps in the form and wires the send-code and commit buttons for
 * that mode. When startCountdown receives a String, it stores it in account and starts a
 * one-second coroutine countdown on the send button; the last tick posts a message to
 * CountdownHandler, which restores the button. The later reset request passes that stored account
 * alongside the typed values, so it is empty unless startCountdown has run in this instance.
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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.gushenge.core.requests.VerifyCodeManager
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.R
import com.quamera.qianyou.uis.TitleView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RetrievePasswordFragment : ViewCacheFragment(), DealCallback {
    public override fun onStart() { super<ViewCacheFragment>.onStart() }
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs this fragment.
     */
    private val handler = CountdownHandler(this)
    /**
     * Filled only by startCountdown when its bean is a String; passed to resetPassword as a
     * separate argument from the typed account.
     */
    private var account: String = ""

    /**
     * Cancelled before a new countdown starts, in onDestroyView, and by CountdownHandler on the
     * final tick.
     */
    var countdownJob: Job? = null

    /**
     * Resets to the chooser state, with before shown and after hidden, and makes each option open
     * the form in its mode.
     */
    private fun bindModeSwitches() {
        requireView().findViewById<LinearLayout>(R.id.before).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.after).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clPhone).setOnClickListener {
            showVerifyMode(true)
        }
        requireView().findViewById<ConstraintLayout>(R.id.clEmail).setOnClickListener {
            showVerifyMode(false)
        }
    }

    /**
     * Both modes share the same phone EditText; isPhone is captured by the two click listeners set
     * below, which decide which VerifyCodeManager calls they make.
     */
    private fun showVerifyMode(isPhone: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.before).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.after).visibility = View.VISIBLE
        if (isPhone) {
            requireView().findViewById<TitleView>(R.id.titleView).setText("通过手机号验证")
            requireView().findViewById<TextView>(R.id.phoneTip).setText("手机号码")
            requireView().findViewById<EditText>(R.id.phone).hint = "请输入手机号码"
        } else {
            requireView().findViewById<TitleView>(R.id.titleView).setText("通过邮箱验证")
            requireView().findViewById<TextView>(R.id.phoneTip).setText("邮箱号码")
            requireView().findViewById<EditText>(R.id.phone).hint = "请输入邮箱号码"
        }

        requireView().findViewById<Button>(R.id.get).setOnClickListener {
            if (isPhone) {
                VerifyCodeManager.sendPhoneCode(requireView().findViewById<EditText>(R.id.phone).text.toString(),
                    1,
                    this@RetrievePasswordFragment
                )
            } else {
                VerifyCodeManager.sendEmailCode(requireView().findViewById<EditText>(R.id.phone).text.toString(),
                    1,
                    this@RetrievePasswordFragment
                )
            }
        }
        requireView().findViewById<Button>(R.id.commit).setOnClickListener {
            val account =
                requireView().findViewById<EditText>(R.id.phone).text.toString()
            val code =
                requireView().findViewById<EditText>(R.id.code).text.toString()
            val pass =
                requireView().findViewById<EditText>(R.id.etpass).text.toString()
            // An empty account silently does nothing, while an empty code or password shows a
            // toast; no request is sent until all three are filled.
            if ( account.isNotEmpty()) {

                if (code.isNotEmpty()) {

                    if (pass.isNotEmpty()) {

                        // The typed value fills the phone or the email slot depending on mode, and
                        // the other slot gets null.
                        if (isPhone) {
                            VerifyCodeManager.resetPassword(account, null, code,
                                this@RetrievePasswordFragment.account, pass, this@RetrievePasswordFragment)
                        } else {
                            VerifyCodeManager.resetPassword(null, account, code,
                                this@RetrievePasswordFragment.account, pass, this@RetrievePasswordFragment)
                        }
                    } else {
                        Toast.makeText(requireActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireActivity(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A non-String bean returns early, leaving the button clickable and any running countdown
     * untouched.
     */
    override fun startCountdown(bean: Any) {
        if (bean is String) {
            this.account = bean
        } else {
            return
        }
        requireView().findViewById<Button>(R.id.get).isClickable = false
        countdownJob?.cancel()
        // Runs off the main thread; UI updates go through runOnUiThread and the handler
        countdownJob = GlobalScope.launch {
            // it runs from 0 to 59, so i counts down from 59 to 0: the label shows 59 down to 1
            // seconds, and at i == 0, about 59 s in, message 1 restores the button instead.
            repeat(60) {
                val i = 59 - it
                if (i == 0) {
                    val message = Message()
                    message.what = 1
                    handler.sendMessage(message)
                } else {
                    requireActivity().runOnUiThread {
                        requireView().findViewById<Button>(R.id.get).text = "${i}秒后可重新获取"
                    }
                }
                // delay is a suspension point, so cancelling the job from onDestroyView or the
                // handler ends the loop here.
                delay(1000)
            }
        }
    }

    /**
     * Shows the error text from the callback as a short toast.
     */
    override fun showError(error: String) {
        Toast.makeText(this@RetrievePasswordFragment.requireActivity(), error, Toast.LENGTH_SHORT).show();
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_retrieve_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further ticks so the coroutine does not keep updating a view that has been torn
        // down.
        countdownJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindModeSwitches()
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun closeScreen() {
        requireActivity().finish()
    }

    // Restores the code button once the countdown has finished
    @SuppressLint("HandlerLeak")
    private class CountdownHandler(private val fragment: RetrievePasswordFragment) : Handler() {
        /**
         * Acts only on what == 1. It resets the label, re-enables the button, and cancels the job
         * during its final delay.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                fragment.requireView().findViewById<Button>(R.id.get).text = "获取验证码"
                fragment.requireView().findViewById<Button>(R.id.get).isClickable = true
                fragment.countdownJob?.cancel()
            }
        }
    }
}
