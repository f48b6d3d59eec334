package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import account.AccountManager;
import app.redpacket.EditorState;
import app.redpacket.ZIndexComparator;
import editormenu.MenuManager;
import globaldata.EditorGlobals;
import app.editor.listener.ElementActionListener;
import presenter.EditorPageView;
import presenter.H5EditorPresenter;
import presenter.H5EditorView;
import app.res4.AnimRes;
import app.res4.StringIds;
import app.router.RouterUtils;
import app.util.CacheStore;
import app.util.DensityUtils;
import util.JsonUtils;
import app.util.Logger;
import app.util.ViewUtils;
import widgetmenu.WidgetMenuHelper;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<H5EditorPresenter> implements H5EditorView, ElementActionListener,
        EditorPageView, ViewPager.OnPageChangeListener, View.OnClickListener, LoadingProgress.LoadingDialogBackListener,
        WidgetMenuHelper.PageCallback, FloatMenu.FloatMenuListener, H5BulletMenu.BulletMenuListener,
        TencentLocationListener, WidgetMenuHelper.WidgetCallback, RestoreExpiredContentDialog.RestoreListener {

    private static final String TAG = H5EditorActivity.class.getSimpleName();
    EditorViewPager viewPager;
    ImageView backImageView;
    TextView saveText;
    View contentView;
    private BaseWidget selectedWidget;
    private FragmentPageAdapter pageAdapter;
    private boolean guideDismissed;
    private long sceneId;
    private List<BaseFragment> pageFragments = new ArrayList<>();
    private long currentPageId;
    ImageView flipLastPageIcon, flipCurrPageIcon;
    private boolean touchEnabled;
    boolean copyrightChecked = false;
    View copyrightHintView;
    private boolean pageIdle = true;
    private PageListBean pageList;
    private Copyright copyright;

    private H5CoverWidget coverWidget;//封面组件
    private boolean isCommonDialogShown = false;
    private Scene ldScene;

    EditorPaidMaterial paidMaterial;//收费素材

    public class HideHintRunnable implements Runnable {
        @Override
        public void run() {
            // Acts only while the icon is visible. Hiding it also clears every pending callback
            // and message on handler, not just this runnable.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void showPage(PageBean pageBean, boolean isAdd, long materialId) {
        try {
            List<PageBean> pages = EditorState.getPages();
            int currentIndex = getCurrentPageIndex();
            int count;
            // count is one past the current index, capped at pages.size() when the index runs
            // beyond the page list.
            if (currentIndex > pages.size()) {
                count = pages.size();
            } else {
                count = currentIndex + 1;
            }
            if (isAdd) {
                long id = pageBean.getId();
                PageBean data = getCurrentPage();
                // The current page is copied, not pageBean; only pageBean's id is used for the new
                // page.
                data = PageBean.copy(data);
                // Red-packet elements are removed before renumbering, so they never reach the new
                // page or take an id.
                removeRedPacketElements(data);
                data.setId(id);
                // 为复制出的元素分配新ID，并同步更新组、触发器和屏中对旧ID的引用
                if (data.getElements() != null) {
                    for (ElementBean element : data.getElements()) {
                        // The pre-increment keeps each new id above any id handed out so far. With
                        // maxElementId at 100 and three elements, the copies get 101, 102 and 103.
                        Long elementId = ++EditorGlobals.maxElementId;
                        // oldId is read before element.setId runs at the end of the loop. Every
                        // reference rewrite below matches on the old id, so setId has to stay
                        // last.
                        long oldId = element.getId();
                        List<GroupBean> groups = data.getGroups();
                        if (groups != null) {
                            for (GroupBean groupBean : groups) {
                                List compIds;
                                if (groupBean != null && groupBean.getCompIds() != null) {
                                    compIds = groupBean.getCompIds();
                                    for (int i = 0; i < compIds.size(); i++) {
                                        // Group compIds are matched against the string form of
                                        // oldId.
                                        if (String.valueOf(oldId).equals(compIds.get(i))) {
                                            compIds.set(i, elementId);
                                        }
                                    }
                                }
                            }
                        }
                        if (data.getProperties() != null && data.getProperties().getGroupSettings() != null) {
                            for (GroupSettingBean gs : data.getProperties().getGroupSettings()) {
                                if (gs != null && gs.getComps() != null) {
                                    for (int i = 0; i < gs.getComps().size(); i++) {
                                        CompBean compBean = gs.getComps().get(i);
                                        if (compBean != null && compBean.getId() != null) {
                                            // getId() is a Long and is unboxed for this
                                            // comparison; the null check above keeps it from
                                            // throwing.
                                            if (compBean.getId() == oldId) {
                                                compBean.setId(elementId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (data.getProperties() != null && data.getProperties().getTriggerGroup() != null) {
                            for (TriggerGroupBean tg : data.getProperties().getTriggerGroup()) {
                                if (tg != null) {
                                    // Source and target are checked separately, so a trigger from
                                    // an element to itself has both ends renamed.
                                    if (tg.getSourceId() == oldId) {
                                        tg.setSourceId(elementId);
                                    }
                                    if (tg.getTargetId() == oldId) {
                                        tg.setTargetId(elementId);
                                    }
                                }
                            }
                        }
                        if (data.getExtend() != null && data.getExtend().getScreens() != null) {
                            for (ScreenBean screenBean : data.getExtend().getScreens()) {
                                if (screenBean != null && screenBean.getCompIds() != null) {
                                    for (int i = 0; i < screenBean.getCompIds().size(); i++) {
                                        if (String.valueOf(oldId).equals(screenBean.getCompIds().get(i))) {
                                            // Screen compIds are matched and written back as
                                            // strings.
                                            screenBean.getCompIds().set(i, String.valueOf(elementId));
                                        }
                                    }
                                }
                            }
                        }
                        element.setId(elementId);
                    }
                }
                // Pages and fragments are offset by one: the page goes in at count - 1 and its
                // fragment at count. With currentIndex 2, count is 3, so the copy becomes pages[2]
                // and pageFragments[3], right after the current fragment. Changing one index
                // without the other puts the pager out of step with EditorState.
                pages.add(count - 1, data);
                pageFragments.add(count, createPageFragment(count - 1, data));
                pageAdapter.notifyDataSetChanged();
                // If the current item is the last index after the insert, the pager stays where it
                // is. Otherwise it moves to the new page, which is hidden and revealed with a
                // scale animation 400 ms later.
                if (currentIndex == pageAdapter.getCount() - 1) {
                    viewPager.setCurrentItem(currentIndex, true);
                } else {
                    viewPager.setCurrentItem(currentIndex + 1, true);
                    final View pageView = pageAdapter.getPageView(currentIndex + 1);
                    if (pageView != null) {
                        pageView.setVisibility(View.INVISIBLE);
                        ViewUtils.postDelayed(400,  () -> {
                            showWithScaleAnim(pageView);
                        });
                    }
                }
                refreshPages();
                dismissLoading();
                // The editor update is delayed 300 ms, so it comes after the pager move has
                // started.
                ViewUtils.postDelayed(300, () -> notifyEditorUpdate());
                getCurrentPageFragment().setPageCurrent(true);
                refreshCurrentPage();
            } else {
                if (pageBean.getElements() != null) {
                    // Elements are sorted by z-index before the page replaces the current one.
                    Collections.sort(pageBean.getElements(), new ZIndexComparator());
                }
                replacePageInList(pageBean);
                replaceCurrentPage(pageBean);
                // -1 means there is no material to update.
                if (materialId != -1) {
                    updateSceneElement(materialId);
                }
            }
            updatePageArrows();
        } catch (Exception e) {
            Logger.errorTaggedThrowable(TAG, "页面操作异常：", e);
        }
    }

    public void updatePageBean(PageBean pageBean) {
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment != null) {
            // History is pushed under the fragment's page id. Nothing happens without a current H5
            // fragment.
            EditorState.pushHistory(fragment.getPageId(), pageBean);
            if (fragment.getPageBean() != null) {
                fragment.getPageBean().setModified(true);
            }
        }
    }

    @Override
    public void setRefreshing(boolean isCopy) {
        dismissLoading();
        if (isCopy) {
            ViewUtils.showToast(StringIds.copy_scene_fail);
        } else {
            ViewUtils.showToast(StringIds.add_templete_failure);
        }
    }

    public void purchaseOrApplySample(SampleBean sampleBean, boolean isAdd) {
        if (sampleBean == null) {
            return;
        }
        // A priced sample goes through the paid check unless the user is an enterprise user and
        // the sample is flagged free for members. Only that path shows loading.
        if (sampleBean.getPrice() > 0 && !(AccountManager.getInstance().isEnterpriseUser() && sampleBean.isMemberFreeFlag())) {
            showLoading();
            presenter(this).checkPaidSample(sampleBean, isAdd);
        } else {
            insertSample(sampleBean, isAdd);
        }
    }

    @Override
    public void showPageDetail(PageBean pageBean) {
        removeCurrentPageHint();
        dismissLoading();
        updatePageArrows();
        refreshPageActivities(pageBean);
    }

    public void openVideoSelector() {
        // Request code 893 identifies the video selection result; product_type is sent as 2.
        RouterUtils.buildPostcard("/materials/video/select")
                .withString("from_editor_type", "H5")
                .withInt("product_type", 2)
                .navigation(this, 893);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    public void requestSceneInfo() {
        String sceneName = EditorState.SceneInfo.name;
        String sceneDesc = EditorState.SceneInfo.path;
        // Settings are saved when at least one of name or path is non-empty.
        if (!TextUtils.isEmpty(sceneName) || !TextUtils.isEmpty(sceneDesc)) {
            presenter().saveSceneSettings(sceneId, sceneName, sceneDesc);
        }
    }

    public void showWidgetList() {
        // The layer list is refused with a toast while an add page, custom loading, end page or
        // special element is present. A null widget list gives no feedback; an empty one gives a
        // toast.
        if (isAddPageShowing() || isCustomLoadingShowing() || isEndPageShown() || hasSpecialElements()) {
            ViewUtils.showToast(StringIds.widget_layer_tip);
            return;
        }
        PageBean pageBean = getCurrentPage();
        if (pageBean == null) {
            return;
        }
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null && pageFragment.pageWidget != null) {
            List<BaseWidget> widgetList = pageFragment.pageWidget.getAvailableWidgets();
            if (widgetList != null) {
                if (widgetList.isEmpty()) {
                    ViewUtils.showToastText("还没有添加组件哦");
                } else {
                    showWidgetLayer(widgetList);
                }
            }
        }
    }

    @Override
    public void onPageLoaded(boolean success, PageBean pageBean) {
        try {
            if (success) {
                EditorState.dirty = false;
                // snapEnabled decides between inserting the loaded page and resetting the current
                // one. A failed load only shows a toast and leaves dirty as it was.
                if (!EditorState.snapEnabled) {
                    // 插入新页面
                    insertPage(pageBean);
                } else if (EditorState.snapEnabled) {
                    resetCurrentPage();
                }
            } else {
                ViewUtils.showToast(StringIds.load_fail);
            }
        } catch (Exception e) {
            resetCurrentPage();
        }
    }

    public boolean containsVideoElement() {
        for (BaseFragment baseFragment : pageFragments) {
            if (baseFragment instanceof H5PageFragment) {
                PageBean pageBean = ((H5PageFragment) baseFragment).getPageBean();
                if (pageBean != null && pageBean.getElements() != null) {
                    for (ElementBean elementBean : pageBean.getElements()) {
                        if (elementBean != null && ("6".equals(elementBean.getType()) || "601".equals(elementBean.getType()))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onIllegalWords(String words) {
        IllegalWordsUtils.INSTANCE.showIllegalWordsDialog(getSupportFragmentManager(), words);
        dismissLoading();
    }

    @Override
    public void onWidgetAdded(BaseWidget widget) {
        // The refresh and menu command run only while the page is idle.
        if (pageIdle) {
            refreshWidgetState();
            MenuManager.handleCommand(2);
        }
    }

    @Override
    public void onCollectPic(String keyword) {
        if (selectedWidget != null) {
            Bitmap bitmap = PictureUtil.captureViewSize(this, selectedWidget);
            // The timestamp in the file name keeps successive captures apart.
            String path = PictureUtil.saveBitmapAsPng("ld_cover_" + System.currentTimeMillis(), bitmap);
            downloadForCollect(path,keyword);
        }
    }

    public void resetCurrentPage() {
        int currentIndex = getCurrentPageIndex();
        if (currentIndex < pageFragments.size()) {
            BaseFragment fragment = pageFragments.get(currentIndex);
            if (fragment instanceof H5PageFragment) {
                H5PageFragment pageFragment = (H5PageFragment) fragment;
                pageFragment.releaseWebView();
                pageFragment.removeBackgroundView();
            }

        }
    }

    public void markAllPagesModified() {
        try {
            // An exception, such as a fragment with no page bean, stops the loop there. Pages
            // already marked stay marked.
            for (BaseFragment fragment : pageFragments) {
                if (fragment instanceof H5PageFragment) {
                    PageBean pageBean = ((H5PageFragment) fragment).getPageBean();
                    pageBean.setModified(true);
                    EditorState.historyChanged = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startImageCrop(BaseWidget widget) {
        if (widget == null) {
            return;
        }
        // The widget is stored as selected before the checks, so it stays selected even when no
        // crop starts.
        this.selectedWidget = widget;
        ElementBean elementBean = widget.getElement();
        if (elementBean.getProperties() == null) {
            return;
        }
        String path = elementBean.getProperties().getSrc();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", 2);
        // The crop size is the element's css size converted from dp to px.
        intent.putExtra("imageWidth", DensityUtils.dpToPx(context, elementBean.getCss().getWidth()));
        intent.putExtra("imageHeight", DensityUtils.dpToPx(context, elementBean.getCss().getHeight()));
        // Request code 261 identifies the crop result.
        startActivityForResult(intent, 261);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    @Override
    public void showScene(Scene data) {
        ldScene = data;
        openNlpEditor();
        dismissLoading();
    }

    /**
     * Created with 0 on first call, then reused.
     */
    public H5CoverWidget getCoverWidget() {
        if (coverWidget == null) {
            coverWidget = new H5CoverWidget(this, 0);
        }
        return coverWidget;
    }

    @Override
    public void showPaidPages(PageListBean pageListBean, EditorPaidMaterial paidMaterial, Copyright copyright) {
        dismissLoading();
        pageList = pageListBean;
        EditorGlobals.pageList = pageListBean;
        this.paidMaterial = paidMaterial;
        this.copyright = copyright;
        showPages(pageListBean.getList());
        // The list is stored globally, shown, then cached as JSON under "page_list_string" before
        // the refreshes run.
        CacheStore.put("page_list_string", JsonUtils.toJson(pageListBean.getList()));
        onEditorIdle();
        refreshEditorState();
        refreshEditorViews();
        refreshAfterPageListLoaded();
        replaceBgMusic();
        markUpdatedPagesModified();
        // The permission request is posted, so it runs after the current UI work.
        ViewUtils.post(() -> requestPermission());
    }

    @Override
    public void showPageUpdate(PageBean pageBean, String oldPageId, long fakeBuyId) {
        dismissLoading();
        try {
            EditorState.dirty = false;
            // A new page is inserted only when fakeBuyId matches currentPageId and snapping is
            // off. With snapping on, the current page is reset instead; otherwise nothing changes.
            // An exception also resets the page.
            if (fakeBuyId == currentPageId && !EditorState.snapEnabled) {
                // 插入新页面
                insertPage(pageBean);
            } else if (EditorState.snapEnabled) {
                resetCurrentPage();
            }
        } catch (Exception e) {
            resetCurrentPage();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touchEnabled starts false, so until it is set every touch is consumed here and never
        // reaches a view.
        if (!touchEnabled) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BaseFragment currentFragment() {
        // Null only when no fragments exist.
        if (pageFragments.size() == 0) return null;
        return pageFragments.get(getCurrentPageIndex());
    }

    @Override
    public void moveToBottom() {
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment != null) {
            if (selectedWidget != null) {
                fragment.onWidgetDragStart(selectedWidget);
                coverWidget.bringToFront();
            }
        }
    }

    public void checkAndSave() {
        if (!canAddPage(false)) {
            return;
        }
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex >= pageFragments.size()) return;
        BaseFragment fragment = pageFragments.get(currentIndex);
        if (fragment instanceof H5PageFragment) {
            // A page holding a type-2021 element is never copied; a tip is shown instead.
            if (((H5PageFragment) fragment).hasType2021Element()) {
                showCopyForbiddenTip();
                return;
            }
        }
        // At 30 or more fragments a dialog comes first, and the copy runs only from its cancel
        // button; confirm and the middle button do nothing. While isCommonDialogShown is true, the
        // copy runs directly even at 30 or more.
        if (countPageFragments() >= 30 && !isCommonDialogShown) {
            showCommonDialog(new EqxiuCommonDialog.OnDialogButtonListener() {
                @Override
                public void onConfirmClicked() {
                }

                @Override
                public void onCancelClicked() {
                    copyCurrentPage();
                }

                @Override
                public void onBetweenClicked() {
                }
            });
        } else {
            copyCurrentPage();
        }
    }

    public void setCurrentPageModified(boolean modified) {
        if (getCurrentPage() != null) {
            getCurrentPage().setModified(modified);
            EditorState.historyChanged = true;
        }
    }

    @Override
    public void finish() {
        // The cache is cleared only after super.finish().
        super.finish();
        clearEditorCache();
    }

    /**
     * 拷贝选中元素到下标在 fromIndex 与 toIndex 之间的其它页面
     */
    public void copyWidgetToPages(int fromIndex, int toIndex) {
        if (!pageFragments.isEmpty()) {
            for (int i = 0; i < pageFragments.size(); i++) {
                if (pageFragments.get(i) instanceof H5PageFragment) {
                    H5PageFragment currentFragment = (H5PageFragment) pageFragments.get(i);
                    H5PageWidget pageWidget = currentFragment.getPageWidget();
                    // The current fragment is skipped and the range is inclusive. With fromIndex
                    // 1, toIndex 3 and the current page at 2, the element is copied into pages 1
                    // and 3. selectedWidget must be non-null whenever a page qualifies.
                    if (currentFragment() != pageFragments.get(i)
                            && i >= fromIndex && i <= toIndex) {
                        PageBean data = currentFragment.getPageBean();
                        // Each target page gets its own deep clone, with a fresh id, that page's
                        // id and its max z-index, so edits to one copy leave the others unchanged.
                        ElementBean element = SerializationUtils.deepClone(selectedWidget.getElement());
                        element.setPageId(data.getId());
                        element.setId(++EditorGlobals.maxElementId);
                        element.getCss().setzIndex(currentFragment.getMaxZIndex());
                        data.getElements().add(element);
                        if (pageWidget != null) {
                            BaseWidget w = pageWidget.createWidget(element);
                            pageWidget.attachWidget(w);
                        }
                        currentFragment.addComponentId(element.getId());
                    }
                }
            }
            markAllPagesModified();
        }
    }

    public PageBean getCurrentPage() {
        try {
            // Any failure, including an index outside pageFragments, yields null.
            BaseFragment baseFragment = pageFragments.get(getCurrentPageIndex());
            if (baseFragment instanceof H5PageFragment) {
                return ((H5PageFragment) baseFragment).getPageBean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setPagerNoScroll(boolean noScroll) {
        // Ignored once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        viewPager.setNoScroll(noScroll);
    }

    public H5PageFragment getCurrentPageFragment() {
        if (pageFragments.isEmpty()) return null;
        // Null when there are no fragments, the index is past the end, or the fragment is not an
        // H5PageFragment.
        int currentIndex = getCurrentPageIndex();
        if (currentIndex >= pageFragments.size()) return null;
        BaseFragment fragment = pageFragments.get(currentIndex);
        if (fragment instanceof H5PageFragment) {
            return (H5PageFragment) fragment;
        }
        return null;
    }

    public void enterEditMode() {
        guideDismissed = true;
        openPictureSelect();
    }

    public void onAddPageResult(boolean isAdd, PageBean data, SampleBean sampleBean, boolean isApply) {
        if (isApply) {
            // The sample is applied to the page two positions before the current pager index; with
            // current index 3 that is pages[1]. An index outside the page list does nothing.
            int index = getCurrentPageIndex() - 2;
            List<PageBean> pages = EditorState.getPages();
            if (index >= 0 && index < pages.size()) {
                refreshPages();
                presenter().requestApplySample(pages.get(index).getId(), sceneId, isAdd, sampleBean, data);
            }
        } else {
            if (isAdd) {
                BaseFragment baseFragment = currentFragment();
                if (baseFragment instanceof H5PageFragment) {
                    H5PageFragment h5PageFragment = (H5PageFragment) baseFragment;
                    h5PageFragment.clearPageElements();
                    h5PageFragment.updateEffectLabel();
                    MenuManager.handleCommand(2);
                    refreshCurrentPage();
                }
            } else if (data != null) {
                if (data.getElements() != null) {
                    for (ElementBean ele : data.getElements()) {
                        // Elements get fresh ids from maxElementId before the page is shown.
                        ele.setId(++EditorGlobals.maxElementId);
                    }
                }
                showPageInfo(data);
            } else if (sampleBean != null) {
                updateSceneElement(sampleBean.getSourceId());
            }
        }
    }

    public List<ElementBean> getTextElements() {
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment != null && fragment.getPageBean() != null && fragment.getPageBean().getElements() != null) {
            List<ElementBean> elements = fragment.getPageBean().getElements();
            List<ElementBean> result = new ArrayList<>();
            for (int i = 0; i < elements.size(); i++) {
                // Keeps only type "4" elements whose isEditable is not -1. Always returns a new
                // list, which is empty when there is no page.
                if ("4".equals(elements.get(i).getType()) && elements.get(i).getIsEditable() != -1) {
                    result.add(elements.get(i));
                }
            }
            return result;
        } else {
            return new ArrayList<>();
        }
    }

    public void addTextWidget(String content) {
        H5PageFragment pageFragment = getCurrentPageFragment();
        H5PageWidget pageWidget = null;
        if (pageFragment != null) {
            pageWidget = pageFragment.getPageWidget();
        }
        if (pageFragment != null && pageWidget != null) {
            TextWidget textWidget = pageWidget.createTextWidget(content);
            pageWidget.getWidgets().add(textWidget);
        } else {
            ViewUtils.showToastText("数据异常，请重新编辑");
        }
    }

    @Override
    public void showProgress() {
        dismissLoading();
        ViewUtils.showToast(StringIds.load_fail);
    }

    @Override
    public void showWarning(String message) {
        // A warning marks the editor dirty and resets the current page.
        EditorState.dirty = true;
        ViewUtils.showToastText(message);
        resetCurrentPage();
        dismissLoading();
    }

    @Override
    public void showCopyright(int addType, Copyright copyright) {
        if (copyright != null && copyright.getTotal() > 0) {
            showCopyrightDialog(copyright);
            dismissLoading();
        } else {
            handleSaveStatus(addType);
            copyrightChecked = true;
        }
    }

    @Override
    public void showPageCompare(PageBean pageBean, PageBean newPage, boolean isApply, SampleBean sampleBean) {
        replacePageInList(pageBean);
        // The page list is updated even when pageBean has no elements; the current page is
        // replaced only when it has some.
        if (pageBean != null && pageBean.getElements() != null) {
            replaceCurrentPage(pageBean);
        }
        if (isApply) {
            dismissLoading();
            MenuManager.handleCommand(2);
            getCurrentPageFragment().setPageCurrent(true);
            refreshCurrentPage();
        } else {
            if (newPage != null) {
                if (newPage.getElements() != null) {
                    for (ElementBean ele : newPage.getElements()) {
                        // Elements of the new page get fresh ids from maxElementId before it is
                        // shown.
                        ele.setId(++EditorGlobals.maxElementId);
                    }
                }
                showPageInfo(newPage);
            } else if (sampleBean != null) {
                updateSceneElement(sampleBean.getSourceId());
            }
        }
        updatePageArrows();
    }

    public List<ElementBean> getMediaElements() {
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment != null && fragment.getPageBean() != null && fragment.getPageBean().getElements() != null) {
            List<ElementBean> elements = fragment.getPageBean().getElements();
            List<ElementBean> result = new ArrayList<>();
            for (int i = 0; i < elements.size(); i++) {
                String type = elements.get(i).getType();
                // Keeps element types "1", "2", "7" and "25"; never returns null.
                if ("1".equals(type) || "2".equals(type) || "7".equals(type) || "25".equals(type)) {
                    result.add(elements.get(i));
                }
            }
            return result;
        } else {
            return new ArrayList<>();
        }
    }

    public void updatePageArrows() {
        // Each arrow is visible only when its fragment is an H5PageFragment.
        if (currentFragment() instanceof H5PageFragment) {
            flipCurrPageIcon.setVisibility(View.VISIBLE);
        } else {
            flipCurrPageIcon.setVisibility(View.GONE);
        }
        if (previousFragment() instanceof H5PageFragment) {
            flipLastPageIcon.setVisibility(View.VISIBLE);
        } else {
            flipLastPageIcon.setVisibility(View.GONE);
        }
    }
}
