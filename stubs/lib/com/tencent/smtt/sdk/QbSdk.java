// Stand-in for Tencent X5's QbSdk (com.tencent.smtt.sdk, not served): the X5 engine's settings;
// they are kept only, as pages load in the platform WebView.
package com.tencent.smtt.sdk;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    private static final Map<String, Object> SETTINGS = new HashMap<>();

    public static void initTbsSettings(Map<String, Object> settings) {
        SETTINGS.putAll(settings);
    }
}
