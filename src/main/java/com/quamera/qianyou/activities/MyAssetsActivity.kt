/*
 * Shows the user's assets as six rows. Each row has an icon, a title and a count, and each opens
 * its own detail screen. Because initView runs from onResume, the figures are fetched again from
 * AssetsService.getMyAssets every time the screen returns to the foreground. The callback's
 * receiver supplies coin, coupon, lb, bind, points and order, which applyItem writes into the
 * rows. onCreate assigns binding, and it always runs before onResume, so the callback can rely on
 * it.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.gushenge.core.network.api.ApiHost
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.gushenge.core.config.DanmakuSettings as UserInfo
import com.gushenge.core.requests.AssetsService
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.AssetItemBinding
import com.quamera.qianyou.binding.MyAssetsBinding
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity

class MyAssetsActivity : BaseActivity() {
    // 设置资产条目的图标、标题和描述
    private fun AssetItemBinding.applyItem(icon: Int, title: String, desc: String = "") {
        // The icon goes to the left of the title text and is drawn at its own intrinsic size.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this@MyAssetsActivity, icon
            ), null, null, null
        )
        // setTitle and setDesc feed the item layout's data-binding variables. When desc is
        // omitted, the description is empty.
        setTitle(title)
        setDesc(desc)
    }
    private lateinit var binding: MyAssetsBinding
    private fun initView() {


        AssetsService.getMyAssets {
            var  vCoin = binding.vCoin
            vCoin.applyItem(R.drawable.ic_myassets_coin,"平台币",coin)

            vCoin.root.setOnClickListener {
                // The URL is built inside the click handler, so every tap gets a fresh timestamp
                // together with a signature computed from the uid.
                val ASSETS_COIN = ApiHost.baseUrl() + "/?ct=coin&uid=" + UserInfo.getUid() + "&t=" + AppUtils.timestamp() + "&sign=" + AppUtils.sign(
                    UserInfo.getUid()
                )
                // The title and the URL reach BrowserActivity as extras under the keys from
                // IntentKeys.
                startActivity(this@MyAssetsActivity, BrowserActivity::class.java, IntentKeys.titleKey()  to "平台币充值", IntentKeys.urlKey() to ASSETS_COIN)
            }
            var  vCoupon = binding.vCoupon
            // coupon is concatenated as a string, so a value of "3" displays as "3 张". The coin
            // row above shows its value with no suffix.
            vCoupon.applyItem(R.drawable.ic_myassets_coupon,"代金券",coupon+" 张")

            vCoupon.root.setOnClickListener {
                startActivity(
                    this@MyAssetsActivity,
                    MyCouponActivity::class.java

                )
            }
            var  vGift = binding.vGift
            vGift.applyItem(R.drawable.ic_myassets_gift,"礼包",lb+" 个")

            vGift.root.setOnClickListener {
                startActivity(
                    this@MyAssetsActivity,
                    MyGiftActivity::class.java

                )
            }
            var  vTiedMoney = binding.vTiedMoney
            vTiedMoney.applyItem(R.drawable.ic_myassets_tiedmoney,"绑币",bind+" 款游戏")

            vTiedMoney.root.setOnClickListener {
                startActivity(this@MyAssetsActivity,TiedMoneyActivity::class.java
                )
            }
            var  vPoint = binding.vPoint
            vPoint.applyItem(R.drawable.ic_myassets_point,"积分",points)

            vPoint.root.setOnClickListener {
                startActivity(
                    this@MyAssetsActivity,
                    PointsMallActivity::class.java

                )
            }
            var vMyDh = binding.vMyDh
            vMyDh.applyItem(R.drawable.ic_myassets_order,"兑换过的商品",order+" 件")

            vMyDh.root.setOnClickListener {
                startActivity(
                    this@MyAssetsActivity,
                    MyOrderActivity::class.java

                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myassets )

    }
    override fun onResume() {
        super.onResume()
        // Each resume requests the data again and sets all the row listeners anew, replacing the
        // earlier ones. Values changed in a detail screen appear once the user comes back.
        initView()
    }

}
