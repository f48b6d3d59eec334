// Stand-in for the Tencent Cloud SDK's credential provider base class (com.tencent.qcloud.core.auth).
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider {

    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws Exception;

    /**
     * Returns the cached credentials while they are valid, else fetches new ones. Null when the
     * subclass cannot fetch any.
     */
    public synchronized QCloudLifecycleCredentials getCredentials() throws Exception {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
