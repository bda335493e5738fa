/*
 * Shows home-feed goods rows with a title, time, struck-through old price, current price and
 * image. It also passes taps and long presses on a row to optional listeners set from outside.
 * onBindViewHolder fills the row, then attaches click and long-click handlers that pass the bound
 * position to those listeners when they are set. Listeners can be set or replaced at any time,
 * because the handlers read the fields only when the event fires.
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
import com.quamera.qianyou.activities.qianyou.DataBean.ContentBean;

import java.util.List;

public class OneHomeAdapter extends RecyclerView.Adapter<OneHomeAdapter.MyViewHolder> {

    /**
     * Shared list whose size sets the row count; must be non-null.
     */
    private List<ContentBean.ResultBean.DataBean> dataBeanList;
    private Context mContext;

    public OneHomeAdapter(List<ContentBean.ResultBean.DataBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Set through setOnItemClickListener; it receives the adapter position captured when the row
     * was bound.
     */
    public interface OnItemClickListener {
        public void onClick(int position);
    }

    /**
     * Both listeners start as null, and the row handlers check for null before calling them, so
     * setting them is optional.
     */
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    /**
     * Replacing the listener takes effect for rows already on screen, because each handler reads
     * this field when it is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    // 设置长按监听
    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    /**
     * Passing null turns long-press callbacks off; the long press is still consumed.
     */
    public  void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }



    @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.contentCard.setText(dataBeanList.get(position).getList_Title());
            // OR-ing keeps the view's existing paint flags, so repeated binds leave the
            // strike-through set once.
            holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间划线
            holder.timeCard.setText(dataBeanList.get(position).getShelf_Time());
            holder.oldPrice.setText(dataBeanList.get(position).getOld_Price());
            // For example, a new price of 99 is shown as ￥99.
            holder.price.setText("￥"+dataBeanList.get(position).getNew_Price());
            Glide.with(mContext).load(dataBeanList.get(position).getList_Img()).into(holder.imgCard);

            // The whole row view is the click target, and each bind replaces the previous handler
            // on the reused view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onClick(position);
                    }

                }
            });

            // 长按操作
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                // Returning true consumes the long press even when no listener is set, so no
                // ordinary click fires after it.
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onClick(position);
                    }
                    return true;
                }
            });



        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_one_item,parent,false);
            return new MyViewHolder(view);
        }

        /**
         * Caches the five views of one fragment_one_item row, looked up once when the row is
         * created.
         */
        static class MyViewHolder extends  RecyclerView.ViewHolder{
            public ImageView imgCard;
            public TextView contentCard,timeCard;
            public TextView price,oldPrice;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                contentCard=(TextView)itemView.findViewById(R.id.content_card);
                imgCard=(ImageView)itemView.findViewById(R.id.img_card);
                timeCard=(TextView)itemView.findViewById(R.id.time_card);
                price=(TextView)itemView.findViewById(R.id.price);
                oldPrice=(TextView)itemView.findViewById(R.id.old_price);
            }
        }
}
