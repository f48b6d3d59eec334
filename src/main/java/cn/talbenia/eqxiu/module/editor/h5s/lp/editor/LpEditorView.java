package cn.talbenia.eqxiu.module.editor.h5s.lp.editor;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

public interface LpEditorView extends IBaseView {

    void showToast(String msg);

    void refreshPages();

    void showLoading();

    void hideProgress();

    void hideLoading();

    void onLoadFailed();

    void onSceneLoaded(Scene scene);

    void onSceneSaved(Scene scene, String types);

    void showPageCopyright(PageBean pageBean, Copyright copyright);

    void showCopyright(Copyright copyright);

    void saveLpScenePagesFail(String msg);

    /**
     * Each helper takes the view, a message, a bit mask and a trailing object. It throws
     * UnsupportedOperationException unless that object is null. Example: mask 1 with "x" calls the
     * view method with null, while mask 0 passes "x" through.
     */
    final class LpEditorDefaults {
        public static void saveLpScenePagesFail$default(LpEditorView lpEditorView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLpScenePagesFail");
            }
            // Only bit 0 of the mask is read, so a mask of 2 keeps the given message.
            if ((i & 1) != 0) {
                str = null;
            }
            lpEditorView.saveLpScenePagesFail(str);
        }

        public static void examineWorkFail$default(LpEditorView lpEditorView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: examineWorkFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            lpEditorView.examineWorkFail(str);
        }
    }

    void examineWorkFail(String str);
}
