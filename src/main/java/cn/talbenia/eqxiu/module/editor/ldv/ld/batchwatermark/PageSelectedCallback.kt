/*
 * Page-selection callback that takes a page index and does nothing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

object PageSelectedCallback : (Int) -> Unit {
    override fun invoke(page: Int) {
    }
}
