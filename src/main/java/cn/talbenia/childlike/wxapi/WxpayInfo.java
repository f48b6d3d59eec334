package cn.talbenia.childlike.wxapi;

import java.io.Serializable;

/**
 * WeChat Pay order parameters, read by JsonUtils.fromJson from the "obj" of a pay-order response
 * and copied into a PayReq by WxPayHelper.
 */
public class WxpayInfo implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
