package com.gushenge.core.config

/**
 * Intent-extra keys shared by the screens, and a few values of the session. A value is put and read
 * under one key string, whatever name the putting and the reading screen use for it.
 */
object CoreConfig {
    /** Salt of the signatures the app sends with its requests. */
    object appKey {
        const val key = "qianyou"
    }

    /** Every intent-extra key, under all the names the screens use. */
    object IntentKeys {
        const val TITLE = "title"
        const val URL = "url"
        const val TYPE = "type"
        const val DATA = "data"
        const val PRODUCT = "product"

        const val title = TITLE
        const val url = URL
        const val type = TYPE
        const val typeKey = TYPE
        const val petName = "pet_name"
        const val typePhone = "phone"
        const val typeEmail = "email"
        const val finishOnRestart = "finish_on_restart"

        fun titleKey() = TITLE
        fun getTitleKey() = TITLE
        fun urlKey() = URL
        fun getUrlKey() = URL
        fun typeKey() = TYPE
        fun detailType() = "detail"
        fun getExtraKey() = TYPE
        fun beanKey() = DATA
        fun addressKey() = DATA
        fun productKey() = PRODUCT
        fun detailKey() = PRODUCT
        fun canCloseKey() = "can_close"
        fun tag() = "qianyou"
    }

    const val TITLE = IntentKeys.TITLE
    const val URL = IntentKeys.URL
    const val title = IntentKeys.TITLE
    const val url = IntentKeys.URL
    const val titleKey = IntentKeys.TITLE
    const val urlKey = IntentKeys.URL
    const val nameKey = IntentKeys.TITLE
    const val type = IntentKeys.TYPE
    const val typeKey = IntentKeys.TYPE
    const val keyType = IntentKeys.TYPE
    const val id = IntentKeys.DATA
    const val idKey = IntentKeys.DATA
    const val keyId = IntentKeys.DATA
    const val data = IntentKeys.DATA

    fun titleKey() = IntentKeys.TITLE
    fun getTitleKey() = IntentKeys.TITLE
    fun urlKey() = IntentKeys.URL
    fun getUrlKey() = IntentKeys.URL
    fun typeKey() = IntentKeys.TYPE
    fun fragmentTypeKey() = IntentKeys.TYPE
    fun idKey() = IntentKeys.DATA
    fun beanKey() = IntentKeys.DATA
    fun getBeanKey() = IntentKeys.DATA
    fun flagKey() = IntentKeys.finishOnRestart
    fun extraKey() = IntentKeys.TYPE
    fun extraValue() = IntentKeys.detailType()
    fun getExtraKey() = IntentKeys.TYPE
    fun bindTypeKey() = IntentKeys.TYPE
    fun bindTypePhone() = IntentKeys.typePhone

    /** The logged-in user (see DanmakuSettings). */
    val uid: String @JvmName("uidValue") get() = DanmakuSettings.uid
    fun getUid(): String = DanmakuSettings.uid
    fun userId(): String = DanmakuSettings.uid
    /** The session token; setting it to "" logs the user out. */
    var token: String
        get() = DanmakuSettings.token
        set(value) { DanmakuSettings.token = value }
}
