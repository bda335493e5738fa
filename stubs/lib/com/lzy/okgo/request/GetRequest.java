// Stand-in for OkGo's GetRequest (com.lzy.okgo, not served): a GET with headers and query
// parameters, turned into an OkHttp request.
package com.lzy.okgo.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public GetRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** The OkHttp request, starting at byte rangeStart of the body when it is above 0. */
    public Request build(long rangeStart) {
        HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) address.addQueryParameter(param.getKey(), param.getValue());
        Request.Builder builder = new Request.Builder().url(address.build());
        for (Map.Entry<String, String> header : headers.entrySet()) builder.header(header.getKey(), header.getValue());
        if (rangeStart > 0) builder.header("Range", "bytes=" + rangeStart + "-");
        return builder.build();
    }
}
