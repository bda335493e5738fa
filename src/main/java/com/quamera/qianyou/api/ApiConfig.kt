/*
 * Holds the fixed site, API and web page addresses as plain strings.
 */
package com.quamera.qianyou.api

object ApiConfig {

    // 域名地址
    val SITE_URL = "http://www.portal.example/"

    // 请求地址
    val API_URL = "http://www.portal.example/api/app/v3/"

    // 网页地址
    val WEB_URL = "https://m.mobile.example/"
}
