/*
 * Drives the app's account screens end to end under Robolectric, against StandInServer, whose
 * tables the tests seed and then inspect. Each test starts at the screen a user would reach first
 * and follows the intents that screen starts. setUp starts TestServer and clears the saved user,
 * so a test is logged out unless it calls loginAs. Tests type into views and click, then poll
 * TestServer.idleUntil for a visible sign that the reply has landed, such as a finishing activity,
 * a toast or a filled label. Only after that do they assert on the server rows or on
 * DanmakuSettings. The helpers next and rows turn a started intent into a live screen and give a
 * list a real size so its rows exist.
 */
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.network.api.ApiHost
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.AddressActivity
import com.quamera.qianyou.activities.AddressNewActivity
import com.quamera.qianyou.activities.AuthActivity
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.activities.BindPhoneActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.ModifPasswordActivity
import com.quamera.qianyou.activities.PhoneLoginActivity
import com.quamera.qianyou.activities.RegisterActivity
import com.quamera.qianyou.activities.SafetyActivity
import com.quamera.qianyou.activities.UserDataActivity
import com.quamera.qianyou.activities.VerifiedActivity
import com.quamera.qianyou.activities.ZJLSActivity
import com.quamera.qianyou.activities.settings.SettingsV3Activity
import com.quamera.qianyou.fragments.UnBindFragment
import java.time.Duration
import org.junit.After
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
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() {
        TestServer.start()
        // Clearing the saved user here means a test that skips loginAs runs logged out, which j10
        // to j13 rely on.
        DanmakuSettings.clearUser()
    }

    /**
     * The !! makes a uid missing from the seeded users table fail the test at once rather than
     * later on a null row.
     */
    private fun user(uid: String) = StandInServer.state.find("users", "uid", uid)!!

    private fun loginAs(uid: String) {
        // The server row and the local settings get the same token, "t" plus the uid (for example
        // "t1001"), so both sides agree before any screen is built.
        user(uid)["token"] = "t$uid"
        DanmakuSettings.saveUser(uid, user(uid).s("user_name"), "t$uid")
    }

    /** The screen [from] started last, created with the intent it was started by. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each started screen
        // can be taken by next only once.
        val intent = shadowOf(from).nextStartedActivity
        // A wrong target fails here, naming both classes, instead of failing later as a missing
        // view.
        assertEquals(cls.name, intent.component?.className)
        // setup() runs create, start and resume, so the screen's views exist before the test
        // touches them.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    /**
     * Reads the newest row of the sent table, so it must be called only after the code request has
     * been answered, or it returns an older code.
     */
    private fun lastCode() = StandInServer.state.rows("sent").last().s("code")

    private fun rows(rv: RecyclerView): RecyclerView {
        // Until a list has been measured and laid out it holds no view holders, and
        // findViewHolderForAdapterPosition returns null. Here it is given an exact 1080 by 1920
        // size.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    @Test
    fun j10PasswordLoginFromTheLoginRedirect() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Building LoginActivity plainly starts PhoneLoginActivity, which is taken from the
        // started intents rather than built directly.
        val phone = next(login, PhoneLoginActivity::class.java)
        click(phone, R.id.tvAccountLogin)
        val form = next(phone, LoginActivity::class.java)
        type(form, R.id.etAccount, "qianyou01")
        type(form, R.id.etPassword, "123456")
        form.findViewById<CheckBox>(R.id.ischeckbox).isChecked = true
        click(form, R.id.btLogin)
        // The form finishing is the sign that the login reply was handled, and only then is the
        // saved uid checked.
        TestServer.idleUntil { form.isFinishing }
        assertEquals("1001", DanmakuSettings.uid)
    }

    @Test
    fun j11PhoneLoginWithTheSmsCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = next(login, PhoneLoginActivity::class.java)
        type(phone, R.id.etPhone, "13800001001")
        click(phone, R.id.tvGetCode)
        // The countdown text on the code button shows only after the request has been answered, so
        // by then the sent table holds the code that lastCode reads.
        TestServer.idleUntil { phone.findViewById<TextView>(R.id.tvGetCode).text.contains("秒后可重新获取") }
        type(phone, R.id.etCode, lastCode())
        phone.findViewById<CheckBox>(R.id.ischeckphon).isChecked = true
        click(phone, R.id.btLogin)
        TestServer.idleUntil { phone.isFinishing }
        assertEquals("1001", DanmakuSettings.uid)
    }

    @Test
    fun j12RegisterFromTheLoginForm() {
        // Unlike j10, this form is built from an explicit intent carrying goReg=false, and its
        // register link is clicked directly.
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
        // The expected uid is read from the row the server created for the new name, so the test
        // does not depend on which id the table hands out.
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
        // Returning true means the page loads the link itself; the next two asserts show it does
        // so with a Referer header equal to ApiHost.baseUrl().
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "http://www.portal.example/next"))
        assertEquals("http://www.portal.example/next", web.lastLoadedUrl)
        assertEquals(ApiHost.baseUrl(), web.lastAdditionalHttpHeaders["Referer"])
        // A link with a non-http scheme is not loaded in the page; it leaves as a started intent
        // that carries the link as its data.
        web.webViewClient.shouldOverrideUrlLoading(view, "weixin://pay?id=1")
        assertEquals("weixin://pay?id=1", shadowOf(page).nextStartedActivity.dataString)
        // The JS alert text picks the outcome: one message becomes a toast, while the other opens
        // ZJLSActivity.
        web.webChromeClient.onJsAlert(view, "", "已领取", null)
        assertEquals("已领取", ShadowToast.getTextOfLatestToast())
        web.webChromeClient.onJsAlert(view, "", "中奖记录", null)
        val history = next(page, ZJLSActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.rvHistory)
        // More than one item is awaited because the row checked is at adapter position 1.
        TestServer.idleUntil { list.adapter!!.itemCount > 1 }
        assertEquals("抽奖奖励", (rows(list).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv2)).text)
        // Going through pause, stop and restart calls onRestart, and with finishOnRestart set the
        // page finishes there.
        controller.pause().stop().restart()
        assertTrue(page.isFinishing)
    }

    @Test
    fun j14ChangePasswordFromTheProfile() {
        loginAs("1001")
        val profile = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        // The phone label filling shows the profile reply has arrived before the password link is
        // used.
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
        // User 1002 is seeded without a phone, so the label settles on the unbound text rather
        // than just any text.
        TestServer.idleUntil { profile.findViewById<TextView>(R.id.bindPhoneTxt).text == "未绑定" }
        click(profile, R.id.bindPhone)
        val bind = next(profile, BindPhoneActivity::class.java)
        type(bind, R.id.phone, "13900001002")
        click(bind, R.id.get)
        // sessionId is filled from the get-code reply, so waiting on it ensures the code exists
        // and the commit carries a session.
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
        // The asserted birthday matches the date digits 19900101 inside the typed number, written
        // as 1990-01-01.
        assertEquals("1990-01-01", user("1001").s("birthday"))
    }

    @Test
    fun j18ProfileGenderAndLogOut() {
        loginAs("1001")
        val profile = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        // Waiting for the nickname shows the profile has loaded before the gender row is used.
        TestServer.idleUntil { profile.findViewById<TextView>(R.id.pet_name).text == "千游玩家" }
        click(profile, R.id.gender_select)
        // The gender choice is a dialog, so the option is clicked on the latest dialog and not on
        // the profile.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gender_woman).performClick()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        assertEquals("0", user("1001").s("gender"))
        click(profile, R.id.log_out)
        // Logging out needs no reply: the screen finishes and the uid is reset to an empty string
        // at once.
        assertTrue(profile.isFinishing)
        assertEquals("", DanmakuSettings.uid)
    }

    @Test
    fun j20SettingsCancelTheAccount() {
        loginAs("1002")
        val settings = Robolectric.buildActivity(SettingsV3Activity::class.java).setup().get()
        // The cancel-account entry has no id used here; it is taken as the last child of the root
        // layout, so reordering that layout changes what gets clicked.
        val root = settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        root.getChildAt(root.childCount - 1).performClick()
        val first = ShadowAlertDialog.getLatestAlertDialog()
        first.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialogs are compared by identity because the first stays the latest dialog until the
        // server's answer brings up the second.
        TestServer.idleUntil { ShadowAlertDialog.getLatestAlertDialog() !== first }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.idleUntil { settings.isFinishing }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertEquals(null, StandInServer.state.find("users", "uid", "1002"))
        // After the account is removed the screen sends the user to LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun j21AuthoriseReturnsTheUid() {
        loginAs("1001")
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        click(auth, R.id.auth)
        // The result code and uid extra are checked straight after the click, with no waiting, so
        // they are set without a server round trip.
        assertEquals(100, shadowOf(auth).resultCode)
        assertEquals("1001", shadowOf(auth).resultIntent.getStringExtra("uid"))
    }

    /** Runs the refresh layout's pull animation, after which the list is requested. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun j22AddAnAddressFromTheProfile() {
        loginAs("1001")
        val profile = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        click(profile, R.id.uaddress)
        // The controller is kept, instead of using next, because the test later pauses and resumes
        // this same screen.
        val book = Robolectric.buildActivity(AddressActivity::class.java, shadowOf(profile).nextStartedActivity).setup()
        val list = book.get().findViewById<RecyclerView>(R.id.recyclerview)
        settle()
        // User 1001 starts with one address, so a single item means the first fetch has landed.
        TestServer.idleUntil { list.adapter!!.itemCount == 1 }
        click(book.get(), R.id.add)
        val form = next(book.get(), AddressNewActivity::class.java)
        listOf(R.id.name to "王五", R.id.phone to "13900003333", R.id.uaddress to "上海市浦东新区1号",
            R.id.aliAccount to "ww@pay.example", R.id.aliName to "王五").forEach { (id, text) -> type(form, id, text) }
        click(form, R.id.commit)
        TestServer.idleUntil { form.isFinishing }
        // Cycling through pause and resume makes the book request its list again, and settle then
        // runs the pull animation before the new count of two is awaited.
        book.pause().resume()
        settle()
        TestServer.idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals("王五", rows(list).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.name).text)
    }

    @Test
    fun j22AddressListDefaultDeleteEditAndSelect() {
        loginAs("1001")
        // A second, non-default address is seeded for user 1001 before the book is built, so the
        // first fetch already returns two rows.
        StandInServer.state.insert("addresses", standin.server.obj("uid" to "1001", "consignee" to "李四", "mobile" to "13900004444",
            "uaddress" to "广州市天河区2号", "bank_id" to "ls@pay.example", "bank_user" to "李四", "moren" to "0"))
        val app = RuntimeEnvironment.getApplication()
        val book = Robolectric.buildActivity(AddressActivity::class.java).setup().get()
        val list = book.findViewById<RecyclerView>(R.id.recyclerview)
        settle()
        TestServer.idleUntil { list.adapter!!.itemCount == 2 }
        // row re-lays the list on each call, so the holder reflects the data after each change.
        fun row(i: Int) = rows(list).findViewHolderForAdapterPosition(i)!!.itemView
        row(1).findViewById<View>(R.id.set_default).performClick()
        // The first row's moren marker hiding shows the default has moved to the second row.
        TestServer.idleUntil { !row(0).findViewById<View>(R.id.moren).isShown }
        val second = StandInServer.state.find("addresses", "consignee", "李四")!!
        // Making a row the default sets its moren to "1" and leaves its other fields, such as
        // bank_id, as they were.
        assertEquals("1" to "ls@pay.example", second.s("moren") to second.s("bank_id"))
        row(1).findViewById<View>(R.id.edit).performClick()
        val edit = next(book, com.quamera.qianyou.activities.AddressEditActivity::class.java)
        type(edit, R.id.uaddress, "广州市天河区3号")
        click(edit, R.id.commit)
        TestServer.idleUntil { edit.isFinishing }
        // second was looked up before the edit and is read again afterwards, so this relies on the
        // edit changing that same table row.
        assertEquals("广州市天河区3号", second.s("uaddress"))
        // Row 0 is the user's original address, so deleting it leaves only the seeded one.
        row(0).findViewById<View>(R.id.delete).performClick()
        TestServer.idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(null, StandInServer.state.find("addresses", "consignee", "张三"))
        // Chosen for an order: the row goes back to the caller.
        val pick = Robolectric.buildActivity(AddressActivity::class.java,
            Intent(app, AddressActivity::class.java).putExtra("select", true)).setup().get()
        val pickList = pick.findViewById<RecyclerView>(R.id.recyclerview)
        settle()
        TestServer.idleUntil { pickList.adapter!!.itemCount == 1 }
        rows(pickList).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.content).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        assertEquals("李四", (shadowOf(pick).resultIntent.getSerializableExtra("select") as com.gushenge.core.beans.Address).consignee)
    }

    @Test
    fun j19SecurityCentreAndJ16UnbindTheEmail() {
        loginAs("1002")
        val safety = Robolectric.buildActivity(SafetyActivity::class.java).setup().get()
        // The security list has no id used here, so it is found as the first RecyclerView under
        // the content view.
        val list = safety.findViewById<ViewGroup>(android.R.id.content).let { root -> findList(root)!! }
        TestServer.idleUntil { list.adapter!!.itemCount == 4 }
        // A width of zero would mean the layout left the list no room.
        assertTrue(list.width > 0) // the list sits below the score, not beside it
        fun row(i: Int) = rows(list).findViewHolderForAdapterPosition(i)!!.itemView
        // Row 0 is the real-name item, and user 1002 shows as verified there, so tapping it only
        // gives a toast.
        assertEquals("已认证", row(0).findViewById<TextView>(R.id.state).text)
        row(0).performClick()
        assertEquals("您已实名", ShadowToast.getTextOfLatestToast())
        // Row 3 opens a BaseFragmentActivity that hosts UnBindFragment.
        row(3).performClick()
        val unbind = next(safety, BaseFragmentActivity::class.java)
        click(unbind, R.id.tvGetCode)
        // The fragment is found from a view inside it, since the test holds no reference to it.
        val fragment = FragmentManager.findFragment<UnBindFragment>(unbind.findViewById(R.id.btNext))
        // token is a private field, read by reflection; it stops being empty once the get-code
        // reply has arrived.
        val token = UnBindFragment::class.java.getDeclaredField("token").apply { isAccessible = true }
        TestServer.idleUntil { token.get(fragment) != "" }
        type(unbind, R.id.etCode, lastCode())
        click(unbind, R.id.btNext)
        TestServer.idleUntil { unbind.isFinishing }
        assertEquals("", user("1002").s("email"))
    }

    /**
     * Searches depth first and returns the first RecyclerView met, or null when the tree has none.
     */
    private fun findList(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    @Test
    fun j13ResetAForgottenPassword() {
        val reset = Robolectric.buildActivity(BaseFragmentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity::class.java).putExtra(IntentKeys.TYPE, 12)).setup().get()
        click(reset, R.id.clPhone)
        type(reset, R.id.phone, "13800001001")
        click(reset, R.id.get)
        // The get button turns unclickable during its countdown, which starts once the code
        // request has been answered.
        TestServer.idleUntil { !reset.findViewById<View>(R.id.get).isClickable }
        // Empty fields are rejected at once, the code before the password, each with its own toast
        // and with no waiting.
        click(reset, R.id.commit)
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast())
        type(reset, R.id.code, lastCode())
        click(reset, R.id.commit)
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast())
        type(reset, R.id.etpass, "newpass1")
        click(reset, R.id.commit)
        TestServer.idleUntil { reset.isFinishing }
        assertEquals("newpass1", user("1001").s("password"))
    }
}
