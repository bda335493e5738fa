/*
 * Holds an integer code, a message and a list of DataAccountBeanNew entries, all reassignable.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

data class AccountNewBean(
    var code: Int,
    var data: ArrayList<DataAccountBeanNew>,
    var message: String
)
