/*
 * Callbacks PushSettingPresenter drives: loaded settings or a load error, plus success and failure
 * for saving switches and quiet hours.
 */
package app.push;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.my.push.PushSetting;

public interface PushSettingView extends IBaseView {
    void showPushSettings(PushSetting pushSetting);

    void showLoadError();

    void showPushSaveError();

    void showPushSaved();

    void showQuietHoursSaved(Integer startHour, Integer endHour);

    void showQuietHoursError();
}
