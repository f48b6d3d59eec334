/*
 * Callbacks for a password reset: success carries no data, and failure hands over the full
 * ResultBean.
 */
package cn.talbenia.eqxiu.lib.common.login.setpwd;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface SetPwdView extends IBaseView {
    void onResetPasswordSuccess();

    void onResetPasswordFail(ResultBean<?, ?, ?> resultBean);
}
