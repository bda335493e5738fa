/*
 * Shows article rows, each with a rounded image, a title and a time string. onCreateViewHolder
 * inflates gonglue_content_tjh and the holder finds the three views once. onBindViewHolder fills
 * them from the entry at the position, loading the image through Glide. getItemCount returns the
 * current size of the list passed in, which the adapter shares with the caller.
 */
package com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.GongLueBean;
import com.quamera.qianyou.activities.qianyou.ui.utils.RadiuImageView;

import java.util.List;

public class GongLueAdapater extends RecyclerView.Adapter<GongLueAdapater.MyViewHolder> {

    /**
     * Shared with the caller, not copied; must be non-null, and any change needs a matching
     * adapter notification.
     */
    private List<GongLueBean.ResultBean.DataBean> dataBeanList;
    private Context mContext;
    LRecyclerView mLRecyclerView;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    public GongLueAdapater(List<GongLueBean.ResultBean.DataBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Glide loads into the custom RadiuImageView the same way as into any ImageView,
            // asynchronously and replacing earlier requests on that view.
            Glide.with(mContext).load(dataBeanList.get(position).getImage()).into(holder.img_card);
            holder.listGame.setText(dataBeanList.get(position).getTitle());
            holder.timer.setText(dataBeanList.get(position).getTime());

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.gonglue_content_tjh,parent,false);
            return new MyViewHolder(view);
        }

        /**
         * The image field is cast to RadiuImageView, so the img_card view in gonglue_content_tjh
         * must be that type, or construction throws ClassCastException.
         */
        static class MyViewHolder extends  RecyclerView.ViewHolder{
           public TextView listGame,timer;
          RadiuImageView img_card;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                listGame=(TextView)itemView.findViewById(R.id.title);
                img_card=(RadiuImageView)itemView.findViewById(R.id.img_card);
                timer=(TextView)itemView.findViewById(R.id.timer);
            }
        }

}
