/*
 * Fetches a paged list of content items from a remote service and shows them in a scrolling list;
 * tapping a row opens GoodsContentActivity for that item. onCreate inflates the layout, finds the
 * list view and calls initContent. initContent requests the current page through Retrofit and
 * RxJava and appends each response's items to the shared items list on the main thread, then calls
 * setupRecycler. setupRecycler wires an adapter over that same list, and the click handler reads
 * rows from it by position, so the list and the click lookup stay in step.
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
import com.quamera.qianyou.activities.qianyou.DataBean.ContentBean;
import com.quamera.qianyou.activities.qianyou.api.BannerService;
import com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler.OneHomeAdapter;
import com.quamera.qianyou.activities.qianyou.ui.activity.GoodsContentActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyAccountQianYouActivity extends AppCompatActivity {
   LRecyclerView recyclerView;
   LRecyclerViewAdapter adapter;
   /**
    * Page number passed to getContent; starts at 1.
    */
   int page=1;
   /**
    * Backing list shared by OneHomeAdapter and the click handler; responses add to it.
    */
   List<ContentBean.ResultBean.DataBean>items = new ArrayList<>();

    /**
     * Builds a vertical list over items, wrapped in LRecyclerViewAdapter so the library's click
     * and load-more support can be used, and it runs only after data has arrived.
     */
    public void setupRecycler(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        OneHomeAdapter oneHomeAdapter = new OneHomeAdapter(items,this);
        adapter = new LRecyclerViewAdapter(oneHomeAdapter);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String s = items.get(position).getList_Title()+"";
                Intent intent = new Intent(BuyAccountQianYouActivity.this, GoodsContentActivity.class);
                // Concatenating with "" turns the id into a String extra, so an id of 42 is sent
                // as "42" and a null id as "null".
                intent.putExtra("content_id",items.get(position).getId()+"");
                startActivity(intent);
            }
        });
        // Load-more is switched on while pull-to-refresh is switched off, so the list grows only
        // from the bottom.
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(false);
    }
    /**
     * Builds a Retrofit client that decodes JSON with Gson and returns RxJava Observables, then
     * requests the page held in page.
     */
    public void initContent(){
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
        // subscribeOn runs the network call on the IO scheduler, and the last observeOn delivers
        // the callbacks on the Android main thread, so onNext can touch views.
        service.getContent(page).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContentBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ContentBean contentBean) {
                        String s ="111"+contentBean.getResult();
                        // Copies each data element in response order, so a response of 10 elements
                        // adds 10 rows after any already held.
                        for(int i=0;i<contentBean.getResult().getData().size();i++){
                            items.add(contentBean.getResult().getData().get(i));
                        }

                        // The adapter is created after the list is filled, so the first layout
                        // already shows the fetched rows.
                        setupRecycler();

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_qianyou);

        recyclerView = findViewById(R.id.myrecycler);
        initContent();

    }

}
