/*
 * Wraps one ArtBean as data, which has no default and must be supplied.
 */
package com.quamera.qianyou.http.bean

data class ArtResultData(
    var data: ArtBean
)
