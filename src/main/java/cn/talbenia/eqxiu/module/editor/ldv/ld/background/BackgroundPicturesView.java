package cn.talbenia.eqxiu.module.editor.ldv.ld.background;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.ArrayList;

/**
 * View callbacks for the background picture list; onBgPictureChanged reports the list index
 * together with the newly chosen photo.
 */
public interface BackgroundPicturesView extends IBaseView {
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

    /**
     * 背景图变化
     *
     * @param lastIndex 列表当时索引
     * @param newBgUrl  新背景图
     */
    void onBgPictureChanged(Integer lastIndex, Photo newBgUrl);
}
