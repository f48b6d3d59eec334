/*
 * Holds a scene's ordered list of pages and turns it into and out of JSON arrays. parsePageList
 * builds one PageBean per array entry through parsePage. The exporters call getPageJSONObject on
 * each page, and the two full exports clear each page's modified flag after writing it. The
 * modified-only export first moves each page's kinetic element to the top of its z order, then
 * writes only modified pages. The string exporters also stamp the given scene id onto every page
 * they write.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.editor.CrashReport2;
import app.util.Logger;

/**
 * 场景页列表实体类
 */
public class PageListBean implements Serializable {
    private static final long serialVersionUID = -2763261700857452295L;
    private static final String TAG = PageListBean.class.getSimpleName();

    /**
     * 场景页列表
     */
    private List<PageBean> list;
    /**
     * 场景ID
     */
    private Long sceneId;

    /**
     * 获取全部页面的json数组对象
     *
     * @return 数组
     */
    public JSONArray getAllPageListJSONArray() {
        // A JSONException stops the loop and is logged, and the pages written so far are still
        // returned.
        JSONArray pageArray = new JSONArray();
        try {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    PageBean page = list.get(i);
                    pageArray.put(i, page.getPageJSONObject());
                    // Clearing the flag after writing means a later modified-only export leaves
                    // this page out unless it is marked again.
                    page.setModified(false);
                }
            }
        } catch (JSONException e) {
            Logger.errorTaggedThrowable(TAG, "解析异常：", e);
        }
        return pageArray;
    }

    /**
     * 获取全部页面的json数组字符串
     *
     * @param sceneId 场景ID
     * @return 字符串结果
     */
    public String getAllPageListJSONArrayString(long sceneId) {
        try {
            JSONArray pageArray = new JSONArray();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    PageBean page = list.get(i);
                    // The scene id passed in replaces each page's own scene id before it is
                    // written.
                    page.setSceneId(sceneId);
                    pageArray.put(i, page.getPageJSONObject());
                    page.setModified(false);
                }
            }
            // An empty result is returned as "" rather than "[]".
            if (pageArray.length() <= 0) {
                return "";
            }
            return pageArray.toString();
        } catch (JSONException e) {
            Logger.errorTaggedThrowable(TAG, "解析异常：", e);
            return "";
        }
    }

    /**
     * 获取修改的结果
     *
     * @param sceneId 作品id
     * @return 结果
     */
    public String getModifiedPageListJSONArrayString(long sceneId) {
        try {
            JSONArray pageArray = new JSONArray();
            if (list != null && !list.isEmpty()) {
                // size counts only the written pages, so the output has no gaps. If pages 0 to 2
                // exist and only page 1 is modified, it lands at index 0.
                for (int i = 0, size = 0; i < list.size(); i++) {
                    PageBean page = list.get(i);
                    if (page != null) {
                        // 先将跟随型图片元素从元素列表中移除，再统一追加到当前页的元素列表中
                        ElementBean kineticElement = page.getKineticElement();
                        if (kineticElement != null) {
                            // The element is cloned before removeKineticElement drops every
                            // matching element, and only the clone of the first is appended. This
                            // runs on every non-null page, modified or not.
                            ElementBean e2 = SerializationUtils.clone(kineticElement);
                            page.removeKineticElement();
                            // The z-index is computed after the removal, so the clone lands one
                            // above the highest remaining element. Remaining z values 2 and 5 give
                            // 6, and a page left empty gives 999.
                            e2.getCss().setzIndex(page.getZIndex());
                            page.getElements().add(e2);
                        }
                    }
                    if (page != null && page.isModified()) {
                        page.setSceneId(sceneId);
                        pageArray.put(size++, page.getPageJSONObject());
                    }
                }
            }
            if (pageArray.length() <= 0) {
                return "";
            }
            return pageArray.toString();
        } catch (JSONException e) {
            Logger.errorTaggedThrowable(TAG, "解析异常：", e);
            return "";
        }
    }

    /**
     * 解析
     *
     * @param sceneId   场景id
     * @param paegArray json数组
     */
    public void parsePageList(long sceneId, JSONArray paegArray) {
        try {
            // Assigned directly, not through setSceneId, so CrashReport2 is not touched. It is set
            // even when the array is empty.
            this.sceneId = sceneId;
            // A null or empty array leaves any earlier list in place.
            if (paegArray == null || paegArray.length() <= 0) {
                return;
            }
            list = new ArrayList<PageBean>();
            PageBean pageBean = null;
            for (int i = 0; i < paegArray.length(); i++) {
                pageBean = new PageBean();
                pageBean.parsePage(paegArray.getJSONObject(i));
                list.add(pageBean);
            }
        } catch (Exception e) {
            // On an exception, list keeps the pages parsed before the failing entry.
            Logger.errorTaggedThrowable(TAG, "解析异常：", e);
        }
    }

    public long getSceneId() {
        return sceneId == null ? 0 : sceneId;
    }

    public void setSceneId(long sceneId2) {
        this.sceneId = sceneId2;
        // Raises CrashReport2.userId when sceneId is larger, and never lowers it.
        if (CrashReport2.userId < sceneId2) {
            CrashReport2.setUserId(sceneId2);
        }
    }

    public List<PageBean> getList() {
        return list;
    }

    public void setList(List<PageBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // PageBean declares no toString, so each page appears in Object's default form.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("sceneId:").append(sceneId);
        if (list != null && !list.isEmpty()) {
            sb.append(", list:");
            for (PageBean pageBean : list) {
                sb.append(pageBean);
            }
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * 解析
     *
     * @param sceneId 场景id
     * @param jsonStr json字符串
     */
    public void parsePageList(long sceneId, String jsonStr) {
        // A null string returns at once without setting sceneId, unlike the array overload.
        if (jsonStr == null) {
            return;
        }
        try {
            // Text that is not a JSON array is caught and logged, and the list is left unchanged.
            JSONArray jsonArray = new JSONArray(jsonStr);
            parsePageList(sceneId, jsonArray);
        } catch (Exception e) {
            Logger.errorTaggedThrowable(TAG, "解析异常：", e);
        }
    }
}
