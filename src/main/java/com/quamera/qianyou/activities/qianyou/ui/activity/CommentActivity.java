/*
 * Shows the comments for one game, whose title and id arrive as the title_name and comment_id
 * extras. onCreate reads the extras and finds the views, then initGetData requests the comments.
 * When they arrive on the main thread, initRecycler builds a vertical list with dividers. The
 * request's Subscription is kept so onDestroy can cancel it. The write button opens the review
 * screen for signed-in users and the login screen for everyone else.
 */
package com.quamera.qianyou.activities.qianyou.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.LoginActivity;
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.AppraiseCommentQianYouActivity;
import com.quamera.qianyou.activities.qianyou.DataBean.CommentBean;
import com.quamera.qianyou.activities.qianyou.api.BannerService;
import com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler.CommentAdapater;
import com.quamera.qianyou.utils.AppUtils;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentActivity extends AppCompatActivity {
    LRecyclerView mLRecyclerView;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Both come from getStringExtra in onCreate and are null when the launching intent lacks the
     * key.
     */
    String stringTitleName,commentId;
    TextView title;
    RelativeLayout back_btn;
    Button writeComment;
    protected boolean useThemestatusBarColor = false;
    protected boolean useStatusBarColor = true;
    /**
     * Assigned in initGetData and released in onDestroy.
     */
    private Subscription commentSubscription;
    public void initGetData(){

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://m.service.example/")
                .build();
        BannerService bannerService = retrofit.create(BannerService.class);
        // A failed request shows a short message and leaves the list empty.
        commentSubscription = bannerService.getComment(commentId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CommentBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(CommentActivity.this, "评论加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CommentBean commentBean) {
               // The final observeOn puts this on the main thread, which initRecycler needs
               // because it changes views.
               initRecycler(commentBean.getResult().getData());
            }
        });
    }
    /**
     * Sets a fresh layout manager and adapter on each call. The divider is added anew every time,
     * so a second call would stack two dividers. mLRecyclerView must already be found.
     */
    public void initRecycler(List<CommentBean.ResultBean.DataBean> list){

        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLRecyclerView.setLayoutManager(linearLayoutManager);
        // LRecyclerViewAdapter
        CommentAdapater mDataAdapter = new CommentAdapater(list,this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // 禁用下拉刷新功能
        mLRecyclerView.setPullRefreshEnabled(false);
        // 添加分割线
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration
                .Builder(this)
                .setHeight(R.dimen.dp_066)
                .setPadding(R.dimen.dp_10)
                .setColorResource(R.color.bg_f5)
                .build();
        mLRecyclerView.addItemDecoration(divider);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_tjh);
        setStatusBar();
        stringTitleName=getIntent().getStringExtra("title_name");
        commentId=getIntent().getStringExtra("comment_id");
        title=findViewById(R.id.title);
        writeComment=findViewById(R.id.write_comment);
        title.setText(stringTitleName);
        mLRecyclerView = findViewById(R.id.myrecycler);
        // Keeps the list from taking part in nested scrolling with an enclosing scroll container.
        mLRecyclerView.setNestedScrollingEnabled(false);
        back_btn=findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs only after mLRecyclerView is found, because the response goes straight into
        // initRecycler.
        initGetData();
        writeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state decides whether the review screen or the login screen opens.
                if (AppUtils.isLoggedIn()) {
                    Intent intent = new Intent(getApplicationContext(), AppraiseCommentQianYouActivity.class);
                    // The review is written for this game: its title and its id (the comment id).
                    intent.putExtra("title_name",stringTitleName);
                    // The id the comments were fetched with is sent under the key gid.
                    intent.putExtra("gid",commentId);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(CommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initGetData assigned the field.
        // Unsubscribing stops a late response from building the list on a destroyed activity.
        if (commentSubscription != null) {
            commentSubscription.unsubscribe();
        }
        super.onDestroy();
    }
    /**
     * This is the same status-bar set-up as in BuyAcitivity. On API 23+ the last call replaces the
     * earlier visibility flags instead of adding to them.
     */
    protected void setStatusBar() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemestatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (i >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = localLayoutParams.flags | 0x04000000;
        } else {
            Toast.makeText(this, "低于4.4的android系统版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
        }
        if (i >= 23 && useStatusBarColor) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }

    }
}
