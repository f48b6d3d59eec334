/*
 * Holds one page of a scene: its ids, order string, name, properties, extend data, groups, forms,
 * elements, and flags and counters derived while parsing. parsePage fills the fields from a page
 * JSON object and keeps that object as originalJson. getPageJSONObject writes the current fields
 * back into that same object, or into a new one, so keys the bean does not model are kept on the
 * way out. copy chains the two to build a second PageBean from the first one's JSON. The other
 * methods pick, count or remove elements by their type string, compute the next z-index, and in
 * parseScreenElement link extend's screens to elements by id, which needs parsePage to have run
 * first.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.editor.CrashReport2;

import util.StringUtils;

/**
 * 场景页实体类
 */
public class PageBean implements Serializable {
    private static final long serialVersionUID = 8432562850704235272L;

    /**
     * 页面ID
     */
    private Long id;
    /**
     * 场景ID
     */
    private Long sceneId;
    /**
     * 页序
     */
    private String num;
    /**
     * 页面名称
     */
    private String name;

    /**
     * Filled by parsePage and read there for long-page, mock dialog, flash and pip state; null
     * when the page JSON had no properties object.
     */
    private PagePropertiesBean properties;

    /**
     * 页面扩展属性
     */
    private ExtendBean extend;

    /**
     * Stays null until parsePage sees an "elements" key or setElements is called; the query and
     * remove methods treat null as an empty page.
     */
    private List<ElementBean> elements;

    /**
     * Counts type "4" elements whose css width and height pass cssWHIsCorrect, but only while
     * neither flash nor pip is in use. parsePage resets it to 0 first, and the add/reduce methods
     * adjust it afterwards.
     */
    private int imgCount;

    /**
     * Used as a 0 or 1 flag, not a count: every writer stores exactly 0 or 1.
     */
    private int bgImgCount;

    /**
     * parsePage only ever sets this to true, so a second parse of the same bean never turns it
     * back off; only setUsedFlash can.
     */
    private boolean isUsedFlash;

    private boolean isUsedPip;

    /**
     * Set from properties.mockDialog.used during parsing, and there is no setter.
     */
    private boolean isMockDialog;

    /**
     * 是否是长页
     */
    private Integer longPage;

    /**
     * PageListBean clears this after it writes the page out, and its modified-only export skips
     * pages where it is false.
     */
    private boolean isModified; // 当前页是否属性或者元素是否有修改

    private ArrayList<GroupBean> groups;
    //翻页表单
    private List<FormInfoBean> forms;

    /**
     * Transient, so after Java deserialization it is null and getPageJSONObject starts from an
     * empty JSONObject.
     */
    private transient EqxJSONObject originalJson;

    public static PageBean copy(PageBean pageBean) {
        PageBean copyPage = new PageBean();
        // If getPageJSONObject fails it returns null, and parsePage then returns at once, leaving
        // the copy as an empty page.
        copyPage.parsePage(pageBean.getPageJSONObject());
        return copyPage;
    }

    private List<FormInfoBean> getFromInfo(List<ElementBean> elements) {
        if (elements == null) {
            return null;
        }
        List<FormInfoBean> dataList = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            ElementBean e = elements.get(i);
            if (isH5FormWidget(e)) {
                FormInfoBean formInfoBean = new FormInfoBean();
                formInfoBean.setId(e.getId());
                formInfoBean.setPageId(e.getPageId());
                formInfoBean.setSceneId(e.getSceneId());
                formInfoBean.setFieldType(e.getType());
                formInfoBean.setType(e.getType());
                formInfoBean.setNum(i + 1);
                formInfoBean.setTitle(e.getTitle());
                formInfoBean.setChoices(e.getChoices());
                dataList.add(formInfoBean);
            }
        }
        return dataList;
    }

    private boolean isH5FormWidget(ElementBean element) {
        return element != null && ("5".equals(element.getType()) || "501".equals(element.getType())
                || "502".equals(element.getType()) || "503".equals(element.getType()) || "504".equals(element.getType())
                || "505".equals(element.getType()) || "12".equals(element.getType()) || "r".equals(element.getType())
                || "c".equals(element.getType()) || "z".equals(element.getType()) || "a".equals(element.getType())
                || "upload".equals(element.getType()));
    }

    /**
     * Creates the properties bean on demand so an effect can be set on a page that was parsed
     * without properties; hasEffect then reports true for a non-null bean.
     */
    public void checkPropertiesThenSetEffectBean(final EffectBean bean) {
        if (getProperties() == null) {
            setProperties(new PagePropertiesBean());
        }
        getProperties().setEffect(bean);
    }

    public ArrayList<GroupBean> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupBean> groups) {
        this.groups = groups;
    }


    /**
     * 根据类型获取当前页面的元素
     *
     * @param types 元素类型
     * @return 结果
     */
    public List<ElementBean> getElementsByType(String... types) {
        // Always returns a new list, never null, in the page's element order. The break stops one
        // element being added twice when a type is repeated in the arguments.
        List<ElementBean> list = new ArrayList<ElementBean>();
        if (elements == null) {
            return list;
        }
        for (ElementBean element : elements) {
            for (String type : types) {
                if (TextUtils.equals(type, element.getType())) {
                    list.add(element);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * 获取跟随型图片元素
     */
    public ElementBean getKineticElement() {
        // Returns the first type "4" element with a non-empty kinetic effect. It expects every
        // type "4" element it reaches to have a properties bean.
        if (elements != null && elements.size() > 0) {
            for (ElementBean element : elements) {
                if (TextUtils.equals(element.getType(), "4") && !StringUtils.isEmpty(element.getProperties().getKineticEffect())) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * 获取页面json
     *
     * @return 结果
     */
    public JSONObject getPageJSONObject() {
        // When originalJson is set, this writes into that same object and returns it, so each call
        // changes the JSON the bean holds.
        JSONObject json = null;
        try {
            json = originalJson == null ? new JSONObject() : originalJson;
            json.put("id", id);
            json.put("sceneId", sceneId);
            json.put("num", num);
            // A null or empty name is written as "" rather than left out.
            if (!TextUtils.isEmpty(name))
                json.put("name", name);
            else
                json.put("name", "");
            // Removing the key when properties is null keeps a stale value from the parsed JSON
            // out of the output.
            if (properties != null) {
                json.put("properties", properties.getPorpertiesJSONObject());
            } else {
                json.remove("properties");
            }
            // Forms, groups and extend are only written when non-null; otherwise any value already
            // in originalJson stays as it was.
            if (forms != null) {
                // The list is turned into a JSON string by the app's JsonUtils and then parsed
                // back into a JSONArray.
                JSONArray formObject = new JSONArray(app.util.JsonUtils.toJson(forms));
                json.put("forms", formObject);
            }
            if (groups != null) {
                JSONArray groupJSONArray = new JSONArray(app.util.JsonUtils.toJson(groups));
                json.put("groups", groupJSONArray);
            }

            if (extend != null) {
                json.put("extend", extend.getExtendJSONObject());
            }

            // Each element is put at its own index. A null element or one whose JSON is null is
            // skipped, and Android's JSONArray pads the gap with null, so [a, null, c] becomes [a,
            // null, c].
            if (elements != null) {
                JSONArray elementsArray = new JSONArray();
                for (int i = 0; i < elements.size(); i++) {
                    if (elements.get(i) != null && elements.get(i).getJSONObject() != null) {
                        elementsArray.put(i, elements.get(i).getJSONObject());
                    }
                }
                json.put("elements", elementsArray);
            } else {
                // A null element list is written as an empty array, never left out.
                json.put("elements", new JSONArray());
            }
            return json;
        } catch (JSONException e) {
            // On JSONException the method returns null instead of a partial object.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns one more than the highest css zIndex on the page. For zIndex values 3 and 7 the
     * result is 8. A page with no elements gives 999, and a page whose elements all lack css gives
     * 0.
     */
    public int getZIndex() {
        int zIndex = 999;
        if (getElements() == null || getElements().isEmpty()) {
            return zIndex;
        }
        zIndex = 0;
        for (ElementBean bean : getElements()) {
            if (bean == null || bean.getCss() == null) {
                continue;
            }
            int index = bean.getCss().getzIndex() + 1;
            zIndex = index > zIndex ? index : zIndex;
        }
        return zIndex;
    }

    /**
     * 解析页面
     *
     * @param pageJson 页面json
     */
    public void parsePage(JSONObject pageJson) {
        if (pageJson == null) {
            return;
        }

        try {
            // Reset before parsing so counts from an earlier parse of this bean do not add up.
            imgCount = 0;
            // The "nameValuePairs" key is dropped before the object is stored, so
            // getPageJSONObject never writes it back.
            if (pageJson.has("nameValuePairs")) {
                pageJson.remove("nameValuePairs");
            }
            originalJson = new EqxJSONObject(pageJson);
            // A missing id becomes 0. setId may also raise CrashReport2.userId.
            setId(pageJson.optLong("id"));
            // Only keys that are present overwrite a field; a missing key keeps whatever the bean
            // already held.
            if (pageJson.has("num")) {
                setNum(pageJson.getString("num"));
            }
            // An explicit JSON null name is skipped, so the old name stays.
            if (pageJson.has("name") && !pageJson.isNull("name")) {
                setName(pageJson.getString("name"));
            }
            if (pageJson.has("sceneId")) {
                // getLong throws on a null sceneId, and the outer catch then ends the whole parse
                // with only the fields set so far.
                setSceneId(pageJson.getLong("sceneId"));
            }
            // A present but null "groups" still gives an empty list, not null.
            if (pageJson.has("groups")) {
                groups = new ArrayList<GroupBean>();
                if (!pageJson.isNull("groups")) {
                    JSONArray jsonArray = pageJson.getJSONArray("groups");
                    GroupBean bean = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        bean = new GroupBean();
                        bean.parseGroup(jsonArray.getJSONObject(i));
                        groups.add(bean);
                    }
                }
                GroupBean.mergeGroups(this.groups);
            }
            // When "properties" is present but null, the new bean is thrown away and the old
            // properties stay.
            if (pageJson.has("properties")) {
                PagePropertiesBean pageProperties = new PagePropertiesBean();
                if (!pageJson.isNull("properties")) {
                    // The groups are handed over before the properties are parsed, which is why
                    // groups are read first.
                    pageProperties.setGroups(this.groups);
                    JSONObject jsonObject = pageJson.getJSONObject("properties");
                    JSONObject filterJsonObject = JsonUtils.unwrapJson(jsonObject);
                    pageProperties.parseProperties(filterJsonObject);
                    setProperties(pageProperties);
                    // longPage is kept here because each element parsed later receives it through
                    // setLongPage.
                    longPage = pageProperties.getLongPage();
                    // mockDialog is read from the raw properties object, not from the unwrapped
                    // copy passed to parseProperties.
                    JSONObject mockDialog = jsonObject.optJSONObject("mockDialog");
                    if (mockDialog != null && mockDialog.optBoolean("used")) {
                        isMockDialog = true;
                    }
                }
            }
            if (pageJson.has("forms")) {
                // Forms are parsed from the key's string form with a Gson type token. A null
                // result leaves the earlier forms in place.
                List<FormInfoBean> forms = (List<FormInfoBean>) app.util.JsonUtils.fromJsonType(pageJson.optString("forms"), new TypeToken<List<FormInfoBean>>() {
                }.getType());
                if (forms != null) {
                    setForms(forms);
                }
            }
            //判断Flash提示开启被采纳没有
            if (properties != null) {
                if (properties.getFlash() != null && properties.getFlash().isUsed()) {
                    isUsedFlash = true;
                }
            }
            //判断画中画开启被采纳没有
            if (properties != null) {
                if (properties.getPip() != null && properties.getPip().isUsed()) {
                    isUsedPip = true;
                }
            }
            //扩展属性
            if (pageJson.has("extend")) {
                JSONObject extendJSON = pageJson.optJSONObject("extend");
                extend = new ExtendBean();
                extend.parseExtend(extendJSON);
            }
            if (pageJson.has("elements")) {
                elements = new ArrayList<ElementBean>();
                ElementBean e = null;
                if (!pageJson.isNull("elements")) {
                    JSONArray elementsArray = pageJson.getJSONArray("elements");
                    for (int i = 0; i < elementsArray.length(); i++) {
                        e = new ElementBean();
                        // The page id and scene id passed here must already be parsed, which is
                        // why elements come last.
                        e.parseElement(elementsArray.getJSONObject(i), id, sceneId);
                        //如果Flash和画中画提示框都关闭了并且没有被采纳才判断可用数量
                        if (!isUsedFlash && !isUsedPip && "4".equals(e.getType()) && e.cssWHIsCorrect()) {
                            imgCount++;
                        }
                        //判断背景图能否返回
                        if (!isUsedFlash && !isUsedPip && "3".equals(e.getType())) {
                            PropertiesBean ezp = e.getProperties();
                            if (ezp != null) {
                                if (!TextUtils.isEmpty(ezp.getImgSrc())) {
                                    bgImgCount = 1;
                                } else {
                                    bgImgCount = 0;
                                }
                            } else {
                                bgImgCount = 0;
                            }
                        }
                        e.setLongPage(longPage);
                        // Inserting at i is the same as appending, since the list is built in
                        // array order.
                        elements.add(i, e);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops parsing where it happened; it is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 解析屏元素，构建元素索引
     */
    public void parseScreenElement() {
        // Does nothing without extend. Elements are indexed by id so that each screen's component
        // ids can be resolved into element beans.
        if (extend != null) {
            //如果包含屏
            ArrayMap<String, ElementBean> simpleArrayMap = new ArrayMap<>();
            String color = null;
            String bgImg = null;
            for (ElementBean elementBean : elements == null ? new ArrayList<ElementBean>() : elements) {
                //如果是背景元素
                if ("3".equals(elementBean.getType())) {
                    PropertiesBean properties = elementBean.getProperties();
                    if (properties != null) {
                        // Each type "3" element that has properties overwrites both values, so the
                        // last one wins even if its values are empty.
                        color = properties.getBgColor();
                        bgImg = properties.getImgSrc();
                        if (properties.getVeinCss() != null) {
                            // When there is no image source, the image falls back first to the
                            // vein css background image and then to the vein css image source.
                            if (TextUtils.isEmpty(bgImg)) {
                                bgImg = properties.getVeinCss().getBackgroundImage();
                            }
                            if (TextUtils.isEmpty(bgImg)) {
                                bgImg = properties.getVeinCss().getImgSrc();
                            }
                        }
                    }
                }
                // Keys are String.valueOf of the element id, so compIds must match that text form.
                // A repeated id keeps the last element.
                simpleArrayMap.put(String.valueOf(elementBean.getId()), elementBean);
            }
            // 设置每个屏里的元素id和数据源
            ScreenBean.setPageBg(color, bgImg);
            List<ScreenBean> screens = extend.getScreens();
            if (screens != null) {
                for (ScreenBean screenBean : screens) {
                    if (screenBean == null || screenBean.getCompIds() == null || screenBean.getCompIds().isEmpty()) {
                        continue;
                    }
                    ArrayList<ElementBean> items = new ArrayList<>();
                    for (String id : screenBean.getCompIds()) {
                        //跳过分组ID
                        if (!id.contains("group")) {
                            ElementBean data = simpleArrayMap.get(id);
                            items.add(data);
                        }
                    }
                    screenBean.setElements(items);
                }
            }
            simpleArrayMap.clear();
        }
    }

    /**
     * Removes every element of type "q". The iterator's remove avoids a
     * ConcurrentModificationException while looping.
     */
    public void removeAllGravityElements() {
        if (elements != null && elements.size() > 0) {
            Iterator<ElementBean> iterator = elements.iterator();
            while (iterator.hasNext()) {
                ElementBean e = iterator.next();
                if (TextUtils.equals(e.getType(), "q")) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 删除跟随型图片元素
     */
    public void removeKineticElement() {
        // Removes every matching element, while getKineticElement only returns the first one.
        if (elements != null && elements.size() > 0) {
            Iterator<ElementBean> iterator = elements.iterator();
            while (iterator.hasNext()) {
                ElementBean e = iterator.next();
                if (TextUtils.equals(e.getType(), "4") && !StringUtils.isEmpty(e.getProperties().getKineticEffect())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * A null id reads as 0.
     */
    public long getId() {
        return id == null ? 0 : id;
    }

    public void setId(long id2) {
        this.id = id2;
        // Raises CrashReport2.userId to this id when the id is larger, and never lowers it.
        if (CrashReport2.userId < id2) {
            CrashReport2.setUserId(id2);
        }
    }

    public long getSceneId() {
        return sceneId == null ? 0 : sceneId;
    }

    public void setSceneId(Long sceneId2) {
        this.sceneId = sceneId2;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num2) {
        this.num = num2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public PagePropertiesBean getProperties() {
        return properties;
    }

    public void setProperties(PagePropertiesBean properties2) {
        this.properties = properties2;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public List<ElementBean> getElements() {
        return elements;
    }

    public void setElements(List<ElementBean> elements2) {
        this.elements = elements2;
    }

    public void addImgCount() {
        imgCount++;
    }

    public void reduceImgCount() {
        imgCount--;
    }

    public int getImgCount() {
        return imgCount;
    }

    /**
     * Sets the flag to 1 instead of incrementing, so repeated calls still give 1.
     */
    public void addBgImgCount() {
        bgImgCount = 1;
    }

    public void reduceBgImgCount() {
        bgImgCount = 0;
    }

    public int getBgImgCount() {
        return bgImgCount;
    }


    public boolean isUsedFlash() {
        return isUsedFlash;
    }

    public void setUsedFlash(boolean isAdoptedFlashHint) {
        this.isUsedFlash = isAdoptedFlashHint;
    }

    public boolean isUsedPip() {
        return isUsedPip;
    }

    public void setUsedPip(boolean usedPip) {
        isUsedPip = usedPip;
    }

    public boolean hasEffect() {
        return properties != null && properties.getEffect() != null;
    }

    public List<FormInfoBean> getForms() {
        return forms;
    }

    public Integer getLongPage() {
        return longPage;
    }

    public void setForms(List<FormInfoBean> forms) {
        this.forms = forms;
    }

    public void setLongPage(Integer longPage) {
        this.longPage = longPage;
    }

    public boolean isMockDialog() {
        return isMockDialog;
    }

    public boolean isModified() {
        return isModified;
    }

    public void setModified(boolean modified) {
        isModified = modified;
    }

    public EqxJSONObject getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(EqxJSONObject originalJson) {
        this.originalJson = originalJson;
    }

    public List<ElementBean> getFormElements() {
        // The result follows the page's element order, not the order of these type codes.
        return getElementsByType("5", "501", "12", "r", "c", "z", "a", "upload", "502", "503", "504", "505");
    }

    public List<ElementBean> getButtonElements() {
        return getElementsByType("6", "601");
    }

    public List<ElementBean> getImageElements() {
        return getElementsByType("4");
    }

    public List<ElementBean> getTextElements() {
        return getElementsByType("1", "2", "7");

    }
}
