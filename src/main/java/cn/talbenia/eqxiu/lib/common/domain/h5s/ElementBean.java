/*
 * Holds one page element of a scene and converts it to and from org.json objects. parseElement
 * reads a JSON element into the fields and keeps a text copy in originalJson. getJSONObject writes
 * the fields back over that copy, so keys this class does not model survive a round trip, and
 * cloneSelf chains the two calls. New element ids come from incrementing the static counter
 * CrashReport2.userId, and setId(long) passes a loaded id larger than that counter to
 * CrashReport2.setUserId. The type string decides how content and choices are written and drives
 * the isXxx and needWxAuthorize checks, while update merges another element's non-empty fields
 * into this one.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.common.util.JsonUtils;

import app.editor.CrashReport2;

import util.ColorUtils;
import util.StringUtils;

import java.io.Serializable;
import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 *   <li>页面元素实体类</li>
 * <ul/>
 */
public class ElementBean implements Serializable {

    private static final long serialVersionUID = 2079497551746164871L;

    /** 内容 */
    private String content;

    /**
     * Null until set or parsed; getJSONObject writes null for it, getBackgroundColor returns 0 for
     * it, and cssWHIsCorrect returns false for it.
     */
    private CssBean css;

    private String num;

    /**
     * Nullable: getPageId fills it in lazily on first read, while getPageIdForLp returns it
     * untouched.
     */
    private Long pageId;

    /** 容器ID */
    private String containerId;

    private Long sceneId;
	/**
	 * Boxed so it can be absent; getId reports null as 0, and update copies only ids above 0.
	 */
	private Long id;

    private Long cid;

    /**
     * Type code compared as text throughout; it picks how content and choices are written and
     * which of the isXxx checks return true.
     */
    private String type;

    private String subType;

    private String src;

    private String autoplay;

    private PropertiesBean properties;

    private TriggerBean trigger;

    /** 是否可编辑 */
    private Integer isEditable = 0;

    private SoundBean sound;

    /** 参与人数 */
    private Long participants;

    /** 参与人数标题 */
    private String participantsTitle;

    /** 投票人数 */
    private Long votedCount;

    /** 投票人数标题 */
    private String votedCountTitle;

    /** 初始浏览量 */
    private BigInteger trafficInit;

    /** 浏览量 */
    private Long traffic;

    /** 浏览量标题 */
    private String trafficTitle;

    /** 标题 */
    private String title;

    private String ver;

    private String name;

    /**
     * Kept as text even when it holds a JSON object; getJSONObject parses it back into an object
     * for a fixed set of types.
     */
    private String choices;

    private Integer isInput;

    /** 排序 */
    private Integer arrIndex;

    /** 分组ID */
    private String groupId;

    /** 分组高度 */
    private int groupHeight;

    /**
     * parseElement sets this on every parse, so a missing key leaves an empty string here rather
     * than null.
     */
    private String pageIndex;

    /** 是否本地图片 **/
    private Boolean isLocalImage;

    /** 是否显示分数和答案 **/
    private boolean showScoreAndAnswer = false;

    /** 原始的json元素 */
    private transient EqxJSONObject originalJson;

    /** 元素是否已修改 **/
    private boolean isChanged;

    /**
     * Neither parseElement nor getJSONObject reads or writes this field, so cloneSelf does not
     * carry it over.
     */
    private Object imageInfo;

    /** 元素在容器中位置 */
    private PositionBean positionInContainer;

    /** 是否是长页 */
    private Integer longPage;

    /** 触发组对象 */
    private TriggerGroupBean triggerGroupBean;

    public ElementBean() {

    }

    /**
     * Builds an element of type "q" with a fresh id, a 1008 by 1008 box at top -261 and left -344
     * with z-index 0, and the given source as both image source and origin source. No page id or
     * scene id is set.
     */
    public static ElementBean generateGravityElementBean(String src){
		ElementBean bean = new ElementBean();
		// The compound assignment yields the new counter value; eid is a primitive long, so the
		// setId(long) overload runs, and its counter check finds nothing to raise.
		long eid = CrashReport2.userId += 1L;
		bean.setId(eid);
		bean.setType("q");
		CssBean cssBean = new CssBean();
		cssBean.setWidth(1008);
		cssBean.setHeight(1008);
		cssBean.setTop(-261);
		cssBean.setLeft(-344);
		cssBean.setzIndex(0);
		bean.setCss(cssBean);
		PropertiesBean propertiesBean = new PropertiesBean();
		propertiesBean.setImgSrc(src);
        propertiesBean.setOriginSrc(src);
		bean.setProperties(propertiesBean);
		return bean;
	}

    /**
     * Copies through JSON: getJSONObject writes this element out, into originalJson when present,
     * and parseElement reads it into a new bean with its own originalJson. Fields outside the JSON
     * (containerId, groupId, groupHeight, imageInfo, longPage, isChanged, triggerGroupBean) are
     * not copied. If writing fails the result is null, and the clone stays empty.
     */
    public ElementBean cloneSelf() {
        ElementBean clone = new ElementBean();
        clone.parseElement(this.getJSONObject());
        return clone;
    }

    /**
     * Non-positive width or height is first clamped to 1 before the check. For example, width 0
     * and height 50 becomes 1 by 50 and returns true, so a null css is what normally gives false.
     */
    public boolean cssWHIsCorrect() {
        boolean b = true;
        if (css != null) {
            if (css.getWidth() <= 0) {
                css.setWidth(1);
            }

            if (css.getHeight() <= 0) {
                css.setHeight(1);
            }
        }

        if (css == null || css.getHeight() <= 0 || css.getWidth() <= 0) {
            b = false;
        }
        return b;
    }

    /**
     * Returns 0 for a null, empty or "transparent" background. It also returns 0 when css is null
     * or the colour fails to parse, because the catch leaves parseColor at its initial 0.
     */
    public int getBackgroundColor() {
        String bgColor = null;
        int parseColor = 0;
        try {
            if (getCss().getBackgroundColor() != null) {
                bgColor = getCss().getBackgroundColor().trim();
            }

            if (TextUtils.equals("transparent", bgColor) || StringUtils.isEmpty(bgColor)) {
                parseColor = 0;
            } else {
                parseColor = ColorUtils.parseColor(bgColor);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return parseColor;
    }

    /**
     * Falls back from the properties placeholder to the element title, and then to the fixed label
     * "输入框" when both are empty.
     */
    public String getFormContent() {
        String formContent = null;
        if (properties != null) {
            formContent = properties.getPlaceholder();
        }
        if (StringUtils.isEmpty(formContent)) {
            formContent = StringUtils.emptyIfNull(this.getTitle());
        }
        if (StringUtils.isEmpty(formContent)) {
            formContent = "输入框";
        }
        return formContent;
    }

    /**
     * Writes into originalJson itself when present, so keys this class does not model are kept and
     * the stored original changes in place; otherwise it builds a new object. Optional fields are
     * written only when set, and several keys are removed when their field is unset, so values
     * from the original do not linger.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = null;
        try {
            if (originalJson != null) {
                jsonObject = originalJson;
            } else {
                jsonObject = new JSONObject();
            }
            // org.json removes a key whose value is null, so a null name, id, num, pageId,
            // sceneId, type, subType, src or autoplay drops that key instead of writing JSON null.
            jsonObject.put("name", name);
            jsonObject.put("id", id);
            jsonObject.put("num", num);
            jsonObject.put("pageId", pageId);
            jsonObject.put("sceneId", sceneId);
            jsonObject.put("type", type);
            jsonObject.put("subType", subType);
            jsonObject.put("src", src);
            jsonObject.put("autoplay", autoplay);
            if (cid != null) {
                jsonObject.put("cid", cid);
            }

            jsonObject.put("css", css == null ? null : css.getCssJSONObject());
            // For types "1", "2" and "201" with a font family, the content is wrapped in a span
            // that carries the family. For example, family Arial and content hi give <span
            // style="font-family:Arial;">hi</span>.
            String stripEscapes = StringUtils.stripEscapes(content);
            if (("1".equals(type) || "2".equals(type) || "201".equals(type)) && css != null && css.getFontFamily() != null) {
                jsonObject.put("content", "<span style=\"font-family:" + css.getFontFamily() + ";\">" + stripEscapes
                        + "</span>");
            } else {
                jsonObject.put("content", stripEscapes);
            }
            if (properties != null) {
                jsonObject.put("properties", properties.getPorpertiesJSONObject());
            } else {
                jsonObject.remove("properties");
            }

            if (!StringUtils.isEmpty(participantsTitle)) {
                jsonObject.put("participantsTitle", participantsTitle);
            }

            if (participants != null) {
                jsonObject.put("participants", participants);
            }

            if (trafficInit != null) {
                jsonObject.put("trafficInit", trafficInit);
            }

            if (traffic != null) {
                jsonObject.put("traffic", traffic);
            }
            if (trafficTitle != null) {
                jsonObject.put("trafficTitle", trafficTitle);
            }
            if (votedCount != null) {
                jsonObject.put("votedCount", votedCount);
            }
            if (votedCountTitle != null) {
                jsonObject.put("votedCountTitle", votedCountTitle);
            }

            if (trigger != null) {
                jsonObject.put("trigger", trigger.getTriggerJSONObject());
            } else {
                jsonObject.remove("trigger");
            }

            // Only -1 is written; for any other value the key keeps whatever the original JSON
            // held.
            if (isEditable == -1) {
                jsonObject.put("isEditable", isEditable);
            }

            // A sound with an empty source counts as absent and removes the key.
            if (sound != null && !TextUtils.isEmpty(sound.getSrc())) {
                jsonObject.put("sound", sound.getSoundJSONObject());
            } else {
                jsonObject.remove("sound");
            }
            if (!TextUtils.isEmpty(title)) {
                jsonObject.put("title", title);
            } else {
                jsonObject.remove("title");
            }

            if (isInput != null) {
                jsonObject.put("isInput", isInput);
            } else {
                jsonObject.remove("isInput");
            }
            if (!TextUtils.isEmpty(choices)) {
                // For these types choices must be JSON object text. Text that is not an object
                // throws JSONException, and the whole method then returns null.
                if ("5210".equals(type) || "5208".equals(type) || "5211".equals(type) || "5213".equals(type)
                        || "scoreRadio".equals(type) || "scoreCheckbox".equals(type) || "z".equals(type)) {
                    jsonObject.put("choices", new JSONObject(choices));
                } else {
                    jsonObject.put("choices", choices);
                }
            } else {
                jsonObject.remove("choices");
            }

            if (arrIndex != null) {
                jsonObject.put("arrIndex", arrIndex);
            }
            if (pageIndex != null) {
                jsonObject.put("pageIndex", pageIndex);
            }

            if (ver != null) {
                jsonObject.put("ver", ver);
            }

            // Written on every call, including false.
            jsonObject.put("showScoreAndAnswer", showScoreAndAnswer);

            if (positionInContainer != null) {
                jsonObject.put("positionInContainer", positionInContainer.getPositionJSONObject());
            }
        }
        catch (JSONException e) {
            jsonObject = null;
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取属性中的标题，为空时返回null
     * 
     * @return
     */
    public String getPropertiesTitle() {
        String propertiesTitle = null;
        if (properties != null) {
            propertiesTitle = StringUtils.emptyIfNull(properties.getTitle());
            if (StringUtils.isEmpty(propertiesTitle)) {
                propertiesTitle = null;
            }
        }
        return propertiesTitle;
    }

    public String getTitleContent() {
        String titleContent = null;
        if (!StringUtils.isEmpty(this.getTitle())) {
            titleContent = this.getTitle();
        }
        return titleContent;
    }

    /**
     * 判断元素是否艺术渐变字
     * 
     * @return
     */
    public boolean isArtGradientText() {
        // Only type "25" qualifies, and then only word art type 5 or 6; a null properties or a
        // null word art type gives false.
        if (!("25".equals(this.type))) {
            return false;
        }
        if (properties != null && properties.getWordArtType() != null
                && (properties.getWordArtType() == 5 || properties.getWordArtType() == 6)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否图片类控件
     * 
     * @return
     */
    public boolean isImageLikeWidget() {
        return "4".equals(type) || "lpHeadFigure".equals(type) || "h".equals(type);
    }

    /**
     * 是否是表单输入组件
     * 
     * @return
     */
    public boolean isInputWidget() {
        String type = this.getType();
        return "501".equals(type) || "502".equals(type)
                || "503".equals(type) || "504".equals(type)
                || "505".equals(type);
    }

    public boolean isTextWidget() {
        return "1".equals(type) || "2".equals(type) || "7".equals(type) || "201".equals(type)
                || "lpHeadFormTitle".equals(type) || "lpHeadFormDes".equals(type);
    }

    /**
     * True only for the six listed type codes; a null type gives false.
     */
    public boolean needWxAuthorize() {
        boolean needWxAuthorize = false;
        if (type == null) {
            return needWxAuthorize;
        }
        switch (type) {
        case "j":
        case "k":
        case "13":
        case "201":
        case "401":
        case "2021":
            needWxAuthorize = true;
            break;
        default:
        }
        return needWxAuthorize;
    }

    /**
     * Sets fields only for keys that are present, so a reused bean keeps earlier values for keys
     * the JSON lacks. The optional trailing longs override the page id and then the scene id.
     */
    public void parseElement(JSONObject json, Long... pageIdAndSceneId) {
        if (json == null) {
            return;
        }
        try {

            // 移除 fonts 和 nameValuePairs 字段
            if (json.has("fonts")) {
                json.remove("fonts");
            }

            if (json.has("nameValuePairs")) {
                json.remove("nameValuePairs");
            }

            // originalJson is parsed from text, so later writes by getJSONObject do not reach the
            // caller's object.
            this.originalJson = new EqxJSONObject(json.toString());
            if (json.has("id")) {
                // An id that cannot be read as a long is replaced by the next value of the global
                // counter.
                try {
                    setId(json.getLong("id"));
                }
                catch (Exception e) {
                    setId(CrashReport2.userId += 1L);
                }
            }
            if (json.has("cid")) {
                cid = json.optLong("cid");
            }
            if (json.has("num")) {
                this.setNum(json.getString("num"));
            }
            if (json.has("src")) {
                this.setSrc(json.getString("src"));
            }
            if (json.has("name")) {
                this.setName(json.getString("name"));
            }
            if (json.has("participantsTitle")) {
                this.setParticipantsTitle(json.getString("participantsTitle"));
            }
            if (json.has("participants")) {
                this.setParticipants(json.getLong("participants"));
            }
            if (json.has("trafficInit")) {
                // trafficInit text that is not an integer throws NumberFormatException, which the
                // JSONException catch below does not handle.
                this.setTrafficInit(new BigInteger(json.getString("trafficInit")));
            }
            if (json.has("traffic")) {
                this.setTraffic(json.getLong("traffic"));
            }
            if (json.has("trafficTitle")) {
                this.setTrafficTitle(json.getString("trafficTitle"));
            }
            if (json.has("votedCountTitle")) {
                this.setVotedCountTitle(json.getString("votedCountTitle"));
            }
            if (json.has("ver")) {
                setVer(json.getString("ver"));
            }
            if (json.has("autoplay")) {
                setAutoplay(json.getString("autoplay"));
            }

            // 设置pageId 和sceneId ,优先用参数指示
            if (pageIdAndSceneId != null) {
                if (pageIdAndSceneId.length >= 1) {
                    setPageId(pageIdAndSceneId[0]);
                }
                else if (json.has("pageId")) {
                    setPageId(json.getLong("pageId"));
                }
                if (pageIdAndSceneId.length >= 2) {
                    setSceneId(pageIdAndSceneId[1]);
                }
                else if (json.has("sceneId")) {
                    setSceneId(json.getLong("sceneId"));
                }
            }
            else {
                if (json.has("pageId")) {
                    setPageId(json.getLong("pageId"));
                }

                if (json.has("sceneId")) {
                    setSceneId(json.getLong("sceneId"));
                }
            }

            if (json.has("type")) {
                this.setType(json.getString("type"));
            }

            if (json.has("subType")) {
                this.setSubType(json.getString("subType"));
            }

            if (json.has("content")) {
                // Carriage returns are dropped and &nbsp; and &apos; are decoded. getJSONObject
                // does not encode them again.
                this.setContent(json.getString("content").replaceAll("\\r", "").replaceAll("&nbsp;", " ").replaceAll("&apos;", "'"));
            }

            if (json.has("css")) {
                CssBean cssBean = new CssBean();
                cssBean.parseCss(JsonUtils.unwrapJson(json.getJSONObject("css")));
                this.setCss(cssBean);
            }

            // A null value or an empty {} properties object leaves properties as it was.
            if (json.has("properties") && !json.isNull("properties")
                    && !"{}".equals(json.getString("properties").trim())) {
                PropertiesBean bean = new PropertiesBean();
                bean.parseProperties(JsonUtils.unwrapJson(json.getJSONObject("properties")));
                this.setProperties(bean);
            }

            if (json.has("trigger")) {
                TriggerBean trigger = new TriggerBean();
                // TriggerBean receives the trigger as unwrapped JSON text rather than as an
                // object.
                trigger.setTrigger(JsonUtils.unwrapJsonString(json.getJSONObject("trigger").toString()));
                this.setTrigger(trigger);
            }

            if (json.has("isEditable")) {
                this.setIsEditable(json.getInt("isEditable"));
            }
            if (json.has("sound")) {
                SoundBean soundBean = new SoundBean();
                soundBean.parseSound(JsonUtils.unwrapJson(json.getJSONObject("sound")));
                this.setSound(soundBean);
            }
            if (json.has("title")) {
                this.setTitle(json.getString("title"));
            }
            if (json.has("choices")) {
                this.setChoices(json.getString("choices"));
            }
            if (json.has("isInput")) {
                this.setIsInput(json.getInt("isInput"));
            }
            if (json.has("arrIndex")) {
                this.setArrIndex(json.getInt("arrIndex"));
            }
            if (json.has("votedCount")) {
                this.setVotedCount(json.getLong("votedCount"));
            }
            // optString gives an empty string when the key is missing, and getJSONObject later
            // writes that value back because it is not null.
            setPageIndex(json.optString("pageIndex"));

            if (json.has("showScoreAndAnswer")) {
                this.setShowScoreAndAnswer(json.getBoolean("showScoreAndAnswer"));
            }

            if (json.has("positionInContainer")) {
                final PositionBean positionBean = new PositionBean();
                positionBean.parsePosition(json.getJSONObject("positionInContainer"));
                this.setPositionInContainer(positionBean);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setId(Long), this overload passes an id larger than the counter to
     * CrashReport2.setUserId. For example, with the counter at 10, setId(25) passes 25 on, while
     * setId(5) leaves the counter alone.
     */
    public void setId(long id) {
        this.id = id;
        // 保证全局id计数不小于当前id
        if (CrashReport2.userId < this.id) {
            CrashReport2.setUserId(this.id);
        }
    }

    /**
     * 用另一个元素的非空字段更新当前元素
     * 
     * @param elementBean
     */
    public void update(ElementBean elementBean) {
        // originalJson is always replaced, even with null, so the next getJSONObject builds on the
        // other element's original. The other fields are copied only when non-empty or positive,
        // and objects such as css, properties, trigger and sound are shared rather than copied.
        this.originalJson = elementBean.getOriginalJson();
        if (elementBean.getId() > 0) {
            this.id = elementBean.getId();
        }
        if (!TextUtils.isEmpty(elementBean.getNum())) {
            this.num = elementBean.getNum();
        }
        // getPageIdForLp is used because getPageId would assign a page id to the source element as
        // a side effect.
        if (elementBean.getPageIdForLp() != null && elementBean.getPageIdForLp() > 0) {
            this.pageId = elementBean.getPageIdForLp();
        }
        if (elementBean.getSceneId() > 0) {
            this.sceneId = elementBean.getSceneId();
        }
        if (!TextUtils.isEmpty(elementBean.getType())) {
            this.type = elementBean.getType();
        }
        if (!TextUtils.isEmpty(elementBean.getSubType())) {
            this.subType = elementBean.getSubType();
        }
        if (!TextUtils.isEmpty(elementBean.getContent())) {
            this.content = elementBean.getContent();
        }
        if (elementBean.getCss() != null) {
            this.css = elementBean.getCss();
        }

        // isEditable is copied unconditionally, including the default 0.
        this.isEditable = elementBean.getIsEditable();

        if (elementBean.getProperties() != null) {
            this.properties = elementBean.getProperties();
        }
        if (elementBean.getTrigger() != null) {
            this.trigger = elementBean.getTrigger();
        }
        if (elementBean.getSound() != null) {
            this.sound = elementBean.getSound();
        }
        if (!TextUtils.isEmpty(elementBean.getTitle())) {
            this.title = elementBean.getTitle();
        }
        if (!TextUtils.isEmpty(elementBean.getChoices())) {
            this.choices = elementBean.getChoices();
        }
        if (elementBean.getIsInput() != null) {
            this.isInput = elementBean.getIsInput();
        }
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Boxed overload: stores the id, even null, without touching the global counter.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getArrIndex() {
        return arrIndex;
    }

    public String getAutoplay() {
        return autoplay;
    }

    public String getChoices() {
        return choices;
    }

    public Long getCid() {
        return cid;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getContent() {
        return content;
    }

    public CssBean getCss() {
        return css;
    }

    public int getGroupHeight() {
        return groupHeight;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getId() {
        // A null id reads as 0, which update treats as no id.
        return id == null ? 0 : id;
    }

    public Object getImageInfo() {
        return imageInfo;
    }

    public int getIsEditable() {
        return this.isEditable;
    }

    public Integer getIsInput() {
        return isInput;
    }

    public Boolean getLocalImage() {
        return isLocalImage;
    }

    public Integer getLongPage() {
        return longPage;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public EqxJSONObject getOriginalJson() {
        return originalJson;
    }

    /**
     * When no page id is set, stores one more than the counter's current value and keeps it for
     * later calls; the counter itself is not advanced.
     */
    public long getPageId() {
        if (pageId == null) {
            pageId = CrashReport2.userId + 1L;
        }
        return pageId;
    }

    public Long getPageIdForLp() {
        return pageId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public Long getParticipants() {
        return participants;
    }

    public String getParticipantsTitle() {
        return participantsTitle;
    }

    public PositionBean getPositionInContainer() {
        return positionInContainer;
    }

    public PropertiesBean getProperties() {
        return properties;
    }

    public long getSceneId() {
        // A null scene id reads as 0, which update treats as absent.
        return sceneId != null ? sceneId : 0l;
    }

    public Long getSceneIdForLp() {
        return sceneId;
    }

    public SoundBean getSound() {
        return sound;
    }

    public String getSrc() {
        return src;
    }

    public String getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public Long getTraffic() {
        return traffic;
    }

    public BigInteger getTrafficInit() {
        return trafficInit;
    }

    public String getTrafficTitle() {
        return trafficTitle;
    }

    public TriggerBean getTrigger() {
        return trigger;
    }

    public TriggerGroupBean getTriggerGroupBean() {
        return triggerGroupBean;
    }

    public String getType() {
        return type;
    }

    public String getVer() {
        return ver;
    }

    public Long getVotedCount() {
        return votedCount;
    }

    public String getVotedCountTitle() {
        return votedCountTitle;
    }

    public boolean isBackground() {
        return "3".equals(this.type);
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isShowScoreAndAnswer() {
        return showScoreAndAnswer;
    }

    public void setArrIndex(Integer arrIndex) {
        this.arrIndex = arrIndex;
    }

    public void setAutoplay(String autoplay) {
        this.autoplay = autoplay;
    }

    public void setChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public void setChoices(String choices) {
        this.choices = choices;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    /**
     * 设置容器ID
     * 
     * @param containerId
     */
    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCss(CssBean css) {
        this.css = css;
    }

    public void setGroupHeight(int h) {
        groupHeight = h;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setImageInfo(Object imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public void setIsInput(Integer isInput) {
        this.isInput = isInput;
    }

    public void setLocalImage(Boolean isLocalImage) {
        this.isLocalImage = isLocalImage;
    }

    public void setLongPage(Integer longPage) {
        this.longPage = longPage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setParticipants(Long participants) {
        this.participants = participants;
    }

    public void setParticipantsTitle(String participantsTitle) {
        this.participantsTitle = participantsTitle;
    }

    public void setPositionInContainer(PositionBean positionInContainer) {
        this.positionInContainer = positionInContainer;
    }

    public void setProperties(PropertiesBean proterties) {
        this.properties = proterties;
    }

    public void setShowScoreAndAnswer(boolean showScoreAndAnswer) {
        this.showScoreAndAnswer = showScoreAndAnswer;
    }

    public void setSound(SoundBean sound) {
        this.sound = sound;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTraffic(Long traffic) {
        this.traffic = traffic;
    }

    public void setTrafficInit(BigInteger trafficInit) {
        this.trafficInit = trafficInit;
    }

    public void setTrafficTitle(String trafficTitle) {
        this.trafficTitle = trafficTitle;
    }

    public void setTrigger(TriggerBean trigger) {
        this.trigger = trigger;
    }

    public void setTriggerGroupBean(TriggerGroupBean triggerGroupBean) {
        this.triggerGroupBean = triggerGroupBean;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setVotedCount(Long votedCount) {
        this.votedCount = votedCount;
    }

    public void setVotedCountTitle(String votedCountTitle) {
        this.votedCountTitle = votedCountTitle;
    }
}
