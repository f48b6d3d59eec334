package cn.talbenia.eqxiu.lib.common.account.domain;

import java.io.Serializable;

/**
 * Basic user record of an account: registration time (ms, as text) and head image.
 */
public class BaseUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String regTime;
    private String headImg;

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
