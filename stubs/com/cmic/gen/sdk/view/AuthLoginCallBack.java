// Stand-in for the CMCC quick-login SDK's callback that continues a login after the terms are accepted.
package com.cmic.gen.sdk.view;

public interface AuthLoginCallBack {

    void onAuthLoginCallBack(boolean accepted);
}
