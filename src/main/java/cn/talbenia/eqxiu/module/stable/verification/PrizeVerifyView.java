/*
 * Declares the callbacks a prize verification screen receives: a loaded prize, a loading state,
 * success, and separate failures for verifying and for searching. It also holds static helpers
 * that call the two failure callbacks with an optional message.
 */
package cn.talbenia.eqxiu.module.stable.verification;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface PrizeVerifyView extends IBaseView {

    void showPrize(PrizeBean prizeBean);

    void showPrizeLoading();

    void showPrizeSuccess();

    void verifyPrizeFail(String msg);

    void searchPrizeFail(String msg);

    // Default-argument bridges: bit 0 of the mask means the argument was omitted.
    public final static class PrizeVerifyViewDefaults {
        /**
         * A non-null last argument is rejected with UnsupportedOperationException. Otherwise mask
         * 1 passes null to searchPrizeFail, and mask 0 passes str through unchanged.
         */
        public static void searchPrizeFailDefault(PrizeVerifyView prizeVerifyView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchPrizeFail");
            } else {
                prizeVerifyView.searchPrizeFail((i & 1) != 0 ? null : str);
            }
        }

        /**
         * Behaves like searchPrizeFailDefault, but forwards to verifyPrizeFail.
         */
        public static void verifyPrizeFailDefault(PrizeVerifyView prizeVerifyView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyPrizeFail");
            } else {
                prizeVerifyView.verifyPrizeFail((i & 1) != 0 ? null : str);
            }
        }
    }
}
