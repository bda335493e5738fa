/*
 * Binds navigation entries as a title and a Glide-loaded icon, and turns a tap into a screen
 * launch. A tap first applies a login gate when the entry's login flag is 1, then open chooses the
 * destination. A non-empty url always wins and opens the in-app browser with the entry's name and
 * url. Only an empty url falls through to a numeric type code that maps to a fixed activity.
 */
package com.quamera.qianyou.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.beans.Nav
import com.gushenge.core.config.CoreConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.AboutActivity
import com.quamera.qianyou.activities.BillActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.CollectionActivity
import com.quamera.qianyou.activities.GiftActivity
import com.quamera.qianyou.activities.MyAssetsActivity
import com.quamera.qianyou.activities.MyDiscussActivity
import com.quamera.qianyou.activities.RankActivity
import com.quamera.qianyou.activities.SafetyActivity
import com.quamera.qianyou.activities.ServerActivity
import com.quamera.qianyou.activities.ShareActivity
import com.quamera.qianyou.activities.SmallAccountManagerActivity
import com.quamera.qianyou.activities.TiedMoneyActivity
import com.quamera.qianyou.activities.settings.SettingsV3Activity
import com.quamera.qianyou.activities.v3.SignActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity
import java.util.List

class NavAdapter(val layout: Int, data: MutableList<Nav>) :
    BaseQuickAdapter<Nav, BaseViewHolder>(layout, data) {

    /**
     * Private and only called from the click listener set in convert, after any login gate has
     * passed.
     */
    private fun open(item: Nav) {
        if (item.url.isNotEmpty()) {
            context.startActivity<BrowserActivity>(CoreConfig.nameKey to item.name, CoreConfig.urlKey to item.url)
        } else {
            // Codes with no branch here, such as 307 or 309, do nothing on tap; 301 and 311 both
            // open GiftActivity and 315 and 316 both open MyAssetsActivity.
            when (item.type) {
                301 -> context.startActivity<GiftActivity>()
                302 -> context.startActivity<BillActivity>()
                303 -> context.startActivity<SmallAccountManagerActivity>()
                304 -> context.startActivity<CollectionActivity>()
                305 -> context.startActivity<TiedMoneyActivity>()
                306 -> context.startActivity<SettingsV3Activity>()
                308 -> context.startActivity<SafetyActivity>()
                310 -> context.startActivity<RankActivity>()
                311 -> context.startActivity<GiftActivity>()
                312 -> context.startActivity<ServerActivity>()
                313 -> context.startActivity<ShareActivity>()
                315 -> context.startActivity<MyAssetsActivity>()
                316 -> context.startActivity<MyAssetsActivity>()
                317 -> context.startActivity<MyDiscussActivity>()
                318 -> context.startActivity<AboutActivity>()
                321 -> context.startActivity<SignActivity>()
            }

        }
    }

    override fun convert(helper: BaseViewHolder, item: Nav) {
        helper.setText(R.id.tvTitle, item.name)
        Glide.with(context).load(item.icon).into(helper.getView<ImageView>(R.id.ivIcon))


        helper.itemView.setOnClickListener {
            // Only a login value of exactly 1 is gated, and open runs only if AppUtils.checkLogin
            // returns true; any other value, such as 0, opens the entry directly.
            if (item.login == 1) {
                if (AppUtils.checkLogin(context)) {
                    open(item)
                }
            } else {
                open(item)
            }
        }

    }

}
