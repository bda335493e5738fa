/*
 * Binds ranked game rows, taking the medal or rank number from the holder's adapter position and
 * everything else from the Game item. The item supplies the star rating, name, summary, icon,
 * discount badge, a horizontal tag list, and a start button whose text and action depend on
 * system_type. Tapping the row opens the game without any login check. The start button applies
 * one of two login checks depending on system_type.
 */
package com.quamera.qianyou.adapters

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.beans.Game
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.H5Activity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity
import org.jetbrains.anko.imageResource
import java.util.List

class RankGameAdapter(layoutResId: Int, data: MutableList<Game>) :
        BaseQuickAdapter<Game, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Game) {
        val root = helper.getView<ConstraintLayout>(R.id.h6)
        val recyclerView = helper.getView<RecyclerView>(R.id.bq)
        val desc = helper.getView<TextView>(R.id.desc)
        val start = helper.getView<Button>(R.id.start)
        val ivCup = helper.getView<ImageView>(R.id.rankCup)
        val tvPaiming = helper.getView<TextView>(R.id.rankNum)
        val btDiscount = helper.getView<ArcButton>(R.id.btDiscount)

        val rbStar = helper.getView<RatingBar>(R.id.rbStar)
        rbStar.rating = item.point.toFloat()

        // The first three positions swap the number for cup images; from position 3 on, the number
        // is position plus one, so position 3 shows 4.
        when (helper.adapterPosition) {
            0 -> {
                tvPaiming.visibility = View.GONE
                ivCup.visibility = View.VISIBLE
                ivCup.imageResource = R.drawable.rank_first
            }
            1 -> {
                tvPaiming.visibility = View.GONE
                ivCup.visibility = View.VISIBLE
                ivCup.imageResource = R.drawable.rank_second

            }
            2 -> {
                tvPaiming.visibility = View.GONE
                ivCup.visibility = View.VISIBLE
                ivCup.imageResource = R.drawable.rank_third
            }
            else -> {
                tvPaiming.visibility = View.VISIBLE
                ivCup.visibility = View.GONE
                tvPaiming.text = (helper.adapterPosition + 1).toString()
            }
        }


        helper.setText(R.id.name, item.name)//游戏名
                .setText(R.id.desc, item.summary)//游戏简介
                .setBackgroundResource(R.id.start, R.drawable.bg_ovechers_jianbian )//按钮背景

        Glide.with(context).load(item.icon).into(helper.getView(R.id.image) as ImageView)

        root.setOnClickListener {
            AppUtils.openGame(context, item.gid.toString())
        }

        // The badge is hidden only when zhekou equals the literal "10折"; any other value, empty
        // included, is shown as the badge text.
        if ("10折" == item.zhekou) {
            btDiscount.visibility = View.GONE
        } else {
            btDiscount.visibility = View.VISIBLE
            btDiscount.text = item.zhekou
        }


        // A non-empty tag list replaces the summary; a new horizontal layout manager and
        // TagAdapter are attached on each bind, so the tag list always matches this item.
        if (item.biaoqian.isNotEmpty()) {
            //使用标签
            recyclerView.visibility = View.VISIBLE
            desc.visibility = View.GONE
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            val tagAdapter = TagAdapter(R.layout.bq_item, item.biaoqian)
            recyclerView.adapter = tagAdapter
        } else {
            //不使用标签
            recyclerView.visibility = View.GONE
            desc.visibility = View.VISIBLE
        }

        // Values other than 1 and 2 leave the type text, button text and start listener as they
        // were before this bind.
        when (item.system_type) {
            1 -> {
                // For size 120 and type RPG the label reads "120M | RPG".
                helper.setText(R.id.type, item.size.toString() + "M | " + item.type)//游戏类型
                        .setText(R.id.start, "查看")//按钮文字
                //点击事件
                start.setOnClickListener {
                    // If the user is not logged in, the button opens LoginActivity instead of the
                    // game.
                    if (AppUtils.isLogin()) {
                        AppUtils.openGame(context, item.gid.toString())
                    } else {
                        context.startActivity<LoginActivity>()
                    }
                }
            }
            2 -> {
                helper.setText(R.id.type, item.type.toString())//游戏类型
                        .setText(R.id.start, "打开")//按钮文字
                //点击事件
                start.setOnClickListener {
                    // Here the check is AppUtils.checkLogin with the context, and the H5 screen
                    // opens only when it returns true, receiving the item's type and gid as
                    // extras.
                    if (AppUtils.checkLogin(context)) {
                        val intent = Intent(context, H5Activity::class.java)
                        intent.putExtra("type", item.type)
                        intent.putExtra("gid", item.gid)
                        context.startActivity(intent)
                    }
                }
            }
        }


    }
}
