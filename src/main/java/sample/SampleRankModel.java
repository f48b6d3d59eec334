/*
 * Issues the sample-ranking product list request on AppApiService and hands the call and callback
 * to the inherited enqueue2.
 */
package sample;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

public class SampleRankModel extends BaseModel {
    private AppApiService api = ApiClient.getService(AppApiService.class);

    public void loadRank(long parentId, int pageNo, int resultType, int searchType, String tag,
                         int productCount, JsonCallback callback) {
        // parentId is narrowed to int here. The product type and search code are fixed to the
        // sample and sample-rank constants.
        enqueue2(api.listProductsExcludeHoliday((int) parentId, pageNo, resultType,
                EnumProductTypeCode.SAMPLE.getProductType(), EnumSearchCode.SAMPLE_RANK.getSearchCode(),
                searchType, tag, 1, productCount), callback);
    }
}
