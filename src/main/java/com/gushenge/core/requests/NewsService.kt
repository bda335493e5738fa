package com.gushenge.core.requests

import com.gushenge.core.beans.News
import com.gushenge.core.network.CoreHttp

/** The news. */
object NewsService {
    /** A page of the news of class [type]: (news, next page, page count). */
    fun getNewsList(page: Int, type: Int, back: (ArrayList<News>, Int, Int) -> Unit) =
        CoreHttp.get("news", "list", mapOf("type" to type, "p" to page)) { back(it.data(), it.p, it.maxP) }
}
