/*
 * Callback pair reporting that a BaseElementView group was added or changed, passing the affected
 * view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor;

import cn.talbenia.eqxiu.module.editor.h5s.lp.group.BaseElementView;

public interface LpGroupListener {

    void onGroupAdded(BaseElementView baseElementView);

    void onGroupChanged(BaseElementView baseElementView);
}
