// Stand-in for the RichAuth one-tap sign-in SDK's callback (com.rich.oauth.callback).
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface CheckboxUnCheckedClickListener {

    void onCheckboxChecked(Context context, JSONObject jsonObject);
}
