/*
 * Callbacks through which MusicPresenter hands the outcomes of its music requests to a screen.
 * Each request has a success and a failure method here, and most success methods carry decoded
 * Music lists or values echoed back from the request.
 */
package mellelor;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Music;

import java.util.List;

public interface MusicView extends IBaseView {

    /**
     * 加载商城音乐成功
     */
    void onMallMusicLoaded(List<Music> musics);

    /**
     * 加载商城音乐失败
     */
    void onMallLoadFailed();

    void onLoadError();

    /**
     * 音频搜索结果
     */
    void onSearchResult(List<Music> musics);

    void onLoadFailed();

    /**
     * 收藏结果
     */
    void onFavoriteResult(boolean isSuccess, int position, String... data);

    /**
     * 评论发送成功
     */
    void onCommentSent();

    /**
     * 下载开始回调
     */
    void onDownloadStarted(int position);

    /**
     * 下载失败
     */
    void onDownloadFailed();

    /**
     * loadMusicPage calls this with the page after the requested one and isNoMusic true; isError
     * is true for a non-200 or empty reply and false after a request error.
     */
    void onPageLoaded(int nextPageNo, boolean isError, boolean isNoMusic);

    void onMorePageLoaded(List<Music> musics, int nextPageNo, boolean end);

    void onBindResult(int code, String phone, String content);

    /**
     * 绑定失败
     */
    void onBindFailed();

    void onMusicListLoaded(List<Music> musics, boolean end, boolean showLoading);

    void onMusicUpdated(boolean isSuccess, int status);

    void onMusicAdded(boolean isSuccess, long id, int position, boolean flag);

    void onKeyFetched(String key, String name);

    void onKeyFailed();
}
