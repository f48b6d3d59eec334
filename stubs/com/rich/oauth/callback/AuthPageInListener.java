// Stand-in for the RichAuth one-tap sign-in SDK's callback (com.rich.oauth.callback).
package com.rich.oauth.callback;

public interface AuthPageInListener {

    void onAuthPageInSuccess(String msg);

    void onAuthPageInFailure(String msg);
}
