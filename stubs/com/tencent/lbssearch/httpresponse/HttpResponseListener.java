// Stand-in for the Tencent LBS search SDK's reply callback (com.tencent.lbssearch.httpresponse).
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {

    void onSuccess(int statusCode, BaseObject object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
