/*
 * Callbacks FontPresenter invokes on its view. There is one success and one failure method for
 * each of its four requests: tags, font search, usage callback id, and usage recording.
 */
package app.font2;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Font;

import java.util.List;

public interface FontView extends IBaseView {
    void onTagsLoaded(List<String> tags);

    void onTagsLoadFailed();

    void onFontsLoaded(List<Font> fonts, int count, int nextPageNo, String trackingId, boolean isEnd);

    void onFontsLoadFailed();

    void onFontCallback(int callBackId, Font font);

    void onCallbackFailed();

    void onFontUsageRecorded(Font font);

    void onFontUsageFailed(Font font);
}
