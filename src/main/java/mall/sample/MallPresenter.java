/*
 * Loads mall categories and sample pages through a ProductSearchPresenter model and passes the
 * parsed results to a MallView. Each request hands the model a JsonCallback. Its onError runs the
 * base handler and then reports failure. Its onSuccess reads an integer code, treats 200 as
 * success, turns the list array into beans with JsonUtils and a Gson TypeToken, and reports
 * failure for any other code. Exceptions thrown while parsing are caught and end in the same
 * failure call. The two sample loaders parse replies identically and differ only in what they
 * send: a stored preference value, or caller-supplied filters.
 */
package mall.sample;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import search.product.ProductSearchPresenter;

import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtils;

public class MallPresenter extends BasePresenter<MallView, ProductSearchPresenter> {
    @Override
    protected ProductSearchPresenter createModel() {
        // Supplies the model that every loader below reaches through the inherited model field.
        return new ProductSearchPresenter();
    }

    public void loadCategories(long id){
        model.loadSample(id, new JsonCallback(this) {
            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                view.getCategoryFail();
            }

            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    // getInt throws when code is missing or not numeric, which the catch turns
                    // into getCategoryFail.
                    int code = object.getInt("code");

                        if (code == 200) {
                            // optJSONArray yields null if list is absent; the toString call below
                            // then throws, and the catch again reports getCategoryFail.
                            JSONArray jsonArr = object.optJSONArray("list");
                            // The empty anonymous subclass keeps the generic type
                            // List<MallCategoryBean> available at runtime, which a plain class
                            // literal cannot express.
                            final Type type = new TypeToken<List<MallCategoryBean>>() {
                            }.getType();

                            List<MallCategoryBean> mEnterprises = (List<MallCategoryBean>) JsonUtils.fromJsonType(jsonArr.toString(), type);
                            view.showCategories(mEnterprises);
                        } else {
                            view.getCategoryFail();
                        }

                } catch (Exception e) {
                    e.printStackTrace();
                    view.getCategoryFail();
                }
            }
        });

    }

    public void loadLastPagePull(int index, int pageNum,int pageSize){

        // The stored string, or an empty one when nothing was saved under LastPagePullNew, goes to
        // the model unchanged.
        String cateLastPagePull = PreferenceUtils.getPermanentString("LastPagePullNew", "");
        model.loadList(index,cateLastPagePull,pageNum,pageSize, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showError29("");
            }

            @Override
            protected void onSuccess(JSONObject object) {
                try {
                        int code = object.getInt("code");
                        if (code == 200) {
                            // If map is absent, optJSONObject gives null, toString throws, and the
                            // catch calls showError29.
                            PageInfoBean pageInfo = JsonUtils.fromJson(object.optJSONObject("map").toString(), PageInfoBean.class);
                            // getJSONArray throws when list is missing or not an array, which also
                            // ends in the catch.
                            JSONArray productArray = object.getJSONArray("list");
                            // optString returns an empty string when sTrackingId is absent, so the
                            // view still receives a non-null id.
                            String sTrackingId = object.getJSONObject("map").optString("sTrackingId");

                            if (productArray != null) {
                                String jsonStr = productArray.toString();
                                if (!TextUtils.isEmpty(jsonStr)) {
                                    final Type type = new TypeToken<ArrayList<SampleBean>>() {
                                    }.getType();

                                    ArrayList<SampleBean> products = (ArrayList<SampleBean>) JsonUtils.fromJsonType(jsonStr, type);
                                    view.showSamples(products, pageInfo,sTrackingId);
                                } else {
                                    view.showSamples(null, pageInfo,sTrackingId);
                                }
                            } else {
                                view.showSamples(null, pageInfo,sTrackingId);
                            }

                        } else {
                            view.showError29("");
                        }
                } catch (Exception e) {
                    // The exception message may be null; the view is told of the error either way.
                    Logger.errorTagged("", e.getMessage());
                    view.showError29("");
                }
            }
        });   }

    /**
     * The argument order differs from this signature: the model receives cateId, index, pageNum,
     * f1, pageSize, then flag, f2, f3 and f4.
     */
    public void loadFilteredSamples(long cateId, final int index, String f1, final int pageNum, final int pageSize,int flag,String f2,String f3,String f4) {
        model.loadProductList(cateId, index, pageNum, f1, pageSize,flag,f2,f3,f4,new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showError29("");
            }

            @Override
            protected void onSuccess(JSONObject object) {
                try {
                        int code = object.getInt("code");
                        if (code == 200) {
                            // Parsing from here on matches loadLastPagePull step for step, so a
                            // change to the reply format must be made in both callbacks.
                            PageInfoBean pageInfo = JsonUtils.fromJson(object.optJSONObject("map").toString(), PageInfoBean.class);
                            JSONArray productArray = object.getJSONArray("list");
                            String sTrackingId = object.getJSONObject("map").optString("sTrackingId");

                            if (productArray != null) {
                                String jsonStr = productArray.toString();
                                if (!TextUtils.isEmpty(jsonStr)) {
                                    final Type type = new TypeToken<ArrayList<SampleBean>>() {
                                    }.getType();

                                    ArrayList<SampleBean> products = (ArrayList<SampleBean>) JsonUtils.fromJsonType(jsonStr, type);
                                    view.showSamples(products, pageInfo,sTrackingId);
                                } else {
                                    view.showSamples(null, pageInfo,sTrackingId);
                                }
                            } else {
                                view.showSamples(null, pageInfo,sTrackingId);
                            }

                        } else {
                            view.showError29("");
                        }
                } catch (Exception e) {
                    Logger.errorTagged("", e.getMessage());
                    view.showError29("");
                }
            }
        }); }


}
