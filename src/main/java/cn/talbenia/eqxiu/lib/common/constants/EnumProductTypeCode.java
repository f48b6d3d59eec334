package cn.talbenia.eqxiu.lib.common.constants;

/**
 * productType sent with the product list and search requests, one per kind of product.
 */
public enum EnumProductTypeCode {
    SEARCH_ALL(0),
    SAMPLE(1),
    PICTURE(2),
    MUSIC(3),
    FONT(4),
    SINGLE_PAGE(5),
    FORM(6),
    LIGHT_DESIGN(7),
    SHAPE(8),
    LP(9),
    VIDEO(10),
    HD(11),
    EBOOK(12);

    private final int productType;

    EnumProductTypeCode(int productType) {
        this.productType = productType;
    }

    public final int getProductType() {
        return productType;
    }
}
