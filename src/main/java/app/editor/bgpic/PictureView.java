/*
 * Callbacks through which the picture presenter delivers either a page of photos with paging info
 * or an error text.
 */
package app.editor.bgpic;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.List;

/**
 * 图片View层
 */
public interface PictureView extends IBaseView {
    /**
     * 显示出来图片
     *
     * @param list     列表
     * @param pageInfo 分页信息
     */
    void showPictures(List<Photo> list, PageInfoBean pageInfo);

    void showError(String errorMsg);
}
