package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

public class Font implements Serializable {

    private static final long serialVersionUID = -4304824703132353519L;
    private int license; // 授权字体({0:不是,1:是})
    private int simpleSize; // Woff字体大小(int byte)
    /**
     * Separate from simpleSize above: each has its own getter, and writing one never changes the
     * other.
     */
    private int simple_size;
    private String code; // 字体编码
    private String name; // 字体名称
    private String background; // 背景图片路径
    private String title; // 标题
    /**
     * Distinct from the woffPath field further down; the two are stored and returned
     * independently.
     */
    private String woff_path; // Woff字体所在路径
    private int sort;
    private int copyright; // 版权字体({0:不是,1:是})
    private String createTime;
    private String updateTime;
    private String createUser; // 创建用户
    private String preview_text; // 字体标示
    private String pttf_path; // 预览使用的Ttf
    private String pwoff_path;
    private String authedttf_path; // 已购买字体路径
    private String sourceId; // 字库ID
    private int woff_size; // Woff字体大小(int byte)
    /**
     * For example, 1990 here stands for 19.90 yuan.
     */
    private int price; // 价格(int 分)
    private int companyPrice;
    private String buyTime; // 付款时间
    private int id; // 字体编号
    private int downloadStatus; // 下载状态(1: 下载中，2: 下载失败，3: 已下载，0: 未下载)
    private int isPaid; // 是否已支付(0:否; 1:是)
    private String font_family; // 字体类型(例如: 方正书宋)
    private int type; // 字体种类(例如: 1)
    private int recommend; // 字体推荐类型{1:首页推荐,2:经典字体,否则:所有字体
    private int ttfSize; // ttf字体大小(int byte)
    /**
     * ttf_size and ttfSize, like woff_size and woffSize, are independent fields with their own
     * getters; nothing copies a value from one spelling to the other.
     */
    private int ttf_size;
    private int woffSize;

    private String woffPath; // 下载文件路径 woff
    private String ttfPath; // 下载文件路径 ttf
    /**
     * Preview paths held apart from pwoff_path and pttf_path, which have their own accessors and
     * are never synchronised with these.
     */
    private String preWoffPath;
    private String preTtfPath;

    /**
     * Both per-format states can be reached through the ByType methods as well as through their
     * own accessors, and neither of them updates downloadStatus.
     */
    private int ttfDonwloadStatus; // ttf文件下载状态
    private int woffDownloadStatus; // woff文件下载状态
    private int discountPrice;// 折扣价 分
    private int memberPrice;// 会员价格
    private String bizType;
    private String expiresTime; // 使用期限
    private int expStatus; // 过期状态 0 正常 1 过期 2 即将过期
    /**
     * The accessors are isFooter() and setFooter, so bean-style tools see this property as footer
     * rather than isFooter.
     */
    private boolean isFooter;
    private boolean header;
    private boolean recentUse;  // 是否是最近使用
    private boolean memberDiscountFlag; // 是否享受会员折扣, 会员已折扣 false
    private boolean discountFlag; // 是否享受企业折扣, 企业用户已折扣 false
    private boolean memberFreeFlag;// 是否享受会员免费
    /**
     * Catalogue state, read by isUnshelved. It is separate from the download states, even though
     * DOWNLOADED also has the value 3.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only status 3 counts as unshelved; any other value, including the default 0, returns false.
     */
    public boolean isUnshelved() {
        return this.status == 3;
    }

    private MaterialBrand brand;
    private Boolean hasCopyright = false;
    /**
     * Independent of preview_text; getPreviewText returns this field, not preview_text.
     */
    private String previewText;
    private int business_price;

    public String getPreviewText() {
        return previewText;
    }

    public Boolean getHasCopyright() {
        return hasCopyright;
    }

    public void setHasCopyright(Boolean hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public MaterialBrand getBrand() {
        return brand;
    }

    public void setBrand(MaterialBrand brand) {
        this.brand = brand;
    }

    /**
     * Values 0 to 3 line up with the codes noted on downloadStatus, with NORMAL as the
     * not-downloaded state.
     */
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOAD_FAIL = 2;
    public static final int DOWNLOADED = 3;

    /**
     * Keys for the ByType methods. Only FONT_TYPE_WOFF is actually compared, so FONT_TYPE_TTF and
     * any unknown string both reach the ttf state.
     */
    public static final String FONT_TYPE_TTF = "ttf";
    public static final String FONT_TYPE_WOFF = "woff";

    /**
     * Codes 1 to 6 sort a purchase by buyer (personal, or team or enterprise) and by kind (normal,
     * renewal, or upgrade to L0). The numbering does not group buyers, since 6 is personal again
     * after the team and enterprise codes 3 to 5.
     */
    public static final int C_TYPE_USER_NORMAL_NORMAL = 1; // 个人普通普通(普通续费)
    public static final int C_TYPE_USER_NORMAL_RENEW = 2; // 个人普通续费(续费续费)
    public static final int C_TYPE_USER_OTHER_NORMAL = 3; // 团队或企业普通普通(普通续费)
    public static final int C_TYPE_USER_OTHER_L0 = 4; // 团队或企业普通升L0(L0续费)
    public static final int C_TYPE_USER_OTHER_RENEW = 5; // 团队或企业普通续费(续费续费)
    public static final int C_TYPE_USER_NORMAL_L0 = 6; // 个人普通升L0(L0续费)

    // 文件的下载状态
    public int getFontDownloadStatusByType(String type) {
        // The comparison is written as FONT_TYPE_WOFF.equals(type), so a null type does not throw
        // and falls to the ttf branch. Matching is case-sensitive, so "WOFF" also reads the ttf
        // state.
        if (FONT_TYPE_WOFF.equals(type)) {
            return woffDownloadStatus;
        } else {
            return ttfDonwloadStatus;
        }
    }

    // 文件的下载状态
    public void setFontDownloadStatusByType(String type , int status) {
        // Uses the same routing as the getter, so a value written under a key reads back under
        // that key. For example, ("woff", DOWNLOADED) sets woffDownloadStatus to 3 and leaves the
        // ttf state unchanged.
        if (FONT_TYPE_WOFF.equals(type)) {
            setWoffDownloadStatus(status);
        } else {
            setTtfDonwloadStatus(status);
        }

    }

    /**
     * Compares only id, and null yields false. Two Fonts with id 7 but different names, prices or
     * paths are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            Font f2 = (Font) obj;
            if (this.id == f2.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id itself, which matches equals; for example, id 42 hashes to 42.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public String getAuthedttf_path() {
        return authedttf_path;

    }

    public String getBackground() {
        return background;
    }

    public String getBizType() {
        return bizType;
    }

    public int getBusiness_price() {
        return business_price;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getCode() {
        return code;
    }

    public int getCompanyPrice() {
        return companyPrice;
    }

    public int getCopyright() {
        return copyright;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getExpStatus() {
        return expStatus;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

    public String getFont_family() {
        return font_family;
    }

    public int getId() {
        return id;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public int getLicense() {
        return license;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public String getName() {
        return name;
    }

    public String getPreTtfPath() {
        return preTtfPath;
    }

    public String getPreWoffPath() {
        return preWoffPath;
    }

    public String getPreview_text() {
        return preview_text;
    }

    public int getPrice() {
        return price;
    }

    public String getPttf_path() {
        return pttf_path;
    }

    public String getPwoff_path() {
        return pwoff_path;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getSimpleSize() {
        return simpleSize;
    }

    public int getSimple_size() {
        return simple_size;
    }

    public int getSort() {
        return sort;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    public int getTtfDonwloadStatus() {
        return ttfDonwloadStatus;
    }

    public String getTtfPath() {
        return ttfPath;
    }

    public int getTtfSize() {
        return ttfSize;
    }

    public int getTtf_size() {
        return ttf_size;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getWoffDownloadStatus() {
        return woffDownloadStatus;
    }

    public String getWoffPath() {
        return woffPath;
    }

    public int getWoffSize() {
        return woffSize;
    }

    public String getWoff_path() {
        return woff_path;
    }

    public int getWoff_size() {
        return woff_size;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isMemberDiscountFlag() {
        return memberDiscountFlag;
    }

    public boolean isMemberFreeFlag() {
        return memberFreeFlag;
    }

    public boolean isRecentUse() {
        return recentUse;
    }

    public void setAuthedttf_path(String authedttf_path) {
        this.authedttf_path = authedttf_path;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBusiness_price(int business_price) {
        this.business_price = business_price;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setExpStatus(int expStatus) {
        this.expStatus = expStatus;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setFont_family(String font_family) {
        this.font_family = font_family;
    }

    public void setFooter(boolean isFooter) {
        this.isFooter = isFooter;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public void setLicense(int license) {
        this.license = license;
    }

    public void setMemberDiscountFlag(boolean memberDiscountFlag) {
        this.memberDiscountFlag = memberDiscountFlag;
    }

    public void setMemberFreeFlag(boolean memberFreeFlag) {
        this.memberFreeFlag = memberFreeFlag;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreview_text(String preview_text) {
        this.preview_text = preview_text;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPttf_path(String pttf_path) {
        this.pttf_path = pttf_path;
    }

    public void setPwoff_path(String pwoff_path) {
        this.pwoff_path = pwoff_path;
    }

    public void setRecentUse(boolean recentUse) {
        this.recentUse = recentUse;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSimple_size(int simple_size) {
        this.simple_size = simple_size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTtfDonwloadStatus(int ttfDonwloadStatus) {
        this.ttfDonwloadStatus = ttfDonwloadStatus;
    }

    public void setTtf_size(int ttf_size) {
        this.ttf_size = ttf_size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWoffDownloadStatus(int woffDownloadStatus) {
        this.woffDownloadStatus = woffDownloadStatus;
    }

    public void setWoff_path(String woff_path) {
        this.woff_path = woff_path;
    }

    public void setWoff_size(int woff_size) {
        this.woff_size = woff_size;
    }

    /**
     * mPrice is its own field, set and read only through this pair; no other price field feeds
     * into it.
     */
    public int getmPrice() {
        return mPrice;
    }

    public void setmPrice(int mPrice) {
        this.mPrice = mPrice;
    }

    private int mPrice;
}
