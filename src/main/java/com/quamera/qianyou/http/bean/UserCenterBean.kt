package com.quamera.qianyou.http.bean

import com.gushenge.core.beans.Nav

/**
 * The user center: the user, the member config, the user's games and the function grid.
 */
data class UserCenterBean(
    val user: User = User(),
    val config: Config = Config(),
    val mygame: Mygame = Mygame(),
    val nav: ArrayList<Nav> = arrayListOf()
)
