/*
 * Loads a list from a remote endpoint and shows it in a list whose item taps open a detail screen.
 * onCreateView finds the list and the loading view, then initGetData starts the request. Its
 * onStart shows the loading view, onNext hands the result data to initRecycler, and onCompleted or
 * onError hides the loading view again. initRecycler builds a fresh adapter from that data and
 * attaches a click listener that passes the tapped item's id and name as strings. The subscription
 * is kept so onDestroyView can cancel it.
 */
package com.quamera.qianyou.activities.qianyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.TribalBean;
import com.quamera.qianyou.activities.qianyou.api.BannerService;
import com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler.TribalAdapater;
import com.quamera.qianyou.activities.qianyou.ui.activity.TribalContentActivity;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TribalFragment extends Fragment {
    LRecyclerView mLRecyclerView;
    LRecyclerViewAdapter mLRecyclerViewAdapter;

    LinearLayout loadView;

    Subscription mSubscription;

    public void initGetData() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://m.tribal-api.example/") //设置网络请求的Url地址
                .build();
        BannerService service = retrofit.create(BannerService.class);

        // Fetches on an io thread and delivers results on the main thread, because the last
        // observeOn decides where callbacks run.
        mSubscription = service.getTriba()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())//结果回调发生在主线程

                .subscribe(new Subscriber<TribalBean>() {
                    @Override
                    public void onCompleted() {
                        loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.setVisibility(View.GONE);
                    }

                    // onStart runs when subscribe is called, here on the main thread from
                    // onCreateView, so the loading view shows before any result arrives.
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(TribalBean contentBean) {
                        String str = "" + contentBean.getResult().getData().size();
                        initRecycler(contentBean.getResult().getData());}
                });
    }

    /**
     * Replaces the list's layout manager and adapter on each call, and disables pull-to-refresh.
     * Click positions index dataBeanList directly.
     */
    public void initRecycler(List<TribalBean.ResultBean.DataBean> dataBeanList) {

        LinearLayoutManager mLayoutManagerer = new LinearLayoutManager(getContext());
        mLRecyclerView.setLayoutManager(mLayoutManagerer);
        TribalAdapater mContentAdapater = new TribalAdapater(dataBeanList, getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mContentAdapater);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), TribalContentActivity.class);
                // Concatenating with "" turns the id and name into strings for the extras; a null
                // name becomes "null".
                intent.putExtra("tribalId",""+dataBeanList.get(position).getId());
                intent.putExtra("tribalName",""+dataBeanList.get(position).getTribal_Name());
                startActivity(intent);

            }
        });


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_tribal_tjh, container, false);
        mLRecyclerView = (LRecyclerView) v.findViewById(R.id.recycler);
        loadView = v.findViewById(R.id.load_view);

        initGetData();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Cancels only a still-active request, so no callback touches loadView or the list after
        // the view is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
