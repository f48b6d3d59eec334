/*
 * Screen callbacks for showing a ranking status and a list of LantaNixBean items with a size and
 * property type.
 */
package app.lantanix;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.work.domain.LantaNixBean;

import java.util.ArrayList;

public interface LantaNixView extends IBaseView {
    void showRankingStatus(int status);

    void showLantaNix(ArrayList<LantaNixBean> list, int size, int propertyType);
}
