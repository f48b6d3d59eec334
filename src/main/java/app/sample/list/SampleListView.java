/*
 * View contract through which the sample list presenter delivers tag strings with their requested
 * state.
 */
package app.sample.list;

import cn.talbenia.eqxiu.lib.base.base.BaseView;

import java.util.List;

public interface SampleListView extends BaseView {
    void showTags(List<String> types, int state);
}
