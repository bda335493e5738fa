/*
 * Inflates a rank tab TextView and labels it with the name at the given position: the first method
 * reads UserCenter.Lists entries, the second reads Sort entries.
 */
package com.quamera.qianyou.uis

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.gushenge.core.beans.Sort
import com.gushenge.core.beans.UserCenter
import com.quamera.qianyou.R

object RankTabFactory {
    fun createTabView(context: Context, position: Int, list: ArrayList<UserCenter.Lists>): TextView {
        // Inflated with no parent, so the tab container sets the layout params, and a position
        // outside the list throws.
        val tabView = LayoutInflater.from(context).inflate(R.layout.game_rank_tab_item, null) as TextView
        tabView.text = list[position].name
        return tabView
    }

    fun createTabView2(context: Context, position: Int, list: ArrayList<Sort>): TextView {
        val tabView = LayoutInflater.from(context).inflate(R.layout.game_rank_tab_item, null) as TextView
        tabView.text = list[position].name
        return tabView
    }
}
