/*
 * Declares the callbacks for relating a phone and merging accounts. Relation results arrive as a
 * ResultBean whose second slot is a BindOrRelationResult, and a merge ends with the merged Account
 * or a message. The nested helper fills in omitted failure arguments.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface MergeView extends IBaseView {
    void relatePhoneSuccess(ResultBean<?, BindOrRelationResult, ?> result);
    void relatePhoneFail(ResultBean<?, BindOrRelationResult, ?> result);
    void mergeAccountSuccess(Account account);
    void hideLoading();
    void mergeAccountFail(String msg);
    void showErrorMessage(String msg);

    final class MergeViewDefaults {
        /**
         * Both helpers follow the same rule: a non-null extra object throws
         * UnsupportedOperationException, and bit 0x1 of the mask replaces the argument with null
         * before the view is called.
         */
        public static void relatePhoneFail(
                MergeView mergeView, ResultBean result, int mask, Object assistObj) {
            if (assistObj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: relatePhoneFail");
            if ((mask & 0x1) != 0) result = null;
            mergeView.relatePhoneFail(result);
        }

        public static void mergeAccountFail(
                MergeView mergeView, String msg, int mask, Object assistObj) {
            if (assistObj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mergeAccountFail");
            if ((mask & 0x1) != 0) msg = null;
            mergeView.mergeAccountFail(msg);
        }
    }
}
