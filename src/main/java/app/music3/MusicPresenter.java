/*
 * Turns MusicRequest network calls into MusicView updates for a music catalogue. Each public
 * method starts one request through the model with an anonymous JsonCallback bound to this
 * presenter, then parses the JSON reply and reports the outcome to a view method. Success mostly
 * needs a code field equal to 200. Other codes, missing fields and JSON exceptions lead to the
 * matching failure callback, and network errors run the base JsonCallback.onError before that same
 * callback.
 */
package app.music3;

import android.text.TextUtils;

import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * <p>音乐素材Presenter</p>
 */
public class MusicPresenter extends BasePresenter<MusicView, MusicRequest> {

    /**
     * Returns a fresh MusicRequest, the model type this presenter is parameterised with.
     */
    @Override
    protected MusicRequest createModel() {
        return new MusicRequest();
    }

    /**
     * 收藏/取消收藏背景音乐
     */
    public void collectMusic(String musicId,final int pos) {
        // Goes through model.addFavorite, which enqueues api.deleteFavorites. pos is echoed back
        // so the view can update that row.
        model.addFavorite(musicId,new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onCollectResult(false,pos);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // Success needs a code field equal to 200. Anything else, or an exception
                    // while reading it, reports false through onError(null), which also runs the
                    // base onError with a null response.
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        view.onCollectResult(true,pos);
                    } else
                        onError(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null);
                }
            }
        });
    }

    /**
     * 音频类型列表
     */
    public void loadMusicList() {
        model.fetchMusicList(new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onListFailed();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                // The list field is read as a string and parsed as a JSON array of strings. Both
                // an empty string and a null parse result end in onListFailed.
                String listStr = response.optString("list");
                if (!StringUtils.isEmpty(listStr)) {
                    List<String> list = JsonUtils.fromJsonType(listStr,
                            new TypeToken<List<String>>() {
                            }.getType());
                    if (list != null)
                        view.showMusicList(list);
                    else
                        view.onListFailed();
                } else
                    view.onListFailed();
            }
        });
    }

    /**
     * 搜索音频
     */
    public void searchMusic(final int pageNo, final int pageSize, final int sortType) {
        model.searchMusic(pageNo, pageSize, sortType, new JsonCallback(this) {

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // A missing code throws and is caught, so it also ends in onSearchFailed.
                    // Every code other than 200, 403 included, fails the same way.
                    int code = response.getInt("code");
                    if (code == 200) {
                        // With code 200 but list null or absent, onSearchFailed is called.
                        if (!response.isNull("list")) {
                            JSONArray jsonArray = response.getJSONArray("list");
                            // If map is absent this is null and sTrackingId is "".
                            JSONObject objOrDef = response.optJSONObject("map");
                            String sTrackingId = objOrDef == null ? "" : objOrDef.optString("sTrackingId");
                            // The array text is parsed back into MallMusic objects. An empty array
                            // counts as a failure, not as an empty result.
                            List<MallMusic> list = JsonUtils.fromJsonType(jsonArray.toString(), new TypeToken<ArrayList<MallMusic>>() {
                            }.getType());
                            if (list != null && !list.isEmpty())
                                view.showSearchResult(list, sTrackingId);
                            else
                                view.onSearchFailed();
                        } else
                            view.onSearchFailed();
                    } else if (code == 403)
                        view.onSearchFailed();
                    else
                        view.onSearchFailed();
                } catch (Exception e) {
                    Logger.errorTagged("", e.toString());
                    view.onSearchFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onSearchFailed();
            }
        });
    }

    /**
     * 校验是否扣费购买
     */
    public void checkPaid(String musicId) {
        model.checkPaid(musicId,new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onPaidCheckFailed();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // On code 200 the map object is required: a missing map or paid field throws
                    // JSONException and reports onPaidCheckFailed. paid 1 gives true and any other
                    // number gives false.
                    if (response.getInt("code") == 200) {
                        JSONObject dataObj = response.getJSONObject("map");
                        if (dataObj.getInt("paid") == 1) {
                            view.onPaidResult(true);
                        } else {
                            view.onPaidResult(false);
                        }
                    } else {
                        view.onPaidCheckFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onPaidCheckFailed();
                }
            }
        });

    }

    /**
     * 响应搜索结果音乐
     */
    public void loadMusicPage(final String key, final int pageNo) {
        // Fetches one keyword search page from the model, which fixes the page size at 30.
        model.fetchMusicPage(key, pageNo,new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onPageFailed();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        boolean end = false;
                        // end stays false unless map holds end set to true.
                        if ((response.optJSONObject("map") != null) && response.optJSONObject("map").optBoolean("end", false)) {
                            end = true;
                        }
                        int tempPageNo = pageNo;
                        // The view gets the server's map.pageNo plus one, or the requested pageNo
                        // plus one if map has no pageNo. Requesting page 2 with map.pageNo 2 gives
                        // 3. With no pageNo in map it also gives 3.
                        tempPageNo = response.optJSONObject("map") == null ? tempPageNo : response.optJSONObject("map").optInt("pageNo", tempPageNo);
                        // A reply without map throws here and ends in onPageFailed through the
                        // catch. map.count is required in the same way.
                        JSONObject dataObj = response.getJSONObject("map");
                        // The tracking id here comes from obj, not map, and stays empty when obj
                        // is absent.
                        JSONObject tempJsonObj = response.optJSONObject("obj");
                        String sTrackingId = "";
                        if (tempJsonObj != null)
                            sTrackingId = tempJsonObj.optString("sTrackingId");
                        int count = dataObj.getInt("count");
                        // A null or absent list fails the page. A list that parses to null or to
                        // no items still calls showMusicPage with a null list, so count, the next
                        // page and end still reach the view.
                        if (!response.isNull("list")) {
                            JSONArray resStr = response.getJSONArray("list");
                            if (resStr != null && !TextUtils.isEmpty(resStr.toString()) ) {
                                List<MallMusic> list = JsonUtils
                                        .fromJsonType(resStr.toString(),
                                                new TypeToken<ArrayList<MallMusic>>() {
                                                }.getType());
                                if (list != null && !list.isEmpty())
                                    view.showMusicPage(list, sTrackingId, count, tempPageNo + 1, end);
                                else
                                    view.showMusicPage(null, sTrackingId, count, tempPageNo + 1, end);
                            } else {
                                view.showMusicPage(null, sTrackingId, count, tempPageNo + 1, end);
                            }
                        } else
                            view.onPageFailed();
                    } else
                        view.onPageFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onPageFailed();
                }
            }
        });
    }

    /**
     * 音频创建订单
     */
    public void createOrder(final MallMusic music) {
        // music.getId() is sent as the product id. The MallMusic itself is captured and handed
        // back to the view on success.
        model.createOrder(music.getId() ,new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onOrderFailed();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.optString("msg");
                    // Success needs code 200 and a map with callBackId, whose integer goes to
                    // onOrderCreated. Code 990033 passes the server msg to showError21 instead.
                    // Every other outcome, including a JSONException, is onOrderFailed.
                    if (code == 200) {
                        JSONObject dataObj = response.optJSONObject("map");
                        if (dataObj != null) {
                            if (dataObj.has("callBackId")) {
                                int callbackId = dataObj.getInt("callBackId");
                                view.onOrderCreated(callbackId, music);
                            } else
                                view.onOrderFailed();
                        } else
                            view.onOrderFailed();
                    } else if (code == 990033) {
                        view.showError21(msg);
                    } else
                        view.onOrderFailed();
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.onOrderFailed();
                }
            }
        });
    }

    /**
     * 收藏/取消音频资源
     */
    public void favoriteMusic(long musicId,final int pos) {
        // Goes through model.fetchMusic, which enqueues api.addFavorite with the numeric id.
        model.fetchMusic(musicId,new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onFavoriteResult(false, pos);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // There are three outcomes. Code 200 gives true. Otherwise a non-null msg
                    // gives false with that message as the extra argument. Otherwise the result is
                    // false with no message, through onError(null).
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        view.onFavoriteResult(true, pos);
                    } else if ( response != null && response.has("msg") && !response.isNull("msg")) {
                        view.onFavoriteResult(false, pos, response.getString("msg"));
                    } else
                        onError(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null);
                }
            }
        });

    }

    /**
     * 获取音频收藏状态
     */
    public void checkMusicStatus(final long musicId, final int pos, final boolean status) {
        // musicId, pos and status are passed back unchanged in both outcomes, so the view can
        // match the reply to its row.
        model.fetchMusicStatus(musicId,new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onStatusResult(false, musicId, pos, status);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        // Only code 200 with obj equal to the integer 1 gives true. An obj of 0, a
                        // missing obj or a non-numeric obj (which throws and is caught) all report
                        // false.
                        if (response.has("obj") && response.getInt("obj") == 1) {
                            view.onStatusResult(true, musicId, pos, status);
                        } else
                            onError(null);
                    } else
                        onError(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null);
                }
            }
        });

    }

    /**
     * 音频确认下载
     */
    public void deleteMusic(int callback,final MallMusic music) {
        // Sends the int callback id to model.deleteMusic, which enqueues
        // api.verifyProductCallback. The music object is only echoed back to the view.
        model.deleteMusic(callback,new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onDeleteFailed(music);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null) {
                        // optInt yields 0 for a missing or non-numeric code, so such replies count
                        // as failure, like any code other than 200.
                        if (response.optInt("code") == 200) {
                            view.onDeleteSuccess(music);
                        } else
                            view.onDeleteFailed(music);
                    } else
                        view.onDeleteFailed(music);
                } catch (Exception e) {
                    Logger.errorTagged("", e.getMessage());
                    view.onDeleteFailed(music);
                }

            }
        });
    }

}
