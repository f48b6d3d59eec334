/*
 * Display hooks PagePresenter drives: bare success or failure signals, plus methods receiving the
 * raw reply JSONObject or a string, some of which may be null.
 */
package presenter;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import org.json.JSONObject;

public interface PageView extends IBaseView {
    void showSuccess();

    void showCheckFailure();

    void showFailure();

    void showData(JSONObject obj);

    void showSuccessMessage(String message);

    void showErrorMessage(String message);

    void showCaptchaRequired(String message);

    void showResult(String data);

    void showMessage(String message);

}
