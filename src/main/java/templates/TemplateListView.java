package templates;

import java.util.ArrayList;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

/**
 * Shows the list of templates loaded, or that loading failed.
 */
public interface TemplateListView extends IBaseView {

    void showTemplates(ArrayList<SampleBean> templates);

    void onLoadFailed();
}
