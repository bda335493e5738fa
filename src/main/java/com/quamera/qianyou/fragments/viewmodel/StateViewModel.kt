/*
 * Exposes DanmakuSettings.isEnabled() as LiveData, read the first time stateLive is touched;
 * refresh() reads it again after the setting changes.
 */
package com.quamera.qianyou.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.gushenge.core.config.DanmakuSettings

class StateViewModel : ViewModel() {
    val stateLive: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            postValue(DanmakuSettings.isEnabled())
        }
    }

    fun refresh() {
        stateLive.postValue(DanmakuSettings.isEnabled())
    }
}
