/*
 * Shows a pageable list of videos whose rows use data binding. A binding is attached to each row
 * when its holder is created. convert then fetches it to set the video and rebuilds the horizontal
 * tag list from biaoqian, and LoadMoreModule adds load-more paging.
 */
package com.quamera.qianyou.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.gushenge.core.beans.Video
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.ItemBinding

class VideoAdapter( layoutResId: Int, beans: ArrayList<Video>) :
    BaseQuickAdapter<Video, BaseViewHolder>(layoutResId, beans),
    LoadMoreModule {

    init {
        // Taps on these two child views go to the adapter's child-click listener instead of the
        // row click.
        addChildClickViewIds(R.id.ivQuxiao,R.id.tvDetail)
    }
    override fun convert(holder: BaseViewHolder, item: Video) {
        // A null binding skips setVideo and leaves the bound fields unset.
        val binding: ItemBinding? = holder.getBinding()
        binding?.setVideo(item)

        val bq = holder.getView< RecyclerView>(R.id.bq)

        // A new layout manager and TagAdapter are set on every bind, so a recycled row never keeps
        // another video's tags.
        bq.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        val tagAdapter=TagAdapter(R.layout.bq_item,item.biaoqian)
        bq.adapter=tagAdapter
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseViewHolder,
        viewType: Int
    ) {
        // Binding once per holder here lets convert retrieve the existing binding instead of
        // binding on every pass.
        androidx.databinding.DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(viewHolder.itemView)
    }
}
