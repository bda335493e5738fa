/*
 * Shows one game's discussion tab. onCreateView stores the host activity. onActivityCreated then
 * stretches the swipe-refresh root to fill its parent and calls getData. getData wires the rebate
 * button and requests the game detail; the detail callback fills a horizontal media strip through
 * ImageAdapter and sets two HTML text blocks, one of which expands and collapses. ImageAdapter
 * mixes image banners with videos that start on bind. CommentAdapter binds review rows, each with
 * a star rating, a nested reply list and a like button.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.sackcentury.shinebuttonlib.ShineButton
import com.quamera.qianyou.MyApplication
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.qianyou.ui.utils.RadiuImageView
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.AppraiseBeanItem
import com.quamera.qianyou.http.bean.Img
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.JzvdStdVolume
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.fragment_gamediscuss_new.*
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource

class GameDiscussFragment : ViewCacheFragment() {

    var page = 1
    /**
     * Assigned in onCreateView, so getData and the detail callback can read it without the
     * lateinit access exception that reading it earlier would throw.
     */
    lateinit var hostActivity: Activity
    var pageSize = 1
    /**
     * Stays null until the game-detail callback stores the response's imgs.
     */
    var images: List<Img>? = null
    /**
     * Assigned only inside the detail callback; reading it before that response arrives throws.
     */
    lateinit var homeRvAdapter: ImageAdapter
    lateinit var commentAdapter: CommentAdapter

    /**
     * Binds each AppraiseBeanItem into the layout passed as layoutResId, using BaseQuickAdapter's
     * holder helpers.
     */
    class CommentAdapter(layoutResId: Int, beans: ArrayList<AppraiseBeanItem>) : BaseQuickAdapter<AppraiseBeanItem, BaseViewHolder>(layoutResId, beans) {

        override fun convert(holder: BaseViewHolder, item: AppraiseBeanItem) {
            item.content
            holder.setText(R.id.tvName, item.user_name)
            holder.setText(R.id.com_time, item.time)
            holder.setText(R.id.summary, item.content)
            Glide.with(context)
                    .load(item.face).into(holder.getView(R.id.ivIcon) as ImageView)
            holder.setText(R.id.pinglun_num, item.pinglun)
            holder.setText(R.id.zan_num, item.zan.toString())
            // An empty level hides the grade label; otherwise level "5" is shown as 游戏等级5级.
            if (item.level.isEmpty()) {
                holder.setVisible(R.id.game_grade, false)
            } else {
                holder.setVisible(R.id.game_grade, true)
                holder.setText(R.id.game_grade, "游戏等级${item.level}级")
            }
            // The score string is halved into RatingBar stars, so "7" gives 3.5. The "0" case
            // skips parsing, and any other non-numeric string throws NumberFormatException.
            if (item.pingfen != "0") {
                (holder.getView(R.id.rat_bar) as RatingBar).rating = (item.pingfen.toFloat() / 2)
            } else {
                (holder.getView(R.id.rat_bar) as RatingBar).rating = 0.0f
            }
            // The header shows the pinglun total, not huifu_list.size. A new layout manager and
            // HuifuAdapter are attached on every bind, so a recycled holder shows only this item's
            // replies.
            if (item.huifu_list.size > 0) {
                holder.setVisible(R.id.huifu_num, true)
                holder.setVisible(R.id.huifu_lin, true)
                holder.setText(R.id.huifu_num, "共${item.pinglun}条回复>")
                val linearLayoutManager = XLinearLayoutManager(context)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                val recyclerView = holder.getView<RecyclerView>(R.id.huifu_recycler)
                recyclerView.layoutManager = linearLayoutManager
                recyclerView.adapter = AppraiseFragment.HuifuAdapter(R.layout.item_game_appreise_huifu, item.huifu_list)
            } else {
                holder.setGone(R.id.huifu_lin, true)
            }
            item.zan_status.toString()
            // Both the liked and unliked states are applied here, so a recycled holder never
            // keeps the previous item's button state or count colour.
            if (item.zan_status == "1") {
                holder.getView<ShineButton>(R.id.zan_user_on).setChecked(true)
                holder.getView<TextView>(R.id.zan_num).textColorResource = R.color.blue
            } else {
                holder.getView<ShineButton>(R.id.zan_user_on).setChecked(false)
                holder.getView<TextView>(R.id.zan_num).textColorResource = R.color.colorGray
            }

            // The count is always computed from the server's zan and zan_status, so toggling can
            // move it by at most one. With zan 10 and status "0", checking shows 11 and unchecking
            // shows 10; with status "1", checking shows 10 and unchecking shows 9. Setting the
            // listener on each bind replaces the one from the holder's previous item.
            holder.getView<ShineButton>(R.id.zan_user_on).setOnCheckStateChangeListener { view, checked ->
                if (checked) {
                    "$checked".plus("1")

                    if (item.zan_status == "1") {
                        holder.setText(R.id.zan_num, item.zan.toString())
                    } else {
                        holder.setText(R.id.zan_num, (item.zan + 1).toString())
                    }
                    holder.getView<TextView>(R.id.zan_num).textColorResource = R.color.blue

                } else {

                    ("$checked").plus("2")
                    if (item.zan_status == "1") {
                        holder.setText(R.id.zan_num, (item.zan - 1).toString())
                    } else {
                        holder.setText(R.id.zan_num, item.zan.toString())
                    }
                    holder.getView<TextView>(R.id.zan_num).textColorResource = R.color.colorGray
                }
            }
            // A user who is not logged in is sent to LoginActivity. Otherwise queryAppraise is
            // called with this item's id and an empty callback, so the visible count comes only
            // from the check-state listener above.
            holder.getView<ShineButton>(R.id.zan_user_on).setOnClickListener {
                if (!AppUtils.checkLogin()) {
                    startActivity(context, LoginActivity::class.java)
                } else {
                    GameApi.queryAppraise(item.id) {}
                }
            }
        }
    }


    /**
     * context is nullable, but both bind branches force it non-null with !!.
     */
    class ImageAdapter(val context: Context?, val imgList: List<Img>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Set as a side effect of getItemViewType when any entry has a viewtype other than 1, and
         * never reset afterwards.
         */
        var hasVideo = false
        override fun getItemCount(): Int = imgList.size

        companion object {
            const val VIEW_TYPE_BANNER = 1
            const val VIEW_TYPE_VIDEO = 2
        }

        /**
         * Only viewtype 1 counts as an image; every other value is treated as a video.
         */
        override fun getItemViewType(position: Int): Int {
            return if (imgList[position].viewtype == 1) {
                imgList[position].viewtype.toString()
                VIEW_TYPE_BANNER
            } else {
                imgList[position].viewtype.toString()
                hasVideo = true
                VIEW_TYPE_VIDEO
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Calling getItemViewType here also updates hasVideo before the banner branch reads
            // it.
            when (getItemViewType(position)) {
                VIEW_TYPE_BANNER -> {
                    val bannerHolder = holder as BannerViewHolder
                    val completeURL = imgList[position].imageurl
                    Glide.with(context!!).load(completeURL).into(bannerHolder.imageView)
                    // Rebuilt on every banner bind from banner entries only, in list order, so the
                    // preview index must be the banner's rank among images. For [video, img, img],
                    // position 2 maps to index 1.
                    val imageUrls = ArrayList<String>()
                    for (img in imgList) {
                        if (img.viewtype == 1) {
                            imageUrls.add(img.imageurl)
                            img.imageurl
                        }
                    }
                    // With a video in the list, banner positions are shifted by one
                    if (hasVideo) {
                        bannerHolder.imageView.setOnClickListener {
                            AppUtils.previewImages(context, imageUrls, position - 1)
                        }
                    } else {
                        bannerHolder.imageView.setOnClickListener {
                            AppUtils.previewImages(context, imageUrls, position)
                        }
                    }

                }
                VIEW_TYPE_VIDEO -> {
                    // The video URL goes through the application's proxy. The !! throws if
                    // getProxy returns null.
                    val proxy = MyApplication.getProxy(context!!)!!
                    val proxyUrl = proxy.getProxyUrl(imgList[position].imageurl)
                    val videoViewHolder = holder as VideoViewHolder
                    // The volume control stays hidden while the player is set up and is shown
                    // again only after playback has been started.
                    videoViewHolder.videoView.findViewById<ImageView>(R.id.volume).visibility = View.GONE
                    videoViewHolder.videoView.setUp(proxyUrl, "", 0)
                    // Records the adapter position on the player.
                    videoViewHolder.videoView.positionInList = position
                    Glide.with(context)
                        .asBitmap()
                        .load(imgList[position].image1)
                        .into(videoViewHolder.videoView.posterImageView)
                    // Simulating a tap on the start button makes the video play as soon as it is
                    // bound.
                    videoViewHolder.videoView.startButton.performClick()
                    videoViewHolder.videoView.findViewById<ImageView>(R.id.volume).visibility = View.VISIBLE
                }
            }
        }

        /**
         * Unknown view types also get a video holder, matching getItemViewType, which only ever
         * returns the two constants.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_BANNER -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.game_detail_banner_item, parent, false)
                    BannerViewHolder(view)
                }
                VIEW_TYPE_VIDEO -> {
                    val videoContainer = LayoutInflater.from(context).inflate(R.layout.ltem_video_common, parent, false)
                    VideoViewHolder(videoContainer)
                }
                else -> {
                    val videoContainer = LayoutInflater.from(context).inflate(R.layout.ltem_video_common, parent, false)
                    VideoViewHolder(videoContainer)
                }
            }
        }

        class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var videoView: JzvdStdVolume = itemView.findViewById(R.id.jzvideo)
        }

        class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The view with id image, used as the banner's picture and preview click target.
             */
            var imageView: RadiuImageView = itemView.findViewById(R.id.image)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // roots is the SwipeRefreshLayout from the synthetic layout import; it is forced to match
        // its parent in both directions.
        ScreenHelper.setWidth(roots, matchParent)
        ScreenHelper.setHeight(roots, matchParent)
        refresh()
        getData()
        // The spinner is cleared as soon as refresh returns, without waiting for any request.
        roots.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
                roots.isRefreshing = false
            }
        })


    }


    fun refresh() {

    }


    /**
     * Runs once from onActivityCreated. It sets click handlers and starts the detail and review
     * requests.
     */
    fun getData() {
        goVouch.setOnClickListener {
            // Logged-in users open BrowserActivity with a title and a URL passed under
            // CoreConfig's keys; the URL carries DanmakuSettings.uid(). Everyone else goes to
            // LoginActivity.
            if (AppUtils.isLogin()) {
                startActivity(requireActivity(), BrowserActivity::class.java, CoreConfig.titleKey() to "申请返利", CoreConfig.urlKey() to "http://www.portal.example/?ct=app&ac=shenqing&uid=" + DanmakuSettings.uid())
            } else startActivity(hostActivity, LoginActivity::class.java)
        }

        // This callback may run after the view is gone, so views are reached with ?. here.
        GameApi.fetchGameDetailMiddle(hostActivity) { val it = this
            // The callback's receiver is the detail response, aliased above as it.
            images = it.imgs
            val linearLayoutManager = XLinearLayoutManager(hostActivity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            myrecycler?.layoutManager = linearLayoutManager
            // Throws if the response has no imgs list, because images is forced non-null.
            homeRvAdapter = ImageAdapter(hostActivity, images!!)
            myrecycler?.adapter = homeRvAdapter
            content_game?.text = Html.fromHtml(it.fuli_info)
            content_game?.setOnClickListener {
            }
            // Expanding raises content_game's limit to 100 lines and swaps which toggle is
            // visible. Collapsing restores 3 lines, so exactly one of load_more or up_more shows
            // after a tap.
            load_more?.setOnClickListener {
                content_game.maxLines = 100
                load_more.visibility = View.GONE
                up_more.visibility = View.VISIBLE
            }
            up_more?.setOnClickListener {
                content_game.maxLines = 3
                load_more.visibility = View.VISIBLE
                up_more.visibility = View.GONE
            }
            // Both the welfare text and the content text are rendered from HTML markup.
            fuli_val?.text = Html.fromHtml(it.content)
        }
        GameApi.fetchAppraiseList(1, 1) {

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireActivity() throws if the fragment is not attached; here it is always attached,
        // because onCreateView runs on an attached fragment.
        hostActivity = requireActivity()
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gamediscuss_new, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
