/*
 * Callbacks for showing the visit-limit dialog and for reporting a saved limit.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.visitlimit;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface VisitLimitView extends IBaseView {
    void showVisitLimitDialog();

    void onVisitLimitSaved();
}
