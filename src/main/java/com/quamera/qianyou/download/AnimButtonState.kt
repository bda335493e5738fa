package com.quamera.qianyou.download

import android.content.Context
import com.quamera.qianyou.uis.AnimDownloadProgressButton
import com.quamera.qianyou.utils.NetworkChecker
import com.quamera.qianyou.utils.install
import g.e.a.m.e_2
import g.e.b.f.b
import java.io.File

class AnimButtonState() {

    /**
     * Looks up an existing task by tag; with no task the button offers a download with size shown,
     * e.g. "下载(12 MB)".
     */
    fun checkState(tag: String?, btnStart: AnimDownloadProgressButton, size: String){
        val task: b? = g.e.b.b.c()
            .d(tag)
        if (task != null) {
            state(task.a, btnStart)

            // Status 2 gets a live listener so the button keeps updating; other statuses only need
            // a one time refresh.
            if (task.a.j==2){
                task.q(AnimButtonListener(task.a.a, btnStart))
            }else{
                state(task.a, btnStart)
            }

        }else{
            btnStart.setCurrentText("下载" + "(" + size+" MB)")
        }

    }
    fun checkState(tag: String?, btnStart: AnimDownloadProgressButton){
        val task: b? = g.e.b.b.c()
            .d(tag)
        if (task != null) {
            state(task.a, btnStart)

            if (task.a.j==2){
                task.q(AnimButtonListener(task.a.a, btnStart))
            }else{
                state(task.a, btnStart)
            }

        }else{
            btnStart.setCurrentText("下载" )
        }

    }

    // progress.j holds the download status code
    fun state(progress: e_2, btnStart: AnimDownloadProgressButton) {
        when (progress.j) {
            0 -> btnStart.setProgress("继续",progress.f*100)
            4 -> btnStart.setProgress("继续",progress.f*100)
            3 -> btnStart.setProgress("继续",progress.f*100)
            5 -> btnStart.setProgress("安装",progress.f*100)
            1 -> btnStart.setProgress("排队中",progress.f*100)
        }
    }


    /**
     * Tapping toggles: status 2 pauses, status 5 installs the file or restarts if the file is
     * gone, others resume; with no task a new one is created and started.
     */
    fun startDownload(context: Context, tag: String?, name: String?, icon: String?, btnStart: AnimDownloadProgressButton?) {
        val task: b? = g.e.b.b.c()
            .d(tag)
        if (task != null) {


            if (task.a.j==2){

                task.h()

            // btnStart must not be null on this path or the call throws.
            val lisener=      AnimButtonListener(task.a.a, btnStart!!)
                task.q(lisener)


            }else{
                val isInstalled=  task.a.j==5
                if (isInstalled){
                    // A finished task can point to a deleted file, so its existence is checked
                    // before installing.
                    val isFile=    File(task.a.d).exists()
                    if (isFile){
                        install(context, task)
                    }else{
                        task.t()
                    }
                }else{
                    // The network is checked before resuming or starting a download.
                    val networkChecker = NetworkChecker()
                    networkChecker.checkNetwork(context)
                    task.v()


                    val lisener=      AnimButtonListener(task.a.a, btnStart!!)
                    task.q(lisener)

                }


            }
        } else {

            val networkChecker = NetworkChecker()
            networkChecker.checkNetwork(context)
            val request = g.e.a.b.h<File>(tag)
                .a0("aaa", "111") // 设置一些参数
                .h0("bbb", "222")
            val model1 = ApkModel()
            model1.iconUrl =icon
            model1.name = name
            val task = g.e.b.b.m(tag, request)
                .f(name)
                .c(model1)
                .u()
            val l=   AnimButtonListener(tag, btnStart!!)
            task.q(l).v()

        }
    }

}
