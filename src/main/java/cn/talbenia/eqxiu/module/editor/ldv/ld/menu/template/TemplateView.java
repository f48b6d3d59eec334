/*
 * Callbacks a screen implements to receive a loaded list of NormeTo samples, or a failure signal
 * that carries no reason.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;

import java.util.ArrayList;

public interface TemplateView extends IBaseView {

    void getLdTemplateSuccess(ArrayList<NormeTo> samples);

    void getLdTemplateFail();
}
