// Stand-in for AndroidVideoCache's HttpProxyCacheServer: no local caching proxy runs, so the player streams from the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * The URL the player should open for url: here the original URL itself.
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
