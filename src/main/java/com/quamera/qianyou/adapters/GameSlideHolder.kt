/*
 * Binds one Slide into a banner page. The banner image and the game icon go through the shared
 * image loader, and three texts come straight from the slide. The slide's tag strings fill a
 * horizontal list that TagAdapter colors by position.
 */
package com.quamera.qianyou.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.beans.Slide
import com.makeramen.roundedimageview.RoundedImageView
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.loadImageWithAppContext
import com.zhpan.bannerview.BaseViewHolder

class GameSlideHolder(itemView: View): BaseViewHolder<Slide>(itemView) {
    var videoHelper: com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder = com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
    override fun bindData(data: Slide, position: Int, pageSize: Int) {
        val imageView = findView<RoundedImageView>(R.id.image)
        val ivGameIcon = findView<ImageView>(R.id.ivGameIcon)
        val tvGameName = findView<TextView>(R.id.tvGameName)
        val tvGameType = findView<TextView>(R.id.tvGameType)
        val tvDetail = findView<TextView>(R.id.tvDetail)
        val tagList = findView<RecyclerView>(R.id.bq)

        loadImageWithAppContext(imageView, data.image)
        loadImageWithAppContext(ivGameIcon, data.icon)
        tvGameName.text = data.game_name
        tvDetail.text = data.name
        // Point and type are joined with two spaces, so point "9.5" and type "RPG" show as "9.5
        // RPG".
        tvGameType.text = "${data.point}  ${data.type}"
        // A fresh layout manager and TagAdapter are set on every bind, so a reused page never
        // keeps the previous slide's tags.
        tagList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        tagList.adapter = TagAdapter(R.layout.bq_item, data.biaoqian)
    }
}
