/*
 * Represents one channel or category in a listing: ids, names, page code, icon and link, plus two
 * separate lists of SampleBean items. The isVIP code also drives two lookups,
 * getRecommendProductType and getSearchProductType. Both translate the same seven codes (4, 5, 6,
 * 7, 8, 9, 11) into different type numbers, and each has its own fallback. The two-argument
 * constructor fills only categoryId and channelName; every other field keeps its default.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;
import java.util.List;

public class MainChannelBean implements Serializable {
    private static final long serialVersionUID = 5933534595153366346L;
    private String adNoteId;
    private String categoryName;
    private long id;
    private Integer isVIP;
    private String name;
    private String pageCode;
    private Long parentId;
    /**
     * Independent of products; each list has its own accessors, and either one is null until it is
     * set.
     */
    private List<SampleBean> productList;

    private List<SampleBean> products;
    private String titleIcon;
    private String url;

    /**
     * Defaults to false. Its accessors are isSceneChannel() and setSceneChannel, so the bean
     * property is named sceneChannel.
     */
    private boolean isSceneChannel = false;

    private long categoryId;
    private String channelName;

    /**
     * Switching on isVIP unboxes it, which would throw on null, hence the guard first. Null and
     * any unlisted code fall through to 99. For example, isVIP 5 returns 11 and isVIP 7 returns 7.
     */
    public int getRecommendProductType() {
        if (isVIP != null) {
            switch (isVIP) {
                case 5:
                    return 11;
                case 7:
                    return 7;
                case 6:
                    return 15;
                case 8:
                    return 10;
                case 9:
                    return 14;
                case 4:
                    return 2;
                case 11:
                    return 18;
            }
        }
        return 99;
    }

    /**
     * Uses the same keys as getRecommendProductType, but the fallback is 0 instead of 99, both for
     * null and for unlisted codes. For example, isVIP 4 returns 92201 and isVIP 10 returns 0.
     */
    public int getSearchProductType() {
        if (isVIP == null) {
            return 0;
        }
        switch (isVIP) {
            case 4:
                return 92201;
            case 5:
                return 30410;
            case 6:
                return 9111815;
            case 7:
                return 93047;
            case 8:
                return 93101;
            case 9:
                return 97054;
            case 11:
                return 97055;
            default:
                return 0;
        }
    }

    public MainChannelBean() {
    }

    public MainChannelBean(long categoryId, String channelName) {
        this.categoryId = categoryId;
        this.channelName = channelName;
    }

    public String getAdNoteId() {
        return adNoteId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getId() {
        return id;
    }

    public Integer getIsVIP() {
        return isVIP;
    }

    public String getName() {
        return name;
    }

    public String getPageCode() {
        return pageCode;
    }

    public Long getParentId() {
        return parentId;
    }

    public List<SampleBean> getProductList() {
        return productList;
    }

    public List<SampleBean> getProducts() {
        return products;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSceneChannel() {
        return isSceneChannel;
    }

    public void setAdNoteId(String adNoteId) {
        this.adNoteId = adNoteId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsVIP(Integer isVIP) {
        this.isVIP = isVIP;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setProductList(List<SampleBean> productList) {
        this.productList = productList;
    }

    public void setProducts(List<SampleBean> products) {
        this.products = products;
    }

    public void setSceneChannel(boolean sceneChannel) {
        isSceneChannel = sceneChannel;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
