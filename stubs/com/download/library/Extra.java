// Stand-in for Downloader's Extra: what a download task knows about itself (url and target file).
package com.download.library;

import java.io.File;

public class Extra {
    protected String mUrl;
    protected File mFile;

    public String getUrl() {
        return mUrl;
    }

    public File getFile() {
        return mFile;
    }
}
