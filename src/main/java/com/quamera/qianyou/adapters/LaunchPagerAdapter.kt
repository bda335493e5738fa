/*
 * Supplies a fixed three-page pager of launch screens. Each page is inflated from one layout and
 * filled from that position's row of four drawables. The page view is added to the container and
 * returned as its own key, so isViewFromObject can match by equality and destroyItem can remove it
 * by casting back to View.
 */
package com.quamera.qianyou.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.quamera.qianyou.R

class LaunchPagerAdapter(val context: Context) : PagerAdapter() {

    override fun getCount(): Int {
        // Must stay equal to the number of rows in the drawable table in instantiateItem, since
        // position indexes that table directly.
        return 3
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.launch_item, null)
        val list = arrayListOf(
            arrayListOf(
                R.drawable.launch_title1,
                R.drawable.launch_mid1,
                R.drawable.launch_light1,
                R.drawable.launch_bg1
            ),
            arrayListOf(
                R.drawable.launch_title2,
                R.drawable.launch_mid2,
                R.drawable.launch_light2,
                R.drawable.launch_bg2
            ),
            arrayListOf(
                R.drawable.launch_title3,
                R.drawable.launch_mid3,
                R.drawable.launch_light3,
                R.drawable.launch_bg3
            )
        )

        val view1 = view.findViewById<ImageView>(R.id.imageview1)
        val view2 = view.findViewById<ImageView>(R.id.imageview2)
        val view3 = view.findViewById<ImageView>(R.id.imageview3)
        val layout1 = view.findViewById<RelativeLayout>(R.id.root)

        // Row order is title, middle and light image, then the root background; for position 1 the
        // second row's four drawables are used.
        view1.setImageResource(list[position][0])
        view2.setImageResource(list[position][1])
        view3.setImageResource(list[position][2])
        layout1.setBackgroundResource(list[position][3])
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
