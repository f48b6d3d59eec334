package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * A music product of the mall (also the base of a local or uploaded Music): file, length, prices
 * (in points) and the user's state for it (status 1 playing / 2 paused / 3 bought, favourite).
 * musicType 0 is a mall track, 1 a local file, 2 the work's current music.
 */
public class MallMusic implements Serializable {
    private static final long serialVersionUID = 1L;

    protected int id;
    protected String itemID;
    protected String title;
    protected String name;
    protected String path;
    protected MaterialBrand brand;
    protected String trackTime;
    protected String duration;
    protected int musicType;
    protected int status;
    protected int expStatus;
    protected int price;
    protected int discountPrice;
    protected int memberPrice;
    protected int mPrice;
    protected boolean discountFlag;
    protected boolean memberFreeFlag;
    protected boolean memberDiscountFlag;
    protected boolean favorite;
    protected String sourceId;
    protected String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public MaterialBrand getBrand() {
        return brand;
    }

    public void setBrand(MaterialBrand brand) {
        this.brand = brand;
    }

    public String getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(String trackTime) {
        this.trackTime = trackTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExpStatus() {
        return expStatus;
    }

    public void setExpStatus(int expStatus) {
        this.expStatus = expStatus;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getmPrice() {
        return mPrice;
    }

    public void setmPrice(int mPrice) {
        this.mPrice = mPrice;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public boolean isMemberFreeFlag() {
        return memberFreeFlag;
    }

    public void setMemberFreeFlag(boolean memberFreeFlag) {
        this.memberFreeFlag = memberFreeFlag;
    }

    public boolean isMemberDiscountFlag() {
        return memberDiscountFlag;
    }

    public void setMemberDiscountFlag(boolean memberDiscountFlag) {
        this.memberDiscountFlag = memberDiscountFlag;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
