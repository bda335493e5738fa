/*
 * Lets a logged-in user send their uid back to the calling screen. The auth button is wired in
 * onResume, so a user who logs in elsewhere and comes back finds it active. Tapping it returns
 * result code 100 with the uid under "uid".
 */
package com.quamera.qianyou.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.gushenge.atools.utils.getStatusBarHeight
import com.gushenge.atools.utils.setPadding
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip

class AuthActivity : BaseActivity() {

    private fun initView() {
        findViewById<TextView>(R.id.btCancel).setOnClickListener { finish() }
        // The top padding is the status bar height plus 12dp, so the cancel button sits below the
        // status bar.
        setPadding(findViewById<TextView>(R.id.btCancel), 0, dip(12) + getStatusBarHeight(), dip(24), 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auth)

        initView()
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume rather than once in onCreate; while logged out, this
        // code sets no listener on the auth button.
        if (AppUtils.isLoggedIn(this)) {
            findViewById<Button>(R.id.auth).setOnClickListener {
                setResult(100, Intent().apply { putExtra("uid", DanmakuSettings.uid) })
                finish()
            }
        }
    }


}
