/*
 * Connects download buttons to OkDownload tasks, looking each task up by a tag that startDownload
 * also uses as the download URL. checkState paints the button from an existing task and attaches
 * an AnimButtonListener while the task is loading. state maps a non-loading status to a label and
 * a bar value. startDownload handles a tap by pausing, resuming, installing or creating a task,
 * and it registers a listener so later progress reaches the button.
 */
package com.quamera.qianyou.download

import android.content.Context
import com.quamera.qianyou.uis.AnimDownloadProgressButton
import com.quamera.qianyou.utils.NetworkChecker
import com.quamera.qianyou.utils.install
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadTask
import java.io.File

class AnimButtonState() {

    /**
     * The size is shown only when no task exists yet. For example, size "12.5" produces the label
     * 下载(12.5 MB).
     */
    fun checkState(tag: String?, btnStart: AnimDownloadProgressButton, size: String){
        val task: DownloadTask? = com.lzy.okserver.OkDownload.getInstance()
            .getTask(tag)
        if (task != null) {
            state(task.progress, btnStart)

            // Status LOADING gets a live listener so the button keeps updating; other statuses only
            // need a one time refresh.
            if (task.progress.status==Progress.LOADING){
                task.register(AnimButtonListener(task.progress.tag, btnStart))
            }else{
                state(task.progress, btnStart)
            }

        }else{
            btnStart.setCurrentText("下载" + "(" + size+" MB)")
        }

    }
    /**
     * Same lookup as the overload above, but with no size in the label.
     */
    fun checkState(tag: String?, btnStart: AnimDownloadProgressButton){
        val task: DownloadTask? = com.lzy.okserver.OkDownload.getInstance()
            .getTask(tag)
        if (task != null) {
            state(task.progress, btnStart)

            if (task.progress.status==Progress.LOADING){
                task.register(AnimButtonListener(task.progress.tag, btnStart))
            }else{
                state(task.progress, btnStart)
            }

        }else{
            btnStart.setCurrentText("下载" )
        }

    }

    // progress.status holds the download status code
    fun state(progress: Progress, btnStart: AnimDownloadProgressButton) {
        // Statuses with no branch here, such as LOADING, leave the button unchanged, because a
        // registered listener drives it instead. The bar value is fraction times 100, so 0.42
        // becomes 42.
        when (progress.status) {
            Progress.NONE -> btnStart.setProgress("继续",progress.fraction*100)
            Progress.ERROR -> btnStart.setProgress("继续",progress.fraction*100)
            Progress.PAUSE -> btnStart.setProgress("继续",progress.fraction*100)
            Progress.FINISH -> btnStart.setProgress("安装",progress.fraction*100)
            Progress.WAITING -> btnStart.setProgress("排队中",progress.fraction*100)
        }
    }


    /**
     * Tapping toggles: status LOADING pauses, status FINISH installs the file or restarts if the
     * file is gone, others resume; with no task a new one is created and started.
     */
    fun startDownload(context: Context, tag: String?, name: String?, icon: String?, btnStart: AnimDownloadProgressButton?) {
        val task: DownloadTask? = com.lzy.okserver.OkDownload.getInstance()
            .getTask(tag)
        if (task != null) {


            if (task.progress.status==Progress.LOADING){

                // After pausing, a new listener is registered so that the task's later updates
                // still reach this button.
                task.pause()

            val lisener=      AnimButtonListener(task.progress.tag, btnStart!!)
                task.register(lisener)


            }else{
                val isInstalled=  task.progress.status==Progress.FINISH
                if (isInstalled){
                    // A finished task whose file no longer exists is downloaded again rather than
                    // passed to install.
                    val isFile=    File(task.progress.filePath).exists()
                    if (isFile){
                        install(context, task)
                    }else{
                        task.restart()
                    }
                }else{
                    val networkChecker = NetworkChecker()
                    networkChecker.checkNetwork(context)
                    task.start()


                    val lisener=      AnimButtonListener(task.progress.tag, btnStart!!)
                    task.register(lisener)

                }


            }
        } else {

            val networkChecker = NetworkChecker()
            networkChecker.checkNetwork(context)
            // When no task exists, a GET request for the tag URL is saved as a new OkDownload task
            // under that same tag, so later checkState and startDownload calls find it. An
            // ApkModel carries the name and icon as the task's extra1.
            val request = com.lzy.okgo.OkGo.get<File>(tag)
                .headers("aaa", "111") // 设置一些参数
                .params("bbb", "222")
            val model1 = ApkModel()
            model1.iconUrl =icon
            model1.name = name
            val task = com.lzy.okserver.OkDownload.request(tag, request)
                .fileName(name)
                .extra1(model1)
                .save()
            // btnStart must not be null on this path, because the !! throws if it is.
            val l=   AnimButtonListener(tag, btnStart!!)
            task.register(l).start()

        }
    }

}
