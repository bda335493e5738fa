package com.gushenge.core.requests

import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.network.CoreHttp

/** The user's small accounts: delete one, switch the role played, list them by game. */
object AccountRequest {
    /** Deletes small account [uid] with all its roles. */
    fun deleteSmallAccount(uid: String, back: () -> Unit) =
        CoreHttp.user("user", "small_delete", mapOf("small_uid" to uid)) { back() }

    /** Makes role [id] the one its small account plays. */
    fun updateRole(id: String, back: () -> Unit) = CoreHttp.user("user", "small_role", mapOf("id" to id)) { back() }

    fun getSmallAccountGames(back: MutableList<BaseNode>.() -> Unit) = AssetsService.loadSmallAccountGames(back)
}
