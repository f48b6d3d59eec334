// Stand-in for Downloader's DownloadImpl: the entry point that makes a download request for a url.
package com.download.library;

import android.content.Context;

public class DownloadImpl {
    private static volatile DownloadImpl sInstance;
    private final Context mContext;

    private DownloadImpl(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadImpl.class) {
                if (sInstance == null) {
                    sInstance = new DownloadImpl(context);
                }
            }
        }
        return sInstance;
    }

    public ResourceRequest url(String url) {
        return new ResourceRequest(mContext, url);
    }
}
