/*
 * Shows one description line per message entry. The adapter takes the nested message list from the
 * caller. onCreateViewHolder inflates gift_content_num_xml_tjh, the holder caches its single text
 * view, and onBindViewHolder sets that view's text from the entry at the bound position. The count
 * comes straight from the list's size.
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
import com.quamera.qianyou.activities.qianyou.DataBean.GiftContentNumBean;

import java.util.List;

public class GiftContentNumAdapater extends RecyclerView.Adapter<GiftContentNumAdapater.MyViewHolder> {

    /**
     * Entries are shown in list order, one row per entry; an empty list shows no rows, and a null
     * list throws.
     */
    private List<GiftContentNumBean.ResultBean.DataBean.MsgListBean> dataBeanList;
    private Context mContext;

    public GiftContentNumAdapater(List<GiftContentNumBean.ResultBean.DataBean.MsgListBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.description.setText(dataBeanList.get(position).getDescription());
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_content_num_xml_tjh,parent,false);
            return new MyViewHolder(view);
        }

        /**
         * Caches the description text view of one row so recycled rows skip the lookup.
         */
        static class MyViewHolder extends  RecyclerView.ViewHolder{
            TextView description;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                description=(TextView)itemView.findViewById(R.id.description);
            }
        }
}
