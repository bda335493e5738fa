/*
 * Binds each Server row's name, server name, two time fields and icon, and makes the row's details
 * button open the game detail screen for that server's game id. The icon is loaded with Glide into
 * the row image, and the button label is fixed text rather than server data.
 */
package com.quamera.qianyou.adapters

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.beans.Server
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils

class ServerListAdapter(layout:Int,beans:MutableList<Server>): BaseQuickAdapter<Server, BaseViewHolder>(layout,beans){


    override fun convert(helper: BaseViewHolder, item: Server) {
        helper.setText(R.id.name,item.getName())
            .setText(R.id.type,item.getServer_name())
            .setText(R.id.type2,item.getTime1())
            .setText(R.id.time,item.getTime2())
            .setText(R.id.state,"详情")


        // A new listener is created on every bind, capturing the current item, so a recycled row
        // opens the game it is now showing.
        helper.getView<ArcButton>(R.id.state).setOnClickListener(ServerItemClickListener(item,this, helper))
         com.bumptech.glide.Glide.with(context).load(item.getIcon()).into(helper.getView<ImageView>(R.id.image))


    }

    class ServerItemClickListener(

        val server: Server,
        val serverListAdapter: ServerListAdapter,
        val helper: BaseViewHolder
    ) : View.OnClickListener{
        override fun onClick(view: View?) {

                // Uses the adapter's context, so the click works without holding a separate
                // Context.
                AppUtils.openGameDetail(serverListAdapter.context,server.getGame_id())


        }


    }
}
