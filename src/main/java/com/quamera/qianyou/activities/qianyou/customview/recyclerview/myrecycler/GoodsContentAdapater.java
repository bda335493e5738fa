/*
 * Shows a list of preview images. Tapping one opens it in a dialog that fills the screen.
 * onBindViewHolder loads each preview with Glide and attaches a click listener that passes the
 * same URL to bigImageLoader. That method builds a fresh Dialog around a new ImageView, shows it,
 * and then stretches its window to the screen's pixel width and height. The context passed in is
 * used both for Glide and for creating the dialog.
 */
package com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.GoodsBean;

import java.util.List;

public class GoodsContentAdapater extends RecyclerView.Adapter<GoodsContentAdapater.MyViewHolder> {

    private List<GoodsBean.ResultBean.ListResultBean.DataBean> dataBeanList;
    private Context mContext;

    public GoodsContentAdapater(List<GoodsBean.ResultBean.ListResultBean.DataBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }
    //大图首画
    private void bigImageLoader(String uri) {

        // Each tap builds a new dialog and image view; nothing is reused between taps.
        Dialog loadImageDialog = new Dialog(mContext);
        ImageView image = new ImageView(mContext);
        Glide.with(mContext).load(uri).into(image);
        loadImageDialog.setContentView(image);
        // A transparent window background lets only the image show, without the default dialog
        // frame colour.
        loadImageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置透明
        loadImageDialog.show();

        //点击空白处退出大图
        image.setScaleType(ImageView.ScaleType.CENTER);
        // The listener sits on the image view, which fills the window, so a tap anywhere on the
        // image cancels the dialog.
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadImageDialog.cancel();
            }
        });

        // 获取屏幕的宽和高
        DisplayMetrics dm = this.mContext.getResources().getDisplayMetrics();
        // Pixel size of the display, used as the dialog window size; for example 1080 by 2340
        // gives a window of exactly 1080 by 2340.
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        WindowManager.LayoutParams attributes = loadImageDialog.getWindow().getAttributes();

        // 为获取到的尺寸设置对应的属性，以使大图显示是否全面屏
        attributes.width = w_screen;
        attributes.height = h_screen;
        // The attributes object is a copy that takes effect only when passed back through
        // setAttributes, so the width and height must be set first.
        loadImageDialog.getWindow().setAttributes(attributes);//此行必须放在设置了宽高后，不然上面一行的宽高设置都没有效果
    }
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Loads the preview thumbnail into the row; the same URL is later used for the large
            // view.
            Glide.with(mContext).load(dataBeanList.get(position).getPreview()).into(holder.imgCard);
            holder.imgCard.setDrawingCacheEnabled(true); //启用缓存
            // Each bind replaces the previous click listener on the reused image view, so a tap
            // opens the image of the most recently bound entry.
            holder.imgCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bigImageLoader(dataBeanList.get(position).getPreview());  //大图首画
                }
            });

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_img_content,parent,false);
            return new MyViewHolder(view);
        }

        static class MyViewHolder extends  RecyclerView.ViewHolder{
            public ImageView imgCard;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                imgCard=(ImageView)itemView.findViewById(R.id.img_card);
            }
        }
}
