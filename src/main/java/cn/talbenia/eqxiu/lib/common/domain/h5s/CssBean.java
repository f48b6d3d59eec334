/*
 * Holds the CSS-like style of one page element. parseCss reads it from a JSONObject,
 * getCssJSONObject writes it back, and getJsonStr renders the text styling as a CSS JSON string
 * with hyphenated names. Position and size are stored as integer pixels after
 * JsonUtils.parseDimensionPixels, and every other property is kept as the raw string. parseCss
 * keeps the source object in originalJson, and getCssJSONObject writes the current fields into
 * that same object, so keys this class does not model pass through unchanged. getLeft and getTop
 * subtract the parent offsets given through setParentLeft and setParentTop, except in debug mode.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.common.util.JsonUtils;

import app.util.AppContext;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

public class CssBean implements Serializable {

    private static final long serialVersionUID = 7138648211279643221L;

    /**
     * Border style names. parseCss stores borderStyle as whatever string the JSON holds and does
     * not match it against these.
     */
    public static final String BORDER_STYLE_SOLID = "solid";
    public static final String BORDER_STYLE_DOTTED = "dotted";
    public static final String BORDER_STYLE_DASHED = "dashed";
    public static final String BORDER_STYLE_DOUBLE = "double";
    public static final String BORDER_STYLE_GROOVE = "groove";
    public static final String BORDER_STYLE_RIDGE = "ridge";
    public static final String BORDER_STYLE_INSET = "inset";
    public static final String BORDER_STYLE_OUTSET = "outset";

    /**
     * Parent offsets that getLeft and getTop subtract outside debug mode. They start at 0 and
     * change only through setParentTop and setParentLeft.
     */
    private int parentTop;//父容器的top值
    private int parentLeft;//父容器的left值


    /**
     * Nullable, so an absent key can be told apart. getTop and getLeft replace null with 0 and
     * store it, while getWidth and getHeight return 0 without storing it.
     */
    private Integer top;//离父容器的top
    private Integer left;//离父容器的left
    /**
     * Primitive, so it is 0 until parsed or set, and getCssJSONObject always writes it.
     */
    private int zIndex;
    private Integer width;//单元宽
    private Integer height;//单元高

    private String fontSize;//字号
    private String backgroundColor;//背景色
    private String backgroundImage;//背景图
    private String backgroundPosition;//背景图位置
    private String backgroundRepeat;//背景图重复
    private String backgroundSize;//背景大小
    private String numberColor;//数字颜色
    private String textColor;//文字颜色

    private String opacity;//透明度
    private String color;//颜色
    private String borderWidth;//边框大小
    private String borderStyle;//边框风格
    private String borderColor;//边框颜色
    private String paddingBottom;//填充
    private String paddingTop;
    private String paddingLeft;
    private String paddingRight;
    private String borderRadius;//边框圆角
    private String transform;//变换
    private String textAlign;//对齐
    private String lineHeight;//行距
    private String borderRadiusPerc;
    private String boxShadow;//阴影
    private String boxShadowDirection;//阴影方向
    private String boxShadowSize;//阴影大小
    private String borderBottomRightRadius;//各角圆角
    private String borderBottomLeftRadius;
    private String borderTopRightRadius;
    private String borderTopLeftRadius;
    private String letterSpacing;
    private String content;
    private String address;
    private String fontFamily;
    private String fontName;
    private String fontWeight;
    private String fontStyle;
    private String textDecoration;
    private String display;
    private String turnOver;   //翻页

    /**
     * Transient, so after Java serialization it comes back null. getCssJSONObject then starts from
     * an empty object, and the keys this class does not model are gone.
     */
    private transient EqxJSONObject originalJson;

    /**
     * When originalJson is present it is returned itself and changed in place, so anyone holding
     * that object sees these writes. On JSONException the trace is printed and null is returned.
     */
    public JSONObject getCssJSONObject() {
        try {
            JSONObject c = originalJson != null ? originalJson :new JSONObject() ;

            // In org.json, putting a null value removes the key. So an unset field here deletes
            // any key of that name carried over in originalJson.
            c.put("top", top);
            c.put("left", left);
            c.put("zIndex", zIndex);
            c.put("width", width);
            c.put("height", height);
            c.put("fontSize", fontSize);
            c.put("backgroundColor", backgroundColor);

            // These six keys are written only when set, so a null field leaves the original value
            // in originalJson in place instead of removing it.
            if (backgroundImage != null) {
                c.put("backgroundImage", backgroundImage);
            }

            if (backgroundPosition != null) {
                c.put("backgroundPosition", backgroundPosition);
            }
            if (backgroundRepeat != null) {
                c.put("backgroundRepeat", backgroundRepeat);
            }
            if (backgroundSize != null) {
                c.put("backgroundSize", backgroundSize);
            }
            if (numberColor != null) {
                c.put("numberColor", numberColor);
            }
            if (textColor != null) {
                c.put("textColor", textColor);
            }

            c.put("opacity", opacity);
            c.put("color", color);
            c.put("borderWidth", borderWidth);
            c.put("borderStyle", borderStyle);
            c.put("borderColor", borderColor);
            c.put("paddingBottom", paddingBottom);
            c.put("paddingTop", paddingTop);
            c.put("paddingLeft", paddingLeft);
            c.put("paddingRight", paddingRight);
            c.put("borderRadius", borderRadius);


            c.put("transform", transform);
            c.put("textAlign", textAlign);
            c.put("lineHeight", lineHeight);
            c.put("borderRadiusPerc", borderRadiusPerc);
            c.put("boxShadow", boxShadow);
            c.put("boxShadowDirection", boxShadowDirection);
            c.put("boxShadowSize", boxShadowSize);
            c.put("borderBottomRightRadius", borderBottomRightRadius);
            c.put("borderBottomLeftRadius", borderBottomLeftRadius);
            c.put("borderTopRightRadius", borderTopRightRadius);
            c.put("borderTopLeftRadius", borderTopLeftRadius);
            c.put("letterSpacing", letterSpacing);
            c.put("content", content);
            c.put("address", address);
            c.put("fontFamily", fontFamily);
            c.put("fontName",fontName);
            c.put("fontWeight",fontWeight);
            c.put("fontStyle",fontStyle);
            c.put("textDecoration",textDecoration);
            c.put("display",display);
            c.put("turnOver",turnOver);
            return c;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /***
     *  一般文字 ，color ,opacity, font-size, font-style, font-weight, font-family, text-align, line-height, letter-spacing, text-decoration
     */
    public String getJsonStr() {
        // Builds a new object on every call, unlike getCssJSONObject. If a put throws, the error
        // is logged and the keys already added are still returned as a string.
        JSONObject mObject = new JSONObject();
        try {
            // A null color becomes "transparent". A null opacity, weight, family, alignment or
            // line height simply leaves that key out.
            mObject.put("color", color == null ? "transparent" : color);
            mObject.put("opacity", opacity);
            if (fontSize != null) {
                // Appends px only when the text has none, trimming first. For example "14" or " 14
                // " becomes "14px", and "14px" stays as it is.
                String size = fontSize;
                if (!size.contains("px")) {
                    size = size.trim() + "px";
                }
                mObject.put("font-size", size);
            }
            // An empty or null fontStyle is sent as "unset" instead of being left out.
            mObject.put("font-style", TextUtils.isEmpty(fontStyle) ? "unset" : fontStyle);
            mObject.put("font-weight", fontWeight);
            mObject.put("font-family", fontFamily);
            mObject.put("text-align", textAlign);
            mObject.put("line-height", lineHeight);
            // parseCss strips "em" from letterSpacing, so the unit is added back here. For example
            // "0.1em" is stored as "0.1" and output as "0.1em". A null value leaves the key out.
            mObject.put("letter-spacing", letterSpacing == null ? null : letterSpacing + "em");
            mObject.put("text-decoration", textDecoration == null ? "" : textDecoration);
        } catch (JSONException e) {
            Logger.error(e);
        }
        return mObject.toString();
    }

    /*****
     * 调试模式下返回原始值，否则减去父容器的偏移
     */


    public int getLeft() {
        // A null left is replaced by 0 and stored. For example, left 100 with parentLeft 30
        // returns 70 outside debug mode and 100 in debug mode.
        if (left == null) {
            left = 0;
        }
        return AppContext.isDebug() ? left : left - parentLeft;
    }

    public int getTop() {
        // Same defaulting as getLeft. For example, top 200 with parentTop 50 gives 150 outside
        // debug mode.
        if (top == null) {
            top = 0;
        }
        return AppContext.isDebug() ? top : top - parentTop;
    }

    /**
     * 解析css
     *
     * @param element
     */
    public void parseCss(JSONObject element) {
        // A null element changes nothing, including originalJson.
        if (element == null) {
            return;
        }
        // Any JSONException, such as getInt on a non-numeric zIndex, jumps to the catch. Fields
        // before it are already updated, while later fields, including turnOver, keep their
        // previous values.
        try {
            // The whole source is wrapped before any field is read, so originalJson holds every
            // key, including ones this method never reads, even if parsing stops early.
            this.originalJson = new EqxJSONObject(element);
            if (element.has("top")) {
                // top and height are converted with one reference value, and left and width with
                // another. The result is stored as integer pixels, not as the original string.
                setTop(JsonUtils.parseDimensionPixels(element.getString("top"), 562));
            }
            if (element.has("left")) {
                setLeft(JsonUtils.parseDimensionPixels(element.getString("left"), 320));
            }
            if (element.has("zIndex")) {
                setzIndex(element.getInt("zIndex"));
            }
            if (element.has("width")) {
                setWidth(JsonUtils.parseDimensionPixels(element.getString("width"), 320));
            }
            if (element.has("height")) {
                setHeight(JsonUtils.parseDimensionPixels(element.getString("height"), 562));
            }

            if (element.has("fontSize")) {
                // Stored raw. getJsonStr adds px only when it is missing.
                setFontSize(element.getString("fontSize"));
            }
            if (element.has("backgroundColor")) {
                setBackgroundColor(element.getString("backgroundColor"));
            }
            if (element.has("backgroundImage")) {
                setBackgroundImage(element.getString("backgroundImage"));
            }
            if (element.has("backgroundPosition")) {
                setBackgroundPosition(element.getString("backgroundPosition"));
            }
            if (element.has("backgroundRepeat")) {
                setBackgroundRepeat(element.getString("backgroundRepeat"));
            }
            if (element.has("backgroundSize")) {
                setBackgroundSize(element.getString("backgroundSize"));
            }
            if (element.has("numberColor")) {
                setNumberColor(element.getString("numberColor"));
            }
            if (element.has("textColor")) {
                setTextColor(element.getString("textColor"));
            }

            if (element.has("opacity")) {
                setOpacity(element.getString("opacity"));
            }
            if (element.has("color")) {
                setColor(element.getString("color"));
            }
            if (element.has("borderWidth")) {
                setBorderWidth(element.getString("borderWidth"));
            }
            if (element.has("borderStyle")) {
                setBorderStyle(element.getString("borderStyle"));
            }
            if (element.has("borderColor")) {
                setBorderColor(element.getString("borderColor"));
            }
            if (element.has("paddingBottom")) {
                setPaddingBottom(element.getString("paddingBottom"));
            }
            if (element.has("paddingTop")) {
                setPaddingTop(element.getString("paddingTop"));
            }
            if (element.has("paddingLeft")) {
                setPaddingLeft(element.getString("paddingLeft"));
            }
            if (element.has("paddingRight")) {
                setPaddingRight(element.getString("paddingRight"));
            }
            if (element.has("borderRadius")) {
                setBorderRadius(element.getString("borderRadius"));
            }


            if (element.has("transform")) {
                setTransform(element.getString("transform"));
            }
            if (element.has("textAlign")) {
                setTextAlign(element.getString("textAlign"));
            }
            if (element.has("lineHeight")) {
                setLineHeight(element.getString("lineHeight"));
            }
            if (element.has("borderRadiusPerc")) {
                setBorderRadiusPerc(element.getString("borderRadiusPerc"));
            }
            if (element.has("boxShadow")) {
                setBoxShadow(element.getString("boxShadow"));
            }
            if (element.has("boxShadowDirection")) {
                setBoxShadowDirection(element.getString("boxShadowDirection"));
            }
            if (element.has("boxShadowSize")) {
                setBoxShadowSize(element.getString("boxShadowSize"));
            }
            if (element.has("borderBottomRightRadius")) {
                setBorderBottomRightRadius(element.getString("borderBottomRightRadius"));
            }
            if (element.has("borderBottomLeftRadius")) {
                setBorderBottomLeftRadius(element.getString("borderBottomLeftRadius"));
            }
            if (element.has("borderTopRightRadius")) {
                setBorderTopRightRadius(element.getString("borderTopRightRadius"));
            }
            if (element.has("borderTopLeftRadius")) {
                setBorderTopLeftRadius(element.getString("borderTopLeftRadius"));
            }
            if (element.has("letterSpacing")) {
                // replaceAll treats "em" as a pattern and removes every occurrence, so the stored
                // value is the bare number.
                String spacing = element.getString("letterSpacing");
                if (spacing != null) {
                    spacing = spacing.replaceAll("em", "");
                }
                setLetterSpacing(spacing);
            }
            if (element.has("content")) {
                setContent(element.getString("content"));
            }
            if (element.has("address")) {
                setAddress(element.getString("address"));
            }
            if (element.has("fontFamily")) {
                setFontFamily(element.getString("fontFamily"));
            }
            if (element.has("fontName")) {
                setFontName(element.getString("fontName"));
            }
            if (element.has("fontWeight")) {
                setFontWeight(element.getString("fontWeight"));
            }
            if (element.has("fontStyle")) {
                setFontStyle(element.getString("fontStyle"));
            }
            if (element.has("textDecoration")) {
                setTextDecoration(element.getString("textDecoration"));
            }
            if (element.has("display")) {
                setDisplay(element.getString("display"));
            }
            // Unlike the other keys, turnOver is always overwritten. optString yields an empty
            // string when the key is absent, so any previous value is lost.
            this.turnOver = element.optString("turnOver");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAddress() {
        return address;
    }

    /**
     * Built from the parent-adjusted getTop, so the bottom edge uses the same coordinates as
     * getTop. An unset height adds 0.
     */
    public int getBottom() {
        return getTop() + getHeight();
    }

    /**
     * Same rule as getBottom: parent-adjusted left plus width, where a null width counts as 0.
     */
    public int getRight() {
        return getLeft() + getWidth();
    }

    /**
     * Pixels. null is allowed and reads back as 0 through getHeight, getBottom and
     * getCssJSONObject's key removal.
     */
    public void setHeight(Integer height) {
        this.height = height;
    }


    /**
     * Raw pixels before the parent offset is subtracted. null is allowed, and getLeft later turns
     * it into a stored 0.
     */
    public void setLeft(Integer left) {
        this.left = left;
    }


    public void setTop(Integer top) {
        this.top = top;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }


    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundPosition() {
        return backgroundPosition;
    }

    public String getBackgroundRepeat() {
        return backgroundRepeat;
    }

    public String getBackgroundSize() {
        return backgroundSize;
    }

    public String getBorderBottomLeftRadius() {
        return borderBottomLeftRadius;
    }

    public String getBorderBottomRightRadius() {
        return borderBottomRightRadius;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBorderRadius() {
        return borderRadius;
    }

    public String getBorderRadiusPerc() {
        return borderRadiusPerc;
    }

    public String getBorderStyle() {
        return borderStyle;
    }

    public String getBorderTopLeftRadius() {
        return borderTopLeftRadius;
    }

    public String getBorderTopRightRadius() {
        return borderTopRightRadius;
    }

    public String getBorderWidth() {
        return borderWidth;
    }

    public String getBoxShadow() {
        return boxShadow;
    }

    public String getBoxShadowDirection() {
        return boxShadowDirection;
    }

    public String getBoxShadowSize() {
        return boxShadowSize;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getDisplay() {
        return display;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getFontName() { return fontName; }

    public String getFontSize() {
        return fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    /**
     * Returns 0 for null without storing it, so the field stays null and getCssJSONObject still
     * removes the height key.
     */
    public int getHeight() {
        return height == null ? 0 : height;
    }

    public String getLetterSpacing() {
        return letterSpacing;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public String getNumberColor() {
        return numberColor;
    }

    public String getOpacity() {
        return opacity;
    }

    public String getPaddingBottom() {
        return paddingBottom;
    }

    public String getPaddingLeft() {
        return paddingLeft;
    }

    public String getPaddingRight() {
        return paddingRight;
    }

    public String getPaddingTop() {
        return paddingTop;
    }

    public int getParentLeft() {
        return parentLeft;
    }

    public int getParentTop() {
        return parentTop;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextDecoration() {
        return textDecoration;
    }

    public String getTransform() {
        return transform;
    }

    public String getTurnOver() {
        return turnOver;
    }

    /**
     * Returns 0 for null without storing it, so getRight treats a missing width as zero size.
     */
    public int getWidth() {
        return width == null ? 0 : width;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundPosition(String backgroundPosition) {
        this.backgroundPosition = backgroundPosition;
    }

    public void setBackgroundRepeat(String backgroundRepeat) {
        this.backgroundRepeat = backgroundRepeat;
    }

    public void setBackgroundSize(String backgroundSize) {
        this.backgroundSize = backgroundSize;
    }

    public void setBorderBottomLeftRadius(String borderBottomLeftRadius) {
        this.borderBottomLeftRadius = borderBottomLeftRadius;
    }

    public void setBorderBottomRightRadius(String borderBottomRightRadius) {
        this.borderBottomRightRadius = borderBottomRightRadius;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderRadius(String borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setBorderRadiusPerc(String borderRadiusPerc) {
        this.borderRadiusPerc = borderRadiusPerc;
    }

    public void setBorderStyle(String borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setBorderTopLeftRadius(String borderTopLeftRadius) {
        this.borderTopLeftRadius = borderTopLeftRadius;
    }

    public void setBorderTopRightRadius(String borderTopRightRadius) {
        this.borderTopRightRadius = borderTopRightRadius;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBoxShadow(String boxShadow) {
        this.boxShadow = boxShadow;
    }

    public void setBoxShadowDirection(String boxShadowDirection) {
        this.boxShadowDirection = boxShadowDirection;
    }

    public void setBoxShadowSize(String boxShadowSize) {
        this.boxShadowSize = boxShadowSize;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContainerTop(int top) {

    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontName(String fontName) { this.fontName = fontName; }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setLetterSpacing(String letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setNumberColor(String numberColor) {
        this.numberColor = numberColor;
    }

    public void setOpacity(String opacity) {
        this.opacity = opacity;
    }

    public void setPaddingBottom(String paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(String paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(String paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(String paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * The stored left never changes. The new offset applies on the next getLeft or getRight call
     * outside debug mode.
     */
    public void setParentLeft(int left) {
        this.parentLeft = left;
    }

    /**
     * Affects only what getTop and getBottom return outside debug mode. The top field is left as
     * parsed.
     */
    public void setParentTop(int top) {
        this.parentTop = top;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextDecoration(String textDecoration) {
        this.textDecoration = textDecoration;
    }

    public void setTransform(String transform) {
        this.transform = transform;
    }

    public void setTurnOver(String turnOver) {
        this.turnOver = turnOver;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
