/*
 * View contract for an operator screen: it receives a list of operators, a JSON result or an error
 * message, and can be told to hide its loading state.
 */
package app.operator;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean;

import java.util.List;

import org.json.JSONObject;

public interface OperatorView extends BaseView {
    void showOperators(List<OperatorBean> result);

    void showResult(JSONObject jsonObject);

    void showError20(String msg);

    void hideLoading();

}
