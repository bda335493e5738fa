package com.gushenge.core.network.api

/**
 * The platform server's site; callers append "/?ct=..&ac=..". The app reaches the stand-in server
 * on this machine through the JVM's proxy settings, not through this host.
 */
object ApiHost {
    private const val HOST = "http://www.portal.example"

    fun baseUrl(): String = HOST
    fun getBaseUrl(): String = HOST
    fun referer(): String = HOST
    fun getHost(): String = HOST
}
