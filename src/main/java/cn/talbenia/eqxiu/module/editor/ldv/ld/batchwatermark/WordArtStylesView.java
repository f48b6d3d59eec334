/*
 * Callbacks for loading word-art styles, reporting success with the result or failure with an
 * optional result.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface WordArtStylesView extends IBaseView {
    final class Companion {
        /**
         * Static helper that supplies a default argument. If bit 0 of i is set, result is replaced
         * with null before getWordArtStylesFail is called: i = 1 forwards null, and i = 0 forwards
         * result unchanged. A non-null o is refused with UnsupportedOperationException.
         */
        public static void getWordArtStylesFail(WordArtStylesView wordArtStylesView, ResultBean result, int i, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWordArtStylesFail");
            }
            if ((i & 1) != 0) {
                result = null;
            }
            wordArtStylesView.getWordArtStylesFail(result);
        }
    }

    /**
     * 获取所有艺术字成功
     *
     * @param data 数据
     */
    void getWordArtStylesSuccess(ResultBean<ArtFontBean, ?, ?> data);

    /**
     * 获取所有艺术字失败
     */
    void getWordArtStylesFail(ResultBean<ArtFontBean, ?, ?> data);
}
