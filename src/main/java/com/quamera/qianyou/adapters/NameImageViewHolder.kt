/*
 * A plain RecyclerView holder that looks up the name text and image views once, when the holder is
 * created.
 */
package com.quamera.qianyou.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quamera.qianyou.R

class NameImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var name: TextView = view.findViewById<TextView>(R.id.name)
    var image: ImageView = view.findViewById<ImageView>(R.id.image)
}
