// Stand-in for Downloader's DownloadImpl: the entry point that makes a download request for a url.
package com.download.library;

import android.content.Context;

public class DownloadImpl {
    private static volatile DownloadImpl sInstance;
    private final Context mContext;

    private DownloadImpl(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // One instance per application: a host that starts a new application (a test run) gets one bound to it.
    public static DownloadImpl getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (DownloadImpl.class) {
            if (sInstance == null || sInstance.mContext != app) {
                sInstance = new DownloadImpl(app);
            }
            return sInstance;
        }
    }

    public ResourceRequest url(String url) {
        return new ResourceRequest(mContext, url);
    }
}
