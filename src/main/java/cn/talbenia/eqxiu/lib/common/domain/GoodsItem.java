/*
 * Describes one purchasable goods entry as a serializable bean: names and remarks, integer prices
 * and discount prices, renewal discount prices, sort order, status and flags. Extra attributes
 * arrive as a JSON string in properties. getPropertiesBean parses that string through JsonUtils
 * into the nested PropertiesBean on first use and caches the result for later calls. getYuanMoney
 * is a static helper that turns an amount in fen into a whole-yuan string.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;
import java.math.BigDecimal;

import app.util.JsonUtils;

public class GoodsItem implements Serializable {
    private static final long serialVersionUID = 6035044847084078932L;
    private int benifitCount;
    private String description;
    private int discountPrice;
    private String goodsName;
    private String goodsRemark;
    private int id;

    private int isHot;   //0 非活动商品
    private int price;
    private String properties;

    /**
     * Typed view of the properties JSON: identifiers, member type, original price and day count.
     * It is declared as an inner, non-static class of GoodsItem. Boxed fields that are never
     * assigned stay null, and originalPrice stays 0.
     */
    public class PropertiesBean implements Serializable{

        private static final long serialVersionUID = 1L;
        private Long appleProductId;
        private Long goodsId;
        private Integer memberType;
        private int originalPrice;
        private Integer useDay;
        public Long getAppleProductId() {
            return appleProductId;
        }
        public Long getGoodsId() {
            return goodsId;
        }
        public Integer getMemberType() {
            return memberType;
        }
        public int getOriginalPrice() {
            return originalPrice;
        }
        public Integer getUseDay() {
            return useDay;
        }
        public void setAppleProductId(Long appleProductId) {
            this.appleProductId = appleProductId;
        }
        public void setGoodsId(Long goodsId) {
            this.goodsId = goodsId;
        }
        public void setMemberType(Integer memberType) {
            this.memberType = memberType;
        }
        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }
        public void setUseDay(Integer useDay) {
            this.useDay = useDay;
        }
    }

    private PropertiesBean propertiesBean;

    /**
     * Parses lazily: when the cache is null, the call converts properties and stores the result,
     * and later calls return the stored object without parsing again. setProperties does not clear
     * this cache, so after changing properties call setPropertiesBean(null) to force a fresh
     * parse. If parsing yields null, the next call parses again.
     */
    public PropertiesBean getPropertiesBean() {
        if(propertiesBean == null){
            propertiesBean = JsonUtils.fromJson(properties, PropertiesBean.class);
        }
        return propertiesBean;
    }

    private String promotionRemark;
    private int sort;

    private int status;

    private int type;
    private int amount; // 赠送积分

    private int isRecommend; // 是否默认 0 否 1 是

    private int discountPriceRenew1; // lv0续费(个人普通)
    private int discountPriceRenew2; // 续费的续费

    public int getDiscountPriceRenew1() {
        return discountPriceRenew1;
    }

    public void setDiscountPriceRenew1(int discountPriceRenew1) {
        this.discountPriceRenew1 = discountPriceRenew1;
    }

    public int getDiscountPriceRenew2() {
        return discountPriceRenew2;
    }

    public void setDiscountPriceRenew2(int discountPriceRenew2) {
        this.discountPriceRenew2 = discountPriceRenew2;
    }

    private String name;
    private int xd;

    /**
     * 获取元
     *
     * @param money 分单位
     */
    public static String getYuanMoney(int money) {
        // Divides by 100 exactly and then forces scale 0 without a rounding mode, so money must be
        // a whole number of yuan. For example, 3000 gives "30" and -500 gives "-5". By contrast,
        // 1990 becomes 19.9, and setScale(0) then throws ArithmeticException.
        return BigDecimal.valueOf(money).divide(new BigDecimal(100)).setScale(0).toString();
    }

    public int getAmount() {
        return amount;
    }

    public int getBenifitCount() {
        return benifitCount;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public int getId() {
        return id;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getPromotionRemark() {
        return promotionRemark;
    }

    public String getProperties() {
        return properties;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getXd() {
        return xd;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBenifitCount(int benifitCount) {
        this.benifitCount = benifitCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPromotionRemark(String promotionRemark) {
        this.promotionRemark = promotionRemark;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setPropertiesBean(PropertiesBean propertiesBean) {
        this.propertiesBean = propertiesBean;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXd(int xd) {
        this.xd = xd;
    }
}
