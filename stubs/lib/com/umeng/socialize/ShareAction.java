// Stand-in for Umeng share (com.umeng.socialize, not served; a vendor share service that is not
// rebuilt). open() shows no share board: it reports that sharing is not available, to the
// callback's onError when there is one, else in a toast.
package com.umeng.socialize;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    public static final String NOT_AVAILABLE = "分享功能不可用";

    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open(ShareBoardConfig config) {
        open();
    }

    public void open() {
        if (callback != null && platforms.length > 0) {
            callback.onError(platforms[0], new UnsupportedOperationException(NOT_AVAILABLE));
        } else {
            Toast.makeText(activity, NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
        }
    }
}
