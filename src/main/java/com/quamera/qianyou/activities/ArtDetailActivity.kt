/*
 * Shows one article with its comments. onCreate reads the article id from the launching intent,
 * then initView sets up the WebView and the comment list and starts two separate requests. The
 * comment request refills the shared comments list in place and notifies the adapter. The article
 * request fills the title, like count, like state, header image and HTML body. commentAdapter must
 * be assigned in initView before loadComments runs, because the comment callback calls it.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.gushenge.core.config.DanmakuSettings
import com.sackcentury.shinebuttonlib.ShineButton
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.ComCommentBean

class ArtDetailActivity : BaseActivity() {
    /**
     * Defaults to 1, and onCreate replaces it with the "aid" extra, which also falls back to 1.
     */
    var artId = 1
    /**
     * Copied from the article response; a value of 1 means the current user has liked the article,
     * the same test that checks the bottom like button.
     */
    var zanStatus = 0
    var zanCount = 0
    /**
     * The adapter is built on this same list instance, so it is only changed in place; assigning a
     * new list here would leave the adapter showing the old rows.
     */
    var comments = ArrayList<ComCommentBean>()
    lateinit var commentAdapter: ArtDetailAdapter
    
    class ArtDetailAdapter(layoutId: Int, beans: ArrayList<ComCommentBean>) :
        BaseQuickAdapter<ComCommentBean, BaseViewHolder>(layoutId, beans), LoadMoreModule {
        
        override fun convert(holder: BaseViewHolder, item: ComCommentBean) {
            holder.setText(R.id.pinglun_num, item.pinglun.toString())
                .setText(R.id.zan_num, item.zan.toString())
            holder.setText(R.id.tvName, item.aName)
                .setText(R.id.com_time, item.time)
                .setText(R.id.summary, item.content)
            
            Glide.with(context).load(item.aHead)
                .placeholder(R.drawable.logo_512)
                .into(holder.getView<ImageView>(R.id.ivIcon))
            
            // A tap anywhere on the like row is forwarded to the ShineButton's click handling, so
            // the whole row acts as the button.
            holder.getView<LinearLayout>(R.id.zan_lin).setOnClickListener {
                holder.getView<ShineButton>(R.id.zan_user_ons).callOnClick()
            }
        }
    }
    
    private fun loadComments() {
        GameApi.fetchCommentsYh(artId) {
            // The count shows the size of the returned list, so 3 comments display "3".
            findViewById<TextView>(R.id.pinglunNumBot)?.text = data.size.toString()
            // Clearing before adding replaces the old comments instead of appending to them, and
            // the list stays the one the adapter holds.
            comments.clear()
            comments.addAll(data)
            commentAdapter.notifyDataSetChanged()
        }
    }
    
    private fun initView() {
        // Configure WebView
        val wv = findViewById<WebView>(R.id.cContentDetail)
        // JavaScript and DOM storage are on for the article HTML, while file and content access
        // and zooming are off; LOAD_NO_CACHE makes every open fetch fresh content.
        wv.settings.apply {
            allowFileAccess = false
            allowContentAccess = false
            setSupportZoom(false)
            builtInZoomControls = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            databaseEnabled = true
            javaScriptEnabled = true
        }
        
        // Build adapter and attach to RecyclerView
        commentAdapter = ArtDetailAdapter(R.layout.item_appreise, comments)
        findViewById<RecyclerView>(R.id.commentlist).apply {
            layoutManager = LinearLayoutManager(this@ArtDetailActivity)
            adapter = commentAdapter
        }
        
        // Load comments
        loadComments()
        
        // Fetch article detail
        GameApi.fetchArticle(artId) {
            zanStatus = data.zan_status
            zanCount = data.zan
            
            if (data.zan_status == 1) {
                findViewById<ShineButton>(R.id.shineBtnBot).isChecked = true
            }
            
            val imageUrl = data.image
            // The header image shows only when the URL is non-null and non-empty; otherwise it is
            // GONE, so it takes no space above the title.
            if (!imageUrl.isNullOrEmpty() && imageUrl.isNotEmpty()) {
                Glide.with(this@ArtDetailActivity).load(imageUrl).into(findViewById<ImageView>(R.id.top_img))
                findViewById<ImageView>(R.id.top_img).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.top_img).visibility = View.GONE
            }
            
            findViewById<TextView>(R.id.tvTitleMain)?.text = data.title
            findViewById<TextView>(R.id.zanNumBot)?.text = data.zan.toString()
            
            // Scale inline images to the width of the WebView
            val styledHtml = data.content?.replace("<img ", "<img style='width:100%;height:auto' ")
            // The fragment is wrapped in a minimal html/body page; with a null base URL, relative
            // links in the content have no host to resolve against.
            findViewById<WebView>(R.id.cContentDetail)?.loadDataWithBaseURL(
                null,
                "<html><body>$styledHtml</body></html>",
                "text/html",
                "UTF-8",
                null
            )
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_art_detail)
        
        // The id goes to DanmakuSettings before initView, so it is set before either request
        // starts.
        artId = intent.getIntExtra("aid", 1)
        DanmakuSettings.setArticleId(artId.toString())
        
        initView()
    }
}
