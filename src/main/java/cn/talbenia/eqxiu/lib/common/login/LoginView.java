/*
 * Callback contract through which a login presenter reports operator lookups and other named
 * operations back to the screen. DefaultCalls adds a static helper that calls getUserOperatorsFail
 * with default-argument handling.
 */
package cn.talbenia.eqxiu.lib.common.login;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface LoginView extends IBaseView {
    void getUserOperatorsSuccess(ResultBean<OperatorBean, ?, ?> result);

    void getUserOperatorsFail(ResultBean<OperatorBean, ?, ?> result);

    /**
     * The method string tells the view which operation finished, so one callback serves several
     * requests.
     */
    void onOperationDone(ResultBean<?, ?, ?> result, String method);

    void onOperationFail(ResultBean<?, ?, ?> result, String method);

    final class DefaultCalls {
        /**
         * Bit 0 of mask means the caller omitted the result, so null is passed instead; e.g. mask
         * 1 calls r.getUserOperatorsFail(null). A non-null last argument throws.
         */
        public static void getUserOperatorsFail(LoginView r, ResultBean result, int mask, Object ignored) {
            if (ignored != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + "getUserOperatorsFail");
            } else {
                if ((mask & 1) != 0) {
                    result = null;
                }

                r.getUserOperatorsFail(result);
            }

        }
    }
}
