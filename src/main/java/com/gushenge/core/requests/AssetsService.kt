package com.gushenge.core.requests

import android.app.Activity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.Assets
import com.gushenge.core.beans.Discuss
import com.gushenge.core.beans.Gift
import com.gushenge.core.beans.GoldDetail
import com.gushenge.core.beans.Notice
import com.gushenge.core.beans.SmallAccountGame
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.network.CoreHttp

/**
 * What the user holds and has done: assets, gold history, comments, gifts, messages, addresses,
 * small accounts; and registration. Lists come page by page as (next page, page count, items);
 * a failure shows the server's message.
 */
object AssetsService {
    val service: AssetsService get() = this
    val dataLoader: AssetsService get() = this

    /** A page of the gold history. */
    fun goldDetail(activity: Activity, page: Int, success: (ArrayList<GoldDetail>, Int, Int) -> Unit) =
        CoreHttp.user("user", "gold_detail", mapOf("p" to page)) { success(it.data(), it.p, it.maxP) }

    /** The first page of the gold history. */
    fun fetchGoldDetails(activity: Activity, back: (ArrayList<GoldDetail>) -> Unit) =
        goldDetail(activity, 1) { list, _, _ -> back(list) }

    /** A page of the user's comments. */
    fun fetchDiscusses(page: Int, back: (Int, Int, ArrayList<Discuss>) -> Unit) =
        CoreHttp.user("user", "my_discuss", mapOf("p" to page)) { back(it.p, it.maxP, it.data()) }

    fun deleteDiscuss(id: String, back: () -> Unit) =
        CoreHttp.user("user", "discuss_delete", mapOf("id" to id)) { back() }

    /** A page of the user's gifts: type 0 usable, 1 expired. */
    fun loadGifts(type: Int, page: Int, back: (Int, Int, ArrayList<Gift>) -> Unit) =
        CoreHttp.user("user", "my_gift", mapOf("type" to type, "p" to page)) { back(it.p, it.maxP, it.data()) }

    fun deleteGift(id: String, back: () -> Unit) =
        CoreHttp.user("user", "gift_delete", mapOf("id" to id)) { back() }

    /** A page of the user's messages. */
    fun notices(page: Int, back: (Int, Int, ArrayList<Notice>) -> Unit) =
        CoreHttp.user("user", "notice_list", mapOf("p" to page)) { back(it.p, it.maxP, it.data()) }

    /** Marks message [id] read; 0 marks all. */
    fun read(id: Int, back: () -> Unit) = CoreHttp.user("user", "notice_read", mapOf("id" to id)) { back() }

    fun delete(id: Int, back: () -> Unit) = CoreHttp.user("user", "notice_delete", mapOf("id" to id)) { back() }

    /** Replaces address [id] with the fields in [data] (encrypted JSON). */
    fun updateAddress(data: String, id: String, back: () -> Unit) =
        CoreHttp.user("user", "address_update", mapOf("data" to data, "id" to id)) { back() }

    /** The user's assets. */
    fun getMyAssets(back: Assets.() -> Unit) = CoreHttp.user("user", "assets") { it.data<Assets>().back() }

    /** Registers an account (code = an optional invitation code); the new session is stored. */
    fun register(account: String, password: String, password2: String, code: String, back: () -> Unit) =
        CoreHttp.get("user", "register",
            mapOf("account" to account, "password" to password, "password2" to password2, "code" to code)) {
            DanmakuSettings.saveUser(it.field("uid"), it.field("user_name"), it.field("token"))
            back()
        }

    /** The games the user plays with small accounts, each with its accounts, as tree nodes. */
    fun loadSmallAccountGames(back: MutableList<BaseNode>.() -> Unit) =
        CoreHttp.user("user", "small_accounts") { it.data<ArrayList<SmallAccountGame>>().toMutableList<BaseNode>().back() }
}
