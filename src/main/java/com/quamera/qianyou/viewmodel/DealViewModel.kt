/*
 * Pages through deals sold lately, appending each answer to one list. refresh clears that list and
 * asks for page 1. Each answer records the page number and page count the callback reports.
 * loadMore asks for the recorded page again until it exceeds the count.
 */
package com.quamera.qianyou.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gushenge.core.beans.Deal
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.DealApi

/** The deals sold lately (成交动态), page by page; loadState changes after every answer. */
class DealViewModel : ViewModel() {
    /**
     * dealList is given this same list object, so observers see it grow page by page.
     */
    private val deals = ArrayList<Deal>()
    private var page = 1
    private var pageCount = 1

    val dealList = MutableLiveData<List<Deal>>()
    val loadState = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()

    fun refresh() {
        deals.clear()
        load(1)
    }

    /** The next page, or "没有更多了" once all are loaded. */
    fun loadMore() = if (page > pageCount) errorMessage.setValue("没有更多了") else load(page)

    /**
     * The callback's p shadows load's p; page takes the value the answer reports.
     */
    private fun load(p: Int) = DealApi.soldDeals(p, object : DealCallback {
        override fun onResultWithCode(beans: Any, p: Int, max: Int) {
            @Suppress("UNCHECKED_CAST")
            deals.addAll(beans as ArrayList<Deal>)
            page = p
            pageCount = max
            dealList.value = deals
            // Carries the answered page number, so an observer can tell page 1 (a refresh) from
            // later pages.
            loadState.value = p
        }

        override fun showError(error: String) {
            errorMessage.value = error
        }
    })
}
