// Stand-in for the Tencent LBS search SDK's place-suggestion reply (com.tencent.lbssearch.object.result).
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.List;

public class SuggestionResultObject extends BaseObject {

    public List<SuggestionData> data;

    public static class SuggestionData {
        public String title;
        public String address;
        public Location location;
    }
}
