/*
 * Callbacks a screen implements to receive a list of AI text contents, a message, a status code,
 * and a request to hide loading.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.util.ArrayList;

public interface AiTextContentView extends IBaseView {

    void showContentList(ArrayList<AiTextCategoryContent> dataList);

    void showMessage(String msg);

    void showStatus(int code);

    void hideLoading();

}
