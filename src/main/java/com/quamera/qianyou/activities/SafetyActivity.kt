/*
 * Shows the account security screen: a score badge above a list of security items, refreshed from
 * UserApi.fetchSafety whenever the screen resumes or the user pulls to refresh. The result returns
 * through the DealCallback methods: showSafety fills the score and the shared navs list and
 * rebinds item clicks, while showError shows a toast. Both stop the refresh spinner. The lateinit
 * views are created in onCreate, before onResume or any refresh can start a fetch.
 */
package com.quamera.qianyou.activities

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.gushenge.core.beans.MeNav
import com.gushenge.core.beans.Safety
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.UserApi
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.MeNavAdapter
import com.quamera.qianyou.uis.TitleBar

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightOf
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.toast

class SafetyActivity : BaseActivity(), DealCallback {
    public override fun onStart() { super<BaseActivity>.onStart() }
    /**
     * Backing list owned by safetyAdapter; showSafety clears and refills it in place so the
     * adapter keeps the same reference.
     */
    val navs = ArrayList<MeNav>()
    lateinit var safetyAdapter: MeNavAdapter
    lateinit var score: TextView
    lateinit var root:SwipeRefreshLayout
    lateinit var context: Activity
    /**
     * The bean is cast to Safety, so any other type throws ClassCastException. The click listener
     * is replaced on every response, so phone and email come from the latest result, while each
     * click reads navs[i] as it is at click time.
     */
    override fun showSafety(bean: Any) {
        val safety = bean as Safety
        // Cleared on success as well as in showError, so the pull-to-refresh spinner stops either
        // way.
        root.isRefreshing =false
        score.text = "${safety.grade}"
        navs.clear()
        navs.addAll(safety.nav)
        safetyAdapter.notifyDataSetChanged()
        // Items with a URL open in the browser; the others are handled by their type
        safetyAdapter.setOnItemClickListener{_,_,i->
            if(navs[i].url!=""){
                startActivity<BrowserActivity>(CoreConfig.url to navs[i].url,CoreConfig.title to navs[i].name)
            }else{
                // An item with an empty url is routed by its numeric type; types other than 0, 2,
                // 3 and 4 only get a toast.
                when(navs[i].type){
                    0->{
                        // Status is compared against exact literal text, so any other wording
                        // counts as not yet verified and opens VerifiedActivity.
                        if(navs[i].status=="已认证")
                            toast("您已实名")
                        else
                            startActivity<VerifiedActivity>()
                    }
                    2-> startActivity<ModifPasswordActivity>()
                    3->{
                        // Bound phones open the fragment host with TYPE_UNBIND_PHONE; unbound ones
                        // go to binding with IntentKeys.typePhone.
                        if(navs[i].status=="已绑定"){
                            startActivity<BaseFragmentActivity>(CoreConfig.type to BaseFragmentActivity.TYPE_UNBIND_PHONE, CoreConfig.data to safety.phone)
                        }else{
                            startActivity<BindPhoneActivity>(CoreConfig.type to CoreConfig.IntentKeys.typePhone)
                        }
                    }
                    4->{
                        if(navs[i].status=="已绑定")
                            // Mirrors the phone case, passing safety.email to the unbind screen or
                            // the email type key to the shared BindPhoneActivity.
                            startActivity<BaseFragmentActivity>(CoreConfig.type to BaseFragmentActivity.TYPE_UNBIND_EMAIL, CoreConfig.data to safety.email)
                        else{
                            startActivity<BindPhoneActivity>(CoreConfig.type to CoreConfig.IntentKeys.typeEmail)
                        }
                    }
                    else ->toast("功能暂未开放")
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        DanmakuSettings.setting(orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        linearLayout{
            orientation = LinearLayout.VERTICAL
            TitleBar("安全中心").createView(this,this@SafetyActivity)
            root = swipeRefreshLayout{
                linearLayout {
                    orientation = LinearLayout.VERTICAL
                    relativeLayout {
                        backgroundResource = R.drawable.safety_bg
                        relativeLayout {
                            backgroundResource = R.drawable.safety_score_bg
                            // The id is set so the caption below can anchor with below(R.id.fab),
                            // and rightOf(score) also positions against this view. The text reads
                            // 100 until the first response arrives.
                            score = textView {
                                id = R.id.fab
                                text = 100.toString()
                                textColor = Color.WHITE
                                textSize = 37f
                            }.lparams {
                                centerInParent()
                            }
                            textView {
                                textSize = 11f
                                textColor = Color.WHITE
                                text = "分"
                            }.lparams {
                                rightOf(score)
                                // The 33dp top margin lowers the small unit label toward the
                                // score's baseline, and the -5dp left margin pulls it onto the
                                // digits.
                                topMargin = dip(33)
                                leftMargin = -dip(5)
                            }
                            textView {
                                textSize = 8f
                                textColor = Color.WHITE
                                text = "账户安全评分"
                            }.lparams {
                                below(R.id.fab)
                                centerHorizontally()
                            }
                        }.lparams(dip(116), dip(116)) {
                            centerInParent()
                        }
                    }.lparams(matchParent, dip(160))
                    ankoView({ RecyclerView(it) }, theme = 0) {
                        layoutManager = object : LinearLayoutManager(context) {
                            override fun canScrollHorizontally(): Boolean = false
                        }
                        // The adapter wraps the same navs instance, so later changes only need
                        // notifyDataSetChanged.
                        safetyAdapter = MeNavAdapter(R.layout.simple_list_item_3, navs)
                        adapter = safetyAdapter
                    }.lparams(matchParent, matchParent)
                }
            }
        }
        // A pull only sets off a new fetch; the spinner is cleared by showSafety or showError.
        root.setOnRefreshListener {
            UserApi.fetchSafety(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume also reloads statuses after returning from the verify, password
        // or bind screens.
        UserApi.fetchSafety(this)
    }
    override fun showError(error: String) {
        toast(error)
        root.isRefreshing = false
    }
}
