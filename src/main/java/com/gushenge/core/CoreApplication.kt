package com.gushenge.core

import android.app.Application

/**
 * Base application of the app's core: keeps the application for the core's settings and requests.
 */
open class CoreApplication : Application() {

    companion object {
        lateinit var context: Application
            private set
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
