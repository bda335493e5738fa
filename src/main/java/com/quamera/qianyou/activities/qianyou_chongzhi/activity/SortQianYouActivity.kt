/*
 * Lists the games of one category in a paged list filled from GameApi.fetchGameRight, using the
 * sortId, sortName and typeIndex intent extras. The first response builds the BottomAdapter,
 * stores the page counters and only then installs the load-more listener, so paging can begin only
 * after that response. Later pages are appended to the same adapter. Tapping a row opens
 * AppraiseQianYouActivity when typeIndex is 1 and GameQianYouActivity otherwise.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.RightData
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import kotlinx.android.synthetic.main.activity_allsort_qianyou.*
import org.jetbrains.anko.startActivity

@Suppress("DEPRECATION")
class SortQianYouActivity : BaseActivity() {

    var adapter: SortQianYouActivity.BottomAdapter? = null
    val self: SortQianYouActivity = this
    var defaultPage: Int = 1

    /**
     * Takes the server's p after each response. Load-more requests this page while it is at most
     * maxPage.
     */
    var currentPage: Int = 1
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var sortId = ""
    var sortName = ""
    var layoutManager : XLinearLayoutManager = XLinearLayoutManager(this)
    var typeIndex = 1

    /**
     * 最大页数
     */
    var maxPage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allsort_qianyou)

        // For a missing extra, toString() gives the text "null". sortId must hold an integer
        // string because initView parses it with toInt().
        sortId = intent.getStringExtra("sortId").toString()
        sortName = intent.getStringExtra("sortName").toString()
        // Defaults to 1, which makes a tap open the appraise screen.
        typeIndex = intent.getIntExtra("typeIndex",1)
        titleView.setText(sortName)
        initView()
    }

    private fun initView() {
        // Fetches the page held in currentPage, which is 1 on entry, and builds the list only
        // inside the callback.
        GameApi.fetchGameRight(sortId.toInt(),currentPage) {
            adapter = BottomAdapter(R.layout.tribalcontent_xml_tjh,data)
            right.setLayoutManager(layoutManager)
            right.adapter = adapter
            adapter!!.notifyDataSetChanged()
            root.finishRefresh()
            currentPage = p
            maxPage =max_p
            // Registered inside the first response, so a load-more gesture before that response
            // reaches no listener.
            root.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // Example: with currentPage 3 and maxPage 3, page 3 is still requested. Paging
                    // stops only after the server reports a p larger than max_p.
                    if (currentPage <= maxPage){
                        GameApi.fetchGameRight(sortId.toInt(),currentPage) {
                            currentPage = p
                            maxPage =max_p
                            adapter!!.addData(data)
                            root.finishLoadMore()
                        }
                    }else{
                        AppUtils.showToast("没有更多了")
                        root.finishLoadMore()
                    }
                }
            })
            // The handler indexes the data list captured from the first response.
            adapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    if(typeIndex == 1){
                        // The appraise screen receives gid and gameTitle, while the game screen
                        // below receives gid only.
                        startActivity<AppraiseQianYouActivity>("gid" to data[position].id,"gameTitle" to data[position].name)
                    }else{
                        startActivity<GameQianYouActivity>("gid" to data[position].id)
                    }
                }
            })
        }

    }

    class BottomAdapter(layoutId: Int, beans: MutableList<RightData>) :
        BaseQuickAdapter<RightData, BaseViewHolder>(layoutId, beans){
        /**
         * Binds the name, type text and icon of each RightData row, loading the icon through
         * Glide.
         */
        override fun convert(helper: BaseViewHolder, item: RightData) {
            helper.setText(R.id.title_content,item.name)
                .setText(R.id.category,item.type)
            Glide.with(context)
                .load(item.icon)
                .into(helper.getView<ImageView>(R.id.list_icon))

        }


    }
}
