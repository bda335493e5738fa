/*
 * Shows one product, chosen by the id passed in the intent, and lets the user exchange it or
 * toggle whether it is collected. initView reads the id and fills the views only when
 * fetchProductDetail calls back with the ProductDetail as receiver; the exchange and collect
 * listeners are also installed inside that callback, so they do nothing before the detail arrives.
 * The collect state lives in the product's is_shoucang field and is changed only in the success
 * callbacks.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.gushenge.core.requests.UserApi
import com.gushenge.core.beans.ProductDetail
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.api.ApiHost
import com.gushenge.core.requests.CouponRepository
import com.quamera.qianyou.R
import com.quamera.qianyou.dialog.PointsDialogs
import com.quamera.qianyou.dialog.PointsTips
import com.quamera.qianyou.utils.isLoggedIn
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.activity_product.*

class ProductDetailActivity : BaseActivity() {

    private val self = this
    // Set in initView before any request; "0" when the intent has no product extra.
    lateinit var id: String

    // Draws the collect icon on top of the button: ic_collect only when is_shoucang is 1,
    // ic_collect_no for any other value.
    private fun updateCollectIcon(bean: ProductDetail) {
        btCollect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this,
            if (bean.`is_shoucang` == 1) R.drawable.ic_collect else R.drawable.ic_collect_no), null, null)
    }

    private fun initView() {
        id = intent.getStringExtra(CoreConfig.IntentKeys.productKey())
            ?: "0"
        CouponRepository.fetchProductDetail(id) {
            // Shared with the click listeners below, which update the collect state
            var product = this
            Glide.with(self).load(product.goods_thumb).into(ivThumb)
            tvName.text = product.goods_name
            pbNum.progress = product.bfb
            tvNum.text = "剩余数量: ${product.goods_number}"
            // The description page uses the activity's id from the intent, not the product's
            // goods_id.
            tvDesc.loadUrl("${ApiHost.baseUrl()}/?ct=azmall&ac=goods_jieshao&app=1&id=${this@ProductDetailActivity.id}")
            btGet.setOnClickListener {
                // A user who is not logged in is sent to LoginActivity and no exchange request is
                // made.
                if (isLoggedIn()) {
                    CouponRepository.exchange(product.goods_id) { value ->
                        value.toString()
                        // Only result codes 1, 2 and 3 are handled; any other value does nothing.
                        // Code 1 passes the whole product to OrderDoneActivity.
                        when (value) {
                            1 -> startActivity(OrderDoneActivity::class.java,
                                CoreConfig.IntentKeys.productKey() to product)
                            2 -> PointsTips.show(self)
                            3 -> PointsDialogs.show(self)
                        }
                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
            btCollect.apply {
                setOnClickListener {
                    // A value of 0 adds the collect and any other value cancels it, so the button
                    // toggles on the locally held state.
                    if (product.`is_shoucang` == 0) {
                        UserApi.addCollect(this@ProductDetailActivity.id, 1, object : DealCallback {
                            override fun onCollectSuccess() {
                                Toast.makeText(self, "收藏成功", Toast.LENGTH_SHORT).show()
                                product.`is_shoucang` = 1
                                updateCollectIcon(product)
                            }

                            override fun onError(error: String) {
                                Toast.makeText(self, error, Toast.LENGTH_SHORT).show()
                            }

                        })
                    } else {
                        CouponRepository.cancelCollect(this@ProductDetailActivity.id, 1) {
                            product.`is_shoucang` = 0
                            updateCollectIcon(product)
                        }
                    }

                }
                // Sets the icon once for the fetched state; later clicks refresh it only after a
                // successful request.
                updateCollectIcon(product)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)
        initView()
    }
}
