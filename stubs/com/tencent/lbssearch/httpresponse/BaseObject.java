// Stand-in for the Tencent LBS search SDK's reply base class (com.tencent.lbssearch.httpresponse).
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
