/*
 * Shows a paged list of the user's gifts: current gifts for type 0, and expired gifts for any
 * other type read from the launching intent. refreshGifts fetches page 1 and replaces the list,
 * while loadMoreGifts appends the page it requests. Both store the page and page count from the
 * reply, and the load-more listener compares these two fields to decide whether to fetch again.
 * Each row shows either a copy button or a delete icon, depending on its status.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.beans.Gift
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.requests.AssetsService
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.GiftItemBinding2
import com.quamera.qianyou.uis.showActivityAlert
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.activity_mygift.*

class MyGiftActivity : BaseActivity() {
    // 0 selects current gifts, and the value is passed unchanged to the service, so it also picks
    // which gift set is fetched.
    private var giftType = 0
    private val gifts = arrayListOf<Gift>()
    // The adapter is built on the gifts list itself, so adding to or removing from that list in
    // the activity changes what the adapter shows.
    private val adapter = GiftAdapter(R.layout.item_mygift,gifts)
    private var currentPage = 1
    // Starts above currentPage so that a load-more fired before the first reply still fetches;
    // each reply overwrites both fields.
    private var totalPages = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mygift)

        // A missing extra falls back to 0, the current-gifts view.
        giftType = intent.getIntExtra(CoreConfig.IntentKeys.typeKey(),0)
        initView()
    }

    private fun initView() {
        if (giftType == 0) {
            titleView.setText("我的礼包")
            tvHistory.visibility = View.VISIBLE
        } else {
            titleView.setText("已过期礼包")
            tvHistory.visibility = View.GONE
        }
        tvHistory.setOnClickListener {
            // Opens a second instance of this screen with type 1, which hides this link there.
            startActivity(MyGiftActivity::class.java,CoreConfig.IntentKeys.typeKey() to 1)
        }
        rvList.adapter = adapter
        refreshGifts()
        adapter.loadMoreModule.isAutoLoadMore = true
        // Keeps load-more from firing while the loaded rows do not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Past the last page: stop loading more
            if (totalPages < currentPage){
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                // Equal values still load: with currentPage 2 and totalPages 2 this runs, while
                // currentPage 3 against 2 ends loading.
                loadMoreGifts()
            }
        }
        root.setOnRefreshListener {
            adapter.loadMoreModule.loadMoreComplete()
            refreshGifts()
            // Set right after the request is sent, so the spinner stops without waiting for the
            // reply.
            root.isRefreshing = false
        }
    }

    fun loadMoreGifts() {
        // Requests currentPage as stored, then takes the page number carried by the reply as the
        // new currentPage.
        AssetsService.loadGifts(giftType,currentPage){page,pageCount,data ->
            currentPage = page
            totalPages = pageCount
            gifts.addAll(data)
            adapter.notifyDataSetChanged()
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    fun refreshGifts() {
        AssetsService.loadGifts(giftType,1){page,pageCount,data ->
            currentPage = page
            totalPages = pageCount
            // The clear runs inside the callback, so the old rows stay visible until page 1
            // arrives.
            gifts.clear()
            gifts.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    private inner class GiftAdapter(layoutResId: Int, beans: ArrayList<Gift>) :
        BaseQuickAdapter<Gift, BaseDataBindingHolder<GiftItemBinding2>>(layoutResId, beans), LoadMoreModule {
        override fun convert(holder: BaseDataBindingHolder<GiftItemBinding2>, item: Gift) {
            holder.dataBinding?.let {binding->
                binding.item = item
                // Status "0" shows only the copy button; any other status shows only the delete
                // icon.
                if (item.status == "0") {
                    binding.tvCopy.visibility = View.VISIBLE
                    binding.ivDelete.visibility = View.GONE
                } else {
                    binding.tvCopy.visibility = View.GONE
                    binding.ivDelete.visibility = View.VISIBLE
                }
                binding.tvCopy.setOnClickListener{
                    AppUtils.copyText(item.card_no)
                    AppUtils.showToast("礼包码复制成功")
                }
                binding.ivDelete.setOnClickListener{
                    showActivityAlert(this@MyGiftActivity,"删除评论","是否确认删除已过期礼包","确认","取消",{
                        // The row is removed only inside this callback, after the service answers,
                        // not as soon as the user confirms.
                        AssetsService.deleteGift(item.id){
                            gifts.remove(item)
                            notifyDataSetChanged()
                        }
                    },{})
                }
            }
        }

    }

}
