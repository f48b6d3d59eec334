/*
 * Serializable per-slide settings: a nullable page-show flag and two transition type codes that
 * default to 0.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import java.io.Serializable

data class Slide(
        var isPageShow: Boolean? = null,
        var backgroundTransitionType: Int = 0,
        var contentTransitionType: Int = 0
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
