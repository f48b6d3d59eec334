// Stand-in for the Tencent Cloud SDK's credentials that expire (com.tencent.qcloud.core.auth).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {

    boolean isValid();
}
