/*
 * Shows a game's review screen: an overall score, one bar per score level, and a pull-to-refresh
 * list of reviews with likes and nested replies. getData asks GameApi for the first page, fills
 * the score views, builds a new CommentAdapter over the reply's list, and wires the item and rule
 * clicks. initRefresh then appends later pages through that same adapter. Both replies update the
 * shared page and maxPage fields, and each returns early if the fragment's view is gone.
 * hostActivity must be set in onCreateView before getData or any click handler uses it.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sackcentury.shinebuttonlib.ShineButton
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.AppraiseContentActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.VerifiedActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.AppraiseBeanItem
import com.quamera.qianyou.http.bean.Huifu
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.gushenge.core.config.CoreConfig

import kotlinx.android.synthetic.main.fragment_appraise.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class AppraiseFragment : ViewCacheFragment() {
    lateinit var commentAdapter: CommentAdapter
    /**
     * page and maxPage are overwritten by each reply's p and max_p; pageSize stays 1 and is passed
     * to every load-more request.
     */
    var page = 1
    var maxPage = 1
    var pageSize = 1
    var appraiseItems: ArrayList<AppraiseBeanItem>? = null
    /**
     * Backing store for hostActivity; reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Activity
    var hostActivity: Activity
        get() = context
        set(value) {
            context = value
        }
    fun getData() {
        // Always requests page 1 with a page size of 1. The lambda runs with the reply as
        // receiver, so grade, p, max_p, data and grade_list below are its members.
        GameApi.fetchAppraiseList(1, 1) {
            // The reply may arrive after the view is destroyed, when the synthetic view lookups
            // would be null, so the callback stops here.
            if (view == null) return@fetchAppraiseList
            // The refresh indicator is ended once the reply arrives.
            srlRoots.finishRefresh()
            // A null overall grade is shown as 0.
            if (grade == null)
                grade_num.text = "0"
            else
                grade_num.text = grade
            page = p
            maxPage = max_p
            // A fresh adapter and layout manager are built on every refresh, so pages appended by
            // load-more are dropped.
            commentAdapter = CommentAdapter( R.layout.item_game_appreise, data)
            val manager = XLinearLayoutManager(hostActivity)
            manager.orientation = RecyclerView.VERTICAL
            pinglun_recycler?.layoutManager = manager
            pinglun_recycler?.adapter = commentAdapter
            // Each score level maps to one bar: pingfen 10 fills my_progress, 8 my_progress1, 6
            // my_progress2, 4 my_progress3 and 2 my_progress4. For example, an entry with pingfen
            // "8" and fenshu 30 sets my_progress1 to 30. Other levels are ignored, and a level
            // absent from grade_list leaves its bar unchanged.
            for (i in grade_list.indices)
            {
               if (grade_list[i].pingfen == "2")
               {
                 my_progress4.progress = grade_list[i].fenshu
               }else  if (grade_list[i].pingfen == "4")
               {
                   my_progress3.progress = grade_list[i].fenshu
               }else  if (grade_list[i].pingfen == "6")
               {
                   my_progress2.progress = grade_list[i].fenshu
               }else  if (grade_list[i].pingfen == "8")
               {
                   my_progress1.progress = grade_list[i].fenshu
               }else  if (grade_list[i].pingfen == "10")
               {
                   my_progress.progress = grade_list[i].fenshu
               }
            }
            // A click goes on only when AppUtils.checkLogin passes. The notice code then decides
            // the result: code 2 opens VerifiedActivity, code 3 shows a long toast, and any other
            // code opens the review's detail page.
            commentAdapter.setOnItemClickListener { adapter, view, position ->
                if(AppUtils.checkLogin(this@AppraiseFragment))
                {
                    GameApi.fetchCodesNotice{
                        if(code==2){
                            val intent = Intent(hostActivity, VerifiedActivity::class.java)
                            hostActivity.startActivity(intent)
                        }else if(code==3){
                            Toast.makeText(hostActivity, "您已通过实名认证，未满18岁禁止买卖账号", Toast.LENGTH_LONG).show()
                        }else{
                            hostActivity.startActivity<AppraiseContentActivity>("sid" to this@fetchAppraiseList.data[position].id,"appNum" to this@fetchAppraiseList.data[position].pinglun)//点击事件
                        }
                    }
                }
            }
            // Opens the scoring rules page in BrowserActivity with a fixed address and title.
            pingfen_rule.setOnClickListener {
                hostActivity.startActivity<BrowserActivity>(CoreConfig.urlKey to "http://www.game-portal.example/?ct=appnew&ac=pingfen_rule", CoreConfig.titleKey to "评分规则")
            }
        }
    }
    fun initData() {}
    /**
     * Load-more is enabled but runs only on an explicit pull, not automatically at the end of the
     * list.
     */
    fun initRefresh(){
        srlRoots.setEnableLoadMore(true)
        srlRoots.setEnableAutoLoadMore(false)
        srlRoots.setOnLoadMoreListener {
            // Stops once the current page passes maxPage, for example page 3 with maxPage 2.
            // Otherwise page is requested as it stands, and the reply's p and max_p replace both
            // counters.
            if (maxPage < page) {
                AppUtils.showToast("没有更多了")
                srlRoots.finishLoadMore()
            } else {
                page.toString()
                GameApi.fetchAppraiseList(page, pageSize) {
                    if (view == null) return@fetchAppraiseList
                    page = p
                    maxPage = max_p
                    // Appends to the existing adapter once getData has initialized it.
                    if (::commentAdapter.isInitialized) commentAdapter.addData(data)
                    srlRoots.finishLoadMore()
                }
            }
        }
    }
    /**
     * Declared nested rather than inner, so context inside convert is the adapter's own and not
     * the fragment's field.
     */
    class CommentAdapter(layoutResId: Int, beans: ArrayList<AppraiseBeanItem>)
        : BaseQuickAdapter<AppraiseBeanItem, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: AppraiseBeanItem) {
            val applicantStatus =
            item.content
                holder.setText(R.id.tvName, item.user_name)
                .setText(R.id.com_time, item.time)
                .setText(R.id.summary, item.content)
            Glide.with(context).load(item.face).into(holder.getView<ImageView>(R.id.ivIcon))
            holder.setText(R.id.pinglun_num,item.pinglun)
            holder.setText(R.id.zan_num,item.zan.toString())
            // When logged in, the like buttons' clickability waits on an asynchronous notice code.
            // Code 2 sends taps on the like area to verification; codes other than 2 and 3 let the
            // ShineButton take taps itself.
            if (AppUtils.isLogin())
            {
                GameApi.fetchCodesNotice{
                    if(code==2){
                        holder.getView<ShineButton>(R.id.zan_user_on).setClickable(false)
                        holder.getView<LinearLayout>(R.id.zan_lin).setClickable(true)
                        holder.getView<LinearLayout>(R.id.zan_lin).setOnClickListener(View.OnClickListener {
                            context.startActivity(Intent(context, VerifiedActivity::class.java))
                        })
                    }else if(code==3){
                        // Code 3 leaves the like as it is; its toast shows when a review is opened.
                    }else{
                        holder.getView<ShineButton>(R.id.zan_user_on).setClickable(true)
                        holder.getView<LinearLayout>(R.id.zan_lin).setClickable(false)
                    }
                }
            } else {
                // Logged out, the ShineButton ignores taps and the surrounding layout opens
                // LoginActivity instead.
                holder.getView<ShineButton>(R.id.zan_user_on).setClickable(false)
                holder.getView<LinearLayout>(R.id.zan_lin).setClickable(true)
                holder.getView<LinearLayout>(R.id.zan_lin).setOnClickListener(View.OnClickListener {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                })
            }
            // An empty level hides the game level label.
            if(item.level.isEmpty())
                holder.setVisible(R.id.game_grade,false)
            else{
                holder.setVisible(R.id.game_grade,true)
                holder.setText(R.id.game_grade,"游戏等级" + item.level+"级")
            }
            // pingfen is on a ten-point scale and the bar on five stars, so "7" gives 3.5 stars;
            // "0" clears the bar.
            if(item.pingfen!="0")
                holder.getView<RatingBar>(R.id.rat_bar).rating = item.pingfen.toFloat() / 2
            else
                holder.getView<RatingBar>(R.id.rat_bar).rating = 0F
            // The nested list shows only the replies carried in huifu_list, while the label shows
            // pinglun as the total count.
            if(item.huifu_list.size>0){
                holder.setVisible(R.id.huifu_num,true)
                holder.setVisible(R.id.huifu_lin,true)
                holder.setText(R.id.huifu_num,"共"+item.pinglun+"条回复>")
                val manager = XLinearLayoutManager(context)
                manager.orientation = RecyclerView.VERTICAL
                holder.getView<RecyclerView>(R.id.huifu_recycler).layoutManager = manager
                val huifuAdapter = HuifuAdapter( R.layout.item_game_appreise_huifu, item.huifu_list)
                holder.getView<RecyclerView>(R.id.huifu_recycler).adapter = huifuAdapter
            }else{
                holder.setGone(R.id.huifu_lin,true)
            }
            //点赞
            item.zan_status.toString()
            // Rows with zan_status other than "1" uncheck the button, so a recycled holder does
            // not keep a previous checked state.
            if(item.zan_status=="1")
            {
                holder.getView<ShineButton>(R.id.zan_user_on).isChecked=true
                holder.getView<TextView>(R.id.zan_num).textColor = ContextCompat.getColor(context, R.color.blue)
            }
            else
            {
                holder.getView<ShineButton>(R.id.zan_user_on).isChecked=false
                holder.getView<TextView>(R.id.zan_num).textColor = ContextCompat.getColor(context, R.color.colorGray)
            }
            // Only the displayed count changes, measured against the server count zan. With
            // zan_status "1" and zan 5, checking shows 5 and unchecking shows 4. Otherwise,
            // checking shows 6 and unchecking shows 5. The item itself is never modified.
            holder.getView<ShineButton>(R.id.zan_user_on).setOnCheckStateChangeListener(object:ShineButton.OnCheckedChangeListener{
                override fun onCheckedChanged(view: View, checked: Boolean) {
                    if (checked) {
                        if(item.zan_status=="1")
                            holder.setText(R.id.zan_num, "" + item.zan)
                        else
                            holder.setText(R.id.zan_num, "" + (item.zan+1))
                        holder.getView<TextView>(R.id.zan_num).textColor = ContextCompat.getColor(context, R.color.blue)
                    } else {
                        if(item.zan_status=="1")
                            holder.setText(R.id.zan_num, "" + (item.zan-1))
                        else
                            holder.setText(R.id.zan_num, "" + item.zan)
                        holder.getView<TextView>(R.id.zan_num).textColor = ContextCompat.getColor(context, R.color.colorGray)
                    }
                }
            })
            // Logged in, a tap sends item.id to GameApi.queryAppraise and ignores the reply; the
            // count shown comes from the check-state listener above.
            holder.getView<ShineButton>(R.id.zan_user_on).setOnClickListener {
                if(AppUtils.isLogin()){
                    GameApi.queryAppraise(item.id){
                    }
                }else{
                    context.startActivity<LoginActivity>()
                }
            }
        }
    }

    /**
     * Renders each reply in a single text view with names in a coloured font. Type 0 renders
     * "name:content", type 1 renders "name回复target:content", and any other type sets no text.
     */
    class HuifuAdapter(layoutResId: Int, beans: ArrayList<Huifu>)
        : BaseQuickAdapter<Huifu, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: Huifu) {
            val applicantStatus =
                item.type
            when(applicantStatus){
                0->{
                    holder.setText(R.id.user_name,Html.fromHtml("<font color=\"#53bac1\">"+item.user_name+":</font>"+item.content))
                }
                1->{
                    holder.setText(R.id.user_name,Html.fromHtml("<font color=\"#53bac1\">"+item.user_name+"</font>回复<font color=\"#53bac1\">"+item.huifu_name+":</font>"+item.content))
                }
            }
        }
    }

    /**
     * Registers pull-to-refresh before the first load, and both run getData. initRefresh comes
     * next; its isInitialized check covers a load-more that fires before getData's reply arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        srlRoots.setOnRefreshListener {
             getData()
        }
        getData() //这是初始化
        initRefresh()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Sets hostActivity before the layout is inflated, because getData and every click handler
        // read it.
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_appraise, container, false)
    }
}
