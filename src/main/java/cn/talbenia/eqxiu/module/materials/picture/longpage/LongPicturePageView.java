/*
 * Contract for a screen that lists long-page pictures. A presenter calls it to stop the loading
 * state, show a page of photos with paging data, fill the type and price-range filters, or show an
 * empty state.
 */
package cn.talbenia.eqxiu.module.materials.picture.longpage;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.PictureType;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import java.util.ArrayList;
import java.util.List;

public interface LongPicturePageView extends BaseView {
    void hideLoading();

    /**
     * Receives one page of photos together with its PageInfoBean paging data and an extra string
     * argument.
     */
    void showPhotos(List<Photo> photoList, PageInfoBean pageInfoBean, String noLongPage);

    void showPictureTypes(List<? extends PictureType> pictureTypeList);

    void showPriceRanges(ArrayList<PriceRange> priceRangeList);

    void showEmpty();
}
