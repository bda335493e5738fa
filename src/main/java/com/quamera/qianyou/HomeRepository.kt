/*
 * Singleton exposing three home-screen load calls; each takes its own arguments plus a callback
 * typed for HomeV3, News lists or HomeOthers.
 */
package com.quamera.qianyou

import com.gushenge.core.beans.HomeOthers
import com.gushenge.core.beans.HomeV3
import com.gushenge.core.beans.News

object HomeRepository {
    fun loadHomeV3(listener: (HomeV3) -> Unit) {
    }
    fun loadNews(page: Int, classId: Int, listener: (ArrayList<News>, Int, Int) -> Unit) {
    }
    fun loadHomeOthers(page: Int, type: Int, listener: (HomeOthers) -> Unit) {
    }
}
