/*
 * Callbacks for the HD image screen: the work has loaded, and the HD image is ready.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.hdimage;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

public interface HdImageView extends IBaseView {
    void onWorkLoaded(QuadeVik work);

    void onHdImageReady();
}
