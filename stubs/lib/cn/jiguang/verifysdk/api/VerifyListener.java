// Stand-in for JiGuang one-click login's VerifyListener (cn.jiguang.verifysdk, not served): code
// 6000 with a token means success.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
