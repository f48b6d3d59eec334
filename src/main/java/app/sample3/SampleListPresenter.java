/*
 * Turns paged JSON replies from SampleListLoader into calls on SampleListView. Each load method
 * requests one page, parses its "list" field into a typed LinkedList, and reads "map.end" and
 * "map.pageNo" to report whether paging has ended and which page comes next. A network error, a
 * code other than 200, a missing or empty list, or a parse exception all go through the callback's
 * onError. That path reports a null list, the requested page plus one, and isEnd true.
 * checkSampleCollected follows the same callback pattern to report a boolean.
 */
package app.sample3;

import android.text.TextUtils;

import app.net.JsonCallback;
import app.util.JsonUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 业务逻辑方案
 *
 */
public class SampleListPresenter extends BasePresenter<SampleListView, SampleListLoader> {

    /**
     * Supplies the loader that the methods below reach through model.
     */
    @Override
    protected SampleListLoader createModel() {
        return new SampleListLoader();
    }

    /**
     * @param sampleId 样例id
     */
    public void checkSampleCollected(String sampleId) {
        // Success needs a reply with code 200; a missing code, another code or a thrown exception
        // goes to onError(null), which reports false.
        model.loadSampleByKeyword(sampleId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onCollectChecked(false);
            }

            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (json != null && json.has("code") && json.getInt("code") == 200) {
                        view.onCollectChecked(true);
                    } else {
                        onError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null);
                }
            }
        });
    }

    public void loadSamples(final int category, final int pageNo, int pageSize) {
        model.loadSamplePage(category, pageNo, pageSize, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                // Failure still advances the page number but reports isEnd true, so the view is
                // told nothing more can be loaded.
                view.onSamples(null, pageNo + 1, true);
            }

            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    // getInt and getString throw when "code" or "list" is absent; the catch below
                    // turns that into the error path.
                    if (json != null && json.getInt("code") == 200) {
                        String str = json.getString("list");
                        if (!TextUtils.isEmpty(str)) {
                            LinkedList<SampleBean> list = JsonUtils.fromJsonType(str, new TypeToken<LinkedList<SampleBean>>() {
                            }.getType());
                            // An empty page counts as a failure, so the view gets a null list with
                            // isEnd true rather than an empty list.
                            if (list == null || list.isEmpty()) {
                                onError(null);
                                return;
                            }
                            // A missing map, or a map without "end", means paging has not ended.
                            boolean isEnd = json.optJSONObject("map") != null
                                    && json.optJSONObject("map").optBoolean("end", false);
                            // The server's pageNo, or the requested one when it is absent, is
                            // reported plus one: requesting page 2 and getting map
                            // {"pageNo":2,"end":false} yields onSamples(list, 3, false).
                            int nextPage = json.optJSONObject("map") == null ? pageNo : json.optJSONObject("map")
                                    .optInt("pageNo", pageNo);
                            view.onSamples(list, nextPage + 1, isEnd);
                        } else {
                            onError(null);
                        }
                    } else {
                        onError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null);
                }
            }
        });
    }

    /**
     * Same flow as loadSamples, but it parses NormeTo items and reports through onLdSamples.
     */
    public void loadLdSamples(final int category, final int pageNo, int pageSize) {
        model.loadSamplePage(category, pageNo, pageSize, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                // Same failure contract as loadSamples: null list, requested page plus one, isEnd
                // true.
                view.onLdSamples(null, pageNo + 1, true);
            }

            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (json != null && json.getInt("code") == 200) {
                        String str = json.getString("list");
                        if (!TextUtils.isEmpty(str)) {
                            LinkedList<NormeTo> list = JsonUtils.fromJsonType(str, new TypeToken<LinkedList<NormeTo>>() {
                            }.getType());
                            if (list == null || list.isEmpty()) {
                                onError(null);
                                return;
                            }
                            boolean isEnd = json.optJSONObject("map") != null
                                    && json.optJSONObject("map").optBoolean("end", false);
                            int nextPage = json.optJSONObject("map") == null ? pageNo : json.optJSONObject("map")
                                    .optInt("pageNo", pageNo);
                            view.onLdSamples(list, nextPage + 1, isEnd);
                        } else {
                            onError(null);
                        }
                    } else {
                        onError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null);
                }
            }
        });
    }

    /**
     * Same request and paging rules as loadSamples, with items parsed as VideoSample and reported
     * through onVideoSamples.
     */
    public void loadVideoSamples(final int category, final int pageNo, int pageSize) {
        model.loadSamplePage(category, pageNo, pageSize, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onVideoSamples(null, pageNo + 1, true);
            }

            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (json != null && json.getInt("code") == 200) {
                        String str = json.getString("list");
                        if (!TextUtils.isEmpty(str)) {
                            LinkedList<VideoSample> list = JsonUtils.fromJsonType(str, new TypeToken<LinkedList<VideoSample>>() {
                            }.getType());
                            if (list == null || list.isEmpty()) {
                                onError(null);
                                return;
                            }
                            boolean isEnd = json.optJSONObject("map") != null
                                    && json.optJSONObject("map").optBoolean("end", false);
                            int nextPage = json.optJSONObject("map") == null ? pageNo : json.optJSONObject("map")
                                    .optInt("pageNo", pageNo);
                            view.onVideoSamples(list, nextPage + 1, isEnd);
                        } else {
                            onError(null);
                        }
                    } else {
                        onError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null);
                }
            }
        });
    }

}
