package com.gushenge.core.config

import com.gushenge.core.network.api.ApiHost

/** Addresses of the platform's pages and endpoints that screens open or post to directly. */
object GlobalConsts {
    /** One-click login: exchanges the carrier's token for the session token. */
    fun baseUrl(): String = ApiHost.baseUrl() + "/?ct=app&ac=onelogin"
    fun agreementUrl(): String = "https://m.portal.example/sk_jyh_agreement"
    fun privacyUrl(): String = "https://m.portal.example/sk_jyh_privacy"
    fun getRegisterAgreementUrl(): String = agreementUrl()
    fun getPrivacyPolicyUrl(): String = privacyUrl()
    /** Points-mall order of an exchanged product. */
    fun orderUrl(): String = ApiHost.baseUrl() + "/?ct=mall&ac=order"
    /** A news article's page: the article id follows. */
    fun newsUrl(): String = ApiHost.baseUrl() + "/?ct=news&ac=content&id="
    /** A welfare article's page: the article id follows. */
    val articleUrl: String get() = newsUrl()
    const val idPrefix = "id="
}
