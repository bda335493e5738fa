/*
 * Lets the user submit a real name and an ID number for verification. Tapping submit sends the
 * signed-in user id, the number and the name to the shiming endpoint. A status of 1 records the
 * result in the users_info preferences and closes the screen; any other status shows the server's
 * message. A tap outside a focused EditText hides the soft keyboard first.
 */
package com.quamera.qianyou.activities.qianyou.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gushenge.core.config.DanmakuSettings;
import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.DataBean.ShiMing;
import com.quamera.qianyou.activities.qianyou.api.BannerService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyAcitivity extends AppCompatActivity {
    /**
     * When false, setStatusBar makes the status bar transparent instead of white.
     */
    protected boolean useThemestatusBarColor = false;
    protected boolean useStatusBarColor = true;
    RelativeLayout back_btn;
    Context context;
    EditText trueName,trueNum;
    Button submitBtn;

    /**
     * Returns true only when a token is given and the input method manager reports the keyboard as
     * hidden. dispatchTouchEvent uses this result to decide whether to swallow the touch.
     */
    private boolean hideKeyboard(IBinder token) {

        if (token != null) {
            // 隐藏软键盘
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * The expected last character comes from aVerifyCode and is compared ignoring case, so "X"
     * matches "x". A non-digit makes parseInt throw, and null throws on length(); the catch turns
     * both into false. Example: seventeen 1s sum to 2^18 - 2 = 262142, and 262142 % 11 = 1, so the
     * last character must be "0". The largest possible sum, 9 × 262142, fits in an int.
     */
    public static boolean isSFZ(String sfz) {
        try {
            String[] aVerifyCode;
            int i, lSumQuality = 0, lCurBits = 17, lLength = sfz.length();
            // 只接受18位身份证号
            if (lLength != 18)
                return false;
            // 前17位按2的幂加权求和，对11取余得到对应的校验位
            aVerifyCode = new String[]{"1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2"};

            for (i = 0; i < sfz.length() - 1; i++) {
                lSumQuality += Integer.parseInt("" + sfz.charAt(i)) * (int) Math.pow(2, lCurBits);
                lCurBits--;
            }
            if (("" + sfz.charAt(sfz.length() - 1)).equalsIgnoreCase(aVerifyCode[lSumQuality % 11])) {
                return true;
            } else return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when v is an EditText and the touch lies outside its rectangle in the window. The
     * bounds are strict: with left 40 and width 200, right is 240, so a touch at x = 240 counts as
     * outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch is checked. If the keyboard was hidden, returning true consumes
        // the event, so that tap does not reach the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                if (hideKeyboard(v.getWindowToken())) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_tjh);
        setStatusBar();
        context = this;
        trueName=findViewById(R.id.true_name);
        trueNum=findViewById(R.id.true_num);
        submitBtn = (Button)findViewById(R.id.submit_btn);
        back_btn=findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The views must be found first, because this attaches its listener to submitBtn.
        submitMessage();
    }
    /**
     * Lets content draw behind the status bar. API 21+ sets the bar's colour, API 19–20 ORs a flag
     * into the window attributes, and older versions only show a toast.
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
        // This call replaces the flags set above rather than adding to them, so on API 23+
        // LAYOUT_STABLE is dropped.
        if (i >= 23 && useStatusBarColor) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }

    public void submitMessage() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = context.getSharedPreferences("users_info", Context.MODE_PRIVATE);
                String userId = DanmakuSettings.INSTANCE.getUserId();
                // The client and service are rebuilt on every tap.
                Retrofit retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .baseUrl("https://m.service.example/")
                        .build();
                BannerService bannerService = retrofit.create(BannerService.class);
                // Arguments go in the order user id, ID number, then name. The last observeOn
                // wins, so the callbacks run on the main thread, which the toasts and finish need.
                bannerService.shiming(userId,trueNum.getText().toString(),trueName.getText().toString()).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShiMing>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure lands here. The fields keep their text,
                        // so the user can resend.
                        Toast.makeText(context, "提交失败，请检查网络后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ShiMing shiMing) {
                        if(shiMing.getStatus()==1){
                            SharedPreferences prefs = getSharedPreferences("users_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // Writes "2" under "shiming". commit writes synchronously, so the
                            // value is saved before finish closes the screen.
                            editor.putString("shiming", "2");
                            editor.commit();
                            finish();

                        }else {
                            Toast.makeText(context,shiMing.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
