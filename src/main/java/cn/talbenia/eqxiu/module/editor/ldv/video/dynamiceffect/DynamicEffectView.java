/*
 * Callbacks an effect screen implements: show or hide loading, play an effect video with its text
 * and video info, list the SVGA effect items, or report an error message.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.dynamiceffect;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;
import cn.talbenia.eqxiu.lib.common.util.SvgaEffectItem;

import java.util.ArrayList;

public interface DynamicEffectView extends IBaseView {
    void showEffectLoading();

    void showEffectVideo(VideoWork videoWork, String text, SelfVideoInfo videoInfo);

    void showEffectList(ArrayList<SvgaEffectItem> items);

    void showEffectError(String message);

    void hideEffectLoading();
}
