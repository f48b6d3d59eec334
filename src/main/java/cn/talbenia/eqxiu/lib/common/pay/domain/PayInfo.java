package cn.talbenia.eqxiu.lib.common.pay.domain;

import java.io.Serializable;

/**
 * What a buy dialog is about to pay for: product, price (yuan, as text), pay type and the
 * category/period the order service needs. Passed to the pay screens in a Bundle.
 */
public class PayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private int productId;
    private long templateId;
    private String title;
    private String desc;
    private String cover;
    private String price;
    private String singlePrice;
    private int count;
    private int payType;
    private String category;
    private int buyPeriod;
    private int worksType;
    private int entrance;
    private int fileType;
    private String productName;
    private String productCreator;
    private String property;
    private String goodsJsonStr;
    private int isSynMallCreate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getBuyPeriod() {
        return buyPeriod;
    }

    public void setBuyPeriod(int buyPeriod) {
        this.buyPeriod = buyPeriod;
    }

    public int getWorksType() {
        return worksType;
    }

    public void setWorksType(int worksType) {
        this.worksType = worksType;
    }

    public int getEntrance() {
        return entrance;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCreator() {
        return productCreator;
    }

    public void setProductCreator(String productCreator) {
        this.productCreator = productCreator;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getGoodsJsonStr() {
        return goodsJsonStr;
    }

    public void setGoodsJsonStr(String goodsJsonStr) {
        this.goodsJsonStr = goodsJsonStr;
    }

    public int getSynMallCreate() {
        return isSynMallCreate;
    }

    public void setSynMallCreate(int isSynMallCreate) {
        this.isSynMallCreate = isSynMallCreate;
    }
}
