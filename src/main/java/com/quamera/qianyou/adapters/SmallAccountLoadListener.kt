/*
 * Handles a tap that switches to a small account: updateRole runs with the SmallAccount's id, then
 * the game and account list is refetched and replaces the node adapter's whole list.
 */
package com.quamera.qianyou.adapters

import android.view.View
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.SmallAccount
import com.gushenge.core.requests.AccountRequest
import com.quamera.qianyou.binding.SmallAccountItem2Binding

class SmallAccountLoadListener(
    val adapter : BaseNodeAdapter,
    val it: SmallAccountItem2Binding,
    val provider: SmallAccountProvider,
    val item: BaseNode
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AccountRequest.updateRole((item as SmallAccount).id) {
            AccountRequest.getSmallAccountGames {
                adapter.setList(this)
            }
        }
    }
}
