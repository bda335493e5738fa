/*
 * Restyles the profile screen's top area whenever the base app bar listener reports a new state.
 * It switches the status bar icon style through ScreenHelper and stores whether the bar counts as
 * collapsed in DanmakuSettings. It also sets the toolbar title text and color, and only the
 * collapsed state shows a title.
 */
package com.quamera.qianyou.fragments.v3

import com.google.android.material.appbar.AppBarLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.GameDetailActivity
import com.quamera.qianyou.activities.GameDetailActivity.AppBarStateListener.AppBarState
import com.quamera.qianyou.binding.MeFragmentBinding
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.config.DanmakuSettings
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.textColorResource

class AppBarStateListener(private val binding: MeFragmentBinding, val fragment: MeNewFragment) :
    GameDetailActivity.AppBarStateListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
        when (state) {
            AppBarState.EXPANDED -> {
                ScreenHelper.setStatusBarLight(fragment.requireActivity(), false)
                DanmakuSettings.setCollapsed(false)
                // 展开状态不显示标题，并将状态栏布局显示白色
                binding.tvTitle.text = ""
                binding.tvTitle.textColorResource = R.color.white
                // Only the expanded branch sets the app bar background, so the other states keep
                // whatever color was last applied.
                binding.appbar.backgroundColorResource = R.color.bg_f8
            }

            AppBarState.COLLAPSED -> {
                ScreenHelper.setStatusBarLight(fragment.requireActivity(), true)
                DanmakuSettings.setCollapsed(true)
                binding.tvTitle.text = "个人中心"
                binding.tvTitle.textColorResource = R.color.font_33
            }

            // A partly scrolled bar is treated like a collapsed one for the status bar and the
            // stored flag, but it keeps the title empty as when expanded.
            AppBarState.INTERMEDIATE -> {
                ScreenHelper.setStatusBarLight(fragment.requireActivity(), true)
                DanmakuSettings.setCollapsed(true)
                // 其它状态不显示标题，并将状态栏布局显示黑色
                binding.tvTitle.text = ""
                binding.tvTitle.textColorResource = R.color.font_33


            }
        }
    }
}
