/*
 * Loads the welfare page's function grid and its articles from the server. Each callback runs with
 * the loaded list as its receiver.
 */
package com.gushenge.core.requests

import com.gushenge.core.beans.Nav
import com.gushenge.core.beans.WealDoing
import com.gushenge.core.network.CoreHttp

/** The welfare page: its function grid and its articles. */
object WealRequest {
    fun getWealNav(back: ArrayList<Nav>.() -> Unit) = CoreHttp.get("weal", "nav") { it.data<ArrayList<Nav>>().back() }

    fun getWealDoing(back: ArrayList<WealDoing>.() -> Unit) =
        CoreHttp.get("weal", "doing") { it.data<ArrayList<WealDoing>>().back() }
}
