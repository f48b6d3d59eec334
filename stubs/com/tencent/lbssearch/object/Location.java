// Stand-in for the Tencent LBS search SDK's coordinate (com.tencent.lbssearch.object).
package com.tencent.lbssearch.object;

public class Location {

    public double lat;
    public double lng;
}
