package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/** A small (sub-)account of the user with its game roles (UserApi.PasswordApi.getSmallList). */
data class Small(
    val id: String = "",
    val name: String = "",
    val time: String = "",
    val data: ArrayList<Data> = arrayListOf()
) : BaseNode(), Serializable {
    @Suppress("UNCHECKED_CAST")
    override val childNode: MutableList<BaseNode>? get() = data as MutableList<BaseNode>

    /** A role of the small account in one game. */
    data class Data(
        val gid: String = "",
        val gname: String = "",
        val level: String = "",
        val role_name: String = ""
    ) : BaseNode(), Serializable {
        override val childNode: MutableList<BaseNode>? get() = null
    }
}
