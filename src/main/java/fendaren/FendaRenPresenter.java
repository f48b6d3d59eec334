/*
 * Loads the price-range filter, tab list, font search pages, per-font callback id and font package
 * state for a view, each through one FontRequest call. Every method sends one request and routes
 * the JSON reply to exactly one success or error method of FendaRenView. A reply whose code is not
 * 200, whose payload is missing or empty, or that fails to parse goes to the matching error
 * method. Network errors run the base JsonCallback handling before the same error method.
 */
package fendaren;

import android.text.TextUtils;

import app.font.api.FontRequest;
import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.Logger;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.FendaRenTabBean;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class FendaRenPresenter extends BasePresenter<FendaRenView, FontRequest> {

    @Override
    protected FontRequest createModel() {
        // Called by BasePresenter to supply the model used by every request below.
        return  new FontRequest();
    }

    public void loadPriceRanges() {
        // The request passes a fixed category string and the reply's "obj" field holds the
        // price-range list.
        model.getCategoryFonts("60000001", new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code != 200) {
                        view.showPriceRangeError();
                    } else {
                        List<PriceRange> priceRanges = JsonUtils.fromJsonType(response.getString("obj"),
                                new TypeToken<ArrayList<PriceRange>>() {
                                }.getType());
                        if (priceRanges == null || priceRanges.isEmpty()) {
                            view.showPriceRangeError();
                            return;
                        }
                        // Drops only the first server entry keyed "全部"; the break right after the
                        // removal keeps the iterator from being advanced over the changed list.
                        Iterator<PriceRange> iterator = priceRanges.iterator();
                        while (iterator.hasNext()) {
                            PriceRange priceRange = iterator.next();
                            if (priceRange.getcKey().equals("全部")) {
                                priceRanges.remove(priceRange);
                                break;
                            }
                        }
                        // Both fixed entries are inserted ahead of the server's ranges with the
                        // same value "0a", so the view always shows "全部" at index 0 and "会员免费" at
                        // index 1.
                        PriceRange priceRange0 = new PriceRange();
                        priceRange0.setcKey("全部");
                        priceRange0.setcValue("0a");
                        priceRanges.add(0, priceRange0);

                        PriceRange priceRange1 = new PriceRange();
                        priceRange1.setcKey("会员免费");
                        priceRange1.setcValue("0a");
                        priceRanges.add(1, priceRange1);
                        view.showPriceRanges(priceRanges);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showPriceRangeError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showPriceRangeError();
            }
        });
    }

    public void loadFendaRenTabs() {
        model.getFontDetail(759, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code != 200) {
                        view.showFendaRenError();
                    } else {
                        // The whole reply is parsed into the tab bean; a null bean or an empty
                        // list counts as an error.
                        FendaRenTabBean fendaRenTabBean = JsonUtils.fromJsonObject(response, FendaRenTabBean.class);
                        if (fendaRenTabBean != null && fendaRenTabBean.getList() != null && !fendaRenTabBean.getList().isEmpty()) {
                            view.showFendaRenTabs(fendaRenTabBean.getList());
                        } else {
                            view.showFendaRenError();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showFendaRenError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showFendaRenError();
            }
        });
    }

    public void loadFonts(final long tagId, final int pageNo, int pageSize, int sortType, 
        String keyword, int priceRangeId, int fontType) {
        model.searchFonts(tagId, pageNo, pageSize, sortType, keyword, priceRangeId, fontType, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code != 200) {
                        view.showFontListError();
                        return;
                    }
                    // An absent "list" gives an empty string and an error, while "[]" passes and
                    // shows an empty page.
                    String listString = response.optString("list");
                    if (TextUtils.isEmpty(listString)) {
                        view.showFontListError();
                        return;
                    }
                    List<Font> list = JsonUtils.fromJsonType(listString, new TypeToken<List<Font>>() {
                    }.getType());
                    if (list == null) {
                        view.showFontListError();
                        return;
                    }
                    // Paging data comes from the optional "map" object: "end" defaults to false
                    // and "sTrackingId" to "".
                    boolean isLast = (response.optJSONObject("map") != null &&
                            response.optJSONObject("map").optBoolean("end", false));
                    JSONObject mapJson = response.optJSONObject("map");
                    String sTrackingId = mapJson != null ? mapJson.optString("sTrackingId", "") : "";
                    // The server's page number is preferred over the requested one and the view
                    // receives the next page to request; e.g. requesting page 2 when map says 3
                    // gives 4, and with no map gives 3.
                    int pageNoNew = (response.optJSONObject("map") == null) ? pageNo : response.optJSONObject("map").optInt("pageNo", pageNo);
                    view.showFontList(list, pageNoNew + 1, isLast, tagId, sTrackingId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showFontListError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showFontListError();
            }
        });
    }

    public void fetchFontCallback(final Font font) {
        model.getFontTags(font.getId(), new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code != 200) {
                        view.showFontError();
                        return;
                    }
                    JSONObject dataJson = response.optJSONObject("map");
                    if (dataJson == null) {
                        view.showFontError();
                        return;
                    }
                    // The reply's "map" must carry callBackId; its absence is treated like a
                    // failed request.
                    if (dataJson.has("callBackId")) {
                        int callBackId = dataJson.getInt("callBackId");
                        view.showFontCallback(callBackId, font);
                    } else {
                        view.showFontError();
                    }
                } catch (JSONException e) {
                    Logger.debugTagged("", e.toString());
                    view.showFontError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showFontError();
            }
        });
    }

    public void checkFontState(int fontMeta, final Font font) {
        model.getFontPackage(fontMeta, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // optInt makes a missing code read as 0, so only an explicit 200 counts as
                    // loaded; null replies and any exception report failure for the same font.
                    if (response != null) {
                        int code = response.optInt("code");
                        if (code == 200) {
                            view.onFontLoadSucceeded(font);
                        } else {
                            view.onFontLoadFailed(font);
                        }
                    } else {
                        view.onFontLoadFailed(font);
                    }
                } catch (Exception e) {
                    Logger.debugTagged("", e.getMessage());
                    view.onFontLoadFailed(font);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onFontLoadFailed(font);
            }
        });
    }
}
