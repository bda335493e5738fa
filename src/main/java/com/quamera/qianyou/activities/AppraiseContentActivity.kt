/*
 * Shows one appraisal with its paged replies, and lets the user like it or reply to it. initData
 * fetches page 1 and fills the header views, the like buttons, the reply entry points and a new
 * HuifuAdapter. The load-more listener then appends later pages to that adapter, using the page
 * and maxPage values that each response writes back. Each reply submitted through ReplyDialog
 * calls initData again, which rebinds everything from the first page.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sackcentury.shinebuttonlib.ShineButton
import com.quamera.qianyou.R
import com.quamera.qianyou.dialog.ReplyDialog
import com.quamera.qianyou.http.bean.HuifuAll
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.startActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.loadImageWithAppContext
import kotlinx.android.synthetic.main.activity_appraisecontent.*
import org.jetbrains.anko.textColorResource

class AppraiseContentActivity :BaseActivity() {

    /**
     * Assigned only inside the first-page callback, so it stays uninitialized until that response
     * arrives; the load-more listener checks this before using it.
     */
    lateinit var huifuAdapter: HuifuAdapter
    private var sid:String=""
    private var appNum:String=""
    /**
     * Both are overwritten from p and max_p inside every fetch callback rather than counted
     * locally, so paging follows whatever the response reports.
     */
    var page:Int=1
    var maxPage:Int=1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appraisecontent)
        initViews()
        initData()
        setupRefreshListener()
    }

    private fun initViews() {
        // Both extras are required: a caller that omits "sid" or "appNum" makes these !! calls
        // throw before any view is bound.
        sid = intent.getStringExtra("sid")!!
        appNum = intent.getStringExtra("appNum")!!
        titleViews.text="$appNum" +"条回复"
        // Pull-to-refresh is off, so the list can only grow by loading more pages or be rebuilt by
        // initData.
        srlRootsLayou.setEnableRefresh(false)
    }

    fun setupRefreshListener() {
        srlRootsLayou.setEnableLoadMore(true)
        // With auto load-more off, a new page is requested only when the user pulls up at the end
        // of the list.
        srlRootsLayou.setEnableAutoLoadMore(false)
        // load the next page of replies
        srlRootsLayou.setOnLoadMoreListener {
            // A pull before the first page arrives only ends the loading indicator, because there
            // is no adapter to append to yet.
            if (!::huifuAdapter.isInitialized){
                srlRootsLayou.finishLoadMore()
            }else if (maxPage<page){
                AppUtils.showToast("没有更多了")
                srlRootsLayou.finishLoadMore()
            }else{
                page.toString()
                GameApi.fetchAppraiseAll(sid,page){
                    page= p
                    maxPage=max_p
                    // Appends to the existing list, so replies already shown keep their positions.
                    huifuAdapter.addData(data.huifu_list)
                    srlRootsLayou.finishLoadMore()
                }
            }
        }
    }

    fun initData() {
        GameApi.fetchAppraiseAll(sid,1) {
            data.content
            page= p
            maxPage=max_p
            appraiseUser.text="回复@${data.user_name}"
            loadImageWithAppContext(ivIcon,data.face)
            tvName.text=data.user_name //用户名
            // The score is halved for the rating bar; for example, 7 becomes 3.5.
            rat_bar.rating=(data.pingfen.toFloat()/2) //评分
            summary.text=data.content //评论
            com_time.text=data.time //时间
            pinglun_num.text= data.pinglun //评论数
            zanNum.text=data.zan.toString()
            zanNumBot.text=data.zan.toString()
            pinglunNumBot.text=data.pinglun
            // Both like buttons and both counts start in the liked state only when the response
            // marks this user as having liked.
            if (data.zan_status==1){
                shineBtnTop.isChecked=true
                shineBtnBot.isChecked=true
                zanNum.textColorResource = R.color.blue
                zanNumBot.textColorResource = R.color.blue

            }
            // The bottom button only mirrors the starting state and does not react to taps; only
            // the top button toggles.
            shineBtnBot.isClickable=false
            shineBtnTop.setOnCheckStateChangeListener(object : ShineButton.OnCheckedChangeListener {
                override fun onCheckedChanged(v: View, checked: Boolean) {
                    // The count is shown relative to the server's value. For example, with zan 5
                    // and zan_status 0, checking shows 6 and unchecking shows 5. With zan_status
                    // 1, checking shows 5 and unchecking shows 4.
                    if (checked) {
                        checked.toString() + "1"
                        if (data.zan_status == 1) {
                            zanNum.text= data.zan.toString()
                        } else {
                            zanNum.text = (data.zan + 1).toString()
                        }
                        zanNum.textColorResource = R.color.blue
                    } else {
                        checked.toString() + "2"
                        if (data.zan_status == 1) {
                            zanNum.text = (data.zan - 1).toString()
                        } else {
                            zanNum.text = data.zan.toString()
                        }
                        zanNum.textColorResource = R.color.colorGray
                    }
                }

            })
            shineBtnTop.setOnClickListener { // 点赞
                if (!AppUtils.isLogin()) {
                    startActivity(this@AppraiseContentActivity, LoginActivity::class.java, arrayOf())
                } else {
                    data.id
                    // The callback is empty, so the number on screen comes only from the
                    // check-state listener above and not from this response.
                    GameApi.submitAppraise(data.id,"") {}
                }
            }
            appraiseUser.setOnClickListener { // 回复主评论
                appraiseUser.text="回复@${data.user_name}"
               // The reply callback reloads the whole screen through initData, so the new reply
               // appears after the first page is fetched again.
               ReplyDialog.show(this@AppraiseContentActivity, data.user_name,data.id,""){
                   initData()
               }
            }
            lin_top.setOnClickListener {
                appraiseUser.text="回复@${data.user_name}"
                ReplyDialog.show(this@AppraiseContentActivity, data.user_name,data.id,""){
                    initData()
                }
            }
            val linearLayoutManager= LinearLayoutManager(this@AppraiseContentActivity)
            linearLayoutManager.orientation=LinearLayoutManager.VERTICAL
            appraise_recycler.layoutManager=linearLayoutManager
            // A new adapter is built from the page-1 list on every initData run, which drops any
            // pages appended before.
            huifuAdapter= HuifuAdapter(R.layout.item_game_appreise_huifu_all,data.huifu_list)
            appraise_recycler.adapter=huifuAdapter
                huifuAdapter.setOnItemClickListener { baseQuickAdapter, view, i -> //回复回复
                appraiseUser.text="回复@${data.huifu_list[i].user_name}"
                // Replying to a reply passes the reply's id as well as the appraisal id, while the
                // header entry points pass "" in that position.
                ReplyDialog.show(this@AppraiseContentActivity, data.huifu_list[i].user_name,data.id,data.huifu_list[i].id){
                    initData()
                }
            }
        }
    }

    /**
     * Binds one reply row per HuifuAll and gives each row its own like button with the same
     * counting rule as the header.
     */
    class HuifuAdapter(i: Int, beans: ArrayList<HuifuAll>): BaseQuickAdapter<HuifuAll, BaseViewHolder>(i,beans) {

        override fun convert(helper: BaseViewHolder, bean: HuifuAll) {

            loadImageWithAppContext(helper.getView(R.id.ivIcon),bean.face)
            helper.setText(R.id.tvName,bean.user_name)
                .setText(R.id.com_time,bean.time)
                .setText(R.id.zan_num,bean.zan.toString())
            // Only type 1 gets an HTML prefix that names the person being answered in a coloured
            // span ahead of the content.
            if (bean.type==1){
                helper.setText(R.id.summary,Html.fromHtml("回复<font color=\"#53bac1\">@${bean.huifu_name}:</font>"+bean.content))
            }else{
                helper.setText(R.id.summary, bean.content)
            }
            // Both branches set the check state and colour, so a recycled row never keeps the like
            // state of the bean it showed before.
            if (bean.zan_status==1){
                helper.getView<ShineButton>(R.id.zan_user_ons).isChecked=true
                helper.getView<TextView>(R.id.zan_num).textColorResource = R.color.blue
            }else{
                helper.getView<ShineButton>(R.id.zan_user_ons).isChecked=false
                helper.getView<TextView>(R.id.zan_num).textColorResource = R.color.colorGray
            }
            // This is set again on every bind, which replaces the listener of the previous bean
            // when the row is recycled.
            helper.getView<ShineButton>(R.id.zan_user_ons).setOnCheckStateChangeListener(object : ShineButton.OnCheckedChangeListener {
                override fun onCheckedChanged(v: View, checked: Boolean) {
                    if (checked) {
                        checked.toString() + "1"
                        if (bean.zan_status == 1) {
                            helper.setText(R.id.zan_num, bean.zan.toString())
                        } else {
                            helper.setText(R.id.zan_num, (bean.zan + 1).toString())
                        }
                        helper.getView<TextView>(R.id.zan_num).textColorResource = R.color.blue
                    } else {
                        checked.toString() + "2"
                        if (bean.zan_status == 1) {
                            helper.setText(R.id.zan_num, (bean.zan - 1).toString())
                        } else {
                            helper.setText(R.id.zan_num, bean.zan.toString())
                        }
                        helper.getView<TextView>(R.id.zan_num).textColorResource = R.color.colorGray
                    }
                }

            })
            helper.getView<ShineButton>(R.id.zan_user_ons).setOnClickListener { // 点赞
                if (!AppUtils.isLogin()) {
                    // The adapter's own context is used here, since the row has no direct
                    // reference to the activity.
                    startActivity(context, LoginActivity::class.java, arrayOf())
                } else {
                    bean.id
                    GameApi.submitAppraise(bean.id,"1") {}
                }
            }
        }
    }

}
