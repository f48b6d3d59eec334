package cn.talbenia.eqxiu.module.editor.h5s.common;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

/**
 * 请求网络数据
 */
public class FontListPresenter extends BaseModel {

    /**
     * Service is obtained once per presenter instance and reused for every request.
     */
    private AppApiService service = ApiClient.getService(AppApiService.class);

    /**
     * 加载字体
     * @param materialId 素材id
     * @param pageNo     页码
     * @param pageSize   每页数量
     * @param orderType  排序方式
     * @param keyword    关键词
     * @param type       type
     * @param needCache  needCache
     * @param callback   回调函数
     */
    public void loadFonts(long materialId, int pageNo, int pageSize, int orderType, String keyword, int type, int needCache, JsonCallback callback) {
        // Product type and search code are always the FONT values. All other arguments are passed
        // through unchanged, and the result goes to callback through enqueue2.
        enqueue2(this.service.listProductsWithCopyright(materialId, pageNo, pageSize, EnumProductTypeCode.FONT.getProductType(), EnumSearchCode.FONT.getSearchCode(), orderType, keyword, type, needCache), callback);
    }

    /**
     * Unlike loadFonts, no type codes are fixed here, and label and type are forwarded as given.
     */
    public void loadCommodityList(int pageNo, int pageSize, int label, int type, JsonCallback callback) {
        enqueue2(this.service.listProVersions(pageNo, pageSize, label, type), callback);
    }
}
