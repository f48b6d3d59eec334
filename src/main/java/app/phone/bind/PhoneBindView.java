/*
 * Receives the JSON results of the three binding requests: bind info, bind submission and phone
 * verification.
 */
package app.phone.bind;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import org.json.JSONObject;

public interface PhoneBindView extends IBaseView {
    void onBindInfoLoaded(JSONObject result);

    void onBindSubmitted(JSONObject result);

    void onPhoneVerified(JSONObject result);
}
