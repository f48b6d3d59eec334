/*
 * Builds the two API requests for the single-page template menu and queues each with the caller's
 * JsonCallback through enqueue2; the result arrives later in that callback.
 */
package app.sample.template;

import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import cn.talbenia.eqxiu.lib.base.base.BaseModel;

public class TemplateModel extends BaseModel {

    private AppApiService service = ApiClient.getService(AppApiService.class);

    public void loadSamples(long d, JsonCallback callback) {
        enqueue2(service.listFilteredProducts(d, 1, 30, EnumProductTypeCode.SINGLE_PAGE
                        .getProductType(),
                EnumSearchCode.SINGLE_PAGE.getSearchCode(), 1, "0a", 0), callback);
    }

    public void loadLabels(JsonCallback callback) {
        // The category id is the same 890477 that TemplatePresenter requests samples for when the
        // "all" label is chosen.
        enqueue2(service.getMallCategory(890477L), callback);
    }
}
