/*
 * Shows one themed home-content page. onCreate inflates the layout and reads the type and title
 * from the launching intent, then initData asks GameApi for content of that type. Inside the
 * callback, bg_img, msg, bg_color, color and list come from the fetched result; they style the
 * banner, the page and the title badge and fill a vertical GameListAdapter list.
 */
package com.quamera.qianyou.activities

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.databinding.ItemGameHomeContentItemBinding
import com.quamera.qianyou.http.bean.ListContent
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.loadImageWithAppContext

import kotlinx.android.synthetic.main.activity_home_content.*

import org.jetbrains.anko.backgroundColor

class HomeContentActivity : BaseActivity() {
    private var contentType  :String? = null
    private fun readIntentExtras(){
        contentType = intent.getStringExtra("type");
        // Kotlin's toString on a null extra gives the text "null", so a missing title shows as
        // that text instead of throwing.
        titleView.text = intent.getStringExtra("title").toString()
    }
    fun initData() {
        // A missing type extra is sent as the string "null" for the same reason.
        GameApi.fetchHomeContent(contentType.toString()){

            bj_img.loadImageWithAppContext(bg_img)
            title_content.text = msg
            // Color.parseColor throws IllegalArgumentException when the server colour string is
            // not in a form it accepts.
            lin_bk.backgroundColor = Color.parseColor(bg_color)
            // The shared drawable is cast so that setColor can refill the 8dp rounded shape with
            // the result's colour.
            val bg = ContextCompat.getDrawable(this@HomeContentActivity,R.drawable.new_radius_8dp_black) as GradientDrawable
            bg.setColor(Color.parseColor(color))
            title_content.background = bg
            game_recyclerview.layoutManager = LinearLayoutManager(this@HomeContentActivity, RecyclerView.VERTICAL, false)
            var gameListAdapter: BaseQuickAdapter<ListContent, BaseDataBindingHolder<ItemGameHomeContentItemBinding>> =
                GameListAdapter(R.layout.item_game_home_content_item, list)
            game_recyclerview.adapter = gameListAdapter
            gameListAdapter.animationEnable = true
            gameListAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_content)
        // This must run after setContentView because titleView is a layout view, and before
        // initData, which reads contentType.
        readIntentExtras()

        initData()
    }


}
