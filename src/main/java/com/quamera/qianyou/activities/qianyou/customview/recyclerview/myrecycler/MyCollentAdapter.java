/*
 * Shows saved goods rows with a title, listing time, game name, struck-through old price, current
 * price and image. onCreateViewHolder inflates my_collent_adapter_tjh and the holder finds all six
 * views once. onBindViewHolder formats each entry, adding a fixed label before the time and a yuan
 * sign before the new price, then loads the image with Glide. The row count is the live size of
 * the shared list.
 */
package com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.MyCollentBean;

import java.util.List;

public class MyCollentAdapter extends RecyclerView.Adapter<MyCollentAdapter.MyViewHolder> {

    /**
     * Held by reference from the caller; a null list makes getItemCount throw.
     */
    private List<MyCollentBean.ResultBean.DataBean> dataBeanList;
    private Context mContext;

    public MyCollentAdapter(List<MyCollentBean.ResultBean.DataBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.contentCard.setText(dataBeanList.get(position).getList_Title());
            // OR-ing the strike flag keeps any paint flags already set on the view, and setting it
            // on every bind is harmless because the same bit is set again.
            holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间划线
            // Prefixes a fixed Chinese label to the listing time; a null time shows as the text
            // "null" after the label.
            holder.timeCard.setText("上架时间："+dataBeanList.get(position).getShelf_Time());
            holder.oldPrice.setText(dataBeanList.get(position).getOld_Price());
            // The price is shown with a yuan sign before it, so a value of 99 becomes ￥99.
            holder.price.setText("￥"+dataBeanList.get(position).getNew_Price());
            Glide.with(mContext).load(dataBeanList.get(position).getList_Img()).into(holder.imgCard);
            holder.game_name.setText(dataBeanList.get(position).getGame_Name());

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_collent_adapter_tjh,parent,false);
            return new MyViewHolder(view);
        }

        /**
         * Caches the six views of one row by their ids in my_collent_adapter_tjh.
         */
        static class MyViewHolder extends  RecyclerView.ViewHolder{
            public ImageView imgCard;
            public   TextView contentCard,timeCard,game_name;
            public TextView price,oldPrice;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                contentCard=(TextView)itemView.findViewById(R.id.content_card);
                imgCard=(ImageView)itemView.findViewById(R.id.img_card);
                timeCard=(TextView)itemView.findViewById(R.id.time_card);
                price=(TextView)itemView.findViewById(R.id.price);
                oldPrice=(TextView)itemView.findViewById(R.id.old_price);
                game_name=(TextView)itemView.findViewById(R.id.game_name);
            }
        }
}
