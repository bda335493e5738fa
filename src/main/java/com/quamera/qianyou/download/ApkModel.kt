/*
 * Serializable download details stored as a task's extra data, with a random priority from 0 to
 * 99.
 */
package com.quamera.qianyou.download

import java.io.Serializable
import java.util.Random

class ApkModel : Serializable {
    var url: String? = null
    var name: String? = null
    var iconUrl: String? = null
    var priority = Random().nextInt(100)
}
