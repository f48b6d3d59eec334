/*
 * Contract for a preview screen that reports errors and browsing progress, shows the page count
 * and selected index, and receives member deal lists and details wrapped in ResultBean.
 */
package cn.talbenia.eqxiu.module.materials.picture.preview.mall;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MemberDealBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface MallPreviewView extends IBaseView {
    void showErrorMessage(String msg);

    void updateProgress(int position, int size);

    void showMemberDealList(ResultBean<?, MemberDealBean, ?> resultBean);

    void showSelectedIndex(int currentPosition);

    void showPageCount(int size);

    void showMemberDealInfo(ResultBean<?, MemberDealBean, ?> bean);
}
