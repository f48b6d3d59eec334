/*
 * Callbacks MusicMallPresenter delivers to the music mall screen, with one success or failure
 * method per request.
 */
package app.music2;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import java.util.ArrayList;
import java.util.List;

public interface MusicMallView extends IBaseView {
    /**
     * A null argument means the price ranges failed to load.
     */
    void showPriceRanges(ArrayList<PriceRange> priceRanges);

    void onTitleUpdated(boolean success, int position);

    void showMusicList(List<MallMusic> list, int pageNo, boolean end,String trackingId);

    void onListLoadFailed();

    void onCollectFailed(MallMusic music);

    void onCollectSucceeded(MallMusic music);

    void showPaidStatus(boolean isPaid);

    void onPaidCheckFailed();

    /**
     * errorMsg is empty unless the server supplied a msg; the presenter passes at most one.
     */
    void onRemoveResult(boolean success, int position, String... errorMsg);

    void onStatusUpdated(boolean success, long ossFileId, int position, boolean isLoop);

    void onCallbackIdReceived(int callbackId, MallMusic music);

    void onRequestFailed();

    void showErrorMessage(String msg);
}
