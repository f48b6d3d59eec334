/*
 * Holds the editable properties of one page component and converts them to and from org.json
 * objects. parseProperties reads an incoming properties object key by key into typed fields and
 * keeps that object as originalJson. getPorpertiesJSONObject later writes the fields back into
 * that same object, so keys this class does not model survive the round trip. Nested values take
 * one of two routes: helper beans with their own parse and JSON methods, or text conversion
 * through JsonUtils with a Gson TypeToken. Getters supply defaults for several nullable fields,
 * and toString prints a compact summary for logs.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.graphics.RectF;
import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.common.domain.ArtFontCube;
import cn.talbenia.eqxiu.lib.common.domain.ArtFontShadow;
import cn.talbenia.eqxiu.lib.common.domain.ArtFontStroke;
import cn.talbenia.eqxiu.lib.common.domain.ArtFontTexture;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper;
import cn.talbenia.eqxiu.lib.common.domain.H5ArtFontGradient;
import cn.talbenia.eqxiu.lib.common.domain.H5ArtFontShake;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompPropBean.CustomerImg;
import cn.talbenia.eqxiu.lib.common.util.NumberParser;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtils;
import util.StringUtils;

/**
 * 组件属性出来用的bean
 */
public class PropertiesBean implements Serializable {
    /**
     * Fixes the Java serialization identity of this bean; changing it makes instances serialized
     * earlier unreadable by ObjectInputStream.
     */
    private static final long serialVersionUID = -1280874761945914298L;

    private String activityCode;//活动码
    private Integer activityId;//活动Id
    private String addType;
    private String address;
    private AmountConfigBean amountConfig;
    private Integer angle;
    /**
     * Parsed from either a JSON array or a single JSON object under "anim". It is always written
     * back as an array, and a null or empty list removes the key.
     */
    private List<AnimSubBean> anim;
    private Audio audio;
    private Boolean auto;
    private Boolean autoPlay;
    private String avatarStyle;
    private String back;
    private String backgroundColor;
    private String barrageColor;
    private String barrageColorType;
    private Integer barragePosition;
    private Integer barrageStyle;
    private String beforeSubmitReadLink;
    private String beforeSubmitReadText;
    private String bgColor;
    private BgImg bgImg;
    private Integer blur;
    private String boardColor;
    private Integer brightness;//亮度
    private Integer bulletScreenStyle;
    private String buttonBackground;
    private String buttonColor;
    private String buttonIcon;
    private Boolean checkedLink;
    /**
     * Vote options. On output each entry is rebuilt with exactly id, label, desc and src, so any
     * other keys an entry had in the input are dropped.
     */
    private List<VoteChildren> children;
    private Boolean clickFarmer;
    private Integer clickInterval;
    private String color;
    private String commentPlaceholder;
    private Boolean commitFlag;
    private Integer commitTimes;
    private CompPropBean compProp;
    private DetailConfigBean config;
    private Integer contrast;// 对比度
    private Long countBase;
    private String cover;
    private String coverImg;
    private CropSize cropSize;
    private CustomerImg customerImg;
    private String customerLink;
    private DetailConfigBean detailConfig;
    private Boolean editable;
    /**
     * Kept as text but written back as a long. Text that Long.parseLong rejects leaves the endTime
     * key in the output as it already was.
     */
    private String endTime;
    /**
     * Not read by parseProperties; it is set only through setExtraHeight and written only when
     * above zero.
     */
    private Float extraHeight;
    /**
     * Null after parsing when the JSON filter has type 0, and a null filter removes the "filter"
     * key on output.
     */
    private FilterBean filter;
    private String fontColor;
    private FormCheck formCheck;
    private FormRelevant formRelevant;
    private String forward;
    private FunctionBean function;
    private GSensor gSensor;
    private CopyrightGoodsInfo goodsInfo;
    private H5ArtFontGradient gradient;
    private Integer height;
    private Boolean hideAmount;
    private Integer hueRotate;//色相
    private String icon;
    private String iconColor;
    private Long id;
    private String img;
    private String imgSrc;
    private ImgStyleBean imgStyle;
    private Integer initType;
    private Boolean isBeforeSubmitRead;
    private Boolean isDecoration;
    private Boolean isImage;
    private Boolean isOverlayElement;
    private Boolean isShowAll;
    private Boolean isTitle;
    private Boolean isViewSubmitData;
    private List<ItemBean> items;
    private String kineticEffect;
    private String kineticEffectName;
    private Double lat;
    private String layout;
    private List<LeavingMessage> leavingMessageList;
    private String line;
    private String link;
    private Double lng;
    private String longImage;//长图地址
    /**
     * Set only through its setter; it does not take part in JSON parsing or output.
     */
    private String lpCoverImageSrc;
    private List<String> materialItem;
    private String materialType;
    private String meslabel;
    /**
     * The JSON "mode" key holds either an integer or an array of booleans. parseProperties fills
     * mode for the first form and modeList for the second, and output writes both to the same key,
     * with modeList written last and so winning.
     */
    private Integer mode;
    private List<Boolean> modeList;
    private String morelabel;
    private String number;
    private String numberStyle;
    private Boolean onVotingSignUp;
    private OptionStyle optionStyle;
    private String originSrc;//原图地址
    /**
     * Base object that getPorpertiesJSONObject updates, set by parseProperties. Being transient,
     * it is null after Java deserialization, so output then starts from an empty object and loses
     * keys this class does not model.
     */
    private transient EqxJSONObject originalJson;
    private String ownBg;
    private OwnerCss ownerCss;
    private Integer pip;
    private String placeholder;
    /**
     * Raw JSON text, stored as a string and re-parsed into a JSONObject when written, so it must
     * hold object text.
     */
    private String propData;
    private Integer ptype;
    private String recordTextColor;
    private Boolean redPackage;
    private Boolean required;
    private Integer saturate; //饱和度
    private Boolean scratch;
    private Integer selectCount;
    private String selectType;
    private ArtFontShadow shadow;
    private H5ArtFontShake shake;
    private Boolean showBulletScreen;
    private Boolean showPic;
    private String size;
    private Long sourceId;
    private String sourceType;
    private String src;
    private ArtFontStroke stroke;
    private String style;
    private String styleImgSrc;
    private StyleSetting styleSetting;
    private Integer styleType;
    private SubmitCountShow submitCountShow;
    private String text;
    private ArtFontTexture texture;
    private String themeColor;
    private ArrayList<ArtFontCube> threeDs;
    private String title;
    private String titleColor;
    /**
     * Both title style fields are filled from the same "titleStyle" key by two parsers. On output
     * titleStyle is preferred, and titleStyleBean is used only when titleStyle is null.
     */
    private TitleStyle titleStyle;
    private TitleStyleBean titleStyleBean;
    /**
     * Kept as a string even when the JSON holds a number, because parseProperties reads it with
     * optString; output turns it back into an integer when it parses as one.
     */
    private String type;
    private Integer uploadLimit;
    private String uploadNote;
    private List<String> uploadType;
    private String url;
    private VeinCss veinCss;
    /**
     * Never read by parseProperties; it is written only after being set through setVersion.
     */
    private Integer version;
    private List<Long> viewFormComps;
    private Integer voteNumber;
    private Boolean voteNumberStatus;
    private Integer width;
    private Integer wordArtType;
    /**
     * Goods entries. Output writes a deep copy with four commercial fields cleared, so this list
     * itself keeps those fields.
     */
    private ArrayList<GoodsInfoWrapper> words;
    private String zoom;
    /**
     * Read from JSON but not written by getPorpertiesJSONObject; the output carries whatever
     * editLock value the parsed object already held.
     */
    private boolean editLock = false;
    /**
     * Starts as an empty list rather than null, so callers can add to it without a check. It is
     * neither parsed from nor written to JSON.
     */
    private List<RectF> materialItemCropInfos = new ArrayList<>();
    /**
     * Set only through its setter; it does not take part in JSON parsing or output.
     */
    private boolean graphicIsShowTitle = false;

    /**
     * Resolves an image path for display. Null or empty input comes back unchanged, and a path
     * under /storage/ is treated as a local file and returned as is. Anything else goes through
     * PictureUtil.toCutUrl. It is static so callers can resolve paths without a bean; getFullSrc
     * and getFullOriginSrc apply it to src and originSrc.
     */
    public static String getFullImageSrc(String orgSrc) {
        if (TextUtils.isEmpty(orgSrc)) {
            return orgSrc;
        }
        if (orgSrc.startsWith("/storage/")) {
            return orgSrc;
        }

        return PictureUtil.toCutUrl(orgSrc);
    }

    protected String addHttpHeader(String url) {
        String retVal = url;

        if (retVal != null && retVal.startsWith("//")) {
            retVal = "http:" + retVal;
        }

        return retVal;

    }

    /**
     * Maps an unset flag to false so callers never unbox null. The field itself stays null, and
     * the output writes it as absent.
     */
    public Boolean getCheckedLink() {
        return checkedLink == null ? false : checkedLink;
    }

    /**
     * Missing coordinates read as 0. setLat and setLng take primitives, so once set the field
     * cannot go back to null through them.
     */
    public double getLat() {
        return lat == null ? 0 : lat;
    }

    public double getLng() {
        return lng == null ? 0 : lng;
    }

    /**
     * 将属性写回解析时保存的原始JSON（没有时新建）
     *
     * @return
     */
    public JSONObject getPorpertiesJSONObject() {
        // The local variable shadows the field. When the bean was never parsed, each call builds a
        // fresh object and does not store it, so two calls return different objects. When
        // originalJson exists, that very instance is updated and returned, so edits a caller makes
        // to the result appear in later calls.
        JSONObject originalJson = this.originalJson;
        if (originalJson == null) {
            originalJson = new JSONObject();
        }
        // Android's JSONObject.put with a null value removes the key. Unguarded puts below
        // therefore drop keys for unset fields, while puts behind a null check leave whatever the
        // parsed object held. A JSONException from any put stops the remaining keys, but the
        // partly updated object is still returned.
        try {
            // Width and height are written as the integers parseProperties stored, replacing
            // whatever text form the input used.
            originalJson.put("width", width);
            originalJson.put("height", height);
            originalJson.put("originSrc", originSrc);
            originalJson.put("src", src);
            originalJson.put("img", img);
            originalJson.put("id", id);
            // Each AnimSubBean serializes itself, and the new array replaces the old value as a
            // whole rather than merging with it.
            if (null != anim && !anim.isEmpty()) {
                JSONArray animSubBeansArr = new JSONArray();
                for (AnimSubBean bean : anim) {
                    JSONObject animSubBeanObj = bean.getAnimSubJSONObject();
                    animSubBeansArr.put(animSubBeanObj);
                }
                originalJson.put("anim", animSubBeansArr);
            } else {
                originalJson.put("anim", null);

            }
            // A null imgStyle removes the key, unlike formCheck and the other helper beans just
            // below, which are skipped when null and so keep their parsed values.
            if (null != imgStyle) {
                JSONObject imgStyleObj = imgStyle.getImgStyleJSONObject();
                originalJson.put("imgStyle", imgStyleObj);
            } else {
                originalJson.put("imgStyle", null);
            }

            // From here many fields are written only when non-null. Clearing one of them with its
            // setter leaves its previously parsed value in the output.
            if (null != formCheck) {
                originalJson.put("formCheck", formCheck.getFormCheckJSONObject());
            }
            if (null != countBase) {
                originalJson.put("countBase", countBase);
            }
            if (null != addType) {
                originalJson.put("addType", addType);
            }

            if (null != ownerCss) {
                originalJson.put("ownerCss", ownerCss.getOwnerCssJSONObject());
            }

            if (null != submitCountShow) {
                originalJson.put("submitCountShow", submitCountShow.getSubmitCountJSONObject());
            }
            if (null != formRelevant) {
                originalJson.put("formRelevant", formRelevant.getFormRelevantJSONObject());
            }
            if (null != optionStyle) {
                originalJson.put("optionStyle", optionStyle.getOptionStyleJSONObject());
            }
            originalJson.put("bgColor", bgColor);
            originalJson.put("buttonColor", buttonColor);
            originalJson.put("imgSrc", imgSrc);
            // Removing the key here has the same effect as putting null. parseProperties sets
            // filter to null for a type-0 filter, so such a filter disappears from the output.
            if (null == filter) {
                originalJson.remove("filter");
            } else {
                originalJson.put("filter", filter.getFilterJsonObject());
            }
            originalJson.put("layout", layout);
            originalJson.put("color", color);
            originalJson.put("icon", icon);
            originalJson.put("size", size);
            originalJson.put("placeholder", placeholder);
            originalJson.put("title", title);
            originalJson.put("number", number);
            originalJson.put("required", required);
            originalJson.put("url", url);
            originalJson.put("link", link);
            originalJson.put("text", text);
            originalJson.put("showPic", showPic);
            originalJson.put("checkedLink", checkedLink);
            // lng and lat go in as Double objects. A NaN or infinite value makes put throw a
            // JSONException, which ends the write at this point.
            originalJson.put("lng", lng);
            originalJson.put("lat", lat);
            originalJson.put("zoom", zoom);
            originalJson.put("address", address);
            originalJson.put("cover", cover);
            originalJson.put("coverImg", coverImg);
            // isViewSubmitData is written only when set, while style, auto, voteNumberStatus and
            // autoPlay just below are removed when null.
            if (null != isViewSubmitData) {
                originalJson.put("isViewSubmitData", isViewSubmitData);
            }
            originalJson.put("style", style);
            originalJson.put("auto", auto);
            originalJson.put("voteNumberStatus", voteNumberStatus);
            originalJson.put("autoPlay", autoPlay);

            if (null != commitFlag) {
                originalJson.put("commitFlag", commitFlag);
            }
            if (null != commitTimes) {
                originalJson.put("commitTimes", commitTimes);
            }
            if (null != clickFarmer) {
                originalJson.put("clickFarmer", clickFarmer);
            }
            if (null != clickInterval) {
                originalJson.put("clickInterval", clickInterval);
            }
            // The int mode is written first, and when modeList is also set the array overwrites
            // the same key. For example, mode 2 with modeList [true, false] gives "mode":
            // [true,false].
            if (null != mode) {
                originalJson.put("mode", mode);
            }
            if (modeList != null) {
                originalJson.put("mode", new JSONArray(modeList.toArray()));
            }
            originalJson.put("editable", editable);
            originalJson.put("initType", initType);
            if (null != styleType) {
                originalJson.put("styleType", styleType);
            }
            if (null != isShowAll) {
                originalJson.put("isShowAll", isShowAll);
            }
            if (null != customerLink) {
                originalJson.put("customerLink", customerLink);
            }

            if (null != titleColor) {
                originalJson.put("titleColor", titleColor);
            }
            if (null != recordTextColor) {
                originalJson.put("recordTextColor", recordTextColor);
            }

            if (null != backgroundColor) {
                originalJson.put("backgroundColor", backgroundColor);
            }

            if (null != avatarStyle) {
                originalJson.put("avatarStyle", avatarStyle);
            }

            if (null != buttonBackground) {
                originalJson.put("buttonBackground", buttonBackground);
            }

            if (null != buttonIcon) {
                originalJson.put("buttonIcon", buttonIcon);
            }

            if (null != isBeforeSubmitRead) {
                originalJson.put("isBeforeSubmitRead", isBeforeSubmitRead);
            }
            if (null != beforeSubmitReadLink) {
                originalJson.put("beforeSubmitReadLink", beforeSubmitReadLink);
            }
            if (null != beforeSubmitReadText) {
                originalJson.put("beforeSubmitReadText", beforeSubmitReadText);
            }

            if (leavingMessageList != null) {
                // The list goes to JSON text through JsonUtils.toJson and back into a JSONArray,
                // so bean fields keep their serialized names. The same pattern is used for the
                // other bean-typed fields below.
                originalJson.put("leavingMessageList", new JSONArray(JsonUtils.toJson(leavingMessageList)));
            }
            originalJson.put("meslabel", meslabel);
            originalJson.put("morelabel", morelabel);
            // A separate try lets a bad endTime skip only this key. For example, "12345" is
            // written as the number 12345, while "abc" throws NumberFormatException, which is
            // logged, and the write continues.
            try {
                if (!StringUtils.isEmpty(endTime)) {
                    originalJson.put("endTime", Long.parseLong(endTime));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != activityId) {
                originalJson.put("activityId", activityId);
            }
            if (null != activityCode) {
                originalJson.put("activityCode", activityCode);
            }
            if (null != longImage) {
                originalJson.put("longImage", longImage);
            }
            if (null != numberStyle) {
                originalJson.put("numberStyle", numberStyle);
            }

            if (null != redPackage) {
                originalJson.put("redPackage", redPackage);
            }
            if (null != sourceId) {
                originalJson.put("sourceId", sourceId);

            }
            // The five image adjustment values are written unconditionally, so any that are null
            // are removed from the output.
            originalJson.put("blur", blur);
            originalJson.put("brightness", brightness);
            originalJson.put("contrast", contrast);
            originalJson.put("saturate", saturate);
            originalJson.put("hueRotate", hueRotate);
            if (customerImg != null) {
                originalJson.put("customerImg", new JSONObject(JsonUtils.toJson(customerImg)));
            }

            if (null != styleSetting) {
                originalJson.put("styleSetting", styleSetting.getStyleSettingJSONObject());
            }
            originalJson.put("onVotingSignUp", onVotingSignUp);
            if (null != selectType) {
                originalJson.put("selectType", selectType);
            }
            if (null != ownBg) {
                originalJson.put("ownBg", ownBg);
            }
            if (pip != null) {
                originalJson.put("pip", pip);
            }
            if (null != voteNumber) {
                originalJson.put("voteNumber", voteNumber);
            }
            if (null != selectCount) {
                originalJson.put("selectCount", selectCount);
            }
            if (null != uploadLimit) {
                originalJson.put("uploadLimit", uploadLimit);
            }
            if (null != uploadNote) {
                originalJson.put("uploadNote", uploadNote);
            }
            if (uploadType != null) {
                originalJson.put("uploadType", new JSONArray(JsonUtils.toJson(uploadType)));
            }

            if (null != forward) {
                originalJson.put("forward", forward);
            }
            if (null != back) {
                originalJson.put("back", back);
            }
            if (null != styleImgSrc) {
                originalJson.put("styleImgSrc", styleImgSrc);
            }


            // Like anim, a null or empty items list removes the key, and otherwise each ItemBean
            // provides its own JSONObject.
            if (null != items && !items.isEmpty()) {
                JSONArray itemBeansArr = new JSONArray();
                for (ItemBean bean : items) {
                    JSONObject itemsBeansObj = bean.getItemJSONObject();
                    itemBeansArr.put(itemsBeansObj);
                }
                originalJson.put("items", itemBeansArr);
            } else {
                originalJson.put("items", null);
            }

            // deepClone gives a separate copy, so clearing settleType, hasCopyright, properties
            // and productTypeMap affects only the output while the words field keeps them. When
            // the clone is null the words key is left as it was.
            ArrayList<GoodsInfoWrapper> list = SerializationUtils.deepClone(words);
            if (list != null) {
                for (GoodsInfoWrapper wrapper : list) {
                    if (wrapper != null) {
                        CopyrightGoodsInfo copyrightGoodsInfo = wrapper.getGoodsInfo();
                        if (copyrightGoodsInfo != null) {
                            copyrightGoodsInfo.setSettleType(null);

                            copyrightGoodsInfo.setHasCopyright(null);
                            copyrightGoodsInfo.setProperties(null);
                            copyrightGoodsInfo.setProductTypeMap(null);
                        }
                    }
                }
                originalJson.put("words", new JSONArray(JsonUtils.toJson(list)));
            }
            // When parseProperties has run, both title style fields usually come from the same
            // input key, so the TitleStyle form is the one normally written.
            if (titleStyle != null) {
                originalJson.put("titleStyle", titleStyle.getTitleStyleJSONObject());
            } else if (titleStyleBean != null) {
                originalJson.put("titleStyle", titleStyleBean.getTitleStyleJSONObject());
            } else {
                originalJson.put("titleStyle", null);
            }

            // The JSON key is spelled GSensor with a capital G, matching the key parseProperties
            // reads.
            if (gSensor != null) {
                originalJson.put("GSensor", gSensor.getGSensorObj());
            } else {
                originalJson.put("GSensor", null);
            }

            // cropSize serializes itself; null removes the key.
            if (cropSize != null) {
                originalJson.put("cropSize", cropSize.getCropSize());
            } else {
                originalJson.put("cropSize", null);
            }
            if (null != version) {
                originalJson.put("version", version);
            }
            // Unlike anim and items, an empty children list still writes an empty array, while a
            // null list leaves the key as parsed.
            if (null != children) {
                JSONObject oo;
                JSONArray childrenArr = new JSONArray();
                for (VoteChildren bean : children) {
                    oo = new JSONObject();
                    oo.put("id", bean.getId());
                    oo.put("label", bean.getLabel());
                    oo.put("desc", bean.getDesc());
                    oo.put("src", bean.getSrc());
                    childrenArr.put(oo);
                }
                originalJson.put("children", childrenArr);
            }

            originalJson.put("materialType", materialType);
            originalJson.put("sourceType", sourceType);
            // Only a non-empty materialItem list is written, so an empty list leaves the previous
            // array in the output; viewFormComps below follows the same rule.
            if (materialItem != null && materialItem.size() > 0) {
                JSONArray arr = new JSONArray();
                for (String item : materialItem) {
                    arr.put(item);
                }
                originalJson.put("materialItem", arr);
            }

            if (viewFormComps != null && viewFormComps.size() > 0) {
                JSONArray array = new JSONArray();
                for (Long item : viewFormComps) {
                    array.put(item.longValue());
                }
                originalJson.put("viewFormComps", array);
            }
            if (audio != null) {
                originalJson.put("audio", new JSONObject(JsonUtils.toJson(audio)));
            }
            if (bgImg != null) {
                originalJson.put("bgImg", new JSONObject(JsonUtils.toJson(bgImg)));
            }
            if (isDecoration != null) {
                originalJson.put("isDecoration", isDecoration);
            }
            if (isTitle != null) {
                originalJson.put("isTitle", isTitle);
            }
            if (kineticEffect != null) {
                originalJson.put("kineticEffect", kineticEffect);
            }
            if (kineticEffectName != null) {
                originalJson.put("kineticEffectName", kineticEffectName);
            }
            if (isOverlayElement != null) {
                originalJson.put("isOverlayElement", isOverlayElement);
            }
            if (scratch != null) {
                originalJson.put("scratch", scratch);
            }
            // Numeric text goes out as a number and anything else as text. For instance, an input
            // "type": 4 is read by optString as "4"; when parseInteger turns that back into 4 the
            // output again holds the number, while "text" stays a string.
            if (type != null) {
                Integer newType = NumberParser.instance.parseInteger(type);
                if (newType == null) {
                    originalJson.put("type", type);
                } else {
                    originalJson.put("type", newType);
                }
            }
            if (line != null) {
                originalJson.put("line", line);
            }
            if (veinCss != null) {
                originalJson.put("veinCss", new JSONObject(JsonUtils.toJson(veinCss)));
            }
            if (isImage != null) {
                originalJson.put("isImage", isImage);
            }
            if (detailConfig != null) {
                originalJson.put("detailConfig", new JSONObject(JsonUtils.toJson(detailConfig)));
            }
            if (config != null) {
                originalJson.put("config", new JSONObject(JsonUtils.toJson(config)));
            }
            if (amountConfig != null) {
                originalJson.put("amountConfig", new JSONObject(JsonUtils.toJson(amountConfig)));
            }
            if (ptype != null) {
                originalJson.put("ptype", ptype);
            }
            if (hideAmount != null) {
                originalJson.put("hideAmount", hideAmount);
            }

            // extraHeight, barragePosition and barrageStyle are written only when positive, so
            // zero or negative values leave the key as parsed.
            if (null != extraHeight && extraHeight > 0) {
                originalJson.put("extraHeight", extraHeight);
            }
            if (barrageColor != null) {
                originalJson.put("barrageColor", barrageColor);
            }
            if (barrageColorType != null) {
                originalJson.put("barrageColorType", barrageColorType);
            }
            if (themeColor != null) {
                originalJson.put("themeColor", themeColor);
            }
            if (barragePosition != null && barragePosition > 0) {
                originalJson.put("barragePosition", barragePosition);
            }
            if (barrageStyle != null && barrageStyle > 0) {
                originalJson.put("barrageStyle", barrageStyle);
            }
            if (showBulletScreen != null) {
                originalJson.put("showBulletScreen", showBulletScreen);
            }
            if (bulletScreenStyle != null) {
                originalJson.put("bulletScreenStyle", bulletScreenStyle);
            }
            if (commentPlaceholder != null) {
                originalJson.put("commentPlaceholder", commentPlaceholder);
            }
            if (function != null) {
                originalJson.put("function", new JSONObject(JsonUtils.toJson(function)));
            }
            //商品对象中的企业相关属性 不应该在H5中展示
            CopyrightGoodsInfo cgi = SerializationUtils.deepClone(goodsInfo);
            // The clone keeps the bean's own goodsInfo intact; only the copy that is written loses
            // the cleared fields.
            if (cgi != null) {
                cgi.setSettleType(null);

                cgi.setHasCopyright(null);
                cgi.setProperties(null);
                cgi.setProductTypeMap(null);
                originalJson.put("goodsInfo", new JSONObject(JsonUtils.toJson(cgi)));
            }
            if (compProp != null) {
                originalJson.put("compProp", new JSONObject(JsonUtils.toJson(compProp)));
            }
            if (iconColor != null) {
                originalJson.put("iconColor", iconColor);
            }
            // new JSONObject throws for text that is not a JSON object. That JSONException skips
            // every later key, from fontColor through angle.
            if (propData != null) {
                originalJson.put("propData", new JSONObject(propData));
            }
            if (fontColor != null) {
                originalJson.put("fontColor", fontColor);
            }
            // The art-font effects are each written as an object or removed when null, so clearing
            // one with its setter takes it out of the output.
            if (shadow != null) {
                originalJson.put("shadow", new JSONObject(JsonUtils.toJson(shadow)));
            } else {
                originalJson.put("shadow", null);
            }
            if (stroke != null) {
                originalJson.put("stroke", new JSONObject(JsonUtils.toJson(stroke)));
            } else {
                originalJson.put("stroke", null);
            }
            if (shake != null) {
                originalJson.put("shake", new JSONObject(JsonUtils.toJson(shake)));
            } else {
                originalJson.put("shake", null);
            }
            if (gradient != null) {
                originalJson.put("gradient", new JSONObject(JsonUtils.toJson(gradient)));
            } else {
                originalJson.put("gradient", null);
            }
            if (texture != null) {
                originalJson.put("texture", new JSONObject(JsonUtils.toJson(texture)));
            } else {
                originalJson.put("texture", null);
            }
            // threeDs is a list, so it is converted through JSON text into a JSONArray rather than
            // a JSONObject.
            if (threeDs != null) {
                originalJson.put("threeDs", new JSONArray(JsonUtils.toJson(threeDs)));
            } else {
                originalJson.put("threeDs", null);
            }
            if (wordArtType != null) {
                originalJson.put("wordArtType", wordArtType);
            }
            if (angle != null) {
                originalJson.put("angle", angle);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return originalJson;
    }

    public Boolean getShowPic() {
        return showPic == null ? false : showPic;
    }

    /**
     * 解析JSON中的属性
     */
    public void parseProperties(JSONObject properties) {
        // Null input is ignored and leaves every field as it was.
        if (properties == null) return;
        // One try wraps the whole parse. get* calls throw JSONException when a key holds the wrong
        // type, and the first such failure ends parsing, leaving earlier fields set and later ones
        // at their previous values. The key order in this method therefore decides which fields
        // survive a bad value.
        try {
            // 转存参数
            if (properties.has("nameValuePairs")) {
                // The key is removed from the caller's own object before originalJson is built, so
                // it does not reach the output.
                properties.remove("nameValuePairs");
            }
            // Built before any field is read, so originalJson holds every input key, including
            // ones this class ignores. getPorpertiesJSONObject writes back over it.
            this.originalJson = new EqxJSONObject(properties);
            if (properties.has("width")) {
                // Both dimensions go through parseDimensionPixels with a fallback argument: 320
                // for width here and 562 for height below. What text that helper accepts is
                // decided there.
                setWidth(cn.talbenia.eqxiu.lib.common.util.JsonUtils.parseDimensionPixels(properties.getString("width"), 320));
            }
            if (properties.has("height")) {
                setHeight(cn.talbenia.eqxiu.lib.common.util.JsonUtils.parseDimensionPixels(properties.getString("height"), 562));
            }
            if (properties.has("src")) {
                setSrc(properties.getString("src"));
            }
            if (properties.has("img")) {
                setImg(properties.getString("img"));
            }


            // getLong throws on a non-numeric value, which ends the parse at this key.
            if (properties.has("countBase")) {
                setCountBase(properties.getLong("countBase"));
            }

            //原图地址
            if (properties.has("originSrc")) {
                setOriginSrc(properties.getString("originSrc"));
            }

            if (properties.has("isBeforeSubmitRead")) {
                setBeforeSubmitRead(properties.getBoolean("isBeforeSubmitRead"));
            }

            if (properties.has("beforeSubmitReadLink")) {
                setBeforeSubmitReadLink(properties.getString("beforeSubmitReadLink"));
            }

            if (properties.has("beforeSubmitReadText")) {
                setBeforeSubmitReadText(properties.getString("beforeSubmitReadText"));
            }

            if (properties.has("addType")) {
                setAddType(properties.getString("addType"));
            }
            // optBoolean returns false instead of throwing when editLock is not a boolean.
            if (properties.has("editLock")) {
                setEditLock(properties.optBoolean("editLock"));
            }
            // getInt throws on non-numeric text and ends the parse. Compare the opt* reads further
            // down, which fall back to 0, false or an empty string instead.
            if (properties.has("voteNumber")) {
                setVoteNumber(properties.getInt("voteNumber"));
            }
            if (properties.has("voteNumberStatus")) {
                setVoteNumberStatus(properties.getBoolean("voteNumberStatus"));
            }
            if (properties.has("selectCount")) {
                setSelectCount(properties.getInt("selectCount"));
            }

            if (properties.has("commitFlag")) {
                setCommitFlag(properties.getBoolean("commitFlag"));
            }
            if(properties.has("isViewSubmitData")){
                setViewSubmitData(properties.getBoolean("isViewSubmitData"));
            }
            if (properties.has("commitTimes")) {
                setCommitTimes(properties.getInt("commitTimes"));
            }

            if (properties.has("clickFarmer")) {
                setClickFarmer(properties.getBoolean("clickFarmer"));
            }
            if (properties.has("clickInterval")) {
                setClickInterval(properties.getInt("clickInterval"));
            }

            // required is read again further down with the same call, and both reads store the
            // same value.
            if (properties.has("required")) {
                setRequired(properties.optBoolean("required"));
            }

            if (properties.has("ownBg")) {
                setOwnBg(properties.getString("ownBg"));
            }

            if (properties.has("numberStyle")) {
                setNumberStyle(properties.getString("numberStyle"));
            }

            if (properties.has("id")) {
                setId(properties.getLong("id"));
            }

            // imgStyle, filter, the second titleStyle read, GSensor and cropSize go through
            // unwrapJson before their beans parse them. formCheck, formRelevant, styleSetting and
            // the other helper beans are parsed as given.
            if (properties.has("imgStyle")) {
                JSONObject imgStyle = properties.getJSONObject("imgStyle");
                ImgStyleBean imgStyleBean = new ImgStyleBean();
                imgStyle = cn.talbenia.eqxiu.lib.common.util.JsonUtils.unwrapJson(imgStyle);
                imgStyleBean.parseImgStyle(imgStyle);
                setImgStyle(imgStyleBean);
            }

            if (properties.has("formCheck")) {
                JSONObject formCheckObj = properties.getJSONObject("formCheck");
                FormCheck newFormCheck = new FormCheck();
                newFormCheck.parseFormCheck(formCheckObj);
                setFormCheck(newFormCheck);
            }

            if (properties.has("formRelevant")) {
                JSONObject formRelevantObj = properties.getJSONObject("formRelevant");
                FormRelevant newFormRelevant = new FormRelevant();
                newFormRelevant.parseFormRelevant(formRelevantObj);
                setFormRelevant(newFormRelevant);
            }

            if (properties.has("styleSetting")) {
                JSONObject styleSetting = properties.getJSONObject("styleSetting");
                StyleSetting newStyleSetting = new StyleSetting();
                newStyleSetting.parseStyleSetting(styleSetting);
                setStyleSetting(newStyleSetting);
            }

            // From here most scalar reads use opt*, which return 0 or false instead of throwing on
            // a mismatched type. A bad value is therefore stored as that default rather than
            // ending the parse.
            if (properties.has("activityId")) {
                setActivityId(properties.optInt("activityId"));
            }
            if (properties.has("activityCode")) {
                activityCode = properties.optString("activityCode", null);
            }
            if (properties.has("longImage")) {
                longImage = properties.optString("longImage", null);
            }

            if (properties.has("redPackage")) {
                redPackage = properties.optBoolean("redPackage");
            }
            if (properties.has("sourceId")) {
                sourceId = properties.optLong("sourceId");
            }

            if (properties.has("blur")) {
                blur = properties.optInt("blur");
            }
            if (properties.has("brightness")) {
                brightness = properties.optInt("brightness");
            }
            if (properties.has("contrast")) {
                contrast = properties.optInt("contrast");
            }
            if (properties.has("saturate")) {
                saturate = properties.optInt("saturate");
            }
            if (properties.has("hueRotate")) {
                hueRotate = properties.optInt("hueRotate");
            }
            if (properties.has("ownerCss")) {
                JSONObject ownerCssObj = properties.getJSONObject("ownerCss");
                OwnerCss ownerCssInfo = new OwnerCss();
                ownerCssInfo.parseOwnerCss(ownerCssObj);
                setOwnerCss(ownerCssInfo);
            }
            if (properties.has("submitCountShow")) {
                JSONObject submitCountShowObj = properties.getJSONObject("submitCountShow");
                SubmitCountShow submitCountShow = new SubmitCountShow();
                submitCountShow.parseSubmitContent(submitCountShowObj);
                setSubmitCountShow(submitCountShow);
            }
            if (properties.has("optionStyle")) {
                JSONObject optionStyleObj = properties.getJSONObject("optionStyle");
                OptionStyle optionStyle = new OptionStyle();
                optionStyle.parseOptionStyle(optionStyleObj);
                setOptionStyle(optionStyle);
            }
            // titleStyle is parsed here into a TitleStyle and again further down into a
            // TitleStyleBean after unwrapJson; output prefers the TitleStyle.
            if (properties.has("titleStyle")) {
                JSONObject titleStyleObj = properties.getJSONObject("titleStyle");
                TitleStyle titleStyle = new TitleStyle();
                titleStyle.parseTitleStyle(titleStyleObj);
                setTitleStyle(titleStyle);
            }
            if (properties.has("bgColor")) {
                setBgColor(properties.getString("bgColor"));
            }
            if (properties.has("buttonColor")) {
                setButtonColor(properties.getString("buttonColor"));
            }
            // An empty imgSrc is skipped, so a previously set value is kept.
            if (properties.has("imgSrc") && !StringUtils.isEmpty(properties.getString("imgSrc"))) {
                setImgSrc(properties.getString("imgSrc"));
            }
            if (properties.has("filter")) {
                JSONObject filterObj = properties.getJSONObject("filter");
                filterObj = cn.talbenia.eqxiu.lib.common.util.JsonUtils.unwrapJson(filterObj);
                FilterBean filter = new FilterBean();
                filter.parseFilter(filterObj);
                // A type-0 filter is stored as null, which makes getPorpertiesJSONObject remove
                // the "filter" key.
                if (filter.getType() == 0) {
                    setFilter(null);
                } else {
                    setFilter(filter);
                }
            }
            if (properties.has("layout")) {
                setLayout(properties.getString("layout"));
            }
            if (properties.has("color")) {
                setColor(properties.getString("color"));
            }
            if (properties.has("icon")) {
                setIcon(properties.getString("icon"));
            }
            if (properties.has("size")) {
                setSize(properties.getString("size"));
            }
            if (properties.has("placeholder")) {
                setPlaceholder(properties.getString("placeholder"));
            }
            if (properties.has("title")) {
                setTitle(properties.getString("title"));
            }
            if (properties.has("cover")) {
                setCover(properties.getString("cover"));
            }
            if (properties.has("coverImg")) {
                setCoverImg(properties.getString("coverImg"));
            }
            if (properties.has("number")) {
                setNumber(properties.getString("number"));
            }
            if (properties.has("required")) {
                setRequired(properties.optBoolean("required"));
            }
            if (properties.has("url")) {
                setUrl(properties.getString("url"));
            }
            if (properties.has("link")) {
                setLink(properties.getString("link"));
            }
            if (properties.has("styleImgSrc")) {
                setStyleImgSrc(properties.getString("styleImgSrc"));
            }
            if (properties.has("text")) {
                setText(properties.getString("text"));
            }
            if (properties.has("showPic")) {
                setShowPic(properties.getBoolean("showPic"));
            }
            if (properties.has("checkedLink")) {
                setCheckedLink(properties.getBoolean("checkedLink"));
            }
            if (properties.has("lng")) {
                setLng(properties.getDouble("lng"));
            }
            if (properties.has("uploadLimit")) {
                setUploadLimit(properties.getInt("uploadLimit"));
            }
            if (properties.has("uploadNote")) {
                setUploadNote(properties.getString("uploadNote"));
            }

            // optString returns the array's JSON text, which JsonUtils.fromJsonType then turns
            // into a typed list using the TypeToken. viewFormComps, leavingMessageList, words and
            // threeDs take the same route.
            if (properties.has("uploadType")) {
                uploadType = (List<String>) JsonUtils.fromJsonType(properties.optString("uploadType"), new TypeToken<List<String>>() {
                }.getType());
            }

            if (properties.has("viewFormComps")) {
                viewFormComps = (List<Long>) JsonUtils.fromJsonType(properties.optString("viewFormComps"), new TypeToken<List<Long>>() {
                }.getType());
            }

            if (properties.has("lat")) {
                setLat(properties.getDouble("lat"));
            }

            if (properties.has("zoom")) {
                setZoom(properties.getString("zoom"));
            }

            if (properties.has("endTime")) {
                setEndTime(properties.getString("endTime"));
            }

            if (properties.has("address")) {
                setAddress(properties.getString("address"));
            }

            if (properties.has("onVotingSignUp")) {
                setOnVotingSignUp(properties.optBoolean("onVotingSignUp"));
            }

            if (properties.has("selectType")) {
                setSelectType(properties.optString("selectType"));
            }


            // Assigned on every call, and empty when the key is missing, so parsing input without
            // it clears any earlier value. getPorpertiesJSONObject does not write boardColor, so
            // the output keeps the input's value.
            boardColor = properties.optString("boardColor", "");
            // ItemsBean parses the array, and its list replaces items as a whole.
            if (properties.has("items")) {
                JSONArray itemsArr = properties.getJSONArray("items");
                if (itemsArr != null) {
                    ItemsBean itemsBean = new ItemsBean();
                    itemsBean.parseItems(itemsArr);
                    ArrayList<ItemBean> itemsList = itemsBean.getItems();
                    setItems(itemsList);

                }
            }


            if (properties.has("children")) {
                JSONArray list = properties.getJSONArray("children");
                if (list != null) {
                    // New entries are appended to any existing list, so parsing a second object
                    // into the same bean keeps the earlier options ahead of the new ones.
                    if (children == null) {
                        children = new ArrayList<>();
                    }
                    // Each entry uses opt reads, so a missing id becomes 0 and missing strings
                    // become empty. A non-object element makes getJSONObject throw and ends the
                    // parse.
                    for (int j = 0; j < list.length(); j++) {
                        VoteChildren voteChildren = new VoteChildren();
                        voteChildren.setId(list.getJSONObject(j).optLong("id"));
                        voteChildren.setLabel(list.getJSONObject(j).optString("label"));
                        voteChildren.setDesc(list.getJSONObject(j).optString("desc"));
                        voteChildren.setSrc(list.getJSONObject(j).optString("src"));
                        children.add(voteChildren);
                    }
                }
            }

            if (properties.has("morelabel")) {
                morelabel = properties.getString("morelabel");
            }
            if (properties.has("meslabel")) {
                meslabel = properties.getString("meslabel");
            }
            if (properties.has("style")) {
                style = properties.getString("style");
            }
            if (properties.has("auto")) {
                auto = properties.getBoolean("auto");
            }
            if (properties.has("autoPlay")) {
                autoPlay = properties.getBoolean("autoPlay");
            }
            if (properties.has("kineticEffect")) {
                kineticEffect = properties.getString("kineticEffect");
            }
            if (properties.has("kineticEffectName")) {
                kineticEffectName = properties.getString("kineticEffectName");
            }

            if (properties.has("editable")) {
                editable = properties.getBoolean("editable");
            }
            // An integer mode fills mode and a JSON array fills modeList. Any other type, such as
            // 2.5 or the string "2", leaves both unchanged.
            if (properties.has("mode")) {
                Object modeObj = properties.get("mode");
                if (modeObj instanceof Integer) {
                    mode = (Integer) modeObj;
                } else if (modeObj instanceof JSONArray) {
                    String modeStr = modeObj.toString();
                    modeList = (List<Boolean>) JsonUtils.fromJsonType(modeStr, new TypeToken<List<Boolean>>() {
                    }.getType());
                }
            }
            if (properties.has("initType")) {
                initType = properties.getInt("initType");
            }
            if (properties.has("styleType")) {
                styleType = properties.optInt("styleType");
            }
            if (properties.has("isShowAll")) {
                isShowAll = properties.optBoolean("isShowAll");
            }
            if (properties.has("customerLink")) {
                customerLink = properties.optString("customerLink");
            }

            // The nested object is taken as text by optString and converted to the bean by
            // JsonUtils.fromJson. veinCss, detailConfig, config, amountConfig, function,
            // goodsInfo, compProp and the art-font effects are read the same way.
            if (properties.has("customerImg")) {
                customerImg = JsonUtils.fromJson(properties.optString("customerImg"), CustomerImg.class);
            }

            if (properties.has("isDecoration")) {
                isDecoration = properties.getBoolean("isDecoration");
            }
            if (properties.has("isTitle")) {
                isTitle = properties.getBoolean("isTitle");
            }
            if (properties.has("isOverlayElement")) {
                isOverlayElement = properties.getBoolean("isOverlayElement");
            }
            if (properties.has("scratch")) {
                scratch = properties.getBoolean("scratch");
            }

            if (properties.has("titleStyle")) {
                JSONObject json = properties.getJSONObject("titleStyle");
                json = cn.talbenia.eqxiu.lib.common.util.JsonUtils.unwrapJson(json);
                TitleStyleBean bean = new TitleStyleBean();
                bean.parseTitleStyle(json);
                titleStyleBean = bean;
            }

            if (properties.has("veinCss")) {
                veinCss = JsonUtils.fromJson(properties.optString("veinCss"), VeinCss.class);
            }

            if (properties.has("isImage")) {
                isImage = properties.optBoolean("isImage");
            }

            if (properties.has("detailConfig")) {
                detailConfig = JsonUtils.fromJson(properties.optString("detailConfig"), DetailConfigBean.class);
            }

            if (properties.has("config")) {
                config = JsonUtils.fromJson(properties.optString("config"), DetailConfigBean.class);
            }

            if (properties.has("amountConfig")) {
                amountConfig = JsonUtils.fromJson(properties.optString("amountConfig"), AmountConfigBean.class);
            }

            if (properties.has("ptype")) {
                ptype = properties.optInt("ptype");
            }

            if (properties.has("hideAmount")) {
                hideAmount = properties.optBoolean("hideAmount");
            }

            // A new GSensor replaces any earlier one even before parsing, so a failure in
            // getJSONObject leaves a fresh, unparsed instance in the field; cropSize below works
            // the same way.
            if (properties.has("GSensor")) {
                gSensor = new GSensor();
                JSONObject json = properties.getJSONObject("GSensor");
                json = cn.talbenia.eqxiu.lib.common.util.JsonUtils.unwrapJson(json);
                gSensor.parseGSensorObj(json);
            }

            if (properties.has("cropSize")) {
                cropSize = new CropSize();
                JSONObject json = properties.getJSONObject("cropSize");
                json = cn.talbenia.eqxiu.lib.common.util.JsonUtils.unwrapJson(json);
                cropSize.parseCorpSize(json);
            }

            if (properties.has("barrageColor")) {
                barrageColor = properties.optString("barrageColor");
            }

            if (properties.has("barrageColorType")) {
                barrageColorType = properties.optString("barrageColorType");
            }
            if (properties.has("themeColor")) {
                themeColor = properties.optString("themeColor");
            }
            if (properties.has("barragePosition")) {
                barragePosition = properties.optInt("barragePosition");
            }
            if (properties.has("barrageStyle")) {
                barrageStyle = properties.optInt("barrageStyle");
            }
            if (properties.has("showBulletScreen")) {
                showBulletScreen = properties.optBoolean("showBulletScreen");
            }
            if (properties.has("bulletScreenStyle")) {
                bulletScreenStyle = properties.optInt("bulletScreenStyle");
            }
            if (properties.has("commentPlaceholder")) {
                commentPlaceholder = properties.optString("commentPlaceholder");
            }
            if (properties.has("function")) {
                function = JsonUtils.fromJson(properties.optString("function"), FunctionBean.class);
            }
            if (properties.has("goodsInfo")) {
                goodsInfo = JsonUtils.fromJson(properties.optString("goodsInfo"), CopyrightGoodsInfo.class);
            }
            if (properties.has("compProp")) {
                compProp = JsonUtils.fromJson(properties.optString("compProp"), CompPropBean.class);
            }
            if (properties.has("iconColor")) {
                iconColor = properties.optString("iconColor");
            }
            if (properties.has("pip")) {
                pip = properties.getInt("pip");
            }
            if (properties.has("titleColor")) {
                titleColor = properties.optString("titleColor");
            }
            if (properties.has("recordTextColor")) {
                recordTextColor = properties.optString("recordTextColor");
            }
            if (properties.has("backgroundColor")) {
                backgroundColor = properties.optString("backgroundColor");
            }

            if (properties.has("avatarStyle")) {
                avatarStyle = properties.optString("avatarStyle");
            }

            if (properties.has("buttonBackground")) {
                buttonBackground = properties.optString("buttonBackground");
            }

            if (properties.has("buttonIcon")) {
                buttonIcon = properties.optString("buttonIcon");
            }
            if (properties.has("leavingMessageList")) {
                leavingMessageList = (List<LeavingMessage>) JsonUtils.fromJsonType(properties.optString("leavingMessageList"), new TypeToken<List<LeavingMessage>>() {
                }.getType());
            }

            if (properties.has("words")) {
                words = (ArrayList<GoodsInfoWrapper>) JsonUtils.fromJsonType(properties.optString("words"), new TypeToken<List<GoodsInfoWrapper>>() {
                }.getType());
            }

            if (properties.has("forward")) {
                forward = properties.getString("forward");
                if (forward != null && forward.startsWith("//")) {
                    forward = "http:" + forward;
                }
            }
            if (properties.has("back")) {
                back = addHttpHeader(properties.getString("back"));
            }

            // These six are assigned on every call without a has() check. materialType,
            // sourceType, type and line become null when the key is missing, so parsing input that
            // lacks them clears earlier values. optString also turns a numeric type such as 4 into
            // "4".
            materialType = properties.optString("materialType", null);
            sourceType = properties.optString("sourceType", null);
            type = properties.optString("type", null);
            line = properties.optString("line", null);
            audio = JsonUtils.fromJson(properties.optString("audio", null), Audio.class);
            bgImg = JsonUtils.fromJson(properties.optString("bgImg", null), BgImg.class);
            // materialItem is replaced only when the key holds an array. getString also turns
            // numeric elements into their text.
            JSONArray array = properties.optJSONArray("materialItem");
            if (array != null && array.length() >= 0) {
                List<String> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(array.getString(i));
                }
                materialItem = items;
            }

            // anim and propData get their own try, so a JSONException here is logged and parsing
            // still goes on to the art-font keys below.
            try {
                if (properties.has("anim")) {
                    AnimBean anim = new AnimBean();
                    // getString gives the value's JSON text. After the two checks clear unusable
                    // text, the first character picks the branch: '[' parses the array directly,
                    // and '{' wraps the single object into a one-element array so AnimBean always
                    // sees one shape. Anything else leaves anim unchanged.
                    String animStr = properties.getString("anim");
                    // 检验不合乎规矩的anim
                    if (cn.talbenia.eqxiu.lib.common.util.JsonUtils.hasNameValuePairs(animStr)) {
                        animStr = null;
                    } else if (cn.talbenia.eqxiu.lib.common.util.JsonUtils.hasEmptyValues(animStr)) {
                        animStr = null;
                    }

                    if (!TextUtils.isEmpty(animStr)) {
                        if (animStr.charAt(0) == '[') {
                            JSONArray animArr = properties.getJSONArray("anim");
                            anim.parseAnim(animArr);
                            setAnim(anim.getAnimBean());
                        } else if (animStr.charAt(0) == '{') {
                            JSONObject animObj = properties.getJSONObject("anim");
                            JSONArray animSubArr = new JSONArray();
                            animSubArr.put(animObj);
                            anim.parseAnim(animSubArr);
                            setAnim(anim.getAnimBean());
                        }
                    }
                }
                // optString gives the nested object's JSON text, which getPorpertiesJSONObject
                // later turns back into an object.
                if (properties.has("propData")) {
                    propData = properties.optString("propData");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (properties.has("fontColor")) {
                fontColor = properties.optString("fontColor");
            }
            if (properties.has("shadow")) {
                shadow = JsonUtils.fromJson(properties.optString("shadow"), ArtFontShadow.class);
            }
            if (properties.has("stroke")) {
                stroke = JsonUtils.fromJson(properties.optString("stroke"), ArtFontStroke.class);
            }
            if (properties.has("shake")) {
                shake = JsonUtils.fromJson(properties.optString("shake"), H5ArtFontShake.class);
            }
            if (properties.has("threeDs")) {
                threeDs = (ArrayList<ArtFontCube>) JsonUtils.fromJsonType(properties.optString("threeDs"), new TypeToken<List<ArtFontCube>>() {
                }.getType());
            }
            if (properties.has("gradient")) {
                gradient = JsonUtils.fromJson(properties.optString("gradient"), H5ArtFontGradient.class);
            }
            if (properties.has("texture")) {
                texture = JsonUtils.fromJson(properties.optString("texture"), ArtFontTexture.class);
            }

            if (properties.has("wordArtType")) {
                wordArtType = properties.optInt("wordArtType");
            }
            if (properties.has("angle")) {
                angle = properties.optInt("angle");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a brace-delimited, comma-separated summary for logs, not JSON: keys are unquoted and
     * most empty or null values are skipped. Entries after width start with ", ", so when width is
     * null the text begins "{, height:". showPic, voteNumberStatus, checkedLink, lng, lat, zoom
     * and isBeforeSubmitRead are always printed, as "null" when unset.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (width != null) {
            sb.append("width:");
            sb.append(width);
        }
        if (height != null) {
            sb.append(", height:");
            sb.append(height);
        }
        if (voteNumber != null) {
            sb.append(", voteNumber:");
            sb.append(voteNumber);
        }
        if (selectCount != null) {
            sb.append(", selectCount:");
            sb.append(selectCount);
        }
        if (!TextUtils.isEmpty(src)) {
            sb.append(", src:");
            sb.append(src);
        }
        if (!TextUtils.isEmpty(originSrc)) {
            sb.append(", originSrc:");
            sb.append(originSrc);
        }
        // id is printed only when positive, so an unset id and an id of 0 look the same.
        if (id != null && id > 0) {
            sb.append(", id:");
            sb.append(id);
        }
        if (anim != null) {
            sb.append(", anim:");
            sb.append(anim);
        }
        if (imgStyle != null) {
            sb.append(", imgStyle:");
            sb.append(imgStyle);
        }
        if (!TextUtils.isEmpty(bgColor)) {
            sb.append(", bgColor:");
            sb.append(bgColor);
        }
        if (!TextUtils.isEmpty(imgSrc)) {
            sb.append(", imgSrc:");
            sb.append(imgSrc);
        }
        if (!TextUtils.isEmpty(layout)) {
            sb.append(", layout:");
            sb.append(layout);
        }
        if (!TextUtils.isEmpty(color)) {
            sb.append(", color:");
            sb.append(color);
        }
        if (!TextUtils.isEmpty(icon)) {
            sb.append(", icon:");
            sb.append(icon);
        }
        if (!TextUtils.isEmpty(size)) {
            sb.append(", size:");
            sb.append(size);
        }
        if (!TextUtils.isEmpty(placeholder)) {
            sb.append(", placeholder:");
            sb.append(placeholder);
        }
        if (!TextUtils.isEmpty(title)) {
            sb.append(", title:");
            sb.append(title);
        }
        if (!TextUtils.isEmpty(number)) {
            sb.append(", number:");
            sb.append(number);
        }
        if (required != null) {
            sb.append(", required:");
            sb.append(required);
        }

        if(addType != null){
            sb.append(", addType:");
            sb.append(addType);
        }
        if (!TextUtils.isEmpty(url)) {
            sb.append(", url:");
            sb.append(url);
        }
        if (!TextUtils.isEmpty(link)) {
            sb.append(", link:");
            sb.append(link);
        }
        if (!TextUtils.isEmpty(styleImgSrc)) {
            sb.append(", styleImgSrc:");
            sb.append(styleImgSrc);
        }
        if (!TextUtils.isEmpty(text)) {
            sb.append(", text:");
            sb.append(text);
        }
        // These read the raw fields rather than the defaulting getters, so an unset showPic prints
        // null, not false.
        sb.append(", showPic:");
        sb.append(showPic);
        sb.append(", voteNumberStatus:");
        sb.append(voteNumberStatus);
        sb.append(", checkedLink:");
        sb.append(checkedLink);
        sb.append(", lng:");
        sb.append(lng);
        sb.append(", lat:");
        sb.append(lat);
        sb.append(", zoom:");
        sb.append(zoom);
        if(isViewSubmitData != null){
            sb.append(", isViewSubmitData:");
            sb.append(isViewSubmitData);
        }
        if (!TextUtils.isEmpty(address)) {
            sb.append(", address:");
            sb.append(address);
        }
        if(uploadLimit != null){
            sb.append(", uploadLimit:");
            sb.append(uploadLimit);
        }
        if (ownerCss != null) {
            sb.append(", ownerCss:");
            sb.append(ownerCss);
        }
        if (submitCountShow != null) {
            sb.append(", submitCountShow:");
            sb.append(submitCountShow);
        }
        if (beforeSubmitReadLink != null) {
            sb.append(", beforeSubmitReadLink:");
            sb.append(beforeSubmitReadLink);
        }
        if (beforeSubmitReadText != null) {
            sb.append(", beforeSubmitReadText:");
            sb.append(beforeSubmitReadText);
        }
        sb.append(", isBeforeSubmitRead:");
        sb.append(isBeforeSubmitRead);
        if (commitFlag != null) {
            sb.append(", commitFlag:");
            sb.append(commitFlag);
        }
        if (clickFarmer != null) {
            sb.append(", clickFarmer:");
            sb.append(clickFarmer);
        }
        if (commitTimes != null) {
            sb.append(", commitTimes:");
            sb.append(commitTimes);
        }
        if (clickInterval != null) {
            sb.append(", clickInterval:");
            sb.append(clickInterval);
        }
        if (!TextUtils.isEmpty(uploadNote)) {
            sb.append(", uploadNote:");
            sb.append(uploadNote);
        }
        if (!TextUtils.isEmpty(ownBg)) {
            sb.append(", ownBg:");
            sb.append(ownBg);
        }
        if (items != null && !items.isEmpty()) {
            sb.append(", items:");
            sb.append(items);
        }
        if (words != null && !words.isEmpty()) {
            sb.append(", words:");
            sb.append(words);
        }

        if (barrageColor != null) {
            sb.append(", barrageColor:");
            sb.append(barrageColor);
        }
        if (barrageColorType != null) {
            sb.append(", barrageColorType:");
            sb.append(barrageColorType);
        }
        if (themeColor != null) {
            sb.append(", themeColor:");
            sb.append(themeColor);
        }
        if (barragePosition != null && barragePosition > 0) {
            sb.append(", barragePosition:");
            sb.append(barragePosition);
        }
        if (barrageStyle != null && barrageStyle > 0) {
            sb.append(", barrageStyle:");
            sb.append(barrageStyle);
        }

        if (function != null) {
            sb.append(", function:");
            sb.append(function);
        }
        if (goodsInfo != null) {
            sb.append(", goodsInfo:");
            sb.append(goodsInfo);
        }
        if (compProp != null) {
            sb.append(", compProp:");
            sb.append(compProp);
        }
        if (iconColor != null) {
            sb.append(", iconColor:");
            sb.append(iconColor);
        }
        if (kineticEffect != null) {
            sb.append(", kineticEffect:");
            sb.append(kineticEffect);
        }
        if (kineticEffectName != null) {
            sb.append(", kineticEffectName:");
            sb.append(kineticEffectName);
        }
        sb.append("}");
        return sb.toString();
    }

    public String getActivityCode() {
        return activityCode;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public String getAddType() {
        return addType;
    }

    /**
     * Returns an empty string instead of null, so callers can use the address directly.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public AmountConfigBean getAmountConfig() {
        return amountConfig;
    }

    public Integer getAngle() {
        return angle;
    }

    public List<AnimSubBean> getAnim() {
        return anim;
    }

    public Audio getAudio() {
        return audio;
    }

    /**
     * Returns a primitive, so an unset auto reads as false; setAuto also takes a primitive.
     */
    public boolean getAuto() {
        return auto == null ? false : auto;
    }

    public Boolean getAutoPlay() {
        return autoPlay == null ? false : autoPlay;
    }

    public String getAvatarStyle() {
        return avatarStyle;
    }

    public String getBack() {
        return back;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBarrageColor() {
        return barrageColor;
    }

    public String getBarrageColorType() {
        return barrageColorType;
    }

    public Integer getBarragePosition() {
        return barragePosition;
    }

    public Integer getBarrageStyle() {
        return barrageStyle;
    }

    public String getBeforeSubmitReadLink() {
        return beforeSubmitReadLink;
    }

    public String getBeforeSubmitReadText() {
        return beforeSubmitReadText;
    }

    public String getBgColor() {
        return bgColor;
    }

    public BgImg getBgImg() {
        return bgImg;
    }

    public Integer getBlur() {
        return blur;
    }

    public String getBoardColor() {
        return boardColor;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getBulletScreenStyle() {
        return bulletScreenStyle;
    }

    public String getButtonBackground() {
        return buttonBackground;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonIcon() {
        return buttonIcon;
    }

    public List<VoteChildren> getChildren() {
        return children;
    }

    public Integer getClickInterval() {
        return clickInterval;
    }

    public String getColor() {
        return color;
    }

    public String getCommentPlaceholder() {
        return commentPlaceholder;
    }

    public Boolean getCommitFlag() {
        return commitFlag;
    }

    public Integer getCommitTimes() {
        return commitTimes;
    }

    public CompPropBean getCompProp() {
        return compProp;
    }

    public DetailConfigBean getConfig() {
        return config;
    }

    public Integer getContrast() {
        return contrast;
    }

    public Long getCountBase() {
        return countBase;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public CropSize getCropSize() {
        return cropSize;
    }

    public CustomerImg getCustomerImg() {
        return customerImg;
    }

    public String getCustomerLink() {
        return customerLink;
    }

    public DetailConfigBean getDetailConfig() {
        return detailConfig;
    }

    /**
     * Unset editable reads as false; the field stays null and is removed from the output.
     */
    public boolean getEditable() {
        return editable == null ? false : editable;
    }

    public String getEndTime() {
        return endTime;
    }

    public FilterBean getFilter() {
        return filter;
    }

    public String getFontColor() {
        return fontColor;
    }

    public FormCheck getFormCheck() {
        return formCheck;
    }

    public FormRelevant getFormRelevant() {
        return formRelevant;
    }

    public String getForward() {
        return forward;
    }

    /**
     * Resolves originSrc through getFullImageSrc, so local /storage/ paths stay as they are and
     * other values go through PictureUtil.toCutUrl.
     */
    public String getFullOriginSrc() {
        return getFullImageSrc(originSrc);
    }

    public String getFullSrc() {
        return getFullImageSrc(src);
    }

    public FunctionBean getFunction() {
        return function;
    }

    public CopyrightGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public H5ArtFontGradient getGradient() {
        return gradient;
    }

    /**
     * Returns 0 when height was never parsed or set; width behaves the same way.
     */
    public int getHeight() {
        return height == null ? 0 : height;
    }

    public Boolean getHideAmount() {
        return hideAmount;
    }

    public Integer getHueRotate() {
        return hueRotate;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconColor() {
        return iconColor;
    }

    /**
     * An unset id reads as 0L, the same value toString treats as absent.
     */
    public long getId() {
        return id == null ? 0L : id;
    }

    /**
     * Returns the raw Boolean, so callers must handle null when isImage was not in the input.
     */
    public Boolean getImage() {
        return isImage;
    }

    public String getImg() {
        return img;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public ImgStyleBean getImgStyle() {
        return imgStyle;
    }

    /**
     * Returns 0 for an unset initType, although the declared type is Integer.
     */
    public Integer getInitType() {
        return initType == null ? 0 : initType;
    }

    public Boolean getIsDecoration() {
        return isDecoration;
    }

    public Boolean getIsTitle() {
        return isTitle;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public String getKineticEffect() {
        return kineticEffect;
    }

    public String getKineticEffectName() {
        return kineticEffectName;
    }

    public String getLayout() {
        return layout;
    }

    public List<LeavingMessage> getLeavingMessageList() {
        return leavingMessageList;
    }

    public String getLine() {
        return line;
    }

    public String getLink() {
        return link;
    }

    public String getLongImage() {
        return longImage;
    }

    public String getLpCoverImageSrc() {
        return lpCoverImageSrc;
    }

    public List<String> getMaterialItem() {
        return materialItem;
    }

    /**
     * Returns the live list, so changes made by callers change this bean.
     */
    public List<RectF> getMaterialItemCropInfos() {
        return materialItemCropInfos;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getMeslabel() {
        return meslabel;
    }

    /**
     * Returns 0 both when mode was never set and when the JSON used the array form; getModeList
     * holds the array form.
     */
    public int getMode() {
        return mode == null ? 0 : mode;
    }

    public List<Boolean> getModeList() {
        return modeList;
    }

    public String getMorelabel() {
        return morelabel;
    }

    public String getNumber() {
        return number;
    }

    public String getNumberStyle() {
        return numberStyle;
    }

    public OptionStyle getOptionStyle() {
        return optionStyle;
    }

    public String getOriginSrc() {
        return originSrc;
    }

    public Boolean getOverlayElement() {
        return isOverlayElement;
    }

    public String getOwnBg() {
        return ownBg;
    }

    public OwnerCss getOwnerCss() {
        return ownerCss;
    }

    public Integer getPip() {
        return pip;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getPropData() {
        return propData;
    }

    public Integer getPtype() {
        return ptype;
    }

    public String getRecordTextColor() {
        return recordTextColor;
    }

    public Boolean getRedPackage() {
        return redPackage;
    }

    public Boolean getRequired() {
        return required;
    }

    public Integer getSaturate() {
        return saturate;
    }

    public Boolean getScratch() {
        return scratch;
    }

    public Integer getSelectCount() {
        return selectCount;
    }

    public String getSelectType() {
        return selectType;
    }

    public ArtFontShadow getShadow() {
        return shadow;
    }

    public H5ArtFontShake getShake() {
        return shake;
    }

    public Boolean getShowAll() {
        return isShowAll;
    }

    public Boolean getShowBulletScreen() {
        return showBulletScreen;
    }

    public String getSize() {
        return size;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSrc() {
        return src;
    }

    public ArtFontStroke getStroke() {
        return stroke;
    }

    public String getStyle() {
        return style;
    }

    public String getStyleImgSrc() {
        return styleImgSrc;
    }

    public StyleSetting getStyleSetting() {
        return styleSetting;
    }

    public Integer getStyleType() {
        return styleType;
    }

    public SubmitCountShow getSubmitCountShow() {
        return submitCountShow;
    }

    public String getText() {
        return text;
    }

    public ArtFontTexture getTexture() {
        return texture;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public ArrayList<ArtFontCube> getThreeDs() {
        return threeDs;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public TitleStyle getTitleStyle() {
        return titleStyle;
    }

    public TitleStyleBean getTitleStyleBean() {
        return titleStyleBean;
    }

    public String getType() {
        return type;
    }

    public Integer getUploadLimit() {
        return uploadLimit;
    }

    public String getUploadNote() {
        return uploadNote;
    }

    public List<String> getUploadType() {
        return uploadType;
    }

    public String getUrl() {
        return url;
    }

    public VeinCss getVeinCss() {
        return veinCss;
    }

    public Integer getVersion() {
        return version;
    }

    public List<Long> getViewFormComps() {
        return viewFormComps;
    }

    public Integer getVoteNumber() {
        return voteNumber;
    }

    public Boolean getVoteNumberStatus() {
        return voteNumberStatus;
    }

    public int getWidth() {
        return width == null ? 0 : width;
    }

    public Integer getWordArtType() {
        return wordArtType;
    }

    public ArrayList<GoodsInfoWrapper> getWords() {
        return words;
    }

    /**
     * Falls back to "11" when zoom is unset. The field itself stays null, so the output removes
     * the key and toString prints null.
     */
    public String getZoom() {
        return zoom != null ? zoom : "11";
    }

    public GSensor getgSensor() {
        return gSensor;
    }

    public Boolean isBeforeSubmitRead() {
        return isBeforeSubmitRead;
    }

    public Boolean isClickFarmer() {
        return clickFarmer;
    }

    /**
     * Reflects the parsed or set value only; the output JSON is not updated from it.
     */
    public boolean isEditLock() {
        return editLock;
    }

    public boolean isGraphicIsShowTitle() {
        return graphicIsShowTitle;
    }

    public Boolean isOnVotingSignUp() {
        return onVotingSignUp;
    }

    public Boolean isViewSubmitData() {
        return isViewSubmitData;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmountConfig(AmountConfigBean amountConfig) {
        this.amountConfig = amountConfig;
    }

    public void setAngle(Integer angle) {
        this.angle = angle;
    }

    /**
     * A null or empty list removes "anim" from the next output.
     */
    public void setAnim(List<AnimSubBean> anim) {
        this.anim = anim;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAvatarStyle(String avatarStyle) {
        this.avatarStyle = avatarStyle;
    }

    /**
     * Stores the value as given; the scheme prefix is added only when back is parsed from JSON.
     */
    public void setBack(String back) {
        this.back = back;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBarrageColor(String barrageColor) {
        this.barrageColor = barrageColor;
    }

    public void setBarrageColorType(String barrageColorType) {
        this.barrageColorType = barrageColorType;
    }

    public void setBarragePosition(Integer barragePosition) {
        this.barragePosition = barragePosition;
    }

    public void setBarrageStyle(Integer barrageStyle) {
        this.barrageStyle = barrageStyle;
    }

    public void setBeforeSubmitRead(Boolean beforeSubmitRead) {
        isBeforeSubmitRead = beforeSubmitRead;
    }

    public void setBeforeSubmitReadLink(String beforeSubmitReadLink) {
        this.beforeSubmitReadLink = beforeSubmitReadLink;
    }

    public void setBeforeSubmitReadText(String beforeSubmitReadText) {
        this.beforeSubmitReadText = beforeSubmitReadText;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImg(BgImg bgImg) {
        this.bgImg = bgImg;
    }

    public void setBlur(Integer blur) {
        this.blur = blur;
    }

    /**
     * Overwritten by the next parseProperties call, which sets boardColor even when the key is
     * absent.
     */
    public void setBoardColor(String boardColor) {
        this.boardColor = boardColor;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setBulletScreenStyle(Integer bulletScreenStyle) {
        this.bulletScreenStyle = bulletScreenStyle;
    }

    public void setButtonBackground(String buttonBackground) {
        this.buttonBackground = buttonBackground;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonIcon(String buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public void setCheckedLink(Boolean checkedLink) {
        this.checkedLink = checkedLink;
    }

    /**
     * Replaces the list that parseProperties would otherwise append to.
     */
    public void setChildren(List<VoteChildren> children) {
        this.children = children;
    }

    public void setClickFarmer(Boolean clickFarmer) {
        this.clickFarmer = clickFarmer;
    }

    public void setClickInterval(Integer clickInterval) {
        this.clickInterval = clickInterval;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCommentPlaceholder(String commentPlaceholder) {
        this.commentPlaceholder = commentPlaceholder;
    }

    public void setCommitFlag(Boolean commitFlag) {
        this.commitFlag = commitFlag;
    }

    public void setCommitTimes(Integer commitTimes) {
        this.commitTimes = commitTimes;
    }

    public void setCompProp(CompPropBean compProp) {
        this.compProp = compProp;
    }

    public void setConfig(DetailConfigBean config) {
        this.config = config;
    }

    public void setContrast(Integer contrast) {
        this.contrast = contrast;
    }

    public void setCountBase(Long countBase) {
        this.countBase = countBase;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCropSize(CropSize cropSize) {
        this.cropSize = cropSize;
    }

    public void setCustomerImg(CustomerImg customerImg) {
        this.customerImg = customerImg;
    }

    public void setCustomerLink(String customerLink) {
        this.customerLink = customerLink;
    }

    public void setDetailConfig(DetailConfigBean detailConfig) {
        this.detailConfig = detailConfig;
    }

    /**
     * Changes only the field; getPorpertiesJSONObject does not write editLock, so the output keeps
     * the parsed value.
     */
    public void setEditLock(boolean editLock) {
        this.editLock = editLock;
    }

    /**
     * Takes a primitive, so editable cannot be reset to null through this setter.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Expects digits that Long.parseLong accepts; other text is skipped when the JSON is written.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Values of zero or less are not written to the output.
     */
    public void setExtraHeight(Float extraHeight) {
        this.extraHeight = extraHeight;
    }

    /**
     * Setting null removes the "filter" key from the next output.
     */
    public void setFilter(FilterBean filter) {
        this.filter = filter;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFormCheck(FormCheck formCheck) {
        this.formCheck = formCheck;
    }

    public void setFormRelevant(FormRelevant formRelevant) {
        this.formRelevant = formRelevant;
    }

    /**
     * Stores the value as given; the "//" scheme fix applies only when forward is parsed.
     */
    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setFunction(FunctionBean function) {
        this.function = function;
    }

    public void setGoodsInfo(CopyrightGoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setGradient(H5ArtFontGradient gradient) {
        this.gradient = gradient;
    }

    public void setGraphicIsShowTitle(boolean graphicIsShowTitle) {
        this.graphicIsShowTitle = graphicIsShowTitle;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setHideAmount(Boolean hideAmount) {
        this.hideAmount = hideAmount;
    }

    public void setHueRotate(Integer hueRotate) {
        this.hueRotate = hueRotate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    /**
     * Takes a primitive long, so id cannot be reset to null through this setter.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImage(Boolean image) {
        isImage = image;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setImgStyle(ImgStyleBean imgStyle) {
        this.imgStyle = imgStyle;
    }

    public void setInitType(Integer initType) {
        this.initType = initType;
    }

    public void setIsDecoration(Boolean decoration) {
        isDecoration = decoration;
    }

    public void setIsTitle(Boolean title) {
        isTitle = title;
    }

    /**
     * A null or empty list removes "items" from the next output.
     */
    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setKineticEffect(String kineticEffect) {
        this.kineticEffect = kineticEffect;
    }

    public void setKineticEffectName(String kineticEffectName) {
        this.kineticEffectName = kineticEffectName;
    }

    /**
     * Takes a primitive double, so lat cannot go back to null through this setter.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setLeavingMessageList(List<LeavingMessage> leavingMessageList) {
        this.leavingMessageList = leavingMessageList;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLongImage(String longImage) {
        this.longImage = longImage;
    }

    public void setLpCoverImageSrc(String lpCoverImageSrc) {
        this.lpCoverImageSrc = lpCoverImageSrc;
    }

    public void setMaterialItem(List<String> materialItem) {
        this.materialItem = materialItem;
    }

    /**
     * Accepts null, and getMaterialItemCropInfos then returns null instead of the initial empty
     * list.
     */
    public void setMaterialItemCropInfos(List<RectF> materialItemCropInfos) {
        this.materialItemCropInfos = materialItemCropInfos;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setMeslabel(String meslabel) {
        this.meslabel = meslabel;
    }

    /**
     * Does not clear modeList; when modeList is set, it still wins on output.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setModeList(List<Boolean> modeList) {
        this.modeList = modeList;
    }

    public void setMorelabel(String morelabel) {
        this.morelabel = morelabel;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberStyle(String numberStyle) {
        this.numberStyle = numberStyle;
    }

    public void setOnVotingSignUp(Boolean onVotingSignUp) {
        this.onVotingSignUp = onVotingSignUp;
    }

    public void setOptionStyle(OptionStyle optionStyle) {
        this.optionStyle = optionStyle;
    }

    public void setOriginSrc(String originSrc) {
        this.originSrc = originSrc;
    }

    public void setOverlayElement(Boolean overlayElement) {
        isOverlayElement = overlayElement;
    }

    public void setOwnBg(String ownBg) {
        this.ownBg = ownBg;
    }

    public void setOwnerCss(OwnerCss ownerCss) {
        this.ownerCss = ownerCss;
    }

    public void setPip(Integer pip) {
        this.pip = pip;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Must hold JSON object text, or writing the properties stops at propData.
     */
    public void setPropData(String propData) {
        this.propData = propData;
    }

    public void setPtype(Integer ptype) {
        this.ptype = ptype;
    }

    public void setRecordTextColor(String recordTextColor) {
        this.recordTextColor = recordTextColor;
    }

    public void setRedPackage(Boolean redPackage) {
        this.redPackage = redPackage;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setSaturate(Integer saturate) {
        this.saturate = saturate;
    }

    public void setScratch(Boolean scratch) {
        this.scratch = scratch;
    }

    public void setSelectCount(Integer selectCount) {
        this.selectCount = selectCount;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public void setShadow(ArtFontShadow shadow) {
        this.shadow = shadow;
    }

    public void setShake(H5ArtFontShake shake) {
        this.shake = shake;
    }

    public void setShowAll(Boolean showAll) {
        isShowAll = showAll;
    }

    public void setShowBulletScreen(Boolean showBulletScreen) {
        this.showBulletScreen = showBulletScreen;
    }

    public void setShowPic(Boolean showPic) {
        this.showPic = showPic;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStroke(ArtFontStroke stroke) {
        this.stroke = stroke;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleImgSrc(String styleImgSrc) {
        this.styleImgSrc = styleImgSrc;
    }

    public void setStyleSetting(StyleSetting styleSetting) {
        this.styleSetting = styleSetting;
    }

    public void setStyleType(Integer styleType) {
        this.styleType = styleType;
    }

    public void setSubmitCountShow(SubmitCountShow submitCountShow) {
        this.submitCountShow = submitCountShow;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTexture(ArtFontTexture texture) {
        this.texture = texture;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * A null list removes "threeDs" from the next output.
     */
    public void setThreeDs(ArrayList<ArtFontCube> threeDs) {
        this.threeDs = threeDs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Takes precedence over titleStyleBean on output whenever it is non-null.
     */
    public void setTitleStyle(TitleStyle titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setTitleStyleBean(TitleStyleBean titleStyleBean) {
        this.titleStyleBean = titleStyleBean;
    }

    /**
     * Numeric text is written back as a number, and other text as a string.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUploadLimit(Integer uploadLimit) {
        this.uploadLimit = uploadLimit;
    }

    public void setUploadNote(String uploadNote) {
        this.uploadNote = uploadNote;
    }

    public void setUploadType(List<String> uploadType) {
        this.uploadType = uploadType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVeinCss(VeinCss veinCss) {
        this.veinCss = veinCss;
    }

    /**
     * The only way to give version a value; parseProperties never sets it.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setViewFormComps(List<Long> viewFormComps) {
        this.viewFormComps = viewFormComps;
    }

    public void setViewSubmitData(Boolean viewSubmitData) {
        isViewSubmitData = viewSubmitData;
    }

    public void setVoteNumber(Integer voteNumber) {
        this.voteNumber = voteNumber;
    }

    public void setVoteNumberStatus(Boolean voteNumberStatus) {
        this.voteNumberStatus = voteNumberStatus;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setWordArtType(Integer wordArtType) {
        this.wordArtType = wordArtType;
    }

    /**
     * The list given here is written to JSON only as a stripped deep copy; the list itself is not
     * changed.
     */
    public void setWords(ArrayList<GoodsInfoWrapper> words) {
        this.words = words;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    /**
     * Written under the capitalized key GSensor.
     */
    public void setgSensor(GSensor gSensor) {
        this.gSensor = gSensor;
    }
}
