/*
 * Edits one page as a row of screens, one H5ScreenPageFragment per ScreenBean, shown in a
 * ViewPager that keeps the current screen centered and its neighbors scaled down. preInit copies
 * EditorState.currentPage and takes its screen list. initData then picks the mode and builds the
 * fragments; picture-in-picture mode caps screens at 30 and holds back the screen that carries a
 * pip button. Menu callbacks, dialogs and picker results then change the screens and the selected
 * widget, and selectedWidget, currentPageIndex and the single shared H5CoverWidget are the state
 * most methods read. Saving flattens all screen elements into the page and parses it back into
 * EditorState.currentPage. In picture-in-picture mode each screen is first rendered in the preview
 * widget, captured as a thumbnail and handed to ThumbnailUploader before that save.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.CommonHorizontalProgressDialog;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.base.widget.guide.PopupGuideView;
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PipArea;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.Thumbnail;
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.editor.common.EditorPageTransform;
import cn.talbenia.eqxiu.module.editor.h5s.h5.adapter.EditorScreenAdapter;
import cn.talbenia.eqxiu.module.editor.h5s.h5.preview.singlepage.H5SinglePagePreviewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5ScreenPageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5ScreenPreviewWidget;

import com.alibaba.android.arouter.facade.Postcard;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import app.editor.CrashReport2;
import editor.EditorSession;
import app.redpacket.EditorState;
import app.redpacket.ZIndexComparator;
import state.FontListRefreshEvent;
import state.FontSelectEvent;
import app.config.FeatureFlags;
import app.editor.listener.ElementActionListener;
import editor.screen.base.EditorMenuManager;
import presenter.ScreenEditorPresenter;
import app.res4.AnimRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.router.RouterUtils;
import cloud.CloudTask;
import app.h5.TemplatePresenter;
import app.thumbnail.ThumbnailUploader;
import app.util.CacheStore;
import app.util.DensityUtils;
import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the listener for element actions, page changes, clicks, template loading,
 * float-menu actions and location updates; several of these callbacks have empty bodies here.
 */
public class ScreenEditorActivity extends BaseActivity<ScreenEditorPresenter> implements ElementActionListener, ViewPager.OnPageChangeListener, View.OnClickListener, LoadingProgress.LoadingDialogBackListener, TemplatePresenter.LoadListener, FloatMenu.MenuActionListener, TencentLocationListener {
    private static final String TAG = ScreenEditorActivity.class.getSimpleName();
    RelativeLayout rootLayout;
    FrameLayout editArea;
    EditorViewPager viewPager;
    View backButton;
    View saveScreensButton;
    View previewButton;
    TextView titleView;
    H5ScreenPreviewWidget previewWidget;
    LinearLayout pageManageLayout;
    ImageView copyPageButton;
    ImageView deletePageButton;
    ImageView addPageButton;
    View containerView;

    private EditorScreenAdapter pagerAdapter;
    private ArrayList<H5ScreenPageFragment> pageFragments;
    private EditorPageTransform pageTransform;

    /**
     * Screens of the page copy taken in preInit. Kept index-aligned with pageFragments, so every
     * insertion or removal changes both lists at the same index.
     */
    private ArrayList<ScreenBean> screens;
    private PageBean page;
    private EditorMenuManager menuManager;
    private ZIndexComparator elementComparator = new ZIndexComparator();
    private boolean selectionFlag;
    /**
     * True while picking an image for a new element and false while replacing the selected
     * widget's image; openImagePicker chooses the file type and request code from it.
     */
    private boolean pickingNewImage;
    /**
     * Last position reported by onPageSelected; addNewPage and copyCurrentPage insert at
     * currentPageIndex + 1.
     */
    private int currentPageIndex;
    private H5CoverWidget coverWidget;
    /**
     * False only for picture-in-picture pages. In that case saving goes through thumbnail
     * generation, and widgets of unlisted types get menu 99 instead of 14.
     */
    private boolean isNormalEditor = true;
    /**
     * Checked against the fragment count before adding or copying a screen; initData lowers it to
     * 30 for picture-in-picture pages.
     */
    private int maxPageCount = 100;
    private String pageTypeName;
    /**
     * Serialized page recorded by snapshotPageJson; hasUnsavedChanges compares against it.
     */
    private String originalPageJson = null;
    private PopupGuideView guideView;
    /**
     * Page-level type "16" element in picture-in-picture mode. Each fragment gets it as its
     * selected element, and syncElementsToPage appends it to the page.
     */
    private ElementBean pipElement;
    /**
     * Screen carrying a pip button; initData takes it out of screens and syncElementsToPage
     * appends it back.
     */
    private ScreenBean pipScreen;
    private EditorPaidMaterial paidMaterial;
    private BaseWidget selectedWidget;
    private CommonHorizontalProgressDialog progressDialog;
    /**
     * Position of the screen being captured during the picture-in-picture save; it also appears in
     * the thumbnail file name.
     */
    private int thumbnailIndex;
    /**
     * Value of EditorState.tipsEnabled before initData turned it off; onDestroy puts it back.
     */
    private boolean savedFlag;
    // Touches on the background areas close any open menu
    private View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            EditorMenuManager.showMenu(11);
            // Returning true consumes the touch, so the background views do not handle it further.
            return true;
        }
    };

    /**
     * Walks the elements from last to first and returns the first type "4" element whose
     * properties carry a pip value, so the match latest in the list wins. A null screen or null
     * element list gives null, which lets callers pass the null that getNextScreen returns for the
     * last screen.
     */
    private ElementBean findPipElement(ScreenBean screenBean) {
        if (screenBean == null || screenBean.getElements() == null) return null;
        for (int i = screenBean.getElements().size() - 1; i >= 0; i--) {
            ElementBean e = screenBean.getElements().get(i);
            if (e != null && "4".equals(e.getType())) {
                if (e.getProperties() != null && e.getProperties().getPip() != null) return e;
            }
        }
        return null;
    }

    /**
     * Returns the screen after the given index, or null for the last one; with three screens,
     * index 1 gives screens.get(2) and index 2 gives null.
     */
    private ScreenBean getNextScreen(List<ScreenBean> screens, int thumbnailIndex2) {
        if (thumbnailIndex2 < screens.size() - 1) {
            return screens.get(thumbnailIndex2 + 1);
        }
        return null;
    }

    /**
     * Opens the single-picture picker in one of two cases. Adding a new image uses file_type 3 and
     * request 891; replacing the selected widget's image uses file_type 4 and request 892. With
     * neither pickingNewImage nor a selected widget it returns without navigating. The request
     * code decides which handler onActivityResult calls.
     */
    private void openImagePicker() {
        int fileType;
        if (pickingNewImage || selectedWidget != null) {
            fileType = pickingNewImage ? 3 : 4;
        } else {
            return;
        }
        RouterUtils.buildPostcard("/materials/picture/select")
                .withInt("file_type", fileType)
                .withInt("product_type", 2)
                .navigation(this, pickingNewImage ? 891 : 892);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    /**
     * Scans the page's own element list, not the screens, and returns the first type "16" element;
     * initData uses it as the picture-in-picture element.
     */
    private ElementBean findPageOverlayElement() {
        if (page == null || page.getElements() == null) return null;
        for (ElementBean e : page.getElements()) {
            if ("16".equals(e.getType())) return e;
        }
        return null;
    }

    /**
     * Picks the menu for a newly selected widget from its type. Types 1, 2, 7, 25 and 201 map to
     * menu 1201. Type 4 maps to 13 for an ordinary image and to 99 when it carries a pip value.
     * Any other type maps to 14 in the normal editor and 99 otherwise.
     */
    private void logWidgetSelection(BaseWidget widget) {
        String type = widget.getType();
        int menuAction = -1;
        switch (type) {
            case "1":
            case "2":
            case "7":
            case "25":
            case "201":
                menuAction = 1201;
                break;
            case "4":
                if (widget.getElement() == null || widget.getElement().getProperties() == null || widget.getElement().getProperties().getPip() == null) {
                    menuAction = 13;
                } else {
                    menuAction = 99;
                }
                break;
            default:
                if (isNormalEditor) {
                    menuAction = 14;
                } else {
                    menuAction = 99;
                }
                break;
        }
        if (menuAction > 0) {
            EditorMenuManager.showMenu(menuAction);
        }
    }

    /**
     * Prepares the pager to show the current page centered with its neighbors beside it. The
     * geometry needs the edit area's measured size, so it runs in a post rather than directly.
     */
    private void setupViewPager() {
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(0);
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (ScreenEditorActivity.this.editArea != null && viewPager != null) {
                    int editAreaWidth = ScreenEditorActivity.this.editArea.getWidth();
                    int editAreaHeight = ScreenEditorActivity.this.editArea.getHeight();
                    // Centering offsets come from the edit area and the page size held in
                    // CrashReport2. Example: a 1080x1600 area with a 720x1200 page gives offsetX
                    // 180 and offsetY 200, a page margin of 180/8 = 22, and a preview widget 720
                    // wide by 1200*486/562 = 1037 high.
                    int offsetX = (editAreaWidth - CrashReport2.pageWidth) / 2;
                    int offsetY = (editAreaHeight - CrashReport2.pageHeight) / 2;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                    layoutParams.setMargins(0, offsetY, 0, offsetY);
                    viewPager.setLayoutParams(layoutParams);
                    // The vertical offset goes into margins and the horizontal offset into
                    // padding, so the pager spans the full width while each page is laid out
                    // inside the padding.
                    viewPager.setPadding(offsetX, 0, offsetX, 0);
                    viewPager.setPageMargin(offsetX / 8);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CrashReport2.pageWidth, CrashReport2.pageHeight * 486 / 562);
                    previewWidget.setLayoutParams(params);
                }
            }
        });
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        pageTransform = new EditorPageTransform();
        if (viewPager != null) {
            viewPager.setPageTransformer(false, pageTransform, View.LAYER_TYPE_HARDWARE);
            // The pager stays hidden until initData has filled the adapter and made it visible.
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Any difference between the page serialized now and the recorded snapshot counts as unsaved.
     */
    private boolean hasUnsavedChanges() {
        String currentJson = JsonUtils.toJson(page);
        return !StringUtils.isEqual(originalPageJson, currentJson);
    }

    /**
     * One step of the picture-in-picture save loop. It grabs the preview widget's drawing cache
     * for the screen bound by captureNextScreen, stores it as that screen's thumbnail, then binds
     * the next screen or, after the last one, starts the upload. The cache is destroyed right
     * after use so the next capture is drawn anew.
     */
    private void captureScreen(final ScreenBean screenBean, final ScreenBean nextScreen) {
        if (previewWidget != null) {
            previewWidget.setDrawingCacheEnabled(true);
            applyScreenThumbnail(previewWidget.getDrawingCache(), screenBean, nextScreen, thumbnailIndex);
            previewWidget.destroyDrawingCache();
            thumbnailIndex++;
            // Progress is the share of screens captured so far, halved; with five screens, after
            // the second capture thumbnailIndex is 2 and the value is 2*100/4*0.5 = 25.
            updateProgress((int) (thumbnailIndex * 100.0F / (screens.size() - 1) * 0.5d));
            if (thumbnailIndex < screens.size()) {
                captureNextScreen();
            } else {
                generateResult();
            }
        }
    }

    /**
     * Removes the current page from both parallel lists, then moves the pager to the same index,
     * or to the new last page when the last one was removed. Example: deleting index 4 of five
     * leaves four pages, and the pager moves to index 3.
     */
    private void deleteCurrentScreen() {
        if (getCurrentFragment() != null) {
            int index = currentPageIndex;
            pageFragments.remove(index);
            screens.remove(index);
            if (index >= pageFragments.size()) {
                index = pageFragments.size() - 1;
            }
            pagerAdapter.setFragments(pageFragments);
            viewPager.setCurrentItem(index, true);
            getCurrentFragment().updatePageIndicator(index + 1, screens.size());
        }
        updatePageIndicators();
        updatePageScales();
    }

    /**
     * Fills the shared confirmation dialog for deleting a screen: the title and middle button are
     * hidden, and the cancel and confirm labels are set.
     */
    private static void configureDeleteDialog(TextView titleView2, TextView contentView, Button cancelButton, Button midButton, Button confirmButton) {
        titleView2.setVisibility(View.GONE);
        contentView.setText("确定删除此幕?");
        midButton.setVisibility(View.GONE);
        cancelButton.setText("取消");
        confirmButton.setText("确定");
    }

    /**
     * Marks the current fragment active and scales its view to full size. The pages directly left
     * and right of it are scaled to 0.88, and only when they exist.
     */
    private void updatePageScales() {
        if (pageFragments == null || pageFragments.isEmpty()) return;
        int current = getCurrentPageIndex();
        int leftIndex = current - 1;
        int rightIndex = current + 1;
        H5ScreenPageFragment currentFrag = pageFragments.get(current);
        if (currentFrag != null) currentFrag.setScreenActive(true);
        pageTransform.scalePage(currentFrag.getView(), 1.0f);
        if (leftIndex >= 0) {
            pageTransform.scalePage(pageFragments.get(leftIndex).getView(), 0.88f);
        }
        if (rightIndex < pageFragments.size()) {
            pageTransform.scalePage(pageFragments.get(rightIndex).getView(), 0.88f);
        }
    }

    /**
     * Builds the fragment for one screen. The element list is sorted in place by the z-index
     * comparator first, so the stored ScreenBean itself is reordered before it goes into the
     * bundle. pageTotal is the screen count at creation time, and pip becomes the fragment's
     * selected element.
     */
    @NonNull
    private H5ScreenPageFragment createPageFragment(int index, @NonNull ScreenBean screenBean, ElementBean pip) {
        if (screenBean != null && screenBean.getElements() != null) {
            Collections.sort(screenBean.getElements(), elementComparator);
        }
        H5ScreenPageFragment fragment = new H5ScreenPageFragment();
        // Every fragment receives the same paid-material object by reference.
        fragment.paidMaterial = paidMaterial;
        Bundle bundle = new Bundle();
        bundle.putInt("page_index", index);
        bundle.putInt("pageTotal", screens == null ? 0 : screens.size());
        bundle.putSerializable("screen_bean", screenBean);
        fragment.setArguments(bundle);
        fragment.setSelectedElement(pip);
        return fragment;
    }

    @Override
    protected ScreenEditorPresenter createPresenter() {
        return new ScreenEditorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_screen_editor;
    }

    /**
     * Runs with page and screens already filled by preInit. The mode flags and pipElement are
     * settled before the menu manager and the fragments are created, because both receive them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the font events below reach this
        // activity only while it lives.
        EventBus.getDefault().register(this);
        paidMaterial = (EditorPaidMaterial) getIntent().getSerializableExtra("editor_paid_material");
        FeatureFlags.screenEditorOpened = true;
        FeatureFlags.enabled = false;
        // The global tips flag is off while this editor is open; onDestroy restores the value kept
        // in savedFlag.
        savedFlag = EditorState.tipsEnabled;
        EditorState.tipsEnabled = false;
        // Flash pages keep the normal editor. Picture-in-picture pages cap screens at 30, hide
        // preview, take the type "16" element and switch saving to the thumbnail path.
        if (page != null) {
            if (page.isUsedFlash()) {
                pageTypeName = "快闪";
            } else if (page.isUsedPip()) {
                pageTypeName = "画中画";
                maxPageCount = 30;
                previewButton.setVisibility(View.GONE);
                pipElement = findPageOverlayElement();
                isNormalEditor = false;
            }
            titleView.setText(pageTypeName);
        }
        menuManager = new EditorMenuManager(this, isNormalEditor);
        // Without screens the pager is never set up or shown, and setListener then shows menu 31.
        if (screens != null && !screens.isEmpty()) {
            setupViewPager();
            if (pageFragments == null) {
                pageFragments = new ArrayList<>();
            } else {
                pageFragments.clear();
            }
            // The picture-in-picture button screen is edited separately and appended again on save
            for (int i = 0; i < screens.size(); i++) {
                if (screens.get(i).getPipButton() != null) {
                    pipScreen = screens.remove(i);
                }
            }
            // Fragment i is built from screens.get(i), so the two lists start aligned; only the
            // first fragment is marked active at this point.
            for (int i = 0; i < screens.size(); i++) {
                H5ScreenPageFragment fragment = createPageFragment(i, screens.get(i), pipElement);
                if (i == 0) {
                    fragment.setScreenActive(true);
                }
                pageFragments.add(fragment);
            }
            if (pagerAdapter == null) {
                pagerAdapter = new EditorScreenAdapter(getSupportFragmentManager(), pageFragments);
                viewPager.setAdapter(pagerAdapter);
            } else {
                viewPager.setAdapter(pagerAdapter);
                pagerAdapter.setFragments(pageFragments);
            }
            viewPager.setVisibility(View.VISIBLE);
            if (pageFragments != null && !pageFragments.isEmpty()) {
                // After 400 ms, if page 0 is still current and nothing is selected,
                // PageRefreshTask leaves exactly that fragment active.
                ViewUtils.postDelayed(400L, new PageRefreshTask(0));
            }
        }
        // The baseline for hasUnsavedChanges is recorded one second after initData; until then
        // originalPageJson is null.
        ViewUtils.postDelayed(1000L, () -> snapshotPageJson());
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.rootLayout = (RelativeLayout) findViewById(ViewIds.rl_screen_editor_root);
        this.editArea = (FrameLayout) findViewById(ViewIds.fl_edit_area);
        this.viewPager = (EditorViewPager) findViewById(ViewIds.vp);
        this.backButton = findViewById(ViewIds.ll_screen_back);
        this.saveScreensButton = findViewById(ViewIds.ll_save_screens);
        this.previewButton = findViewById(ViewIds.ll_screen_preview);
        this.titleView = (TextView) findViewById(ViewIds.tv_title);
        this.previewWidget = (H5ScreenPreviewWidget) findViewById(ViewIds.espw);
        this.pageManageLayout = (LinearLayout) findViewById(ViewIds.ll_page_manage);
        this.copyPageButton = (ImageView) findViewById(ViewIds.iv_copy_page);
        this.deletePageButton = (ImageView) findViewById(ViewIds.iv_delete_page);
        this.addPageButton = (ImageView) findViewById(ViewIds.iv_add_page);
        this.containerView = findViewById(ViewIds.fl_container);
    }

    @Override
    protected void preInit() {
        if (EditorState.currentPage != null) {
            EditorSession.init();
            this.page = PageBean.copy(EditorState.currentPage);
            this.page.parseScreenElement();
            this.page.setUsedFlash(EditorState.currentPage.isUsedFlash());
            this.page.setUsedPip(EditorState.currentPage.isUsedPip());
            if (this.page.getExtend() != null) {
                this.screens = this.page.getExtend().getScreens();
                setTouchEnabled(false);
            }
        }
    }

    /**
     * Starts adding a new image unless the current screen already holds 20 image elements; a
     * missing current screen does not block the picker.
     */
    public void pickImageForCurrentPage() {
        ScreenBean screenBean = getCurrentScreen();
        if (screenBean == null || screenBean.getImgCount() < 20) {
            pickingNewImage = true;
            openImagePicker();
            return;
        }
        ViewUtils.showWarning("单个" + pageTypeName + "页面最多添加20个图片元素");
    }

    @Override
    public void onEditText() {
        if (this.selectedWidget instanceof FontTextElementView) {
            if (paidMaterial != null && paidMaterial.getMaterialFreeDone() != null) {
                ((FontTextElementView) this.selectedWidget).setMaterialFreeDone(paidMaterial.getMaterialFreeDone());
            }
            ((FontTextElementView) this.selectedWidget).resetCallbackAndCheck();
        }
    }

    /**
     * Adds a text element built from the JSON content to the current screen widget, or shows a
     * warning when there is no current fragment or screen widget.
     */
    public void sendTextToWidget(String content) {
        H5ScreenPageFragment fragment = getCurrentFragment();
        H5ScreenPageWidget screenWidget = null;
        if (fragment != null) {
            screenWidget = fragment.getScreenWidget();
        }
        if (fragment == null || screenWidget == null) {
            ViewUtils.showWarning("数据异常，请重新编辑");
        } else {
            screenWidget.addTextElementFromJson(content);
        }
    }

    @Override
    protected void setListener() {
        rootLayout.setOnTouchListener(blockTouchListener);
        this.editArea.setOnTouchListener(blockTouchListener);
        containerView.setOnTouchListener(blockTouchListener);
        this.saveScreensButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.previewButton.setOnClickListener(this);
        this.copyPageButton.setOnClickListener(this);
        this.deletePageButton.setOnClickListener(this);
        this.addPageButton.setOnClickListener(this);
        // With no fragments built, menu 31 is shown with false as its argument.
        if (this.pageFragments == null || this.pageFragments.size() <= 0) {
            EditorMenuManager.showMenu(31, Boolean.FALSE);
        }
    }

    @Override
    public void onElementClicked(BaseWidget widget) {
        if (!ViewUtils.isWidgetIgnored(widget)) {
            onElementSelected(widget);
            if (selectedWidget != null) {
                String type = selectedWidget.getType();
                switch (type) {
                    case "1":
                    case "2":
                    case "7":
                    case "25":
                        onEditText();
                        break;
                    case "4":
                        if (selectedWidget.getElement() == null || selectedWidget.getElement().getProperties() == null || selectedWidget.getElement().getProperties().getPip() == null) {
                            onEditPic();
                            return;
                        }
                        return;
                }
            }
        }
    }

    @Override
    public void onElementEdit(BaseWidget widget) {
    }

    @Override
    public void onWidgetReleased(BaseWidget widget) {
    }

    @Override
    public void onElementCopied(BaseWidget widget) {
    }

    @Override
    public void onElementSelected(BaseWidget widget) {
        if (widget != null) {
            try {
                viewPager.enableClipPadding();
                viewPager.setNoScroll(true);
                if (selectedWidget != null && !selectedWidget.equals(widget)) {
                    selectedWidget.setSelected(false);
                }
                widget.setSelected(true);
                widget.requestFocus();
                selectedWidget = widget;
                widget.setCoverWidget(getCoverWidget());
                logWidgetSelection(widget);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void onElementDeleted(BaseWidget widget) {
    }

    @Override
    public void onEditPic() {
        openWidgetImagePicker(selectedWidget, false);
    }

    @Override
    public void onEditVideo() {
    }

    @Override
    public void onElementChanged(BaseWidget widget, Object... args) {
        try {
            if (!(args == null || args.length <= 0 || args[0] == null || !((Boolean) args[0]).booleanValue())) {
                resetWidget(widget);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetWidget(widget);
        }
        String type = widget.getType();
        switch (type) {
            case "1":
                showDeleteConfirm(3, "确定删除文字？", widget);
                break;
            case "2":
                showDeleteConfirm(3, "确定删除文字？", widget);
                break;
            case "4":
                showDeleteConfirm(4, "确定删除图片？", widget);
                break;
            case "7":
                showDeleteConfirm(3, "确定删除文字？", widget);
                break;
            default:
                resetWidget(widget);
                break;
        }
    }

    /**
     * Deletion goes through ViewUtils.post, and the current fragment is looked up when the
     * runnable runs, not when it is posted; menu 11 is shown after the removal.
     */
    private void resetWidget(final BaseWidget widget) {
        ViewUtils.post(new Runnable() {
            @Override
            public void run() {
                H5ScreenPageFragment fragment = ScreenEditorActivity.this.getCurrentFragment();
                if (fragment != null && widget != null) {
                    fragment.deleteElement(widget);
                    EditorMenuManager.showMenu(11);
                }
            }
        });
    }

    @Override
    public void moveToTop() {
        H5ScreenPageFragment fragment = getCurrentFragment();
        if (fragment != null && selectedWidget != null) {
            fragment.getScreenWidget().moveToTop(selectedWidget);
            coverWidget.bringToFront();
        }
    }

    @Override
    public void moveUp() {
        H5ScreenPageFragment fragment = getCurrentFragment();
        if (fragment != null && selectedWidget != null) {
            fragment.getScreenWidget().moveForward(selectedWidget);
            coverWidget.bringToFront();
        }
    }

    @Override
    public void moveDown() {
        H5ScreenPageFragment fragment = getCurrentFragment();
        if (fragment != null && selectedWidget != null) {
            fragment.getScreenWidget().moveBackward(selectedWidget);
            coverWidget.bringToFront();
        }
    }

    @Override
    public void moveToBottom() {
        H5ScreenPageFragment fragment = getCurrentFragment();
        if (fragment != null && selectedWidget != null) {
            fragment.getScreenWidget().moveToBottom(selectedWidget);
            coverWidget.bringToFront();
        }
    }

    @Override
    public void onCopyWidget() {
        ScreenBean screenBean = getCurrentScreen();
        if (selectedWidget != null && screenBean != null) {
            if (selectedWidget.matchesType("1", "2", "7")) {
                if (screenBean.getTextCount() < 20) {
                    screenBean.addTextCount();
                } else {
                    ViewUtils.showWarning("单个" + pageTypeName + "页面最多添加20个文字元素");
                    return;
                }
            }
            if (selectedWidget.matchesType("4")) {
                if (screenBean.getImgCount() < 20) {
                    screenBean.addImgCount();
                } else {
                    ViewUtils.showWarning("单个" + pageTypeName + "页面最多添加20个图片元素");
                    return;
                }
            }
            BaseWidget copiedWidget = selectedWidget.copyToPage(getCurrentFragment());
            if (copiedWidget != null && copiedWidget.getElement() != null) {
                if (screenBean.getCompIds() == null) {
                    screenBean.setCompIds(new ArrayList<>());
                }
                screenBean.addCompId(String.valueOf(copiedWidget.getElement().getId()));
            }
        }
    }

    public void addNewPage() {
        // Inserts a blank screen right after the current one in both lists and moves the pager to
        // it; with current index 2 the new screen goes to index 3. Once the fragment count reaches
        // maxPageCount (100, or 30 for picture-in-picture), adding is refused with a warning.
        if (pageFragments == null || pageFragments.size() < maxPageCount) {
            EditorMenuManager.showMenu(11);
            ScreenBean newScreen = ScreenBean.getNewScreen();
            screens.add(currentPageIndex + 1, newScreen);
            H5ScreenPageFragment newFragment = createPageFragment(currentPageIndex + 1, newScreen, pipElement);
            pageFragments.add(currentPageIndex + 1, newFragment);
            pagerAdapter.setFragments(pageFragments);
            viewPager.setCurrentItem(currentPageIndex + 1, true);
            updatePageIndicators();
            return;
        }
        ViewUtils.showWarning(pageTypeName + "功能最多添加" + maxPageCount + "幕");
    }

    public void copyCurrentPage() {
        // Same insertion as addNewPage, but with the current screen's copySelf. Indicators are
        // renumbered even when there is no current screen to copy.
        if (pageFragments == null || pageFragments.size() < maxPageCount) {
            EditorMenuManager.showMenu(11);
            ScreenBean screenBean = getCurrentScreen();
            if (screenBean != null) {
                ScreenBean copiedScreen = screenBean.copySelf();
                screens.add(currentPageIndex + 1, copiedScreen);
                H5ScreenPageFragment newFragment = createPageFragment(currentPageIndex + 1, copiedScreen, pipElement);
                pageFragments.add(currentPageIndex + 1, newFragment);
                pagerAdapter.setFragments(pageFragments);
                viewPager.setCurrentItem(currentPageIndex + 1, true);
            }
            updatePageIndicators();
            return;
        }
        ViewUtils.showWarning(pageTypeName + "功能最多添加" + maxPageCount + "幕");
    }

    public void confirmDeletePage() {
        // Deleting is offered only while more than three screens exist, so at least three remain;
        // with exactly three the warning is shown instead. The removal itself runs only when the
        // user confirms.
        if (pageFragments == null || pageFragments.size() > 3) {
            EqxiuCommonDialog dialog = new EqxiuCommonDialog();
            dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
                @Override
                public void onBetweenClicked() {
                }

                @Override
                public void onCancelClicked() {
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onConfirmClicked() {
                    dialog.dismissAllowingStateLoss();
                    EditorMenuManager.showMenu(11);
                    deleteCurrentScreen();
                }
            });
            dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
                @Override
                public void bindDialogViews(TextView titleView, TextView contentView, Button cancelButton, Button midButton, Button confirmButton) {
                    configureDeleteDialog(titleView, contentView, cancelButton, midButton, confirmButton);
                }
            });
            dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
            return;
        }
        ViewUtils.showWarning(pageTypeName + "功能至少需要3幕");
    }

    public void openMultiImagePicker(int maxCount) {
        // Opens the multi-picture picker with an upper bound on picks. Its result arrives under
        // request 905 and fills the current screen's editable image elements in order.
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/multi/select");
        postcard.withInt("max_count", maxCount);
        postcard.withInt("product_type", 2);
        postcard.navigation(this, 905);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    public void openWidgetImagePicker(BaseWidget widget, boolean isDefaultPic) {
        // Records the widget whose image will be replaced and clears pickingNewImage, so
        // openImagePicker uses file_type 4 and request 892; isDefaultPic is kept in selectionFlag.
        if (widget != null) {
            selectedWidget = widget;
            pickingNewImage = false;
            selectionFlag = isDefaultPic;
            openImagePicker();
        }
    }

    @Override
    public void onStatusUpdate(String msg, int updateStatus, String gravity) {
    }

    public void openCropPage(BaseWidget widget) {
        // Sends the image path and the element's css size, converted from pixels to dp, to the
        // crop screen under request 261. Nothing happens for a null widget, missing properties or
        // an empty source path.
        if (widget != null) {
            selectedWidget = widget;
            ElementBean element = widget.getElement();
            if (element.getProperties() != null) {
                String imgPath = element.getProperties().getSrc();
                if (!TextUtils.isEmpty(imgPath)) {
                    Intent intent = new Intent(context, CropImageActivity.class);
                    intent.putExtra("path", imgPath);
                    intent.putExtra("type", 2);
                    intent.putExtra("imageWidth", DensityUtils.pxToDp(context, element.getCss().getWidth()));
                    intent.putExtra("imageHeight", DensityUtils.pxToDp(context, element.getCss().getHeight()));
                    startActivityForResult(intent, 261);
                    overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
                }
            }
        }
    }

    public void updatePageIndicators() {
        // Renumbers every fragment as position + 1 of the total; insertions and removals shift
        // positions, so all fragments are updated, not only the new one.
        if (pageFragments != null) {
            int total = pageFragments.size();
            for (int i = 0; i < total; i++) {
                pageFragments.get(i).updatePageIndicator(i + 1, total);
            }
        }
    }

    @Override
    public void onLoadingDialogBackPressed() {
    }

    /**
     * Delayed check tied to one page index. It refreshes fragment states only if that page is
     * still current and no widget is selected when it runs, so a task queued before the user moved
     * on does nothing.
     */
    private class PageRefreshTask implements Runnable {
        private int pageIndex;

        public PageRefreshTask(int pageIndex2) {
            this.pageIndex = pageIndex2;
        }

        @Override
        public void run() {
            if (viewPager != null && getSelectedWidget() == null && getCurrentPageIndex() == pageIndex) {
                refreshFragmentStates();
            }
        }
    }

    private void refreshFragmentStates() {
        // Deactivates every fragment, then reactivates only the one at currentPageIndex when that
        // index is in range, so at most one fragment stays active.
        if (getSelectedWidget() == null && pageFragments != null && !pageFragments.isEmpty()) {
            for (H5ScreenPageFragment fragment : pageFragments) {
                fragment.setScreenActive(false);
            }
            if (currentPageIndex >= 0 && currentPageIndex < pageFragments.size()) {
                H5ScreenPageFragment fragment = pageFragments.get(currentPageIndex);
                if (fragment != null) {
                    fragment.setScreenActive(true);
                }
            }
        }
    }

    @Override
    public boolean isTopLocked() {
        H5ScreenPageFragment fragment = getCurrentFragment();
        return fragment != null && selectedWidget != null && fragment.isWidgetInside(selectedWidget);
    }

    @Override
    public void onPageSelected(int position) {
        if (pageFragments != null && !pageFragments.isEmpty()) {
            currentPageIndex = position;
            ViewGroup parent = (H5ScreenPageWidget) getCoverWidget().getParent();
            if (parent != null) {
                parent.removeView(coverWidget);
                selectedWidget = null;
            }
            ViewUtils.post(() -> onPageSettled());
            scheduleFragmentUpdate();
            EditorMenuManager.showMenu(11);
            pageFragments.get(position).updatePageIndicator(position + 1, pageFragments.size());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        if (11 != EditorMenuManager.getCurrentMenuId()) {
            EditorMenuManager.showMenu(11);
        } else if (!hasUnsavedChanges()) {
            super.onBackPressed();
        } else {
            confirmExitEditor();
        }
    }

    private void confirmExitEditor() {
        // Confirming finishes without saving anything; cancel only closes the dialog.
        new AlertDialog.Builder(this).setTitle("确定退出编辑区？").setMessage("当前内容还没有保存").setPositiveButton("确定", (dialog, which) -> onExitConfirmed(dialog, which)).setNegativeButton("取消", (DialogInterface.OnClickListener) null).show();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClick()) {
            int id = v.getId();
            if (id == ViewIds.ll_save_screens) {
                if (isNormalEditor) {
                    saveAndExit();
                } else {
                    startSaveScreens();
                }
            } else if (id == ViewIds.ll_screen_back) {
                // The rest of leaving goes through the same checks as the system back key.
                setResult(RESULT_CANCELED);
                onBackPressed();
            } else if (id == ViewIds.ll_screen_preview) {
                if (page != null) {
                    // Preview needs the flattened page, so elements are synced first, and the page
                    // JSON is passed through CacheStore under page_bean_string rather than in the
                    // intent. A failure while building the JSON is logged, and the preview still
                    // opens.
                    syncElementsToPage();
                    Intent intent = new Intent(this, H5SinglePagePreviewActivity.class);
                    try {
                        CacheStore.put("page_bean_string", page.getPageJSONObject().toString());
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    startActivity(intent);
                    overridePendingTransition(AnimRes.scale_in, 0);
                }
            } else if (id == ViewIds.iv_copy_page) {
                copyCurrentPage();
            } else if (id == ViewIds.iv_delete_page) {
                confirmDeletePage();
            } else if (id == ViewIds.iv_add_page) {
                addNewPage();
            }
        }
    }

    @Subscribe
    public void onEvent(FontSelectEvent event) {
        if (event != null && event.getFont() != null) {
            EditorMenuManager.showMenu(33, event.getFont());
        }
    }

    @Subscribe
    public void onEvent(FontListRefreshEvent event) {
        EditorMenuManager.showMenu(33);
    }

    private void snapshotPageJson() {
        // Records the current serialized page as the baseline for unsaved-change checks.
        originalPageJson = JsonUtils.toJson(page);
    }

    private void saveAndExit() {
        // Writes the edits into EditorState.currentPage, resets the editor session, sets RESULT_OK
        // and finishes.
        commitPage();
        EditorSession.reset();
        setResult(RESULT_OK);
        finish();
    }

    private void commitPage() {
        // Flattens the screens into page, then refills the shared current page by parsing this
        // page's JSON; nothing is written back when either of them is null.
        syncElementsToPage();
        if (page.getPageJSONObject() != null && EditorState.currentPage != null) {
            EditorState.currentPage.parsePage(page.getPageJSONObject());
        }
    }

    private void syncElementsToPage() {
        // Rebuilds the page's flat element list. The first type "3" element found is kept at the
        // front, followed by every screen's elements in screen order and then the
        // picture-in-picture element; any other page-level element is dropped. The held-back
        // pip-button screen is appended to screens.
        if (page != null) {
            ElementBean headerElement = null;
            List<ElementBean> pageElements = page.getElements();
            if (!(pageElements == null || pageElements.isEmpty())) {
                Iterator<ElementBean> it = pageElements.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ElementBean e = it.next();
                    if (e != null && "3".equals(e.getType())) {
                        headerElement = e;
                        break;
                    }
                }
            }
            if (pageElements == null) {
                pageElements = new ArrayList<>();
                page.setElements(pageElements);
            }
            // The list is cleared only after the search, so the header found above can be put back
            // first.
            page.getElements().clear();
            if (headerElement != null) {
                page.getElements().add(headerElement);
            }
            for (ScreenBean screenBean : screens) {
                if (screenBean.getElements() != null) {
                    page.getElements().addAll(screenBean.getElements());
                }
            }
            if (pipElement != null) {
                page.getElements().add(pipElement);
            }
            if (pipScreen != null) {
                screens.add(pipScreen);
            }
        }
    }

    /**
     * Shows a confirmation dialog for deleting a widget. On confirm, type 3 lowers the screen's
     * text counter and type 4 its image counter before the widget is removed; type 2 only shows a
     * loading message. Type 1 affects only the dialog title and does nothing on confirm.
     */
    private void showDeleteConfirm(final int type, final String text, final BaseWidget widget) {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onCancelClicked() {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onConfirmClicked() {
                dialog.dismissAllowingStateLoss();
                switch (type) {
                    case 2:
                        showLoadingWithMsg("正在删除...");
                        return;
                    case 3:
                        ScreenBean screenBean = getCurrentScreen();
                        if (screenBean != null) {
                            screenBean.cutTextCount();
                        }
                        resetWidget(widget);
                        return;
                    case 4:
                        ScreenBean screenBean2 = getCurrentScreen();
                        if (screenBean2 != null) {
                            screenBean2.cutImgCount();
                        }
                        resetWidget(widget);
                        return;
                    default:
                        return;
                }
            }
        });
        dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView titleView, TextView contentView, Button cancelButton, Button midButton, Button confirmButton) {
                if (type == 1) {
                    titleView.setText("删除本页？");
                } else {
                    titleView.setVisibility(View.GONE);
                }
                contentView.setText(text);
                midButton.setVisibility(View.GONE);
                cancelButton.setText("取消");
                confirmButton.setText("确定");
            }
        });
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts editor opens. onDestroy raises CrashReport2.pageCount when the editor closes.
        CrashReport2.pageIndex++;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadResult(boolean isSuccess, boolean isRedeem) {
    }

    @Override
    public void onCollectPic(final String type) {
        if (selectedWidget != null) {
            Bitmap bitmap = PictureUtil.captureViewSize(this, selectedWidget);
            String fileName = "ld_cover_" + System.currentTimeMillis();
            uploadFavorite(PictureUtil.saveBitmapAsPng(fileName, bitmap), type);
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
    }

    @Override
    protected void onDestroy() {
        EditorState.tipsEnabled = this.savedFlag;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        CrashReport2.pageCount++;
        if (this.menuManager != null) {
            this.menuManager.release();
            this.menuManager = null;
        }
        dismissGuide();
        EditorSession.reset();
    }

    public View getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isGestureBlocked() && !allowTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setPagerScrollable(boolean isEnabled) {
        // The argument goes straight to setNoScroll, so true locks paging. While
        // FeatureFlags.enabled is set, paging is locked whatever the argument; initData clears
        // that flag.
        if (FeatureFlags.enabled) {
            viewPager.setNoScroll(true);
        } else {
            viewPager.setNoScroll(isEnabled);
        }
    }

    private void startSaveScreens() {
        // Starts the capture chain at screen 0. Each step schedules the next, so only one capture
        // is pending at a time.
        showProgressDialog();
        this.thumbnailIndex = 0;
        captureNextScreen();
    }

    private void showProgressDialog() {
        // The dialog is created once and reused until dismissProgress clears the field.
        if (this.progressDialog == null) {
            this.progressDialog = CommonHorizontalProgressDialog.getInstance("正在生成画中画，请稍等");
        }
        this.progressDialog.show(getSupportFragmentManager(), CommonHorizontalProgressDialog.TAG);
    }

    private void updateProgress(int progress) {
        if (this.progressDialog != null) {
            this.progressDialog.setProgress(progress);
        }
    }

    private void dismissProgress() {
        // Only a dialog that is not detached is dismissed; the field is then cleared, so the next
        // save creates a new dialog.
        if (this.progressDialog != null && !this.progressDialog.isDetached()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    public String getPageTypeName() {
        return this.pageTypeName;
    }

    public boolean allowTouchEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean isBottomLocked() {
        H5ScreenPageFragment fragment = getCurrentFragment();
        if (fragment == null || selectedWidget == null) {
            return false;
        }
        return fragment.getScreenWidget().isFirstElement(selectedWidget);
    }

    public boolean isGestureBlocked() {
        return false;
    }

    private void dismissGuide() {
        // Dismisses the guide only if it is showing as a dialog, then drops the reference in
        // either case.
        if (this.guideView != null) {
            if (this.guideView.getShowsDialog()) {
                this.guideView.dismissAllowingStateLoss();
            }
            this.guideView = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, AnimRes.slide_activity_out_to_right);
    }

    /**
     * Scales the capture to a fixed 640x972, saves it as a JPEG named by screen index and stores
     * it as the screen's thumbnail. The screen's area is copied from its own pip element's css
     * left, top, width and height, or cleared when it has none.
     */
    private void applyScreenThumbnail(Bitmap bitmap, ScreenBean screenBean, ScreenBean nextScreen, int thumbnailIndex2) {
        Bitmap extra = Bitmap.createScaledBitmap(bitmap, 640, 972, true);
        String extraThumbPath = PictureUtil.saveBitmapAsJpeg90("last_screen_thumbnail_" + thumbnailIndex2, extra);
        Thumbnail thumbnail = new Thumbnail();
        thumbnail.setSrc(extraThumbPath);
        thumbnail.setW(640);
        thumbnail.setH(972);
        screenBean.setThumbnail(thumbnail);
        ElementBean pipElement2 = findPipElement(screenBean);
        if (!(pipElement2 == null || pipElement2.getCss() == null)) {
            PipArea pipArea = new PipArea();
            pipArea.setLeft(Double.valueOf(pipElement2.getCss().getLeft()));
            pipArea.setTop(Double.valueOf(pipElement2.getCss().getTop()));
            pipArea.setWidth(pipElement2.getCss().getWidth());
            pipArea.setHeight(pipElement2.getCss().getHeight());
            screenBean.setArea(pipArea);
        } else {
            screenBean.setArea(null);
        }
        // The next screen's picture-in-picture element shows this screen's thumbnail
        ElementBean extraElement = findPipElement(nextScreen);
        if (!(extraElement == null || extraElement.getProperties() == null)) {
            extraElement.getProperties().setSrc(extraThumbPath);
        }
    }

    private void captureNextScreen() {
        // Binds the screen at thumbnailIndex into the preview widget and captures it one second
        // later. The following screen is passed along so its pip image can point at this screen's
        // thumbnail.
        ScreenBean copySrc = screens.get(thumbnailIndex);
        ScreenBean copyDst = getNextScreen(screens, thumbnailIndex);
        previewWidget.bindScreen(copySrc);
        ViewUtils.postDelayed(1000L, () -> captureScreen(copySrc, copyDst));
    }

    private void generateResult() {
        // Upload progress fills the range 50 to 100, so an upload report of 40 becomes 40/2 + 50 =
        // 70. onStarted closes the dialog and saves and exits; onCancelled closes it and shows a
        // warning.
        new ThumbnailUploader(screens, new CloudTaskListener() {
            @Override
            public void onStatusChanged(int progress) {
                updateProgress((progress / 2) + 50);
            }

            @Override
            public void onStarted() {
                dismissProgress();
                saveAndExit();
            }

            @Override
            public void onCancelled() {
                dismissProgress();
                ViewUtils.showWarning("生成失败，请重试");
            }
        }).start();
    }

    private void uploadFavorite(String imgPath, final String type) {
        // A loading view covers the upload and is hidden on either outcome. On success the result
        // is saved as a favorite, and the toast names the image or text favorites list according
        // to type.
        showLoading();
        CloudUploader.uploadImage(imgPath, new UploadCallback<String>() {
            @Override
            public void onUploaded(String result, long filesize) {
                dismissLoading();
                onFavoriteUploaded(result, type);
                if (type.equals("4")) {
                    ViewUtils.showToast("收藏成功！可到【图片-我的收藏】中查看使用");
                } else {
                    ViewUtils.showToast("收藏成功！可到【文字-我的收藏】中查看使用");
                }
            }

            @Override
            public void onFailed() {
                dismissLoading();
            }
        });
    }

    private void onFavoriteUploaded(String result, String type) {
        // Favorite category "1" is used for images (type "4") and "2" for everything else, with
        // the element stored as JSON. Menu 2 is shown and the selection cleared even when there
        // was no element to save.
        if (!(selectedWidget == null || selectedWidget.getElement() == null)) {
            if (type.equals("4")) {
                presenter(new ScreenEditorActivity[]{this}).saveFavorite("1", result, JsonUtils.toJson(selectedWidget.getElement()));
            } else {
                presenter(new ScreenEditorActivity[]{this}).saveFavorite("2", result, JsonUtils.toJson(selectedWidget.getElement()));
            }
        }
        EditorMenuManager.showMenu(2);
        clearSelection();
    }

    /**
     * Fills the current screen's editable image elements, in list order, with the picked photos;
     * only the shorter list's length is used, so three photos and five elements update the first
     * three. Each element's matching ImageElement widget is then refitted and redrawn.
     */
    private void applySelectedPhotos(Intent data) {
        List<Photo> selectedPhotos = (List) data.getSerializableExtra("selected_photos");
        List<ElementBean> elements = getImageElementsOnPage();
        int size = Math.min(selectedPhotos.size(), elements.size());
        List<Photo> photos = selectedPhotos.subList(0, size);
        List<ElementBean> elements1 = elements.subList(0, size);
        for (int i = 0; i < size; i++) {
            Photo photo = photos.get(i);
            ElementBean element = elements1.get(i);
            element.getProperties().setSrc(photo.getPicPath());
            List<BaseWidget> widgets = getCurrentFragment().getScreenWidget().getWidgets();
            for (int j = 0; j < widgets.size(); j++) {
                BaseWidget widget = widgets.get(j);
                // Widgets are matched to elements by element id, and only ImageElement widgets are
                // updated.
                if (widget.getElement().getId() == element.getId() && (widget instanceof ImageElement)) {
                    ImageElement imageElement = (ImageElement) widget;
                    int containerWidth = imageElement.getWidth();
                    int containerHeight = imageElement.getHeight();
                    BitmapFactory.Options options = PictureUtil.readImageOptions(photo.getPicPath());
                    int bitmapWidth = options.outWidth;
                    int bitmapHeight = options.outHeight;
                    // Scale so the image covers the frame, then center the overflow
                    float a = ((float) bitmapWidth) / ((float) containerWidth);
                    float b = ((float) bitmapHeight) / ((float) containerHeight);
                    // The smaller ratio is used, so one side fits the frame exactly and the other
                    // overflows. Example: a 1200x800 photo in a 300x300 frame gives a = 4 and b =
                    // 2.67, a new size of 450x300 and a left margin of -(450-300)/2 = -75 px
                    // before conversion to dp.
                    float f = a < b ? a : b;
                    int newWidth = (int) (((float) bitmapWidth) / f);
                    int newHeight = (int) (((float) bitmapHeight) / f);
                    element.getProperties().getImgStyle().setWidth(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(newWidth));
                    element.getProperties().getImgStyle().setHeight(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(newHeight));
                    element.getProperties().getImgStyle().setMarginLeft(0);
                    element.getProperties().getImgStyle().setMarginTop(0);
                    if (a < b) {
                        element.getProperties().getImgStyle().setMarginTop(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp((newHeight - containerHeight) / 2));
                    } else {
                        element.getProperties().getImgStyle().setMarginLeft(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp((newWidth - containerWidth) / 2));
                    }
                    imageElement.updateElement(element, 1, true);
                    EditorMenuManager.refreshQuickPicMenu();
                }
            }
        }
    }

    private void applyCropResultImage(Intent data) {
        // The crop screen returns sizes in dp, with 400 as the default for sizes and 0 for
        // margins. They are converted to pixels; the wrapper sizes go to the element's css, and
        // the image size and margins go to its imgStyle before the widget redraws.
        ElementBean element = selectedWidget.getElement();
        element.getCss().setWidth(DensityUtils.dpToPx(context, data.getIntExtra("wrapperWidth", 400)));
        element.getCss().setHeight(DensityUtils.dpToPx(context, data.getIntExtra("wrapperHeight", 400)));
        element.getProperties().getImgStyle().setWidth(DensityUtils.dpToPx(context, data.getIntExtra("width", 400)));
        element.getProperties().getImgStyle().setHeight(DensityUtils.dpToPx(context, data.getIntExtra("height", 400)));
        element.getProperties().getImgStyle().setMarginLeft(DensityUtils.dpToPx(context, data.getIntExtra("marginLeft", 0)));
        element.getProperties().getImgStyle().setMarginTop(DensityUtils.dpToPx(context, data.getIntExtra("marginTop", 0)));
        ((ImageElement) selectedWidget).updateElement(element, 1, false);
    }

    private void applyPickedImage(Intent data) {
        ElementBean element;
        if (selectedWidget != null) {
            try {
                ElementBean element2 = selectedWidget.getElement();
                int containerWidth = selectedWidget.getWidth();
                int containerHeight = selectedWidget.getHeight();
                int bitmapWidth = data.getIntExtra("image_width", 0);
                int bitmapHeight = data.getIntExtra("image_height", 0);
                float a = ((float) bitmapWidth) / ((float) containerWidth);
                float b = ((float) bitmapHeight) / ((float) containerHeight);
                float f = a < b ? a : b;
                int newWidth = (int) (((float) bitmapWidth) / f);
                int newHeight = (int) (((float) bitmapHeight) / f);
                element2.getProperties().setSrc(data.getStringExtra("path"));
                element2.getProperties().getImgStyle().setWidth(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(newWidth));
                element2.getProperties().getImgStyle().setHeight(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(newHeight));
                element2.getProperties().getImgStyle().setMarginLeft(0);
                element2.getProperties().getImgStyle().setMarginTop(0);
                if (a < b) {
                    element2.getProperties().getImgStyle().setMarginTop(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp((newHeight - containerHeight) / 2));
                } else {
                    element2.getProperties().getImgStyle().setMarginLeft(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp((newWidth - containerWidth) / 2));
                }
                Photo photo = null;
                if (data.hasExtra("result_photo")) {
                    photo = (Photo) data.getSerializableExtra("result_photo");
                }
                if (photo != null) {
                    CopyrightGoodsInfo goodsInfo = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo);
                    element = element2;
                    element.getProperties().setGoodsInfo(goodsInfo);
                } else {
                    element = element2;
                }
                ((ImageElement) selectedWidget).updateElement(element, 1, false);
                new CloudTask(element, new CloudTaskListener() {
                    @Override
                    public void onStatusChanged(int progress) {
                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onCancelled() {
                    }
                }).start();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private void clearSelection() {
        // Unselects and unfocuses the widget before dropping the reference.
        if (selectedWidget != null) {
            selectedWidget.setSelected(false);
            selectedWidget.clearFocus();
            selectedWidget = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 261:
                    if (selectedWidget instanceof ImageElement) {
                        applyCropResultImage(data);
                        return;
                    }
                    return;
                case 891:
                    applyPhotoToWidget(data);
                    return;
                case 892:
                    applyPickedImage(data);
                    return;
                case 905:
                    applySelectedPhotos(data);
                    return;
                default:
                    return;
            }
        }
    }

    public void applyPhotoToWidget(Intent data) {
        // Adds a new image element to the current screen, using the picker's dp sizes and margins
        // converted to pixels with the same 400 and 0 defaults as the crop result, plus the photo
        // when one is returned.
        H5ScreenPageFragment fragment = getCurrentFragment();
        if (data != null && fragment != null && fragment.getScreenWidget() != null) {
            int wrapperWidth = DensityUtils.dpToPx(context, data.getIntExtra("wrapperWidth", 400));
            int wrapperHeight = DensityUtils.dpToPx(context, data.getIntExtra("wrapperHeight", 400));
            int containerWidth = DensityUtils.dpToPx(context, data.getIntExtra("width", 400));
            int containerHeight = DensityUtils.dpToPx(context, data.getIntExtra("height", 400));
            int scrollLeft = DensityUtils.dpToPx(context, data.getIntExtra("marginLeft", 0));
            int scrollTop = DensityUtils.dpToPx(context, data.getIntExtra("marginTop", 0));
            Photo photo = null;
            if (data.hasExtra("result_photo")) {
                photo = (Photo) data.getSerializableExtra("result_photo");
            }
            fragment.getScreenWidget().addImageElementWithPhoto(data.getStringExtra("path"), wrapperWidth, wrapperHeight, containerWidth, containerHeight, scrollLeft, scrollTop, photo);
        }
    }

    public void setCurrentWidget(BaseWidget widget) {
        // A non-null widget is selected the same way as in onElementSelected, and paging is
        // locked. Null unlocks paging and clip padding unless FeatureFlags.enabled is set, then
        // unselects and drops the current widget.
        if (widget != null) {
            if (selectedWidget != null && !selectedWidget.equals(widget)) {
                selectedWidget.setSelected(false);
            }
            widget.setSelected(true);
            widget.requestFocus();
            selectedWidget = widget;
            widget.setCoverWidget(getCoverWidget());
            logWidgetSelection(widget);
            viewPager.enableClipPadding();
            viewPager.setNoScroll(true);
            return;
        }
        if (!FeatureFlags.enabled) {
            viewPager.disableClipPadding();
            viewPager.setNoScroll(false);
        }
        if (selectedWidget != null) {
            selectedWidget.setSelected(false);
            selectedWidget.clearFocus();
        }
        selectedWidget = null;
    }

    public void applyElementJson(String data) {
        // Parses an element from the JSON and adds it through addImageElement; invalid JSON prints
        // its stack trace and adds nothing.
        H5ScreenPageFragment fragment = getCurrentFragment();
        if (data != null && fragment != null && fragment.getScreenWidget() != null) {
            try {
                ElementBean elementBean = new ElementBean();
                elementBean.parseElement(new JSONObject(data));
                fragment.getScreenWidget().addImageElement(elementBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public List<ElementBean> getTextAndImageElements() {
        // Collects the current screen's elements of types 1, 2, 7 and 25, skipping null entries; a
        // missing screen or element list gives an empty list. A current fragment must exist.
        H5ScreenPageFragment fragment = getCurrentFragment();
        if (fragment.getScreenBean() == null || fragment.getScreenBean().getElements() == null) {
            return new ArrayList<>();
        }
        List<ElementBean> elements = fragment.getScreenBean().getElements();
        List<ElementBean> filteredElements = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) != null) {
                String type = elements.get(i).getType();
                if ("1".equals(type) || "2".equals(type) || "7".equals(type) || "25".equals(type)) {
                    filteredElements.add(elements.get(i));
                }
            }
        }
        return filteredElements;
    }

    public List<ElementBean> getImageElementsOnPage() {
        // Collects the current screen's type 4 elements whose isEditable is not -1, in list order;
        // applySelectedPhotos fills them in that order.
        H5ScreenPageFragment fragment = getCurrentFragment();
        if (fragment.getScreenBean() == null || fragment.getScreenBean().getElements() == null) {
            return new ArrayList<>();
        }
        List<ElementBean> elements = fragment.getScreenBean().getElements();
        List<ElementBean> filteredElements = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) != null) {
                if ("4".equals(elements.get(i).getType()) && elements.get(i).getIsEditable() != -1) {
                    filteredElements.add(elements.get(i));
                }
            }
        }
        return filteredElements;
    }

    public int getCurrentPageIndex() {
        // Returns 0 before the pager has been bound.
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    public void scheduleFragmentUpdate() {
        // Queues a PageRefreshTask for the current index to run 400 ms later.
        if (pageFragments != null && !pageFragments.isEmpty() && currentPageIndex < pageFragments.size()) {
            ViewUtils.postDelayed(400L, new PageRefreshTask(currentPageIndex));
        }
    }

    public ScreenBean getCurrentScreen() {
        // Returns the screen at the pager's position, or null when that position is past the end.
        // A null screens list throws inside the try and also yields null.
        try {
            if (!screens.isEmpty() && getCurrentPageIndex() < screens.size()) {
                return screens.get(getCurrentPageIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void showAddTextDialog() {
        // Opens the text input dialog unless the current screen already holds 20 text elements.
        // The confirmed text goes to whichever fragment is current when the dialog returns.
        if (getCurrentScreen() == null || getCurrentScreen().getTextCount() < 20) {
            EditTextDialogPWFragment fragment = new EditTextDialogPWFragment();
            fragment.setResultCallback(new EditTextDialogPWFragment.ResultCallback() {
                @Override
                public void onDismissed(int state) {
                }

                @Override
                public void onTextConfirmed(String text) {
                    H5ScreenPageFragment fragment = getCurrentFragment();
                    H5ScreenPageWidget screenWidget = null;
                    if (fragment != null) {
                        screenWidget = fragment.getScreenWidget();
                    }
                    if (fragment == null || screenWidget == null) {
                        ViewUtils.showWarning("数据异常，请重新编辑");
                    } else {
                        screenWidget.addTextElement(text);
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), "EditTextDialogFragment");
            return;
        }
        ViewUtils.showWarning("单个" + getPageTypeName() + "页面最多添加20个文字元素");
    }

    private void onPageSettled() {
        updatePageScales();
    }

    public H5ScreenPageFragment getCurrentFragment() {
        // Returns the fragment at the pager's position. If that position lies past the list, the
        // pager jumps to the last page without animation and that fragment is returned.
        if (pageFragments == null || pageFragments.isEmpty()) {
            return null;
        }
        if (getCurrentPageIndex() < pageFragments.size() || pageFragments.size() < 1) {
            return pageFragments.get(getCurrentPageIndex());
        }
        viewPager.setCurrentItem(pageFragments.size() - 1, false);
        return pageFragments.get(pageFragments.size() - 1);
    }

    public H5CoverWidget getCoverWidget() {
        // One cover widget is created on first use and shared by all pages; selection attaches it
        // to the chosen widget, and onPageSelected detaches it.
        if (coverWidget == null) {
            coverWidget = new H5CoverWidget(this, 0);
        }
        return coverWidget;
    }

    public BaseWidget getSelectedWidget() {
        return selectedWidget;
    }
}
