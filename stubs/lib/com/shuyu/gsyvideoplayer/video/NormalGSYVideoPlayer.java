// Stand-in for GSYVideoPlayer's NormalGSYVideoPlayer (com.shuyu.gsyvideoplayer, not served; a video
// player engine that is not rebuilt). A plain player: it shows its layout and thumbnail, keeps its
// URL, options and play state (normal, playing, paused) and hands touches to its gesture detector;
// it decodes and renders no video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.Map;

public class NormalGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected GestureDetector gestureDetector;
    protected final boolean fullFlag;
    private String url;
    private String title;
    private Map<String, String> mapHeadData;
    private int currentState = CURRENT_STATE_NORMAL;
    private boolean looping;
    private boolean needShowWifiTip = true;
    private boolean thumbPlay;
    private int dismissControlTime = 2500;
    private View thumbImageView;

    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        this.fullFlag = fullFlag != null && fullFlag;
        init(context);
    }

    public NormalGSYVideoPlayer(Context context) {
        super(context);
        fullFlag = false;
        init(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullFlag = false;
        init(context);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
    }

    /** The layout shown inside the player; 0 for none. */
    public int getLayoutId() {
        // The stub returns 0, so this player inflates no layout and has no play, seek or
        // fullscreen controls of its own. GSYVideoPlayer's normal player inflates its control
        // layout here.
        return 0;
    }

    /** A double tap toggles between playing and paused. */
    protected void touchDoubleUp() {
        if (currentState == CURRENT_STATE_PLAYING) onVideoPause();
        else onVideoResume(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) gestureDetector.onTouchEvent(event);
        return true;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /**
     * cacheWithPlay and cachePath are ignored in this stub, which caches nothing. GSYVideoPlayer
     * uses them to cache the video while playing it.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.title = title;
        currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void startPlayLogic() {
        if (url == null) return;
        currentState = CURRENT_STATE_PLAYING;
        GSYVideoManager.instance().setCurrent(this);
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) currentState = CURRENT_STATE_PAUSE;
    }

    public void onVideoResume(boolean seek) {
        if (currentState == CURRENT_STATE_PAUSE) {
            currentState = CURRENT_STATE_PLAYING;
            GSYVideoManager.instance().setCurrent(this);
        }
    }

    /** Back to the normal state, as GSYVideoManager.releaseAllVideos does. */
    public void release() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public int getCurrentState() {
        return currentState;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    public int getDismissControlTime() {
        return dismissControlTime;
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    public boolean isThumbPlay() {
        return thumbPlay;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    /** Shows the view over the player until another thumbnail replaces it. */
    public void setThumbImageView(View view) {
        if (thumbImageView != null) removeView(thumbImageView);
        thumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
