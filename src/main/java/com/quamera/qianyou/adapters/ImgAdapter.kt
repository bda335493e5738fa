/*
 * Adapts a list of Img to a RecyclerView with NameImageViewHolder rows. The count always equals
 * the list size. getItemViewType defers to RecyclerView.Adapter, which returns 0, so every row
 * shares one view type.
 */
package com.quamera.qianyou.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamera.qianyou.http.bean.Img

class ImgAdapter(val beans: List<Img>) : RecyclerView.Adapter<NameImageViewHolder>() {
    override fun onBindViewHolder(
        holder: NameImageViewHolder,
        position: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NameImageViewHolder {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int = beans.size

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
}
