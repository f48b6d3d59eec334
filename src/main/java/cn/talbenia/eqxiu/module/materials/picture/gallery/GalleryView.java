/*
 * Screen contract for the gallery: the presenter toggles loading, reports failure, and pushes
 * photo pages with their page info and next page number, plus the picture type list.
 */
package cn.talbenia.eqxiu.module.materials.picture.gallery;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.PictureType;

import java.util.List;

public interface GalleryView extends IBaseView {
    void showPhotos(List<Photo> list, PageInfoBean pageInfo, String nextPageNum);

    void showLoading();

    void hideLoading();

    void loadPhotosFailed();

    void showPictureTypes(List<? extends PictureType> types);
}
