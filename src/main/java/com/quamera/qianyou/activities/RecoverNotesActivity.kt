/*
 * Builds a three-tab screen of recovery records. It pairs three fragments with three tab titles in
 * a TabPagerAdapter, binds the tab strip to the pager and opens on the first tab.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TabPagerAdapter
import com.quamera.qianyou.fragments.RecoverExpiredFragment
import com.quamera.qianyou.fragments.RecoverRedeemFragment
import com.quamera.qianyou.fragments.RecoverRedeemedFragment
import kotlinx.android.synthetic.main.activity_recover_notes.*

class RecoverNotesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_notes)
        initView()
    }
    private fun initView(){
        // Fragments and Types are matched by index, so position 0 is RecoverRedeemFragment with
        // the first title; a new page needs an entry in both lists, in the same order.
        val Fragments:ArrayList<Fragment> = ArrayList()
        Fragments.add(RecoverRedeemFragment())
        Fragments.add(RecoverRedeemedFragment())
        Fragments.add(RecoverExpiredFragment())
        val Types:ArrayList<String> = ArrayList()
        Types.add("待赎回")
        Types.add("已赎回")
        Types.add("已过期")
        viewpager_vip.adapter= TabPagerAdapter(supportFragmentManager, Fragments, Types)
        // The ?. operator skips tab binding when tabs_vip is null.
        tabs_vip?.setupWithViewPager(viewpager_vip)
        viewpager_vip.currentItem=0
    }
    private fun initData(){

    }
}
