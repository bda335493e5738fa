/*
 * Shows one row per group in dataBeanList. Each row has the group name and, below it, a
 * three-column LRecyclerView grid of that group's entries, filled by TribalKaPaiContentAdapater.
 * Every bind builds a fresh grid manager, inner adapter and LRecyclerViewAdapter wrapper from the
 * row's own list, so a recycled row never keeps the previous group's items. Tapping a grid entry
 * opens CommentActivity with that entry's game name and id as extras.
 */
package com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.TribalBean;
import com.quamera.qianyou.activities.qianyou.ui.activity.CommentActivity;

import java.util.List;

public class TribalAdapater extends RecyclerView.Adapter<TribalAdapater.MyViewHolder> {
    private Context mContext;
    /**
     * Each element carries a group name and its own entry list for the inner grid. A null list
     * makes getItemCount throw.
     */
    private List<TribalBean.ResultBean.DataBean> dataBeanList;

    LRecyclerView mLRecyclerView;
    /**
     * Overwritten on every bind, so it only refers to the wrapper of the row bound last.
     */
    LRecyclerViewAdapter mLRecyclerViewAdapter;


    public TribalAdapater(List<TribalBean.ResultBean.DataBean> dataBeanList, Context context) {
        this.dataBeanList = dataBeanList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        holder.listGame.setText(dataBeanList.get(position).getTribal_Name());
        // Three entries per line. The manager is created per bind because a RecyclerView cannot
        // share one layout manager with another.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        holder.card_recycler.setLayoutManager(gridLayoutManager);
        // LRecyclerViewAdapter
        TribalKaPaiContentAdapater mDataAdapter = new TribalKaPaiContentAdapater(dataBeanList.get(position).getList(), mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        holder.card_recycler.setAdapter(mLRecyclerViewAdapter);
        // 禁用下拉刷新功能
        holder.card_recycler.setPullRefreshEnabled(false);
        // The click listener below captures this list, so a tap indexes the same entries this
        // wrapper was built from.
        final List<TribalBean.ResultBean.DataBean.ListBean> listBean = dataBeanList.get(position).getList();

        // Drops any footer from the wrapper, so the grid shows only the row's entries.
        mLRecyclerViewAdapter.removeFooterView();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This position shadows the outer row position and indexes the tapped entry in
                // listBean. The id is sent as a string, e.g. id 42 becomes "42", because
                // CommentActivity reads it with getStringExtra.
                Intent intent = new Intent(mContext, CommentActivity.class);
                intent.putExtra("title_name", listBean.get(position).getList_Game());
                intent.putExtra("comment_id", "" + listBean.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public TribalAdapater.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tribal_content_tjh, parent, false);
        return new TribalAdapater.MyViewHolder(view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView listGame;
        LRecyclerView card_recycler;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            listGame = itemView.findViewById(R.id.list_Game);
            card_recycler = itemView.findViewById(R.id.card_recycler);

        }
    }
}
