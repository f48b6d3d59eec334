/*
 * Turns music mall requests into MusicMallView callbacks. Each public method issues one
 * MusicMallModel request, and its JsonCallback reads the reply's code: 200 counts as success, and
 * everything else, including parse exceptions, goes to the matching failure callback. Several
 * callbacks route failures from onSuccess through their own onError(null), which calls the base
 * onError and then the view, so each failure ends in one view call. Values captured when the
 * request starts, such as position, music and ossId, are passed back in the view callback. Only
 * loadMusicPage and loadPriceRanges parse lists, both through JsonUtils with a Gson TypeToken.
 */
package app.music2;

import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class MusicMallPresenter  extends BasePresenter<MusicMallView, MusicMallModel> {
    @Override
    protected MusicMallModel createModel() {
        return new MusicMallModel();
    }

    /**
     * Sends the title through model.fetchMusicByTag. Success needs a code key equal to 200. A null
     * reply, a missing or different code, or a non-integer code all end in onTitleUpdated(false,
     * position).
     */
    public void updateMusicTitle(String title, final int position) {
        model.fetchMusicByTag(title, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onTitleUpdated(false, position);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        view.onTitleUpdated(true, position);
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
     * Reports the next page to request: map.pageNo if present, otherwise the requested pageNo,
     * plus one. Example: a map of {pageNo: 4, end: true} gives showMusicList(list, 5, true,
     * trackingId). With no map and requested page 1, it gives page 2, end false and an empty
     * trackingId.
     */
    public void loadMusicPage(final long musicId, final int isHot, String keyword, final int pageNo,int pageSize, int leastPrice) {
        model.fetchMusicList(musicId, pageNo, pageSize, isHot, keyword, leastPrice, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onListLoadFailed();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    boolean end = false;
                    if (code == 200) {
                        if(response.optJSONObject("map")!=null&&response.optJSONObject("map").optBoolean("end")){
                            end = true;
                        }
                        int currentPageNo = response.optJSONObject("map") == null ? pageNo : response.optJSONObject("map").optInt("pageNo", pageNo);
                        // A missing or non-array list key throws JSONException, and the catch
                        // below turns that into onListLoadFailed.
                        JSONArray array = response.getJSONArray("list");
                        String trackingId = response.optJSONObject("map") == null ? "" : response.optJSONObject("map").optString("sTrackingId");
                        if (!TextUtils.isEmpty(array.toString())) {
                            Type listType = new TypeToken<ArrayList<MallMusic>>(){}.getType();
                            List<MallMusic> list = (List<MallMusic>) JsonUtils.fromJsonType(array.toString(), listType);
                            // A null parse result counts as a failure; any non-null list, even an
                            // empty one, goes to the view.
                            if (list != null) {
                                view.showMusicList(list, currentPageNo + 1, end,trackingId);
                            } else {
                                view.onListLoadFailed();
                            }
                        }
                    } else if(code == 403){
                        view.onListLoadFailed();
                    } else {
                        view.onListLoadFailed();
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.toString());
                    view.onListLoadFailed();
                }
            }
        });
    }


    /**
     * optInt gives 0 when code is missing or not numeric, so such replies count as failures. The
     * same MallMusic is passed back on either outcome.
     */
    public void collectMusic(int productI, final MallMusic music) {
        model.collectMusic(productI, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onCollectFailed(music);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null) {
                        int code = response.optInt("code");
                        if (code == 200) {
                            view.onCollectSucceeded(music);
                        } else {
                            view.onCollectFailed(music);
                        }
                    } else {
                        view.onCollectFailed(music);
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.getMessage());
                    view.onCollectFailed(music);
                }
            }
        });
    }

    public void loadPriceRanges() {
        // Requests properties for a fixed category id and rebuilds the head of the list. Server
        // entries keyed "全部" are dropped, then a "全部" entry and a "会员免费" entry, both with value
        // "0a", are inserted at positions 0 and 1. Example: [全部, A, B] becomes [全部, 会员免费, A, B].
        // An empty obj array, a non-200 code, a request error or any exception gives
        // showPriceRanges(null).
        model.fetchPriceRanges("60000003", new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        JSONArray array = response.getJSONArray("obj");
                        if(array!=null&&array.length()>0){
                            Type listType = new TypeToken<ArrayList<PriceRange>>(){}.getType();
                            ArrayList<PriceRange> list = (ArrayList<PriceRange>) JsonUtils.fromJsonType(array.toString(), listType);
                            if (list != null && !list.isEmpty()) {
                                Iterator<PriceRange> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    // An entry with a null key throws here, and the catch below
                                    // then reports null.
                                    if (iterator.next().getcKey().equals("全部")) {
                                        iterator.remove();
                                    }
                                }
                                PriceRange priceRangeTotal = new PriceRange();
                                priceRangeTotal.setcKey("全部");
                                priceRangeTotal.setcValue("0a");
                                list.add(0, priceRangeTotal);

                                PriceRange priceRangeMember = new PriceRange();
                                priceRangeMember.setcKey("会员免费");
                                priceRangeMember.setcValue("0a");
                                list.add(1,priceRangeMember);
                            }
                            // A null or empty parse result is passed to the view as is, without
                            // the two added entries.
                            view.showPriceRanges(list);
                        }else{
                            view.showPriceRanges(null);
                        }

                    } else {
                        view.showPriceRanges(null);
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.toString());
                    view.showPriceRanges(null);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                view.showPriceRanges(null);
            }
        });
    }

    /**
     * A 200 reply whose map is absent or null reports not paid. Otherwise, map.paid equal to 1
     * reports paid and any other value reports not paid. A 200 reply whose map lacks paid throws
     * JSONException and is reported as a failed check, as is any non-200 code.
     */
    public void checkPaidStatus(String ossFilePath) {
        model.checkPaid(ossFilePath, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onPaidCheckFailed();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        if (response.isNull("map")) {
                            view.showPaidStatus(false);
                        } else {
                            int paid = response.getJSONObject("map").getInt("paid");
                            if (paid == 1) {
                                view.showPaidStatus(true);
                            } else {
                                view.showPaidStatus(false);
                            }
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
     * Goes through model.fetchMusic. A non-200 reply with a non-null msg passes that text to the
     * view as the optional message argument. Without a msg, it ends in onRemoveResult(false,
     * position) with no message.
     */
    public void removeMusic(long musicId, final int position) {
        model.fetchMusic(musicId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRemoveResult(false, position);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        view.onRemoveResult(true, position);
                    } else if (response != null && response.has("msg") && !response.isNull("msg")) {
                        view.onRemoveResult(false, position, response.getString("msg"));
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
     * Success needs code 200 and a map holding callBackId; a missing map or key is a plain
     * failure. Code 990033 instead shows the server's msg, which optString makes empty when it is
     * absent.
     */
    public void requestMusicCallback(final MallMusic music) {
        model.fetchCallbackId(music.getId(), new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRequestFailed();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.optString("msg");
                    if (code == 200) {
                        JSONObject mapObject = response.optJSONObject("map");
                        if (mapObject != null) {
                            if (mapObject.has("callBackId")) {
                                // getInt also accepts a numeric string; a value that is not a
                                // number throws and ends in onRequestFailed.
                                int callBackId = mapObject.getInt("callBackId");
                                view.onCallbackIdReceived(callBackId, music);
                            } else {
                                view.onRequestFailed();
                            }
                        } else {
                            view.onRequestFailed();
                        }
                    } else if (code == 990033) {
                        view.showErrorMessage(msg);
                    } else {
                        view.onRequestFailed();
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.onRequestFailed();
                }
            }
        });
    }

    /**
     * Success needs code 200 and obj equal to 1. Anything else, including a missing obj, reports
     * onStatusUpdated(false, ...) with the same ossId, position and isLoop the method was called
     * with.
     */
    public void updateMusicStatus(final long ossId, final int position, final boolean isLoop) {
        model.fetchMusicStatus(ossId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onStatusUpdated(false, ossId, position, isLoop);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response != null && response.has("code") && response.getInt("code") == 200) {
                        if (response.has("obj") && response.getInt("obj") == 1) {
                            view.onStatusUpdated(true, ossId, position, isLoop);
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
