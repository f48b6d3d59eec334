/*
 * Callbacks through which FendaRenPresenter hands each loaded result or error back to the screen.
 */
package fendaren;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.FendaRenTabBean;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import java.util.List;

public interface FendaRenView extends IBaseView {
    void showPriceRanges(List<PriceRange> list);

    void showPriceRangeError();

    void showFendaRenTabs(List<FendaRenTabBean.FendaRenParentBean> list);

    void showFendaRenError();

    /**
     * pageNo is the next page to request, not the page just loaded; tagId echoes the request.
     */
    void showFontList(List<Font> list, int pageNo, boolean isLast, long tagId, String sTrackingId);

    void showFontListError();

    void showFontError();

    void showFontCallback(int callBackId, Font font);

    void onFontLoadSucceeded(Font font);

    void onFontLoadFailed(Font font);
}
