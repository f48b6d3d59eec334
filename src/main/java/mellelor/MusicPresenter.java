/*
 * Turns the JSON replies of MusicModel requests into calls on MusicView. Each public method starts
 * one model request and passes an anonymous JsonCallback or LoadingJsonCallback bound to this
 * presenter. In that callback, onSuccess checks the reply's "code" for 200, parses the payload and
 * calls a success method on view. onError first runs the base handling and then calls the matching
 * failure method, and several success paths send bad replies to onError(null) so that failure is
 * reported in one place. Decoded lists are tagged with a music type number and have their title
 * set from their name before the view gets them.
 */
package mellelor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.Music;
import cn.talbenia.eqxiu.lib.common.domain.ShareMusic;
import cn.talbenia.eqxiu.module.materials.music.MusicModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.net.JsonCallback;
import app.net.LoadingJsonCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

/**
 * 音频业务
 */

public class MusicPresenter extends BasePresenter<MusicView, MusicModel> {

    /**
     * Supplies the MusicModel that the request methods below reach through the inherited model
     * field, typed by this class's generic parameter.
     */
    @Override
    protected MusicModel createModel() {
        return new MusicModel();
    }

    /**
     * The reply must have code 200 and a non-null "list" inside "obj". Each MallMusic is copied
     * into a new Music and the whole page goes to onMallMusicLoaded. A missing obj, a null decode,
     * a non-200 code or any JSONException ends in onMallLoadFailed instead.
     */
    public void loadMallMusic(int pageNo, int pageSize) {
        model.fetchMusicPage(pageNo, pageSize, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onMallLoadFailed();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // getInt throws JSONException when "code" is missing or not numeric; the catch
                    // below turns that into onMallLoadFailed.
                    if (response.getInt("code") == 200) {
                        JSONObject obj = response.getJSONObject("obj");
                        if (!obj.isNull("list")) {
                            JSONArray list = response.getJSONObject("obj").getJSONArray("list");
                            // An empty array serialises to "[]", so an empty page still reaches
                            // onMallMusicLoaded, with an empty list.
                            if (!TextUtils.isEmpty(list.toString())) {
                                List<MallMusic> mallMusics = JsonUtils.fromJsonType(list.toString(), new TypeToken<ArrayList<MallMusic>>() {
                                }.getType());
                                if (mallMusics == null) {
                                    view.onMallLoadFailed();
                                } else {
                                    List<Music> musics = new ArrayList<>();
                                    for (MallMusic mallMusic : mallMusics) {
                                        Music music = new Music();
                                        // Only the fields copied here survive the conversion;
                                        // title is set from the copied name, so title and name
                                        // match.
                                        music.setExpStatus(mallMusic.getExpStatus());
                                        music.setName(mallMusic.getTitle());
                                        music.setmPrice(mallMusic.getmPrice());
                                        music.setPrice(mallMusic.getPrice());
                                        music.setPath(mallMusic.getPath());
                                        music.setBrand(mallMusic.getBrand());
                                        music.setId(mallMusic.getId());
                                        music.setDuration(mallMusic.getTrackTime());
                                        // Type 3 tags entries from this request; the user list
                                        // loaders use 4 and loadMusicPage uses 6.
                                        music.setMusicType(3);
                                        music.setStatus(mallMusic.getStatus());
                                        music.setTitle(music.getName());
                                        musics.add(music);
                                    }
                                    view.onMallMusicLoaded(musics);
                                }
                            } else {
                                view.onMallLoadFailed();
                            }
                        } else {
                            view.onMallLoadFailed();
                        }
                    } else {
                        view.onMallLoadFailed();
                    }
                } catch (JSONException e) {
                    // The parse error is logged with an empty tag before the view is told.
                    Logger.errorTagged("", e.toString());
                    view.onMallLoadFailed();
                }
            }
        });
    }

    /**
     * Sends phone and code through model.uploadMusic. Both 200 and 160017 count as a result and
     * are passed to onBindResult together with the original phone and code, so the view can tell
     * the two apart. For example, a reply of {"code":160017} gives onBindResult(160017, phone,
     * code).
     */
    public void checkPhoneBinding(final String phone, final String code) {
        model.uploadMusic(phone, code, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject response) {
                // optInt gives 0 when "code" is absent, which falls through to onBindFailed.
                int resultCode = response.optInt("code");
                if (resultCode == 200 || resultCode == 160017) {
                    view.onBindResult(resultCode, phone, code);
                } else {
                    view.onBindFailed();
                }
            }

            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                view.onBindFailed();
            }
        });
    }


    /**
     * Requests a key through model.cutMusic and hands it to onKeyFetched with name. name is not
     * sent; it is only carried through to the callback.
     */
    public void fetchPlayKey(String audioId, int type, int versionsType, final String name) {
        model.cutMusic(audioId, type, versionsType, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject result) {
                if (result.optInt("code") == 200) {
                    // optString returns "" for a missing key, so a 200 reply without "key" still
                    // ends in onKeyFailed.
                    String key = result.optString("key");
                    if (!StringUtils.isEmpty(key)) {
                        view.onKeyFetched(key, name);
                    } else {
                        view.onKeyFailed();
                    }
                } else {
                    view.onKeyFailed();
                }
            }

            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                view.onKeyFailed();
            }
        });
    }

    /**
     * status is not sent with the request; it is only echoed back to onMusicUpdated along with
     * whether the reply had code 200.
     */
    public void updateMusicStatus(String code, final int status) {
        model.fetchMusicByCode(code, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    // has("code") keeps getInt from throwing on a reply without the field. A null
                    // reply, a non-200 code or an exception all go through onError(null), which
                    // reports onMusicUpdated(false, status).
                    if (object != null && object.has("code") && object.getInt("code") == 200) {
                        view.onMusicUpdated(true, status);
                    } else {
                        onError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onMusicUpdated(false, status);
            }
        });
    }

    /**
     * position is echoed to onDownloadStarted only when the reply has code 200; any other code or
     * a request error gives onDownloadFailed.
     */
    public void downloadMusic(final String musicId, final int position) {
        model.fetchMusicCopyright(musicId, new LoadingJsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject response) {
                if (response.optInt("code") == 200) {
                    view.onDownloadStarted(position);
                } else {
                    view.onDownloadFailed();
                }
            }

            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                view.onDownloadFailed();
            }
        });
    }

    /**
     * Same outcome handling as downloadMusic, but there is no list position here, so -1 is passed
     * to onDownloadStarted.
     */
    public void downloadMusicByCode(Long localId, final String musicId) {
        model.fetchMusicByName(localId, musicId, new LoadingJsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject response) {
                if (response.optInt("code") == 200) {
                    view.onDownloadStarted(-1);
                } else {
                    view.onDownloadFailed();
                }
            }

            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                view.onDownloadFailed();
            }
        });
    }

    /**
     * isSearchAction and pageNo go only to the model; showLoading is handed back unchanged to
     * onMusicListLoaded. Entries are decoded straight into Music and tagged with type 4.
     */
    public void loadMusicList(final boolean isSearchAction, int pageNo, final boolean showLoading) {
        model.fetchAudioFiles(isSearchAction, pageNo, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject result) {
                try {
                    // A null reply reports onLoadError without a toast, while a non-200 code shows
                    // a network-error toast first.
                    if (result == null) {
                        view.onLoadError();
                        return;
                    }
                    if (result != null && result.getInt("code") != 200) {
                        ViewUtils.showToast("网络连接异常");
                        view.onLoadError();
                        return;
                    }
                    // getJSONArray throws when "list" is missing or not an array. The broad catch
                    // below also covers failures during decoding, so every such case ends in
                    // onLoadError.
                    JSONArray list = result.getJSONArray("list");
                    if (!TextUtils.isEmpty(list.toString())) {
                        List<Music> musics = JsonUtils.fromJsonType(list.toString(), new TypeToken<List<Music>>() {
                        }.getType());
                        if (musics != null) {
                            for (Music music : musics) {
                                music.setMusicType(4);
                                music.setTitle(music.getName());
                            }
                            // end is true only when "map" is an object whose "end" is true. For
                            // example, {"map":{"end":true}} gives true, while a missing map or a
                            // missing end gives false.
                            boolean end = result.optJSONObject("map") != null && result.optJSONObject("map").optBoolean("end", false);
                            view.onMusicListLoaded(musics, end, showLoading);
                        } else {
                            view.onLoadError();
                        }
                    } else {
                        view.onLoadError();
                    }
                } catch (Exception e) {
                    view.onLoadError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onLoadError();
            }
        });
    }

    /**
     * Unlike the list loaders, a non-200 code only shows the toast and parsing still goes on. A
     * reply that then lacks "list" throws JSONException and ends in onLoadFailed. Decoded entries
     * are passed on as they are, with no type tag and no title copy.
     */
    public void searchMusic(boolean isFree, String keyword, String locationCode) {
        model.fetchMusicFiles(isFree, keyword, locationCode, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onLoadFailed();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("code") != 200) {
                        ViewUtils.showToast("网络连接异常");
                    }
                    JSONArray list = response.getJSONArray("list");
                    List<Music> musics = JsonUtils.fromJsonType(list.toString(), new TypeToken<List<Music>>() {
                    }.getType());
                    if (musics != null) {
                        view.onSearchResult(musics);
                    } else {
                        view.onLoadFailed();
                    }
                } catch (JSONException e) {
                    view.onLoadFailed();
                }
            }
        });
    }

    /**
     * Requests one page for labelId and typeId. A non-empty page is converted to Music with type 6
     * and passed to onMorePageLoaded. A non-200 code or an empty list reports onPageLoaded(pageNo
     * + 1, true, true), while onError, including exceptions routed there, reports
     * onPageLoaded(pageNo + 1, false, true).
     */
    public void loadMusicPage(final int labelId, final int pageNo, int typeId) {
        model.searchMusic(labelId, pageNo, typeId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject result) {
                try {
                    if (result != null && result.getInt("code") == 200) {
                        // The list is read back as JSON text and decoded straight into a
                        // LinkedList; "[]" decodes to an empty list and takes the else branch
                        // below.
                        String list = result.getString("list");
                        if (!TextUtils.isEmpty(list)) {
                            LinkedList<MallMusic> mallMusics = JsonUtils.fromJsonType(list, new TypeToken<LinkedList<MallMusic>>() {
                            }.getType());
                            if (mallMusics != null && !mallMusics.isEmpty()) {
                                // Both end and the page number come from the optional "map" object
                                // and fall back to false and to the requested pageNo.
                                JSONObject map = result.optJSONObject("map");
                                boolean end = false;
                                if (map != null) {
                                    end = result.optJSONObject("map").optBoolean("end", false);
                                }
                                int nextPageNo;
                                if (map != null) {
                                    // The next page is the server's map.pageNo (or the requested
                                    // pageNo) plus one. For example, a request for page 2 with map
                                    // {"pageNo":3,"end":false} gives onMorePageLoaded(music, 4,
                                    // false); with no map it gives 3 and false.
                                    nextPageNo = result.optJSONObject("map").optInt("pageNo", pageNo);
                                } else {
                                    nextPageNo = pageNo;
                                }
                                List<Music> music = new ArrayList<>();
                                for (MallMusic mallMusic : mallMusics) {
                                    Music mMusic = new Music();
                                    // Every entry from this request is marked favorite. Unlike
                                    // loadMallMusic, the discount and member pricing fields are
                                    // copied too.
                                    mMusic.setFavorite(true);
                                    mMusic.setName(mallMusic.getTitle());
                                    mMusic.setPath(mallMusic.getPath());
                                    mMusic.setBrand(mallMusic.getBrand());
                                    mMusic.setId(mallMusic.getId());
                                    mMusic.setDuration(mallMusic.getTrackTime());
                                    mMusic.setMusicType(6);
                                    mMusic.setStatus(mallMusic.getStatus());
                                    mMusic.setmPrice(mallMusic.getmPrice());
                                    mMusic.setDiscountPrice(mallMusic.getDiscountPrice());
                                    mMusic.setMemberFreeFlag(mallMusic.isMemberFreeFlag());
                                    mMusic.setMemberDiscountFlag(mallMusic.isMemberDiscountFlag());
                                    mMusic.setMemberPrice(mallMusic.getMemberPrice());
                                    mMusic.setPrice(mallMusic.getPrice());
                                    mMusic.setTitle(mMusic.getName());
                                    music.add(mMusic);
                                }
                                view.onMorePageLoaded(music, nextPageNo + 1, end);
                            } else {
                                view.onPageLoaded(pageNo + 1, true, true);
                            }
                        } else {
                            view.onPageLoaded(pageNo + 1, true, true);
                        }
                    } else {
                        view.onPageLoaded(pageNo + 1, true, true);
                    }
                } catch (Exception e) {
                    // Any exception is routed to onError(null), so the view receives
                    // onPageLoaded(pageNo + 1, false, true).
                    e.printStackTrace();
                    onError(null);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onPageLoaded(pageNo + 1, false, true);
            }
        });
    }

    /**
     * Same reply handling as loadMusicList, but the request goes through fetchMallMusic with uid,
     * pageNo and pageSize, and showLoading is always false.
     */
    public void loadMusicListPage(Long uid, int pageNo, int pageSize) {
        model.fetchMallMusic(uid, pageNo, pageSize, new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onLoadError();
            }

            @Override
            protected void onSuccess(JSONObject result) {
                try {
                    if (result == null) {
                        view.onLoadError();
                        return;
                    }
                    if (result != null && result.getInt("code") != 200) {
                        ViewUtils.showToast("网络连接异常");
                        view.onLoadError();
                        return;
                    }
                    JSONArray list = result.getJSONArray("list");
                    if (!TextUtils.isEmpty(list.toString())) {
                        List<Music> musics = JsonUtils.fromJsonType(list.toString(), new TypeToken<List<Music>>() {
                        }.getType());
                        if (musics != null) {
                            for (Music music : musics) {
                                music.setMusicType(4);
                                music.setTitle(music.getName());
                            }
                            boolean end = result.optJSONObject("map") != null && result.optJSONObject("map").optBoolean("end", false);
                            view.onMusicListLoaded(musics, end, false);
                        } else {
                            view.onLoadError();
                        }
                    } else {
                        view.onLoadError();
                    }
                } catch (Exception e) {
                    view.onLoadError();
                }
            }
        });
    }

    /**
     * The list holds ShareMusic wrappers. Only their non-null getFileDTO() values are kept, tagged
     * with type 4, and passed on with showLoading false.
     */
    public void loadShareMusic(Long uid, int pageNo, int pageSize) {
        model.fetchMallMusicList(uid, pageNo, pageSize, new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onLoadError();
            }

            @Override
            protected void onSuccess(JSONObject result) {
                try {
                    if (result == null) {
                        view.onLoadError();
                        return;
                    }
                    if (result != null && result.getInt("code") != 200) {
                        ViewUtils.showToast("网络连接异常");
                        view.onLoadError();
                        return;
                    }
                    JSONArray list = result.getJSONArray("list");
                    if (!TextUtils.isEmpty(list.toString())) {
                        List<ShareMusic> shareMusics = JsonUtils.fromJsonType(list.toString(), new TypeToken<List<ShareMusic>>() {
                        }.getType());
                        List<Music> musics = new ArrayList<>();
                        // Wrappers without a file are dropped, so the list can be shorter than the
                        // page: 10 wrappers with 2 missing files give 8 entries. A null decode
                        // result makes this loop throw, and the catch turns that into onLoadError.
                        for (ShareMusic sm : shareMusics) {
                            if (sm.getFileDTO() != null) {
                                musics.add(sm.getFileDTO());
                            }
                        }
                        for (Music music : musics) {
                            music.setMusicType(4);
                            music.setTitle(music.getName());
                        }
                        boolean end = result.optJSONObject("map") != null && result.optJSONObject("map").optBoolean("end", false);
                        view.onMusicListLoaded(musics, end, false);
                    } else {
                        view.onLoadError();
                    }
                } catch (Exception e) {
                    view.onLoadError();
                }
            }
        });
    }


    /**
     * Same reply handling as loadMusicList, but the request goes through fetchMusicByTag with uid,
     * pageNo and pageSize, and showLoading is always false.
     */
    public void loadCategoryMusic(Long uid, int pageNo, int pageSize) {
        model.fetchMusicByTag(uid, pageNo, pageSize, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onLoadError();
            }

            @Override
            protected void onSuccess(JSONObject result) {
                try {
                    if (result == null) {
                        view.onLoadError();
                        return;
                    }
                    if (result != null && result.getInt("code") != 200) {
                        ViewUtils.showToast("网络连接异常");
                        view.onLoadError();
                        return;
                    }
                    JSONArray list = result.getJSONArray("list");
                    if (!TextUtils.isEmpty(list.toString())) {
                        List<Music> musics = JsonUtils.fromJsonType(list.toString(), new TypeToken<List<Music>>() {
                        }.getType());
                        if (musics != null) {
                            for (Music music : musics) {
                                music.setMusicType(4);
                                music.setTitle(music.getName());
                            }
                            boolean end = result.optJSONObject("map") != null && result.optJSONObject("map").optBoolean("end", false);
                            view.onMusicListLoaded(musics, end, false);
                        } else {
                            view.onLoadError();
                        }
                    } else {
                        view.onLoadError();
                    }
                } catch (Exception e) {
                    view.onLoadError();
                }
            }
        });
    }


    /**
     * Code 200 reports onFavoriteResult(true, position). Otherwise a non-null "msg" is passed as
     * the varargs message. Without one, onError(null) reports onFavoriteResult(false, position)
     * with no message.
     */
    public void toggleFavorite(long id, final int position) {
        model.fetchMusicDetail(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    if (object != null && object.has("code") && object.getInt("code") == 200) {
                        view.onFavoriteResult(true, position);
                    } else if (object != null && object.has("msg") && !object.isNull("msg")) {
                        view.onFavoriteResult(false, position, object.getString("msg"));
                    } else {
                        onError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onFavoriteResult(false, position);
            }
        });
    }

    /**
     * Success needs code 200 and "obj" equal to 1. A missing obj, any other value, a non-200 code
     * or an exception all go through onError(null). uid and flag are only echoed back to
     * onMusicAdded along with position.
     */
    public void toggleMusicAdded(long uid, final int position, final boolean flag) {
        model.fetchMusicAlbum(uid, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    if (object != null && object.has("code") && object.getInt("code") == 200) {
                        if (object.has("obj")) {
                            if (object.getInt("obj") == 1) {
                                view.onMusicAdded(true, uid, position, flag);
                            } else {
                                onError(null);
                            }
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

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onMusicAdded(false, uid, position, flag);
            }
        });
    }

    /**
     * Sends content for musicId and moduleId through fetchMusicBinding. Only a code-200 reply
     * reaches the view, as onCommentSent.
     */
    public void sendComment(Long musicId, Long moduleId, String content) {
        model.fetchMusicBinding(musicId, moduleId, content, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject response) {
                if (response.optInt("code") == 200) {
                    view.onCommentSent();
                }
            }

            // Request errors run only the base handling; no view method is called on failure.
            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
            }
        });
    }
}
