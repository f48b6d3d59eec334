/*
 * Screen callbacks for QuadeVik data: showing loaded results, creation or save failures, load
 * errors, day-sign works with their DaySignBean, messages, and hiding the loading state.
 */
package app.quadevik;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.DaySignBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

import java.util.List;

public interface QuadeVikView extends IBaseView {

    void onQuadeVikLoaded(ResultBean<?, ?, QuadeVik> bean);

    void createLdEmptySceneFail(ResultBean<?, ?, QuadeVik> resultBean);

    void showLoadError(String errorMsg);

    /**
     * Takes a result with any type arguments, unlike the QuadeVik-typed failure above.
     */
    void saveQuadeVikDataFail(ResultBean<?, ?, ?> resultBean);

    void showDaySignWorks(List<QuadeVik> ldworks, DaySignBean bean);

    void showMessage(String msg);

    void hideLoading();
}
