/*
 * Callbacks a sample template screen implements to show samples or a label, show an empty state,
 * and hide progress.
 */
package app.sample.template;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.Template;
import cn.talbenia.eqxiu.lib.common.domain.TemplateLabel;

public interface SampleTemplateView extends BaseView {

    void showSamples(Template.Samples samples);

    void showLabel(TemplateLabel templateLabel);

    void showEmpty();

    void hideProgress();
}
