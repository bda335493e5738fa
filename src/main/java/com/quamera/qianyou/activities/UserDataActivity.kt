/*
 * Shows the signed-in user's profile and lets them edit it, acting as the DealCallback for every
 * UserApi call it makes, so each reply lands in onResult or onError. onResume sends a profile
 * refresh and a safety-status load each time the screen comes back. onResult picks its branch by
 * the reply's runtime type: UserInfo fills the labels, Safety sets up the verification, phone and
 * password rows, and String means an edit was answered. Nickname, gender and avatar edits all send
 * a one-key JSON map through UserApi.updateField. genderDialog is shared by showGenderPopup,
 * saveField and onError so that either path can close the popup.
 */
package com.quamera.qianyou.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.gushenge.core.beans.Safety
import com.gushenge.core.beans.UserInfo
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.UserApi
import com.gushenge.core.upload.ImageUploader
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.UI
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.verticalLayout

class UserDataActivity : BaseActivity(), DealCallback {
    public override fun onStart() { super<BaseActivity>.onStart() }

    /**
     * Set by each UserInfo reply. The nickname dialog shows its pet_name as the hint, so the hint
     * is empty until the first load returns.
     */
    private var userInfo: UserInfo? = null
    /**
     * Only the request-code 94 branch of onActivityResult reads this. Nothing in this class
     * assigns it.
     */
    var imageUri: Uri? = null
    private var genderDialog: AlertDialog? = null
    /**
     * Lets code inside the coroutine and the dialog builders reach the activity without a
     * qualified this.
     */
    private var activity: UserDataActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user_data)

        // Listeners are attached only when the login check passes.
        if (AppUtils.checkLogin(this)) {
            initView()
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.log_out).setOnClickListener {
            // Blanking the token drops the session before the screen closes.
            CoreConfig.token = ""
            finish()
        }

        findViewById<RelativeLayout>(R.id.changeHead).setOnClickListener {
            // The picked image comes back to onActivityResult under request code 1011.
            val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, 1011)
        }

        findViewById<RelativeLayout>(R.id.uaddress).setOnClickListener {
            val intent = Intent(this, AddressActivity::class.java)
            intent.putExtra("uid", CoreConfig.uid)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.change_name).setOnClickListener {
            // Filled in by the Anko block below, so the positive button can read the text after
            // the dialog is built.
            var editText: EditText? = null
            val builder = AlertDialog.Builder(this, R.style.giftdialog)
                .setTitle("请输入要修改的用户名")
            val ui = UI {
                verticalLayout {
                    editText = editText {
                        horizontalPadding = dip(20)
                        verticalPadding = dip(20)
                        backgroundResource = R.drawable.act_search_edittext_bg
                        hint = userInfo?.pet_name
                    }.lparams(matchParent, matchParent) {
                        topMargin = dip(20)
                        leftMargin = dip(20)
                        rightMargin = dip(20)
                    }
                }
            }
            builder.setView(ui.view)
                .setPositiveButton("确定修改") { _, _ ->
                    val name = editText?.text.toString().trim()
                    if (name.isNotEmpty()) {
                        // A name of "Tom" is sent as a JSON object with the petName key mapped to
                        // "Tom". The server's reply comes back through onResult.
                        val map = hashMapOf(IntentKeys.petName to name)
                        UserApi.updateField(JSONObject.toJSONString(map), this@UserDataActivity)
                    } else {
                        Toast.makeText(this@UserDataActivity, "昵称为空", Toast.LENGTH_SHORT).show()
                    }
                }
                .create()
                .show()
        }

        findViewById<RelativeLayout>(R.id.gender_select).setOnClickListener {
            showGenderPopup()
        }

        // A successful refresh stops the spinner in the UserInfo branch of onResult, and a failed
        // one stops it in onError.
        findViewById<SwipeRefreshLayout>(R.id.root).setOnRefreshListener {
            UserApi.refresh(this)
        }
    }

    /**
     * This is the shared failure path for every UserApi call and for a failed crop. It resets the
     * spinner and closes any open gender popup.
     */
    override fun onError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = false
        genderDialog?.dismiss()
    }

    override fun onResult(bean: Any) {
        when (bean) {
            is UserInfo -> {
                userInfo = bean
                findViewById<TextView>(R.id.pet_name).text = bean.pet_name
                findViewById<TextView>(R.id.name).text = bean.user_name
                findViewById<TextView>(R.id.gender).text = bean.gender
                findViewById<TextView>(R.id.tvBirthDay).text = bean.birthday
                findViewById<TextView>(R.id.tvEmail).text = bean.email

                findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = false

                // The listeners are set again on every refresh and capture that bean. The blank
                // checks therefore use the most recently loaded email and birthday.
                findViewById<TextView>(R.id.tvEmail).setOnClickListener {
                    if (bean.email.isBlank()) {
                        startActivity<BindPhoneActivity>(IntentKeys.type to IntentKeys.typeEmail)
                    }
                }

                findViewById<TextView>(R.id.tvBirthDay).setOnClickListener {
                    if (bean.birthday.isBlank()) {
                        startActivity<VerifiedActivity>()
                    }
                }
            }

            is String -> {
                Toast.makeText(this, bean, Toast.LENGTH_SHORT).show()
                // Reload the user info one second after the server message
                GlobalScope.launch {
                    // The delayed refresh comes back as UserInfo, which redraws the labels with
                    // the edited values.
                    delay(1000)
                    UserApi.refresh(activity)
                    cancel()
                }
            }

            is Safety -> {
                // The nav entries are read by fixed positions 0, 1 and 2, and each label is
                // checked before use. Any list with fewer than three entries throws when it is
                // indexed.
                if (bean.nav[0].name == "实名认证") {
                    if (bean.nav[0].status == "已认证") {
                        findViewById<TextView>(R.id.tvShiming).text = bean.nav[0].status
                        // A verified status only blocks clicks. Any other status is shown on the
                        // row, and a click opens VerifiedActivity.
                        findViewById<RelativeLayout>(R.id.shiming).isClickable = false
                    } else {
                        findViewById<TextView>(R.id.tvShiming).text = bean.nav[0].status
                        findViewById<RelativeLayout>(R.id.shiming).setOnClickListener {
                            startActivity<VerifiedActivity>()
                        }
                    }
                }

                if (bean.nav[2].name == "绑定手机号") {
                    if (bean.nav[2].status == "已绑定") {
                        findViewById<RelativeLayout>(R.id.bindPhone).isClickable = false
                        findViewById<TextView>(R.id.bindPhoneTxt).text = bean.nav[2].status
                    } else {
                        findViewById<TextView>(R.id.bindPhoneTxt).text = bean.nav[2].status
                        findViewById<RelativeLayout>(R.id.bindPhone).setOnClickListener {
                            startActivity<BindPhoneActivity>(IntentKeys.type to IntentKeys.typePhone)
                        }
                    }
                }

                // The password row needs no status text, only a click target.
                if (bean.nav[1].name == "修改密码") {
                    findViewById<RelativeLayout>(R.id.updatePwd).setOnClickListener {
                        startActivity<ModifPasswordActivity>()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the bind, verify and password
        // screens, so their changes show up here.
        if (AppUtils.isLoggedIn()) {
            findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = true
            UserApi.refresh(this)
            UserApi.loadSafety(this)
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns null data, and nothing happens.
        if (data == null) return

        when (requestCode) {
            // This branch uploads imageUri rather than the intent's data. A null imageUri with
            // RESULT_OK is reported through onError.
            94 -> {
                if (resultCode == RESULT_OK) {
                    imageUri?.let { uploadAvatar(it) }
                    if (imageUri == null) {
                        onError("图片裁剪失败")
                    }
                }
            }
            1011 -> {
                if (resultCode == RESULT_OK) {
                    val uri = data.data
                    uri?.let { uploadAvatar(it) }
                }
            }
        }
    }

    private fun uploadAvatar(uri: Uri) {
        // The callback receives the uploaded URL and stores it under the key "face".
        ImageUploader.upload(this, uri) { url ->
            AppUtils.showToast("正在上传图片,请稍等")
            saveField("face", url)
        }
    }

    private fun saveField(key: String, value: String) {
        val map = hashMapOf(key to value)
        UserApi.updateField(JSONObject.toJSONString(map), this)
        // This closes the gender popup after a choice is made. The safe call does nothing when no
        // popup was opened.
        genderDialog?.dismiss()
    }


    private fun showGenderPopup() {
        // Inflating with a null parent is fine here because the AlertDialog supplies the
        // container.
        val view = LayoutInflater.from(this).inflate(R.layout.gender_select_popup, null)
        val builder = AlertDialog.Builder(activity, R.style.BDAlertDialog)
            .setView(view)
        // The dialog is stored so that saveField and onError can dismiss it later.
        genderDialog = builder.create()
        genderDialog?.show()

        val genderMan = view.findViewById<TextView>(R.id.gender_man)
        val genderWoman = view.findViewById<TextView>(R.id.gender_woman)

        // The man view sends "1" and the woman view sends "0". Either tap also closes the popup
        // through saveField.
        genderMan.setOnClickListener { saveField("gender", "1") }
        genderWoman.setOnClickListener { saveField("gender", "0") }
    }
}
