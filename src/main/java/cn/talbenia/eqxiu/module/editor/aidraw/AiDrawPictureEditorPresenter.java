/*
 * Presenter over the base view type whose model is an AiDrawRepository.
 */
package cn.talbenia.eqxiu.module.editor.aidraw;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public final class AiDrawPictureEditorPresenter extends BasePresenter<IBaseView, AiDrawRepository> {

    @Override
    protected AiDrawRepository createModel() {
        return new AiDrawRepository();
    }
}
