/*
 * Keeps an AnimDownloadProgressButton in step with the download task it is registered on. Only
 * onProgress does any work: it reads progress.status and sets the button's text, its state or its
 * progress. Every other callback is empty. AnimButtonState creates these listeners with the task's
 * tag and registers them.
 */
package com.quamera.qianyou.download

import com.quamera.qianyou.uis.AnimDownloadProgressButton
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import java.io.File
import java.text.NumberFormat

class AnimButtonListener(tag: Any?, private val btnStart: AnimDownloadProgressButton) :
    DownloadListener(tag) {
    /**
     * Percent formatter that init sets to at least two decimals, so a fraction of 0.1234 is shown
     * as 12.34 percent.
     */
    private var numberFormat: NumberFormat = NumberFormat.getPercentInstance()

    init {
        numberFormat.minimumFractionDigits = 2
    }

    override fun onStart(progress: Progress) {

    }

    override fun onRemove(progress: Progress) {
    }

    override fun onProgress(progress: Progress) {
        // progress.status holds the download status code
        when(progress.status){
            0->{
                btnStart.setCurrentText("继续")
            }
            4->{
                if(progress.exception.message==""){

                }
                btnStart.setCurrentText("继续")
            }
            3->{
                btnStart.setCurrentText("继续")
            }
            1->{
                btnStart.setCurrentText("排队中")
            }
            2->{
                // progress.fraction is a fraction from 0 to 1; it is formatted as a percent for the label
                // and scaled by 100 for the bar.
                val format: String = numberFormat.format(progress.fraction.toDouble())


                // For example, a fraction of 0.5 gives the label 50.00% and a bar value of 50.
                btnStart.setProgress(format,progress.fraction * 100)
                btnStart.setState(AnimDownloadProgressButton.states.downloading())

            }
            // Status 5 puts the button into its installing state with the install label.
            5->{
                btnStart.setState(AnimDownloadProgressButton.states.installing())
                btnStart.setCurrentText("安装")
            }
            else->{
                btnStart.setCurrentText("继续")
            }
        }
    }

    override fun onError(progress: Progress) {
    }

    override fun onFinish(file: File, progress: Progress) {
    }

}
