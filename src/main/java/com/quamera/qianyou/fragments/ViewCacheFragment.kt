/*
 * Base fragment for the app's screens; its onCreate only calls Fragment's own.
 */
package com.quamera.qianyou.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * 主项目碎片类的缓存类
 */
open class ViewCacheFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
