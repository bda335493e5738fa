// Stand-in for JiGuang one-click login (cn.jiguang.verifysdk, not served; a vendor sign-in service
// that is not rebuilt). Verification is never available here, so the app uses its own login; a
// loginAuth call answers with a failure code.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Result code of loginAuth when one-click login cannot be used. */
    public static final int CODE_NOT_AVAILABLE = 2016;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) listener.onResult(CODE_NOT_AVAILABLE, "one-click login is not available", "");
    }
}
