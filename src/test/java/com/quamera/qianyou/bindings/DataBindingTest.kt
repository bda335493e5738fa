package com.quamera.qianyou.bindings

import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.quamera.qianyou.BR
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.ActMoresBinding
import com.quamera.qianyou.binding.MoresBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A binding layout inflates through the data binding runtime and the app's mapper, with its included rows. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    @Test
    fun inflatedLayoutBindsItsIncludedRows() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<MoresBinding>(inflater, R.layout.act_mores, null, false)
        assertTrue(binding is ActMoresBinding)
        binding.executePendingBindings()
        assertEquals("用户协议", binding.agreement.root.findViewById<TextView>(R.id.tvTitle).text.toString())

        assertTrue(binding.privacy.setVariable(BR.title, "隐私"))
        binding.executePendingBindings()
        assertEquals("隐私", binding.privacy.root.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(binding.logOff, DataBindingUtil.getBinding(binding.logOff.root))
    }
}
