/*
 * Holds one item for a multi-type BaseRecyclerViewAdapterHelper list, where MultiItemEntity lets
 * the adapter pick a layout per item.
 */
package com.quamera.qianyou.http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.ArrayList

data class RightData(
    var biaoqian: ArrayList<String>,
    var icon: String,
    var id: String,
    var image: String,
    var is_bt: String,
    var video_list: VideoList,
    var name: String,
    var video: String,
    var number: String,
    var point: Any,
    var size: String,
    var summary: String,
    var system_type: String,
    var type: String,
    var style:Int,
    var zhekou: String
):MultiItemEntity{
    /**
     * Returns style unchanged, so changing style changes which item type the adapter sees.
     */
    override val itemType: Int get() {
        return style
    }
}
