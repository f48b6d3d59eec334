// Stand-in for the Tencent LBS place search: no place index here, so a suggestion query answers with the place the text names.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TencentSearch {

    private static final int STATUS_OK = 200;
    private static final Pattern COORDINATES =
            Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    /**
     * Answers on the main thread with one suggestion whose title and address are the trimmed
     * keyword; a keyword "lat,lng" places it there, any other at (0, 0). A blank keyword gets an
     * empty list.
     */
    public void suggestion(SuggestionParam param, HttpResponseListener listener) {
        String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim();
        SuggestionResultObject result = new SuggestionResultObject();
        result.data = new ArrayList<>();
        if (!keyword.isEmpty()) {
            SuggestionResultObject.SuggestionData place = new SuggestionResultObject.SuggestionData();
            place.title = keyword;
            place.address = keyword;
            place.location = new Location();
            Matcher matcher = COORDINATES.matcher(keyword);
            if (matcher.matches()) {
                place.location.lat = Double.parseDouble(matcher.group(1));
                place.location.lng = Double.parseDouble(matcher.group(2));
            }
            result.data.add(place);
        }
        mainHandler.post(() -> listener.onSuccess(STATUS_OK, result));
    }
}
