/*
 * Names each tab the mediator creates after the Lists entry at the same position, so lists must
 * cover every pager position.
 */
package com.quamera.qianyou.fragments.v3

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quamera.qianyou.http.bean.Lists

internal class TabTitleProvider(val lists: ArrayList<Lists>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = lists[position].name
    }
}
