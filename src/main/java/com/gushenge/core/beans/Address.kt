package com.gushenge.core.beans

import java.io.Serializable

/** A shipping address of the user (UserApi.getAddressList); moren "1" = the default one. */
data class Address(
    val id: String = "",
    val consignee: String = "",
    val mobile: String = "",
    val uaddress: String = "",
    val bank_id: String = "",
    val bank_user: String = "",
    var moren: String = "0"
) : Serializable
