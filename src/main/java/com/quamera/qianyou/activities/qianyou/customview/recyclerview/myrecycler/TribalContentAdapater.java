/*
 * Binds content entries to rows inflated from tribalcontent_xml_tjh. Each row shows an icon loaded
 * by Glide, a game name and a category. The holder looks up its three views once when it is
 * created, and onBindViewHolder only fills them, so rebinding a recycled row just replaces its
 * text and image.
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
import com.quamera.qianyou.activities.qianyou.DataBean.TribalContentBean;

import java.util.List;

public class TribalContentAdapater extends RecyclerView.Adapter<TribalContentAdapater.MyViewHolder> {
    /**
     * Read on every count and bind. A null list makes getItemCount throw.
     */
    private List<TribalContentBean.ResultBean.DataBean> dataBeanList;
    private Context mContext;

    public TribalContentAdapater(List<TribalContentBean.ResultBean.DataBean> dataBeanList, Context context) {
        this.dataBeanList = dataBeanList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }



    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Glide loads the icon asynchronously. Targeting the ImageView replaces any earlier
        // request still pending for this recycled holder, so a stale icon cannot land on the wrong
        // row.
        Glide.with(mContext).load(dataBeanList.get(position).getList_Icon()).into(holder.imgCard);
        holder.titleContent.setText(dataBeanList.get(position).getList_Game());
        holder.category.setText(dataBeanList.get(position).getCategory());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tribalcontent_xml_tjh, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Holds the three child views found once at creation, which keeps findViewById out of every
     * bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgCard;
        TextView titleContent;
        TextView category;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgCard = itemView.findViewById(R.id.list_icon);
            titleContent = itemView.findViewById(R.id.title_content);
            category = itemView.findViewById(R.id.category);
        }
    }
}
