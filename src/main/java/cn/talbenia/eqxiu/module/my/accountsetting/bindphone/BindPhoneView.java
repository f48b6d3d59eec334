/*
 * Declares the callbacks a phone-binding screen receives. Each request step (sending a code,
 * checking a code, sending a bind code, binding the phone, checking a bind code, and looking up a
 * user by phone) has a success method and a failure method, and both take the server's ResultBean.
 * The nested helper class lets a caller invoke a failure method with its argument left out. A bit
 * mask marks the omitted argument, which is replaced by null before the interface method is
 * called.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.bindphone;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.account.domain.AccountMergeInfo;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface BindPhoneView extends IBaseView {

    void userSendCodeSuccess(ResultBean<?, ?, ?> result);
    void userSendCodeFail(ResultBean<?, ?, ?> result);
    void userCheckCodeSuccess(ResultBean<?, ?, ?> result);
    void userCheckCodeFail(ResultBean<?, ?, ?> result);
    void sendBindCodeSuccess(ResultBean<?, ?, ?> result);
    void sendBindCodeFail(ResultBean<?, ?, ?> result);
    void userBindPhoneSuccess(ResultBean<?, ?, ?> result);
    void userBindPhoneFail(ResultBean<?, ?, ?> result);
    void userCheckBindCodeSuccess(ResultBean<?, ?, ?> result);
    void userCheckBindCodeFail(ResultBean<?, ?, ?> result);
    /**
     * The lookup result is typed so that its second slot holds an AccountMergeInfo and its third
     * an Account, unlike the wildcard results of the other steps.
     */
    void getUserInfoByPhoneSuccess(ResultBean<?, AccountMergeInfo, Account> result);
    void getUserInfoByPhoneFail(ResultBean<?, AccountMergeInfo, Account> result);

    /**
     * Static helpers, one per failure callback, each taking the target view, the result, an
     * omission mask and an extra object; every helper follows the same steps shown in the first
     * one.
     */
    final class BindPhoneViewDefaults {
        public static void userSendCodeFail(
                BindPhoneView bindPhoneView, ResultBean result, int mask, Object assistObj) {
            // A non-null extra object is refused with UnsupportedOperationException before
            // anything else, so the view callback is not reached in that case.
            if (assistObj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userSendCodeFail");
            // Bit 0x1 of the mask means the result argument was omitted, so it is forced to null.
            // For example, mask 1 passes null even when a result was supplied, while mask 0 passes
            // the result through unchanged.
            if ((mask & 0x1) != 0) result = null;
            bindPhoneView.userSendCodeFail(result);
        }

        public static void userCheckCodeFail(
                BindPhoneView bindPhoneView, ResultBean result, int mask, Object assistObj) {
            if (assistObj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userCheckCodeFail");
            if ((mask & 0x1) != 0) result = null;
            bindPhoneView.userCheckCodeFail(result);
        }

        public static void sendBindCodeFail(
                BindPhoneView bindPhoneView, ResultBean result, int mask, Object assistObj) {
            if (assistObj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendBindCodeFail");
            if ((mask & 0x1) != 0) result = null;
            bindPhoneView.sendBindCodeFail(result);
        }

        public static void userBindPhoneFail(
                BindPhoneView bindPhoneView, ResultBean result, int mask, Object assistObj) {
            if (assistObj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userBindPhoneFail");
            if ((mask & 0x1) != 0) result = null;
            bindPhoneView.userBindPhoneFail(result);
        }

        public static void userCheckBindCodeFail(
                BindPhoneView bindPhoneView, ResultBean result, int mask, Object assistObj) {
            if (assistObj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userCheckBindCodeFail");
            if ((mask & 0x1) != 0) result = null;
            bindPhoneView.userCheckBindCodeFail(result);
        }

        public static void getUserInfoByPhoneFail(
                BindPhoneView bindPhoneView, ResultBean result, int mask, Object assistObj) {
            if (assistObj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserInfoByPhoneFail");
            if ((mask & 0x1) != 0) result = null;
            bindPhoneView.getUserInfoByPhoneFail(result);
        }
    }
}
