package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

/**
 * Display settings of a reward element's texts: content, colours, background, picture.
 */
public class DetailConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private Boolean hideContent;
    private String color;
    private String bg;
    private String src;
    private String detailOtherColor;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getHideContent() {
        return hideContent;
    }

    public void setHideContent(Boolean hideContent) {
        this.hideContent = hideContent;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDetailOtherColor() {
        return detailOtherColor;
    }

    public void setDetailOtherColor(String detailOtherColor) {
        this.detailOtherColor = detailOtherColor;
    }
}
