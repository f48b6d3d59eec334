/*
 * Callbacks a privilege screen gets to show a tab or a detail by int and to stop loading.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.privilege;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface PrivilegeView extends IBaseView {
    void showPrivilegeTab(int type);
    void showPrivilegeDetail(int detail);
    void dismissPrivilegeLoading();
}
