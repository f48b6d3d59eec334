/*
 * Runs checkLpTemplate on a fresh TemplatePresenter after registering its load listener. The
 * loaded scene goes to handleLatestTpl unless isPreviewCurrentPage is true, in which case the
 * result is ignored.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import app.h5.TemplatePresenter

/**
 * 获取最新模板信息的操作
 */
internal class GetLatestTplAction(
    private val isPreviewCurrentPage: Boolean,
    private val activity: LpEditorActivity
) : () -> Unit {
    override fun invoke() {
        with(TemplatePresenter()) {
            setLoadListener { scene, _ ->
                if (!isPreviewCurrentPage) {
                    LpEditorActivity.handleLatestTpl(this@GetLatestTplAction.activity, scene)
                }
            }
            checkLpTemplate()
        }
    }
}
