package com.quamera.qianyou.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y

import com.gushenge.core.beans.News
import com.gushenge.core.requests.NewsService

class NewsListViewModel : ViewModel() {
    val newsLive: y<ArrayList<News>> by lazy {
        y<ArrayList<News>>().apply {
            q(arrayListOf())
        }
    }
    var page = 1

    var pageCount = 1

    fun loadNextNews(type: Int) {
        NewsService.getNewsList(page, type) { news: ArrayList<News>, page: Int, pageCount: Int ->
            this.page = page
            this.pageCount = pageCount
            newsLive.q(news)
        }
    }

    fun reloadNews(type: Int) {
        NewsService.getNewsList(1, type) { news: ArrayList<News>, page: Int, pageCount: Int ->
            this.page = page
            this.pageCount = pageCount
            newsLive.q(news)
        }
    }
}
