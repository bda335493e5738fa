/*
 * Opens ServiceActivity against TestServer, which is started before each test and drained after
 * it. The test waits for the phone text to arrive, checks the phone and QQ lines, then taps the QQ
 * line while no QQ app can handle the request and expects the 尚未安装QQ toast.
 */
package com.quamera.qianyou.usercentre

import android.widget.TextView
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.ServiceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J77's unreached contact screen: the server's contact details; QQ without a QQ app says so. */
@RunWith(RobolectricTestRunner::class)
class ServiceActivityTest {
    @After
    fun drain() = TestServer.drain()

    @Before
    fun start() = TestServer.start()

    @Test
    fun showsContactsAndQqNeedsTheApp() {
        val activity = Robolectric.buildActivity(ServiceActivity::class.java).setup().get()
        val phone = activity.findViewById<TextView>(R.id.service_phone)
        // The contact texts are filled in only after the server replies, so the test waits for
        // them instead of reading them straight after setup.
        TestServer.idleUntil { phone.text.isNotEmpty() }
        assertEquals("电话 : 400-800-1234", phone.text.toString())
        assertEquals("QQ : 800123456", activity.findViewById<TextView>(R.id.service_qq).text.toString())
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no registered activity handles, as a device would; the QQ tap below is expected to
        // end in the toast rather than a recorded start.
        shadowOf(activity.application).checkActivities(true)
        activity.findViewById<TextView>(R.id.service_qq).performClick()
        assertEquals("尚未安装QQ", ShadowToast.getTextOfLatestToast())
    }
}
