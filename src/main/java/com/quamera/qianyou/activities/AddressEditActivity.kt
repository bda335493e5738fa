/*
 * Loads an Address from the launching intent into the act_addressedit form and, on commit, sends
 * the edited fields for that address's id. The commit handler requires three fields, serializes a
 * string map to JSON, encrypts it with AppUtils and passes it to AssetsService.updateAddress,
 * whose trailing lambda shows a toast and closes the screen. setupViews must run after
 * setContentView because it touches the layout's views.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.gushenge.core.beans.Address
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.AssetsService
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils
import kotlinx.android.synthetic.main.act_addressedit.*

class AddressEditActivity: BaseActivity(), DealCallback {
    public override fun onStart() { super<BaseActivity>.onStart() }

    var address:Address? = null

    private fun setupViews() {

        titleView.setText("修改地址")

        // The launcher must put an Address under this key; without it the non-null cast throws
        // before the form is filled.
        address = intent.getSerializableExtra(CoreConfig.IntentKeys.addressKey()) as Address

        address?.let {
            name.setText(it.consignee)
            phone.setText(it.mobile)
            uaddress.setText(it.uaddress)
            aliAccount.setText(it.bank_id)
            aliName.setText(it.bank_user)
            // Only the string "1" turns the default switch on; any other value, including null,
            // leaves it off.
            switcher.isChecked = (it.moren == "1")
        }

        commit.setOnClickListener {

            val name = name.text.toString()
            val mobile = phone.text.toString()
            val uaddress = uaddress.text.toString()
            // Only the two account fields are trimmed, and they are optional here: empty values
            // are still sent.
            val bank_id = aliAccount.text.toString().trim()
            val bank_user = aliName.text.toString().trim()
            val moren = if(switcher.isChecked) "1" else "0"

            if (name.isNotEmpty() && mobile.isNotEmpty() && uaddress.isNotEmpty()) {
                val parameterMap = HashMap<String, String>()
                parameterMap["consignee"] = name
                parameterMap["mobile"] = mobile
                parameterMap["uaddress"] = uaddress
                parameterMap["moren"] = moren
                parameterMap["bank_id"] = bank_id
                parameterMap["bank_user"] = bank_user

                val parameter_str = JSONObject.toJSONString(parameterMap)

                val parameter= AppUtils.encrypt(parameter_str)

                // Falls back to an empty id when address or its id is null.
                AssetsService.updateAddress(parameter, address?.id ?: "") {
                    AppUtils.showToast("修改成功")
                    finish()
                }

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
}
