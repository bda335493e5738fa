/*
 * Lists each task in OkDownload's task map with its name and progress, and refreshes the rows from
 * download callbacks. onCreate builds the adapter from a copy of the map. onResume registers one
 * shared listener on each task and reloads the list, and onPause unregisters it, so callbacks
 * update the screen only while it is in front.
 */
package com.quamera.qianyou.download

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import java.io.File

/** The download manager (home header `download`): the games' downloads of this run, each with its progress. */
class DownloadAllActivity : BaseActivity() {
    private lateinit var adapter: BaseQuickAdapter<DownloadTask, BaseViewHolder>

    /**
     * Callbacks read adapter, which onCreate sets before onResume registers the listener, so it is
     * initialized when one arrives.
     */
    private val listener = object : DownloadListener("DownloadAllActivity") {
        override fun onStart(progress: Progress) = adapter.notifyDataSetChanged()
        override fun onProgress(progress: Progress) = adapter.notifyDataSetChanged()
        override fun onError(progress: Progress) = adapter.notifyDataSetChanged()
        override fun onFinish(t: File, progress: Progress) = adapter.notifyDataSetChanged()
        // The adapter holds a copied list, so a removed task would stay on screen after
        // notifyDataSetChanged. The list is rebuilt from the map instead.
        override fun onRemove(progress: Progress) = adapter.setList(OkDownload.getInstance().taskMap.values.toList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_all)
        adapter = object : BaseQuickAdapter<DownloadTask, BaseViewHolder>(
            android.R.layout.simple_list_item_2, OkDownload.getInstance().taskMap.values.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: DownloadTask) {
                // A fraction of 0.457 becomes 45% because toInt drops the decimals. A task in the
                // FINISH status shows 已完成 instead.
                val progress = item.progress
                // Uses the ApkModel's name when extra1 holds one, otherwise the file name.
                holder.setText(android.R.id.text1, (progress.extra1 as? ApkModel)?.name ?: progress.fileName)
                    .setText(android.R.id.text2,
                        if (progress.status == Progress.FINISH) "已完成" else "${(progress.fraction * 100).toInt()}%")
            }
        }
        // Shown whenever the list is empty, including after the last task is removed.
        adapter.setEmptyView(TextView(this).apply { text = "暂无下载任务"; gravity = Gravity.CENTER })
        findViewById<RecyclerView>(R.id.rvDownloads).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        val tasks = OkDownload.getInstance().taskMap.values.toList()
        tasks.forEach { it.register(listener) }
        adapter.setList(tasks)
    }

    override fun onPause() {
        // Unregisters from the tasks now in the map, so callbacks stop reaching the adapter while
        // the screen is paused.
        OkDownload.getInstance().taskMap.values.forEach { it.unRegister(listener) }
        super.onPause()
    }
}
