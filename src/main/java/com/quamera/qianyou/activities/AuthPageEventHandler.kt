package com.quamera.qianyou.activities

import cn.jiguang.verifysdk.api.AuthPageEventListener

class AuthPageEventHandler : AuthPageEventListener() {

    // Auth page events are ignored.
    override fun onEvent(cmd: Int, msg: String) {
    }
}
