/*
 * Loads a list of entries from the server and shows it in an LRecyclerView. onCreateView binds the
 * list view and starts initGetData, whose Retrofit and RxJava request delivers the reply on the
 * main thread to initRecycler, which builds the adapter and its click handler. A tap opens
 * GongLueContentActivity with the tapped entry's id and title. The request's Subscription is kept
 * in a field so onDestroyView can cancel a reply that has not yet arrived.
 */
package com.quamera.qianyou.activities.qianyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.GongLueBean;
import com.quamera.qianyou.activities.qianyou.api.BannerService;
import com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler.GongLueAdapater;
import com.quamera.qianyou.activities.qianyou.ui.activity.GongLueContentActivity;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GongLueFragment extends Fragment {
    LRecyclerView mLRecyclerView;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Held only so onDestroyView can unsubscribe; it stays null until initGetData runs.
     */
    private rx.Subscription mSubscription;

    /**
     * Builds a new Retrofit client on each call and stores the new request's Subscription in
     * mSubscription.
     */
    public void initGetData(){
        Retrofit mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://m.gamesite.example/")
                .build();

        BannerService bannerService = mRetrofit.create(BannerService.class);

        // Fetching runs on the io scheduler, and the final observeOn moves the callbacks to the
        // main thread, which initRecycler and Toast need.
        mSubscription = bannerService.getGongLue().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<GongLueBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(GongLueBean result) {    //请求执行结果
                        if (result.getResult().getData().size() > 1) {
                            String s = result.getResult().getData().get(1).getTitle() + "----------";
                        }
                        // The whole data list goes to initRecycler; an empty list leaves the view
                        // with no rows.
                        initRecycler(result.getResult().getData());
                    }
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors show a short message; a failed load leaves the list empty.
                        String s = e.getMessage() + "----------";
                        Toast.makeText(getContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Called once per reply; each call sets a new layout manager and a fresh adapter, with
     * GongLueAdapater wrapped in LRecyclerViewAdapter, which is where the item click listener is
     * set.
     */
    public void initRecycler(final List<GongLueBean.ResultBean.DataBean> dataBeanList){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mLRecyclerView.setLayoutManager(manager);


        GongLueAdapater adapater = new GongLueAdapater(dataBeanList, getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapater);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // With pull-to-refresh off, the only load is the one that onCreateView starts.
        mLRecyclerView.setPullRefreshEnabled(false);
        //mLRecyclerViewAdapter中的item点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), GongLueContentActivity.class);
                // The entry's id is passed as a String extra, and the title goes under its own
                // key, both taken from the list captured when the adapter was built.
                intent.putExtra("tribalId",""+dataBeanList.get(position).getId());
                intent.putExtra("title",dataBeanList.get(position).getTitle());
                startActivity(intent);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gonglue_tjh,container,false);

        // Must be bound before initGetData, because initRecycler uses this field once the reply
        // arrives.
        mLRecyclerView = (LRecyclerView) view.findViewById(R.id.myrecycler);
        initGetData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view goes stops a late onNext from calling initRecycler on a
        // view that no longer exists.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
