/*
 * Collects a new address from the shared act_addressedit form and submits it. On commit all five
 * text fields must be non-empty after trimming; the values and the default flag go into a string
 * map, which is serialized to JSON, encrypted with AppUtils and sent through
 * UserApi.PasswordApi.submitAddress with this activity as the DealCallback. onSuccess then toasts
 * the returned message and closes the screen, while onError only toasts.
 */
package com.quamera.qianyou.activities

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.gushenge.core.requests.UserApi
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils
import kotlinx.android.synthetic.main.act_addressedit.*

class AddressNewActivity: BaseActivity(), DealCallback {
    public override fun onStart() { super<BaseActivity>.onStart() }

    private fun setupViews() {
        // The cast requires the button's background to be a GradientDrawable; a radius far above
        // half the button height gives fully rounded ends.
        val drawable = commit.background as GradientDrawable
        drawable.cornerRadius = 222f

        titleView.setText("我的收货地址")

        commit.setOnClickListener {

            val parameterMap = HashMap<String, String>()
            val name = name.text.toString().trim()
            val mobile = phone.text.toString().trim()
            val uaddress = uaddress.text.toString().trim()
            val bank_id = aliAccount.text.toString().trim()
            val bank_user= aliName.text.toString().trim()

            if (name.isNotEmpty() && mobile.isNotEmpty() && uaddress.isNotEmpty()&& bank_id.isNotEmpty()&& bank_user.isNotEmpty()) {
                parameterMap["consignee"] = name
                parameterMap["mobile"] = mobile
                parameterMap["uaddress"] = uaddress
                parameterMap["bank_id"] = bank_id
                parameterMap["bank_user"] = bank_user
                parameterMap["moren"] = if(switcher.isChecked) "1" else "0"

                val parameter_str = JSONObject.toJSONString(parameterMap)

                val parameter= AppUtils.encrypt(parameter_str)

                UserApi.PasswordApi.submitAddress(parameter,this)

            } else {
                Toast.makeText(this, "请检查是否有未填的项", Toast.LENGTH_SHORT).show()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_addressedit)
        setupViews()
    }

    override fun onSuccess(message: Any) {
        // The success payload must be a String, or this cast throws.
        Toast.makeText(this, message as String, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onError(error: String) {
        // The screen stays open so the form can be corrected and resent.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }
}
