/*
 * Holds one component's animated effect and converts it to and from JSON. fromJSONObject maps the
 * unwrapped JSON into the fields and keeps a copy of the original object in originJson.
 * toJSONObject later uses that copy as its base, writes the top-level keys chosen by getCopyNames,
 * then adds the nested image objects or explicit fields for the current effect name. The name
 * field drives every branch: it selects which keys are written, which image getEffectImageBean
 * returns, how the static type checks classify the bean and what getEffectIndicator shows. Two
 * static helpers fill in defaults for the glass-break and gradient effects.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.effect;

import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.common.domain.h5s.EqxJSONObject;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtils;

/**
 * 组件的动效
 */
public class EffectBean implements Serializable {
    private static final long serialVersionUID = -7990502373850345324L;

    /**
     * These values of name select the branches in toJSONObject, getCopyNames, getEffectImageBean
     * and getEffectIndicator; interactive has no branch of its own there and takes the default
     * paths.
     */
    public static final String NAME_FINGER = "finger"; // 指纹
    public static final String NAME_FALLING_OBJECT = "fallingObject"; //下落物体
    public static final String NAME_FIREWORKS = "fireWorks"; //烟花
    public static final String NAME_SNOWFLY = "snowFly"; //雪花
    public static final String NAME_SCRATCH = "scratch"; //涂抹
    public static final String NAME_GRADIENT = "gradient"; //渐变
    public static final String NAME_GRAVITY = "gravity"; //重力感应
    public static final String NAME_GLASS_BREAK = "glassBreak"; //玻璃
    public static final String NAME_INTERACTIVE = "interactive"; //互动

    private int density; // 下落物体密度
    private float duration; // 渐变 时长
    private float opacity; // 被涂抹 透明度
    private float percentage; // 涂抹 百分比
    private int time; //砸玻璃 时长
    private String thumbSrc; // 缩略图
    private String name; // 动效名称
    private String backgroundColor; //背景颜色
    private String tip; // 被涂抹图片 或者砸玻璃 提示语
    private DirectionBean direction; // 渐变方向
    private OpenStyleBean openStyle; // 打开方式
    private EffectImageBean src; // 被下落物体 图片信息
    private EffectImageBean image; // 被涂抹 图片信息
    private EffectImageBean bgImage; // 指纹的背景图
    private EffectImageBean zwImage; // 指纹的组件图

    /**
     * Marked transient, so Java serialization drops it; a deserialized bean has null here, and
     * toJSONObject then starts from an empty JSONObject.
     */
    transient private EqxJSONObject originJson;

    public static EffectBean fromJSONObject(JSONObject jsonObject) {
        // The fields are mapped from the unwrapped JSON, but the copy kept in originJson is of the
        // object as passed in, before unwrapping.
        EffectBean effectBean = JsonUtils.fromJsonObject(cn.talbenia.eqxiu.lib.common.util.JsonUtils.unwrapJson(jsonObject), EffectBean.class);
        effectBean.setOriginJson(jsonObject);
        return effectBean;
    }

    public void setOriginJson(JSONObject jsonObject) {
        try {
            // Re-parses the text into a new EqxJSONObject, so later writes in toJSONObject do not
            // touch the caller's object; on a parse error the stack trace is printed and the
            // previous originJson stays.
            this.originJson = new EqxJSONObject(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups snowFly, fireWorks and fallingObject as environment effects; a null bean, a null name
     * or any other name gives false.
     */
    public static boolean isEnvironmentType(EffectBean effectBean) {
        if (effectBean == null || effectBean.getName() == null) {
            return false;
        }

        String effectName = effectBean.getName();

        switch (effectName) {
            case NAME_SNOWFLY:
            case NAME_FIREWORKS:
            case NAME_FALLING_OBJECT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only gradient, gravity and glassBreak count; the interactive name itself, finger and scratch
     * return false, as do a null bean or name.
     */
    public static boolean isInteractiveType(EffectBean effectBean) {
        if (effectBean == null || effectBean.getName() == null) {
            return false;
        }

        String effectName = effectBean.getName();

        switch (effectName) {
            case NAME_GRADIENT:
            case NAME_GRAVITY:
            case NAME_GLASS_BREAK:
                return true;
            default:
                return false;
        }
    }

    /**
     * 使用默认样式（砸玻璃）来初始化
     */
    public static void makeEffectBeanDefaultGlassBreak(EffectBean effectBean) {
        if (effectBean == null) return;

        // Only name, backgroundColor, time and tip are set; every other field keeps its earlier
        // value.
        effectBean.setName(NAME_GLASS_BREAK);
        effectBean.setBackgroundColor("#5E82F6");
        effectBean.setTime(3);
        effectBean.setTip("砸我，砸我，用力砸我");
    }

    /**
     * 使用默认样式（渐变）来初始化
     */
    public static void makeEffectBeanDefaultGradient(EffectBean effectBean) {
        if (effectBean == null) return;

        effectBean.setName(EffectBean.NAME_GRADIENT);
        effectBean.setBackgroundColor("#5E82F6");
        effectBean.setDuration(5f);
        // Open style type 0 with the automatic-open label and direction type 0 for left to right;
        // toJSONObject writes both through their getJSONObject.
        effectBean.setOpenStyle(new OpenStyleBean("自动开启", 0)); // 自动开启
        effectBean.setDirection(new DirectionBean("从左到右", 0)); // 自左到右渐变
    }

    public static JSONObject toJSONObject(EffectBean effectBean) {
        if (effectBean == null) {
            return null;
        }

        // The kept source JSON is the base that the bean's fields are written onto; a bean not
        // built through fromJSONObject starts from an empty object.
        JSONObject originJSON = effectBean.getOriginJson();

        if (originJSON == null) {
            originJSON = new JSONObject();
        }

        // Copies the keys named by getCopyNames, e.g. name and density for fallingObject, or name,
        // opacity, percentage and tip for scratch.
        JSONObject returnJSONObject = JsonUtils.putFieldsToJson(originJSON, effectBean, effectBean.getCopyNames());

        try {

            // No name means no effect branch applies, so null is returned.
            if (effectBean.getName() == null) {
                return null;
            }

            if (NAME_FINGER.equals(effectBean.getName())) {
                // For finger both images keep only path and name, merged into any existing nested
                // objects; putOpt skips a null result, while put on zwImage removes that key when
                // its result is null.
                originJSON.putOpt("bgImage", JsonUtils.putFieldsToJson(originJSON.optJSONObject("bgImage"), effectBean.getBgImage(), new String[]{"path", "name"}));
                originJSON.put("zwImage", JsonUtils.putFieldsToJson(originJSON.optJSONObject("zwImage"), effectBean.getZwImage(), new String[]{"path", "name"}));
            } else if (NAME_FALLING_OBJECT.equals(effectBean.getName())) {
                // Falling objects also carry rotate and vy for the dropped image.
                originJSON.put("src", JsonUtils.putFieldsToJson(originJSON.optJSONObject("src"), effectBean.getSrc(),
                        new String[]{"name", "path", "rotate", "vy"}));
            } else if (NAME_SCRATCH.equals(effectBean.getName())) {
                // For scratch the image's value is copied along with its name and path.
                originJSON.put("image", JsonUtils.putFieldsToJson(originJSON.optJSONObject("image"), effectBean.getImage(), new String[]{"name", "path", "value"}));
            } else if (NAME_GRADIENT.equals(effectBean.getName())) {
                // Gradient and glass-break fields are written one by one, since getCopyNames names
                // only name for these effects.
                originJSON.put("name", effectBean.getName());
                originJSON.put("backgroundColor", effectBean.getBackgroundColor());
                // Duration is rounded half up to one decimal, e.g. 1.25f is written as 1.3 and 5f
                // as 5.0.
                originJSON.put("duration", BigDecimal.valueOf(effectBean.getDuration()).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                // A null style or direction leaves whatever the source JSON already had under that
                // key.
                if (effectBean.getOpenStyle() != null) {
                    originJSON.put("openStyle", effectBean.getOpenStyle().getJSONObject());
                }
                if (effectBean.getDirection() != null) {
                    originJSON.put("direction", effectBean.getDirection().getJSONObject());
                }
            } else if (NAME_GLASS_BREAK.equals(effectBean.getName())) {
                originJSON.put("name", effectBean.getName());
                originJSON.put("backgroundColor", effectBean.getBackgroundColor());
                originJSON.put("time", effectBean.getTime());
                originJSON.put("tip", effectBean.getTip());
            }
        } catch (JSONException e) {
            // A JSON error only prints a stack trace; the result is still returned.
            e.printStackTrace();
        }
        return returnJSONObject;
    }

    public String[] getCopyNames() {
        if (name == null) return null;

        // default sits at the top, but Java takes it only when no case matches, and it falls
        // through to the name-only list, so unknown names such as interactive copy just name.
        switch (name) {
            default:
            case NAME_FIREWORKS:
            case NAME_SNOWFLY:
            case NAME_GRADIENT:
            case NAME_GRAVITY:
            case NAME_GLASS_BREAK:
                return new String[]{"name"};

            case NAME_FALLING_OBJECT:
                return new String[]{"name", "density"};

            case NAME_FINGER:
                return new String[]{"name"};

            case NAME_SCRATCH:
                return new String[]{"name", "opacity", "percentage", "tip"};
        }
    }

    /**
     * Returns the image that stands for the effect: src for fallingObject, bgImage (not zwImage)
     * for finger, image for scratch, and null for a missing or any other name.
     */
    public EffectImageBean getEffectImageBean() {
        if (name == null) return null;

        switch (name) {
            default:
            case NAME_FIREWORKS:
            case NAME_SNOWFLY:
            case NAME_GRADIENT:
            case NAME_GRAVITY:
            case NAME_GLASS_BREAK:
                return null;

            case NAME_FALLING_OBJECT:
                return getSrc();

            case NAME_FINGER:
                return getBgImage();

            case NAME_SCRATCH:
                return getImage();
        }
    }

    ///////// 仅用于显示动效组件的简洁描述 ///////////

    public String getEffectIndicator() {
        // A null or empty name gives an empty string.
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        // Builds "type-name", e.g. fireWorks gives 环境-烟花; a name with no branch, such as
        // interactive, leaves both parts empty and returns just "-".
        String effectName = "";
        String effectType = "";
        if (NAME_FINGER.equals(name)) {
            effectName = bgImage != null ? bgImage.getName() : "";
            effectType = "指纹";
        } else if (NAME_FALLING_OBJECT.equals(name)) {
            effectName = src != null ? src.getName() : "";
            effectType = "环境";
        } else if (NAME_FIREWORKS.equals(name)) {
            effectName = "烟花";
            effectType = "环境";
        } else if (NAME_SNOWFLY.equals(name)) {
            effectName = "飘雪";
            effectType = "环境";
        } else if (NAME_SCRATCH.equals(name)) {
            // A scratch with no image or an empty image name shows the custom label 自定义.
            effectName = image == null || TextUtils.isEmpty(image.getName()) ? "自定义" : image.getName();
            effectType = "涂抹";
        } else if (NAME_GRADIENT.equals(name)) {
            effectName = "渐变";
            effectType = "互动";
        } else if (NAME_GRAVITY.equals(name)) {
            effectName = "重力感应";
            effectType = "互动";
        } else if (NAME_GLASS_BREAK.equals(name)) {
            effectName = "砸玻璃";
            effectType = "互动";
        }

        return effectType + "-" + effectName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DirectionBean getDirection() {
        return direction;
    }

    public void setDirection(DirectionBean direction) {
        this.direction = direction;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getThumbSrc() {
        return thumbSrc;
    }

    public void setThumbSrc(String thumbSrc) {
        this.thumbSrc = thumbSrc;
    }

    public OpenStyleBean getOpenStyle() {
        return openStyle;
    }

    public void setOpenStyle(OpenStyleBean openStyle) {
        this.openStyle = openStyle;
    }

    public EffectImageBean getSrc() {
        return src;
    }

    public void setSrc(EffectImageBean src) {
        this.src = src;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public EffectImageBean getImage() {
        return image;
    }

    public void setImage(EffectImageBean image) {
        this.image = image;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }


    /**
     * toJSONObject writes directly into this stored instance.
     */
    public JSONObject getOriginJson() {
        return originJson;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public EffectImageBean getBgImage() {
        return bgImage;
    }

    public void setBgImage(EffectImageBean bgImage) {
        this.bgImage = bgImage;
    }

    public EffectImageBean getZwImage() {
        return zwImage;
    }

    public void setZwImage(EffectImageBean zwImage) {
        this.zwImage = zwImage;
    }
}
