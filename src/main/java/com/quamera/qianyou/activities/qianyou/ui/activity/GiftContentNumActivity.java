/*
 * Shows the detail page of one gift pack, chosen by the "comment_id" intent extra, and lets a user
 * copy its code. onCreate styles the status bar, binds the views and starts one Retrofit request
 * through BannerService.getGiftContentNum. When the response arrives, the whole page is filled
 * from the first entry of its data list, and that entry's message list fills the recycler view.
 * Only then is a listener put on the claim button, so the button does nothing before the response.
 * Tapping it opens LoginActivity when no user name is stored. Otherwise it shows a dialog with the
 * code, and the dialog's copy button puts the code on the clipboard and reports the claim through
 * BannerService.setGift.
 */
package com.quamera.qianyou.activities.qianyou.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gushenge.core.config.DanmakuSettings;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.LoginActivity;
import com.quamera.qianyou.utils.AppUtils;
import com.quamera.qianyou.activities.qianyou.DataBean.CollentBean;
import com.quamera.qianyou.activities.qianyou.DataBean.GiftContentNumBean;
import com.quamera.qianyou.activities.qianyou.api.BannerService;
import com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler.GiftContentNumAdapater;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GiftContentNumActivity extends Activity {
    //声明控件
    RelativeLayout back_btn;
    LRecyclerView mLRecyclerView;
    /**
     * Each of these text views is filled only from the first data entry of the gift response,
     * inside onNext.
     */
    TextView title,
            title_content,      //右边的标题--
            category,           //游戏类型-
            con_Msg,             //剩余数量-
            use_Instruct,         //使用时间说明
            game_Instruct;        //说明-
    Button getCdk;        //领取---
    ImageView list_icon;    //头像----
    //礼包id
    String giftId;
    /**
     * Assigned at the end of onCreate. It is read only inside the claim-button click handler,
     * which cannot run before the user taps, so it is always set by then.
     */
    Context context;
    //使用第三方recyclerview_demo模块
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    //沉浸式状态栏
    protected boolean useThemestatusBarColor = false;//是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    /**
     * When true, API 23+ also gets the light-status-bar flag, which asks for dark status icons and
     * text.
     */
    protected boolean useStatusBarColor = true;//了状态栏黑色字体，default = true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcontent_num_tjh);
        setStatusBar();


        //接受传过来的礼包id
        giftId =getIntent().getStringExtra("comment_id");

        back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //声明控件ID
        title = (TextView) findViewById(R.id.title);
        title_content = (TextView) findViewById(R.id.title_content);
        category = (TextView) findViewById(R.id.category);
        list_icon = (ImageView) findViewById(R.id.list_icon);
        con_Msg = (TextView) findViewById(R.id.con_Msg);
        use_Instruct = (TextView) findViewById(R.id.use_Instruct);
        game_Instruct = (TextView) findViewById(R.id.game_Instruct);
        mLRecyclerView = (LRecyclerView) findViewById(R.id.myrecycler);
        getCdk = (Button) findViewById(R.id.get_cdk);
        // initDataContent needs giftId and every view field already set, because its callback
        // sends giftId and writes into these views.
        initDataContent();
        getCdk();
        context=this;
    }

    public void getCdk() {

    }

    //获取礼包的相关数据
    public void initDataContent() {
        // A new Retrofit instance is built for this request; Retrofit only accepts a base URL that
        // ends with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://m.gamestore.example/")
                .build();
        // The request runs on the io scheduler. Of the two observeOn calls the last one decides,
        // so onNext and onError run on the Android main thread, where the views may be touched.
        final BannerService bannerService = retrofit.create(BannerService.class);
        //切换线程后订阅请求结果
        bannerService.getGiftContentNum(giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GiftContentNumBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, network or parsing, ends with just this toast: the views
                        // keep their layout defaults and the claim button gets no listener.
                        Toast.makeText(getApplicationContext(), "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(final GiftContentNumBean giftContentNumBean) {
                        // Every read below goes through getData().get(0), so the response must
                        // carry at least one data entry or get(0) throws inside onNext.
                        Glide.with(getApplication()).load(giftContentNumBean.getResult().getData().get(0).getList_Icon()).into(list_icon);

                        //将获得的数据放到相对位置
                        title_content.setText(giftContentNumBean.getResult().getData().get(0).getList_Game());

                        category.setText(giftContentNumBean.getResult().getData().get(0).getList_Msg());

                        con_Msg.setText(giftContentNumBean.getResult().getData().get(0).getCon_Msg());

                        use_Instruct.setText(giftContentNumBean.getResult().getData().get(0).getUse_Instruct());

                        game_Instruct.setText(giftContentNumBean.getResult().getData().get(0).getGame_Instruct());

                        // The message list of that same first entry becomes the rows of the
                        // recycler view.
                        List<GiftContentNumBean.ResultBean.DataBean.MsgListBean> msgListBeanList = giftContentNumBean.getResult().getData().get(0).getMsg_list();
                        initRecycler(msgListBeanList);
                        //声明领取按钮的点击事件，判断用户是否登陆
                        getCdk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferences sharedPreferences = getSharedPreferences("users_info", 0);
                                // uname is the stored user name only when AppUtils.isLogin() is
                                // true; otherwise it is null.
                                String uname = AppUtils.isLogin() ? DanmakuSettings.INSTANCE.getUserName() : null;
                                // Because "".equals(null) is false, this test is true exactly when
                                // uname is null; a non-null empty name goes on to the dialog
                                // branch.
                                if (uname==null && !"".equals(uname)) {
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    // Uses the activity context field, which a dialog needs for
                                    // its window. The escaped title and message text are fixed,
                                    // and only the code from the response is appended to the
                                    // message.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("\u793c\u5305\u7801\u4e3a\uff1a" + giftContentNumBean.getResult().getData().get(0).getCdk());
                                    builder.setTitle("\u9886\u53d6\u6210\u529f");
                                    builder.setPositiveButton("\u590d\u5236", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The copy button both copies the code and sends the
                                            // claim request, so each tap on it sends setGift once
                                            // more.
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                            // 将文本内容放到系统剪贴板里。
                                            clipboard.setText(giftContentNumBean.getResult().getData().get(0).getCdk());
                                            Toast.makeText(getApplicationContext(), "\u590d\u5236\u6210\u529f\uff0c\u9a6c\u4e0a\u9886\u53d6\u4e86\u3002", Toast.LENGTH_LONG).show();

                                            SharedPreferences sharedPreferences = getSharedPreferences("users_info", 0);
                                            // The claim is sent with the user id from
                                            // DanmakuSettings together with the giftId from the
                                            // intent.
                                            String userId = DanmakuSettings.INSTANCE.getUserId();
                                            Retrofit retrofit = new Retrofit.Builder()
                                                    .addConverterFactory(GsonConverterFactory.create())
                                                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                                    .baseUrl("https://m.gamestore.example/")
                                                    .build();
                                            final BannerService apiStores = retrofit.create(BannerService.class);

                                            //切换线程后订阅请求结果
                                            apiStores.setGift(userId, giftId)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(Schedulers.newThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Subscriber<CollentBean>() {
                                                        public void onCompleted() {
                                                        }

                                                        public void onError(Throwable e) {
                                                            // A failed claim only shows this toast; the code has
                                                            // already been put on the clipboard by then.
                                                            Toast.makeText(getApplicationContext(), "领取失败，请稍后重试", Toast.LENGTH_LONG).show();
                                                        }

                                                        public void onNext(CollentBean collentBean) {
                                                            // Prefixing "" turns a null message into the text
                                                            // "null" rather than passing null to the toast.
                                                            String mssages = "" + collentBean.getResult().getMessage();
                                                            Toast.makeText(getApplicationContext(), mssages, Toast.LENGTH_LONG).show();
                                                        }

                                                    });
                                        }
                                    }).show();
                                }
                            }
                        });
                    }
                });
    }

    //使用第三方recyclerview_demo
    public void initRecycler(List<GiftContentNumBean.ResultBean.DataBean.MsgListBean> msgListBeanList) {
        // Runs once per gift response and gives the list a fresh vertical layout manager and
        // adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLRecyclerView.setLayoutManager(linearLayoutManager);
        GiftContentNumAdapater giftContentNumAdapater = new GiftContentNumAdapater(msgListBeanList, this);
        // The GiftContentNumAdapater is wrapped in an LRecyclerViewAdapter, and the wrapper is
        // what the LRecyclerView takes as its adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(giftContentNumAdapater);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // 关闭下拉刷新
        mLRecyclerView.setPullRefreshEnabled(false);

        // 可以设置自定义的Divider
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_066)
                .setPadding(R.dimen.dp_10)
                .setColorResource(R.color.bg_f5)
                .build();
        // Decorations add up, so every call to initRecycler adds one more divider rather than
        // replacing the earlier one.
        mLRecyclerView.addItemDecoration(divider);

        //recyclerView的点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        });

    }


    //沉浸式状态栏
    protected void setStatusBar() {
        // 设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ the content is laid out behind the status bar, and the bar is then
            // colored according to useThemestatusBarColor.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemestatusBarColor) {//设置了稍微深色的颜色值
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));

            } else {//使用透明值
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // On API 19 and 20 the translucent-status flag is ORed into the existing window flags,
            // keeping the flags already there.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        } else {
            // Below API 19 only a short toast is shown and the window is left unchanged.
            Toast.makeText(this, "\u4f4e\u4e8e4.4\u7684android\u7cfb\u7edf\u7248\u672c\u4e0d\u5b58\u5728\u6c89\u6d78\u5f0f\u72b6\u6001\u680f", Toast.LENGTH_SHORT).show();
        }
        // android 6.0以上，设置状态栏图标和字体为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
            // This call replaces the flags set above rather than adding to them. So on API 23+
            // with useStatusBarColor, the result is LAYOUT_FULLSCREEN plus LIGHT_STATUS_BAR,
            // without LAYOUT_STABLE.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
