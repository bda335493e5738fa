/*
 * Collects a name and an ID card number, checks that both are filled in, and sends them as a JSON
 * object through UserApi.verifyRealName. On success the returned message is shown and the screen
 * closes; on failure the error is shown and the screen stays open so the user can try again.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.gushenge.core.requests.UserApi
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.R

class VerifiedActivity : BaseActivity() {

    private fun initView() {
        findViewById<RelativeLayout>(R.id.two).setOnClickListener {
            Toast.makeText(this, "目前仅支持身份证验证", Toast.LENGTH_SHORT).show()
        }
        findViewById<Button>(R.id.commit).setOnClickListener {
            val name = findViewById<EditText>(R.id.name).text.toString()
            val number = findViewById<EditText>(R.id.number).text.toString()
            // The checks run in order, so if both fields are empty only the name message appears.
            // Whitespace-only input passes, because isEmpty does not trim.
            if (name.isEmpty()) {
                Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show()
            } else if (number.isEmpty()) {
                Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show()
            } else {
                val map = HashMap<String, String>()
                map["name"] = name
                map["idcard"] = number
                // With name "A" and number "123" this produces a JSON object holding "name":"A"
                // and "idcard":"123".
                val jsonString = JSONObject.toJSONString(map)
                UserApi.verifyRealName(jsonString, object : DealCallback {
                    override fun onSuccess(message: Any) {
                        // The success payload is cast to String, so this callback expects the API
                        // to deliver the message as a String.
                        Toast.makeText(this@VerifiedActivity, message as String, Toast.LENGTH_SHORT).show()
                        finish()
                    }

                    override fun onFailure(error: String) {
                        Toast.makeText(this@VerifiedActivity, error, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.act_verified)
        initView()

    }
}
