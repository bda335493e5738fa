/*
 * Binds server schedule rows: both time fields joined by two spaces, the server name with
 * surrounding whitespace trimmed, and the type string as the state column.
 */
package com.quamera.qianyou.adapters

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.beans.Server
import com.quamera.qianyou.R
import java.util.ArrayList

class ServerAdapter(layoutResId: Int, data: ArrayList<Server>) :
    BaseQuickAdapter<Server, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Server) {
        helper.setText(R.id.time, item.time1 + "  " + item.time2)
            .setText(R.id.server, item.server_name.trim())
            .setText(R.id.state, item.type)
    }
}
