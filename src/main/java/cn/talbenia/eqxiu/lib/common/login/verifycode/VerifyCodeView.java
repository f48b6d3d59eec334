/*
 * Callbacks for checking a verification code. Both success and failure receive a ResultBean whose
 * third type parameter is String.
 */
package cn.talbenia.eqxiu.lib.common.login.verifycode;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface VerifyCodeView extends IBaseView {
    void onVerifyCodeSuccess(ResultBean<?, ?, String> resultBean);

    void onVerifyCodeFail(ResultBean<?, ?, String> resultBean);
}
