package cn.talbenia.eqxiu.lib.common.pay.domain;

import java.io.Serializable;

/**
 * A coupon or voucher of the user: kind (type, voucherType), amounts (full amount for the threshold, reduce amount, discount rate), the goods it applies to, validity and state (status 0 = usable).
 */
public class CouponBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private int voucherType;
    private int status;
    private String name;
    private String showName;
    private String categoryName;
    private int amount;
    private int fullAmount;
    private int reduceAmount;
    private String discountRate;
    private String benefitValue;
    private int times;
    private String goodsClassify;
    private String thirdClassify;
    private String usableGoodsType;
    private String startDateStr;
    private String endDateStr;
    private String expiredDateStr;
    private boolean expired;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(int fullAmount) {
        this.fullAmount = fullAmount;
    }

    public int getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(int reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getBenefitValue() {
        return benefitValue;
    }

    public void setBenefitValue(String benefitValue) {
        this.benefitValue = benefitValue;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getGoodsClassify() {
        return goodsClassify;
    }

    public void setGoodsClassify(String goodsClassify) {
        this.goodsClassify = goodsClassify;
    }

    public String getThirdClassify() {
        return thirdClassify;
    }

    public void setThirdClassify(String thirdClassify) {
        this.thirdClassify = thirdClassify;
    }

    public String getUsableGoodsType() {
        return usableGoodsType;
    }

    public void setUsableGoodsType(String usableGoodsType) {
        this.usableGoodsType = usableGoodsType;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public String getExpiredDateStr() {
        return expiredDateStr;
    }

    public void setExpiredDateStr(String expiredDateStr) {
        this.expiredDateStr = expiredDateStr;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
