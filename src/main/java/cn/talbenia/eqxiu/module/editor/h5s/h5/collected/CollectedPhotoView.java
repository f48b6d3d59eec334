/*
 * Callbacks for a screen that lists collected photos: the list with a load-more flag and total,
 * the empty state, a message, and the end of loading.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.collected;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.util.List;

public interface CollectedPhotoView extends IBaseView {
    /**
     * 显示收藏图片列表
     */
    void showPhotos(List<CollectedPhoto> photos, Boolean isNeedLoad, int total);

    void showEmpty();

    void showMessage(String msg);

    void hideLoading();
}
