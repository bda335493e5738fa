// Stand-in for JiGuang one-click login's LoginSettings (cn.jiguang.verifysdk, not served).
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    /**
     * These settings are only stored; nothing in this stub reads them back.
     */
    private boolean autoFinish;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        authPageEventListener = listener;
    }
}
