/*
 * Callback through which a filter list reports the chosen index, filter type, key and value, price
 * range and base-filter flag.
 */
package cn.talbenia.eqxiu.lib.common.filter;

import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

public interface OnFilterSelectListener {
    /**
     * 筛选回调
     */
    void onFilterSelected(int selectedIndex, int filterType, String cKey, PriceRange priceRange, String cValue, int isBaseFilter);
}
