/*
 * Turns MusicModel responses into MallMusicView calls for label lists, paid checks, purchases,
 * pay-result checks and background music. Each public method sends one model request with a
 * JsonCallback tied to this presenter. Every branch in these callbacks ends in a single view call:
 * code 200, other codes, JSON errors and onError alike. The presenter keeps no state of its own
 * and uses the model from createModel and the view inherited from BasePresenter.
 */
package cn.talbenia.eqxiu.module.materials.music;

import app.net.JsonCallback;
import app.util.AppContext;
import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.FirstLableInfo;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;

import com.google.gson.reflect.TypeToken;

import mellelor.MallMusicView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class MusicPresenter extends BasePresenter<MallMusicView, MusicModel> {

    /**
     * A categoryId of 2 picks one of two ids, depending on whether the app channel is
     * "childlike_test"; any other category uses a third id.
     */
    public void loadFirstLabels(long fileId, int categoryId) {
        int id = 0;
        if (categoryId == 2) {
            if("childlike_test".equals(AppContext.getChannel())) {
                id = 890154;
            } else {
                id = 889980;
            }
        } else {
        id = 890017;
        }
        model.fetchMusicBanner(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // Only code 200 is parsed. The "list" array goes through Gson with a List of
                    // FirstLableInfo type, and any exception while reading it, such as a missing
                    // list, ends in onError.
                    if (response.getInt("code") == 200) {
                        JSONArray array = response.getJSONArray("list");
                        ArrayList<FirstLableInfo> labelInfos
                                = (ArrayList<FirstLableInfo>) JsonUtils.fromJsonType(array.toString(), new TypeToken<List<FirstLableInfo>>() {
                        }.getType());
                        view.onLabelsLoaded(labelInfos);
                    } else {
                        view.onError();
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.toString());
                    view.onError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onError();
            }
        });
    }

    public void checkMusicPaid(String id) {
        view.showLoading();
        model.checkMusicPaid(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // Code 200 with map.paid equal to 1 reports true. A null or missing map, or
                    // any other paid value, reports false. Other codes, a missing paid key (which
                    // throws JSONException) and transport errors all call onEmpty.
                    if (response.getInt("code") == 200) {
                        if (!response.isNull("map")) {
                            JSONObject map = response.getJSONObject("map");
                            if (map.getInt("paid") == 1) {
                                view.onVisibilityChanged(true);
                            } else {
                                view.onVisibilityChanged(false);
                            }
                        } else {
                            view.onVisibilityChanged(false);
                        }
                    } else {
                        view.onEmpty();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onEmpty();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onEmpty();
            }
        });
    }

    public void payForMusic(MallMusic imageInfo) {
        model.fetchMusicTagList(imageInfo.getId(), new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    // getInt throws when code is missing, which lands in the catch and ends in
                    // onRefresh.
                    int code = json.getInt("code");
                    String msg = json.optString("msg");
                    // Only code 200 with a map that holds callBackId reaches onMallMusicUpdated,
                    // which gets that id along with the music. Code 990033 passes the server msg
                    // to onMessage. Every other outcome calls onRefresh.
                    if (code == 200) {
                        JSONObject map = json.optJSONObject("map");
                        if (map != null) {
                            if (map.has("callBackId")) {
                                int id = map.getInt("callBackId");
                                view.onMallMusicUpdated(id, imageInfo);
                            } else {
                                view.onRefresh();
                            }
                        } else {
                            view.onRefresh();
                        }
                    } else if (code == 990033) {
                        view.onMessage(msg);
                    } else {
                        view.onRefresh();
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.onRefresh();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRefresh();
            }
        });
    }

    public void queryPayResult(int id, MallMusic info) {
        model.fetchMusicPayStatus(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null) {
                        // Code 200 calls onMallMusicRemoved. A null response, a missing or
                        // different code (optInt gives 0 when missing), an exception or a
                        // transport error calls onMallMusicSelected.
                        if (response.optInt("code") == 200) {
                            view.onMallMusicRemoved(info);
                        } else {
                            view.onMallMusicSelected(info);
                        }
                    } else {
                        view.onMallMusicSelected(info);
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.getMessage());
                    view.onMallMusicSelected(info);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onMallMusicSelected(info);
            }
        });
    }

    @Override
    protected MusicModel createModel() {
        return new MusicModel();
    }

    /**
     * type selects how the data object is read, and update is passed unchanged to every view call.
     * A non-200 code, a missing data object, empty fields or a parse failure all end in
     * onLoadingChanged(update).
     */
    public void loadBackgroundMusic(String id, String type, boolean update) {
        model.fetchBgMusic(id, type, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject json) {
                if (json.optInt("code") == 200) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        if ("video".equals(type)) {
                            // 视频
                            String musicUrl = data.optString("bgm");
                            String id = data.has("bgmItemId") ? data.optString("bgmItemId") : "";
                            if (!StringUtils.isEmpty(musicUrl)) {
                                view.onResult(musicUrl, id, update);
                            } else {
                                view.onLoadingChanged(update);
                            }
                        } else if ("hd".equals(type)) {
                            // For "hd", audioUrl, audioId and audioName are repackaged into an
                            // object with url, id and name keys; both url and id must be
                            // non-empty.
                            String url = data.optString("audioUrl");
                            String id = data.optString("audioId");
                            String name = data.optString("audioName");
                            if (!StringUtils.isEmpty(url)
                                    && !StringUtils.isEmpty(id)) {
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("name", name);
                                    object.put("url", url);
                                    object.put("id", id);
                                    view.onDataLoaded(object, update);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    view.onLoadingChanged(update);
                                }
                            } else {
                                view.onLoadingChanged(update);
                            }
                        } else {
                            // Any other type carries the audio as JSON text in bgAudio, so it is
                            // parsed a second time; malformed text ends in onLoadingChanged.
                            String bgAudio = data.optString("bgAudio");
                            if (!StringUtils.isEmpty(bgAudio)) {
                                try {
                                    JSONObject object = new JSONObject(bgAudio);
                                    view.onDataLoaded(object, update);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    view.onLoadingChanged(update);
                                }
                            } else {
                                view.onLoadingChanged(update);
                            }
                        }
                    } else {
                        view.onLoadingChanged(update);
                    }
                } else {
                    view.onLoadingChanged(update);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onLoadingChanged(update);
            }
        });
    }
}
