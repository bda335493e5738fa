/*
 * Lets the user change the password. The three fields are trimmed and checked locally in a fixed
 * order, and only input that passes every check is sent to the password API. On success the
 * returned message is shown, the new password is stored locally and the screen closes. When
 * started with a packageName extra, onCreate also matches the current session to the account
 * passed in the extras: it logs in if nobody is logged in, and logs in again when a different user
 * is.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.widget.Toast
import com.gushenge.core.requests.PasswordApi
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.quamera.qianyou.R
import com.quamera.qianyou.helpers.AccountApi
import com.quamera.qianyou.helpers.AccountApi as UserApi
import com.quamera.qianyou.utils.AppUtils
import kotlinx.android.synthetic.main.act_modifypassword.*

class ModifPasswordActivity :BaseActivity(){
    private fun initUI(){
        tvTitle.text = "修改密码"
        close.setOnClickListener {
            finish()
        }
        // The checks run in order and only the first one that fails is reported. For example,
        // "abc123" in all three fields passes the length and match checks and stops at the
        // same-password check.
        commit.setOnClickListener {
            var oldPwd = old_pw.text.toString().trim()
            var newPwd = new_pw.text.toString().trim()
            var rePwd = repw.text.toString().trim()
            if(oldPwd.length < 6){
                Toast.makeText(this@ModifPasswordActivity, "旧密码不能小于6位", Toast.LENGTH_SHORT).show()
            }else if(newPwd.length < 6){
                Toast.makeText(this@ModifPasswordActivity, "新密码不能小于6位", Toast.LENGTH_SHORT).show()
            }else if(rePwd.length < 6){
                Toast.makeText(this@ModifPasswordActivity, "重复密码不能小于6位", Toast.LENGTH_SHORT).show()
            }else if(newPwd != rePwd){
                Toast.makeText(this@ModifPasswordActivity, "两次输入密码不一致", Toast.LENGTH_SHORT).show()
            }else if(oldPwd == newPwd){
                Toast.makeText(this@ModifPasswordActivity, "新旧密码不能相同", Toast.LENGTH_SHORT).show()
            }else{
                PasswordApi.modifyPassword(oldPwd, newPwd, rePwd, object :DealCallback{
                    override fun onSuccess(bean: Any) {
                        // The success payload is cast to String and shown as the message. The
                        // stored password changes only on success, so a failed request leaves it
                        // as it was.
                        Toast.makeText(this@ModifPasswordActivity, bean as String, Toast.LENGTH_SHORT).show()
                        DanmakuSettings.setPassword(newPwd)
                        finish()
                    }
                    override fun onError(error: String) {
                        Toast.makeText(this@ModifPasswordActivity, error, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_modifypassword)
        initUI()
        val fromPackageName = intent.getStringExtra("packageName")
        val user = intent.getStringExtra("userName")
        val creator = intent.getStringExtra("userPwd")
        val level = intent.getStringExtra("userIcon")
        val title = intent.getStringExtra("userNickName")
        // The account steps run only when the caller supplied packageName. toString() turns a
        // missing extra into the text "null" instead of failing.
        fromPackageName?.let{
            if(!AppUtils.isLoggedIn()){
                AccountApi.login(this, this, user.toString(), title.toString(), level.toString(), creator.toString(), {})
            }else{
                // When the logged-in user matches the extra, no login call is made.
                if(DanmakuSettings.getUserName() == user){
                    val sameUser = "一致" + DanmakuSettings.getUserName() + IntentKeys.tag()
                }else{
                    UserApi.relogin(this, this, user.toString(), title.toString(), level.toString(), creator.toString(), {})
                }
            }
        }
    }
}
