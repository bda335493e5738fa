/*
 * Fills the inner three-column grid of each TribalAdapater row. Every entry shows an icon loaded
 * by Glide and its game name. Clicks are not handled here; TribalAdapater attaches them to the
 * LRecyclerViewAdapter that wraps this adapter.
 */
package com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.TribalBean;

import java.util.List;

public class TribalKaPaiContentAdapater extends RecyclerView.Adapter<TribalKaPaiContentAdapater.MyViewHolder> {
    /**
     * The owning row's entry list, passed in as is. Its size is the grid's item count.
     */
    private List<TribalBean.ResultBean.DataBean.ListBean> dataBeanList;
    private Context mContext;

    public TribalKaPaiContentAdapater(List<TribalBean.ResultBean.DataBean.ListBean> dataBeanList, Context context) {
        this.dataBeanList = dataBeanList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Replaces any icon load still pending for this recycled holder.
        Glide.with(mContext).load(dataBeanList.get(position).getList_Icon()).into(holder.imgCard);
        // Despite the field's name, the text shown is the entry's game name.
        holder.tvCommentUsername.setText(dataBeanList.get(position).getList_Game());

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tribalkaipai_adapater_tjh, parent, false);
        return new MyViewHolder(view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgCard;
        TextView tvCommentUsername;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgCard = itemView.findViewById(R.id.icon);
            tvCommentUsername = itemView.findViewById(R.id.gamecontent);
        }
    }
}
