/*
 * Shows a list of small accounts that can be recovered for platform coins, and lets the user
 * recover one through a two-step confirmation dialog. onCreate sets up the views, then loads the
 * list through initData; pull-to-refresh calls initData again. setupViews also adds a draggable
 * floating button straight to the window manager, and onDestroy removes it. After each successful
 * recovery, initData runs again to rebuild the list.
 */
package com.quamera.qianyou.activities

import android.app.AlertDialog
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.dialog.DialogUtils
import com.quamera.qianyou.http.bean.RecoverSmallListItem
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.ActivityUtils
import com.quamera.qianyou.utils.AppUtils

class RecoverSmallActivity : BaseActivity() {
    /**
     * Holds the last list returned by a successful fetch, and the dialog handlers index into it by
     * position.
     */
    var recoverList:ArrayList<RecoverSmallListItem>?=null
    lateinit var recoverAdapter: RecoverSmallAdapter
    /**
     * Holds the most recently shown recovery dialog, so its buttons can dismiss it.
     */
    var dialog: android.app.AlertDialog?=null
    /**
     * Keeps the floating button added in setupViews, so onDestroy can remove it.
     */
    private var floatWindowView: View?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_small)
        setupViews()
        initData()
        // A pull-to-refresh gesture reloads the whole list through the same path as the first
        // load.
        findViewById<SwipeRefreshLayout>(R.id.root_list).setOnRefreshListener {
            initData()
        }
    }

    override fun onDestroy() {
        // The floating view was added to the window manager directly, so it is removed here.
        // Clearing the field afterwards means it is removed at most once.
        floatWindowView?.let { windowManager.removeView(it) }
        floatWindowView = null
        super.onDestroy()
    }

    private fun setupViews() {
        findViewById<TextView>(R.id.recover_notes).setOnClickListener {
            ActivityUtils.startActivity(this@RecoverSmallActivity, RecoverNotesActivity::class.java, arrayOf())
        }
        val layoutParams = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // These flags let touches outside the button's small window reach the activity behind
            // it.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            format = PixelFormat.RGBA_8888
            // With right gravity, x is measured from the right edge, which is why the touch
            // listener subtracts horizontal movement.
            gravity = Gravity.RIGHT
        }

        // Draggable floating button that shows the recovery rules
        val floatView = LayoutInflater.from(this).inflate(R.layout.float_huishou_view, null)
        floatView?.setOnTouchListener(FloatTouchListener(layoutParams, windowManager))
        floatView.setOnClickListener {
            GameApi.fetchRecoverRule { DialogUtils.showContentDialog(this@RecoverSmallActivity, content) {} }
        }
        windowManager.addView(floatView, layoutParams)
        floatWindowView = floatView
    }

    class FloatTouchListener(
        val wl: WindowManager.LayoutParams,
        val windowManager: WindowManager
    ) :
        View.OnTouchListener {
        /**
         * Last raw touch position, reset on each move, so every move adds only the step since the
         * previous event.
         */
        private var downX = 0
        private var downY = 0
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = motionEvent.rawX.toInt()
                    downY = motionEvent.rawY.toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    val moveX = motionEvent.rawX.toInt()
                    val moveY = motionEvent.rawY.toInt()
                    val dx = moveX - downX
                    val dy = moveY - downY
                    downX = moveX
                    downY = moveY
                    // Because x counts from the right edge, a finger moving 30 px right gives dx =
                    // 30, and x drops by 30, so the view follows the finger to the right. y counts
                    // from the top, so it is added.
                    wl.x -= dx
                    wl.y += dy
                    windowManager?.updateViewLayout(view, wl)
                }
            }
            // Returning false lets the view handle the touch itself, so its click listener still
            // runs.
            return false
        }
    }

    fun initData(){
        GameApi.fetchRecoverSmallList {
            // Only code 1 is treated as success. Any other code hides the list and shows the
            // server message.
            if (code==1){
                recoverList=data
                // On an empty list the adapter is cleared, so no earlier rows stay shown.
                if (recoverList!!.size>0){
                    // A fresh layout manager and adapter are built on every non-empty load,
                    // replacing the old ones.
                    findViewById<RecyclerView>(R.id.recover_recycler).layoutManager=LinearLayoutManager(this@RecoverSmallActivity)
                    recoverAdapter= RecoverSmallAdapter(R.layout.recover_small_recyclerview,data)
                    findViewById<RecyclerView>(R.id.recover_recycler).adapter=recoverAdapter
                    recoverAdapter.setOnItemChildClickListener { adapter, view, position ->
                        when (view.id){
                            R.id.small_huishou->{
                                //回收小号
                                val builder = android.app.AlertDialog.Builder(this@RecoverSmallActivity, R.style.kyzhLoadingDialog)
                                val inflate = LayoutInflater.from(this@RecoverSmallActivity).inflate(R.layout.bjkyzh_logout_admin_dialog, null)
                                builder.setView(inflate)
                                val tv  = inflate.findViewById<TextView>(R.id.et_userName)
                                val btn_bc = inflate.findViewById<Button>(R.id.btn_bc)
                                val btn_qx = inflate.findViewById<Button>(R.id.btn_qx)
                                val btn_bc_again = inflate.findViewById<Button>(R.id.btn_bc_again)
                                tv.text="确定回收该小号，您将获得${recoverList!![position].coin}平台币"
                                // The first confirm button only swaps itself for the second one.
                                // Only the second button sends the request.
                                btn_bc.setOnClickListener {
                                    btn_bc_again.visibility= View.VISIBLE
                                    btn_bc.visibility= View.GONE
                                }
                                btn_bc_again.setOnClickListener {
                                    //网络请求
                                    GameApi.submitSmallPayment(recoverList!![position].id,recoverList!![position].pay){
                                        AppUtils.showToast("回收成功,平台币已发放!请查收!")
                                        // On success, the list is fetched again, so the recovered
                                        // account's row is updated.
                                        initData()
                                    }
                                    // The dialog is closed right after the request is sent,
                                    // without waiting for the callback.
                                    dialog!!.dismiss()
                                }
                                btn_qx.setOnClickListener { dialog!!.dismiss() }
                                // show() returns the dialog, and it is stored before any button
                                // can be clicked, so the dismiss handlers find it set.
                                dialog=builder.show()
                            }
                        }
                    }
                }else{
                    findViewById<RecyclerView>(R.id.recover_recycler).adapter=null
                }
            }else{
                findViewById<RecyclerView>(R.id.recover_recycler).visibility=View.GONE
                AppUtils.showToast(message)
            }
        }
        // This runs right after the fetch is issued, not from inside its callback.
        findViewById<SwipeRefreshLayout>(R.id.root_list).isRefreshing=false
    }
}
