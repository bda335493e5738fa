/*
 * Shows the list of appraisals for one game, whose id arrives as the gid extra, inside a
 * pull-to-refresh container. On create and on every resume, loadData fetches the first page and
 * builds a fresh adapter over it, while load-more appends further pages to that adapter. Tapping a
 * row first checks login, then uses the code returned by a notice request to open verification,
 * show a warning, or open that appraisal's content. The page fields and the adapter are shared
 * between the refresh path and the load-more path, and gid must be set before the first load.
 * addFloatView can also place a vertically draggable floating button that opens the
 * comment-writing screen.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JZUtils

import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.AppraiseContentActivity
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.VerifiedActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.AppraiseFragment.CommentAdapter
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager

import kotlinx.android.synthetic.main.activity_appriaise_qianyou.*

import org.jetbrains.anko.startActivity

@Suppress("IMPLICIT_CAST_TO_ANY", "UNREACHABLE_CODE")
class AppraiseQianYouActivity : BaseActivity(), DealCallback {
    public override fun onStart() { super<BaseActivity>.onStart() }

    val self = this
    var gid: String = ""
    var currentPage = 1
    var maxPage = 1
    var pageSize = 1

    var gameTitle: String = ""
    var adapter: CommentAdapter? = null

    /**
     * Adds a 50dp square window on the right edge; the flags let touches outside it reach the
     * windows underneath.
     */
    private fun addFloatView() {
        val wl = WindowManager.LayoutParams()
        val windowManager = windowManager
        wl.width = JZUtils.dip2px(this, 50f)
        wl.height = JZUtils.dip2px(this, 50f)
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        wl.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        //设置悬浮窗口透明
        wl.format = PixelFormat.RGBA_8888
        //设置悬浮窗口开始位置
        wl.gravity = Gravity.RIGHT

        val float_view = LayoutInflater.from(this).inflate(R.layout.float_view_fuli, null)
        // Tapping the floating view opens the comment screen for the current gid, and dragging
        // moves it up or down.
        float_view?.setOnTouchListener(ItemViewTouchListener(wl, windowManager))
        float_view.setOnClickListener {
            startActivity<AppraiseCommentQianYouActivity>(
                    "gid" to gid
            )
        }
        windowManager.addView(float_view, wl)
    }

    /**
     * Drags the window vertically only. On down it records the start point. On each move it adds
     * the vertical distance since the previous event to wl.y, then makes the current point the new
     * reference. For example, down at y=500 then moves to 530 and 540 add 30 and then 10. offsetX
     * stays 0, so wl.x never changes.
     */
    class ItemViewTouchListener(
            val wl: WindowManager.LayoutParams,
            val windowManager: WindowManager
    ) : View.OnTouchListener {
        private var lastRawX = 0
        private var lastRawY = 0
        private var downX = 0
        private var downY = 0
        private var moveDeltaY = 0
        //水平方向不移动，只在竖直方向拖动
        private var offsetX = 0

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX.toInt()
                    downY = event.rawY.toInt()
                    offsetX = 0
                    moveDeltaY = 0
                }
                MotionEvent.ACTION_MOVE -> {
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                    moveDeltaY = lastRawY - downY
                    downX = lastRawX
                    downY = lastRawY
                    wl.x = wl.x + offsetX
                    wl.y = wl.y + moveDeltaY
                    windowManager?.updateViewLayout(view, wl)
                }
            }
            // Returning false leaves the event to the view's own handling, so the click listener
            // can still fire after a touch.
            return false
        }

    }

    override fun onData(bean: Any) {
        super.onData(bean)
    }

    fun loadData() {
        GameApi.fetchAppraiseByGids(gid, 1,1) {
            // An empty result only shows the empty-state view and leaves any existing adapter and
            // list in place.
            if (it.data.isEmpty()) {
                no_data.visibility = View.VISIBLE
            } else {
                no_data.visibility = View.GONE

                currentPage = it.p
                maxPage = it.max_p
                // Every non-empty load builds a new adapter and layout manager, so pages appended
                // earlier by load-more are replaced by this first page.
                adapter = CommentAdapter(R.layout.item_game_appreise, it.data)
                val manager = XLinearLayoutManager(self)
                manager.orientation = RecyclerView.VERTICAL
                pinglun_recycler?.layoutManager = manager
                pinglun_recycler?.adapter = adapter

                adapter?.setOnItemClickListener { adapter, view, position ->
                    if (AppUtils.checkLogin(self)) {
                        // Inside this callback, codes is the notice result, while it still refers
                        // to the appraisal response, which supplies the clicked item's id and
                        // pinglun.
                        GameApi.fetchCodesNotice() { val codes = this
                            when {
                                // Code 2 sends the user to verification, code 3 shows a long
                                // warning toast and opens nothing, and any other code opens the
                                // appraisal content.
                                codes.code == 2 -> {
                                    val intent = Intent(self, VerifiedActivity::class.java)
                                    startActivity(intent)
                                }
                                codes.code == 3 -> {
                                    Toast.makeText(self, "您已通过实名认证，未满18岁禁止买卖账号", Toast.LENGTH_LONG).show()
                                }
                                else -> {
                                    startActivity<AppraiseContentActivity>(
                                            "sid" to it.data[position].id,
                                            "appNum" to it.data[position].pinglun
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
        // This is called right after the request is started, outside its callback.
        srlRoots.finishRefresh()
    }

    fun initRefresh() {

        srlRoots.setEnableLoadMore(true)
        srlRoots.setEnableAutoLoadMore(false)
        srlRoots.setOnLoadMoreListener {
            // When maxPage is below currentPage, for example page 3 with max 2, no request is made
            // and the footer is closed at once.
            if (maxPage < currentPage) {
                AppUtils.showToast("没有更多了")
                srlRoots.finishLoadMore()
            } else {
                "${currentPage}"
                GameApi.fetchAppraiseList(currentPage, pageSize ) { val it = this
                    // The page fields are overwritten from the response, and its items are
                    // appended to the adapter built by loadData.
                    currentPage = it.p
                    maxPage = it.max_p
                    adapter?.addData(it.data)
                    srlRoots.finishLoadMore()
                }
            }

        }
    }

    override fun onRetry() {
        super.onRetry()
    }

    override fun onFailure(beans: Any, code: Int, subCode: Int, message: String) {
        super.onFailure(beans, code, subCode, message)
    }

    override fun onSuccess(beans: Any, code: Int, subCode: Int) {
        super.onSuccess(beans, code, subCode)
    }

    override fun onError(error: String) {
        super.onError(error)
    }

    fun initView() {

        app_drag_view.setOnClickListener {
        }

        writeComment.setOnClickListener {
            if (AppUtils.checkLogin(self)) {
                startActivity<AppraiseCommentQianYouActivity>("gid" to gid)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appriaise_qianyou)
        ScreenHelper.WindowStyler.applyWindowStyle(this, true)
        // With a string template, a missing extra becomes the text "null" rather than a null gid.
        gid = "${intent.getStringExtra("gid")}"

        // The same gid is also stored in DanmakuSettings, where other code can read it.
        DanmakuSettings.setGid(gid)


        initView()
        srlRoots.setOnRefreshListener {
            loadData()

        }
        // onResume runs loadData again, so the first start fetches page one twice.
        loadData()
        initRefresh()
    }
    override fun onResume() {
        super.onResume()
        loadData()
        adapter?.notifyDataSetChanged()
    }
    override fun onComplete() {
        super.onComplete()
    }

    override fun onMessage(bean: Any, message: String) {
        super.onMessage(bean, message)
    }
}
