/*
 * Builds the profile page: onCreateView inflates the layout, binds the rows and calls intoLogin to
 * attach their click handlers, while onResume refreshes the name label and the deletion row from
 * the session. The feedback, terms and privacy rows always open their screens by Intent, while the
 * login and opinion rows send a user with no name to LoginActivity. The deletion row asks for
 * confirmation in a dialog, then calls getCancel through a Retrofit-built BannerService with
 * RxJava, and on a zero status clears the session and resets the label. The handlers read the
 * fields only when clicked, so intoLogin must run after the views are bound.
 */
package com.quamera.qianyou.activities.qianyou.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.ShiMing;
import com.quamera.qianyou.activities.qianyou.api.BannerService;
import com.gushenge.core.config.DanmakuSettings;
import com.quamera.qianyou.activities.qianyou.ui.activity.PrivacyPolicyActivity;
import com.quamera.qianyou.activities.qianyou.ui.activity.TermsActivity;
import com.quamera.qianyou.activities.H5FeedBackActivity;
import com.quamera.qianyou.activities.LoginActivity;
import com.quamera.qianyou.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Profile page fragment. The login state is held in useruserName and userId, which are read from
 * the session (DanmakuSettings) each time the fragment resumes and again when the account-deletion
 * row is tapped.
 */
public class AttentionFragment extends Fragment{
    LinearLayout btnLogin;
    TextView userIcon;
    RelativeLayout opinion;
    RelativeLayout feedback;
    RelativeLayout gotoTrue;
    RelativeLayout xieyi;
    RelativeLayout yinsi;
    RelativeLayout zhuxiao;
    /**
     * Null when AppUtils.isLogin() is false; set to the empty string after a successful deletion,
     * which the login and opinion handlers also treat as logged out.
     */
    String useruserName;
    /**
     * Read from the session together with the name; the confirm handler reads it again before
     * sending it to getCancel.
     */
    String userId;

    /**
     * Attaches one listener per row; each listener reads useruserName at click time rather than
     * now, so whatever onResume last stored decides the outcome. Must run after onCreateView has
     * bound every view field, since calling setOnClickListener on an unbound, null field throws a
     * NullPointerException.
     */
    public void intoLogin(){
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user tapping this row gets no action; only a null or empty name
                // opens LoginActivity.
                if (useruserName == null || "".equals(useruserName)){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        //我的 -- 意见反馈
        opinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback from this row needs a session, so a null or empty name goes to
                // LoginActivity first.
                if ( useruserName == null || "".equals(useruserName)){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else  {
                    Intent intent = new Intent(getContext(), H5FeedBackActivity.class);
                    startActivity(intent);
                }
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the opinion row, this row opens the feedback page with no login check.
                Intent intent = new Intent(getContext(), H5FeedBackActivity.class);
                startActivity(intent);
            }
        });

        //服务协议
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TermsActivity.class);
                startActivity(intent);
            }
        });

        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

        // 我的 -- 注销
        zhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences userInfo = getActivity().getSharedPreferences("users_info",0);
                useruserName = AppUtils.isLogin() ? DanmakuSettings.INSTANCE.getUserName() : null;
                userId = DanmakuSettings.INSTANCE.getUserId();
                if (useruserName != null || "".equals(useruserName)){
                    // The dialog only asks for confirmation; no request is sent until the positive
                    // button is tapped.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("注销账号");//标题
                    builder.setMessage("账号注销操作是不可恢复的操作。同时，账号注销后，您将无法再登录相应账号使用相关服务，除按照相关法律规定应该保留的相关信息、权益或其他数据外，在您注销账号项下存储、使用等的全部信息、数据等将会被永久删除，请您谨慎进行账号注销操作。此外，账号注销并不代表您在该账号注销前的所有账号行为和相关责任得到豁免或减损。 "
                    );//内容
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String userId1 = userId;
                            SharedPreferences userInfo = getActivity().getSharedPreferences("users_info",0);
                            // Re-reads the id at confirm time, so the request carries the
                            // session's current id rather than the one read when the row was
                            // tapped.
                            userId = DanmakuSettings.INSTANCE.getUserId();
                            //调取注销接口
                            Retrofit mRetrofit = new Retrofit.Builder()
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                    .baseUrl("https://m.gamesite.example/")
                                    .build();
                            // A new Retrofit client and service are built on every confirmation;
                            // the Gson converter parses the reply into ShiMing and the RxJava
                            // adapter returns the call as an Observable.
                            BannerService bannerService = mRetrofit.create(BannerService.class);
                            // The request runs on the io scheduler, and each observeOn moves
                            // delivery along, so the subscriber's callbacks end up on the main
                            // thread, where Toast and the view updates must run.
                            bannerService.getCancel(userId).subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new rx.Subscriber<ShiMing>() {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                        }

                                        @Override
                                        public void onNext(ShiMing result) {    //请求执行结果
                                            // Status 0 is the only value treated as success; any
                                            // other status keeps the session and only shows the
                                            // failure toast.
                                            if (result.getStatus() == 0){
                                                Toast.makeText(getContext(), "注销成功！", Toast.LENGTH_SHORT).show();
                                                // Forgets the session, so the name and the id are
                                                // gone before the UI is reset.
                                                DanmakuSettings.INSTANCE.clearUser();
                                                // The login and opinion rows test for null or empty,
                                                // so after this assignment their next tap opens
                                                // LoginActivity.
                                                useruserName = "";
                                                userIcon.setText("点我登录");
                                                // Hides the deletion row after success. onResume
                                                // shows it again once a user is logged in.
                                                zhuxiao.setVisibility(View.GONE);
                                            }else {
                                                Toast.makeText(getContext(), "注销失败！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        @Override
                                        public void onCompleted() {
                                        }
                                        // Network or parse failures show the failure toast,
                                        // since the dialog has already closed.
                                        @Override
                                        public void onError(Throwable e) {
                                            Toast.makeText(getContext(), "注销失败！", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                        }
                    });//按钮1（非必显示）
                    // Closing the dialog sends nothing and leaves the session unchanged.
                    builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }else{
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself; every row is bound before intoLogin attaches listeners to them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_page,container,false);
        btnLogin = (LinearLayout) view.findViewById(R.id.btn_login);
        userIcon = (TextView) view.findViewById(R.id.user_icon);
        opinion = (RelativeLayout) view.findViewById(R.id.opinion);
        feedback = (RelativeLayout) view.findViewById(R.id.feedback);
        xieyi = (RelativeLayout) view.findViewById(R.id.xieyi);
        zhuxiao = (RelativeLayout) view.findViewById(R.id.zhuxiao);
        yinsi = (RelativeLayout) view.findViewById(R.id.yinsi);

        intoLogin();

        return view;
    }

    /**
     * Runs on each return to the page, so a login finished in LoginActivity shows up here without
     * re-creating the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        //通过SharedPreferences获取登录成功后保存的用户名和id
        SharedPreferences userInfo = getActivity().getSharedPreferences("users_info",0);
        useruserName = AppUtils.isLogin() ? DanmakuSettings.INSTANCE.getUserName() : null;
        userId = DanmakuSettings.INSTANCE.getUserId();
        if (useruserName == null && !"".equals(useruserName)){
            userIcon.setText("点我登录");
        }else{
            // The label shows the user name in place of the login prompt, and the deletion row
            // becomes visible for this session.
            userIcon.setText(useruserName);
            zhuxiao.setVisibility(View.VISIBLE);
        }
    }
}
