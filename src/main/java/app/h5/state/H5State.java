/*
 * Holds four static, process-wide lists of group settings, elements, trigger groups and long ids;
 * each stays null until some code assigns it.
 */
package app.h5.state;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;

import java.util.List;

public class H5State {
    public static List<GroupSettingBean> groupSettings;

    public static List<ElementBean> elements;

    public static List<TriggerGroupBean> triggerGroups;

    public static List<Long> ids;
}
