/*
 * Offers three ways to reach support. A WebView hands every link tap to another app, one button
 * opens a fixed service link, and another copies a fixed contact number to the clipboard. The back
 * button finishes the activity, and the status bar is set up the same way as on the other screens.
 */
package com.quamera.qianyou.activities.qianyou.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quamera.qianyou.R;

public class ContactServiceActivity extends AppCompatActivity {
    RelativeLayout back_btn;
    protected boolean useThemestatusBarColor = false;
    protected boolean useStatusBarColor = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_service);
        setStatusBar();

        back_btn=findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.go_qq_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true); //设置出现缩放工具
        // Every load goes to the network; the cache is not used.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage, web databases and JavaScript are on, and media can play without a tap, so
        // pages that rely on these can run in the view.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                startActivity(intent);
                return true;
            }
        });


        findViewById(R.id.go_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fixed link in whatever app handles it, through an ACTION_VIEW intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"));
                startActivity(intent);
            }
        });

        findViewById(R.id.copy_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // "text" is only the clip's label; the fixed number is what gets copied.
                ClipData clipData = ClipData.newPlainText("text", "123456789");
                clipboardManager.setPrimaryClip(clipData);
                // Confirms the copy, since writing to the clipboard gives the user no other
                // feedback.
                Toast.makeText(ContactServiceActivity.this, "客服QQ已复制", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This is the same as the status-bar set-up in the other activities. The last call replaces
     * the earlier visibility flags on API 23+.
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
