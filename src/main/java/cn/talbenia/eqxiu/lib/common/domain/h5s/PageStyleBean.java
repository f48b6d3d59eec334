package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

/**
 * Page style of a long page: the top margin (px) of the content.
 */
public class PageStyleBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Double marginTop;

    public Double getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(Double marginTop) {
        this.marginTop = marginTop;
    }
}
