/*
 * Hosts one ViewCacheFragment in R.id.frame. The fragment is chosen by an int extra under
 * GlobalKeys.TYPE_KEY, and some fragments take an argument from the extra under GlobalKeys.KEY.
 * When the activity is recreated, the fragment the manager restored is reused instead of creating
 * a new one. onRestart asks a hosted SettleFragment to poll its order status whenever the activity
 * comes back after being stopped.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import com.gushenge.core.beans.Deal
import com.gushenge.core.config.GlobalKeys
import com.quamera.qianyou.R
import com.quamera.qianyou.fragments.DealDynamicFragment
import com.quamera.qianyou.fragments.DealFragment
import com.quamera.qianyou.fragments.DealKnowDetailFragment
import com.quamera.qianyou.fragments.DealProductDetailFragment
import com.quamera.qianyou.fragments.MyDealFragment
import com.quamera.qianyou.fragments.RetrievePasswordFragment
import com.quamera.qianyou.fragments.SettleFragment
import com.quamera.qianyou.fragments.SortFragment
import com.quamera.qianyou.fragments.UnBindFragment
import com.quamera.qianyou.fragments.ViewCacheFragment

class BaseFragmentActivity : BaseActivity() {

    /**
     * Assigned in both branches of onCreate, so it is set before onRestart can read it.
     */
    private lateinit var currentFragment: ViewCacheFragment


    private fun createFragment(): ViewCacheFragment {
        val intent = intent
        val typeKey = GlobalKeys.TYPE_KEY
        val defaultKey = GlobalKeys.KEY
        // A missing type extra gives TYPE_DEFAULT, and any unlisted value hits else, so both open
        // SortFragment; for example, 2 or 4 would show SortFragment.
        return when (intent.getIntExtra(typeKey, TYPE_DEFAULT)) {
            TYPE_DEAL -> {
                DealFragment()
            }
            TYPE_MY_DEAL -> {
                MyDealFragment()
            }
            TYPE_DEAL_DYNAMIC -> {
                DealDynamicFragment()
            }
            TYPE_DEFAULT -> {
                SortFragment()
            }
            TYPE_SETTLE -> {
                // The caller must put a Deal under KEY; the non-null cast throws if the extra is
                // missing or of another type.
                SettleFragment(intent.getSerializableExtra(defaultKey) as Deal)
            }
            TYPE_DEAL_KNOW_DETAIL ->{
                DealKnowDetailFragment()
            }
            TYPE_PRODUCT_DETAIL -> {
                // A missing id string becomes "" rather than null.
                DealProductDetailFragment(intent.getStringExtra(defaultKey) ?: "")
            }
            TYPE_UNBIND_PHONE -> {
                // The same fragment unbinds a phone number (true) or an email address (false). The
                // boolean tells them apart.
                UnBindFragment(intent.getStringExtra(defaultKey) ?: "", true)
            }
            TYPE_UNBIND_EMAIL ->{
                UnBindFragment(intent.getStringExtra(defaultKey) ?: "", false)
            }
            TYPE_RETRIEVE_PASSWORD->{
                RetrievePasswordFragment()
            }
            else -> {
                SortFragment()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deal)

        // After recreation, such as rotation, the fragment manager has already re-added the
        // fragment; returning early avoids stacking a second fragment in the same frame.
        val restored = supportFragmentManager.findFragmentById(R.id.frame) as? ViewCacheFragment
        if (restored != null) {
            currentFragment = restored
            return
        }

        val ft = supportFragmentManager.beginTransaction()

        val fragment = createFragment()
        currentFragment = fragment
        ft.add(R.id.frame, fragment)

        // commit is asynchronous, so the fragment attaches after onCreate returns, but
        // currentFragment is already set.
        ft.commit()

    }

    override fun onRestart() {
        super.onRestart()
        (currentFragment as? SettleFragment)?.pollOrderStatus()
    }


    /**
     * Type codes read from the TYPE_KEY extra; values without a branch fall back to SortFragment.
     */
    companion object {
        const val TYPE_DEFAULT = 1
        const val TYPE_DEAL = 3
        const val TYPE_DEAL_DYNAMIC = 5
        const val TYPE_MY_DEAL = 6
        const val TYPE_DEAL_KNOW_DETAIL = 7
        const val TYPE_SETTLE = 8
        const val TYPE_PRODUCT_DETAIL = 9
        const val TYPE_UNBIND_PHONE = 10
        const val TYPE_UNBIND_EMAIL = 11
        const val TYPE_RETRIEVE_PASSWORD = 12
    }
}
