package com.quamera.qianyou.adapters

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.GiftList
import com.quamera.qianyou.adapters.providers.GiftEntryProvider
import com.quamera.qianyou.adapters.providers.GiftListProvider

class GiftMultiAdapter : BaseProviderMultiAdapter<BaseNode>() {
    init {
        // Provider registration order sits beside the view types 0 and 1 returned by getItemType, so keep
        // the two in step when adding providers.
        addItemProvider(GiftListProvider())
        addItemProvider(GiftEntryProvider())
    }
    // GiftList items use view type 0, everything else view type 1
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Any item that is not a GiftList falls to view type 1, so type 1 is the catch-all for
        // every other item kind.
        return if (data[position] !is GiftList) {
            1
        } else 0
    }
}
