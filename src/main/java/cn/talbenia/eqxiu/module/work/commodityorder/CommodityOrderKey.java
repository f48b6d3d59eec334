/*
 * An immutable holder for one int key, set at construction and exposed read-only.
 */
package cn.talbenia.eqxiu.module.work.commodityorder;

public final class CommodityOrderKey {

    private final int key;

    public CommodityOrderKey(int i) {
        this.key = i;
    }

    public final int getKey() {
        return key;
    }
}
