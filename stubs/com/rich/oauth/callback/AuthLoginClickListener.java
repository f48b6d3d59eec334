// Stand-in for the RichAuth one-tap sign-in SDK's callback (com.rich.oauth.callback).
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface AuthLoginClickListener {

    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
