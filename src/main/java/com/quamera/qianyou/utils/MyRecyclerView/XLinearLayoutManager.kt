package com.quamera.qianyou.utils.MyRecyclerView

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The lists' LinearLayoutManager (vertical unless told otherwise); screens subclass it to stop scrolling. */
open class XLinearLayoutManager @JvmOverloads constructor(
    context: Context?, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout)
