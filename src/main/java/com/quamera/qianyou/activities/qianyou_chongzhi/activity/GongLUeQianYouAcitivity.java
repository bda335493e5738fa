/*
 * Loads a list of guide entries once when the screen is created and shows them in a vertical list.
 * onCreate finds the list view and calls initGetData, which requests the entries through Retrofit
 * and RxJava. On the main thread it passes the response's data list to initRecycler. initRecycler
 * binds that list to an adapter and to a click handler that opens GongLueContentActivity with the
 * chosen entry's id and title. The subscription is kept so onDestroy can end it and stop callbacks
 * after the screen is gone.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.GongLueBean;
import com.quamera.qianyou.activities.qianyou.api.BannerService;
import com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler.GongLueAdapater;
import com.quamera.qianyou.activities.qianyou.ui.activity.GongLueContentActivity;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GongLUeQianYouAcitivity extends AppCompatActivity {
    LRecyclerView recyclerView;

    LRecyclerViewAdapter adapter;

    /**
     * Handle to the running request, set in initGetData and ended in onDestroy.
     */
    Subscription subscription;
    /**
     * Builds a Retrofit client with Gson decoding and an RxJava call adapter, then starts the
     * getGongLue request and stores its Subscription.
     */
    public void initGetData(){
        Retrofit retrofit = new Retrofit.Builder()
                                    .addConverterFactory(
                                            GsonConverterFactory.create()
                                    )
                                    .addCallAdapterFactory(
                                            RxJavaCallAdapterFactory.create()
                                    )
                                    .baseUrl("https://m.shop.example/")
                                    .build();
        BannerService service = retrofit.create(BannerService.class);
        // The request runs on the IO scheduler, and the last observeOn moves the callbacks onto
        // the Android main thread, so initRecycler can set up views.
        subscription = service.getGongLue().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GongLueBean>() {
                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage()+"----------";
                    }


                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                    @Override
                    public void onNext(GongLueBean gongLueBean) {
                        // The response list goes straight to initRecycler and is not copied here,
                        // so the adapter and the click handler read the same list.
                        initRecycler(gongLueBean.getResult().getData());
                    }
                    @Override
                    public void onCompleted() {

                    }
                });



    }
    /**
     * Sets a vertical layout and wraps GongLueAdapater in LRecyclerViewAdapter for its click
     * support; the list parameter is captured by the listener, so positions index into the list
     * that was passed in.
     */
    public void initRecycler(List<GongLueBean.ResultBean.DataBean>list){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        GongLueAdapater adapater = new GongLueAdapater(list,this);
        adapter = new LRecyclerViewAdapter(adapater);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off because the list is loaded only once, in onCreate.
        recyclerView.setPullRefreshEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(GongLUeQianYouAcitivity.this, GongLueContentActivity.class);
                // The id is sent as a String extra under "tribalId", made by concatenating with
                // "", so 7 becomes "7"; the title is passed as it is.
                intent.putExtra("tribalId",list.get(position).getId()+"");
                intent.putExtra("title",list.get(position).getTitle());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gonglue_tjh);
        recyclerView = findViewById(R.id.myrecycler);
        initGetData();
    }

    @Override
    protected void onDestroy() {
        // subscription is null if initGetData has not run, so it is checked first; unsubscribing
        // before super.onDestroy stops a late response from calling initRecycler on a destroyed
        // activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
