/*
 * Lists tasks and the user's points on a task-center screen, and sends a tapped task to a web
 * page, a sign-in screen or a share screen. onCreate sets the layout, wires the header buttons in
 * initView and attaches the shared adapter in initData. onResume asks DealApi.getTaskList for data
 * and passes the activity itself as the DealCallback. Results arrive in onSuccessWithMessage,
 * which refills the list the adapter holds, while onError only shows the message; both close the
 * loading dialog.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.Task
import com.gushenge.core.network.api.ApiHost
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.DealApi
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.v3.SignActivity
import com.quamera.qianyou.adapters.TaskAdapter
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.activity_taskcenter.*

class TaskCenterActivity : BaseActivity(), DealCallback {
    // Lets code inside the ScreenHelper.WindowStyler run block, where this means the styler, still
    // pass the activity.
    val self = this
    private fun initView() {
        close.setOnClickListener {
            finish()
        }
        ScreenHelper.WindowStyler.run {
            setStatusBar(self, false)
            // The header background adds the status bar height, so its 145 dp of content stays
            // below the bar.
            setHeight(rlBg, getStatusBarHeight(self) + dip(145))
        }
        loadingDialog = AppUtils.createLoadingDialog(this)
        scoreMarket.setOnClickListener {
            startActivity(PointsMallActivity::class.java)
        }
        ivTitleMore.setOnClickListener {
            startActivity(PointDetailActivity::class.java)
        }
        pointCJ.setOnClickListener {
            // The URL is the API base host plus the query parameters ct, uid, a time value t and a
            // sign computed from the uid.
            startActivity(BrowserActivity::class.java, IntentKeys.titleKey() to "抽奖",IntentKeys.urlKey() to ApiHost.getBaseUrl()+"/?ct=choujiang&uid="+DanmakuSettings.getUid()+"&t="+AppUtils.getTime()+"&sign="+AppUtils.getSign(DanmakuSettings.getUid()))
        }
    }

    val tasks = ArrayList<Task>()

    // The adapter keeps this same tasks list, so it must be changed in place, never replaced.
    val adapter = TaskAdapter(R.layout.simple_list_item_4, tasks)
    private fun initData() {
        recyclerView.apply {
            layoutManager = object : LinearLayoutManager(this@TaskCenterActivity) {
                override fun canScrollHorizontally() = false
            }
            adapter = this@TaskCenterActivity.adapter
        }

    }

    var loadingDialog: AlertDialog? = null

    // The message text goes to the points label. Clearing and refilling this.tasks keeps the list
    // instance the adapter holds.
    override fun onSuccessWithMessage(beans: Any, message: String) {
        val tasks = beans as ArrayList<Task>
        this.tasks.clear()
        tvPoint.text = message
        this.tasks.addAll(tasks)
        adapter.notifyDataSetChanged()
        loadingDialog?.dismiss()
        // Registered again on every load. Routing order: a non-empty url opens the browser titled
        // with the task name; otherwise type 0 opens SignActivity, type 4 opens ShareActivity and
        // any other type shows a toast. For example, a task with an empty url and type 4 opens
        // ShareActivity.
        adapter.setOnItemClickListener { adapter, view, i ->
            val task = tasks[i]
            if (task.url.isNotEmpty()){
                startActivity(BrowserActivity::class.java,IntentKeys.titleKey() to task.name,
                IntentKeys.urlKey() to task.url)
            }else if (task.type==0){
              startActivity(SignActivity::class.java)
            }else if (task.type==4){
                startActivity(ShareActivity::class.java)
            }else
                Toast.makeText(this,"功能暂未开放",Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        loadingDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_taskcenter)
        initView()
        initData()
    }

    // Only passes through to BaseActivity's onStart, while making the method public.
    public override fun onStart() { super<BaseActivity>.onStart() }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tasks and points reload after the user comes back from a
        // task's screen.
        DealApi.getTaskList(self)
    }
}
