/*
 * Application subclass that sets app-wide defaults and hands out one shared video proxy cache.
 * Loading the companion class registers the default pull-to-refresh header and footer before any
 * layout inflates. onCreate stores the instance and starts the SDK. getProxy builds the
 * VideoProxyCache on first request and keeps it on the application for later callers.
 */
package com.quamera.qianyou

import android.content.Context
import com.gushenge.core.CoreApplication
import com.quamera.qianyou.platform.sdk.setup.SdkInitializer
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import video.cache.proxy.VideoProxyCache
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class MyApplication : CoreApplication() {
    /**
     * Stays null until getProxy first runs; after that it holds the one cache that every caller
     * gets.
     */
    private var manager:VideoProxyCache? = null

    companion object {
        init {
            // The pull-to-refresh layouts name no header or footer of their own; without one a
            // refresh (or load-more) never starts.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }

        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException,
         * because it is lateinit.
         */
        lateinit var instance: MyApplication
        fun getApplication(): MyApplication = instance
        private fun attach(application: MyApplication) {
            instance = application
        }
        /**
         * Any Context works, since it is mapped to applicationContext first; the cast throws if
         * that is not a MyApplication. The first call creates and stores the cache, and later
         * calls return the stored one.
         */
        fun getProxy(context: Context): VideoProxyCache? {
            val application = context.applicationContext as MyApplication
            return application.manager ?: application.createManager().also { application.manager = it }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set right after super.onCreate so that code run during SDK init can already reach
        // getApplication.
        instance = this
        SdkInitializer.init(this, "kyzhSdk")
    }

    /**
     * Each check is forwarded to the platform's default X509 trust manager, so the accept or
     * reject result is the system's own.
     */
    class TrustAllManager() : X509TrustManager {
        // Delegates to the platform's default trust checks
        private val systemManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system default trust store; first() throws
            // if no X509TrustManager is returned.
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(
            chain: Array<out X509Certificate>,
            authType: String
        ) {
            systemManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(
            chain: Array<out X509Certificate>,
            authType: String
        ) {
            systemManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return systemManager.acceptedIssuers
        }

    }

    private fun createTrustingSocketFactory(): SSLSocketFactory {
        val optionSslContext = try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf(TrustAllManager()), SecureRandom())
            sslContext.socketFactory
        } catch (e: Exception) {
            null
        }
        return optionSslContext!!
    }


    /**
     * Called only by getProxy, which caches the result.
     */
    private fun createManager() = VideoProxyCache(this)
}
