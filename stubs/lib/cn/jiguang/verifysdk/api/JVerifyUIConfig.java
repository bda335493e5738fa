// Stand-in for JiGuang one-click login's JVerifyUIConfig (cn.jiguang.verifysdk, not served): the
// look of the authorisation page, which is never shown here.
package cn.jiguang.verifysdk.api;

public class JVerifyUIConfig {
    private JVerifyUIConfig() {
    }

    public static class Builder {
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
