/*
 * Models one H5 page (screen) that is read from and written back to JSON. parseScreen fills the
 * fields and keeps an EqxJSONObject built from the input. getScreenJSONObject then writes id,
 * compIds, thumbnail, area and pipButton back into that same object, so keys this class does not
 * model survive the round trip. getNewScreen and copySelf both build instances by parsing JSON and
 * take fresh ids from the shared static counter CrashReport2.userId. Image and text counts are
 * kept by setElements and the add and cut methods. The page background falls back to process-wide
 * defaults set through setPageBg.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.text.TextUtils;

import app.editor.CrashReport2;
import util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * H5页面（屏）
 */
public class ScreenBean implements Serializable {

    private static final long serialVersionUID = -5540078239386685537L;
    /**
     * Static, so shared by every ScreenBean; getPageBg falls back to this colour and to bgImgSrc
     * when a screen has no usable background of its own.
     */
    private static String bgColor;
    private static String bgImgSrc;

    /**
     * 屏布局ID前缀
     */
    public static final String ID_PREFIX = "layer:";

    /**
     * Screens made by getNewScreen or copySelf get ID_PREFIX plus a counter value, e.g.
     * "layer:42".
     */
    private String id;
    /**
     * Component ids in page order. This stays null unless the parsed JSON had a compIds array or
     * setCompIds was called; while it is null, addCompId and removeCompId do nothing.
     */
    private ArrayList<String> compIds;
    private ArrayList<ElementBean> elements;
    private Thumbnail thumbnail;
    private ScreenBgBean screenBg;
    private PipArea area;
    private Integer pipButton;
    /**
     * Reused result buffer for getPageBg, with the colour in [0] and the image in [1]. Each call
     * overwrites it and returns the same array instance.
     */
    private String[] pageBg = new String[2];

    /**
     * 图片元素的个数
     */
    private int imgCount;

    /**
     * 文本元素的个数
     */
    private int textCount;

    /** 原始JSON对象 */
    private transient EqxJSONObject originalJson;

    /**
     * 获取一个新的屏
     * @return ScreenBean
     */
    public static ScreenBean getNewScreen() {
        // Builds the default page JSON and runs it through parseScreen. The result has an empty
        // compIds list, a screenBg with a transparent bgColor, null elements and both counts at
        // zero. The flash block is not modelled, so it lives only in originalJson.
        ScreenBean bean = new ScreenBean();
        try {
            JSONObject json = new JSONObject();
            JSONArray compIds = new JSONArray();
            json.put("compIds", compIds);

            JSONObject screenBg = new JSONObject();
            JSONObject css = new JSONObject();
            css.put("opacity", "1");
            screenBg.put("css", css);
            JSONObject properties = new JSONObject();
            properties.put("bgColor", "rgba(0,0,0,0)");
            screenBg.put("properties", properties);
            JSONObject effect = new JSONObject();
            effect.put("type", -1);
            screenBg.put("effect", effect);
            json.put("screenBg", screenBg);

            JSONObject flash = new JSONObject();
            flash.put("duration", 2);
            flash.put("durationType", 1);
            json.put("flash", flash);

            // The counter is advanced before use, so if it holds 41 the new id is "layer:42"; the
            // same counter also numbers copies and copied elements.
            CrashReport2.userId += 1L;
            StringBuilder sb = new StringBuilder();
            sb.append(ScreenBean.ID_PREFIX).append(CrashReport2.userId);
            json.put("id", sb.toString());
            bean.parseScreen(json);
        } catch (Exception e) {
            // Any JSON failure is only printed and the bean is still returned, possibly without an
            // id or other fields.
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * setPageBg<br>
     * 设置页面背景<br>
     * @param bgColor1 背景色
     * @param bgImage2 背景图
     */
    public static void setPageBg(String bgColor1, String bgImage2) {
        // Static setter: the values apply to every screen whose own background is missing or
        // transparent, until this is called again.
        bgColor = bgColor1;
        bgImgSrc = bgImage2;
    }

    /**
     * 添加一个块到数组
     */
    public void addCompId(String compId) {
        // Duplicates are appended again rather than rejected.
        if (compIds != null) {
            compIds.add(compId);
        }
    }

    /**
     * 复制一个自身
     */
    public ScreenBean copySelf() {
        // The copy starts from this screen's serialized JSON. Producing that JSON also writes this
        // screen's current fields into its own originalJson first.
        ScreenBean copy = new ScreenBean();
        copy.parseScreen(getScreenJSONObject());
        CrashReport2.userId += 1L;
        // The copy gets a new id from the counter instead of the source's id.
        copy.setId(new StringBuilder().append(ID_PREFIX).append(CrashReport2.userId).toString());
        copy.imgCount = imgCount;
        copy.textCount = textCount;

        // When elements exist, the counts copied above are discarded below and rebuilt from the
        // copied elements.
        if (elements != null) {
            // 将当前页面的元素全部复制一个
            ArrayList<ElementBean> copyElements = new ArrayList<ElementBean>();
            // Each non-null element is cloned by a JSON round trip and given a new numeric id from
            // the counter; null entries are dropped.
            for (ElementBean element : elements) {
                ElementBean copyOne = null;
                if (element != null) {
                    copyOne = new ElementBean();
                    copyOne.parseElement(element.getJSONObject());
                    CrashReport2.userId += 1L;
                    copyOne.setId(CrashReport2.userId);
                    copyElements.add(copyOne);
                }
            }
            // 重新生成ids
            ArrayList<String> newIds = new ArrayList<String>();
            for (ElementBean copyOne : copyElements) {
                newIds.add(String.valueOf(copyOne.getId()));
            }
            copy.setCompIds(newIds);
            // Zeroing is needed because setElements only adds to the counts; without it the copied
            // totals would be counted twice.
            copy.imgCount = 0;
            copy.textCount = 0;
            copy.setElements(copyElements);
        }

        return copy;
    }

    /**
     * 获取页面背景<br>
     * @return 背景色，背景图片
     */
    public String[] getPageBg() {
        // Example: bgColor "#ffffff" with no imgSrc gives ["#ffffff", null]. A transparent
        // "rgba(0,0,0,0)" or empty colour with no imgSrc gives the static [bgColor, bgImgSrc]. Any
        // non-empty imgSrc fills slot [1].
        if (screenBg != null) {
            PropertiesBean properties = screenBg.getProperties();
            // If screenBg has no properties, pageBg is returned unchanged from the previous call.
            if (properties != null) {
                // 背景色
                String bgColorString = properties.getBgColor();
                // 背景图片
                String bgImgString = properties.getImgSrc();

                // The transparent default written by getNewScreen counts as no colour, so the
                // static colour is used instead.
                if (!TextUtils.isEmpty(bgColorString) && !bgColorString.equals("rgba(0,0,0,0)")) {
                    pageBg[0] = bgColorString;
                    pageBg[1] = null;
                } else {
                    pageBg[0] = bgColor;
                    pageBg[1] = null;
                }

                if (!TextUtils.isEmpty(bgImgString)) {
                    pageBg[1] = bgImgString;
                } else if (TextUtils.isEmpty(bgColorString) || bgColorString.equals("rgba(0,0,0,0)")) {
                    pageBg[1] = bgImgSrc;
                }
            }
        } else {
            pageBg[0] = bgColor;
            pageBg[1] = bgImgSrc;
        }
        return pageBg;
    }

    /**
     * Writes the modelled fields into originalJson itself when present, so the returned object is
     * that same instance, not a fresh one. screenBg and elements are not written here.
     */
    public JSONObject getScreenJSONObject() {
        try {
            JSONObject json = originalJson != null ? originalJson : new JSONObject();
            json.put("id", id);
            if (compIds != null) {
                JSONArray jsonArray = new JSONArray();
                for (String compId : compIds) {
                    // Numeric ids go out as JSON numbers, e.g. "123" becomes 123, and other ids
                    // stay strings; this reverses the text conversion done in parseScreen.
                    if (StringUtils.isNumeric(compId)) {
                        jsonArray.put(Long.valueOf(compId));
                    } else {
                        jsonArray.put(compId);
                    }
                }
                json.put("compIds", jsonArray);
            }
            if (thumbnail != null) {
                json.put("thumbnail", thumbnail.getThumbnailJSONObject());
            }
            if (area != null) {
                json.put("area", area.getPipAreaJSONObject());
            }
            if (pipButton != null) {
                json.put("pipButton", pipButton);
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure, originalJson is returned with whatever was already put into it; it is null
        // for a bean that was never parsed.
        return originalJson;
    }

    public void parseScreen(JSONObject json) {
        // Fields are assigned only when their keys are present, so parsing into a used bean keeps
        // old values for absent keys.
        if (json == null) {
            return;
        }
        try {
            originalJson = new EqxJSONObject(json);
            id = json.optString("id");
            JSONArray compIdArray = json.optJSONArray("compIds");
            if (compIdArray != null) {
                compIds = new ArrayList<String>();
                int compIdLen = compIdArray.length();
                for (int i = 0; i < compIdLen; i++) {
                    // optString turns numeric ids into text, e.g. 123 becomes "123".
                    compIds.add(compIdArray.optString(i));
                }
            }
            JSONObject screenBgObj = json.optJSONObject("screenBg");
            if (screenBgObj != null) {
                screenBg = new ScreenBgBean();
                screenBg.parseScreenBg(screenBgObj);
            }

            if (json.has("thumbnail")) {
                thumbnail = new Thumbnail();
                // getJSONObject throws if the value is not an object. The catch then ends parsing,
                // leaving area and pipButton unset.
                thumbnail.parseThumbnail(json.getJSONObject("thumbnail"));
            }

            if (json.has("area")) {
                area = new PipArea();
                area.parsePipArea(json.getJSONObject("area"));
            }

            if (json.has("pipButton")) {
                pipButton = json.getInt("pipButton");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数组中删除一个编号
     */
    public void removeCompId(String compId) {
        if (compIds != null) {
            // Removes only the first equal entry.
            compIds.remove(compId);
        }
    }

    public void setElements(ArrayList<ElementBean> elements) {
        // Counts are added to and never reset, so callers must zero imgCount and textCount first,
        // as copySelf does, or the totals grow with each call.
        this.elements = elements;
        if (elements != null) {
            // 统计每种元素所对应的数量
            for (ElementBean bean : elements) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getType())) {
                        switch (bean.getType()) {
                            // Type "4" counts as an image unless its properties carry a pip value.
                            // Types "1", "2" and "7" count as text, and other or empty types are
                            // skipped.
                            case "4":
                                // 画中画图片不计入图片数量
                                if (bean.getProperties() == null || bean.getProperties().getPip() == null) {
                                    imgCount++;
                                }
                                break;
                            case "1":
                            case "2":
                            case "7":
                                textCount++;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 给图片元素数量+1<br>
     */
    public void addImgCount() {
        imgCount++;
    }

    /**
     * 给文本元素数量+1<br>
     */
    public void addTextCount() {
        textCount++;
    }

    /**
     * 给图片元素数量-1<br>
     */
    public void cutImgCount() {
        // There is no lower bound, so unmatched calls can make the count negative.
        imgCount--;
    }

    /**
     * 给文本元素数量-1<br>
     */
    public void cutTextCount() {
        // Like cutImgCount, this has no lower bound.
        textCount--;
    }

    public PipArea getArea() {
        return area;
    }

    public ArrayList<String> getCompIds() {
        return compIds;
    }

    public ArrayList<ElementBean> getElements() {
        return elements;
    }

    public String getId() {
        return id;
    }

    public int getImgCount() {
        return imgCount;
    }

    public Integer getPipButton() {
        return pipButton;
    }

    public ScreenBgBean getScreenBg() {
        return screenBg;
    }

    public int getTextCount() {
        return textCount;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public void setArea(PipArea area) {
        this.area = area;
    }

    public void setCompIds(ArrayList<String> compIds) {
        this.compIds = compIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPipButton(Integer pipButton) {
        this.pipButton = pipButton;
    }

    public void setScreenBg(ScreenBgBean screenBg) {
        this.screenBg = screenBg;
    }

    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

}
