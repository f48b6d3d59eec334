package mapover;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.module.work.visitdata.bean.MapBean;

import java.util.List;

/**
 * The places a work was visited from: visits per province.
 */
public interface MapOverView extends BaseView {
    /**
     * list is null when the data could not be loaded.
     */
    void showMapData(List<MapBean> list);
}
