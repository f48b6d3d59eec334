/*
 * Callbacks an upload screen implements to show a page of photos or videos with a more-pages flag,
 * report a deleted position or an error, and switch loading or empty views.
 */
package cn.talbenia.eqxiu.module.materials.my.picture.uploadpic;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.VideoBean;

import java.util.List;

public interface UploadPicView extends IBaseView {

    void showLoading29();

    void hideLoading();

    void showEmptyView();

    void showPhotos(List<Photo> data, Boolean more, int page);

    void onDeleteSuccess(int position);

    void onError();

    void showVideos(List<VideoBean> data, Boolean more, int page);
}
