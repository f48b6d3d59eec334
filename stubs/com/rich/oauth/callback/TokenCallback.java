// Stand-in for the RichAuth one-tap sign-in SDK's callback (com.rich.oauth.callback).
package com.rich.oauth.callback;

public interface TokenCallback {

    void onTokenSuccessResult(String token, String carrier);

    void onTokenFailureResult(String error);
}
