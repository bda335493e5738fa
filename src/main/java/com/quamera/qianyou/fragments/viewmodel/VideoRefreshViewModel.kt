/*
 * Same pattern as the video list model but with 1 as VideoService's second argument, plus
 * reloadVideos to restart from page 1.
 */
package com.quamera.qianyou.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.gushenge.core.beans.Video
import com.gushenge.core.requests.VideoService

class VideoRefreshViewModel : ViewModel() {
    /**
     * The empty list is posted, not set, so it reaches observers later on the main thread.
     */
    val videoLive: MutableLiveData<ArrayList<Video>> by lazy {
        MutableLiveData<ArrayList<Video>>().apply {
            postValue(arrayListOf())
        }
    }
    var page = 1

    var pageCount = 1

    fun loadVideos() {
        VideoService.getVideoList(page, 1) { Videos: ArrayList<Video>, page: Int, pageCount: Int ->
            this.page = page
            this.pageCount = pageCount
            videoLive.postValue(Videos)
        }
    }

    fun reloadVideos() {
        // Requests page 1 without resetting the stored page first; page changes only when the
        // callback returns.
        VideoService.getVideoList(1, 1) { Videos: ArrayList<Video>, page: Int, pageCount: Int ->
            this.page = page
            this.pageCount = pageCount
            videoLive.postValue(Videos)
        }
    }
}
