package cn.talbenia.eqxiu.lib.common.domain.h5s;

import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;

import java.io.Serializable;

public class VeinCss implements Serializable {
    private static final long serialVersionUID = 1L;
    private String backgroundImage; // 背景单独的图片
    private String backgroundPositionX; // 背景X坐标
    private Integer backgroundSize;
    /**
     * Stored by reference, and the getter returns that same object, so changes made through it
     * show here.
     */
    private CopyrightGoodsInfo goodsInfo;
    /**
     * The accessors are named getImage and setImage, so the bean property they expose is image,
     * not isImage.
     */
    private Boolean isImage;
    private ImageSize imageSize;
    private String imgSrc;
    private Integer opacity;
    private String originSrc;
    private String stretch;
    private String veinSettingImg;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundPositionX() {
        return backgroundPositionX;
    }

    public Integer getBackgroundSize() {
        return backgroundSize;
    }

    public CopyrightGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * Returns the stored Boolean; unboxing it in a condition throws NullPointerException when it
     * was never set.
     */
    public Boolean getImage() {
        return isImage;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public String getOriginSrc() {
        return originSrc;
    }

    public String getStretch() {
        return stretch;
    }

    public String getVeinSettingImg() {
        return veinSettingImg;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundPositionX(String backgroundPositionX) {
        this.backgroundPositionX = backgroundPositionX;
    }

    public void setBackgroundSize(Integer backgroundSize) {
        this.backgroundSize = backgroundSize;
    }

    public void setGoodsInfo(CopyrightGoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setImage(Boolean image) {
        isImage = image;
    }

    public void setImageSize(ImageSize imageSize) {
        this.imageSize = imageSize;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setOriginSrc(String originSrc) {
        this.originSrc = originSrc;
    }

    public void setStretch(String stretch) {
        this.stretch = stretch;
    }

    public void setVeinSettingImg(String veinSettingImg) {
        this.veinSettingImg = veinSettingImg;
    }
    /**
     * Package-private, so code outside this package can call getImageSize but cannot name its
     * return type. Both dimensions are nullable Integers with no unit or range checks.
     */
    static class ImageSize implements Serializable {
        private static final long serialVersionUID = 1L;
        private Integer height;
        private Integer width;

        public Integer getHeight() {
            return height;
        }

        public Integer getWidth() {
            return width;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }
    }
}
