// Stand-in for the Tencent COS SDK's service: stores objects in a local directory instead of the cloud.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.io.File;

public class CosXmlService {

    /**
     * System property naming the directory the objects are stored in, as
     * {@code <dir>/<bucket>/<key>}. When unset, {@code <cache dir>/cos} of the app is used.
     */
    public static final String STORE_DIR_PROPERTY = "cos.store.dir";

    private final Context context;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config,
                         BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.credentialProvider = credentialProvider;
    }

    public BasicLifecycleCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    /**
     * The file an object of the bucket is stored in.
     */
    public File getObjectFile(String bucket, String cosPath) {
        String dir = System.getProperty(STORE_DIR_PROPERTY);
        File root = dir != null && !dir.isEmpty() ? new File(dir) : new File(context.getCacheDir(), "cos");
        return new File(new File(root, bucket), cosPath.startsWith("/") ? cosPath.substring(1) : cosPath);
    }
}
