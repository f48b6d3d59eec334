/*
 * Callbacks a page implements to receive either an error message, or a list of NormeTo items with
 * paging info and a tip.
 */
package app.normeto;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;

import java.util.ArrayList;

/**
 * 包含页面所有操作方案
 *
 */
public interface NormeToView extends BaseView {

    void showError16(String msg);

    void showLdSamples(ArrayList<NormeTo> list, PageInfoBean pageInfo, String tip);

}
