/*
 * Callbacks a screen implements for AI text history: the page with a more flag, an updated item by
 * index, copied content, count, title and refresh state.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.util.ArrayList;

public interface AiTextHistoryView extends IBaseView {

    void updateTextSuccess(int index, String content);

    void showHistory(ArrayList<AiTextContent> list, Boolean hasMore);

    void showCopied(String content);

    void showCount(int count);

    void showTitle(String name);

    void setRefreshing(boolean refresh);
}
