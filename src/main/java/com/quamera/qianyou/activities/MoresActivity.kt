/*
 * Builds the "more" settings screen. A switch shows the password-login preference stored in
 * DeviceInfo and writes changes back through SwitchCheckListener. Two rows open the privacy policy
 * and terms screens. A log-off row, for a logged-in user, asks for confirmation twice before
 * calling GameApi.fetchCodes3; its callback clears the saved token and sends the user to
 * LoginActivity. onCreate must assign binding before initView runs, because initView reads the
 * binding's rows.
 */
package com.quamera.qianyou.activities

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import com.gushenge.core.config.DanmakuSettings as UserInfo
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.qianyou.ui.activity.PrivacyPolicyActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.TermsActivity
import com.quamera.qianyou.api.local.prefs.settings.DeviceInfo
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.binding.MoresBinding
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity

class MoresActivity :BaseActivity(){
    private lateinit var binding:MoresBinding
    private fun initView() {

        val password = findViewById<Switch>(R.id.id_activity_login_model_password)
        // The switch is checked before the listener is attached below, so this initial assignment
        // does not fire SwitchCheckListener and rewrite the preference it just read.
        password.isChecked = DeviceInfo.isPasswordLogin()


        findViewById<Switch>(R.id.id_activity_login_model_password).setOnCheckedChangeListener(
            SwitchCheckListener
        )
        var  logOff = binding.logOff
        var  privacy = binding.privacy
        var  agreement = binding.agreement



        // 注销账号需二次确认
        logOff.root.setOnClickListener {
            // When the user is not logged in, a tap on the log-off row does nothing.
            if (AppUtils.isLogin(this) ){

                val dialog = AlertDialog.Builder(this)
                    .setTitle("账号注销")
                    .setMessage("账号注销操作是不可恢复的操作。同时，账号注销后，您将无法再登录相应账号使用相关服务，除按照相关法律规定应该保留的相关信息、权益或其他数据外，在您注销账号项下存储、使用等的全部信息、数据等将会被永久删除，请您谨慎进行账号注销操作。此外，账号注销并不代表您在该账号注销前的所有账号行为和相关责任得到豁免或减损。")
                    .setNegativeButton("取消") { dialog, which ->
                        // 取消执行
                        dialog.dismiss() // 关闭对话框
                    }
                    .setPositiveButton("确定") { dialog, which ->
                        // 确认执行
                        dialog.dismiss()
                        // The second dialog is built only from the first dialog's positive button,
                        // and both cancel buttons just dismiss. Cancelling at either step leaves
                        // the account untouched.
                        val dialog2 = AlertDialog.Builder(this)
                            .setTitle("账号注销")
                            .setMessage("请再次确认是否注销账号")
                            .setNegativeButton("取消") { dialog, which ->
                                // 取消执行
                                dialog.dismiss() // 关闭对话框
                            }
                            .setPositiveButton("确定") { dialog, which ->
                                // 确认执行
                                GameApi.fetchCodes3 {
                                    AppUtils.toast("注销成功")

                                    UserInfo.saveToken("")
                                    // Finishing this screen before opening LoginActivity keeps it
                                    // off the back stack, so Back from the login screen does not
                                    // return here.
                                    finish()
                                    startActivity(
                                        this@MoresActivity,
                                        LoginActivity::class.java
                                    )
                                }
                                dialog.dismiss() // 关闭对话框
                            }.create()
                        dialog2.show()

                    }.create()
                dialog.show()


            }


        }
        privacy.root.setOnClickListener {
            startActivity(this,PrivacyPolicyActivity::class.java)
        }
        agreement.root.setOnClickListener {
            startActivity(this,TermsActivity::class.java)
        }



    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.act_mores)
        initView()
    }
}
