package cn.talbenia.eqxiu.module.work.visitdata.device;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.module.work.visitdata.bean.DeviceBean;

import java.util.List;

/**
 * The devices a work was visited from: the share of each system, and the visits per brand.
 */
public interface DeviceDataView extends BaseView {
    void showDeviceData(DeviceDataPresenter.DeviceData data);

    /**
     * list is null when the brands could not be loaded.
     */
    void showDeviceList(List<DeviceBean> list);
}
