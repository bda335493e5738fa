/*
 * Shows each game's bound-coin balance in a list. onCreate sets the layout, then initView runs
 * setupViews before requestData, so the layout manager and header texts are ready when the
 * asynchronous result arrives. The data is fetched once per creation, not again on resume.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.TiedMoney
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.UserApi
import com.quamera.qianyou.R
import kotlinx.android.synthetic.main.activity_tiedmoney.*

class TiedMoneyActivity : BaseActivity() {

    private fun requestData() {
        UserApi.PasswordApi.getTiedMoney(object : DealCallback {
            override fun onSuccess(bean: Any) {
                // A new adapter is built from each result; a failure only shows a toast and leaves
                // the list empty.
                recyclerView.adapter = TiedMoneyAdapter(
                    R.layout.point_detail_item,
                    bean as ArrayList<TiedMoney>
                )
            }

            override fun onError(error: String) {
                Toast.makeText(this@TiedMoneyActivity, error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setupViews() {
        tvTime.text = "游戏名称"
        tvPoint.text = "绑币余额"
        tvTitle.text = "我的绑币"
        close.setOnClickListener { finish() }
        recyclerView.layoutManager = LinearLayoutManager(this)
    }
    private class TiedMoneyAdapter(layoutResId: Int,beans: ArrayList<TiedMoney>) : BaseQuickAdapter<TiedMoney, BaseViewHolder>(layoutResId,beans) {
        override fun convert(helper: BaseViewHolder, item: TiedMoney) {
            helper.run {
                // The shared row layout has three cells; only the first two are used here.
                getView<TextView>(R.id.tv3).visibility = View.GONE
                getView<TextView>(R.id.tv1).text = item.gname
                getView<TextView>(R.id.tv2).text = item.bind_coin
            }
        }
    }
    private fun initView() {
        setupViews()
        requestData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tiedmoney)
        initView()
    }
}
