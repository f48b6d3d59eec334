/*
 * Callbacks that LpChangeStyleActivity receives: a loaded page of styles with its number, or the
 * number of a page that failed.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.style

import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.SampleBean

interface LpStyleView : IBaseView {

    fun showSampleGroup(newStyles: List<SampleBean>, pageIndex: Int)

    fun showPageIndex(pageIndex: Int)
}
