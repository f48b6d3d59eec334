/*
 * Declares the callbacks a phone verification-code screen receives for four operations: looking up
 * a user by phone, sending a bind or relation code, checking a bind code, and binding a phone.
 * Each operation reports success or failure with a ResultBean. Static helpers call the four
 * failure callbacks with the ResultBean either passed through or replaced by null.
 */
package cn.talbenia.eqxiu.module.stable.verifycode;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.account.domain.AccountMergeInfo;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface VerifyCodeView extends IBaseView {

    /**
     * Unlike the other callbacks, the phone lookup pair fixes the ResultBean's second and third
     * type arguments to AccountMergeInfo and Account.
     */
    void getUserInfoByPhoneSuccess(ResultBean<?, AccountMergeInfo, Account> resultBean);

    void getUserInfoByPhoneFail(ResultBean<?, AccountMergeInfo, Account> resultBean);

    /**
     * Sending the code for binding or relating a phone reports its result here, with an untyped
     * ResultBean.
     */
    void userBindOrRelationPhoneCodeSuccess(ResultBean<?, ?, ?> resultBean);

    void userBindOrRelationPhoneCodeFail(ResultBean<?, ?, ?> resultBean);

    /**
     * Checking the bind code and the final phone binding have separate success and failure
     * callbacks.
     */
    void userCheckBindCodeFail(ResultBean<?, ?, ?> resultBean);

    void userBindPhoneFail(ResultBean<?, ?, ?> resultBean);

    void userCheckBindCodeSuccess(ResultBean<?, ?, ?> resultBean);

    void userBindPhoneSuccess(ResultBean<?, ?, ?> resultBean);

    // Default-argument bridges: bit 0 of the mask means the argument was omitted.
    public final static class VerifyCodeViewDefaults {
        /**
         * Each helper throws UnsupportedOperationException when the last argument is non-null.
         * Otherwise it forwards to the matching failure callback, passing null when bit 0 of i is
         * set, e.g. i = 1, and resultBean when it is clear, e.g. i = 0.
         */
        public static void getUserInfoByPhoneFailDefault(VerifyCodeView verifyCodeView, ResultBean resultBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserInfoByPhoneFail");
            } else {
                verifyCodeView.getUserInfoByPhoneFail((i & 1) != 0 ? null : resultBean);
            }
        }

        /**
         * Follows the same mask rule for userBindOrRelationPhoneCodeFail.
         */
        public static void userBindOrRelationPhoneCodeFailDefault(VerifyCodeView verifyCodeView, ResultBean resultBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userBindOrRelationPhoneCodeFail");
            } else {
                verifyCodeView.userBindOrRelationPhoneCodeFail((i & 1) != 0 ? null : resultBean);
            }
        }

        /**
         * Follows the same mask rule for userBindPhoneFail.
         */
        public static void userBindPhoneFailDefault(VerifyCodeView verifyCodeView, ResultBean resultBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userBindPhoneFail");
            } else {
                verifyCodeView.userBindPhoneFail((i & 1) != 0 ? null : resultBean);
            }
        }

        /**
         * Follows the same mask rule for userCheckBindCodeFail.
         */
        public static void userCheckBindCodeFailDefault(VerifyCodeView verifyCodeView, ResultBean resultBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userCheckBindCodeFail");
            } else {
                verifyCodeView.userCheckBindCodeFail((i & 1) != 0 ? null : resultBean);
            }
        }
    }
}
