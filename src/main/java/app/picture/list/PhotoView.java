package app.picture.list;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.List;

/**
 * Photo接口：照片页面可见行为
 */

public interface PhotoView extends IBaseView {
    // 图片加载完成
    void onLoadFinished();

    // 加载图片成功
    void onPhotosLoaded(List<Photo> photoList, int pageSize, boolean hasPay);
}
