/*
 * Anko DSL helpers that let RecyclerView, the two refresh layouts and TabLayout be declared inside
 * Anko layout blocks. Each one passes ankoView a factory that builds the view from the block's
 * context, a theme value of 0 and an init block. The view is added to the receiver ViewManager and
 * returned.
 */
package com.quamera.qianyou.uis

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.createRecyclerView(init: RecyclerView.() -> Unit): RecyclerView = ankoView({ RecyclerView(it) }, 0, init)

/**
 * The init block here is empty, so the layout is created and added with no configuration.
 */
inline fun ViewManager.createSmartRefreshLayout(theme: Int = 0): SmartRefreshLayout = ankoView({ SmartRefreshLayout(it) }, 0) {}

inline fun ViewManager.createSmartRefreshLayoutWithInit(theme: Int = 0, init: SmartRefreshLayout.() -> Unit): SmartRefreshLayout = ankoView({ SmartRefreshLayout(it) }, 0, init)

inline fun ViewManager.createSwipeRefreshLayoutWithInit(theme: Int = 0, init: SwipeRefreshLayout.() -> Unit): SwipeRefreshLayout = ankoView({ SwipeRefreshLayout(it) }, 0, init)

inline fun ViewManager.createTabLayout(init: TabLayout.() -> Unit): TabLayout = ankoView({ TabLayout(it) }, 0, init)
