package cn.talbenia.eqxiu.lib.common.login.shanyan;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.login.LoginModel;

/**
 * Declares no view type of its own (BaseView) and only supplies a LoginModel.
 */
public final class ShanyanLoginPresenter extends BasePresenter<BaseView, LoginModel> {
    @Override
    protected LoginModel createModel() {
        return new LoginModel();
    }
}
