/*
 * The tribe's name is set from the intent at once. BannerService.getTriba then fetches every tribe
 * on an IO thread, and the reply is handled on the main thread. From that reply the page keeps the
 * games of the tribe whose id matches the tribalId extra and shows them in a three-column grid.
 * Tapping a game opens CommentActivity with that game's name and id, and a failed request only
 * shows a toast.
 */
package com.quamera.qianyou.activities.qianyou.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.qianyou.DataBean.TribalBean
import com.quamera.qianyou.activities.qianyou.api.BannerService
import com.quamera.qianyou.activities.qianyou.customview.recyclerview.myrecycler.TribalKaPaiContentAdapater
import com.quamera.qianyou.binding.TribalContentBinding
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** A tribe's page (extras tribalId, tribalName): its name and its games; a game opens its comments (CommentActivity). */
class TribalContentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TribalContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.listGameText.text = intent.getStringExtra("tribalName")
        // The client is built for this one request. The success handler returns early, showing
        // neither grid nor toast, when no tribe matches, when the tribalId extra is absent or when
        // the matched tribe's list is null.
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl("https://m.tribal-api.example/")
            .build().create(BannerService::class.java).getTriba()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean: TribalBean ->
                val games = bean.result.data.firstOrNull { it.id.toString() == intent.getStringExtra("tribalId") }?.list ?: return@subscribe
                val adapter = LRecyclerViewAdapter(TribalKaPaiContentAdapater(games, this))
                binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
                binding.recyclerView.adapter = adapter
                // The list is loaded once, so pull-to-refresh is turned off.
                binding.recyclerView.setPullRefreshEnabled(false)
                // position indexes games, the same list the inner adapter was built from.
                adapter.setOnItemClickListener { _, position ->
                    startActivity(Intent(this, CommentActivity::class.java)
                        .putExtra("title_name", games[position].list_Game)
                        .putExtra("comment_id", games[position].id.toString()))
                }
            }, { _: Throwable ->
                Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
            })
    }
}
