/*
 * Declares the callbacks an ebook creation screen receives: a loading signal, the created Scene,
 * and a failure message. EbookCreateDefaults lets callers report a failure without a message.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

public interface EbookCreateView extends IBaseView {
    void showLoading16();

    void showScene(Scene scene);

    void createEbookFail(String msg);

    public final class EbookCreateDefaults {
        /**
         * Bit 0 of the mask swaps str for null. A non-null obj throws before createEbookFail is
         * reached.
         */
        public static void createEbookFail$default(EbookCreateView ebookCreateView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createEbookFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            ebookCreateView.createEbookFail(str);
        }
    }
}
