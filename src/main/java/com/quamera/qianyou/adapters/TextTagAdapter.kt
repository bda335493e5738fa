/*
 * Shows search text tags as ArcButtons and runs a search when one is tapped. Unless muted, colours
 * cycle through four palettes by row position; muted tags all use one grey style. A tap replaces
 * any stored Text rows with that name by one freshly saved row, then searches for the term. A
 * single result opens that game's details; any other count opens the result list activity with the
 * term.
 */
package com.quamera.qianyou.adapters

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.beans.Game
import com.gushenge.core.beans.Text
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.SearchRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.SearchArrActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity
import org.litepal.LitePal

class TextTagAdapter(layoutId:Int,val beans:MutableList<Text>,val muted:Boolean) :BaseQuickAdapter<Text, BaseViewHolder>(layoutId, beans){
    override fun convert(helper: BaseViewHolder, item: Text) {


        val view = helper.getView<ArcButton>(R.id.text)
        view.text = item.name
        if (!muted){
            // The palette comes from layoutPosition modulo 4; for example, position 6 gives 2 and
            // uses the third palette.
            when(helper.layoutPosition%4){
                0->{
                    view.setBackgroundColor(Color.rgb(251, 235, 236))
                    view.setTextColor(Color.rgb(245, 67, 83))
                }
                1->{
                    view.setBackgroundColor(Color.rgb(251, 245, 223))
                    view.setTextColor(Color.rgb(255, 133, 35))
                }
                2->{
                    view.setBackgroundColor(Color.rgb(233, 244, 238))
                    view.setTextColor(Color.rgb(146, 205, 67))
                }
                3->{
                    view.setBackgroundColor(Color.rgb(238, 241, 248))
                    view.setTextColor(Color.rgb(173, 200, 253))
                }
            }
        }else{
            view.setBackgroundColor(Color.rgb(245, 245, 245))
            view.setTextColor(Color.rgb(102, 102, 97))
        }

        view.setOnClickListener {
            // Deleting before saving keeps at most one stored row per name, so repeated taps don't
            // duplicate the history.
            LitePal.deleteAll(Text::class.java,"name=?",item.name)
            Text(item.name).save()
            SearchRequest().search(item.name,object :DealCallback{
                override fun onSuccess(bean: Any) {
                    val list:ArrayList<Game> = bean as ArrayList<Game>
                    // Only exactly one match opens its detail page directly; zero or several
                    // matches go to SearchArrActivity with the term under the key text.
                    if (list.size == 1){
                        AppUtils.openGameDetail(context,list[0].gid)
                    }else{
                        context.startActivity(SearchArrActivity::class.java,"text" to item.name)
                    }
                }

                override fun onError(error: String) {
                    AppUtils.showToast(error)
                }
            })
        }
    }
}
