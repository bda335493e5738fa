/*
 * Confirms a points exchange for one product passed in through the intent. The user picks an
 * address through AddressActivity, and the result fills addressId and the address views. The order
 * button then opens an exchange dialog and posts a signed form to the order endpoint inside a
 * coroutine. The response message is shown as a toast on the UI thread, and the screen closes when
 * the server returns code 1.
 */
package com.quamera.qianyou.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.gushenge.core.beans.Address
import com.quamera.qianyou.http.bean.Code
import com.gushenge.core.beans.ProductDetail
import com.gushenge.core.config.GlobalConsts as GlobalConfig
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.gushenge.core.config.DanmakuSettings as UserInfo
import com.makeramen.roundedimageview.RoundedImageView
import com.quamera.qianyou.R
import com.quamera.qianyou.dialogs.showExchangeDialog
import com.quamera.qianyou.utils.getTs
import com.quamera.qianyou.utils.loadImageWithAppContext
import com.quamera.qianyou.utils.toMd5
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class OrderDoneActivity : BaseActivity() {

    /**
     * Read from the intent in initView before initData runs, so the first render already shows the
     * product.
     */
    private var productDetail: ProductDetail? = null
    /**
     * Stays null until an address is chosen, and the order button sends nothing while it is null.
     */
    private var addressId: String? = null

    private fun initData() {
        findViewById<TextView>(R.id.order_pname).text = productDetail?.goods_name
        loadImageWithAppContext(findViewById<RoundedImageView>(R.id.ivImage), productDetail?.goods_img)
        // Example: a market_price of 100 renders as 消耗积分: 100积分.
        findViewById<TextView>(R.id.order_score).text =
            buildString {
                append("消耗积分: ")
                append(productDetail?.market_price)
                append("积分")
            }

        // The quantity is fixed at 1, matching the num field sent with the order.
        findViewById<TextView>(R.id.order_num).text = "1"
    }

    private fun initView() {
        // Precondition: the launching intent must carry a ProductDetail under
        // IntentKeys.detailKey(), or this non-null cast throws.
        productDetail = intent.getSerializableExtra(IntentKeys.detailKey()) as ProductDetail

        initData()

        findViewById<RelativeLayout>(R.id.order_address_select).setOnClickListener {
            val intent = Intent(this, AddressActivity::class.java).apply {
                putExtra("select", true)
            }

            // Request code 1 links this launch to the branch in onActivityResult.
            startActivityForResult(intent, 1)
        }

        findViewById<Button>(R.id.order_get).setOnClickListener {
            // With no address chosen, no dialog opens and no request is sent; the check below
            // shows the choose-address toast instead.
            if (addressId != null) {
                showExchangeDialog(
                    this,
                    productDetail?.goods_name ?: "",
                    productDetail?.market_price ?: "0"
                ) {
                    GlobalScope.launch {
                        // sign is the md5 of uid, timestamp and salt
                        val ts = getTs()
                        val code = try {
                            RxHttp.postForm(GlobalConfig.orderUrl())
                            .add("uid", UserInfo.uid())
                            .add("address_id", addressId)
                            .add("t", ts)
                            .add("id", productDetail?.goods_id)
                            .add("num", "1")
                            .add("sign", (UserInfo.uid() + ts + "YOUR_SIGN_SALT").toMd5())
                            .toParser(object : SimpleParser<Code<String>>() {})
                            .await()
                        } catch (e: Exception) {
                            return@launch
                        }

                        // Toasts are shown on the main thread here. Only code 1 closes the screen,
                        // and any other code leaves the form open with the server's message shown.
                        runOnUiThread {
                            Toast.makeText(this@OrderDoneActivity, code.message, Toast.LENGTH_SHORT).show()

                            if (code.code == 1)
                                finish()
                        }
                    }
                }
            }

            if (addressId == null)
                Toast.makeText(this@OrderDoneActivity, "请选择地址", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1 is handled, so a cancelled pick keeps the
        // previously chosen address.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val address = data?.getSerializableExtra("select") as Address
            addressId = address.id
            findViewById<TextView>(R.id.order_address).text = address.uaddress
            findViewById<TextView>(R.id.order_name).text = address.consignee
            findViewById<TextView>(R.id.order_phone).text = address.mobile

            // Redraws the product name, image, points and quantity after the address views are
            // filled.
            initData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_orderdone)
        initView()
    }
}
