/*
 * JsonCallback that shows the presenter view's loading indicator on construction and dismisses it
 * in onFinish. Dismissal happens only through onFinish.
 */
package app.net;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.BaseView;

public abstract class LoadingJsonCallback extends JsonCallback {

    public LoadingJsonCallback(BasePresenter<?, ? extends BaseModel> view) {
        super(view);
        // Loading starts when the callback is created, not when the call is enqueued.
        if (view != null) {
            BaseView basePresenterView = view.getView();
            if (basePresenterView != null) {
                basePresenterView.showLoading();
            }
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (ownerPresenter != null) {
            BaseView basePresenterView = ownerPresenter.getView();
            if (basePresenterView != null) {
                basePresenterView.dismissLoading();
            }
        }
    }
}
