/*
 * Callbacks through which the audit presenter reports success, or failure with text.
 */
package app.audit;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface AuditView extends IBaseView {
    void onAuditSuccess();
    void onAuditFailure(String errorMsg);
}
