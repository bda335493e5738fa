/*
 * Drives the account screens under Robolectric against StandInServer and reads the latest toast
 * after each click. Checks the screen makes itself are asserted right after the click. Messages
 * that arrive later are awaited with TestServer.idleUntil. setUp resets the server and gives user
 * 1001 a session both the server and the app know. drain after each test keeps late answers from
 * landing in the next test.
 */
package com.quamera.qianyou.account

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.AddressNewActivity
import com.quamera.qianyou.activities.BindPhoneActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.PhoneLoginActivity
import com.quamera.qianyou.activities.RegisterActivity
import com.quamera.qianyou.activities.ModifPasswordActivity
import com.quamera.qianyou.activities.VerifiedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.s
import standin.server.set

/** The account screens' own checks, with the messages they show, and the server's refusals. */
@RunWith(RobolectricTestRunner::class)
class AccountChecksTest {
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() {
        TestServer.start()
        // The token on the server row and the one saved in the app must match for the server to
        // take requests as user 1001.
        StandInServer.state.find("users", "uid", "1001")!!["token"] = "t1001"
        DanmakuSettings.saveUser("1001", "qianyou01", "t1001")
    }

    /**
     * Only the latest toast is read, so each assertion must follow the click that should have
     * shown it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun realNameNeedsNameAndNumberAndAValidNumber() {
        val a = Robolectric.buildActivity(VerifiedActivity::class.java).setup().get()
        a.findViewById<android.view.View>(R.id.commit).performClick()
        // With every field empty the name is checked first.
        assertEquals("名字不能为空", toast())
        a.findViewById<EditText>(R.id.name).setText("张三")
        a.findViewById<android.view.View>(R.id.commit).performClick()
        assertEquals("身份证号不能为空", toast())
        a.findViewById<EditText>(R.id.number).setText("12345")
        a.findViewById<android.view.View>(R.id.commit).performClick()
        // A five-digit number passes the empty check, but its format message arrives later, so the
        // test waits for it.
        TestServer.idleUntil { toast() == "身份证号格式错误" }
    }

    @Test
    fun bindPhoneChecksFormatCodeAndSession() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity::class.java)
            .putExtra(CoreConfig.bindTypeKey(), CoreConfig.bindTypePhone())
        val a = Robolectric.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
        a.findViewById<EditText>(R.id.phone).setText("12345")
        a.findViewById<android.view.View>(R.id.get).performClick()
        // A five-digit phone is refused before any code is requested.
        assertEquals("错误的手机格式", toast())
        a.findViewById<android.view.View>(R.id.commit).performClick()
        assertEquals("验证码不允许为空", toast())
        a.findViewById<EditText>(R.id.code).setText("123456")
        a.findViewById<android.view.View>(R.id.commit).performClick()
        // A code typed before any was sent is refused, since no session exists yet.
        assertEquals("请重新获取验证码", toast())
        // A code is sent, then a wrong one is refused by the server.
        a.findViewById<EditText>(R.id.phone).setText("13900002222")
        a.findViewById<android.view.View>(R.id.get).performClick()
        // sessionId is filled once the send-code answer lands, so the sent row exists on the
        // server by then.
        TestServer.idleUntil { a.sessionId.isNotEmpty() }
        val sent = StandInServer.state.rows("sent").last().s("code")
        // Picks a code sure to differ from the sent one: 100001 if 100000 was sent, 100000
        // otherwise.
        a.findViewById<EditText>(R.id.code).setText(if (sent == "100000") "100001" else "100000")
        a.findViewById<android.view.View>(R.id.commit).performClick()
        TestServer.idleUntil { toast() == "验证码错误" }
        a.finish()
    }

    @Test
    fun newAddressNeedsEveryField() {
        val a = Robolectric.buildActivity(AddressNewActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.name).setText("王五")
        a.findViewById<EditText>(R.id.phone).setText("13900003333")
        a.findViewById<android.view.View>(R.id.commit).performClick()
        // With only name and phone filled, the screen shows one message for all missing fields.
        assertEquals("请检查是否有未填的项", toast())
    }

    @Test
    fun changePasswordChecksLengthsAndSamenessThenTheOldPassword() {
        val a = Robolectric.buildActivity(ModifPasswordActivity::class.java).setup().get()
        fun commit(old: String, new: String, re: String) {
            a.findViewById<EditText>(R.id.old_pw).setText(old)
            a.findViewById<EditText>(R.id.new_pw).setText(new)
            a.findViewById<EditText>(R.id.repw).setText(re)
            a.findViewById<android.view.View>(R.id.commit).performClick()
        }
        // Each call breaks one rule and passes the ones checked before it: old length, new length,
        // repeat length, mismatch, then new equal to old; for example abcdef against abcdeg passes
        // every length check and fails on the mismatch.
        commit("12345", "abcdef", "abcdef")
        assertEquals("旧密码不能小于6位", toast())
        commit("123456", "abc", "abcdef")
        assertEquals("新密码不能小于6位", toast())
        commit("123456", "abcdef", "abc")
        assertEquals("重复密码不能小于6位", toast())
        commit("123456", "abcdef", "abcdeg")
        assertEquals("两次输入密码不一致", toast())
        commit("123456", "123456", "123456")
        assertEquals("新旧密码不能相同", toast())
        commit("1234567", "abcdef", "abcdef")
        // Only this form passes every local check, so the refusal of the old password comes from
        // the server.
        TestServer.idleUntil { toast() == "旧密码错误" }
    }

    @Test
    fun loginFormsCheckAgreementFieldsAndTheServerRefusals() {
        DanmakuSettings.clearUser()
        val form = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("goReg", false)).setup().get()
        form.findViewById<android.view.View>(R.id.btLogin).performClick()
        // The agreement box is checked before the fields.
        assertEquals("请同意用户协议和隐私政策", toast())
        form.findViewById<CheckBox>(R.id.ischeckbox).isChecked = true
        form.findViewById<EditText>(R.id.etAccount).setText("")
        form.findViewById<android.view.View>(R.id.btLogin).performClick()
        assertEquals("账号或密码为空", toast())
        form.findViewById<EditText>(R.id.etAccount).setText("qianyou01")
        form.findViewById<EditText>(R.id.etPassword).setText("wrong1")
        form.findViewById<android.view.View>(R.id.btLogin).performClick()
        TestServer.idleUntil { toast() == "账号或密码错误" }

        val reg = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        reg.findViewById<android.view.View>(R.id.btRegister).performClick()
        assertEquals("请同意用户协议和隐私政策", toast())
        reg.findViewById<CheckBox>(R.id.ischeckres).isChecked = true
        reg.findViewById<EditText>(R.id.etAccount).setText("player7")
        reg.findViewById<EditText>(R.id.etPassword).setText("abcdef")
        reg.findViewById<EditText>(R.id.etPassword2).setText("abcdeg")
        reg.findViewById<android.view.View>(R.id.btRegister).performClick()
        // The mismatch message arrives after the click, so the test waits for it.
        TestServer.idleUntil { toast() == "两次输入的密码不一致" }
        reg.findViewById<EditText>(R.id.etPassword).setText("abc")
        reg.findViewById<EditText>(R.id.etPassword2).setText("abc")
        reg.findViewById<android.view.View>(R.id.btRegister).performClick()
        // Matching but short passwords are refused with the length message.
        TestServer.idleUntil { toast() == "账号和密码不能少于6位" }

        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        phone.findViewById<CheckBox>(R.id.ischeckphon).isChecked = true
        phone.findViewById<EditText>(R.id.etPhone).setText("1380000")
        phone.findViewById<android.view.View>(R.id.tvGetCode).performClick()
        // Seven digits fail the phone format before any code is sent.
        assertEquals("错误的手机格式", toast())
        phone.findViewById<EditText>(R.id.etPhone).setText("13800001001")
        phone.findViewById<android.view.View>(R.id.btLogin).performClick()
        // An empty code is refused before any code has been requested.
        assertEquals("验证码不能为空", toast())
        phone.findViewById<android.view.View>(R.id.tvGetCode).performClick()
        // Waits until the server has logged a sent code and the send button has turned
        // unclickable, so the screen has taken the answer.
        TestServer.idleUntil { StandInServer.state.rows("sent").isNotEmpty() && !phone.findViewById<android.view.View>(R.id.tvGetCode).isClickable }
        val sent = StandInServer.state.rows("sent").last().s("code")
        phone.findViewById<EditText>(R.id.etCode).setText(if (sent == "100000") "100001" else "100000")
        phone.findViewById<android.view.View>(R.id.btLogin).performClick()
        TestServer.idleUntil { toast() == "验证码错误" }
        // The refused login leaves no user saved in the app.
        assertEquals("", DanmakuSettings.uid)
    }
}
