package templates

import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.SampleBean

/**
 * View of a page of single-page templates.
 */
interface TemplateListView : IBaseView {

    fun showTemplates(templates: ArrayList<SampleBean>)

    fun onLoadFailed()
}
