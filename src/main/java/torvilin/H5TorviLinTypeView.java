package torvilin;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.RaperTypeBean;

import java.util.ArrayList;

/**
 * View of the red packet type picker: the red packet types a scene already has, or a message.
 */
public interface H5TorviLinTypeView extends IBaseView {
    void showMessage(String msg);

    void showTorviLinTypes(ArrayList<RaperTypeBean> list);
}
