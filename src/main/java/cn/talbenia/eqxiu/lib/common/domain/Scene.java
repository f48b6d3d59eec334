/*
 * Holds one work record as a serializable bean: plain fields with getters and setters, plus
 * derived helpers. The Integer worksType field picks the work kind, and the kind decides the
 * preview URL, the numeric and string type codes, and which status getWorkStatus reports. The
 * property field holds a JSON text. getSceneProperty, isPopularized and the lottery methods parse
 * it on every call, and the lottery methods write the edited hdc array back into property as a new
 * string. updateBgAudioMaterial edits the sceneMaterial JSON string in the same read, change and
 * write-back way.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import java.io.Serializable;

import app.net.ServerUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;
import app.util.Logger;
import app.util.JsonUtils;

/**
 * Primitive fields start at Java's zero values, except appStatus. Integer and Boolean fields stay
 * null until they are set, so every helper that compares them first checks for null, because
 * unboxing null throws a NullPointerException.
 */
public class Scene implements Serializable {
    /**
     * Image is a non-static inner class, so it can only be created through a Scene instance
     * (scene.new Image(...)). Each Image keeps a hidden reference to that Scene, and serializing
     * an Image therefore serializes the enclosing Scene as well.
     */
    public class Image implements Serializable {
        /**
         * Fixed stream identifier for Image; changing it makes previously serialized Image objects
         * fail to deserialize.
         */
        private static final long serialVersionUID = 7760260448916058021L;
        private String imgSrc;

        public Image() {
            super();
        }

        public Image(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }
    }

    /**
     * 审核状态未知
     */
    public static final int STATUS_UNKNOW = -1;

    /**
     * 作品未发布
     */
    public static final int STATUS_NO_PUBLISH = 1;

    /**
     * 作品临时关闭
     */
    public static final int STATUS_INTERIM_CLOSE = 2;


    public static final int HD_STATUS_NO_PUBLISH = 8;

    /**
     * Fixed stream identifier for Scene. Adding or removing fields keeps old serialized data
     * readable only as long as this value stays the same.
     */
    private static final long serialVersionUID = -2735376457865682939L;

    /**
     * 场景id
     */
    private String id;
    /**
     * 场景名称
     */
    private String name;
    /**
     * 创建用户
     */
    private String createUser;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 场景类型
     */
    private int type;
    /**
     * 进入模式
     */
    private int pageMode;
    /**
     * 范例来源id
     */
    private String sampleId;
    private Image image;
    /**
     * 是否为范例
     */
    private int isTpl;
    private int isPromotion;
    /**
     * 状态
     */
    private int status;
    /**
     * 是否开放
     */
    private int openLimit;
    /**
     * 作品类型（null或0为H5，1表单，3轻页面，4互动，5电子书）
     */
    private Integer worksType;
    /**
     * 作品开始时间
     */
    private String startDate;
    /**
     * 作品结束时间
     */
    private String endDate;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 场景最后一次发布时间
     */
    private String publishTime;
    /**
     * 资源id
     */
    private int sourceId;
    /**
     * 场景访问码
     */
    private String code;
    /**
     * 场景描述
     */
    private String description;
    /**
     * 场景排序号
     */
    private int sort;
    /**
     * 场景背景音频
     */
    private String bgAudio;
    /**
     * Separate from code. getScenePreviewUrl builds links from code or id and never reads this
     * field.
     */
    private String accessCode;
    /**
     * 封面地址
     */
    private String cover;
    /**
     * 属性
     */
    private Object property;
    private Object loadingLogo;
    /**
     * 场景价格
     */
    private int price;
    /**
     * 业务来源
     */
    private int bizType;
    /**
     * 作品的主题
     */
    private String topicId;
    /**
     * 页数
     */
    private int pageCount;
    /**
     * 数据量
     */
    private int dataCount;
    /**
     * 浏览量
     */
    private int showCount;
    /**
     * 用户登录名
     */
    private String userLoginName;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 是否显示
     */
    private int isShow;
    /**
     * 业务作品标识
     */
    private Integer channel;

    /**
     * 作品来源
     */
    private Integer worksSource;

    /**
     * 作品来源平台
     */
    private String platform;
    /**
     * 标识标签
     */
    private int tagId;

    /**
     * 审核状态
     */
    private int checkStatus;

    /**
     * 作品宽
     */
    private Integer width;
    /**
     * 作品高
     */
    private Integer height;

    /**
     * 作品封面组件属性
     */
    private PropMap propMap;

    /**
     * 作品素材信息（JSON）
     */
    private String sceneMaterial;



    private String authorNickName;

    private String authorAvatar;

    /*公开标识*/
    private Integer isShare;

    /**
     * 是否发布.
     */
    private Boolean publish;

    /*模板类型*/
    private Integer templateType;

    /* 公开发布状态 */
    private Integer staticStatus;

    /* 活动状态 */
    private Integer activityStatus;

    /* 作品浏览量 */
    private Integer pv;

    /**
     * 作品扩展背景色
     */
    private String bgColor;

    /**
     * 作品标题 用于分享
     */
    private String title;

    /**
     * 作品有无购物车
     */
    private boolean hasGoods;

    /**
     * 是否加急发布
     */
    private int isExpedited;

    /**
     * 活动投票总人数
     */
    private int acceptedNum;

    /**
     * 活动浏览量
     */
    private int activityPV;

    /**
     * 本地标记状态识别码，用于识别作品状态
     * 默认-1
     */
    private int appStatus = -1;

    /**
     * 普通表单审核开启投票功能，是否前审
     */
    private int doAuditVoteCount;

    /**
     * 奖品数量
     */
    private int rewardNum;

    /**
     * 随机抽奖获奖总人数
     */
    private int winNum;

    /**
     * 随机抽奖参与人数
     */
    private int acceptedAmount;

    /**
     * 消费总金额
     */
    private int rewardAmount;

    /**
     * 红包id
     */
    private int redpackId;

    /**
     * 删除时间
     */
    private Long delTime;

    /**
     * 物理删除时间
     */
    private Long realDelTime;

    /**
     * 是否需要触发报名
     */
    private boolean votingSignUp;

    /**
     * 是否是组件
     */
    private boolean component;


    /**
     * 随机红包开关
     */
    private boolean redpackSwitch;
    /**
     * 打赏功能开关
     */
    private boolean rewardSwitch;

    /**
     * 红点标志
     */
    private int showRedFlag;

    public Long getDelTime() {
        return delTime;
    }

    public void setDelTime(Long delTime) {
        this.delTime = delTime;
    }

    public Long getRealDelTime() {
        return realDelTime;
    }

    public void setRealDelTime(Long realDelTime) {
        this.realDelTime = realDelTime;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Picks the base URL from worksType and appends the scene code, or the id for type 5. Example:
     * worksType 3 with code "ab" gives lpsUrl + "ab".
     */
    public String getScenePreviewUrl() {
        // worksType is an Integer, so it is tested for null before each == comparison unboxes it.
        if (worksType != null) {
            if (worksType == 1) {
                return ServerUrls.formUrl + code;
            } else if (worksType == 3) {
                return ServerUrls.lpsUrl + code;
            } else if (worksType == 4) {
                return ServerUrls.gsUrl + code;
            } else if (worksType == 5) {
                // Type 5 is the only branch that appends id instead of code.
                return ServerUrls.h2ShareUrl + id;
            }
        }

        //如果是H5+(即带有互动组件的H5作品)，在地址后面拼接interactive=1参数
        if (component) {
            // An H5 work with component set gets a different base URL and the extra query
            // parameter, e.g. code "xy" gives h5PlusShareUrl + "xy?interactive=1".
            return ServerUrls.h5PlusShareUrl + code+"?interactive=1";
        } else {
            // Reached for worksType null, 0, or any value other than 1, 3, 4 and 5 (for example 2)
            // when component is false.
            return ServerUrls.h5ShareUrl + code;
        }
    }

    public Integer getWorksType() {
        return worksType;
    }

    public void setWorksType(Integer worksType) {
        this.worksType = worksType;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageMode() {
        return pageMode;
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public int getIsTpl() {
        return isTpl;
    }

    public void setIsTpl(int isTpl) {
        this.isTpl = isTpl;
    }

    public int getIsPormotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOpenLimit() {
        return openLimit;
    }

    public void setOpenLimit(int openLimit) {
        this.openLimit = openLimit;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getBgAudio() {
        return bgAudio;
    }

    public void setBgAudio(String bgAudio) {
        this.bgAudio = bgAudio;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverUrl() {
        // Computed on every call from the current cover, so it follows any later setCover call.
        return PictureUtil.toCutUrl(getCover());
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public String getUserLoginName() {
        return userLoginName;
    }

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getProperty() {
        return property;
    }

    public void setProperty(Object property) {
        this.property = property;
    }

    /**
     * 获取场景属性实体对象
     *
     * @return
     */
    public SceneProperty getSceneProperty() {
        // Parses property's toString() rather than casting it. This accepts any stored object
        // whose text form is JSON, unlike the lottery methods, which need a String.
        String fieldValue = null;
        if (property != null) {
            fieldValue = property.toString();
            // Null, empty or non-JSON property text all end in null, so callers must null-check
            // the result.
            if (!StringUtils.isEmpty(fieldValue)) {
                JSONObject json;
                try {
                    json = new JSONObject(fieldValue);
                    // Only JSONException is caught here; anything else thrown while building the
                    // model reaches the caller.
                    return SceneProperty.toModel(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints only some of the fields (worksType, component, the lottery counters and others
        // are left out), and prints sampleId under the label sampleSourceId.
        return "Scene [id=" + id + ", name=" + name + ", createUser="
                + createUser + ", createTime=" + createTime + ", type=" + type
                + ", pageMode=" + pageMode + ",sampleSourceId=" + sampleId + " ,image="
                + image + ", isTpl=" + isTpl + ", isPromotion="
                + isPromotion + ", status=" + status + ", openLimit=" + openLimit
                + ", startDate=" + startDate + ", endDate=" + endDate
                + ", updateTime=" + updateTime + ", publishTime="
                + publishTime + ",  sourceId=" + sourceId + ", code=" + code
                + ", description=" + description + ", sort=" + sort + ", bgAudio="
                + bgAudio + ", cover=" + cover + ", property=" + property
                + ", loadingLogo=" + loadingLogo + ", price=" + price
                + ", bizType=" + bizType + ",topicId=" + topicId + ", pageCount=" + pageCount
                + ", dataCount=" + dataCount + ", showCount=" + showCount
                + ", userLoginName=" + userLoginName + ", userName=" + userName
                + ", isShow=" + isShow + ", tagId=" + tagId + "]";
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public Object getLoadingLogo() {
        return loadingLogo;
    }

    public void setLoaddingLogo(Object loadingLogo) {
        this.loadingLogo = loadingLogo;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public PropMap getPropMap() {
        return propMap;
    }

    public void setPropMap(PropMap propMap) {
        this.propMap = propMap;
    }

    /**
     * True only for null or 0. A value such as 2 matches none of the five type predicates.
     */
    public boolean isH5Scene() {
        return (worksType == null || worksType == 0);
    }


    public boolean isFormScene() {
        return (worksType != null && worksType == 1);
    }


    public boolean isLpScene() {
        return (worksType != null && worksType == 3);
    }

    public boolean isHdScene() {
        return (worksType != null && worksType == 4);
    }


    public boolean isEbookScene() {
        return (worksType != null && worksType == 5);
    }


    public int getDoAuditVoteCount() {
        return doAuditVoteCount;
    }

    public void setDoAuditVoteCount(int doAuditVoteCount) {
        this.doAuditVoteCount = doAuditVoteCount;
    }

    public String getSceneMaterial() {
        return sceneMaterial;
    }

    public void setSceneMaterial(String sceneMaterial) {
        this.sceneMaterial = sceneMaterial;
    }

    /**
     * Empty current material plus empty input changes nothing. Empty current material plus
     * non-empty input builds a fresh SceneMaterial that holds only the audio entry. Otherwise the
     * stored JSON is parsed, its audio entry is replaced, or cleared when the input is empty, and
     * the result is serialized back.
     */
    public void updateBgAudioMaterial(String bgAudioMaterialJson) {
        if (StringUtils.isEmpty(getSceneMaterial())) {
            if (!StringUtils.isEmpty(bgAudioMaterialJson)) {
                // A new object is used here because there is no stored JSON to parse.
                SceneMaterial sceneMaterial = new SceneMaterial();
                CopyrightGoodsInfo bgAudioMaterial = JsonUtils.fromJson(bgAudioMaterialJson, CopyrightGoodsInfo.class);
                sceneMaterial.setBgAudioMaterial(bgAudioMaterial);
                setSceneMaterial(JsonUtils.toJson(sceneMaterial));
            }
        } else {
            // Parsing into SceneMaterial before writing back means the other entries of the
            // existing material are rewritten from the parsed object, not copied as raw text.
            SceneMaterial sceneMaterial = JsonUtils.fromJson(getSceneMaterial(), SceneMaterial.class);
            if (!StringUtils.isEmpty(bgAudioMaterialJson)) {
                CopyrightGoodsInfo bgAudioMaterial = JsonUtils.fromJson(bgAudioMaterialJson, CopyrightGoodsInfo.class);
                sceneMaterial.setBgAudioMaterial(bgAudioMaterial);
            } else {
                // An empty input in this branch removes the current background audio instead of
                // leaving it unchanged.
                sceneMaterial.setBgAudioMaterial(null);
            }
            setSceneMaterial(JsonUtils.toJson(sceneMaterial));
        }
    }

    /**
     * 获取作品创建类型，用于识别作品是哪里来的
     *
     * @return
     */
    public int getAttrGroup() {
        // The branches run in order: form 11, light page 10, interactive 14, ebook 18. Every other
        // worksType, including null, 0 and unlisted values, gives 2.
        if (isFormScene()) {
            return 11;
        } else if (isLpScene()) {
            return 10;
        } else if (isHdScene()) {
            return 14;
        } else if (isEbookScene()) {
            return 18;
        } else {
            return 2;
        }
    }

    /**
     * 获取作品审核类型
     *
     * @return
     */
    public int getExamineProductType() {
        // Ebook works have no branch here, so worksType 5 falls through to 1 together with H5 and
        // unlisted types.
        if (isFormScene()) {
            return 9;
        } else if (isLpScene()) {
            return 2;
        } else if (isHdScene()) {
            return 15;
        } else {
            return 1;
        }
    }

    /* 获取作品类型字符串 */
    public String getWorksTypeStr() {
        // Interactive works give "gc". Ebook, H5 and any unlisted type all give "h5".
        if (isFormScene()) {
            return "lf";
        } else if (isLpScene()) {
            return "lc";
        } else if (isHdScene()) {
            return "gc";
        } else {
            return "h5";
        }
    }

    /**
     * Only form and light-page works get their own string. Interactive, ebook, H5 and unlisted
     * types all share "tracker_view".
     */
    public String getProductType() {
        if (isFormScene()) {
            return "form";
        } else if (isLpScene()) {
            return "ls";
        } else {
            return "tracker_view";
        }
    }

    public String getShareTitle() {
        // Form (1) and ebook (5) works share by title, and every other type shares by name. Either
        // value may be null if it was never set.
        if (worksType != null && (worksType == 1 || worksType == 5)) {
            //表单、电子书用标题
            return title;
        }

        //用name
        return name;
    }

    /**
     * 异形页是否推广中
     * @return
     */
    public boolean isPopularized() {
        // Parses property again on each call. Unparsable property gives a null model and so false.
        SceneProperty sceneProperty = getSceneProperty();
        if (sceneProperty != null) {
            // True only when the model's isLock() collection exists and holds at least one
            // element.
            if (sceneProperty.isLock() != null && sceneProperty.isLock().size() > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否是pc作品
     * @return
     */
    public boolean isPcWork() {
        // Checks bizType only. channel is not consulted.
        return bizType == 0;
    }

    /**
     * 是否是pc轻页面作品
     *
     * @return
     */
    public boolean isPcLpWork() {
        // channel is an Integer, so null is answered with false before the comparison unboxes it.
        if (channel == null) {
            return false;
        }
        // Channel 0 or 700 counts, so a channel of 0 also satisfies isPcFormWork.
        return channel == 0 || channel == 700;
    }

    /**
     * 是否是pc H5作品
     * @return
     */
    public boolean isPcH5Work() {
        //H5作品
        return bizType == 0 || bizType == 700;
    }

    /**
     * 是否是pc表单作品
     * @return
     */
    public boolean isPcFormWork() {
        // Channel 0 or 12 counts. null returns false for the same unboxing reason as isPcLpWork.
        if (channel == null) {
            return false;
        }
        return (channel == 0 || channel == 12);
    }

    /**
     * 有无商品
     *
     * @return
     */
    public boolean isHasGoods() {
        return hasGoods;
    }

    /**
     * 有无商品
     *
     * @param hasGoods
     */
    public void setHasGoods(boolean hasGoods) {
        this.hasGoods = hasGoods;
    }

    public int getIsExpedited() {
        return isExpedited;
    }

    public void setIsExpedited(int isExpedited) {
        this.isExpedited = isExpedited;
    }

    public int getAcceptedNum() {
        return acceptedNum;
    }

    public void setAcceptedNum(int acceptedNum) {
        this.acceptedNum = acceptedNum;
    }

    public int getActivityPV() {
        return activityPV;
    }

    public void setActivityPV(int activityPV) {
        this.activityPV = activityPV;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public Integer getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(Integer activityStatus) {
        this.activityStatus = activityStatus;
    }


    public Integer getIsShare() {
        return isShare;
    }

    /**
     * The branch order decides the result. Interactive works return the raw status. Ebooks return
     * isShare (null becomes 0) when publish is true, and the not-published value when publish is
     * false or null. Other works give not-published for status 1 with empty publishTime, closed
     * for status 2, and checkStatus otherwise. Example: status 1 with publishTime "123" skips the
     * first branch, fails the status-2 test, and returns checkStatus.
     */
    public int getWorkStatus() {
        // 场景
        if (isHdScene()) {
            // Interactive works skip the publishTime and checkStatus logic entirely and report
            // status as stored.
            return this.status;
        } else if (isEbook()) {
            // publish is a Boolean, so null counts as not published instead of being unboxed.
            if (publish != null && publish) {
                return isShare != null ? isShare : 0;
            } else {
                return WorkStatus.WORK_STATUS_NO_PUBLISH.getValue();
            }
        } else if (this.status == 1 && TextUtils.isEmpty(publishTime)) {
            //未发布
            return WorkStatus.WORK_STATUS_NO_PUBLISH.getValue();
        } else if (this.status == 2) {
            //临时关闭
            return WorkStatus.WORK_STATUS_CLOSED.getValue();
        } else {
            //审核状态
            return checkStatus;
        }
    }

    public void setIsShare(Integer isShare) {
        this.isShare = isShare;
    }

    public void setPublish(Boolean publish) {
        this.publish = publish;
    }


    /**
     * Same test as isEbookScene, and used by getWorkStatus.
     */
    private boolean isEbook() {
        return worksType != null && worksType == 5;
    }

    /**
     * 模板类型
     */
    public Integer getTemplateType() {
        return templateType;
    }

    /**
     * 模板类型
     */
    public void setTemplateType(Integer templateType) {
        this.templateType = templateType;
    }

    /**
     * 当前作品是否有未发布的内容
     */
    public boolean hasUnpublishContent() {
        // Compares updateTime with publishTime, which is held as a millisecond string.
        try {
            long publishMills = Long.parseLong(publishTime);
            // Example: updateTime 2000 and publishTime "1500" give true; equal values give false.
            return updateTime > publishMills;
        } catch (Exception e) {
            // A null or non-numeric publishTime makes parseLong throw. The exception is logged and
            // the method returns false.
            Logger.error(e);
        }
        return false;
    }

    /**
     * 获取作品有奖问答中，所有抽奖活动id
     * 逗号分隔
     *
     */
    public String getLotteryIds() {
        // Builds a comma-joined list of the "id" values in property.hdc, so [{id:"3"},{id:"7"}]
        // gives "3,7". Entries with an empty id are skipped. A comma is added only between appended
        // ids. Any parse failure is logged, and whatever was built so far is
        // returned.
        StringBuilder sb = new StringBuilder();
        try {
            // The cast requires property to hold a String; any other type, like malformed JSON,
            // lands in the catch.
            JSONObject json = new JSONObject((String) property);
            JSONArray array = json.optJSONArray("hdc");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jo = array.getJSONObject(i);
                    if (jo != null) {
                        String id = jo.optString("id");
                        if (!StringUtils.isEmpty(id)) {
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(id);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return sb.toString();
    }

    /**
     * 作品中包含的抽奖活动，是否设置红包
     *
     */
    public boolean hasLotteryWithRedPacket() {
        // Returns true as soon as one hdc entry has redPackage set to true. A missing key counts
        // as false through optBoolean.
        try {
            JSONObject json = new JSONObject((String) property);
            JSONArray array = json.optJSONArray("hdc");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws on a non-object entry. That ends the scan in the catch
                    // with false, even if a later entry has a red packet.
                    JSONObject jo = array.getJSONObject(i);
                    if (jo.optBoolean("redPackage")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /**
     * 是否包含抽奖活动
     *
     */
    public boolean hasLottery() {
        // True only when property parses and its hdc array has at least one element. A missing hdc
        // key or any parse failure gives false.
        try {
            JSONObject json = new JSONObject((String) property);
            JSONArray array = json.optJSONArray("hdc");
            return array != null && array.length() > 0;
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /**
     * 添加抽奖信息
     *
     */
    public void addLotteryInfo(int id, boolean redPackage, String type) {
        // Appends one entry to hdc and creates the array when the key is absent. Existing ids are
        // not checked, so adding the same id twice leaves two entries.
        try {
            JSONObject json = new JSONObject((String) property);
            JSONArray array = json.optJSONArray("hdc");
            if (array == null) {
                array = new JSONArray();
            }
            JSONObject jo = new JSONObject();
            jo.put("id", id);
            jo.put("redPackage", redPackage);
            jo.put("type", type);
            // The entry is stored as {id, redPackage, type}, the keys the other lottery methods
            // read.
            array.put(jo);
            json.put("hdc", array);
            // property is replaced by the re-serialized text. If parsing failed earlier, this line
            // is never reached and property keeps its old value.
            property = json.toString();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 删除抽奖信息
     *
     */
    public void removeLotteryInfo(int id) {
        // Deletes only the first hdc entry whose id matches. Example: ids [3,7,3] with id 3 become
        // [7,3].
        try {
            JSONObject json = new JSONObject((String) property);
            JSONArray array = json.optJSONArray("hdc");
            if (array != null) {
                int index = -1;
                for (int i = 0;i < array.length();i++) {
                    JSONObject jo = array.getJSONObject(i);
                    // optInt gives 0 for a missing or non-numeric id, so removing id 0 can match
                    // such an entry.
                    if (id == jo.optInt("id")) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    // JSONArray.remove shifts later entries down one place. The loop has already
                    // stopped at this point, so the shift does not affect iteration.
                    array.remove(index);
                }
                // Written back even when nothing matched, which replaces property with the
                // re-serialized form of the same data.
                property = json.toString();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 更新作品中抽奖活动信息，主要是添加/删除抽奖红包
     *
     */
    public void updateLotteryRedPacketInfo(int id, boolean redPackage) {
        // Sets redPackage on every hdc entry whose id matches, not just the first. Any failure,
        // including a missing hdc array, is logged and leaves property unchanged.
        try {
            JSONObject json = new JSONObject((String) property);
            JSONArray array = json.optJSONArray("hdc");
            for (int i = 0;i < array.length();i++) {
                JSONObject jo = array.getJSONObject(i);
                // Entries without a numeric id read as 0 here, so passing id 0 updates them as
                // well.
                if (jo.optInt("id") == id) {
                    jo.put("redPackage", redPackage);
                }
            }
            // Only reached when the whole loop succeeds, so property is never left holding a
            // partly edited array.
            property = json.toString();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public int getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(int redpackId) {
        this.redpackId = redpackId;
    }

    public int getWinNum() {
        return winNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getAcceptedAmount() {
        return acceptedAmount;
    }

    public void setAcceptedAmount(int acceptedAmount) {
        this.acceptedAmount = acceptedAmount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public boolean isVotingSignUp() {
        return votingSignUp;
    }

    public void setVotingSignUp(boolean votingSignUp) {
        this.votingSignUp = votingSignUp;
    }

    public boolean isComponent() {
        return component;
    }

    public void setComponent(boolean component) {
        this.component = component;
    }

    public Integer getPv() {
        return pv;
    }

    public void setPv(Integer pv) {
        this.pv = pv;
    }

    public boolean isRedpackSwitch() {
        return redpackSwitch;
    }

    public void setRedpackSwitch(boolean redpackSwitch) {
        this.redpackSwitch = redpackSwitch;
    }

    public Integer getWorksSource() {
        return worksSource;
    }

    public void setWorksSource(Integer worksSource) {
        this.worksSource = worksSource;
    }

    public boolean isRewardSwitch() {
        return rewardSwitch;
    }

    public void setRewardSwitch(boolean rewardSwitch) {
        this.rewardSwitch = rewardSwitch;
    }

    public Integer getStaticStatus() {
        return staticStatus;
    }

    public void setStaticStatus(Integer staticStatus) {
        this.staticStatus = staticStatus;
    }

    public int getShowRedFlag() {
        return showRedFlag;
    }

    public void setShowRedFlag(int showRedFlag) {
        this.showRedFlag = showRedFlag;
    }
}
