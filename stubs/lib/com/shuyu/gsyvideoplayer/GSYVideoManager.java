// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served; a video
// player engine that is not rebuilt): knows the player that plays now, and releases them all.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.GSYVideoViewBridge;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private final Set<NormalGSYVideoPlayer> players = Collections.newSetFromMap(new WeakHashMap<NormalGSYVideoPlayer, Boolean>());
    private NormalGSYVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops every player back to its normal (not playing) state. */
    public static void releaseAllVideos() {
        for (NormalGSYVideoPlayer player : INSTANCE.players.toArray(new NormalGSYVideoPlayer[0])) player.release();
        INSTANCE.current = null;
    }

    /** Called by a player that starts; only one plays at a time. */
    public void setCurrent(NormalGSYVideoPlayer player) {
        players.add(player);
        if (current != null && current != player) current.onVideoPause();
        current = player;
    }

    @Override
    public boolean isPlaying() {
        return current != null && current.getCurrentState() == NormalGSYVideoPlayer.CURRENT_STATE_PLAYING;
    }
}
