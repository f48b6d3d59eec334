// Stand-in for the Tencent Cloud SDK's temporary session credentials (com.tencent.qcloud.core.auth).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {

    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long expiredTime;

    /**
     * expiredTime is in seconds since the epoch.
     */
    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime) {
        if (secretId == null || secretKey == null || token == null) {
            throw new IllegalArgumentException("secretId, secretKey and token must not be null");
        }
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.expiredTime = expiredTime;
    }

    @Override
    public boolean isValid() {
        return System.currentTimeMillis() / 1000 < expiredTime;
    }
}
