/*
 * Shows a list of gift rows, each with an icon, a game title and a message line.
 * onCreateViewHolder inflates gift_xml_tjh, and the holder keeps references to its three views.
 * onBindViewHolder fills them from the entry at the given position, loading the icon with Glide.
 * getItemCount reads the backing list's size live, so the list must not change without the adapter
 * being notified.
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
import com.quamera.qianyou.activities.qianyou.DataBean.GiftBean;

import java.util.List;

public class GiftAdapater extends RecyclerView.Adapter<GiftAdapater.MyViewHolder> {

    /**
     * Shared with the caller by reference and read on every bind; it must not be null.
     */
    private List<GiftBean.ResultBean.DataBean> dataBeanList;
    private Context mContext;

    public GiftAdapater(List<GiftBean.ResultBean.DataBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The icon is fetched asynchronously, so a recycled row can briefly show the previous
            // icon until Glide finishes.
            Glide.with(mContext).load(dataBeanList.get(position).getList_Icon()).into(holder.imgCard);
            holder.titleContent.setText(dataBeanList.get(position).getList_Game());
            holder.category.setText(dataBeanList.get(position).getList_Msg());


        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_xml_tjh,parent,false);
            return new MyViewHolder(view);
        }

        /**
         * Caches the icon, title and category views of one row, looked up by the ids in
         * gift_xml_tjh.
         */
        static class MyViewHolder extends  RecyclerView.ViewHolder{
            public ImageView imgCard;
            TextView titleContent,category;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                imgCard=(ImageView)itemView.findViewById(R.id.list_icon);
                titleContent=(TextView)itemView.findViewById(R.id.title_content);
                category=(TextView)itemView.findViewById(R.id.category);
            }
        }
}
