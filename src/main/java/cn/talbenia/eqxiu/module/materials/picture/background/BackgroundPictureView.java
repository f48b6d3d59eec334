/*
 * Screen contract for the background picture list: the presenter pushes pages of photos with their
 * page info, the empty and failure states, loading and refresh state, and the price ranges and
 * picture types used as filters.
 */
package cn.talbenia.eqxiu.module.materials.picture.background;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.PictureType;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import java.util.ArrayList;
import java.util.List;

public interface BackgroundPictureView extends IBaseView {
    void showPhotos(List<Photo> list, PageInfoBean pageInfo, String nextPageNum);

    void showEmpty();

    void showLoading();

    void hideLoading();

    void loadPhotosFailed();

    void showPriceRanges(ArrayList<PriceRange> priceRanges);

    void showPictureTypes(List<? extends PictureType> types);

    void setRefreshing(boolean isRefreshing);
}
