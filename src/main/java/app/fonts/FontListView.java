/*
 * Receives one page of fonts with the total count, the next page number and an end flag, or a load
 * failure.
 */
package app.fonts;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.Font;

import java.util.List;

public interface FontListView extends BaseView {
    void showFontPage(List<Font> fontList, int count, int pageNo, boolean end);

    void showFontLoadFailed();
}
