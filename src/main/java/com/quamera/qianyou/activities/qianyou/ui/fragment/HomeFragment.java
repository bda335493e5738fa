/*
 * Builds the home screen: a search box that opens a search screen with the trimmed query, a remote
 * image banner, and a tab strip over a pager with one page. onCreateView finds the views, wires
 * both search triggers, starts the banner request and sets up the pager. The banner request stores
 * its response in bannerBean and baanerBeanList and only then calls useBanner, so useBanner relies
 * on those fields being filled first. The banner subscription is kept in a field so onDestroyView
 * can cancel it, and a privacy dialog path records the user's answer and the app version code in
 * preferences.
 */
package com.quamera.qianyou.activities.qianyou.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.tabs.TabLayout;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.BaanerBean;
import com.quamera.qianyou.activities.qianyou.DataBean.ContentBean;
import com.quamera.qianyou.activities.qianyou.api.BannerService;
import com.quamera.qianyou.activities.qianyou.ui.activity.PrivacyDialog;
import com.quamera.qianyou.activities.qianyou.ui.activity.PrivacyPolicyActivity;
import com.quamera.qianyou.activities.qianyou.ui.activity.TermsActivity;
import com.gushenge.atools.util.AppInfo;
import com.quamera.qianyou.activities.qianyou.ui.utils.SPUtil;
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.GameQianYouActivity;
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.SearchQianYouActivity;
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.HuoDongByGameFragment;
import com.quamera.qianyou.adapters.TabPagerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends Fragment {

    /**
     * Holds the latest banner response; onNext replaces this default instance with each response
     * it receives.
     */
    BaanerBean bannerBean=new BaanerBean();
    /**
     * Null until the first banner response arrives, and read by useBanner and by each bind call of
     * its adapter.
     */
    List<BaanerBean.DataBean> baanerBeanList;
    List<ContentBean.ResultBean.DataBean> contentBeanList=new ArrayList<>();
    int page=1;
    /**
     * Mirrors the stored consent flag; SP_PRIVACY and SP_VERSION_CODE are the preference keys for
     * that flag and for the version code recorded when the dialog was last answered.
     */
    private  boolean isCheckPrivacy = false;
    private String SP_PRIVACY = "sp_privacy";
    /**
     * Installed version code, compared in check against the stored versionCode below.
     */
    private long currentVersionCode;
    private String SP_VERSION_CODE = "sp_version_code";
    private long versionCode;
    Banner banner;
    LRecyclerView oneFragmentRecyclerView;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    TextView titleT;
    LinearLayout loadView;
    LinearLayout goto_collent;
    LinearLayout gift_btn;
    ViewPager viewpagers;
    TabLayout tabs;

    /**
     * Pages handed to the pager adapter, in tab order.
     */
    ArrayList   fragmentArray;
    LinearLayout searchTv;
    EditText edittextView;
    private Subscription bannerSubscription;
    /**
     * Shows the privacy dialog when consent was never given or when the stored version code
     * differs from the installed one. On a first run the stored values fall back to false and 0L,
     * so the dialog appears.
     */
    private void check() {
        currentVersionCode = AppInfo.INSTANCE.getVersionCode(getContext());
        // The casts need the stored values to be a Long and a Boolean, matching the types of the
        // defaults passed in.
        versionCode = (long) SPUtil.get(getContext(), SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) SPUtil.get(getContext(), SP_PRIVACY, false);
        if (!isCheckPrivacy || versionCode != currentVersionCode) {
            showPrivacy();
        }
    }

    /**
     * Sets up a pager with one page and one tab title, then binds the tab strip to it.
     */
    private void initViewPager() {

        fragmentArray = new ArrayList<>();

        fragmentArray.add(new HuoDongByGameFragment());

        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("活动攻略");

        // Passes the child fragment manager because the pages are nested inside this fragment, so
        // they follow this fragment's lifecycle.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(),fragmentArray,titleList);
        viewpagers.setAdapter(pagerAdapter);
        viewpagers.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after setAdapter so the tabs are built from the pages the pager already has, and so
        // tab selection and page swipes stay in step.
        tabs.setupWithViewPager(viewpagers);
    }

    /**
     * Shows the consent dialog: two key phrases in the tips text are colored, enlarged and made
     * tappable, and the two buttons store the answer together with the current version code.
     */
    private void showPrivacy() {


        PrivacyDialog dialog = new PrivacyDialog(getActivity());

        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();

        String tips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Only the first occurrence of each key is styled, and both keys must appear in tips,
        // since indexOf gives -1 otherwise and the spans would get an invalid range.
        int start1 = tips.indexOf(key1);
        int start2 = tips.indexOf(key2);

        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_sticker_orange_easy_photos)), start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_sticker_orange_easy_photos)), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 18 a size in dip rather than pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Opens the terms screen. updateDrawState does not call the superclass, so the default
        // link color and underline are not applied and the orange ForegroundColorSpan stays
        // visible.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent1 = new Intent(getContext(), TermsActivity.class);
                startActivity(intent1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Opens the privacy policy screen, styled the same way as the first link.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent2 = new Intent(getContext(), PrivacyPolicyActivity.class);
                startActivity(intent2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);//无下划线
            }
        };
        spannableString.setSpan(clickableSpan1, start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Transparent highlight hides the colored flash a TextView draws behind a tapped link.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog width is 80% of the display width, truncated to int; for example, 1080 px gives
        // 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(params);

        // Declining stores false, so check shows the dialog again on its next call.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.put(getContext(), SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(getContext(), SP_PRIVACY, false);
            }
        });

        // Accepting stores true with the current version code, so check stays quiet until the
        // installed version code changes.
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.put(getContext(), SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(getContext(), SP_PRIVACY, true);
            }
        });

    }
    /**
     * Requests banner data on an io thread and delivers it on the main thread, where the last
     * observeOn applies. onError does nothing, so on failure the banner keeps whatever it showed
     * before, or nothing.
     */
    public void initBanner() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://www.banner-api.example/")
                .build();
        BannerService service = retrofit.create(BannerService.class);

        bannerSubscription = service.getBaaner()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaanerBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaanerBean  bannerBean1) {

                        String url = "111" + bannerBean1.getData().get(0).getImage();
                        bannerBean=bannerBean1;

                        baanerBeanList = new ArrayList<>();
                        // The list used is the response's own data list, and useBanner binds it.
                        baanerBeanList = bannerBean.getData();


                        // Runs on the main thread, so the banner views can be touched here.
                        useBanner();

                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_page, container, false);
        banner = (Banner) v.findViewById(R.id.banner);
        loadView = v.findViewById(R.id.load_view);
        tabs = v.findViewById(R.id.tabs);
        viewpagers = v.findViewById(R.id.viewpagers);
        searchTv = v.findViewById(R.id.searchTv);
        edittextView = v.findViewById(R.id.edittext);

        // Search button: hides the keyboard, then opens the search screen only for non-empty
        // trimmed text. For example, "  abc " sends "abc", while "   " opens nothing.
        v.findViewById(R.id.tvSearchasd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                String str = edittextView.getText().toString().trim();


                if (!str.isEmpty()){
                    Intent intent = new Intent(getContext(), SearchQianYouActivity.class);
                    intent.putExtra("keyWords",str);
                    startActivity(intent);
                }
            }
        });

        // Only the keyboard's search action starts a search. Returning true for every action
        // consumes the event, so the default handling of other editor actions is skipped as well.
        edittextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //搜索功能在此处添加（实现跳页面、提交参数等）
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //虚拟键盘消失
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    String str = edittextView.getText().toString().trim();
                    if (!str.isEmpty()){
                        Intent intent = new Intent(getContext(), SearchQianYouActivity.class);
                        intent.putExtra("keyWords",str);
                        startActivity(intent);
                    }

                }
                return true;
            }
        });


        initBanner();

        initViewPager();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Cancels the request so onNext cannot bind to a destroyed view. Nulling the field makes a
        // second call skip this block.
        if (bannerSubscription != null) {
            bannerSubscription.unsubscribe();
            bannerSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Binds baanerBeanList to the banner. Each page loads its image with 30 px rounded corners,
     * and a tap opens the game screen with that item's gid. The outline provider plus
     * setClipToOutline also clips the whole banner to a rounded rectangle with a 30 px radius.
     */
    public void useBanner() {
        // The position passed to onBindView is used as a direct index into baanerBeanList.
        banner.setAdapter(new BannerImageAdapter<BaanerBean.DataBean>(baanerBeanList) {
            @Override
            public void onBindView(BannerImageHolder holder, BaanerBean.DataBean data, int position, int size) {
                //图片加载自己实现

                Glide.with(holder.itemView)
                        .load(baanerBeanList.get(position).getImage())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getContext(), GameQianYouActivity.class);
                        intent.putExtra("gid",data.getGid());
                        startActivity(intent);
                    }
                });
            }
        })
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()))//指示器（小圆点表示）
                .setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        //30为圆角弧度
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);

                    }
                });
        banner.setClipToOutline(true);
    }

    /**
     * Pager adapter over a raw list; each item is cast to Fragment, so the list must hold only
     * fragments, and the page count is the list size.
     */
    public class BaseMainApdater extends FragmentPagerAdapter {
        List listFragment;

        public BaseMainApdater(FragmentManager fm, List listFragment) {
            super(fm);
            this.listFragment = listFragment;
        }


        @Override
        public int getCount() {
            return listFragment.size();
        }

        @NonNull
        @NotNull
        @Override
        public Fragment getItem(int position) {
            return (Fragment) listFragment.get(position);
        }

    }
}
