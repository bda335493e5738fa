package com.quamera.qianyou.api

/**
 * The base URLs of the three Retrofit clients of ApiClient (each ends with "/").
 */
object ApiHosts {
    /** The app's API (the ?ct=..&ac=.. endpoints of ApiEndpoints). */
    fun firstBaseUrl(): String = ApiConfig.API_URL

    /** The site: share, register and SMS verification. */
    fun secondBaseUrl(): String = ApiConfig.SITE_URL

    /** The mobile site: the channel switches (oney_jyh) and the articles (yh_*). */
    fun thirdBaseUrl(): String = ApiConfig.WEB_URL
}
