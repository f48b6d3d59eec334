/*
 * Screen contract that receives a current page index, and a group of samples paired with its page
 * number.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.style;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.List;

public interface LpStyleView extends IBaseView {

    void showPageIndex(int currentIndex);

    void showSampleGroup(List<? extends SampleBean> styles, int page);
}
