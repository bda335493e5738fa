// Stand-in for OkGo (com.lzy.okgo, not served): the entry the download code uses to describe a GET.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
