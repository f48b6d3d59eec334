/*
 * Presenter that runs each sample-related request through SampleApi and turns the JSON reply into
 * calls on SampleView. Every method builds a JsonCallback bound to this presenter. Its onSuccess
 * reads reply fields such as code, msg, map, obj and list. Its onError first runs the base
 * handling and then shows the matching failure state on the view. Several onSuccess bodies call
 * onError(null) themselves, so malformed or non-200 replies end in the same view state as a failed
 * request.
 */
package app.sample6;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SamplePresenter extends BasePresenter<SampleView, SampleApi> {

    @Override
    protected SampleApi createModel() {
        // Supplies the SampleApi used as the model field by every request below.
        return new SampleApi();
    }

    public void loadSample(long sampleId) {
        model.fetchDetail(sampleId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject objectJSONObject) {
                SampleBean sampleBean = JsonUtils.fromJson(objectJSONObject.optString("map"), SampleBean.class);
                // The sample is parsed from the map field; when JsonUtils.fromJson yields null,
                // the view gets showSampleError, the same as a failed request.
                if (sampleBean != null) {
                    view.showSample(sampleBean);
                } else {
                    view.showSampleError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showSampleError();
            }


        });
    }

    public void loadCollectProductIds(long sampleId) {
        model.fetchProductInfo(sampleId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject objectJSONObject) {
                JSONObject map = objectJSONObject.optJSONObject("map");
                if (map != null) {
                    // optLong returns 0 for a missing key. A map that lacks, for example,
                    // freeProductId still reaches showProductIds with freeId 0; only a missing map
                    // shows the empty state.
                    long yearId = map.optLong("paymentProductId");
                    long permanentId = map.optLong("singleProductId");
                    long freeId = map.optLong("freeProductId");
                    view.showProductIds(yearId, permanentId, freeId);
                } else {
                    view.showProductEmpty();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showProductEmpty();
            }


        });
    }

    public void loadRelatedSample(long sampleId) {
        // Same request as loadSample, but it reports through showSampleDetail and
        // showSampleNotFound.
        model.fetchDetail(sampleId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject objectJSONObject) {
                SampleBean sampleBean = JsonUtils.fromJson(objectJSONObject.optString("map"), SampleBean.class);
                if (sampleBean != null) {
                    view.showSampleDetail(sampleBean);
                } else {
                    view.showSampleNotFound();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showSampleNotFound();
            }


        });
    }


    public void loadSampleBySourceId(String sampleId) {
        long id = 0;
        try {
            // A non-numeric id such as "abc" is logged, and the request still runs with id 0.
            id = Long.parseLong(sampleId);
        } catch (Exception e) {
            Logger.error(e);
        }
        model.fetchPayProducts(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // This reply carries the sample under obj, not map as in loadSample.
                SampleBean sampleBean = JsonUtils.fromJson(jsonObject.optString("obj"), SampleBean.class);
                if (sampleBean != null) {
                    view.showSample(sampleBean);
                } else {
                    view.showSampleError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showSampleError();
            }
        });
    }


    public void cancelFavorite(String code) {
        model.fetchByCode(code, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject objectJSONObject) {
                try {
                    // Success needs code present and equal to 200. Any other reply, or a JSON
                    // exception while reading code, goes through onError(null) and ends with
                    // setCollected(false).
                    if (objectJSONObject != null
                            && objectJSONObject.has("code")
                            && objectJSONObject.getInt("code") == 200) {
                        view.setCollected(true);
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
                view.setCollected(false);
            }
        });
    }

    public void addFavorite(long code) {
        model.fetchSample(code, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject objectJSONObject) {
                try {
                    // There are three outcomes. Code 200 gives setCollectResult(true). Otherwise a
                    // present, non-null msg gives setCollectResult(false, msg), so
                    // {"code":500,"msg":"full"} passes "full". Anything else goes through
                    // onError(null), which calls setCollectResult(false) with no message.
                    if (objectJSONObject != null
                            && objectJSONObject.has("code")
                            && objectJSONObject.getInt("code") == 200) {
                        view.setCollectResult(true);
                    } else if (objectJSONObject != null
                            && objectJSONObject.has("msg")
                            && !objectJSONObject.isNull("msg")) {
                        view.setCollectResult(false, objectJSONObject.getString("msg"));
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
                view.setCollectResult(false);
            }

        });
    }

    public void bindEcologyWork(long pageIndex, long pageSize, long lastOrderId) {
        model.fetchList(pageIndex, pageSize, lastOrderId, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject objectJSONObject) {

            }

            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
            }

        });
    }

    public void loadRecommendSamples(int pageSize, Long trackingId, long lastOrderId) {
        // pageSize is passed as fetchPage's first argument; the page size actually sent is the 30
        // fixed in SampleApi.
        model.fetchPage(pageSize, trackingId, lastOrderId, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject objectJSONObject) {
                JSONObject mapObject = objectJSONObject.optJSONObject("map");
                // This local trackingId comes from the reply's map, not from the request
                // parameter. It stays null when map is absent, and the list is shown with it only
                // when parsing gives a non-null list.
                String trackingId = null;
                if (mapObject != null) {
                    trackingId = mapObject.optString("trackingId");
                }
                List<SampleBean> sampleBeanList = (List<SampleBean>) JsonUtils.fromJsonType(
                        objectJSONObject.optString("list"), new TypeToken<List<SampleBean>>() {
                        }.getType());
                if (sampleBeanList != null) {
                    view.showSampleList((ArrayList<SampleBean>) sampleBeanList, trackingId);
                }
            }

            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
            }

        });
    }

    public void copySample(Map<String, String> param) {
        model.fetchByParams(param, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject objectJSONObject) {
                // The callback id is shown only when code is 200 and map has callBackId. optInt
                // turns a non-numeric callBackId into 0 rather than failing. Every other case
                // passes the server msg to showPayError, while a failed request passes null.
                int code = objectJSONObject.optInt("code");
                String serverMsg = objectJSONObject.optString("msg");
                if (code == 200) {
                    JSONObject map = objectJSONObject.optJSONObject("map");
                    if (map != null) {
                        if (map.has("callBackId")) {
                            int orderId = map.optInt("callBackId");
                            view.showCallbackId(orderId);
                        } else {
                            view.showPayError(serverMsg);
                        }
                    } else {
                        view.showPayError(serverMsg);
                    }
                } else {
                    view.showPayError(serverMsg);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showPayError(null);
            }
        });
    }

    public void useMemberSample(long id) {
        model.fetchCount(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject objectJSONObject) {
                try {
                    // Unlike copySample, getInt throws on a non-numeric callBackId. The catch
                    // below then shows an order error with no message.
                    int code = objectJSONObject.optInt("code");
                    String serverMsg = objectJSONObject.optString("msg");
                    if (code == 200) {
                        JSONObject map = objectJSONObject.optJSONObject("map");
                        if (map != null) {
                            if (map.has("callBackId")) {
                                int orderId = map.getInt("callBackId");
                                view.showOrderId(orderId);
                            } else {
                                view.showOrderError(serverMsg);
                            }
                        } else {
                            view.showOrderError(serverMsg);
                        }
                    } else {
                        // Non-200 codes are routed by value: 990032 goes to showAlreadyPurchased,
                        // 990033 to showPaymentPending and any other code to showOrderError, each
                        // with the server msg.
                        if (code == 990032) {
                            view.showAlreadyPurchased(serverMsg);
                        } else if (code == 990033) {
                            view.showPaymentPending(serverMsg);
                        } else {
                            view.showOrderError(serverMsg);
                        }
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                    view.showOrderError(null);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showOrderError(null);
            }
        });
    }

    public void queryOrder(int integer, String uuid) {
        model.fetchWorks(integer, uuid, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                try {
                    // All reads use throwing getters, so a reply missing code, map or status, or
                    // with a wrong type, lands in the catch and shows showWorksEmpty. Works are
                    // shown only when code is 200, status is 1 and works is present.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject map = jsonObject.getJSONObject("map");
                        int status = map.getInt("status");
                        if (status == 1) {
                            if (map.has("works")) {
                                JSONObject works = map.getJSONObject("works");
                                view.showWorks(works);
                            } else {
                                view.showWorksEmpty();
                            }
                        } else {
                            view.showWorksEmpty();
                        }
                    } else {
                        view.showWorksEmpty();
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.getMessage());
                    view.showWorksEmpty();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showWorksEmpty();
            }

        });
    }


}
