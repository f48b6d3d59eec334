/*
 * Receives a page of collected pictures with a more-pages flag and the next page number, plus
 * load-finished, empty and error signals.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.piccollect;

import cn.talbenia.eqxiu.lib.base.base.BaseView;

import java.util.List;

public interface PicCollectView extends BaseView {

    void onLoadFinished();

    void onPicCollectLoaded(List<EditPicCollectedPhoto> picCollects, Boolean isMore, int nextPage);

    void showEmpty();

    void showError24(String msg);
}
