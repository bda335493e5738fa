/*
 * Shows a two-page ranking screen with its tabs bound to a ViewPager, and swaps the app bar
 * background, title and description whenever the selected page changes. onCreate inflates the
 * layout before initView, because initView uses the synthetic view properties that resolve only
 * after setContentView.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.RankTopPagerAdapter
import kotlinx.android.synthetic.main.activity_rank.*
import org.jetbrains.anko.backgroundResource

class RankActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)
        initView()
    }
    private fun initView(){


        // The adapter gets two tab titles, and setupWithViewPager then builds the tab strip from
        // the pager's pages.
        viewpager.adapter= RankTopPagerAdapter(this,
            arrayListOf("热游排行","新游排行"))
        topTab.setupWithViewPager(viewpager)
        viewpager.currentItem=0
        // The listener is attached after currentItem is set, so it does not run for the starting
        // page. Only onPageSelected does work; the scroll callbacks are empty.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Every position other than 0 takes the else branch, so only two header states
                // exist; for example, position 1 shows ranking_bg2 with the new-games text.
                if(position==0){
                    appbar.backgroundResource = R.drawable.ranking_bg1
                    rankTitle.setText("热游TOP榜")
                    rankContent.setText("根据推荐指数和玩家热度计算得出，关注热游排行掌握时下热门手游")
                }else{
                    appbar.backgroundResource = R.drawable.ranking_bg2
                    rankTitle.setText("新游期待榜")
                    rankContent.setText("根据市场热度和玩家关注度计算得出，关注新游期待排行就能掌握时下最期待的手游")
                }
            }

        })


    }
}
