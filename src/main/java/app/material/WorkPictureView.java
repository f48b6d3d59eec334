package app.material;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.List;

/**
 * Receives the photos of the user's works page by page, or the page whose load failed.
 */
public interface WorkPictureView extends IBaseView {

    void showWorkPictures(List<Photo> works, Boolean isLastPage, int pageIndex);

    void onLoadError(int pageIndex);
}
