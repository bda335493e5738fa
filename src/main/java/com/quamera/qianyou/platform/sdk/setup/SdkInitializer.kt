package com.quamera.qianyou.platform.sdk.setup

import android.app.Application
import com.quamera.qianyou.api.ApiClient

/**
 * Sets up the platform's request layer when the application starts: the device id that the request
 * signatures (ApiClient.signParams) carry.
 */
object SdkInitializer {
    fun init(application: Application, key: String) {
        ApiClient.refreshDeviceId()
    }
}
