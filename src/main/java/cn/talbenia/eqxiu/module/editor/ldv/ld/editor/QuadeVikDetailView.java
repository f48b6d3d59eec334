package cn.talbenia.eqxiu.module.editor.ldv.ld.editor;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

public interface QuadeVikDetailView extends IBaseView {
    /**
     * The cover path and coverId come with the saved work; coverId is a boxed Long and so may be
     * null.
     */
    void onWorkSaved(QuadeVik work, Copyright copyright, String cover, Long coverId);

    void saveQuadeVikDataFail(String msg);

    void showWorkStatus(int status);

    void showCopyright(Copyright copyright);

    void showLoading17();

    void showMessage(String msg);

    void showErrorCode(String msg, int code);

    void onWorkPublished(QuadeVik result, Copyright dataCopyright, Copyright originCopyright);

    void getQuadeVikDetailFail(String msg);

    void publishFail(String msg);

    void loadWorkForEditFail();

    /**
     * Each helper here forwards to the matching failure callback. Bit 0 of the mask means the
     * message was omitted and is sent as null. A non-null last argument always throws
     * UnsupportedOperationException.
     */
    public final class QuadeVikDetailDefaults {
        /**
         * Forwards to getQuadeVikDetailFail, with a null message when bit 0 is set.
         */
        public static void getQuadeVikDetailFail$default(QuadeVikDetailView quadeVikDetailView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuadeVikDetailFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            quadeVikDetailView.getQuadeVikDetailFail(str);
        }

        /**
         * Forwards to publishFail, with a null message when bit 0 is set.
         */
        public static void publishFail$default(QuadeVikDetailView quadeVikDetailView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: publishFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            quadeVikDetailView.publishFail(str);
        }

        /**
         * Forwards to saveQuadeVikDataFail, with a null message when bit 0 is set.
         */
        public static void saveQuadeVikDataFail$default(QuadeVikDetailView quadeVikDetailView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveQuadeVikDataFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            quadeVikDetailView.saveQuadeVikDataFail(str);
        }
    }
}
