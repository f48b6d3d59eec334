/*
 * Screen contract for picture lists in the lightdesign package: like the gallery contract it
 * receives photo pages, loading and failure states and picture types, and also the price ranges
 * offered as a filter.
 */
package cn.talbenia.eqxiu.module.materials.picture.lightdesign;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.PictureType;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import java.util.ArrayList;
import java.util.List;

public interface LightDesignPictureView extends IBaseView {
    void showPhotos(List<Photo> list, PageInfoBean pageInfo, String nextPageNum);

    void showLoading();

    void hideLoading();

    void loadPhotosFailed();

    void showPriceRanges(ArrayList<PriceRange> priceRanges);

    void showPictureTypes(List<? extends PictureType> types);
}
