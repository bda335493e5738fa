package com.quamera.qianyou.adapters

import com.chad.library.c.a.d_2
import com.chad.library.c.a.z.d.b
import com.gushenge.core.beans.GiftList
import com.quamera.qianyou.adapters.providers.GiftEntryProvider
import com.quamera.qianyou.adapters.providers.GiftListProvider

class GiftMultiAdapter : d_2<b>() {
    init {
        // Provider registration order sits beside the view types 0 and 1 returned by f, so keep
        // the two in step when adding providers.
        m(GiftListProvider())
        m(GiftEntryProvider())
    }
    // GiftList items use view type 0, everything else view type 1
    override fun f(data: List<b>, position: Int): Int {
        // Any item that is not a GiftList falls to view type 1, so type 1 is the catch-all for
        // every other item kind.
        return if (data[position] !is GiftList) {
            1
        } else 0
    }
}
