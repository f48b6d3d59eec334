// Stand-in for the Tencent LBS search SDK's place-suggestion query (com.tencent.lbssearch.object.param).
package com.tencent.lbssearch.object.param;

public class SuggestionParam {

    private String keyword;

    public SuggestionParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }
}
