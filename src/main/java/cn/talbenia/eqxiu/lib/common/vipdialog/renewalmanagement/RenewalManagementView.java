/*
 * Lists the callbacks that a renewal management screen's presenter uses to drive loading, error
 * and empty states and to show renewal details and info.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import org.json.JSONObject;

public interface RenewalManagementView extends IBaseView {
    void showLoading6();

    void hideLoading();

    void showError6();

    void showEmpty();

    void showRenewalDetail(JSONObject jsonObject);

    void showRenewalInfo(RenewalInfo renewalInfo);
}
