/*
 * Callbacks a nine-block screen implements to show loading, request-finished, empty and retry
 * states, an illegal-words error message, and the loaded work, templates and tags.
 */
package app.view;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.domain.NineBlockTemplate;

import java.util.List;

public interface NineBlockView extends BaseView {
    void hideLoading();

    void showEmptyState();

    void showIllegalWordsError(String errorMessage);

    void onRequestFinished();

    void showWork(ResultBean<?, ?, QuadeVik> workResultBean);

    void showTemplates(List<NineBlockTemplate> templates);

    void showTags(List<String> tags);

    void showRetry();
}
