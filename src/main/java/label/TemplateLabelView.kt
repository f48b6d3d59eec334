package label

import cn.talbenia.eqxiu.lib.base.base.BaseView
import cn.talbenia.eqxiu.lib.common.domain.TemplateLabel

/**
 * 单页模板标签：加载出的标签（首项为“全部”）或加载失败
 */
interface TemplateLabelView : BaseView {
    fun showLabels(labels: List<TemplateLabel.ListBean>)

    fun showLoadFailed()
}
