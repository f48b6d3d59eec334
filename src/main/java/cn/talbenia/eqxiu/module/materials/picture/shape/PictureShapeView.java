/*
 * Contract for a picture-browsing screen. It receives photo pages with their paging info and a
 * color value, picture types, price ranges, VIP visibility and member deal results. It is also
 * told when the list is empty, when a refresh finishes, when loading more ends, and when an error
 * message should be shown.
 */
package cn.talbenia.eqxiu.module.materials.picture.shape;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MemberDealBean;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.PictureType;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

import java.util.ArrayList;
import java.util.List;

public interface PictureShapeView extends IBaseView {
    void showPhotos(List<Photo> list, PageInfoBean pageInfoBean, String colorValue);

    void showErrorMessage(String msg);

    void showEmptyState();

    void onRefreshFinish();

    void onLoadMoreEnd();

    void showPictureTypes(List<? extends PictureType> list);

    void setVipVisible(boolean show);

    void showPriceRanges(ArrayList<PriceRange> ranges);

    /**
     * The flag travels with the deal result, so the view decides the deal display and the price
     * mode from one call.
     */
    void showMemberDealStatus(ResultBean<?, MemberDealBean, ?> resultBean, boolean isMemberPrice);

    void showMemberDealDetail(ResultBean<?, MemberDealBean, ?> bean);
}
