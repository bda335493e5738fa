/*
 * Saves every toggle of any switch it is attached to as the password-login preference in
 * DeviceInfo; as an object, a single instance serves all of them.
 */
package com.quamera.qianyou.activities

import android.widget.CompoundButton
import com.quamera.qianyou.api.local.prefs.settings.DeviceInfo

object SwitchCheckListener : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        DeviceInfo.setPasswordLogin(isChecked)
    }
}
