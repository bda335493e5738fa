/*
 * Shows one fixed picture on a white page: the view is inflated from a shared single-image layout
 * in onCreateView, and the picture and background are filled in later in onActivityCreated, when
 * requireView() already returns that inflated view.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.gushenge.atools.ui.AutoHeightImage
import com.quamera.qianyou.R

class DealKnowDetailFragment: ViewCacheFragment() {
    private lateinit var activity: Activity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.act_single_image, container, false)

        activity= requireActivity()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView() throws if no view has been created yet, so this setup depends on
        // onCreateView having returned the layout first.
        requireView().findViewById<AutoHeightImage>(R.id.image).setImageResource(R.drawable.deal_know_detail)
        requireView().findViewById<LinearLayout>(R.id.root).setBackgroundColor(Color.WHITE)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
