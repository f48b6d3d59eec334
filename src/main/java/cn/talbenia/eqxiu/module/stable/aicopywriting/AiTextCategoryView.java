/*
 * Callbacks a screen implements to receive AI text categories, a failure for them, a page of
 * contents with its total size, and load-more toggling.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.util.ArrayList;

public interface AiTextCategoryView extends IBaseView {

    void showCategories(ArrayList<AiTextCategoryInfo> list);

    void loadCategoriesFailed();

    void showContents(ArrayList<AiTextCategoryContent> list, int sizeTotal);

    void setLoadMoreEnabled(boolean result);

}
