/*
 * Model that gets the RedpackApi service from ApiClient and sends its publishWork request through
 * enqueue2, which hands the JSON reply to the caller's callback.
 */
package app.audit;

import app.api.RedpackApi;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

public class AuditApi extends BaseModel {

    private RedpackApi auditService;

    public AuditApi() {
        auditService = ApiClient.getService(RedpackApi.class);
    }

    public void fetchAudit(String userId, int id, int openStatus, JsonCallback callback) {
        enqueue2(auditService.publishWork(userId, id, openStatus), callback);
    }
}
