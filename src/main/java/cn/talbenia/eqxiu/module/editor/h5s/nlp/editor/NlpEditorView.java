package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

import java.util.ArrayList;

public interface NlpEditorView extends IBaseView {

    void refreshPages();

    void showToast(String msg);

    void showEmptyView();

    void setPageCount(int count);

    void setButtonsEnabled(boolean button, boolean preview);

    void showProgress();

    void hideProgress();

    void onSceneLoaded(Scene scene);

    void showCopyright(Copyright pageCopy, boolean enabled);

    /**
     * isSpecialPm is a boxed Boolean, so it can be null, unlike the primitive boolean flags
     * elsewhere in this interface.
     */
    void showPageDetail(PageBean pageBean, int pageIndex, Copyright copyright, Copyright pageCopyRight, Boolean isSpecialPm);

    void showFonts(ArrayList<FontReplaceDomain> list);

    void saveLpScenePagesFail(String msg);

    /**
     * Both helpers throw when the trailing object is non-null, and pass null instead of the
     * message when bit 0 of the mask is set.
     */
    final class NlpEditorDefaults {
        public static void saveLpScenePagesFail$default(NlpEditorView nlpEditorView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLpScenePagesFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            nlpEditorView.saveLpScenePagesFail(str);
        }

        public static void examineWorkFail$default(NlpEditorView nlpEditorView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: examineWorkFail");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            nlpEditorView.examineWorkFail(str);
        }
    }

    void examineWorkFail(String s);
}
