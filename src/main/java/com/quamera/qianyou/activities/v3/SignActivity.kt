package com.quamera.qianyou.activities.v3

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.gushenge.core.network.CoreHttp
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.utils.AppUtils

/** The daily sign-in (sign_content): shows the user's points; 签到 adds points once a day. */
class SignActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign)
        findViewById<Button>(R.id.btSign).setOnClickListener { load(true) }
        load(false)
    }

    /** Asks for the sign-in state, signing in first when [sign]; the server's refusal is toasted. */
    private fun load(sign: Boolean) {
        CoreHttp.user("appnew", "sign_content", if (sign) mapOf("do" to 1) else emptyMap(), AppUtils::showToast) {
            findViewById<TextView>(R.id.tvPoint).text = it.field("points")
            val signed = it.field("signed") == "1"
            findViewById<Button>(R.id.btSign).apply {
                text = if (signed) "今日已签到" else "签到"
                isEnabled = !signed
                setBackgroundResource(if (signed) R.drawable.bg_ovechers_jianbian_gray else R.drawable.button_bg)
            }
            if (sign) AppUtils.showToast(it.message)
        }
    }
}
