/*
 * Shows a list of comment rows in a RecyclerView. onCreateViewHolder inflates one
 * comment_adapter_tjh row, and the holder looks up its avatar and three text views once.
 * onBindViewHolder then fills those views from the list entry at the given position. The list and
 * context are kept from the constructor, and getItemCount reads the list size each time, so the
 * caller must notify the adapter after it changes the list.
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
import com.quamera.qianyou.activities.qianyou.DataBean.CommentBean;

import java.util.List;

public class CommentAdapater extends RecyclerView.Adapter<CommentAdapater.MyViewHolder> {
    /**
     * Kept by reference, not copied, so outside edits to this list show up on the next bind; it
     * must not be null, because getItemCount calls size() on it.
     */
    private List<CommentBean.ResultBean.DataBean> dataBeanList;
    private Context mContext;

    public CommentAdapater(List<CommentBean.ResultBean.DataBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Glide loads the avatar URL asynchronously into the reused image view, and a newer
            // request on the same view replaces the older one.
            Glide.with(mContext).load(dataBeanList.get(position).getUser_Icon()).into(holder.imgCard);
            holder.tvCommentReply.setText(dataBeanList.get(position).getUser_Phone());
            holder.tvCommentContent.setText(dataBeanList.get(position).getUser_Content());
            holder.tvCommentUsername.setText(dataBeanList.get(position).getUser_Name());
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_adapter_tjh,parent,false);
            return new MyViewHolder(view);
        }

        /**
         * Finds each child view once per inflated row, so rebinding a recycled row needs no
         * lookups; an id missing from the layout leaves its field null, and binding would then
         * throw.
         */
        static class MyViewHolder extends  RecyclerView.ViewHolder{
            public ImageView imgCard;
            TextView tvCommentReply,tvCommentContent,tvCommentUsername;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                imgCard=(ImageView)itemView.findViewById(R.id.iv_avater);
                tvCommentUsername=(TextView)itemView.findViewById(R.id.tv_comment_username);
                tvCommentContent=(TextView)itemView.findViewById(R.id.tv_comment_content);
                tvCommentReply=(TextView)itemView.findViewById(R.id.tv_comment_reply);
            }
        }
}
