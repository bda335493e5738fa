package com.quamera.qianyou.http.bean

import com.chad.library.c.a.z.b

class GameDetailMiddles : b {
    /**
     * Always returns 1, so every instance reports the same item type.
     */
    override fun getItemType(): Int {

        return 1 // 没有自定义数据项类型定义为类型1
    }
}
