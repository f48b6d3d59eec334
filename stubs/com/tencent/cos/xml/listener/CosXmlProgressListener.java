// Stand-in for the Tencent COS SDK's transfer progress callback (com.tencent.cos.xml.listener).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
