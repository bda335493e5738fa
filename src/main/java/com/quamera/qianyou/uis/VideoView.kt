/*
 * A GSY NormalGSYVideoPlayer subclass that supplies its own layout and changes tap handling. Every
 * constructor posts a runnable that swaps in a gesture detector where a confirmed single tap
 * pauses a playing video and resumes a paused one.
 */
package com.quamera.qianyou.uis

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer
import com.quamera.qianyou.R

class VideoView : NormalGSYVideoPlayer {


    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag) {
        // Posting defers the swap until after the constructor chain has finished. This way the new
        // detector replaces any detector set while the player was being built.
        post(GestureSetupRunnable(this))
    }

    override fun getLayoutId(): Int = R.layout.view_video

    constructor(context: Context) : super(context) {
        post(GestureSetupRunnable(this))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        post(GestureSetupRunnable(this))
    }

    /**
     * Overridden with an empty body, so a call to it here does nothing.
     */
    override fun touchDoubleUp() {

    }

    private class GestureSetupRunnable(private val videoView: VideoView) : Runnable{
        override fun run(){
            videoView.gestureDetector = GestureDetector(videoView.context.applicationContext, TapGestureListener())
        }

        /**
         * 监听手势操作
         */
        private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener(){
            // 单击确认回调
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // The manager's playing state picks the branch, and returning true marks the tap
                // as consumed.
                if (videoView.gsyVideoManager.isPlaying){
                    videoView.onVideoPause()
                }else{
                    videoView.onVideoResume(false)
                }
                return true
            }
        }
    }
}
