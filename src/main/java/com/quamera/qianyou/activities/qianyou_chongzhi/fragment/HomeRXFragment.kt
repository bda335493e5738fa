/*
 * Shows a home grid of up to sixteen game entries and a search box. After the view is created,
 * bindListeners wires the search field and the customer-service icon, and then initData loads
 * entries from GameApi.fetchGameRight. initData requests page 1 and, when that yields fewer than
 * sixteen entries, page 2, and caps the list at sixteen. Each entry gets a style number, which
 * picks both its row layout in GameSortContentAdapter and its column width in the grid's span
 * lookup. The beans list backs the adapter and is also read by the click handler, so a tapped
 * position resolves to the entry that was bound there.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.qianyou.ui.activity.ContactServiceActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.GameQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.SearchQianYouActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.RightData
import com.quamera.qianyou.utils.formatName
import com.quamera.qianyou.utils.setVisible
import com.quamera.qianyou.utils.startActivity

class HomeRXFragment : ViewCacheFragment() {
    /**
     * Holds the entries in display order. The adapter is built on this same list, and item clicks
     * index into it by position.
     */
    val beans = arrayListOf<RightData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_arts_homes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        initData()
    }

    private fun initData() {
        // The switch result decides whether the customer-service icon is shown. It does not depend
        // on the list requests below.
        GameApi.checkUmengSwitch("oppo") {
            requireView().findViewById<ImageView>(R.id.me_kefu).setVisible(it)
        }
        GameApi.fetchGameRight(12, 1) {
            beans.addAll(data)
            // The grid is only built inside this branch, after the second request has topped up
            // the list.
            if (beans.size < 16) {
                GameApi.fetchGameRight(12, 2) {
                    // Takes only as many entries as are needed to reach sixteen. For example, 12
                    // entries from page 1 leave room for 4 from page 2, and an empty second page
                    // leaves the list as it is.
                    beans.addAll(data.take(16 - beans.size))
                    for (index in 0..beans.size - 1) {
                        val item = beans[index]
                        // The first four entries get style 0. After that the pattern repeats every
                        // three: index 4 gets style 1, indices 5 and 6 get style 2, index 7 gets
                        // style 1, indices 8 and 9 get style 2, and so on.
                        if (index < 4) {
                            item.style = 0
                        } else if (index % 3 == 1) {
                            item.style = 1
                        } else {
                            item.style = 2
                        }
                    }
                    val adapter = GameSortContentAdapter(beans)
                    val gridLayoutManager = GridLayoutManager(context, 2)
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                        // Must mirror the style rule above. Style-1 positions (4, 7, 10, and so
                        // on) span both columns as a full-width row, and every other position
                        // takes one column. So positions 0-3 form two rows of two, and 5-6 and 8-9
                        // pair up.
                        override fun getSpanSize(position: Int): Int {
                            if (position > 3 && position % 3 == 1) {
                                return 2
                            } else {
                                return 1
                            }
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.toprv).layoutManager = gridLayoutManager
                    requireView().findViewById<RecyclerView>(R.id.toprv).adapter = adapter
                    adapter.notifyDataSetChanged()
                    // The position i indexes beans, the adapter's backing list, and that entry's
                    // id is passed as gid.
                    adapter.setOnItemClickListener { quickAdapter, view, i ->
                        requireActivity().startActivity<GameQianYouActivity>("gid" to beans[i].id)
                    }
                }
            }
        }
    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        // Only the keyboard search action does any work. Every other action falls through to the
        // same true return.
        requireView().findViewById<EditText>(R.id.home_searchzm).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val mInputMethodManager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // hideSoftInputFromWindow is called only when the input method reports that it
                    // is active.
                    val isOpen = mInputMethodManager.isActive// 是否当前已打开
                    if (isOpen) {
                        // 借助EditText实现显示隐藏
                        mInputMethodManager.hideSoftInputFromWindow((v.applicationWindowToken), 0)
                    }

                    //搜索功能在这里实现
                    //点击搜索按钮后,点击事件获取EditText输入的内容
                    var content = requireView().findViewById<EditText>(R.id.home_searchzm).text.toString()
                    content = content.trim()
                    // Blank or whitespace-only input opens nothing. Otherwise the trimmed text is
                    // sent to the search screen under keyWords.
                    if (content.length == 0) {//搜索内容为空
                    } else {//搜索内容不为空
                        val searchGameIntent = Intent(context, SearchQianYouActivity::class.java)
                        searchGameIntent.putExtra("keyWords", content)//关键字内容
                        startActivity(searchGameIntent)
                    }
                }
            }
             // Returning true marks every editor action as handled, including ones that are not
             // searches.
             true
        }

        requireView().findViewById<ImageView>(R.id.me_kefu).setOnClickListener {
            // Skipped when context is null, so no screen opens after the fragment is detached.
            context?.let {
                it.startActivity<ContactServiceActivity>()
            }
        }
    }

    /**
     * Picks a row layout for each item by its view type. Types 1 and 2 share a layout and differ
     * only in whether the large image is visible.
     */
    class GameSortContentAdapter(beans: ArrayList<RightData>) :
        BaseMultiItemQuickAdapter<RightData, BaseViewHolder>(beans) {
        /**
         * Registers layouts for view types 0, 1 and 2, the same numbers initData assigns as style.
         */
        init {
            addItemType(0, R.layout.com_item_home_top)
            addItemType(1, R.layout.com_item_home_two)
            addItemType(2, R.layout.com_item_home_two)
        }

        override fun convert(holder: BaseViewHolder, item: RightData) {
            // Type 0 shows the item's image with its formatted name. Types 1 and 2 show the icon
            // in rTitleImg, together with the type text and the formatted name.
            if (holder.itemViewType == 0) {
                Glide.with(context)
                    .load(item.image)
                    .into(holder.getView<ImageView>(R.id.rTitleImg))
                holder.setText(R.id.rTitleMain, item.name.formatName())
            } else if (holder.itemViewType == 1) {
                // Type 1 shows topgameimg loaded with the item's image. Type 2 hides that view,
                // leaving only the icon row.
                holder.setGone(R.id.topgameimg, false)
                Glide.with(context)
                    .load(item.icon)
                    .into(holder.getView<ImageView>(R.id.rTitleImg))
                Glide.with(context)
                    .load(item.image)
                    .into(holder.getView<ImageView>(R.id.topgameimg))
                holder.setText(R.id.desc, item.type)
                holder.setText(R.id.game_name, item.name.formatName())
            } else {
                holder.setGone(R.id.topgameimg, true)
                Glide.with(context)
                    .load(item.icon)
                    .into(holder.getView<ImageView>(R.id.rTitleImg))
                holder.setText(R.id.game_name, item.name.formatName())
                holder.setText(R.id.desc, item.type)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
