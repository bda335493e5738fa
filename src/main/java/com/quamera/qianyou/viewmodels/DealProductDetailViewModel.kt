package com.quamera.qianyou.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gushenge.core.beans.DealProductDetail
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.DealApi
import com.gushenge.core.requests.PasswordApi

/** The deal detail page: the detail of deal [setDealId], whether the user collected it, and the messages to show. */
class DealProductDetailViewModel : ViewModel() {
    private var dealId = ""
    private val detail = MutableLiveData<DealProductDetail>()
    private val collected = MutableLiveData<Boolean>()
    private val error = MutableLiveData<String>()
    private val toast = MutableLiveData<String>()

    fun setDealId(id: String) {
        dealId = id
    }

    /** Loads the detail; a refusal shows in errorMessage(). */
    fun loadDetail() = DealApi.dealDetail(dealId, object : DealCallback {
        override fun onSuccess(bean: Any) {
            val deal = bean as DealProductDetail
            collected.value = deal.collect == "1"
            detail.value = deal
        }

        override fun onError(error: String) {
            this@DealProductDetailViewModel.error.value = error
        }
    })

    fun errorMessage(): LiveData<String> = error

    fun toastMessage(): LiveData<String> = toast

    fun dealDetail(): LiveData<DealProductDetail> = detail

    /** The detail as the layout binds it. */
    fun getDetail(): MutableLiveData<DealProductDetail> = detail

    fun collectState(): LiveData<Boolean> = collected

    /** Collects the deal (collection type 2), or cancels the collection when it is collected. */
    fun toggleCollect() {
        val callback = object : DealCallback {
            override fun onCollectSuccess() {
                collected.value = true
                toast.value = "收藏成功"
            }

            override fun onSuccess() {
                collected.value = false
                toast.value = "已取消收藏"
            }

            override fun onError(error: String) {
                toast.value = error
            }
        }
        if (collected.value == true) PasswordApi.cancelCollect(dealId, 2, callback)
        else PasswordApi.addCollect(dealId, 2, callback)
    }
}
