/*
 * Handles a tap that deletes a small account. It asks for confirmation, warning that the account's
 * game records go with it, then deletes by uid and reloads the whole game and account list into
 * the node adapter.
 */
package com.quamera.qianyou.adapters

import android.view.View
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.SmallAccount
import com.gushenge.core.requests.AccountRequest
import com.quamera.qianyou.binding.SmallAccountItem2Binding
import com.quamera.qianyou.uis.showContextAlert

class SmallAccountDeleteListener(
    val adapter: BaseNodeAdapter,
    val binding: SmallAccountItem2Binding,
    val provider: SmallAccountProvider,
    val item: BaseNode
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // run makes the provider the receiver, so context here is the provider's context.
        provider.run {
            showContextAlert(
                context, "确定删除此角色所在的小号吗",
                "该小号可能玩过其他游戏,删除小号会连其下的游戏记录一并删除",
                "确定", "取消",
                {
                    // The item must be a SmallAccount or the cast throws; deletion keys on uid,
                    // while SmallAccountLoadListener uses id.
                    AccountRequest.deleteSmallAccount((item as SmallAccount).uid) {
                        AccountRequest.getSmallAccountGames {
                            adapter.setList(this)
                        }
                    }
                },
                {}
            )
        }
    }
}
