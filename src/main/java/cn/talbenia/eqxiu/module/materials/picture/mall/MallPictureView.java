/*
 * Contract for the picture mall screen. A presenter calls it to stop loading, show a page of
 * photos with paging data and a preview URL, fill the type and price filters, and select a channel
 * by its integer id.
 */
package cn.talbenia.eqxiu.module.materials.picture.mall;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.PictureType;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import java.util.ArrayList;
import java.util.List;

public interface MallPictureView extends BaseView {
    void hideLoading();

    void showPhotos(List<Photo> photoList, PageInfoBean pageInfoBean, String previewUrl);

    void showPictureTypes(List<PictureType> pictureTypeList);

    void showPriceRanges(ArrayList<PriceRange> priceRangeList);

    void selectChannel(int channelId);
}
