/*
 * Presents the music card preview data. Each public method makes one PreviewRepository request and
 * turns the JSON reply into a PreviewView data callback or its matching error callback.
 * loadCachedOrFetch first looks for locally cached page JSON on an AsyncTask and goes to the
 * server only when no usable cache exists. fetchFromServer stores a good reply in the cache before
 * showing it. Where a reply has a "code" field, 200 means success. `model` and `view` come from
 * BasePresenter, and createModel supplies the repository.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.preview;

import android.os.AsyncTask;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import app.db.JsonBean;
import app.net.JsonCallback;
import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PreviewPresenter extends BasePresenter<PreviewView, PreviewRepository> {

    public void fetchDetail(String id) {
        // Long.valueOf throws NumberFormatException for a non-numeric id before any request is
        // sent.
        model.fetchPreview(Long.valueOf(id), new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                // The base error handling runs first, then the screen shows its detail error.
                super.onError(response);
                view.showDetailError();
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                view.showDetail(jsonObject);
            }
        });
    }

    /**
     * The id serves both as the cache key, in string form, and as the server request id. productId
     * is passed through unchanged to showSong.
     */
    public void loadCachedOrFetch(final long id, final long productId) {
        new AsyncTask<String, Integer, JsonBean>() {
            @Override
            protected JsonBean doInBackground(String... params) {
                JsonBean jsonBean = null;
                try {
                    // Lookup errors are only logged and leave jsonBean null, which sends the
                    // request to the server.
                    jsonBean = model.findCachedById(String.valueOf(id));
                } catch (Exception e) {
                    Logger.info(e.getMessage());
                }
                return jsonBean;
            }

            @Override
            protected void onPostExecute(JsonBean jsonBean) {
                try {
                    if (jsonBean != null) {
                        // A cache entry that fails to parse, or lacks "obj", "createTime" or
                        // "updateTime", throws into the catch below and also falls back to the
                        // server.
                        JSONObject jsonObject = new JSONObject(jsonBean.getValue());
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        String createTime = obj.getString("createTime");
                        String updateTime = obj.getString("updateTime");
                        // the cache is only used while the work has not been changed since it was created
                        if (updateTime.equals(createTime)) {
                            view.showSong(jsonObject, productId);
                        } else {
                            fetchFromServer(id, productId);
                        }
                    } else {
                        fetchFromServer(id, productId);
                    }
                } catch (Exception e) {
                    Logger.info(e.getMessage());
                    fetchFromServer(id, productId);
                }
            }
        }.execute();
    }

    private void fetchFromServer(final long id, final long productId) {
        model.fetchPreview(id, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showSongError();
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                try {
                    // A reply whose "list" is missing or null is treated as an error and is not
                    // cached.
                    if (jsonObject.isNull("list")) {
                        view.showSongError();
                        return;
                    }
                    // Cached before it is shown, keyed by the id string, so the next
                    // loadCachedOrFetch can use it if the timestamps match.
                    model.cacheJson(String.valueOf(id), jsonObject.toString());
                    view.showSong(jsonObject, productId);
                } catch (Exception e) {
                    view.showSongError();
                }

            }
        });
    }

    /**
     * `action` is echoed back in onActionSuccess so the view knows which action finished.
     */
    public void submitAction(String id, String data, final int action) {
        model.submitRequestBody(Long.valueOf(id), data, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                // A transport error passes null as the message. A server-side failure instead
                // passes the server's "msg", which is empty when absent.
                view.showMessage(null);
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // optInt returns 0 when "code" is absent, so such a reply goes to showMessage.
                if (code == 200) {
                    view.onActionSuccess(action);
                } else {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * The reply is ignored. Errors get only the default handling in JsonCallback.
     */
    public void uploadJson(String data) {
        model.submitJson(data, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
            }
        });
    }

    public void fetchSignedProduct(long workId, String data, final int source, final long productId) {
        model.submitSignedRequest(workId, data, productId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showProductError();
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // Only the "obj" part of a successful reply reaches the view, together
                        // with the caller's `source`.
                        jsonObject = jsonObject.getJSONObject("obj");
                        view.showProduct(jsonObject, source);
                    } else {
                        view.showProductError();
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.showProductError();
                }
            }
        });
    }

    @Override
    protected PreviewRepository createModel() {
        return new PreviewRepository();
    }

    public void fetchPaidStatus(String id) {
        // Passes 2 as fetchList's page argument. The reply's map.paid value is the number shown.
        model.fetchList(id, 2, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showPaidError();
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // A missing "map" or "paid" counts as zero, not as an error. For example,
                        // {"code":200,"map":{"paid":3}} shows 3, and {"code":200} shows 0.
                        if (jsonObject.isNull("map")) {
                            view.showPaidCount(0);
                        } else {
                            jsonObject = jsonObject.getJSONObject("map");
                            if (jsonObject.isNull("paid")) {
                                view.showPaidCount(0);
                            } else {
                                view.showPaidCount(jsonObject.getInt("paid"));
                            }
                        }
                    } else {
                        view.showPaidError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showPaidError();
                }
            }
        });
    }
}
