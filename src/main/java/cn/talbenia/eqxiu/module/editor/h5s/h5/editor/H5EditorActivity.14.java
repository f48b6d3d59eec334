package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import account.AccountManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import callback.EditorCallbacks;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import cn.talbenia.eqxiu.lib.common.util.FontUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.editor.common.EditorPageTransform;
import cn.talbenia.eqxiu.module.editor.h5s.h5.adapter.EditorPageAdapter;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.EndPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5LinkEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.preview.singlepage.H5SinglePagePreviewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.reward.RewardElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxRedPacketElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;
import editormenu.MenuManager;
import app.redpacket.EditorState;
import state.CouponRefreshEvent;
import event.EndPageAddEvent;
import event.EndPageRemoveEvent;
import state.FontListRefreshEvent;
import state.FontSelectEvent;
import fontevent.FontLoadedEvent;
import kotlin.Unit;
import net.FileDownloader;
import app.net.JsonCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import presenter.EditorPresenter;
import app.editor.listener.ElementActionListener;
import editor.widget.SceneView;
import app.res4.AnimRes;
import app.res4.LayoutIds;
import retrofit2.Response;
import app.router.RouterUtils;
import sort.PageSortItem;
import app.util.CacheStore;
import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;
import editor.widget.WidgetHost;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<EditorPresenter> implements SceneView,
        WidgetHost, ElementActionListener, ViewPager.OnPageChangeListener, View.OnClickListener,
        LoadingProgress.
                LoadingDialogBackListener,
        EditorCallbacks.LoadListener,
        FloatMenu.MenuActionListener,
        H5BulletMenu.ShowAllCallback, TencentLocationListener, EditorCallbacks.PageListener, RestoreExpiredContentDialog.OnRestoreListener {

    private static Handler handler;

    private int currentPage;
    private long sceneId;

    private List<BaseFragment> fragments = new ArrayList<>();
    private FragmentPageAdapter pageAdapter;
    List<PageBean> pages = new ArrayList<>();

    boolean backPressed;

    private String pageListJson;
    EditorViewPager viewPager;
    RelativeLayout animContainer;
    private BaseWidget selectedWidget;
    ImageView guideImage;

    EditorPaidMaterial paidMaterial;

    ImageView copyReplaceTipsIcon;


    private PageListBean pageList;

    private Scene scene;

    private long currentPageId;
    private String currentPageTag;

    private ElementBean selectedElement = null;

    private int editorType;
    private EditorPageTransform pageTransform;
    private Uri imageUri;
    private H5CoverWidget coverWidget;
    private List<PageSortItem> pendingSortItems = new ArrayList<>();

    @Override
    protected EditorPresenter createPresenter() {
        return new EditorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_h5_editor;
    }

    private boolean sceneModified;

    private static void notifyEditorUpdate() {
        MenuManager.showMenu(2);
    }

    private void onCleanupStep() {
    }

    @Override
    public void clearPages() {
        ViewUtils.showToastLong("删除红包组件失败");
    }

    private class FragmentPageAdapter extends EditorPageAdapter {
        public FragmentPageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm, list);
        }
    }

    @Override
    public void onWidgetChanged(BaseWidget widget) {
    }

    @Override
    public void onPageScrolled(int pos, float offset, int offsetPx) {
    }

    @Override
    public void showPageList(PageListBean list) {
        showRestoreDialog(list);
    }

    /**
     * Replaces the whole page list with the incoming one, then drops every page whose properties
     * are null or whose thumbSrc is empty. The iterator's remove is used so the list can shrink
     * during the walk without a ConcurrentModificationException.
     */
    @Override
    public void appendPages(PageListBean list) {
        pages.clear();
        pages.addAll(list.getList());

        for (Iterator<PageBean> iterator = pages.iterator(); iterator.hasNext(); ) {
            PageBean pageBean = iterator.next();
            if (pageBean.getProperties() == null || StringUtils.isEmpty(pageBean.getProperties().getThumbSrc())) {
                iterator.remove();
            }
        }

        // Only the first remaining page is scanned. If several of its elements have type "3", the
        // last one wins. If no page or no such element is found, selectedElement keeps its
        // previous value.
        if (!this.pages.isEmpty()) {
            List<ElementBean> elements = pages.get(0).getElements();
            if (elements != null && !elements.isEmpty()) {
                for (int i = 0; i < elements.size(); ++i) {
                    ElementBean element = elements.get(i);
                    if (element != null && "3".equals(element.getType())) {
                        selectedElement = element;
                    }
                }
            }
        }
    }

    @Override
    public void onSortPagesFailed() {
        dismissLoading();
        ViewUtils.showToast("排序失败");
        // Clears the page references held by every pending sort item before the list is emptied,
        // so no item keeps pointing at a page after a failed sort.
        for (PageSortItem item : pendingSortItems) {
            if (item != null) {
                item.setSourcePage(null);
                item.setTargetPage(null);
            }
        }
        pendingSortItems.clear();
    }

    /**
     * resultCode 1 applies the edit to the current page: the selected red packet widget is updated
     * in place, otherwise a new one is added. Nothing is saved when there is no current fragment
     * or page widget. Codes 2 and 3 only save the scene and pages. Any other code does nothing.
     */
    public void applyEditResult(int widgetType, int resultCode, ArrayList<String> values, int amount, String data) {
        if (resultCode == 1) {
            H5PageFragment fragment = this.getCurrentPageFragment();
            if (fragment != null) {
                H5PageWidget pageWidget = fragment.getPageWidget();
                if (pageWidget != null) {
                    if (this.selectedWidget instanceof WxRedPacketElement) {
                        this.refreshCurrentPage();
                        pageWidget.updateRedPacketWidget((WxRedPacketElement) this.selectedWidget, widgetType, values, amount, data);
                    } else {
                        pageWidget.addRedPacketWidget(widgetType, values, amount, data);
                    }
                    this.savePagesWithHint(1);

                    this.markRedActivity();
                    if (pageWidget.getPageBean() != null) {
                        pageWidget.getPageBean().setModified(true);
                    }

                    this.scene.setRedpackSwitch(true);
                    this.presenter().saveScene(JsonUtils.toJson(this.scene));
                    // pageListJson is rebuilt here, after the page was marked modified, so the
                    // save below includes this page. The 2/3 branch instead sends whatever
                    // pageListJson was last stored.
                    this.pageListJson = this.pageList.getModifiedPageListJSONArrayString(this.sceneId);
                    this.presenter().savePages(this.sceneId, this.pageListJson, 5);
                }
            }
        } else if (resultCode == 2 || resultCode == 3) {
            this.markRedActivity();
            this.scene.setRedpackSwitch(true);
            this.presenter().saveScene(JsonUtils.toJson(this.scene));
            this.presenter().savePages(this.sceneId, this.pageListJson, 5);
        }
    }

    private Unit applyCopyrightList(ArrayList list) {
        clearRemovedFonts(list);
        return null;
    }

    private void cropPhoto(Uri uri) {

        // The returned Uri is kept so the crop result for request code 107 can be read later.
        imageUri = PictureUtil.startAvatarCrop(this, uri, 107);

    }


    @Override
    public void onLoadingDialogBackPressed() {
        backPressed = true;
    }

    private void requestPermission() {
        PermissionRequester.INSTANCE.requestStoragePermission(this, null);
    }

    private void reloadCurrentPage() {
        openMusicSelect();
    }

    /**
     * Strictly more than 50 counts as long: 50 gives false, 51 gives true.
     */
    private boolean isLongPage(int num) {
        return num > 50;
    }

    private void showRedpackDeleteDialog() {
        EqxiuCommonDialog.factory.showTipDialog(getSupportFragmentManager(), "当前页面中包含带有微信红包的抽奖组件，暂不支持删除功能。", "好的");
    }

    @Subscribe
    public void onEvent(FontSelectEvent event) {
        // Both the event and its font must be non-null. The menu is updated with the font before
        // the font is applied.
        if (event != null && event.getFont() != null) {
            MenuManager.showMenu(19, event.getFont());
            applyFont(event.getFont());
        }

    }

    @Subscribe
    public void onEvent(FontListRefreshEvent event) {
        MenuManager.showMenu(19);
    }

    @Override
    public BaseWidget getSelectedElement() {
        return selectedWidget;
    }

    public void updateSceneElement(long id) {
        presenter().saveElement(String.valueOf(id), selectedElement);
    }

    public Scene getScene() {
        return scene;
    }

    public PageListBean getPageList() {
        return pageList;
    }

    @Override
    public void setEditable(boolean isEditable) {
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment != null) {
            fragment.setLongPageTouchScroll(isEditable);
        }

    }

    /**
     * Returns null when there are no fragments. When fragments exist, pos must be inside their
     * range or get throws. It also returns null for a non-page fragment such as an end page.
     */
    public H5PageFragment getPageFragment(int pos) {
        if (fragments.size() == 0) {
            return null;
        } else {
            BaseFragment fragment = fragments.get(pos);
            return fragment instanceof H5PageFragment ? (H5PageFragment) fragment : null;
        }
    }


    @Override
    public void onLoadResult(boolean showFirst, boolean useSharedLock) {
        // The background is applied only when useSharedLock is set and snapping is off. showFirst
        // routes the work through the presenter. Otherwise the current fragment is updated
        // directly, if it is a page fragment.
        if (useSharedLock) {
            boolean snapEnabled = EditorState.snapEnabled;
            if (!snapEnabled) {
                if (showFirst) {
                    presenter().applyBackground(currentPageTag, currentPageId, selectedElement);
                } else {
                    int currentPageIndex = this.getCurrentPageIndex();
                    // The current index can point past the fragment list, for example right after
                    // the end page is removed, so the method returns instead of indexing out of
                    // range.
                    if (currentPageIndex > fragments.size() - 1) {
                        return;
                    }

                    BaseFragment baseFragment = fragments.get(currentPageIndex);
                    if (baseFragment instanceof H5PageFragment) {
                        ((H5PageFragment) baseFragment).setBackgroundImage(currentPageTag);
                    }
                }
            }
        }

    }

    @Override
    public void showVip(Boolean enabled) {
        scene.setRedpackSwitch(enabled);

    }

    public long getSceneId() {
        return sceneId;
    }

    @Subscribe
    public void onEvent(EndPageRemoveEvent event) {
        // The scene is reloaded first. If the end page is on screen, the pager then steps back one
        // page before the end page fragments are removed from under it.
        presenter(this).reloadScene(sceneId, true, false);
        if (isEndPageShown()) {
            viewPager.setCurrentItem(getCurrentPageIndex() - 1);
        }

        Iterator<BaseFragment> iter = fragments.iterator();

        // Each EndPageFragment is taken out of both the adapter's list and the FragmentManager.
        // commitAllowingStateLoss lets the removal go through even after the activity state has
        // been saved.
        while (iter.hasNext()) {
            BaseFragment fragment = iter.next();
            if (fragment instanceof EndPageFragment) {
                iter.remove();
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                pageAdapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe
    public void onEvent(EndPageAddEvent event) {
        presenter(this).reloadScene(sceneId, true, true);
    }

    @Subscribe
    public void onEvent(CouponRefreshEvent event) {
        // Menu 13 is shown only for enterprise users. The three refresh steps run in the order A,
        // C, B.
        if (AccountManager.getInstance().isEnterpriseUser()) {
            MenuManager.showMenu(13, Boolean.TRUE);
        }

        refreshStateA();
        refreshStateC();
        refreshStateB();
    }

    private void refreshStateA() {
    }

    private void refreshStateB() {
    }

    private void refreshStateC() {
    }

    /**
     * Every page's modified flag and the global elementChanged flag are cleared for any status,
     * including the error statuses. Status 0 and 3 show a toast, 5 is silent, 6 goes to the
     * unauthorized handler, 1 and 2 go to the save-error handler, and any other value only clears
     * the flags.
     */
    @Override
    public void showIndex(int status) {
        if (pageList != null && pageList.getList() != null) {
            Iterator<PageBean> iter = pageList.getList().iterator();

            while (iter.hasNext()) {
                PageBean pageBean = iter.next();
                pageBean.setModified(false);
            }
        }

        EditorState.elementChanged = false;
        if (status == 0) {
            ViewUtils.showToast("保存成功");
        } else if (status == 3) {
            ViewUtils.showToast("已为您自动保存当前内容");
        } else if (status != 5) {
            if (status == 6) {
                presenter(this).handleUnauthorized(String.valueOf(sceneId));
            } else if (status == 1 || status == 2) {
                presenter().handleSaveError(String.valueOf(sceneId), status);
            }
        }
    }

    /**
     * Ids follow the page list order. The result is an empty list, never null, when there is no
     * page list.
     */
    public ArrayList<Long> getPageIds() {
        ArrayList<Long> pageIds = new ArrayList<>();
        PageListBean list = pageList;
        if (list != null && list.getList() != null) {
            for (PageBean pageBean : pageList.getList()) {
                pageIds.add(pageBean.getId());
            }
        }
        return pageIds;
    }

    public void openPagePreview() {
        if (getCurrentPage() != null) {
            // The preview works on a deep copy, so pulling the kinetic element out does not change
            // the page being edited.
            PageBean bean = SerializationUtils.deepCopy(getCurrentPage());
            // The kinetic element is moved into the ordinary element list and given the page's
            // zIndex, so the preview draws it as a normal element.
            ElementBean element = bean.getKineticElement();
            if (element != null) {
                ElementBean tmpBean = SerializationUtils.deepCopy(element);
                bean.removeKineticElement();
                tmpBean.getCss().setzIndex(bean.getZIndex());
                bean.getElements().add(tmpBean);
            }

            Intent intent = new Intent(this, H5SinglePagePreviewActivity.class);

            // A failure to serialize the page is only logged. The preview activity is still
            // started and reads whatever is cached under "page_bean_string".
            try {
                CacheStore.put("page_bean_string", bean.getPageJSONObject().toString());
            } catch (Exception ex) {
                Logger.error(ex);
            }

            startActivity(intent);
            overridePendingTransition(AnimRes.scale_in, 0);
        }

    }

    public void openLinkEditor(boolean findForm) {
        Intent intent = new Intent(this, H5LinkEditActivity.class);
        intent.putExtra("page_id_list", getPageIds());
        intent.putExtra("is_select_form_work", findForm);
        // The result comes back under request code 301.
        startActivityForResult(intent, 301);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    public void openLinkEditorSingle() {
        openLinkEditor(false);
    }

    public void applyPageProperties(PagePropertiesBean bean) {
        startAutoFlipIfEnabled(bean);
    }

    @Override
    public void moveUp() {
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment != null && selectedWidget != null) {
            // The selected widget is added to the page first, then the cover widget is brought to
            // front, so the cover stays above it.
            fragment.addWidgetToPage(selectedWidget);
            coverWidget.bringToFront();
        }

    }

    public View getRootLayout() {
        return animContainer;
    }

    public EditorPaidMaterial getPaidMaterial() {
        return paidMaterial;
    }

    private void attachCoverWidget() {
        selectedWidget.setCoverWidget(getCoverWidget());
    }

    @Override
    public void onEditPic() {
        refreshSelectedWidget(selectedWidget, false);
    }

    public void handleElementAction(BaseWidget widget) {
        // The removal touches views, so it is posted to the main thread. The fragment is looked up
        // inside the runnable, when the runnable runs.
        ViewUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                H5PageFragment fragment = getCurrentPageFragment();
                if (fragment != null && widget != null) {
                    if (widget instanceof WxRedPacketElement) {
                        ElementBean element = widget.getElement();
                        // An activityId above zero loads the activity info. Exactly zero saves the
                        // page list instead. Negative ids do neither.
                        long activityId = 0L;
                        if (element.getProperties().getActivityId() != null) {
                            activityId = element.getProperties().getActivityId().intValue();
                        }

                        if (activityId > 0L) {
                            EditorPresenter presenter = presenter();
                            presenter.loadActivityInfo(activityId);
                        }

                        if (activityId == 0L) {
                            savePageList();
                        }
                    } else {
                        // Lowers normalExceptionNum by one but never below zero: 3 becomes 2, and
                        // 0 stays 0. A missing key reads as 0 through optInt and is written back
                        // as 0.
                        if (widget instanceof RewardElement && scene != null && scene.getProperty() != null) {
                            try {
                                JSONObject json = new JSONObject(scene.getProperty().toString());
                                int current = json.optInt("normalExceptionNum");
                                int newVal = current > 0 ? current - 1 : current;
                                json.put("normalExceptionNum", newVal);
                                scene.setProperty(json.toString());
                                sceneModified = true;
                            } catch (Exception ex) {
                                Logger.error(ex);
                            }
                        }

                        refreshCurrentPage();
                        fragment.removeWidget(widget);
                        // The page-level menu is shown after removal unless menu 35 or 33 is
                        // currently open.
                        if (MenuManager.getCurrentMenu() != 35 && MenuManager.getCurrentMenu() != 33) {
                            MenuManager.showMenu(2);
                        }

                        checkCopyright(widget.getElement());
                    }

                }
            }
        });
    }

    public void setDisplayMode(int displayMode) {
        EditorState.DisplayConfig.mode = displayMode;
    }

    public int getEditorType() {
        return editorType;
    }

    private Unit syncEditorState() {
        updateFollowMark(false);
        return null;
    }

    /**
     * Requests the font's info, caches it and downloads its file.
     */
    private void loadFontAndDownload(String fontKey) {
        // Only a response with code 200 whose "obj" holds this fontKey adds the font to both
        // caches. A missing "code" or "obj" throws JSONException, which is caught and printed.
        FontUtils.requestFontInfo(fontKey, new JsonCallback(null) {
            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    if (object.getInt("code") == 200) {
                        JSONObject obj = object.getJSONObject("obj");
                        if (obj != null && obj.has(fontKey)) {
                            Font font = JsonUtils.fromJson(obj.getString(fontKey), Font.class);
                            if (font != null) {
                                FontCache.getFonts().add(font);
                                FontCache.getLoadedFonts().add(font);
                                FontUtils.downloadFont(font, new FileDownloader.Callback() {
                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void onDownloaded(File file) {
                                        // FontLoadedEvent is posted only after the file has
                                        // downloaded. A failed download posts nothing and leaves
                                        // the font in both caches.
                                        EventBus.getDefault().post(new FontLoadedEvent(fontKey));
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            protected void onFail(Response<JSONObject> response) {
                super.onFail(response);
            }
        });
    }

    /**
     * Requests the font's info and caches it without downloading the file.
     */
    private void loadFontInfo(String fontKey) {
        // Same lookup as loadFontAndDownload, but without downloading the file, so no
        // FontLoadedEvent is ever posted from here.
        FontUtils.requestFontInfo(fontKey, new JsonCallback(null) {
            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    if (object.getInt("code") == 200) {
                        JSONObject obj = object.getJSONObject("obj");
                        if (obj != null && obj.has(fontKey)) {
                            Font font = JsonUtils.fromJson(obj.getString(fontKey), Font.class);
                            if (font != null) {
                                FontCache.getFonts().add(font);
                                FontCache.getLoadedFonts().add(font);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            protected void onFail(Response<JSONObject> response) {
                super.onFail(response);
            }
        });
    }

    private void openCutout(String path) {
        // The cutout screen returns its image under request code 3202.
        RouterUtils.build("/ldv/ld/image/cutout").withString("path", path).withInt("from_editor_type", 2)
                .withBoolean("need_return_cutout_image", true).navigation(this, 3202);
    }

    private void runMenuAction() {
        executeMenuAction();
    }

    private void onPhotoSelected(Photo photo) {
        replacePhoto(photo);
    }

    private void onSampleSelected(SampleBean bean, boolean replace) {
        loadSample(bean.getSourceId(), replace);
    }

    private void onEditorIdle() {
    }

    public void onMenuReset() {
    }

    @Override
    public void markSceneModified() {
        sceneModified = true;
    }

    @Override
    public void clearSceneModified() {
        sceneModified = false;
    }

    @Override
    public void onWidgetSelected(BaseWidget widget) {
    }

    @Override
    public void onSaveRequested() {
        savePageList();
    }

    @Override
    public void onShowAllClicked() {
        showAllBullets();
    }

    @Override
    public void onMenuDismissed() {
    }

    @Override
    public void onMenuShown() {
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    private class PageSelectRunnable implements Runnable {
        private int page;

        public PageSelectRunnable(int page) {
            this.page = page;
        }

        /**
         * The page is refreshed only if, when this runs, the pager still shows the same page and
         * nothing is selected.
         */
        @Override
        public void run() {
            H5EditorActivity activity = H5EditorActivity.this;
            if (activity.viewPager != null && activity.getSelectedElement() == null && H5EditorActivity.this.getCurrentPageIndex() == page) {
                H5EditorActivity.this.updatePageFragmentStates();
            }

        }
    }

    public class HideHintRunnable implements Runnable {
        @Override
        public void run() {
            // Removing callbacks with a null token clears every pending message and runnable on
            // the shared static handler, not just this one.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                H5EditorActivity.handler.removeCallbacksAndMessages(null);
            }

        }
    }
}
