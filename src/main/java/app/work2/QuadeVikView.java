/*
 * View callbacks for QuadeVik works: one work or a list on success, a failure notice, and a
 * loading indicator toggle.
 */
package app.work2;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

import java.util.List;

public interface QuadeVikView extends IBaseView {
    void onWorkLoaded(QuadeVik work);
    void onWorksLoaded(List<QuadeVik> works);
    void onLoadFailed();
    void showLoading(boolean show);
}
