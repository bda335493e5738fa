package com.quamera.qianyou.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y

import com.gushenge.core.config.DanmakuSettings

class StateViewModel : ViewModel() {
    val stateLive: y<Boolean> by lazy {
        y<Boolean>().apply {
            q(DanmakuSettings.isEnabled())
        }
    }

    fun refresh() {
        stateLive.q(DanmakuSettings.isEnabled())
    }
}
