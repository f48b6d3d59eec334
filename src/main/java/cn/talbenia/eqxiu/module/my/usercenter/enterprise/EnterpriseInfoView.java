/*
 * Declares the calls an implementing screen must provide: show and hide a loading state, show a
 * message, render enterprise details with their list, and refresh.
 */
package cn.talbenia.eqxiu.module.my.usercenter.enterprise;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.EnterpriseInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.EnterpriseInfoListBean;

public interface EnterpriseInfoView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showMessage(String msg);
    void showEnterpriseList(EnterpriseInfoBean info, EnterpriseInfoListBean listInfo);
    void refreshEnterpriseInfo();
}
