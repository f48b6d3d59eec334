/*
 * View callbacks for lyrics recognition. Querying the status and starting recognition each report
 * success, or failure with an optional message.
 */
package app.lyrics;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.RecogniseStatus;

public interface LyricsRecogniseView extends BaseView {

    void queryRecogniseStatusSuccess(RecogniseStatus status);

    /**
     * Each no-argument failure forwards a null message to its String overload, so implementers
     * handle only that overload.
     */
    default void queryRecogniseStatusFail() {
        queryRecogniseStatusFail(null);
    }

    void queryRecogniseStatusFail(String msg);

    default void recogniseLyricsFail() {
        recogniseLyricsFail(null);
    }

    void recogniseLyricsFail(String msg);

    void recogniseLyricsSuccess(String url);
}
