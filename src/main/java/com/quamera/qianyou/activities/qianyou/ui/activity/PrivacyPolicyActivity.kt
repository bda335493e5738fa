package com.quamera.qianyou.activities.qianyou.ui.activity

import com.gushenge.core.config.GlobalConsts

/** The privacy policy page: TermsActivity with the policy's title and web page. */
class PrivacyPolicyActivity : TermsActivity() {
    override val pageTitle = "隐私政策"
    override val pageUrl get() = GlobalConsts.privacyUrl()
}
