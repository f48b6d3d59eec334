/*
 * Declares how a music-category screen shows a list of parent categories or an empty state.
 */
package app.music;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MusicCatAttrBean;

import java.util.List;

public interface MusicCategoryView extends IBaseView {

    void showCategories(List<MusicCatAttrBean.MusicCatParentBean> list);

    void showEmpty();

}
