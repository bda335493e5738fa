// Stand-in for video.cache.proxy.VideoProxyCache (an unknown, unserved library that looks like a
// local caching proxy for videos). No proxy runs here: getProxyUrl hands back the URL it is given,
// so the players stream the video straight from its address.
package video.cache.proxy;

import android.content.Context;

public class VideoProxyCache {
    private final Context context;

    public VideoProxyCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
