/*
 * Shows support contact details and lets the user dial the phone number or open a QQ chat.
 * initViews calls refresh and only then turns the spinner on; refresh hides it at once and again
 * when AboutRequests returns, so this order keeps the spinner visible until data arrives.
 */
package com.quamera.qianyou.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gushenge.core.requests.AboutRequests
import com.quamera.qianyou.R

class ServiceActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.act_service)
		initViews()
	}
	
	private fun refresh(){
		findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = false
		AboutRequests.getAboutInfo {
			// The callback's receiver is the info object; it is saved here because inside each
			// apply block this refers to the TextView.
			val info = this
			findViewById<TextView>(R.id.service_email).apply {
				text = "邮箱 : ${info.email}"
			}
			findViewById<TextView>(R.id.service_email2).apply {
				text = "邮箱 : ${info.email}"
			}
			findViewById<TextView>(R.id.service_phone).apply {
				text = "电话 : ${info.phone}"
			}
			findViewById<TextView>(R.id.service_qq).apply {
				text = "QQ : ${info.qq}"
				setOnClickListener {
					openQq(info.qq)
				}
			}
			
			findViewById<TextView>(R.id.service_phone).setOnClickListener {
				dial(info.phone.trim())
			}
			
			findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = false
		}
	}
	
	private fun initViews(){
		findViewById<ImageView>(R.id.close).setOnClickListener {
			finish()
		}
		
		findViewById<TextView>(R.id.tvTitle).text = "联系我们"
		refresh()
		findViewById<SwipeRefreshLayout>(R.id.root).apply {
			isRefreshing = true
			setOnRefreshListener {
				refresh()
			}
		}
	}
	
	fun dial(phoneNum: String) {
		// ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
		// is needed.
		val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		startActivity(intent)
	}
	
	fun openQq(qq: String) {
		try {
			val url = "mqqwpa://im/chat?chat_type=wpa&uin=$qq"
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
		} catch (e: Exception) {
			Toast.makeText(this, "尚未安装QQ", Toast.LENGTH_SHORT).show()
		}
	}
}
