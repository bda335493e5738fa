/*
 * Builds a points and activities screen from two independent requests. The first request fills the
 * points background, the points counter and a four-column icon grid. The second fills a vertical
 * list of activity entries. loadExerciseData runs on view creation, on every resume and on every
 * hidden-state change, so the same data can be requested several times. Each run replaces the
 * adapters with new ones. Both callbacks stop when the view is gone. Icon taps go through a login
 * check, while activity taps open the browser directly.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.config.CoreConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.PointDetailActivity
import com.quamera.qianyou.activities.PointsMallActivity
import com.quamera.qianyou.activities.ShareActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.v3.SignActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.ExerciseList
import com.quamera.qianyou.http.bean.HuoDongBeanItem
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.loadImageWithAppContext
import com.quamera.qianyou.utils.startActivity

class ExerciseFragment : ViewCacheFragment() {



    private val huodongItems = ArrayList<HuoDongBeanItem>()

    private fun loadExerciseData() {
        GameApi.fetchExercise {
            // The response can arrive after the view is destroyed. Without this return, the
            // requireView calls below would throw IllegalStateException.
            if (this@ExerciseFragment.view == null) return@fetchExercise
            showFunctionIcons(list)

            val bg = requireView().findViewById<ImageView>(R.id.jifen_bg)
            bg.loadImageWithAppContext(jifenmall)

            val tvJifen = requireView().findViewById<TextView>(R.id.jifen_txt)
            // A value of -1 is shown as a 20sp login link. Any other value is shown as a number at
            // 35sp.
            if (jifen == -1) {
                tvJifen.text = "登录"
                tvJifen.textSize = 20f
                tvJifen.setOnClickListener {
                    startActivity(requireActivity(), LoginActivity::class.java)
                }
            } else {
                tvJifen.text = jifen.toString()
                tvJifen.textSize = 35f
                // The listener is cleared and clicks are turned off because the same TextView may
                // have been set up as a login link by an earlier run, for example before the user
                // signed in.
                tvJifen.setOnClickListener(null)
                tvJifen.isClickable = false
            }
            // This runs in both branches, so tapping the background opens the points mall with no
            // login check.
            bg.setOnClickListener { startActivity(requireActivity(), PointsMallActivity::class.java) }
        }

        GameApi.fetchHuoDong {
            this.firstOrNull()?.title
            if (this@ExerciseFragment.view == null) return@fetchHuoDong
            val rv = requireView().findViewById<RecyclerView>(R.id.huodong_recycler)
            rv?.layoutManager = LinearLayoutManager(this@ExerciseFragment.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            // The adapter is built directly over the list that the callback receives as its
            // receiver.
            rv.adapter = HuoDongAdapter(R.layout.item_weal3, this)
        }
    }


    private fun showFunctionIcons(nav: ArrayList<ExerciseList>) {
        val rv = requireView().findViewById<RecyclerView>(R.id.icon_recycler)
        // The grid has four spans and never scrolls in either direction. For example, 6 icons lay
        // out as two rows, one of 4 and one of 2.
        rv.layoutManager = object : GridLayoutManager(requireContext(), 4) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        rv.adapter = FunctionAdapter(R.layout.item_frag_exercise_function, nav)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.exercise_fragment, container, false)

    }

    /**
     * The hidden flag is not checked and super is not called, so the data reloads both when the
     * fragment is hidden and when it is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        loadExerciseData()
    }

    /**
     * Together with onViewCreated, this means the first display of the fragment sends both
     * requests twice.
     */
    override fun onResume() {
        super.onResume()
        loadExerciseData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadExerciseData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Adapter for the 功能 icons.
     * type: 1=签到 2=积分明细 3=分享 ; url非空 -> 浏览器打开 (all require login).
     */
    class FunctionAdapter(val layouId: Int, beans: MutableList<ExerciseList>) :
            BaseQuickAdapter<ExerciseList, BaseViewHolder>(layouId, beans) {

        override fun convert(helper: BaseViewHolder, item: ExerciseList) {
            helper.setText(R.id.tvTitle, item.name)
            Glide.with(context).load(item.icon).into(helper.getView<ImageView>(R.id.ivIcon))
            helper.itemView.setOnClickListener { openItem(item) }
        }

        /**
         * A non-empty url wins over type. An item with type 1 and a url opens the browser, not the
         * sign screen, and the return skips the type dispatch. With an empty url, types 1, 2 and 3
         * each send a signed-out user to login. Any other type does nothing.
         */
        private fun openItem(item: ExerciseList) {
            if (item.url.isNotEmpty()) {
                if (!AppUtils.isLoggedIn()) {
                    startActivity(context, LoginActivity::class.java)
                } else {
                    startActivity(
                            context, BrowserActivity::class.java,
                            CoreConfig.titleKey to item.name,
                            CoreConfig.urlKey to item.url
                    )
                }
                return
            }
            when (item.type) {
                1 -> if (!AppUtils.isLoggedIn()) startActivity(context, LoginActivity::class.java)
                else startActivity(context, SignActivity::class.java)
                2 -> if (!AppUtils.isLoggedIn()) startActivity(context, LoginActivity::class.java)
                else startActivity(context, PointDetailActivity::class.java)
                3 -> if (!AppUtils.isLoggedIn()) startActivity(context, LoginActivity::class.java)
                else startActivity(context, ShareActivity::class.java)
            }
        }
    }

    class HuoDongAdapter(val layouId: Int, beans: MutableList<HuoDongBeanItem>) :
            BaseQuickAdapter<HuoDongBeanItem, BaseViewHolder>(layouId, beans) {


        /**
         * The time is shown after a fixed "发布时间: " prefix. A tap opens hdurl in the browser,
         * titled with the item's title, with no login check.
         */
        override fun convert(helper: BaseViewHolder, item: HuoDongBeanItem) {
            helper.setText(R.id.tvTitle, item.title)
                    .setText(R.id.tvTime, "发布时间: ${item.time}")

            helper.getView<ImageView>(R.id.ivImage).loadImageWithAppContext(item.image)


            helper.itemView.setOnClickListener{
                startActivity(
                    context,
                    BrowserActivity::class.java,
                    CoreConfig.titleKey to item.title,
                    CoreConfig.urlKey to item.hdurl
                )
            }
        }

    }
}
