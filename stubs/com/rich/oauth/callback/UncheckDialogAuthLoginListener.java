// Stand-in for the RichAuth one-tap sign-in SDK's callback (com.rich.oauth.callback).
package com.rich.oauth.callback;

import android.content.Context;

import com.cmic.gen.sdk.view.AuthLoginCallBack;

public interface UncheckDialogAuthLoginListener {

    void onAuthLoginListener(Context context, AuthLoginCallBack callBack);
}
