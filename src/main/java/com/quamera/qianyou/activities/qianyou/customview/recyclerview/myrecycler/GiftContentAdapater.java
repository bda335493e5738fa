/*
 * Shows a text-only list in which each row holds a name and a message. onCreateViewHolder inflates
 * gift_content_xml_tjh, the holder finds its two text views once, and onBindViewHolder copies
 * getCon_Name and getCon_Msg from the entry at that position. The row count is the backing list's
 * current size, so the list must stay in step with adapter notifications.
 */
package com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.GiftContentBean;

import java.util.List;

public class GiftContentAdapater extends RecyclerView.Adapter<GiftContentAdapater.MyViewHolder> {

    /**
     * Held by reference from the constructor; must not be null, since getItemCount dereferences
     * it.
     */
    private List<GiftContentBean.ResultBean.DataBean> dataBeanList;
    private Context mContext;

    public GiftContentAdapater(List<GiftContentBean.ResultBean.DataBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.titleContent.setText(dataBeanList.get(position).getCon_Name());
            holder.category.setText(dataBeanList.get(position).getCon_Msg());
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_content_xml_tjh,parent,false);
            return new MyViewHolder(view);
        }

        /**
         * Holds the two text views of a row; both ids must exist in the inflated layout, or
         * binding throws on a null field.
         */
        static class MyViewHolder extends  RecyclerView.ViewHolder{

            TextView titleContent,category;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                titleContent=(TextView)itemView.findViewById(R.id.title_content);
                category=(TextView)itemView.findViewById(R.id.category);
            }
        }
}
