/*
 * Callbacks for art font loading: success with a result bean, or failure whose no-argument form
 * forwards null to the bean form.
 */
package cn.talbenia.eqxiu.module.editor.menu.artfont;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface ArtFontView extends IBaseView {

    void getArtFontsSuccess(ResultBean<ArtFontBean, ?, ?> resultBean);

    default void getWordArtStylesFail() {
        getWordArtStylesFail(null);
    }

    void getWordArtStylesFail(ResultBean<ArtFontBean, ?, ?> resultBean);
}
