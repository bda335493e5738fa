/*
 * Fetches the platform's contact details with an open app/about GET and runs the caller's block on
 * the parsed About.
 */
package com.gushenge.core.requests

import com.gushenge.core.beans.About
import com.gushenge.core.network.CoreHttp

/** The platform's contact details. */
object AboutRequests {
    /**
     * On a failed call, CoreHttp's default toast shows the message and the block never runs.
     */
    fun getAboutInfo(back: About.() -> Unit) = CoreHttp.get("app", "about") { it.data<About>().back() }

    fun loadAboutInfo(back: About.() -> Unit) = getAboutInfo(back)
}
