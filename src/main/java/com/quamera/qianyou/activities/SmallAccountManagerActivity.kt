/*
 * Shows the list from AssetsService.loadSmallAccountGames in a RecyclerView, attaching an empty
 * adapter first and filling it when the load returns.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.requests.AssetsService
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.SmallAccountMultiAdapter

class SmallAccountManagerActivity : BaseActivity() {


    private val adapter = SmallAccountMultiAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smallaccountmanager)

        findViewById<RecyclerView>(R.id.rvList).adapter = adapter

        // Inside the callback, this is the loaded list, and setList replaces the adapter's data
        // with it.
        AssetsService.loadSmallAccountGames {
            adapter.setList(this)
            adapter.notifyDataSetChanged()
        }
    }
}
