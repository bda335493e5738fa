package com.quamera.qianyou.data.local.cache

import android.content.Context
import com.gushenge.core.CoreApplication

/** The city data (the address pickers' JSON) as the server last sent it, kept in the app's preferences. */
object CityCache {
    /** Stores the city JSON; null keeps what is stored. */
    fun saveCityData(data: String?) {
        data ?: return
        CoreApplication.context.getSharedPreferences("city_cache", Context.MODE_PRIVATE).edit().putString("city_data", data).apply()
    }
}
