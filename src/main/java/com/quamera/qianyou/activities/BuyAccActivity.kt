/*
 * Hosts one QiGameFragment, created with argument 0, in R.id.content, and stores the gameIcon and
 * gameName extras in public fields, which stay empty when the extras are missing.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.QiGameFragment

class BuyAccActivity: BaseActivity()  {

    var gameIcon:String=""
    var gameName:String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_acc)
       gameIcon = intent.getStringExtra("gameIcon")?:""
        gameName = intent.getStringExtra("gameName") ?:""
        // After recreation the fragment manager restores the earlier fragment, so returning here
        // keeps a second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.content) != null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val qigameFragment = QiGameFragment.newInstance(0)
        fragmentTransaction.add(R.id.content,qigameFragment)
        fragmentTransaction.show(qigameFragment)
        fragmentTransaction.commit()
    }

}
