/*
 * Gives RecoverSmallListItem values a named list type; every override only forwards to ArrayList,
 * so it behaves exactly like a plain ArrayList.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

class RecoverSmallList : ArrayList<RecoverSmallListItem>(){
    /**
     * Matching uses RecoverSmallListItem's data class equals, so items with all twelve fields
     * equal count as one element.
     */
    override fun contains(element: RecoverSmallListItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: RecoverSmallListItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RecoverSmallListItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: RecoverSmallListItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): RecoverSmallListItem {
        return super.removeAt(index)
    }

    override val size: Int get() = super.size
}
