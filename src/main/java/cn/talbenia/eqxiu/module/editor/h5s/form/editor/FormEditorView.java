package cn.talbenia.eqxiu.module.editor.h5s.form.editor;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.FormConfig;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

import org.json.JSONException;

public interface FormEditorView extends IBaseView {

    void clearForm();

    void setLoading(boolean loading);

    void showCopyright(Copyright copyright);

    /**
     * Declared to throw JSONException, so callers must handle page data that fails to parse.
     */
    void parsePages(PageBean page) throws JSONException;

    void onPageLoadComplete();

    void onSceneSaved();

    void showPageData(PageBean page, FormConfig config, Copyright copyright);

    void refreshView();

    void onSceneLoaded(Scene scene);

    void saveFormScenePagesFail(String msg);

    void showScene(Scene scene, String type);

    void showIllegalWordsError(String msg);

    void examineWorkFail(String msg);

    void dismissDialog();

    void onSaveCancel();

    // Calls with a null message when bit 0 of mask is set (the parameter's default).
    final class DefaultImpls {
        /**
         * With mask 1 the message counts as omitted and examineWorkFail(null) is called; with mask
         * 0 msg passes through unchanged; any non-null marker throws.
         */
        public static void examineWorkFailDefault(FormEditorView view, String msg, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: examineWorkFail");
            }
            view.examineWorkFail((mask & 1) != 0 ? null : msg);
        }

        /**
         * Same mask rule as above: bit 0 set replaces msg with null before calling
         * saveFormScenePagesFail.
         */
        public static void saveFormScenePagesFailDefault(FormEditorView view, String msg, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveFormScenePagesFail");
            }
            view.saveFormScenePagesFail((mask & 1) != 0 ? null : msg);
        }
    }

}
