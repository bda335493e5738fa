/*
 * Shows gift-code rows, each with an icon, a game title, a message line and the code itself, plus
 * a copy control. onCreateViewHolder inflates my_gift_xml_tjh and the holder finds the five views
 * once. onBindViewHolder fills them from the entry at the position and wires the copy control.
 * When tapped, it puts that entry's code on the system clipboard and shows a toast. The list
 * shared with the caller decides both the count and the content.
 */
package com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.MyGiftBeanTwo;

import java.util.List;

public class MyGiftAdapater extends RecyclerView.Adapter<MyGiftAdapater.MyViewHolder> {

    /**
     * Entries come from the top-level DataBean list of MyGiftBeanTwo; the list must be non-null.
     */
    private List<MyGiftBeanTwo.DataBean> dataBeanList;
    private Context mContext;

    public MyGiftAdapater(List<MyGiftBeanTwo.DataBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Glide.with(mContext).load(dataBeanList.get(position).getList_Icon()).into(holder.imgCard);
            holder.titleContent.setText(dataBeanList.get(position).getList_Game());
            // Shows the code with a fixed label in front, while the clipboard copy below holds the
            // bare code only.
            holder.gift_cdk.setText("礼包码："+dataBeanList.get(position).getCdk());
            holder.category.setText(dataBeanList.get(position).getCon_Msg());
            // Rebinding replaces the listener on the reused copy view, so a tap always copies the
            // code of the entry last bound to that row.
            holder.copyCdk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the system clipboard through the adapter's context and stores the
                    // code as plain text, replacing whatever the clipboard held.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(dataBeanList.get(position).getCdk()); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                    // A long toast confirms the copy; it needs a context that can show toasts.
                    Toast.makeText(mContext, "复制成功，马上领取了。", Toast.LENGTH_LONG).show();
                }
            });
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_gift_xml_tjh,parent,false);
            return new MyViewHolder(view);
        }

        /**
         * The copy control is a TextView, and its click listener is the only interactive part of
         * the row.
         */
        static class MyViewHolder extends  RecyclerView.ViewHolder{
            public ImageView imgCard;
            TextView titleContent,category,gift_cdk,copyCdk;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                imgCard=(ImageView)itemView.findViewById(R.id.list_icon);
                titleContent=(TextView)itemView.findViewById(R.id.title_content);
                category=(TextView)itemView.findViewById(R.id.category);
                gift_cdk=(TextView)itemView.findViewById(R.id.gift_cdk);
                copyCdk=(TextView)itemView.findViewById(R.id.copy_cdk);
            }
        }
}
