/*
 * Callbacks that report whether a userAccountCancel request succeeded or failed, each handed the
 * server's ResultBean.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface WipeAccountView extends IBaseView {

    void userAccountCancelOk(ResultBean<?, ?, ?> bean);

    void userAccountCancelFail(ResultBean<?, ?, ?> bean);

    // Helper for calls that leave the optional result out
    final class DefaultImpls {
        /**
         * Bit 1 of mask means the result was left out: mask 1 calls userAccountCancelFail(null)
         * and mask 0 passes bean on; any non-null marker throws instead.
         */
        public static void userAccountCancelFail$default(WipeAccountView view, ResultBean bean, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userAccountCancelFail");
            }
            view.userAccountCancelFail((mask & 1) != 0 ? null : bean);
        }
    }

}
