// Stand-in for Tencent X5's WebResourceRequest (com.tencent.smtt, not served): the request a page
// makes, as the platform WebView reports it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
