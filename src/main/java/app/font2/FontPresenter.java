/*
 * Fetches font data through FontRequest and turns each JSON reply into a success or failure call
 * on FontView. Each public method starts one asynchronous request with its own JsonCallback. Its
 * onError runs the base handling first and then the matching failure callback. Its onSuccess
 * parses the reply and calls the matching success or failure method. The Font given to
 * submitFontCallback and recordFontUsage is captured by the callback and handed back unchanged, so
 * the view can tell which font a reply belongs to. Requests share no state beyond the inherited
 * model and view.
 */
package app.font2;

import android.text.TextUtils;

import app.font.api.FontRequest;
import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Font;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class FontPresenter extends BasePresenter<FontView, FontRequest> {

    /**
     * Supplies the FontRequest that the request methods below reach through the inherited model
     * field.
     */
    @Override
    protected FontRequest createModel() {
        return new FontRequest();
    }

    /**
     * 获取推荐类型列表
     */
    public void loadTagList() {
        model.getRecommendFonts(new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onTagsLoadFailed();
            }

            @Override
            protected void onSuccess(JSONObject json) {
                // optString yields an empty string when "list" is absent, so a missing key ends in
                // the failure branch just like an empty one.
                String list = json.optString("list");
                if (!StringUtils.isEmpty(list)) {
                    List<String> tags = JsonUtils.fromJson(list, new TypeToken<List<String>>() {
                    }.getType());
                    // A null parse result is reported as a failure rather than as an empty tag
                    // list.
                    if (tags != null) {
                        view.onTagsLoaded(tags);
                    } else {
                        view.onTagsLoadFailed();
                    }
                } else {
                    view.onTagsLoadFailed();
                }
            }
        });
    }

    /**
     * 根据关键字搜索字体
     *
     * @param currentPageNo 当前页
     * @param keyword       关键字
     * @param pageSize      每页显示数量
     */
    public void loadFonts(final int currentPageNo, String keyword, int pageSize) {
        model.searchFontsByKeyword(currentPageNo, keyword, pageSize, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onFontsLoadFailed();
            }

            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    // getInt throws if "code" is missing, and the catch below turns that into
                    // onFontsLoadFailed; any code other than 200 fails without reading further.
                    int code = json.getInt("code");
                    if (code != 200) {
                        view.onFontsLoadFailed();
                        return;
                    }
                    // The page number starts as the requested one and is replaced by map.pageNo
                    // when the reply has a map; end stays false without one.
                    int paramCurrentPageNo = currentPageNo;
                    boolean end = false;
                    JSONObject object = json.optJSONObject("map");
                    if (object != null) {
                        end = object.optBoolean("end", false);
                        paramCurrentPageNo = object.optInt("pageNo", currentPageNo);
                    }
                    // getString, getJSONObject and getInt throw when "list", "map" or "count" is
                    // missing, so such a reply ends in the catch and reports failure, even though
                    // map was read optionally above.
                    String list = json.getString("list");
                    JSONObject map = json.getJSONObject("map");
                    JSONObject obj = json.optJSONObject("obj");
                    // The tracking id stays empty unless the reply carries an "obj" object with
                    // sTrackingId.
                    String trackingId = "";
                    int count = map.getInt("count");
                    if (obj != null) {
                        trackingId = obj.optString("sTrackingId");
                    }
                    if (list != null) {
                        if (!TextUtils.isEmpty(list)) {
                            List<Font> fonts = JsonUtils.fromJson(list, new TypeToken<List<Font>>() {
                            }.getType());
                            if (null != fonts) {
                                // The view gets the next page to request: if map.pageNo is 3 it
                                // receives 4; if the reply has no map and page 1 was requested, it
                                // receives 2.
                                view.onFontsLoaded(fonts, count, paramCurrentPageNo + 1, trackingId, end);
                                return;
                            }
                        }
                    }
                    view.onFontsLoadFailed();
                } catch (Exception e) {
                    Logger.errorTagged("", e.getMessage());
                    view.onFontsLoadFailed();
                }
            }
        });
    }

    /**
     * 提交字体使用回调
     */
    public void submitFontCallback(final Font font) {
        // The request is keyed by the font's id; font is final so the callback can pass the same
        // object back to the view.
        model.getFontTags(font.getId(), new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onCallbackFailed();
            }

            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    int code = json.getInt("code");
                    // Success needs code 200 plus a map that contains callBackId; every other
                    // reply shape falls through to onCallbackFailed.
                    if (code == 200) {
                        JSONObject map = json.optJSONObject("map");
                        if (map != null) {
                            if (map.has("callBackId")) {
                                int callBackId = map.getInt("callBackId");
                                view.onFontCallback(callBackId, font);
                                return;
                            }
                        }
                    }
                    view.onCallbackFailed();
                } catch (JSONException e) {
                    // A missing code or a non-numeric callBackId makes getInt throw JSONException,
                    // which is reported as a failed callback.
                    Logger.errorTagged("", e.toString());
                    view.onCallbackFailed();
                }
            }
        });
    }

    /**
     * 记录应用字体的情况
     */
    public void recordFontUsage(int workId, final Font font) {
        // The request is keyed by the work id; the font only rides along so the view knows which
        // font the result concerns.
        model.getFontPackage(workId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onFontUsageFailed(font);
            }

            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (null != json) {
                        // optInt returns 0 when code is missing, so only an explicit 200 counts as
                        // recorded.
                        if (json.optInt("code") == 200) {
                            view.onFontUsageRecorded(font);
                        } else {
                            view.onFontUsageFailed(font);
                        }
                    } else {
                        view.onFontUsageFailed(font);
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.getMessage());
                    view.onFontUsageFailed(font);
                }
            }
        });
    }
}
