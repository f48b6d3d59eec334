/*
 * Wraps AppApiService endpoints in methods that each build one call and pass it, with the caller's
 * JsonCallback, to BaseModel.enqueue. The service comes from ApiClient. Product type and search
 * codes come from the MUSIC enum entries, and the other fixed arguments are literals passed
 * unchanged. Method names and endpoint names differ: fetchMusic calls addFavorite, addFavorite
 * calls deleteFavorites, and deleteMusic calls verifyProductCallback.
 */
package app.music3;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

/**
 * <p>音乐素材模型</p>
 */
public class MusicRequest extends BaseModel {
    /**
     * Obtained from ApiClient once for each MusicRequest, when the object is built.
     */
    private AppApiService api = ApiClient.getService(AppApiService.class);

    /**
     * 收藏音频资源
     */
    public void fetchMusic(long musicId,JsonCallback callback) {
        enqueue(api.addFavorite(musicId),callback);
    }

    /**
     * 根据主键获取音乐是否收藏
     */
    public void fetchMusicStatus(long musicId,JsonCallback callback) {
        enqueue(api.checkFavorite(musicId),callback);
    }

    /**
     * 加载热门首页默认关键词
     */
    public void fetchMusicList(JsonCallback callback) {
        enqueue(api.getHotWordsTop(93043, 10),callback);
    }

    /**
     * 获取产品列表数据(翻页用)
     */
    public void searchMusic(int pageNo,int pageSize,int sortType,JsonCallback callback) {
        // Paging and sort come from the caller. The remaining arguments are constants, and the
        // product and search codes come from the MUSIC enum entries.
        enqueue(api.listFilteredProducts(pageNo,pageSize, sortType, EnumProductTypeCode.MUSIC.getProductType(),  EnumSearchCode.MUSIC.getSearchCode(), 1, "0a", 0), callback);
    }

    /**
     * 校验是否已扣费或已有资源
     *
     */
    public void checkPaid(String musicId,JsonCallback callback) {
        enqueue(api.verifyMallProduct(musicId, 0, 0), callback);
    }

    /**
     * 根据关键词查找音乐素材数据
     */
    public void fetchMusicPage(String key, int pageNo,JsonCallback callback) {
        // Page size is fixed at 30 here, unlike searchMusic, where the size is a parameter.
        enqueue(api.searchProductsSorted(key, 890162L, EnumProductTypeCode.MUSIC.getProductType(), EnumProductSearchCode.MUSIC.getSearchCode(), 2, pageNo, 30, 0), callback);
    }

    /**
     * 音频创建订单
     */
    public void createOrder(int productId,JsonCallback callback) {
        enqueue(api.dealMemberProduct(productId), callback);
    }

    /**
     * 音频确认下载
     */
    public void deleteMusic(int callback,JsonCallback callback2) {
        // callback is the integer id given to verifyProductCallback, and callback2 receives the
        // reply.
        enqueue( api.verifyProductCallback(callback), callback2);
    }

    /**
     * 收藏背景音乐素材
     */
    public void addFavorite(String musicId,JsonCallback callback) {
        enqueue(api.deleteFavorites(musicId), callback);
    }

}
