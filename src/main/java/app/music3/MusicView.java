/*
 * Callbacks MusicPresenter invokes with the results of its requests. Success methods carry parsed
 * data such as MallMusic lists, tracking ids, counts or order ids. Failure methods carry nothing,
 * or the item or row involved.
 */
package app.music3;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;

import java.util.List;

public interface MusicView extends IBaseView{
    void showMusicList(List<String> list);//音乐分类列表显示

    void onPageFailed();//音乐列表显示失败

    void onListFailed();//音乐关键词显示失败

    /**
     * pageNo is already the next page to request, and list may be null when the server returned no
     * items.
     */
    void showMusicPage(List<MallMusic> list, String sTrackingId, int count, int pageNo, boolean end);//音乐列表显示

    void onCollectResult(boolean success, int pos);//收藏音乐成功/失败

    void onStatusResult(boolean collect, long musicId, int pos, boolean status);//获取音乐收藏状态失败/成功

    void onDeleteFailed(MallMusic music);//音乐下载失败

    void onDeleteSuccess(MallMusic music);//音乐下载成功

    void onOrderCreated(int callbackId, MallMusic music);//创建订单

    void onOrderFailed();//创建订单失败

    /**
     * msgs holds the server message only when favoriteMusic received a msg on failure; otherwise
     * it is empty.
     */
    void onFavoriteResult(boolean successful, int id, String... msgs);//收藏音乐失败/成功

    void showError21(String msg);//余额不足

    void showSearchResult(List<MallMusic> list, String sTrackingId);//音乐列表显示

    void onSearchFailed();//音乐列表显示失败

    void onPaidCheckFailed();//校验网络失败

    void onPaidResult(boolean recharge);//校验成功
}
