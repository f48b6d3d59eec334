package h5editor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import api.ApiRepository;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.util.JsonUtils;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import com.google.gson.reflect.TypeToken;
import editor.widget.SceneView;
import retrofit2.Response;

/**
 * Presenter of the H5 editor: loads the scene and its pages, saves them, copies and deletes pages,
 * applies templates and samples, and checks a paid sample before it is used. Every answer goes back
 * through the editor's SceneView callbacks.
 */
public class H5EditorPresenter extends BasePresenter<SceneView, ApiRepository> {

    @Override
    protected ApiRepository createModel() {
        return new ApiRepository();
    }

    /** Loads the scene; the editor is then set up from it. */
    public void getSceneDetail(long sceneId, final boolean isRefresh, final boolean isFromOpenWork) {
        model.fetchByName(String.valueOf(sceneId), new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showProgress();
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                Scene scene = obj.optInt("code") == 200 && obj.optJSONObject("obj") != null
                        ? JsonUtils.fromJsonObject(obj.optJSONObject("obj"), Scene.class) : null;
                if (scene != null) {
                    view.showSceneOptions(scene, isRefresh, isFromOpenWork);
                } else {
                    view.showProgress();
                }
            }
        });
    }

    /** The scene is read again (after a renewal, or before a long image is made of it). */
    public void querySceneInfo(String sceneId) {
        getSceneDetail(Long.parseLong(sceneId), true, false);
    }

    /** Whether the scene carries red packets. */
    public void loadSceneData(String sceneId) {
        model.fetchAsync(sceneId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject obj) {
                JSONObject sum = obj.optJSONObject("obj");
                view.showVip(sum != null && sum.optInt("count") > 0);
            }
        });
    }

    public void requestPageList(final long sceneId) {
        model.fetchDetail(sceneId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showProgress();
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                try {
                    PageListBean pageList = new PageListBean();
                    pageList.parsePageList(sceneId, obj.getJSONArray("list"));
                    view.showPaidPages(pageList, null, null);
                } catch (JSONException e) {
                    view.showProgress();
                }
            }
        });
    }

    /**
     * Saves the pages; afterAct tells the editor what follows the save (0 save, 1 preview, 2
     * publish, 3 automatic save, 5 nothing, 6 long image).
     */
    public void savePageList(long sceneId, String pageListJson, final int afterAct) {
        model.uploadBody(sceneId, pageListJson, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showHint("保存失败，请稍后重试");
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                int code = obj.optInt("code");
                if (code == 200) {
                    view.showIndex(afterAct);
                } else {
                    view.showHint(obj.optString("msg", "保存失败"));
                }
            }
        });
    }

    /** Saves the scene's own data (title, cover, music, settings) as JSON. */
    public void saveSceneInfo(String sceneJson) {
        model.postJsonBody(sceneJson, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject obj) {
                if (obj.optInt("code") != 200) {
                    view.showHint(obj.optString("msg", "保存失败"));
                }
            }
        });
    }

    /** The order the page sorter left (page ids) and the pages it deleted go to the work; its pages are then read again. */
    public void saveSceneSettings(final long sceneId, String sortPageIds, String deletePageIds) {
        model.updateById(sceneId, sortPageIds, deletePageIds, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showHint("保存失败，请稍后重试");
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                if (obj.optInt("code") == 200) {
                    requestPageList(sceneId);
                } else {
                    view.showHint(obj.optString("msg", "保存失败"));
                }
            }
        });
    }

    /**
     * After a save for preview (1) the preview link is shown; after a save for publishing (2) the scene is published.
     * The work is then examined and the editor goes on with the status, as the form and long-page editors do.
     */
    public void submitSceneAction(final String sceneId, final int origin) {
        JsonCallback callback = new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showHint("操作失败，请稍后重试");
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                if (obj.optInt("code") == 200) {
                    view.showUrl(obj.optString("obj"));
                    examineWork(sceneId, origin);
                } else {
                    view.showHint(obj.optString("msg", "操作失败"));
                }
            }
        };
        if (origin == 2) {
            model.fetchByToken(sceneId, callback);
        } else {
            model.fetchPair(sceneId, "h5", callback);
        }
    }

    /** The work's check; its off-shelf materials come back to the editor with the status (1 preview, 2 leave). */
    private void examineWork(String sceneId, final int origin) {
        model.fetchByKey(sceneId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showHint("操作失败，请稍后重试");
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                JSONObject map = obj.optJSONObject("map");
                if (obj.optInt("code") == 200) {
                    view.showCopyright(origin, map == null ? null : JsonUtils.fromJson(map.optString("offlineProducts", null), Copyright.class));
                } else {
                    view.showHint(obj.optString("msg", "操作失败"));
                }
            }
        });
    }

    public void copyPage(long pageId, long sceneId, final boolean copy, final long fakeBuyId) {
        model.queryList(pageId, sceneId, copy, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.setRefreshing(true);
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                PageBean page = parsePage(obj);
                if (page != null) {
                    view.showPage(page, copy, fakeBuyId);
                } else {
                    view.setRefreshing(true);
                }
            }
        });
    }

    public void deletePage(final PageBean page) {
        model.fetchById(page.getId(), new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.hideSaving();
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                if (obj.optInt("code") == 200) {
                    view.showPageDetail(page);
                } else {
                    view.hideSaving();
                }
            }
        });
    }

    /** Puts the template page's elements on the given page. */
    public void applyPageTemplate(long pageId, long sceneId, final boolean isApply, long templateId) {
        loadTemplate(pageId, templateId, isApply, null);
    }

    /** Puts a sample's page on the given page (or after it when isAdd). */
    public void requestApplySample(long pageId, long sceneId, boolean isAdd, SampleBean sample, PageBean data) {
        if (data != null) {
            view.showPageCompare(withId(data, pageId), data, !isAdd, sample);
        } else {
            loadTemplate(pageId, sample.getId(), !isAdd, sample);
        }
    }

    /** The template's page is shown in place of the current one. */
    public void saveElement(String templateId, ElementBean element) {
        loadTemplate(0L, Long.parseLong(templateId), true, null);
    }

    /** Loads the template page of an editor-side template load and applies it to the page with the given id. */
    public void applyBackground(String pageTag, long pageId, ElementBean element) {
        if (element == null) {
            return;
        }
        loadTemplate(pageId, element.getId(), true, null);
    }

    private void loadTemplate(final long pageId, long templateId, final boolean isApply, final SampleBean sample) {
        model.fetchByUrl(String.valueOf(templateId), new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.setRefreshing(false);
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                PageBean template = parsePage(obj);
                if (template == null) {
                    view.setRefreshing(false);
                    return;
                }
                view.showPageCompare(withId(template, pageId), template, isApply, sample);
            }
        });
    }

    /** A paid sample is used only when the user owns it; otherwise the editor offers to buy it. */
    public void checkPaidSample(final SampleBean sample, final boolean isAdd) {
        model.fetchCount(sample.getId(), new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showSample(0, sample, isAdd);
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                JSONObject map = obj.optJSONObject("map");
                view.showSample(map != null ? map.optInt("status") : 0, sample, isAdd);
            }
        });
    }

    /** Saves a picture ("1") or text ("2") element to the user's collection. */
    public void collectResource(String type, String cover, String elementJson) {
        model.saveWork(type, cover, elementJson, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject obj) {
                if (obj.optInt("code") != 200) {
                    view.showHint(obj.optString("msg", "收藏失败"));
                }
            }
        });
    }

    public void requestFonts() {
        ApiClient.getService(AppApiService.class).listFontsByFamily("").enqueue(new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject obj) {
                JSONArray list = obj.optJSONArray("list");
                if (list != null) {
                    List<Font> fonts = JsonUtils.fromJsonType(list.toString(), new TypeToken<List<Font>>() {
                    }.getType());
                    if (fonts != null) {
                        FontCache.setFonts(fonts);
                    }
                }
            }
        });
    }

    /** The detail of the work a scene was made from (bizType 30); its title is shown if it failed. */
    public void loadSourceDetail(long sourceId) {
        model.fetchByName(String.valueOf(sourceId), new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject obj) {
                if (obj.optInt("code") != 200) {
                    view.showTitle(obj.optString("msg"));
                }
            }
        });
    }

    /** The activity (lottery, red packet) an element belongs to; a failure is shown as a warning. */
    public void loadActivity(long activityId) {
        model.fetchAsync(String.valueOf(activityId), new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject obj) {
                if (obj.optInt("code") != 200) {
                    view.showWarning(obj.optString("msg"));
                }
            }
        });
    }

    private static PageBean parsePage(JSONObject obj) {
        JSONObject pageJson = obj.optInt("code") == 200 ? obj.optJSONObject("obj") : null;
        if (pageJson == null) {
            return null;
        }
        PageBean page = new PageBean();
        page.parsePage(pageJson);
        return page;
    }

    private static PageBean withId(PageBean template, long pageId) {
        PageBean page = PageBean.copy(template);
        if (pageId != 0L) {
            page.setId(pageId);
            if (page.getElements() != null) {
                for (ElementBean e : page.getElements()) {
                    e.setPageId(pageId);
                }
            }
        }
        page.setModified(true);
        return page;
    }
}
