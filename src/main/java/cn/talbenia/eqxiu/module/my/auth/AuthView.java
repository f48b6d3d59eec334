/*
 * Callbacks for the auth screens: step changes, upload, error and alert messages, hiding progress,
 * showing the region list and handing an EnterpriseRequestParam to submitEnterpriseAuth.
 */
package cn.talbenia.eqxiu.module.my.auth;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.my.auth.enterprise.EnterpriseRequestParam;
import cn.talbenia.eqxiu.module.my.auth.enterprise.RegionBean;

import java.util.ArrayList;

public interface AuthView extends IBaseView {

    void setAuthStep(int step);

    void showUploadError(String msg);

    void hideAuthProgress();

    void showErrorMessage(String msg);

    void showRegionList(ArrayList<RegionBean> regionList);

    void showAlertMessage(String msg);

    void submitEnterpriseAuth(EnterpriseRequestParam param);
}
