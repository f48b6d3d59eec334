/*
 * Callback contract for a view that receives account and operator results as ResultBean values,
 * with one success and one failure method for each. The static helpers in DefaultImpls invoke the
 * two failure methods with an optional argument.
 */
package account.callback;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface UserCallback extends IBaseView {

    void onAccountSuccess(ResultBean<?, ?, Account> data);

    void onAccountFail(ResultBean<?, ?, Account> data);

    void onOperatorsSuccess(ResultBean<OperatorBean, ?, ?> data);

    void onOperatorsFail(ResultBean<OperatorBean, ?, ?> data);

    // 带默认参数的接口方法调用
    final class DefaultImpls {
        /**
         * Calls onAccountFail on the given callback. A non-null obj always throws. When bit 0 of i
         * is set the passed data is dropped, so i = 1 delivers null.
         */
        public static void onAccountFail(UserCallback userCallback, ResultBean<?, ?, Account> data, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: eqxRunAsFail");
            }
            if ((i & 1) != 0) {
                data = null;
            }
            userCallback.onAccountFail(data);
        }

        /**
         * Same rule as the account helper, applied to onOperatorsFail.
         */
        public static void onOperatorsFail(UserCallback userCallback, ResultBean<OperatorBean, ?, ?> data, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserOperatorsFail");
            }
            if ((i & 1) != 0) {
                data = null;
            }
            userCallback.onOperatorsFail(data);
        }
    }
}
