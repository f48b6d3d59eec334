package cn.talbenia.eqxiu.lib.base.base;

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    protected V view;
    protected M model;
    private boolean attached;

    public BasePresenter() {
        // createModel runs in the super constructor, before the subclass's field initializers.
        model = createModel();
    }

    public void release() {
        // After release the model is null, so this presenter cannot issue requests again.
        attached = false;
        view = null;
        if (null != model) {
            // 取消本次Activity所关联的请求
            model.cancelAll();
            model = null;
        }
    }

    /**
     * Attach a view to this presenter.
     *
     * @param view the view
     */
    public void attachView(BaseView view) {
        // The cast is unchecked. A wrong view type only fails later, where view is used as V.
        this.view = (V) view;
        this.attached = true;
    }

    protected abstract M createModel();

    public V getView() {
        return view;
    }

    // Kotlin presenters read the view as mView or mvpView.
    public V getMView() {
        return view;
    }

    public V getMvpView() {
        return view;
    }

    // Kotlin presenters read the model as mModel.
    public M getMModel() {
        return model;
    }

    public boolean isViewAttached() {
        return attached;
    }
}
