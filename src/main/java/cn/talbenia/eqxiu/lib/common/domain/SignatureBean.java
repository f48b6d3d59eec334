package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * Signed order parameters returned by the order service; they are passed on unchanged when the
 * payment order is created.
 */
public class SignatureBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String payway;
    private String orderAppId;
    private String orderTradeId;
    private String remark;
    private String notifyUrl;
    private String sign;
    private String productCode;
    private String coupons;
    private String upDiscountPrice;
    private String mainPrice;
    private String subGoods;
    private String mainCount;
    private String templateId;
    private String benefitId;
    private String xkUserId;
    private String wxAppId;
    private String deductXd;
    private String enterpriseId;
    private int category;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getOrderAppId() {
        return orderAppId;
    }

    public void setOrderAppId(String orderAppId) {
        this.orderAppId = orderAppId;
    }

    public String getOrderTradeId() {
        return orderTradeId;
    }

    public void setOrderTradeId(String orderTradeId) {
        this.orderTradeId = orderTradeId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getUpDiscountPrice() {
        return upDiscountPrice;
    }

    public void setUpDiscountPrice(String upDiscountPrice) {
        this.upDiscountPrice = upDiscountPrice;
    }

    public String getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(String mainPrice) {
        this.mainPrice = mainPrice;
    }

    public String getSubGoods() {
        return subGoods;
    }

    public void setSubGoods(String subGoods) {
        this.subGoods = subGoods;
    }

    public String getMainCount() {
        return mainCount;
    }

    public void setMainCount(String mainCount) {
        this.mainCount = mainCount;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public String getXkUserId() {
        return xkUserId;
    }

    public void setXkUserId(String xkUserId) {
        this.xkUserId = xkUserId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getDeductXd() {
        return deductXd;
    }

    public void setDeductXd(String deductXd) {
        this.deductXd = deductXd;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
