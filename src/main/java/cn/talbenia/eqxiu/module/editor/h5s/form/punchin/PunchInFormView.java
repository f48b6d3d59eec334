/*
 * Callbacks through which the punch-in form screen is told to show its scene, refresh, and report
 * punch-in start, success, failure and errors.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.punchin;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import org.json.JSONException;

/**
 * 打卡表单视图交互接口
 *
 */
public interface PunchInFormView extends IBaseView {

    void showPunchInScene(Scene scene, String type) throws JSONException;

    void refreshPunchIn();

    void showError8(String msg);

    void examineWorkFail(String msg);

    void onPunchInSuccess();

    void onPunchInStart();

    void onPunchInFail();

    // Calls with a null message when bit 0 of mask is set (the parameter's default).
    final class DefaultImpls {
        /**
         * Bit 0 of mask marks the message as omitted, so mask 1 calls examineWorkFail(null) and
         * mask 0 passes msg; a non-null marker throws.
         */
        public static void examineWorkFailDefault(PunchInFormView view, String msg, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: examineWorkFail");
            }
            view.examineWorkFail((mask & 1) != 0 ? null : msg);
        }
    }

}
