/*
 * Stateless multi-item list entry whose itemType getter always returns 1.
 */
package com.quamera.qianyou.http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class GameDetailMiddles : MultiItemEntity {
    override val itemType: Int get() {

        return 1 // 没有自定义数据项类型定义为类型1
    }
}
