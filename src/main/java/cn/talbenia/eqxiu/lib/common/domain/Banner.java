/*
 * Serializable data holder for a banner-like item, with two nested serializable extension objects,
 * PropertiesData and ExtMapData, kept in the properties and extMap fields. Most accessors read or
 * write one field directly, but a few shape the value. getTitleTxt prefers a non-empty properties
 * title over the banner's own title. getUrl and getContent turn null into an empty string, and
 * getType and setType share the userType field. In PropertiesData, getBizType, getId and getTagId
 * replace empty or literal "null" values with "0" and store that replacement, so reading them
 * changes the object.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class Banner implements Serializable {
    private static final String TAG = "Banner";
    /**
     * A fixed serialVersionUID lets Java serialization read streams written before compatible
     * field changes; changing this number makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -921506909177608437L;

    /**
     * countDown is reached only through isCountDown and setCountDown and is false until set.
     */
    private boolean countDown;
    private long publishTime;
    /**
     * url keeps the raw value given to setUrl; trimming and null handling happen only in getUrl.
     */
    private String url;
    /**
     * id, path and title are public and also have getters and setters, so direct field access and
     * the accessors share the same storage.
     */
    public long id;
    public String path;
    public String title;

    /**
     * Returns properties.getTitle() when properties is non-null and that title is neither null nor
     * empty, otherwise the banner's own title, which may itself be null. For example, properties
     * title "" with title "Spring" yields "Spring". TextUtils.isEmpty counts " " as non-empty, so
     * a properties title of " " still wins over title.
     */
    public String getTitleTxt(){
        if(properties != null && !TextUtils.isEmpty(properties.getTitle())){
            return properties.getTitle();
        }
        return title;
    }

    /**
     * Never returns null: null becomes "", and any other value loses leading and trailing
     * whitespace, so " a/b " yields "a/b". PropertiesData.getUrl differs because it keeps null as
     * null.
     */
    public String getUrl() {
        return null == url ? "" : url.trim();
    }

    /**
     * These public fields are plain storage; content alone gets special read handling, through
     * getContent.
     */
    public String target;
    public String sort;
    public int status;
    public String content;
    public String free;

    public String tagId;
    /**
     * height, width and the other private numbers stay 0 until their setters run, so an absent
     * value cannot be told apart from a real zero.
     */
    private int height;
    private int width;
    private int price;
    private int materialId;
    private String tmbPath;
    private String name;
    private String startPushTime;
    private String endPushTime;
    private int mediaId;
    private long hits;
    private String product_collect;
    private String subtitle;
    private String background;
    private String cover;
    /**
     * userType is the storage behind getType, setType, getUserType and setUserType alike.
     */
    public String userType;
    public String bizType;
    public String resourceUrl;
    public String jsonContent;
    private String couponId;

    /**
     * properties and extMap can be null; getTitleTxt checks properties before use, while the plain
     * getters hand back whatever is stored.
     */
    public PropertiesData properties;  //业务扩展属性
    public ExtMapData extMap;  //业务扩展属性

    /**
     * Leaves every field at its Java default: null references, zero numbers and false for
     * countDown.
     */
    public Banner() {
    }

    /**
     * Carries a single hotRecDesc string, with a fixed serialVersionUID of -1L for Java
     * serialization.
     */
    public static class ExtMapData implements Serializable{
        private static final long serialVersionUID = -1L;

        private String hotRecDesc;

        public String getHotRecDesc() {
            return hotRecDesc;
        }

        public void setHotRecDesc(String hotRecDesc) {
            this.hotRecDesc = hotRecDesc;
        }
    }

    /**
     * Mixes public fields with private ones, all with getters and setters. Reading the public
     * bizType, id or tagId fields directly bypasses the "0" substitution that their getters apply,
     * and can return null, "" or "null".
     */
    public static class PropertiesData implements Serializable {

        private static final long serialVersionUID = -2087749045209330902L;

        private String pageCode;  //页面码
        public String type;      //类型

        public String title;     //标题
        private String remindTitle; //提醒标题
        private String remindDes;       //提醒描述
        /**
         * The remind times are boxed Long, so they are null when unset, and unboxing a null into a
         * long throws NullPointerException.
         */
        private Long remindStartTime;
        private Long remindEndTime;

        public String property;
        public String fromPage;     //来自哪个页面
        public String cover;         //封面地址
        public String tagId;        //标签id
        public String tag;          //tag值
        /**
         * benefitId starts at -1 rather than 0, so a value never set reads as -1.
         */
        private int benefitId = -1;
        private String hasUserId;
        public String tmbPath;
        public String desc;          //描述信息
        private String imgUrl;
        public String sendScore;
        public String price;         //产品价格
        public String priceRange;   //价格范围
        private int productType;     //产品类型
        private long productId;      //产品Id
        public String channelVip;
        private String url;          //url地址
        public String target;        //目标
        public String bizType;       //业务类型
        public int subscribeStatus = 0;
        private String reqImg;
        private String reqText;
        public String keywords;      //关键词

        public int inHot;
        public int platform;
        public int hotType;
        private String imgMore;
        private String path;
        private String textMore;
        public String userType;
        public String id;
        public long time;
        public String name;
        public int status;
        private String originId;
        public String createTime;
        public int sort;
        public String top;
        public int sourceId;

        public String getBizType() {
            // Null, "" or the literal text "null" is replaced by "0", and that replacement is
            // written back into bizType. For example, bizType "null" returns "0", and afterwards
            // the public field also holds "0". Any other value, including whitespace, is returned
            // unchanged.
            if(TextUtils.isEmpty(bizType) || "null".equals(bizType)) bizType = "0";
            return bizType;
        }

        public String getId() {
            // Applies the same "0" substitution and write-back as getBizType, this time to id.
            if(TextUtils.isEmpty(id) || "null".equals(id)) id = "0";
            return id;
        }

        public String getImgUrl() {
            // Unlike Banner.getUrl, null stays null here and only non-null values are trimmed, so
            // callers must still check for null.
            return null == imgUrl ? imgUrl : imgUrl.trim();
        }

        public String getTagId() {
            // Applies the same "0" substitution and write-back, this time to tagId.
            if(TextUtils.isEmpty(tagId) || "null".equals(tagId)) tagId = "0";
            return tagId;
        }

        public String getUrl() {
            // Like getImgUrl, this trims non-null values and passes null through unchanged.
            return null == url ? url : url.trim();
        }

        public int getBenefitId() {
            return benefitId;
        }

        public String getChannelVip() {
            return channelVip;
        }

        public String getCover() {
            return cover;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDesc() {
            return desc;
        }

        public String getFromPage() {
            return fromPage;
        }

        public String getHasUserId() {
            return hasUserId;
        }

        public int getHotType() {
            return hotType;
        }

        public String getImgMore() {
            return imgMore;
        }

        public int getInHot() {
            return inHot;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getName() {
            return name;
        }

        public String getOriginId() {
            return originId;
        }

        public String getPageCode() {
            return pageCode;
        }

        public String getPath() {
            return path;
        }

        public int getPlatform() {
            return platform;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceRange() {
            return priceRange;
        }

        public long getProductId() {
            return productId;
        }

        public int getProductType() {
            return productType;
        }

        public String getProperty() {
            return property;
        }

        public String getRemindDes() {
            return remindDes;
        }

        /**
         * May return null when no end time was set.
         */
        public Long getRemindEndTime() {
            return remindEndTime;
        }

        public Long getRemindStartTime() {
            return remindStartTime;
        }

        public String getRemindTitle() {
            return remindTitle;
        }

        public String getReqImg() {
            return reqImg;
        }

        public String getReqText() {
            return reqText;
        }

        public String getSendScore() {
            return sendScore;
        }

        public int getSort() {
            return sort;
        }

        public int getSourceId() {
            return sourceId;
        }

        public int getStatus() {
            return status;
        }

        public int getSubscribeStatus() {
            return subscribeStatus;
        }

        public String getTag() {
            return tag;
        }

        public String getTarget() {
            return target;
        }

        public String getTextMore() {
            return textMore;
        }

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getTmbPath() {
            return tmbPath;
        }

        public String getTop() {
            return top;
        }

        public String getType() {
            return type;
        }

        public String getUserType() {
            return userType;
        }

        public void setBenefitId(int benefitId) {
            this.benefitId = benefitId;
        }

        /**
         * Stores the value as given; an empty or "null" value is only turned into "0" by the next
         * getBizType call.
         */
        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setChannelVip(String channelVip) {
            this.channelVip = channelVip;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFromPage(String fromPage) {
            this.fromPage = fromPage;
        }

        public void setHasUserId(String hasUserId) {
            this.hasUserId = hasUserId;
        }

        public void setHotType(int hotType) {
            this.hotType = hotType;
        }

        /**
         * A null, empty or "null" id set here reads back as "0" through getId, which also
         * overwrites the field.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setImgMore(String imgMore) {
            this.imgMore = imgMore;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInHot(int inHot) {
            this.inHot = inHot;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginId(String originId) {
            this.originId = originId;
        }

        public void setPageCode(String pageCode) {
            this.pageCode = pageCode;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceRange(String priceRange) {
            this.priceRange = priceRange;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setRemindDes(String remindDes) {
            this.remindDes = remindDes;
        }

        public void setRemindEndTime(Long remindEndTime) {
            this.remindEndTime = remindEndTime;
        }

        public void setRemindStartTime(Long remindStartTime) {
            this.remindStartTime = remindStartTime;
        }

        public void setRemindTitle(String remindTitle) {
            this.remindTitle = remindTitle;
        }

        public void setReqImg(String reqImg) {
            this.reqImg = reqImg;
        }

        public void setReqText(String reqText) {
            this.reqText = reqText;
        }

        public void setSendScore(String sendScore) {
            this.sendScore = sendScore;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubscribeStatus(int subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setTextMore(String textMore) {
            this.textMore = textMore;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTmbPath(String tmbPath) {
            this.tmbPath = tmbPath;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

    }

    public String getBackground() {
        return background;
    }

    /**
     * Returns the raw bizType, which may be null or empty, without the "0" substitution that
     * PropertiesData.getBizType applies.
     */
    public String getBizType() {
        return bizType;
    }

    public String getContent() {
        // Null content is reported as "", while the public field itself still holds null.
        return null == content?"":content;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCover() {
        return cover;
    }

    public String getEndPushTime() {
        return endPushTime;
    }

    public ExtMapData getExtMap() {
        return extMap;
    }

    public String getFree() {
        return free;
    }

    public int getHeight() {
        return height;
    }

    public long getHits() {
        return hits;
    }

    /**
     * Banner ids are long numbers, whereas PropertiesData.getId returns a String.
     */
    public long getId() {
        return id;
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Banner price is an int, whereas PropertiesData keeps price as a String.
     */
    public int getPrice() {
        return price;
    }

    public String getProduct_collect() {
        return product_collect;
    }

    public PropertiesData getProperties() {
        return properties;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getSort() {
        return sort;
    }

    public String getStartPushTime() {
        return startPushTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the raw tagId, which may be null or empty, unlike PropertiesData.getTagId.
     */
    public String getTagId() {
        return tagId;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public String getTmbPath() {
        return tmbPath;
    }

    /**
     * Banner has no field of its own for the type, so getType and getUserType always return the
     * same userType value.
     */
    public String getType() {
        return this.userType;
    }

    public String getUserType() {
        return this.userType;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCountDown() {
        return countDown;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountDown(boolean countDown) {
        this.countDown = countDown;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEndPushTime(String endPushTime) {
        this.endPushTime = endPushTime;
    }

    public void setExtMap(ExtMapData extMap) {
        this.extMap = extMap;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHits(long hits) {
        this.hits = hits;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProduct_collect(String product_collect) {
        this.product_collect = product_collect;
    }

    public void setProperties(PropertiesData properties) {
        this.properties = properties;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartPushTime(String startPushTime) {
        this.startPushTime = startPushTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmbPath(String tmbPath) {
        this.tmbPath = tmbPath;
    }

    /**
     * Writes userType, so setType and setUserType overwrite each other.
     */
    public void setType(String type) {
        this.userType = type;
    }

    public void setUrl(String url) {
        // Stores the URL untrimmed, and getUrl trims it on each read.
        this.url = url;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Reads fields directly rather than through the getters, so url appears untrimmed and null
        // values print as "null". properties is rendered through the default Object.toString,
        // since PropertiesData does not override it.
        return "Banner [id=" + id + ", path=" + path + ", title=" + title
                + ", url=" + url + ", target=" + target + ", sort=" + sort
                + ", status=" + status + ", content="+content+"properties"+properties+ "]";
    }
}
