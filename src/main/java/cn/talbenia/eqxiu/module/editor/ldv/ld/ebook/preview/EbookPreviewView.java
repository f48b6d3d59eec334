/*
 * Declares the callbacks an ebook preview screen receives: progress show and hide, the share URL
 * to preview, and failure messages for publishing and for saving settings. EbookPreviewDefaults
 * provides an omit-the-message variant for each failure callback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.preview;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface EbookPreviewView extends IBaseView {
    void showProgress();

    void hideProgress();

    void showPreviewUrl(String shareUrl);

    void publishFail(String msg);

    void saveEbookSettingFail(String msg);

    public final class EbookPreviewDefaults {
        /**
         * When bit 0 of the mask is set, str becomes null before publishFail is called. A non-null
         * obj throws UnsupportedOperationException.
         */
        public static void publishFail$default(EbookPreviewView ebookPreviewView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: publishFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            ebookPreviewView.publishFail(str);
        }

        /**
         * Follows the same mask rule as publishFail$default, but targets saveEbookSettingFail.
         */
        public static void saveEbookSettingFail$default(EbookPreviewView ebookPreviewView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveEbookSettingFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            ebookPreviewView.saveEbookSettingFail(str);
        }
    }
}
