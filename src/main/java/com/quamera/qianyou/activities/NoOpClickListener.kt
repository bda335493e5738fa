/*
 * Shared click listener whose onClick does nothing; setting it makes a view clickable.
 */
package com.quamera.qianyou.activities

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }

}
