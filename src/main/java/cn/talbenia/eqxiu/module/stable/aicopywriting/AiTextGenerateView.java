/*
 * Callbacks a screen implements during AI text generation: status, result, messages, text,
 * progress, and the credits and ids reported once generation finishes.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface AiTextGenerateView extends IBaseView {

    void showStatus(int status);

    void showResult(String msg);

    void showMessage(String msg);

    void showText(String text);

    void showProgress(int progress);

    void showGenerated(int totalConsumeCredit, String uniId,Integer
            restConfigCredit, Integer llmType);

}
