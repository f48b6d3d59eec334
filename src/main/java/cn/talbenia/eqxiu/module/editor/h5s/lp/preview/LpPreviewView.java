/*
 * Declares what a preview screen must handle: progress display, enabling of its buttons, sample
 * lists and single pages, the preview-ready signal, errors, warnings and toasts, publish and
 * temporary-link results, a loaded scene, and failures when saving pages or settings. The nested
 * LpPreviewDefaults class lets callers of four failure callbacks leave out the message, forwarding
 * null instead.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.preview;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

import java.util.ArrayList;

public interface LpPreviewView extends IBaseView {

    void showProgress();

    void hideProgress();

    void setButtonsEnabled(boolean button, boolean previewButton);

    void showSamples(ArrayList<SampleBean> samples);

    void showPage(PageBean pageBean);

    void onPreviewReady();

    void showError(String msg);

    void setSaveEnabled(boolean save, boolean more);

    void publishFail(String message);

    void getTmpLinkFail(String message);

    /**
     * Success carries the link, while the matching failure callback carries a message that is null
     * when reached through getTmpLinkFail$default with bit 0 set.
     */
    void getTmpLinkSuccess(String link);

    void showWarning(String message);

    void showToast(String msg);

    void onSceneLoaded(Scene scene);

    void saveLpScenePagesFail(String msg);

    void saveLpSettingFail(String msg);


    /**
     * Each helper first throws UnsupportedOperationException if the trailing object is non-null.
     * It then replaces the message with null when bit 0 of the mask is set, and forwards it to the
     * matching view method. Example: a mask of 3 still nulls the message, since only bit 0
     * matters.
     */
    final class LpPreviewDefaults {
        public static void saveLpScenePagesFail$default(LpPreviewView lpPreviewView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLpScenePagesFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            lpPreviewView.saveLpScenePagesFail(str);
        }

        public static void saveLpSettingFail$default(LpPreviewView lpPreviewView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLpSettingFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            lpPreviewView.saveLpSettingFail(str);
        }

        public static void publishFail$default(LpPreviewView lpPreviewView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: publishFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            lpPreviewView.publishFail(str);
        }

        public static void getTmpLinkFail$default(LpPreviewView lpPreviewView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTmpLinkFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            lpPreviewView.getTmpLinkFail(str);
        }
    }
}
