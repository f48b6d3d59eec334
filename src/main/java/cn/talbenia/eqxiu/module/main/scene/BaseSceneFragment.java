/*
 * Base for scene fragments that fixes the root layout to fragment_scene while subclasses supply
 * presenter T.
 */
package cn.talbenia.eqxiu.module.main.scene;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import app.resources.LayoutRes;

public abstract class BaseSceneFragment<T extends BasePresenter<?, ?>> extends BaseFragment<T> {
    @Override
    protected int getRootView() {
        return LayoutRes.fragment_scene;
    }
}
