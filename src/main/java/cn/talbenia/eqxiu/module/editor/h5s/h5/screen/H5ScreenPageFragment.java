/*
 * Fragment that hosts one editable screen of an H5 page in an H5ScreenPageWidget. The ScreenBean
 * comes from the "screen_bean" argument and is cached when arguments are set. initData links the
 * widget back to this fragment before loadScreen hands it the bean and fills the page indicator.
 * Other methods let the editor reorder, delete and query widgets, route text-edit callbacks to the
 * matching text widget and hand out layer ids. Element deletion also edits trigger groups in the
 * shared EditorState.currentPage.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.editor.CrashReport2;
import app.redpacket.EditorState;
import res.Ids;
import res.Layouts;
import res.Strings;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5ScreenPageWidget;

import java.util.List;

public class H5ScreenPageFragment extends BaseFragment {

    H5ScreenPageWidget screenWidget;

    TextView pageNoView;

    EditorPaidMaterial paidMaterial;

    /**
     * Cached bean, filled at most once from the arguments by loadScreenBean; deleteElement returns
     * early while it is null.
     */
    private ScreenBean screenBean;
    /**
     * When non-null, updatePageIndicator uses the page number to decide whether this element is
     * shown as a temporary widget.
     */
    private ElementBean selectedElement;

    private ScreenBean loadScreenBean() {
        if (screenBean == null &&
                getArguments() != null &&
                getArguments().containsKey("screen_bean")
                ) {
            screenBean = (ScreenBean) getArguments().getSerializable("screen_bean");
        }
        return screenBean;
    }

    /**
     * Walks backward so removing an entry doesn't shift the entries still to be checked. Example:
     * source ids [5, 7, 5] for element 5: i=2 is removed, i=1 is kept, i=0 is removed, leaving
     * [7].
     */
    private void removeTriggerGroups(ElementBean elementBean) {
        if (EditorState.currentPage == null  ||
                EditorState.currentPage.getProperties() == null ||
                EditorState.currentPage.getProperties().getTriggerGroup() == null) {
            return ;
        }
        List<TriggerGroupBean> beans = EditorState.currentPage.getProperties().getTriggerGroup();
        for(int i = beans.size() - 1; i >= 0; i--) {
            TriggerGroupBean bean = beans.get(i);
            if (elementBean.getId() == bean.getSourceId()) {
                beans.remove(i);
            }
        }
    }

    @Override
    protected int getRootView() {
        return Layouts.fragment_edit_screen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied from a container.
        View rootView = LayoutInflater.from(activity).inflate(getRootView(), null);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListener() {
    }


    /**
     * This method and the next three layer methods each forward to one H5ScreenPageWidget call and
     * do nothing before bindViews has set screenWidget; this one calls moveToTop.
     */
    public void addWidget(BaseWidget widget) {
        if (screenWidget == null) {
            return;
        }
        screenWidget.moveToTop(widget);
    }

    public void removeWidget(BaseWidget widget) {
        if (screenWidget == null) {
            return;
        }
        screenWidget.moveForward(widget);
    }

    public void attachWidget(BaseWidget widget) {
        if (screenWidget == null) {
            return;
        }
        screenWidget.moveBackward(widget);
    }

    /**
     * Removes the bean from the element list and removes its compId (the id as a string), then
     * detaches the view. Trigger groups are dropped only for element types "l" and "8".
     */
    public void deleteElement(BaseWidget widget) {
        if (widget == null) {
            return;
        }
        if (screenBean == null) {
            return;
        }
        ElementBean bean = widget.getElement();
        screenBean.getElements().remove(bean);
        screenBean.removeCompId(String.valueOf(bean.getId()));
        screenWidget.removeView(widget);
        if (widget.getElement() != null && ("l".equals(widget.getElement().getType()) || "8".equals(widget.getElement().getType()))) {
            removeTriggerGroups(widget.getElement());
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        screenWidget = (H5ScreenPageWidget) view.findViewById(Ids.eqx_screen_widget);
        pageNoView = (TextView) view.findViewById(Ids.tv_page_no);
    }

    public void loadScreen() {
        ScreenBean screenBean = loadScreenBean();
        if (screenBean == null) {
            return;
        }
        screenWidget.setScreenBean(screenBean);
        screenWidget.reloadPage();
        // page_index is zero-based in the arguments; for example, page_index 2 with pageTotal 5
        // shows page 3 of 5.
        int pageIndex = getArguments().getInt("page_index", 0) + 1;
        int pageTotal = getArguments().getInt("pageTotal", 0);
        updatePageIndicator(pageIndex, pageTotal);
    }

    public void setScreenActive(boolean active) {
        if (screenWidget != null) {
            screenWidget.setCurrentScreen(active);
        }
    }

    @Override
    protected void initData() {
        screenWidget.setEditScreenFragment(this);
        loadScreen();
    }

    public void focusWidget(BaseWidget widget) {
        if (screenWidget == null) {
            return;
        }
        screenWidget.moveToBottom(widget);
    }

    /**
     * Targets the first widget whose element id matches and stops there, even if that widget is
     * neither text type. materialFreeDone falls back to false when paidMaterial or its value is
     * null.
     */
    public void applyTextEdit(ElementBean elementBean, EditTextDialogPWFragment.ContentCallback callback) {
        if (getScreenWidget() == null){
            return ;
        }
        List<BaseWidget> widgets = getScreenWidget().getWidgets();
        for (int i = 0; i < widgets.size(); i ++) {
            BaseWidget widget = widgets.get(i);
            if (widget.getElement().getId() == elementBean.getId()) {
                boolean materialFreeDone = false;
                if (paidMaterial != null && paidMaterial.getMaterialFreeDone() != null) {
                    materialFreeDone = paidMaterial.getMaterialFreeDone();
                }
                if (widget instanceof FontTextElementView) {
                    FontTextElementView fontElementView = (FontTextElementView) widget;
                    fontElementView.setMaterialFreeDone(materialFreeDone);
                    fontElementView.setReplaceCallback(callback);
                } else if (widget instanceof TextWidget) {
                    TextWidget fontElementView = (TextWidget) widget;
                    fontElementView.setMaterialFreeDone(materialFreeDone);
                    fontElementView.setReplaceCallback(callback);
                }
                break;
            }
        }
    }

    /**
     * Loading here makes getScreenBean usable before the view exists; because the bean is cached,
     * later calls keep the first bean even if the arguments change.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        loadScreenBean();
    }

    /**
     * @param pageIndex 页码：从1开始
     */
    public void updatePageIndicator(int pageIndex, int pageTotal) {
        // Resources and views are only available once the fragment is added, so earlier calls are
        // ignored.
        if (!isAdded()) {
            return;
        }
        pageNoView.setText(getResources().getString(Strings.bottom_page_manager, pageIndex, pageTotal));
        if (selectedElement != null) {
            if (pageIndex == 1) {
                screenWidget.showTempWidget(selectedElement);
                screenWidget.removeLastScreenWidget();
            }
            else {
                screenWidget.removeTempWidget();
                screenWidget.addPipElementIfMissing();
            }
        }
    }
    /**
     * An empty id after stripping "layer:" takes a new value from the shared counter
     * CrashReport2.userId and stores it back; for example, userId 41 gives 42 and the id becomes
     * "layer:42". Otherwise the numeric part is parsed. Any exception, such as a null bean or a
     * non-numeric id, is printed, and the value reached so far, 0 by default, is returned.
     */
    public long nextLayerId() {
        if (screenBean == null) {
            loadScreenBean();
        }
        long nextId = 0;
        try {
            String layerId = screenBean.getId();
            layerId = layerId.replace("layer:", "");
            if (TextUtils.isEmpty(layerId)) {
                nextId = CrashReport2.userId + 1;
                CrashReport2.userId = nextId;
                screenBean.setId("layer:" + nextId);
            }
            else {
                nextId = Long.valueOf(layerId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextId;
    }

    public ScreenBean getScreenBean() {
        return screenBean;
    }


    /**
     * Returns the result of isFirstElement for the widget, or false when there is no screen
     * widget.
     */
    public boolean containsWidget(BaseWidget widget) {
        if (screenWidget == null) {return false;}
        return screenWidget.isFirstElement(widget);
    }

    public H5ScreenPageWidget getScreenWidget() {
        return screenWidget;
    }

    /**
     * Returns the result of isTopmost for the widget, or false when there is no screen widget.
     */
    public boolean isWidgetInside(BaseWidget widget) {
        if (screenWidget == null) return false;
        return screenWidget.isTopmost(widget);
    }

    /**
     * Takes effect at the next updatePageIndicator call.
     */
    public void setSelectedElement(ElementBean elementBean) {
        selectedElement = elementBean;
    }
}
