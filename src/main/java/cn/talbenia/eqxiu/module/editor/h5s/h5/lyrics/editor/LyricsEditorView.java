/*
 * Callbacks the lyrics editor view provides: failure messages for creating an H5 work and for
 * saving pages, showing and hiding a progress dialog, and showing the page list, lyrics text and
 * scene. The nested helpers call the two failure callbacks with a message chosen by a bit mask.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.editor;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;

public interface LyricsEditorView extends IBaseView
{
    void onCreateH5WorkFail(String msg);


    void onSaveWorkPagesFail(String msg);

    void showProgressDialog();

    void dismissProgressDialog();

    void showPageList(PageListBean pageListBean);

    void showLyricsText(String lyricsText);

    void showScene(Scene scene);

    final class LyricsEditorDefaults
    {
        /**
         * If bit 0 of mask is set, null is passed instead of msg. For example, mask 1 with "x"
         * passes null, and mask 0 passes "x". A non-null o throws instead.
         */
        public static void createH5WorkFail(LyricsEditorView receiver, String msg, int mask, Object o)
        {
            if (o != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createH5WorkFail");

            receiver.onCreateH5WorkFail((mask & 1) != 0 ? null : msg);
        }

        public static void saveWorkPagesFail(LyricsEditorView receiver, String msg, int mask, Object o)
        {
            if (o != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveWorkPagesFail");

            receiver.onSaveWorkPagesFail((mask & 1) != 0 ? null : msg);
        }

    }
}
