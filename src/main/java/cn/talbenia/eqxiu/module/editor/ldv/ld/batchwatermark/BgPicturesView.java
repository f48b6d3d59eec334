/*
 * Two callbacks for loading background pictures: one receives the photo list on success, the other
 * reports failure without any details.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.ArrayList;

public interface BgPicturesView extends IBaseView {
    /**
     * 获取图片成功
     *
     * @param bgList bgList
     */
    void onBgPicturesLoaded(ArrayList<Photo> bgList);

    /**
     * 获取图片失败
     */
    void getBgPicturesFail();
}
