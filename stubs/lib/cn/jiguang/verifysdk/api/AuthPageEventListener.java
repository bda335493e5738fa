// Stand-in for JiGuang one-click login's AuthPageEventListener (cn.jiguang.verifysdk, not served).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
