/*
 * View contract extending IBaseView; whatever implements it is handed a video path string and an
 * EditVideoItem to display.
 */
package cn.talbenia.eqxiu.module.materials.video.cut;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.video.EditVideoItem;

public interface CutVideoView extends IBaseView {
	void showVideoPath(String path);
	void showEditVideoItem(EditVideoItem item);
}
