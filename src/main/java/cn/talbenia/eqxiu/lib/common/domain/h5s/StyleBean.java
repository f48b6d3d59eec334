/*
 * Holds a style template: an id, a cover, StyleDetailBean entries for title, text, component, map
 * and image, background and decoration elements, a form style, a page style and background audio.
 * parseStyle fills all of these from one JSON object. Most nested parts go through their own parse
 * methods, while bgAudio and pageStyle are built by JsonUtils.fromJson from the nested value's
 * JSON text. No method here writes the template back to JSON, so fields change only through
 * parseStyle or the setters.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import app.util.JsonUtils;
import app.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 风格模板实体类
 */
public class StyleBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String cover;
    /**
     * Background and decoration elements in JSON array order; null unless the key was present.
     */
    private ArrayList<ElementBean> bgAndDecorations;
    private StyleDetailBean titleStyle;// 标题风格
    private StyleDetailBean textStyle;// 文本风格
    private StyleDetailBean compStyle;// 组件风格
    private StyleDetailBean mapStyle;// 地图风格
    private StyleDetailBean imageStyle;// 图片风格
    private LpFormStyleBean formStyle;// 表单风格
    private PageStyleBean pageStyle;
    private Audio bgAudio;// 声音模板

    public void parseStyle(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            // optLong gives 0 when id is missing or not a number, so id is non-null after a parse.
            id = jsonObject.optLong("id");
            // cover stays null, not empty, when the key is absent.
            cover = jsonObject.optString("cover", null);

            // Each style is parsed only when its key exists. A value that is not an object makes
            // getJSONObject throw, and the catch then skips every later field in this order.
            if (jsonObject.has("titleStyle")) {
                titleStyle = new StyleDetailBean();
                titleStyle.parseStyleDetail(jsonObject.getJSONObject("titleStyle"));
            }
            if (jsonObject.has("textStyle")) {
                textStyle = new StyleDetailBean();
                textStyle.parseStyleDetail(jsonObject.getJSONObject("textStyle"));
            }
            if (jsonObject.has("compStyle")) {
                compStyle = new StyleDetailBean();
                compStyle.parseStyleDetail(jsonObject.getJSONObject("compStyle"));
            }
            if (jsonObject.has("mapStyle")) {
                mapStyle = new StyleDetailBean();
                mapStyle.parseStyleDetail(jsonObject.getJSONObject("mapStyle"));
            }
            if (jsonObject.has("imageStyle")) {
                imageStyle = new StyleDetailBean();
                imageStyle.parseStyleDetail(jsonObject.getJSONObject("imageStyle"));
            }

            if (jsonObject.has("bgAndDecorations")) {
                // getJSONArray throws when the value is not an array. An entry that is not an
                // object also throws, leaving the list holding only the entries before it.
                JSONArray bgAndDecorationJsonArray = jsonObject.getJSONArray("bgAndDecorations");
                if (bgAndDecorationJsonArray != null) {
                    bgAndDecorations = new ArrayList<ElementBean>();
                    for (int i = 0; i < bgAndDecorationJsonArray.length(); i++) {
                        ElementBean element = new ElementBean();
                        element.parseElement(bgAndDecorationJsonArray.getJSONObject(i));
                        bgAndDecorations.add(element);
                    }
                }
            }

            if (jsonObject.has("formStyle")) {
                formStyle = new LpFormStyleBean();
                formStyle.parseLpFormStyle(jsonObject.getJSONObject("formStyle"));
            }
            // optString returns the nested object's JSON text, e.g. {"id":3}, which
            // JsonUtils.fromJson maps onto the class. A missing key passes null instead.
            bgAudio = JsonUtils.fromJson(jsonObject.optString("bgAudio", null), Audio.class);
            pageStyle = JsonUtils.fromJson(jsonObject.optString("pageStyle", null), PageStyleBean.class);
        } catch (Exception e) {
            // Failures are only logged; the bean keeps everything set before the failing key.
            Logger.error(e);
        }
    }

    public ArrayList<ElementBean> getBgAndDecorations() {
        return bgAndDecorations;
    }

    public Audio getBgAudio() {
        return bgAudio;
    }

    public StyleDetailBean getCompStyle() {
        return compStyle;
    }

    public String getCover() {
        return cover;
    }

    public LpFormStyleBean getFormStyle() {
        return formStyle;
    }

    public Long getId() {
        return id;
    }

    public StyleDetailBean getImageStyle() {
        return imageStyle;
    }

    public StyleDetailBean getMapStyle() {
        return mapStyle;
    }

    public PageStyleBean getPageStyle() {
        return pageStyle;
    }

    public StyleDetailBean getTextStyle() {
        return textStyle;
    }

    public StyleDetailBean getTitleStyle() {
        return titleStyle;
    }

    public void setBgAndDecorations(ArrayList<ElementBean> bgAndDecorations) {
        this.bgAndDecorations = bgAndDecorations;
    }

    public void setBgAudio(Audio bgAudio) {
        this.bgAudio = bgAudio;
    }

    public void setCompStyle(StyleDetailBean compStyle) {
        this.compStyle = compStyle;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFormStyle(LpFormStyleBean formStyle) {
        this.formStyle = formStyle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageStyle(StyleDetailBean imageStyle) {
        this.imageStyle = imageStyle;
    }

    public void setMapStyle(StyleDetailBean mapStyle) {
        this.mapStyle = mapStyle;
    }

    public void setPageStyle(PageStyleBean pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setTextStyle(StyleDetailBean textStyle) {
        this.textStyle = textStyle;
    }

    public void setTitleStyle(StyleDetailBean titleStyle) {
        this.titleStyle = titleStyle;
    }

}
