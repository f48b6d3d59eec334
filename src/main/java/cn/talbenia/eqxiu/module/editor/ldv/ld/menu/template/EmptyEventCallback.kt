/*
 * No-op TemplateMenu.EventCallback: all five handlers do nothing, so TemplateMenu can fire events
 * before a real callback is assigned.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template

import cn.talbenia.eqxiu.lib.common.domain.NormeTo

class EmptyEventCallback : TemplateMenu.EventCallback {
    override fun onPause() {
    }

    override fun onAllTemplatesClick() {
    }

    override fun onTemplateSelected(bean: NormeTo) {
    }

    override fun onRefresh() {
    }

    override fun onResume() {
    }


}
