/*
 * Holds one batch of news from NewsService. Each loader stores the page and page count that the
 * callback reports, then posts the list, which replaces the previous list rather than appending to
 * it.
 */
package com.quamera.qianyou.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.gushenge.core.beans.News
import com.gushenge.core.requests.NewsService

class NewsListViewModel : ViewModel() {
    val newsLive: MutableLiveData<ArrayList<News>> by lazy {
        MutableLiveData<ArrayList<News>>().apply {
            postValue(arrayListOf())
        }
    }
    var page = 1

    var pageCount = 1

    fun loadNextNews(type: Int) {
        // page is sent as it is and is never incremented here; it changes only when the callback
        // writes back the reported value.
        NewsService.getNewsList(page, type) { news: ArrayList<News>, page: Int, pageCount: Int ->
            this.page = page
            this.pageCount = pageCount
            newsLive.postValue(news)
        }
    }

    fun reloadNews(type: Int) {
        NewsService.getNewsList(1, type) { news: ArrayList<News>, page: Int, pageCount: Int ->
            this.page = page
            this.pageCount = pageCount
            newsLive.postValue(news)
        }
    }
}
