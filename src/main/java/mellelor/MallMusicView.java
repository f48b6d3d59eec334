/*
 * Callbacks a mall-music screen implements on top of IBaseView. It receives results as a title,
 * message and success flag, item updates by position and item removals, raw JSON pages with an end
 * flag, and lists of first-level labels. It is also told to show empty, error, loading or
 * refreshed states, and when its visibility changes.
 */
package mellelor;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.FirstLableInfo;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 商城音乐视图回调
 */

public interface MallMusicView extends IBaseView {

    void onResult(String title, String message, boolean achieved);

    void onVisibilityChanged(boolean visible);

    void onMallMusicUpdated(int position, MallMusic music);

    void onMallMusicRemoved(MallMusic music);

    void onDataLoaded(JSONObject data, boolean end);
    
    /**
     * 选择了某首音乐
     */
    void onMallMusicSelected(MallMusic music);

    /**
     * 提示性信息
     */
    void onMessage(String message);

    /**
     * 空白页状态
     */
    void onEmpty();

    /**
     * 错误状态
     */
    void onError();

    /**
     * 刷新当前页
     */
    void onRefresh();

    /**
     * 一级标签页
     */
    void onLabelsLoaded(ArrayList<FirstLableInfo> labelInfos);

    /**
     * 音乐加载状态的显隐
     * @param visible 是否显示加载中视图
     */
    void onLoadingChanged(boolean visible);
}
