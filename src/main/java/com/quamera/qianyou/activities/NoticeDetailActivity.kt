/*
 * Shows one notice: it casts the extra stored under the key data to Notice and fills the title,
 * time and content views from it, so the caller must supply that extra.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.widget.TextView
import com.gushenge.core.beans.Notice
import com.quamera.qianyou.R

class NoticeDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noticedetail)
        val notice = intent.getSerializableExtra("data") as Notice
        findViewById<TextView>(R.id.tvNoticeTitle).text = notice.name
        findViewById<TextView>(R.id.tvTime).text = notice.time
        findViewById<TextView>(R.id.tvContent).text = notice.content
    }
}
