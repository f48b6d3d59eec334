package cn.talbenia.eqxiu.module.my.accountsetting.verifyphone;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface VerifyPhoneView extends IBaseView {

    void onVerifyPhoneFail(ResultBean<?, ?, ?> bean);

    void onSendCodeFail(ResultBean<?, ?, ?> bean);

    void userBindOrRelationPhoneCodeFail(ResultBean<?, ?, ?> bean);

    void userCheckBindCodeFail(ResultBean<?, ?, ?> bean);

    // Helpers for calls that leave the optional result out
    final class DefaultImpls {
        public static void userBindOrRelationPhoneCodeFail$default(VerifyPhoneView view, ResultBean bean, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userBindOrRelationPhoneCodeFail");
            }
            view.userBindOrRelationPhoneCodeFail((mask & 1) != 0 ? null : bean);
        }

        public static void userCheckBindCodeFail$default(VerifyPhoneView view, ResultBean bean, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userCheckBindCodeFail");
            }
            view.userCheckBindCodeFail((mask & 1) != 0 ? null : bean);
        }
    }

}
