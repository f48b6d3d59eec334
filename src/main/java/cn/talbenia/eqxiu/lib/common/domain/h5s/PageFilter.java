/*
 * Serializable holder for one nullable Boolean, disableAnimation, which stays null until it is
 * set.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

/**
 * 说明：顾名思义，页滤镜
 */
public class PageFilter implements Serializable {

    private Boolean disableAnimation;

    public Boolean getDisableAnimation() {
        return disableAnimation;
    }

    public void setDisableAnimation(Boolean disableAnimation) {
        this.disableAnimation = disableAnimation;
    }

}
