/*
 * Shows the add-page placeholder in the editor pager. A tap on its container, once past the
 * double-click filter, puts the hosting H5EditorActivity into its locked state.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.add;

import android.view.View;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import app.util.ViewUtils;

public class AddPageFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_page_add;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // Needs the fragment's view to exist already, because getView() is dereferenced directly.
        getView().findViewById(ViewIds.ll_add_container).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive too soon after the previous one are dropped.
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        // The host must be an H5EditorActivity, or the cast throws ClassCastException.
        H5EditorActivity activity = (H5EditorActivity) getActivity();
        activity.setLockState(true);
    }

}
