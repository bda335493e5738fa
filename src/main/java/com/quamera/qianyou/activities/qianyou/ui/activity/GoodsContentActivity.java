/*
 * Shows the detail page of one account listing, chosen by the "content_id" intent extra, with a
 * like toggle and a buy button. onCreate binds the views and starts a BannerService.getGoods
 * request that also sends the stored user id. It then wires the back and like buttons. The
 * response fills the text views, a three-column image grid and the starting like state, and
 * installs the buy listener. That listener checks login, then asks GameApi for a notice code
 * before opening verification, a toast or BuyGameAiWanActivity. Each tap on the like button sends
 * BannerService.collect with the listing id and user id.
 */
package com.quamera.qianyou.activities.qianyou.ui.activity;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.gushenge.core.config.DanmakuSettings;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.LoginActivity;
import com.quamera.qianyou.activities.VerifiedActivity;
import com.quamera.qianyou.activities.qianyou.DataBean.CollentBean;
import com.quamera.qianyou.activities.qianyou.DataBean.GoodsBean;
import com.quamera.qianyou.activities.qianyou.api.BannerService;
import com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler.GoodsContentAdapater;
import com.quamera.qianyou.http.bean.Codes3;
import com.quamera.qianyou.api2.GameApi;
import com.quamera.qianyou.utils.AppUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoodsContentActivity extends AppCompatActivity {
    ImageView imgGif;//上方的头像---
    RelativeLayout back_btn;
    TextView titleContent, // 游戏名称---
             contentTop, // 游戏说明---
             createDays, // 此账号累计充值---
             becauseTitle,  //---
             gameName,//游戏代号---
             gameRegion,//游戏区服---
             newPrice,//售价---
             shelfTime,//上架时间---
             becauseContent;//账号描述---
    LRecyclerView goodsContentRecyclerView ;
    /**
     * Its checked state is set from the response's collect field, and it is inverted again when a
     * collect request fails.
     */
    ShineButton btLike;//点击收藏
    Button goBye;
	//获取商品id
	String stringExtra;
	//使用第三方recyclerview_demo模块
	LRecyclerViewAdapter mLRecyclerViewAdapter;

	//沉浸式状态栏
	protected boolean useThemestatusBarColor = false;//是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
	/**
	 * When true, API 23+ gets the light-status-bar flag for dark status icons; the flag above
	 * picks white or transparent for the bar on API 21+.
	 */
	protected boolean useStatusBarColor = true;//了状态栏黑色字体，default = true

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_content);
		setStatusBar();

		// Must come before initContent, because the response callback writes into these views.
		findById();
		//接受传过来的商品id
		Intent intent = getIntent();
		// The listing id. Both initContent and userCollect send it, and a missing extra leaves it
		// null.
		stringExtra = intent.getStringExtra("content_id");

		initContent();
		goBuyActiviyty();
		//左上角的点击事件，返回上页面
		back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		// btLike is looked up here rather than in findById. userCollect below needs it assigned
		// before it attaches its listener.
		btLike = (ShineButton) findViewById(R.id.bt_like);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		userCollect();
	}

	//初始化控件ID
	public void findById(){
		imgGif = (ImageView) findViewById(R.id.img_gif);
		titleContent = (TextView) findViewById(R.id.title_top);
		contentTop = (TextView) findViewById(R.id.content_top);
		gameName = (TextView) findViewById(R.id.game_name);
		createDays = (TextView) findViewById(R.id.create_days);
		gameRegion = (TextView) findViewById(R.id.game_region);
		newPrice = (TextView) findViewById(R.id.new_price);
		shelfTime = (TextView) findViewById(R.id.shelf_time);
		becauseContent = (TextView) findViewById(R.id.because_content);
		becauseTitle = (TextView) findViewById(R.id.because_title);
		goodsContentRecyclerView = (LRecyclerView) findViewById(R.id.img_recycler);
        goBye=findViewById(R.id.go_bye);
	}

	public void goBuyActiviyty(){


	}

	//初始化商品详情的数据
	public void initContent(){
		SharedPreferences sharedPreferences = getSharedPreferences("users_info", 0);
        // The user id is read whether or not anyone is logged in, and is sent with the listing
        // request as it is.
        String userId = DanmakuSettings.INSTANCE.getUserId();

		// A new Retrofit instance is built for this request; the base URL has to end with a slash
		// for Retrofit to accept it.
		Retrofit retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())//把json数据直接转换为对象
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.baseUrl("https://m.gamestore.example/")
				.build();

		// The request runs on the io scheduler, and the last observeOn puts every callback on the
		// Android main thread, so onNext may update views directly.
		final BannerService apiStores = retrofit.create(BannerService.class);

		//切换线程后订阅请求结果
		apiStores.getGoods(stringExtra,userId)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GoodsBean>() {
					public void onCompleted() {
					}
					public void onError(Throwable e) {
						// On failure only this toast appears; the views, the grid, the like state
						// and the buy listener all stay unset.
						Toast.makeText(getApplicationContext(), "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
					}
					public void onNext(final GoodsBean goodsBean) {
						goodsBean.getResult().getStatus();
						Glide.with(getApplicationContext()).load(goodsBean.getResult().getGame_Icon()).into(imgGif);
						//游戏的名称
						titleContent.setText(goodsBean.getResult().getGame_Name());
						//游戏说明
						contentTop.setText(goodsBean.getResult().getGame_Introduct());
						//游戏代号
						gameName.setText(goodsBean.getResult().getGame_Code());
						//上架时间
						shelfTime.setText(goodsBean.getResult().getShelf_Time());
						//游戏区服
						gameRegion.setText(goodsBean.getResult().getGame_Region());
						//售价
						newPrice.setText(goodsBean.getResult().getNew_Price());
						//累计充值
						createDays.setText("\u6b64\u8d26\u53f7\u5df2\u521b\u5efa" + goodsBean.getResult().getCreate_Days() + "\u5929\uff0c\u7d2f\u8ba1\u5145\u503c500.00\u5143");
						becauseContent.setText(goodsBean.getResult().getGame_Msg());
						becauseTitle.setText(goodsBean.getResult().getList_Title());
                        String str = goodsBean.getResult().getList_result().getData().size() + "";
						// The grid shows the listing's data entries, and the same list supplies
						// the preview image passed to the buy screen.
						List<GoodsBean.ResultBean.ListResultBean.DataBean> data = goodsBean.getResult().getList_result().getData();
						initRecycler(data);

						// Checked only when collect is the string "1"; any other value, null
						// included, leaves the button unchecked.
						if (goodsBean.getResult().getCollect()=="1"||"1".equals(goodsBean.getResult().getCollect())) {
							btLike.setChecked(true);
						}else{
							btLike.setChecked(false);

						}
						// The buy listener is installed only once the listing response arrives,
						// and it captures goodsBean for the extras it passes on.
						goBye.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Logged-in users get a notice code from GameApi before any screen
								// opens; everyone else goes straight to LoginActivity.
								if (AppUtils.isLoggedIn()) {
									GameApi.INSTANCE.fetchCodesNotice(new Function1<Codes3, Unit>() {
										@Override
										public Unit invoke(Codes3 codes3) {
											// Code 2 opens VerifiedActivity, and code 3 shows a
											// long toast and stays on this page. Every other code
											// opens BuyGameAiWanActivity with the title, image and
											// price.
											if (codes3.getCode() == 2) {
												Intent intent = new Intent(GoodsContentActivity.this, VerifiedActivity.class);
												startActivity(intent);
											} else if(codes3.getCode() == 3) {
												Toast.makeText(GoodsContentActivity.this, "\u60a8\u5df2\u901a\u8fc7\u5b9e\u540d\u8ba4\u8bc1\uff0c\u672a\u6ee118\u5c81\u7981\u6b62\u4e70\u5356\u8d26\u53f7", Toast.LENGTH_LONG).show();
											} else {
												Intent intent = new Intent(getApplicationContext(), BuyGameAiWanActivity.class);
												intent.putExtra("titles", goodsBean.getResult().getList_Title());
												// The image is the preview of the first grid entry,
												// or an empty string when the list has no entries.
												intent.putExtra("img", goodsBean.getResult().getList_result().getData().isEmpty() ? "" : goodsBean.getResult().getList_result().getData().get(0).getPreview());
												intent.putExtra("price", goodsBean.getResult().getNew_Price());
												startActivity(intent);
											}
											// Function1 expects a Unit result; this Java code
											// returns null in its place.
											return null;
										}
									});
								} else {
									Intent intent = new Intent(GoodsContentActivity.this, LoginActivity.class);
									startActivity(intent);
								}

							}
						});
					}
				});


	}

	//使用第三方recyclerview_demo,设置九宫格
	public void initRecycler(List<GoodsBean.ResultBean.ListResultBean.DataBean> dataBeans){
		// Three columns, so images fill rows left to right: for example, 7 images make rows of 3,
		// 3 and 1.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		goodsContentRecyclerView.setLayoutManager(gridLayoutManager);
		GoodsContentAdapater goodsContentAdapater = new GoodsContentAdapater(dataBeans,this );
		// The GoodsContentAdapater is wrapped in an LRecyclerViewAdapter, which is what the
		// LRecyclerView accepts; the item click listener and footer removal below act on this
		// wrapper.
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(goodsContentAdapater);
		goodsContentRecyclerView.setAdapter(mLRecyclerViewAdapter);

		// 关闭下拉刷新
		goodsContentRecyclerView.setPullRefreshEnabled(false);

		mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int i) {

			}
		});
		mLRecyclerViewAdapter.removeFooterView();


	}

	//沉浸式状态栏
	protected void setStatusBar() {
		// 设置沉浸式状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21+ the content is drawn behind the status bar, which is then colored white
			// or transparent.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			if (useThemestatusBarColor) {//设置了稍微深色的颜色值
				getWindow().setStatusBarColor(getResources().getColor(R.color.white));

			} else {//使用透明值
				getWindow().setStatusBarColor(Color.TRANSPARENT);
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
			// On API 19 and 20 the translucent-status flag is ORed into the window's existing
			// flags.
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
		} else {
			// Below API 19 only a short toast is shown; the window is not changed.
			Toast.makeText(this, "\u4f4e\u4e8e4.4\u7684android\u7cfb\u7edf\u7248\u672c\u4e0d\u5b58\u5728\u6c89\u6d78\u5f0f\u72b6\u6001\u680f", Toast.LENGTH_SHORT).show();
		}
		// android 6.0以上，设置状态栏图标和字体为深色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
			// This replaces the flags set above, so on API 23+ the final set is LAYOUT_FULLSCREEN
			// plus LIGHT_STATUS_BAR, without LAYOUT_STABLE.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

    /**
     * Each tap on the like button sends one collect request with the listing id and the user id.
     */
    public void userCollect() {
        btLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("users_info", 0);
                // uname holds the user id from DanmakuSettings, and is null unless
                // AppUtils.isLogin() is true.
                String uname = AppUtils.isLogin() ? DanmakuSettings.INSTANCE.getUserId() : null;
                // Since "".equals(null) is false, this is true exactly when uname is null, and
                // only then does LoginActivity open.
                if (uname==null && !"".equals(uname)) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Retrofit retrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())//把json数据直接转换为对象
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .baseUrl("https://m.gamestore.example/")
                            .build();
                    // The same collect call is sent whether the button is turning on or off, since
                    // no like state is passed with it.
                    final BannerService apiStores = retrofit.create(BannerService.class);
                    //切换线程后订阅请求结果
                    apiStores.collect(stringExtra,uname)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<CollentBean>() {
                                public void onCompleted() {
                                }
                                public void onError(Throwable e) {
                                    e.getMessage();
                                    // Inverts the button's current checked state, turning back the
                                    // change the tap made, then shows a failure toast.
                                    btLike.setChecked(!btLike.isChecked());
                                    Toast.makeText(getApplicationContext(), "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                                }
                                public void onNext(final CollentBean collentBean) {
                                    collentBean.getResult().getMessage();
                                    // On success the server's message is shown; the button's state
                                    // is not read from the response.
                                    Toast.makeText(getApplicationContext(), collentBean.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }
}
