package com.quamera.qianyou.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y

import com.gushenge.core.beans.Video
import com.gushenge.core.requests.VideoService

class VideoListViewModel : ViewModel() {
    val videoLive: y<ArrayList<Video>> by lazy {
        y<ArrayList<Video>>().apply {
            q(arrayListOf())
        }
    }
    var page = 1

    var pageCount = 1

    fun loadVideos() {
        VideoService.getVideoList(page, 0) { Videos: ArrayList<Video>, page: Int, pageCount: Int ->
            this.page = page
            this.pageCount = pageCount
            videoLive.q(Videos)
        }
    }
}
