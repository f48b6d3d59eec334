/*
 * Model layer that turns each request into a call on the AppApiService from ApiClient and hands
 * it, with the caller's JsonCallback, to enqueue2 from BaseModel. It keeps no other state. Method
 * names do not follow the service calls: fetchSample runs addFavorite, fetchByCode runs
 * deleteFavorites, fetchDetail runs getVideoInfo and fetchPayProducts runs getSceneSampleDetail.
 * When changing one of these, match on the service call rather than the method name.
 */
package app.sample6;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import java.util.Map;

public class SampleApi extends BaseModel {

    /**
     * Service is obtained once, when the SampleApi instance is constructed.
     */
    private AppApiService service = ApiClient.getService(AppApiService.class);


    public void fetchSample(long scene, JsonCallback callback) {
        enqueue2(this.service.addFavorite(scene), callback);
    }

    public void fetchList(long pageIndex, long pageSize, long lastOrderId, JsonCallback callback) {
        enqueue2(this.service.logEcologyProduct(pageIndex, pageSize, lastOrderId), callback);
    }

    public void fetchByCode(String channelCode, JsonCallback callback) {
        enqueue2(this.service.deleteFavorites(channelCode), callback);
    }

    public void fetchDetail(long id, JsonCallback callback) {
        enqueue2(this.service.getVideoInfo(id), callback);
    }

    public void fetchPayProducts(long id, JsonCallback callback) {
        // The second service argument is always the fixed string "1".
        enqueue2(this.service.getSceneSampleDetail(id, "1"), callback);

    }

    public void fetchProductInfo(long sampleId, JsonCallback callback) {
        enqueue2(this.service.getProductCollect(sampleId), callback);
    }

    public void fetchByParams(Map<String, String> map, JsonCallback callback) {
        enqueue2(this.service.submitProductDeal(map), callback);
    }

    public void fetchCount(long id, JsonCallback callback) {
        enqueue2(this.service.dealMemberProduct(id), callback);
    }

    public void fetchWorks(int source, String payloadParam, JsonCallback jsonCallback) {
        enqueue2(this.service.verifyProductCallbackType(source, payloadParam), jsonCallback);
    }

    public void fetchPage(int pageIndex, Long position, long index, JsonCallback callback) {
        // The page size sent is always 30 whatever the caller passes. position is a boxed Long, so
        // a null value passes straight to the service call.
        enqueue2(this.service.getChannelRecommendNew(pageIndex, 30, position, index), callback);
    }

}
