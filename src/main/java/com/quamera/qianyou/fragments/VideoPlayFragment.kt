/*
 * Shows one video in a looping player, with its tags, like, follow, comment and share controls and
 * an optional scrolling comment overlay. The Video comes from the arguments set by newInstance and
 * is read in onCreate. It is then bound to the layout in onCreateView and used by the listeners
 * added in onViewCreated. onResume restarts playback and starts a coroutine that feeds overlay
 * comments. onPause pauses the player and cancels that coroutine, so every resume starts a fresh
 * feed.
 */
package com.quamera.qianyou.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.Video
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.VideoService
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TagAdapter
import com.quamera.qianyou.binding.VideoPlayBinding
import com.quamera.qianyou.e.DiscussNavigator
import com.quamera.qianyou.fragments.viewmodel.StateViewModel
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.loadImageWithAppContext
import kotlinx.android.synthetic.main.fragment_video_play.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.sp
import org.jetbrains.anko.support.v4.UI
import top.littlefogcat.danmakulib.danmaku.DanmakuItem
import top.littlefogcat.danmakulib.danmaku.DanmakuManager

class VideoPlayFragment: ViewCacheFragment() {

    private val viewModel: StateViewModel by viewModels()

    /**
     * Placeholder until onCreate replaces it with the Video from the arguments; the click handlers
     * change this object and push it back to the binding.
     */
    private var video: Video = Video()
    private lateinit var binding: VideoPlayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "url" argument must hold a Video, as newInstance puts it there; a missing argument
        // fails this non-null cast.
        video = arguments?.getSerializable("url") as Video
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_video_play,
            container,
            false
        )
        // Bound before the view is returned, so the first layout pass already shows the video's
        // fields.
        binding.video = video
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = video.image
        videoPlayer?.setNeedShowWifiTip(false)
        videoPlayer?.isLooping = true
        videoPlayer?.dismissControlTime = 0
        // The thumbnail is an ImageView built in code with Anko and filled from video.image; with
        // isThumbPlay set, it shows before playback starts.
        val imageView = UI {
            imageView {
                loadImageWithAppContext(this, video.image)
            }
        }.view
        videoPlayer?.thumbImageView = imageView
        videoPlayer?.isThumbPlay = true
        videoPlayer.setUp(video.url, false, null, null, "")
        setupViews()
    }

    private fun setupViews() {
        // Tags scroll horizontally, one bq_item per entry in video.biaoqian.
        bq.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        bq.adapter = TagAdapter(R.layout.bq_item, video.biaoqian)
        tvDetail.setOnClickListener {
            AppUtils.openDetail(this, video.gid)
        }
        // The counter changes only after the like request calls back: with zan = 10 and is_zan =
        // true, it becomes 9 and is_zan becomes false; pressed again, it goes back to 10 and true.
        AppUtils.bindLoginClick(tvZan, requireActivity()) {
            VideoService.like(video.id) {
                video = video.apply {
                    if(is_zan) zan -= 1
                    else zan += 1
                    is_zan = !is_zan
                }
                // Assigning the Video to the binding again makes the layout show the changed
                // counter and state.
                binding.video = video
            }
        }
        AppUtils.bindLoginClick(ivGuanzhu, requireActivity()) {
            // Same pattern as the like button: the follow flag flips only in the request's
            // callback.
            VideoService.relation(VideoService.FollowAction.GUANZHU, video.id) {
                video = video.apply {
                    is_guanzhu = !is_guanzhu
                }
                binding.video = video
            }
        }
        tvDiscuss.setOnClickListener {
            DiscussNavigator.open(requireContext(), video.id)
        }
        tvShare.setOnClickListener {
            shareVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the job stops new overlay comments while the fragment is not in front;
        // onResume starts a new job.
        videoPlayer?.onVideoPause()
        danmakuJob?.cancel()
    }

    private var danmakuJob: Job? = null

    override fun onResume() {
        super.onResume()
        // Playback restarts only when the shared setting says it is not paused.
        if (!DanmakuSettings.isPaused()) {
            videoPlayer?.startPlayLogic()
        }

        if (DanmakuSettings.isDanmakuEnabled()) {
            ivDanmuku.setImageResource(R.drawable.ic_danmuku_start)
            barrage.visibility = View.VISIBLE
        } else {
            ivDanmuku.setImageResource(R.drawable.ic_danmuku_close)
            barrage.visibility = View.GONE
        }
        // The danmaku toggle icon is pushed down by the status bar height and kept 20dp from the
        // right edge, so it is not hidden under the status bar.
        val top = ScreenHelper.statusBarHeight(requireActivity()) // 获取状态栏高度
        RecyclerViewHelper.setMargins(ivDanmuku, 0, top, requireActivity().dip(20), 0)
        // The toggle writes the inverted setting first and then reads it back to choose the icon
        // and the overlay visibility, so the view always matches the stored value.
        ivDanmuku.setOnClickListener {
            DanmakuSettings.setDanmakuEnabled(!DanmakuSettings.isDanmakuEnabled())
            if (DanmakuSettings.isDanmakuEnabled()) {
                ivDanmuku.setImageResource(R.drawable.ic_danmuku_start)
                barrage.visibility = View.VISIBLE
            } else {
                ivDanmuku.setImageResource(R.drawable.ic_danmuku_close)
                barrage.visibility = View.GONE
            }
        }
        // The callback's receiver is the loaded list of comments. If the fragment is no longer
        // resumed when the load finishes, nothing is attached.
        VideoService.loadDanmaku(video.id) {
            if (!isResumed) return@loadDanmaku

            // 初始化弹幕
            val danmucoManager = DanmakuManager.create()
            danmucoManager.attach(requireActivity(), barrage)
            danmucoManager.config.apply {
                setDuration(5000)
                setRowCount(12)
                setLineSpacing(requireActivity().dip(18))
            }
            // The loop passes over the whole list up to 20000 times and waits 500 ms before each
            // comment. For example, 4 comments take 2 s per pass. Each DanmakuItem is added on the
            // UI thread.
            danmakuJob = GlobalScope.launch {
                for (i in 0 until 20000) {
                    forEach {
                        delay(500)
                        requireActivity().runOnUiThread {
                            val danmaku = DanmakuItem().apply {
                                text = it.content
                                textSize = requireActivity().sp(16)
                            }
                            danmucoManager.add(danmaku)
                        }
                    }
                }
            }
            danmakuJob?.start()
        }
    }


    private fun shareVideo() {
        val config = ShareBoardConfig()
        config.apply {
            menuItemBackgroundShape = ShareBoardConfig.BG_SHAPE_CIRCULAR// 菜单项背景为圆形
            cancelButtonBackground = Color.rgb(240, 244, 246)  //取消按钮背景色
            shareboardBackgroundColor = Color.rgb(240, 244, 246)//分享菜单背景色
            setIndicatorVisibility(false)// 隐藏指示器
            setTitleText("分享")// 分享面板文字
        }
        // The share card uses video.icon as its thumbnail and links to video.fenxiang. Only
        // WeChat, WeChat Moments, QQ and Qzone are listed.
        val thumb = UMImage(context, video.icon)
        val web = UMWeb(video.fenxiang)
        web.apply {
            title = video.name
            setThumb(thumb)
            description = video.summary
        }
        // 显示分享面板
        ShareAction(requireActivity())
            .withMedia(web)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            ).open(config)
    }

    companion object {
        @JvmStatic
        fun newInstance(url: Video) =
            VideoPlayFragment().apply {
                // The key "url" has to match the key read in onCreate.
                arguments = bundleOf("url" to url)
            }
    }

    /**
     * Lets the host start playback directly, without waiting for onResume or checking the paused
     * setting.
     */
    fun startPlayback() {
        videoPlayer.startPlayLogic()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
