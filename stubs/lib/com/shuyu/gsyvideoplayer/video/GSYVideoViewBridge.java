// Stand-in for GSYVideoPlayer's GSYVideoViewBridge (com.shuyu.gsyvideoplayer, not served).
package com.shuyu.gsyvideoplayer.video;

public interface GSYVideoViewBridge {
    boolean isPlaying();
}
