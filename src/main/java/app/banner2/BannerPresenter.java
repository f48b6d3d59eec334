/*
 * Presenter that sends RemoteApi requests and passes the results to BannerView. It loads an ad
 * list for display and checks for an app update. It also stores two ad contents in AppStateStore,
 * builds one Banner from an operate banner reply, and posts an invite. Each request uses a
 * JsonCallback built with this presenter. Only loadProfile calls view.showError; the other methods
 * make no view call of their own when the code is not 200 or the request fails.
 */
package app.banner2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.net.JsonCallback;
import app.util.JsonUtils;
import app.config2.AppStateStore;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.EqxOperateBannerDomain;
import cn.talbenia.eqxiu.lib.common.domain.UpdateVersionInfo;
import cn.talbenia.eqxiu.lib.common.util.BannerCache;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class BannerPresenter extends BasePresenter<BannerView, RemoteApi> {
    @Override
    protected RemoteApi createModel() {
        return new RemoteApi();
    }

    /**
     * The string goes through fetchByUrl to the ad list request. A code of 200 passes the whole
     * reply object to showBannerInfo; any other code or a failed request calls showError.
     */
    public void loadProfile(String url) {
        model.fetchByUrl(url, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                // optInt gives 0 when code is missing, so such a reply is treated as an error.
                int code = object.optInt("code");
                if (code == 200) view.showBannerInfo(object);
                else view.showError();
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showError();
            }
        });
    }

    public void checkVersion(String token) {
        model.fetchByToken(token, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                int code = object.optInt("code");
                // The obj field is parsed before code is checked. The update is shown only when
                // code is 200 and fromJson returned a non-null object; otherwise nothing is shown.
                UpdateVersionInfo info = JsonUtils.fromJson(object.optString("obj"), UpdateVersionInfo.class);
                if (code == 200 && info != null) {
                    view.showUpdate(info);
                }
            }
        });
    }

    /**
     * Keeps the content of an entry with media id 1359 as the last url and one with 1358 as the
     * last title. Other entries are ignored, and a later match overwrites an earlier one. For
     * example, entries 1358 then 1359 set the title, then the url.
     */
    public void cacheBanners(String id) {
        model.fetchById(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject object) {
                List<Banner> list = BannerCache.Companion.parseBannerList(object);
                // A null list and null entries are skipped, so a reply with no parsable list
                // changes nothing.
                if (list != null) {
                    for (Banner item : list) {
                        if (item != null) {
                            String content = item.getContent();
                            // The media id is turned into text so it can be compared with the
                            // string constants below.
                            String adId = String.valueOf(item.getMediaId());
                            if ("1359".equals(adId)) AppStateStore.instance.setLastUrl(content);
                            else if ("1358".equals(adId)) AppStateStore.instance.setLastTitle(content);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the first list entry is used; the rest are ignored, and an empty list shows nothing.
     */
    public void loadOperateBanner(String key) {
        model.fetchByKey(key, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject object) {
                if (object.optInt("code") == 200) {
                    try {
                        // A parse failure, or a null domain or list, ends up in the catch below.
                        // That catch only prints the stack trace, so the view gets no call.
                        EqxOperateBannerDomain domain = JsonUtils.fromJson(object.toString(), EqxOperateBannerDomain.class);
                        if (domain.list.size() > 0) {
                            Banner banner = new Banner();
                            Banner.PropertiesData pd = null;
                            // Parsed properties are attached only when jsonContent exists. Their
                            // title wins unless it is null or empty, in which case the entry's
                            // adName is used. For example, pd.title "" falls back to adName.
                            if (domain.list.get(0).jsonContent != null) {
                                pd = JsonUtils.fromJson(domain.list.get(0).jsonContent, Banner.PropertiesData.class);
                                banner.setProperties(pd);
                            }
                            banner.setId(domain.list.get(0).id);
                            banner.setPath(domain.list.get(0).picSrc);
                            banner.setMediaId(domain.list.get(0).mediaId);
                            banner.setMaterialId(domain.list.get(0).materialId);
                            banner.setCountDown(domain.list.get(0).countDown);
                            banner.setEndPushTime(domain.list.get(0).endPushTime);
                            if (pd == null || TextUtils.isEmpty(pd.title)) banner.setTitle(domain.list.get(0).adName);
                            else banner.setTitle(pd.title);
                            view.showBanner(banner);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * activityId must be integer text. Otherwise Integer.parseInt throws a NumberFormatException,
     * which the JSONException catch below does not handle, so it leaves this method.
     */
    public void submitInvite(String activityId, String activityName, String inviteUserId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("activityId", Integer.parseInt(activityId));
            obj.put("activityName", activityName);
            obj.put("inviteUserId", inviteUserId);
            // The body is the UTF-8 JSON text of the three fields, with activityId stored as a
            // number and the other two as strings.
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType,obj.toString());
            // The reply is not used. onError only passes the response to the base JsonCallback
            // handling.
            model.uploadBody(body, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject object) {

                }

                @Override
                protected void onError(Response<JSONObject> response) {
                    super.onError(response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
