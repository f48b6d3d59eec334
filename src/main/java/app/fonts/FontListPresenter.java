/*
 * Loads one page of fonts through FontRequest and reports it to FontListView. The request is made
 * with a JsonCallback. Network errors, replies whose code is not 200, a missing or empty list, and
 * JSON parse errors all end in showFontLoadFailed. A usable page goes to showFontPage together
 * with the total count, the next page number and an end flag.
 */
package app.fonts;

import android.text.TextUtils;

import app.font.api.FontRequest;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.util.FontUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class FontListPresenter extends BasePresenter<FontListView, FontRequest> {
    @Override
    protected FontRequest createModel() {
        return new FontRequest();
    }

    public void loadFontPage(int pageNo, int pageSize, int type) {
        model.getFontList(4, pageNo, pageSize, type, new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showFontLoadFailed();
            }

            @Override
            protected void onSuccess(JSONObject objectResponse) {
                try {
                    int code = objectResponse.getInt("code");
                    if (code == 200) {
                        boolean end = false;// 是否到底
                        // The optional map object supplies the end flag and the current page.
                        // Without it the page counts as not the last, and the requested pageNo is
                        // kept.
                        if (objectResponse.optJSONObject("map") != null) {
                            end = objectResponse.optJSONObject("map").optBoolean("end", false);
                        }
                        int pageNumber = pageNo;
                        if (objectResponse.optJSONObject("map") != null) {
                            pageNumber = objectResponse.optJSONObject("map").optInt("pageNo", pageNo);// 获取当前页
                        }
                        // getJSONObject, getString and getInt throw JSONException when obj, list
                        // or count is missing, and the catch below turns that into a failure.
                        JSONObject obj = objectResponse.getJSONObject("obj");
                        String lst = obj.getString("list");
                        int count = obj.getInt("count");
                        // An empty list string, or one that parses to null or to no fonts, is
                        // reported as a load failure rather than as an empty page.
                        if (!TextUtils.isEmpty(lst)) {
                            List<Font> list = FontUtils.parseFontList(lst);
                            if (list != null && !list.isEmpty()) {
                                // Passes the page to request next: a reply whose map.pageNo is 2
                                // yields 3.
                                view.showFontPage(list, count, pageNumber + 1, end);
                            } else {// 没有数据展示加载失败
                                view.showFontLoadFailed();
                            }
                        } else {// 没有数据展示加载失败
                            view.showFontLoadFailed();
                        }
                    } else {
                        view.showFontLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showFontLoadFailed();
                }
            }
        });
    }
}
