package com.gushenge.core.config

/** The keys BaseFragmentActivity reads: which screen to show, and its argument. */
object GlobalKeys {
    const val TYPE_KEY = CoreConfig.IntentKeys.TYPE
    const val KEY = CoreConfig.IntentKeys.DATA
}
