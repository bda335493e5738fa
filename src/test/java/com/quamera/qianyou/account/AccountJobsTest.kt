package com.quamera.qianyou.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.network.api.ApiHost
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.AddressActivity
import com.quamera.qianyou.activities.AddressNewActivity
import com.quamera.qianyou.activities.AuthActivity
import com.quamera.qianyou.activities.BindPhoneActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.ModifPasswordActivity
import com.quamera.qianyou.activities.PhoneLoginActivity
import com.quamera.qianyou.activities.RegisterActivity
import com.quamera.qianyou.activities.UserDataActivity
import com.quamera.qianyou.activities.VerifiedActivity
import com.quamera.qianyou.activities.ZJLSActivity
import com.quamera.qianyou.activities.settings.SettingsV3Activity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.s
import standin.server.set

/** The account jobs (J08, J10-J22), each from the screen that opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @Before
    fun setUp() {
        TestServer.start()
        DanmakuSettings.clearUser()
    }

    private fun user(uid: String) = StandInServer.state.find("users", "uid", uid)!!

    private fun loginAs(uid: String) {
        user(uid)["token"] = "t$uid"
        DanmakuSettings.saveUser(uid, user(uid).s("user_name"), "t$uid")
    }

    /** The screen [from] started last, created with the intent it was started by. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun lastCode() = StandInServer.state.rows("sent").last().s("code")

    private fun rows(rv: RecyclerView): RecyclerView {
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    @Test
    fun j10PasswordLoginFromTheLoginRedirect() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = next(login, PhoneLoginActivity::class.java)
        click(phone, R.id.tvAccountLogin)
        val form = next(phone, LoginActivity::class.java)
        type(form, R.id.etAccount, "qianyou01")
        type(form, R.id.etPassword, "123456")
        form.findViewById<CheckBox>(R.id.ischeckbox).isChecked = true
        click(form, R.id.btLogin)
        TestServer.idleUntil { form.isFinishing }
        assertEquals("1001", DanmakuSettings.uid)
    }

    @Test
    fun j11PhoneLoginWithTheSmsCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = next(login, PhoneLoginActivity::class.java)
        type(phone, R.id.etPhone, "13800001001")
        click(phone, R.id.tvGetCode)
        TestServer.idleUntil { phone.findViewById<TextView>(R.id.tvGetCode).text.contains("秒后可重新获取") }
        type(phone, R.id.etCode, lastCode())
        phone.findViewById<CheckBox>(R.id.ischeckphon).isChecked = true
        click(phone, R.id.btLogin)
        TestServer.idleUntil { phone.isFinishing }
        assertEquals("1001", DanmakuSettings.uid)
    }

    @Test
    fun j12RegisterFromTheLoginForm() {
        val form = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("goReg", false)).setup().get()
        click(form, R.id.tvRegister_new)
        val reg = next(form, RegisterActivity::class.java)
        type(reg, R.id.etAccount, "newplayer")
        type(reg, R.id.etPassword, "abcdef")
        type(reg, R.id.etPassword2, "abcdef")
        reg.findViewById<CheckBox>(R.id.ischeckres).isChecked = true
        click(reg, R.id.btRegister)
        TestServer.idleUntil { reg.isFinishing }
        assertEquals(StandInServer.state.find("users", "user_name", "newplayer")!!.s("uid"), DanmakuSettings.uid)
    }

    @Test
    fun j08AgreementLinkOpensTheWebPage() {
        val reg = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val pact = reg.findViewById<TextView>(R.id.tvPact)
        (pact.text as Spanned).getSpans(0, pact.text.length, ClickableSpan::class.java)[0].onClick(pact)
        val page = next(reg, BrowserActivity::class.java)
        assertEquals("https://m.portal.example/sk_jyh_agreement", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun j08BrowserLinksAlertsAndReturn() {
        loginAs("1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserActivity::class.java)
            .putExtra(IntentKeys.url, "http://www.portal.example/pay").putExtra(IntentKeys.finishOnRestart, true)
        val controller = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup()
        val page = controller.get()
        val view = page.findViewById<WebView>(R.id.webview)
        val web = shadowOf(view)
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "http://www.portal.example/next"))
        assertEquals("http://www.portal.example/next", web.lastLoadedUrl)
        assertEquals(ApiHost.baseUrl(), web.lastAdditionalHttpHeaders["Referer"])
        web.webViewClient.shouldOverrideUrlLoading(view, "weixin://pay?id=1")
        assertEquals("weixin://pay?id=1", shadowOf(page).nextStartedActivity.dataString)
        web.webChromeClient.onJsAlert(view, "", "已领取", null)
        assertEquals("已领取", ShadowToast.getTextOfLatestToast())
        web.webChromeClient.onJsAlert(view, "", "中奖记录", null)
        val history = next(page, ZJLSActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.rvHistory)
        TestServer.idleUntil { list.adapter!!.itemCount > 1 }
        assertEquals("抽奖奖励", (rows(list).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv2)).text)
        controller.pause().stop().restart()
        assertTrue(page.isFinishing)
    }

    @Test
    fun j14ChangePasswordFromTheProfile() {
        loginAs("1001")
        val profile = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        TestServer.idleUntil { profile.findViewById<TextView>(R.id.bindPhoneTxt).text.isNotEmpty() }
        click(profile, R.id.updatePwd)
        val change = next(profile, ModifPasswordActivity::class.java)
        type(change, R.id.old_pw, "123456")
        type(change, R.id.new_pw, "654321")
        type(change, R.id.repw, "654321")
        click(change, R.id.commit)
        TestServer.idleUntil { change.isFinishing }
        assertEquals("654321", user("1001").s("password"))
    }

    @Test
    fun j15BindPhoneFromTheProfile() {
        loginAs("1002")
        val profile = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        TestServer.idleUntil { profile.findViewById<TextView>(R.id.bindPhoneTxt).text == "未绑定" }
        click(profile, R.id.bindPhone)
        val bind = next(profile, BindPhoneActivity::class.java)
        type(bind, R.id.phone, "13900001002")
        click(bind, R.id.get)
        TestServer.idleUntil { bind.sessionId.isNotEmpty() }
        type(bind, R.id.code, lastCode())
        click(bind, R.id.commit)
        TestServer.idleUntil { bind.isFinishing }
        assertEquals("13900001002", user("1002").s("phone"))
    }

    @Test
    fun j17RealNameFromTheProfile() {
        loginAs("1001")
        val profile = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        TestServer.idleUntil { profile.findViewById<TextView>(R.id.tvShiming).text == "未认证" }
        click(profile, R.id.shiming)
        val verify = next(profile, VerifiedActivity::class.java)
        type(verify, R.id.name, "张三")
        type(verify, R.id.number, "11010119900101001X")
        click(verify, R.id.commit)
        TestServer.idleUntil { verify.isFinishing }
        assertEquals("1990-01-01", user("1001").s("birthday"))
    }

    @Test
    fun j18ProfileGenderAndLogOut() {
        loginAs("1001")
        val profile = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        TestServer.idleUntil { profile.findViewById<TextView>(R.id.pet_name).text == "千游玩家" }
        click(profile, R.id.gender_select)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gender_woman).performClick()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        assertEquals("0", user("1001").s("gender"))
        click(profile, R.id.log_out)
        assertTrue(profile.isFinishing)
        assertEquals("", DanmakuSettings.uid)
    }

    @Test
    fun j20SettingsCancelTheAccount() {
        loginAs("1002")
        val settings = Robolectric.buildActivity(SettingsV3Activity::class.java).setup().get()
        val root = settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        root.getChildAt(root.childCount - 1).performClick()
        val first = ShadowAlertDialog.getLatestAlertDialog()
        first.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.idleUntil { ShadowAlertDialog.getLatestAlertDialog() !== first }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.idleUntil { settings.isFinishing }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertEquals(null, StandInServer.state.find("users", "uid", "1002"))
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun j21AuthoriseReturnsTheUid() {
        loginAs("1001")
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        click(auth, R.id.auth)
        assertEquals(100, shadowOf(auth).resultCode)
        assertEquals("1001", shadowOf(auth).resultIntent.getStringExtra("uid"))
    }
}
