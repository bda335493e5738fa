package com.gushenge.core.requests

import com.gushenge.core.CoreApplication
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The request layer's error path: a refusal of the server reaches the caller's onError as its message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreApplication::class)
class UserApiTest {
    @Before
    fun start() = TestServer.start()

    @Test
    fun wrongPasswordReachesOnErrorWithTheServersMessage() {
        var message: String? = null
        var loggedIn = false
        UserApi.login("qianyou01", "wrong-password", object : DealCallback {
            override fun onSuccess() { loggedIn = true }
            override fun onError(error: String) { message = error }
        })
        TestServer.idleUntil { message != null || loggedIn }
        assertFalse(loggedIn)
        assertEquals("账号或密码错误", message)
        assertEquals("", DanmakuSettings.uid)
    }
}
