/*
 * Callbacks for producing a digital human instance: progress, success with result code and preview
 * flag, failure, and instance loading with thumb width.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance;

public interface DigitalHumanView extends IBaseView {
    void updateGenerateProgress(int progress);

    void generateDigitalHumanInstanceSuccess(DigitalHumanInstance digitalHumanInstance, int resultCode, boolean isAtPreviewView);

    /**
     * Forwards a null message, so implementers need to handle only the one-argument form.
     */
    default void generateDigitalHumanInstanceFail() {
        generateDigitalHumanInstanceFail(null);
    }

    void generateDigitalHumanInstanceFail(String errorMsg);

    void onDigitalHumanInstanceLoaded(DigitalHumanInstance instance, int thumbWidth, boolean keepTabIndex);
}
