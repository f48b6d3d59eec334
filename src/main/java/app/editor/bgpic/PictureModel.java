/*
 * Requests one page of picture products from the app API and passes the reply to the caller's
 * JsonCallback.
 */
package app.editor.bgpic;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

/**
 * 图片的Model层
 */
public class PictureModel extends BaseModel {
    private AppApiService api = ApiClient.getService(AppApiService.class);

    /**
     * @param categoryId id
     * @param curPage    当前页码
     * @param pageSize   分页
     */
    public void loadPictures(int categoryId, int curPage, int pageSize, JsonCallback jsonCallback) {
        // Product type and search code come from the PICTURE constants, and the remaining
        // arguments are the same on every call. The call is queued, so the result arrives later
        // through jsonCallback.
        api.listFilteredProducts(categoryId,
                curPage, pageSize, EnumProductTypeCode.PICTURE.getProductType(),
                EnumSearchCode.PICTURE.getSearchCode(), 1, "1", 0).enqueue(jsonCallback);
    }
}
