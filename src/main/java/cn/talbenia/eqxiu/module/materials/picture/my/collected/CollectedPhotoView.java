/*
 * Receives a page of collected photos with a more-pages flag and the next page number, plus the
 * position of a removed photo.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.collected;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.List;

public interface CollectedPhotoView extends BaseView {

    void onCollectedPhotosLoaded(List<Photo> list, Boolean hasMore, int nextPage);

    void onPhotoRemoved(int position);
}
