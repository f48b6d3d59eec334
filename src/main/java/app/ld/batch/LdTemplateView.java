/*
 * Callback interface through which a presenter reports template loading results and failures to a
 * view that also implements IBaseView. The nested DefaultImpls helpers let callers invoke the
 * three failure callbacks with the message left out: they forward to the matching method on the
 * given instance and keep no state of their own.
 */
package app.ld.batch;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

import java.util.ArrayList;

public interface LdTemplateView extends IBaseView {
    void getLdTemplateWorkDetailFail(String errMsg);

    void onSamplesLoaded(ArrayList<NormeTo> sceneTemplateList);

    void onIdsLoaded(ArrayList<Long> ids);

    void onQuadeVikCopyrightLoaded(QuadeVik quadeVik, Copyright copyright);

    void onLoadError(String errMsg);

    void getTemplatesFail(String errMsg);

    // 批量创建失败
    void batchCreateFail(String errMsg);

    public static final class DefaultImpls {
        /**
         * Bit 0 of i marks the message as omitted, so with i = 1 the call reaches
         * getTemplatesFail(null), while with i = 0 str passes through unchanged; other bits are
         * ignored, and any non-null obj throws instead of forwarding.
         */
        public static void getTemplatesFail(LdTemplateView instance, String str, int i, Object obj) {
            if (obj == null) {
                if ((i & 1) != 0) {
                    str = (String) null;
                }
                instance.getTemplatesFail(str);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemplatesFail");
        }

        /**
         * Same rule as getTemplatesFail: an odd i clears the message, and a non-null obj throws.
         */
        public static void getLdTemplateWorkDetailFail(LdTemplateView instance, String str, int i, Object obj) {
            if (obj == null) {
                if ((i & 1) != 0) {
                    str = (String) null;
                }
                instance.getLdTemplateWorkDetailFail(str);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLdTemplateWorkDetailFail");
        }

        /**
         * Follows the same bit-0 and obj rules.
         */
        public static void batchCreateFail(LdTemplateView instance, String str, int i, Object obj) {
            if (obj == null) {
                if ((i & 1) != 0) {
                    str = (String) null;
                }
                instance.batchCreateFail(str);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: batchCreateFail");
        }
    }
}
