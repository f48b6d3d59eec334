package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import app.editor.PhotoCache;
import app.h5.PageTemplates;
import app.h5.TemplatePresenter;
import app.redpacket.EditorState;
import app.res4.AnimRes;
import app.res4.DrawableRes2;
import app.res4.StringIds;
import app.res4.ViewIds;
import app.router.RouterUtils;
import app.util.CacheStore;
import app.util.DensityUtils;
import app.util.JsonUtils;
import app.util.ViewUtils;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.base.widget.guide.EditorGuideView;
import cn.talbenia.eqxiu.lib.base.widget.guide.RectTargetViewDecorator;
import cn.talbenia.eqxiu.lib.base.widget.guide.RoundRectTargetViewDecorator;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.SceneProperty;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.ScaleUtils;
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.layer.H5sWidgetLayerDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.preview.H5PreviewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;
import editormenu.MenuManager;
import editor.widget.EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;
import app.editor.listener.ElementActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editor screen for H5 scenes, reached through the route "/h5s/h5/editor". It tracks the selected
 * widget and the page fragments.
 */
@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<EditorPresenter>
        implements SceneView, ElementActionListener, WidgetHost,
        ViewPager.OnPageChangeListener, View.OnClickListener,
        LoadingProgress.LoadingDialogBackListener, TemplatePresenter.LoadListener,
        FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback,
        TencentLocationListener, TemplatePresenter.PageListener,
        RestoreExpiredContentDialog.OnRestoreListener {

    private PageListBean pageList;
    /**
     * Holds the last serialized page list, set by the preview and by long image generation.
     */
    private String pageListJson;
    private boolean selectingBackground;
    private long sceneId;
    private Scene h5sScene;
    /**
     * Null when no widget is selected.
     */
    private BaseWidget selectedWidget;
    /**
     * Set when a guide step finds no target view.
     */
    private boolean guideFinished;
    private HintDialogFragment hintDialog;
    View h5sContentView;
    ImageView ivEditorElementLock;
    ImageView ivEditorDialogbox;
    ImageView hintImageView;
    private List<BaseFragment> pageFragments = new ArrayList<>();

    public class HideHintRunnable implements Runnable {
        @Override
        public void run() {
            if (hintImageView.getVisibility() == View.VISIBLE) {
                hintImageView.setVisibility(View.GONE);
                // This drops every pending callback and message on handler, not only this
                // runnable.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private void toggleLock() {

        if (hintDialog == null) {
            hintDialog = new HintDialogFragment();
        }
        // The dialog gets the flag's value before the toggle. The icon shows unlocked when the
        // flag is false after the flip.
        hintDialog.setUnlocked(EditorState.tipsEnabled);
        hintDialog.show(getSupportFragmentManager(), HintDialogFragment.TAG);
        EditorState.tipsEnabled = !EditorState.tipsEnabled;
        ivEditorElementLock.setImageResource(!EditorState.tipsEnabled ? DrawableRes2.ic_lock_unlocked : DrawableRes2.ic_lock_locked);
    }

    /**
     * 有选中的元素,替换回去
     */
    private void replaceSelectedElement() {
        getCurrentPage().setModified(true);
        int selectElementIndex = 0;
        List<ElementBean> elements = getCurrentPage().getElements();
        // The shared selection is cleared before the search. If no element on the page has the
        // same id, or the selection was null, nothing is replaced, yet the page is still marked
        // modified.
        ElementBean operatedElement = EditorState.selectedElement;
        EditorState.selectedElement = null;
        for (; selectElementIndex < elements.size(); selectElementIndex++) {
            ElementBean e = elements.get(selectElementIndex);
            if (e != null && operatedElement != null && e.getId() == operatedElement.getId()) {
                break;
            }
        }
        if (selectElementIndex < elements.size()) {
            elements.set(selectElementIndex, operatedElement);
            if (selectedWidget != null) {
                selectedWidget.setElement(operatedElement);
            }
        }
    }

    private Unit refreshSelectedElement() {
        handleElementAction(selectedWidget);
        removeLotteryElement(selectedWidget.getElement());
        loadElementActivity(selectedWidget.getElement());
        return null;
    }

    /**
     * 弹出图层面板
     */
    private void showWidgetLayer(List<BaseWidget> layers) {

        H5sWidgetLayerDialogFragment layerDf = new H5sWidgetLayerDialogFragment();
        // The cast requires an ArrayList, or it throws ClassCastException.
        layerDf.setWidgetList((ArrayList<BaseWidget>) layers);
        layerDf.setOnDismissCallback(() -> resetPageState());
        layerDf.setLockStatusCallback(() -> onLockStatusChange());
        layerDf.setZIndexChangeCallback(() -> onZIndexChange());
        layerDf.show(getSupportFragmentManager(), H5sWidgetLayerDialogFragment.Companion.getTag());
        // Playback state is set while the panel is open. Dismissing the panel resets the page
        // state.
        setPlayingState(true);
    }

    /**
     * 长图弹窗
     */
    private void showLongImageDialog() {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                if (h5sScene != null) {
                    showLoadingWithMsg("正在生成长图");
                    // Only modified pages are serialized here, and only when a scene is loaded.
                    pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
                    presenter3().generateLongImage(sceneId, pageListJson, 6);
                }

            }

            @Override
            public void onBetweenClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
        dialog.setViewBinder((titleView, messageView, confirmView, betweenView, cancelView) -> fillLongImageDialog(titleView, messageView, confirmView, betweenView, cancelView));
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());

    }

    /**
     * 从图片多选页返回后，把选中的照片依次填入当前页的图片元素中
     */
    private void applySelectedPhotos(Intent data) {

        List<Photo> photos = (List<Photo>) data.getSerializableExtra("selected_photos");
        List<ElementBean> textElements = getTextElements();
        // Photos and elements are paired in order, up to the shorter list. Extra photos or extra
        // elements are left untouched.
        int textElementsCount = Math.min(photos.size(), textElements.size());
        List<Photo> subPhotos = photos.subList(0, textElementsCount);
        List<ElementBean> subElementBeans = textElements.subList(0, textElementsCount);
        for (int i = 0; i < textElementsCount; i++) {
            Photo photo = subPhotos.get(i);
            ElementBean eb = subElementBeans.get(i);
            eb.getProperties().setSrc(photo.getPicPath());
            List<BaseWidget> widgets = getCurrentPageFragment().getPageWidget().getWidgets();
            for (int k = 0; k < widgets.size(); k++) {
                BaseWidget widget = widgets.get(k);
                if ((widget.getElement().getId() == eb.getId()) && (widget instanceof ImageElement)) {
                    ImageElement imageElement = (ImageElement) widget;
                    refreshCurrentPage2();
                    int elementWidth = imageElement.getWidth();
                    int elementHeight = imageElement.getHeight();
                    BitmapFactory.Options options = PictureUtil.readImageOptions(photo.getPicPath());
                    int realWidth = options.outWidth;
                    int realHeight = options.outHeight;
                    float widthScale = realWidth / (float) elementWidth;
                    float heightScale = realHeight / (float) elementHeight;
                    int imgMarginLeft = 0;
                    int imgMarginTop = 0;
                    float realScale = widthScale < heightScale ? widthScale : heightScale;
                    int imgWidth = (int) (realWidth / realScale);
                    int imgHeight = (int) (realHeight / realScale);
                    eb.getProperties().getImgStyle().setWidth(ScaleUtils.pxToDp(imgWidth));
                    // Covers the element with the photo: the smaller ratio scales it so both sides
                    // are at least the element's size. Example: a 200x100 px element and an
                    // 800x800 photo give ratios 4 and 8, scale 4, so the image is 200x200.
                    eb.getProperties().getImgStyle().setHeight(ScaleUtils.pxToDp(imgHeight));
                    eb.getProperties().getImgStyle().setMarginLeft(imgMarginLeft);
                    eb.getProperties().getImgStyle().setMarginTop(imgMarginTop);

                    // The overflowing axis is centred with a negative margin. In the example the
                    // height overflows, so marginTop is -(200 - 100) / 2 = -50 px, stored in dp.
                    if (widthScale < heightScale) {
                        imgMarginTop = (imgHeight - elementHeight) / 2;
                        eb.getProperties().getImgStyle().setMarginTop(-ScaleUtils.pxToDp(imgMarginTop));
                    } else {
                        imgMarginLeft = (imgWidth - elementWidth) / 2;
                        eb.getProperties().getImgStyle().setMarginLeft(-ScaleUtils.pxToDp(imgMarginLeft));
                    }
                    imageElement.updateElement(eb, 1, true);
                    MenuManager.refreshPicMenu();

                    //加版权
                    CopyrightGoodsInfo oldCopyrightGoods = null;
                    if (eb.getProperties() != null) {
                        oldCopyrightGoods = eb.getProperties().getGoodsInfo();
                        CopyrightGoodsInfo cgInfo = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo);
                        eb.getProperties().setGoodsInfo(cgInfo);
                    }
                    if (oldCopyrightGoods != null) {
                        applyCopyrightGoods(oldCopyrightGoods);
                    }
                }
            }

        }
    }

    /**
     * 显示第一页编辑引导
     */
    private void showGuideStepOne() {
        MenuManager.handleCommand(2);

        EditorGuideView guide = new EditorGuideView();
        View targetView = null;
        if (getCurrentPageFragment() != null) {
            targetView = getCurrentPageFragment().getView();
        }
        // With no page view to point at, the guide is marked finished and the chain stops.
        if (targetView == null) {
            guideFinished = true;
            return;
        }
        guide.setTargetView(targetView);
        guide.setPopLocation(3);
        guide.setPopText(getString(StringIds.editor_guide_message_page_one));
        guide.setTitleText(getString(StringIds.editor_guide_title_1));
        guide.setArrowPosition(3);
        guide.setTargetViewDecoratorDrawer(new RectTargetViewDecorator());
        // Guide order is one, two, three. "Next" moves forward and "previous" moves back, each
        // dismissing the current step first.
        guide.setOnNextButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.dismissAllowingStateLoss();
                showGuideStepTwo();
            }
        });
        guide.show(getSupportFragmentManager(), EditorGuideView.class.getSimpleName());
    }

    /**
     * 恢复过期内容
     *
     * @param pageListBean 已经删除指定的数据数据
     */
    private void showRestoreDialog(PageListBean pageListBean) {

        // Does nothing when there are no pages to offer.
        if ((pageListBean == null) || (pageListBean.getList() == null) || pageListBean.getList().isEmpty()) {
            return;
        }
        RestoreExpiredContentDialog dlg = new RestoreExpiredContentDialog();
        dlg.setSelectedPage(pageListBean);
        dlg.setRestoreListener(this);
        dlg.show(getSupportFragmentManager(), RestoreExpiredContentDialog.Companion.getTag());
    }

    /**
     * 重新设置照片元素的边框和外框
     */
    private void applyElementSize(Intent data) {
        // Requires a selected widget that is an ImageElement, or the cast below throws.
        ElementBean eb = selectedWidget.getElement();
        // Each missing extra falls back to 400 dp for sizes and 0 for margins.
        eb.getCss().setWidth(DensityUtils.dpToPx(context, data.getIntExtra("wrapperWidth", 400)));
        eb.getCss().setHeight(DensityUtils.dpToPx(context, data.getIntExtra("wrapperHeight", 400)));
        eb.getProperties().getImgStyle().setWidth(DensityUtils.dpToPx(context, data.getIntExtra("width", 400)));
        eb.getProperties().getImgStyle().setHeight(DensityUtils.dpToPx(context, data.getIntExtra("height", 400)));
        eb.getProperties().getImgStyle().setMarginLeft(DensityUtils.dpToPx(context, data.getIntExtra("marginLeft", 0)));
        eb.getProperties().getImgStyle().setMarginTop(DensityUtils.dpToPx(context, data.getIntExtra("marginTop", 0)));
        ImageElement ie = (ImageElement) selectedWidget;
        ie.updateElement(eb, 1, false);
    }

    /**
     * 显示第二页编辑引导
     */
    private void showGuideStepTwo() {
        MenuManager.handleCommand(2);
        View targetView = findViewById(ViewIds.ll_open_page_menu);
        // If the page menu view is absent, the guide is marked finished here.
        if (targetView == null) {
            guideFinished = true;
            return;
        } else {
            final EditorGuideView guide = new EditorGuideView();
            guide.setTargetView(targetView);
            guide.setPopLocation(1);
            guide.setArrowPosition(2);
            guide.setPopText(getString(StringIds.editor_guide_message_page_two));
            guide.setTargetViewDecoratorDrawer(new RoundRectTargetViewDecorator());
            guide.setOnNextButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guide.dismissAllowingStateLoss();
                    showGuideStepThree();
                }
            });
            guide.setOnPreButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guide.dismissAllowingStateLoss();
                    showGuideStepOne();
                }
            });
            guide.show(getSupportFragmentManager(), EditorGuideView.class.getSimpleName());
        }
    }

    /**
     * 按返回的尺寸把图片加入当前页，并在稍后贴入返回的照片
     */
    private void addPhotoFromResult(Intent data) {
        H5PageFragment fragment = getCurrentPageFragment();
        if (data != null && fragment != null && fragment.getPageWidget() != null) {
            // Each missing extra falls back to 400 dp for sizes and 0 for margins, converted to
            // px.
            int wrapperWidth = DensityUtils.dpToPx(context, data.getIntExtra("wrapperWidth", 400));
            int wrapperHeight = DensityUtils.dpToPx(context, data.getIntExtra("wrapperHeight", 400));
            int width = DensityUtils.dpToPx(context, data.getIntExtra("width", 400));
            int height = DensityUtils.dpToPx(context, data.getIntExtra("height", 400));
            int marginLeft = DensityUtils.dpToPx(context, data.getIntExtra("marginLeft", 0));
            int marginTop = DensityUtils.dpToPx(context, data.getIntExtra("marginTop", 0));
            Photo photo = null;
            if (data.hasExtra("result_photo")) {
                photo = (Photo) data.getSerializableExtra("result_photo");
            }
            fragment.getPageWidget().addPhotoWidget(data.getStringExtra("path"), wrapperWidth, wrapperHeight, width, height, marginLeft, marginTop);
            if (photo != null) {
                // A lambda needs an effectively final variable, and photo is reassigned above. The
                // photo is inserted 200 ms later, after the photo widget has been added.
                Photo resultPhoto = photo;
                ViewUtils.postDelayed(200L, () -> insertPhoto(resultPhoto));
            }
        }
    }

    private void selectPicture() {
        // Nothing is picked unless the background is being chosen or a widget is selected.
        if (!selectingBackground && selectedWidget == null) {
            return;
        }
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select");
        // Background and element picks use different file types and request codes (3/891 and
        // 4/892), so the result can tell which one it answers.
        postcard.withInt("file_type", selectingBackground ? 3 : 4);
        postcard.withBoolean("should_compress", true);
        postcard.withString("from_editor_type", "H5");
        postcard.withInt("product_type", 2);
        postcard.navigation(this, selectingBackground ? 891 : 892);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    private Unit updateSelectedElement(ElementBean element) {
        if (element != null && selectedWidget != null) {
            selectedWidget.setElement(element);
            // The cover widget is attached 100 ms after the element swap. Does nothing unless both
            // the element and the selected widget are non-null.
            ViewUtils.postDelayed(100L, () -> attachCoverWidget());
            getCurrentPage().setModified(true);
        }
        return null;
    }

    private void openPreview() {
        try {
            if (pageList == null) {
                return;
            }
            String sceneJson = JsonUtils.toJson(h5sScene);
            // Only the scene JSON goes in the intent. The full page list is put into CacheStore
            // under "page_list_string".
            pageListJson = pageList.getAllPageListJSONArrayString(sceneId);
            Intent intent = new Intent(this, H5PreviewActivity.class);
            intent.putExtra("scene", sceneJson);
            CacheStore.put("page_list_string", pageListJson);
            startActivityForResult(intent, 1988);
            // Editor state is cleared once the preview is started. Any failure is logged and a
            // retry toast is shown.
            EditorState.clear();
            StatisticsTracker.trackPreview(context, String.valueOf(sceneId), h5sContentView);
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtils.showToast(StringIds.retry_for_error);
        }
    }

    /**
     * 显示第三页编辑引导
     */
    private void showGuideStepThree() {
        MenuManager.handleCommand(2);
        View v = findViewById(ViewIds.fl_bottom_menu_parent);
        // If the bottom menu view is absent, the guide is marked finished here.
        if (v == null) {
            guideFinished = true;
            return;
        } else {
            final EditorGuideView guide = new EditorGuideView();
            guide.setTargetView(v);
            guide.setPopLocation(1);
            guide.setArrowPosition(3);
            guide.setTitleText(getString(StringIds.editor_guide_title_page_three));
            guide.setPopText(getString(StringIds.editor_guide_message_page_three));
            guide.setTargetViewDecoratorDrawer(new RectTargetViewDecorator());
            guide.setOnNextButtonClickListener(v1 -> onFirstGuideDismiss(guide, v1));
            guide.setOnPreButtonClickListener(v1 -> onSecondGuideDismiss(guide, v1));
            guide.show(getSupportFragmentManager(), EditorGuideView.class.getSimpleName());
        }
    }

    @Override
    public void onCopyWidget() {
        if (selectedWidget != null) {
            // Copies the selection onto the current page. Does nothing without a selection.
            selectedWidget.copyToPage(getCurrentPageFragment());
        }
    }

    public void resetPageWidget() {
        H5PageFragment f = getCurrentPageFragment();
        if (f != null) {
            f.getPageWidget().addMagicCubeWidget();
        }
    }

    public void addElementFromJson(String elementBeanJsonString) {
        H5PageFragment f = getCurrentPageFragment();
        // Does nothing without JSON or a page widget. Malformed JSON is logged and ignored.
        if (elementBeanJsonString != null && f != null && f.getPageWidget() != null) {
            try {
                ElementBean eb = new ElementBean();
                eb.parseElement(new JSONObject(elementBeanJsonString));
                f.getPageWidget().addImageWidget(eb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public BaseFragment currentFragment() {
        if (pageFragments.size() == 0) return null;
        // getCurrentPageIndex2 is treated as 1-based here: 1 maps to the first fragment, and 0
        // gives null.
        int index = getCurrentPageIndex2() - 1;
        if (index < 0) {
            return null;
        }
        return pageFragments.get(index);
    }

    public void insertPage(PageBean cell) throws IOException {
        if (cell != null) {
            List<PageBean> page = new ArrayList<>();
            page.add(cell);
            PageTemplates.writeH5Scene("{\"code\":\"6f5qujGz\",\"id\":25749,\"property\":\"{\\\"slideNumber\\\":false,\\\"eqAdType\\\":1,\\\"shareDes\\\":\\\"\\\",\\\"hideEqAd\\\":false,\\\"triggerLoop\\\":true,\\\"forbidHandFlip\\\":true,\\\"autoFlipTime\\\":3}\",\"name\":\"秀我所想\",\"description\":\"这是我用示例工坊创作的\"};", JsonUtils.toJson(page));
            int index = getCurrentPageIndex2();
            if (index <= pageFragments.size() - 1) {
                BaseFragment baseFragment = pageFragments.get(index);
                if (baseFragment instanceof H5PageFragment) {
                    ((H5PageFragment) baseFragment).reloadWebScene();
                }

            }
        }
    }

    public void checkPageElements() {
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment == null) return;
        PageBean pageBean = fragment.getPageBean();
        if (pageBean == null) return;
        // The map location is shown whenever the element list exists, even if it is empty.
        if (pageBean.getElements() != null) {
            showMapLocation();
        }
    }

    public void openPhotoPreview(int position, ArrayList<Photo> photos, PageInfoBean pageInfoBean) {
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/preview");

        postcard.withInt("position", position);
        postcard.withInt("location", 0);
        postcard.withInt("from_editor_type", 2);


        // The photos go through PhotoCache, not the intent. The result comes back under request
        // code 1001.
        PhotoCache.INSTANCE.setSelectedPhotos(photos);
        postcard.navigation(this, 1001);
    }

    public void openH5PictureSelect() {
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select");
        postcard.withString("from_editor_type", "H5");
        postcard.withInt("product_type", 2);
        postcard.navigation(this, 105);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    public long getSourceSceneId() {
        Scene scene = h5sScene;
        if (scene == null) return 0;
        SceneProperty property = scene.getSceneProperty();
        // The sample id wins. The scene's source id is used only when the sample id is 0 or there
        // is no property. Returns 0 without a scene.
        long sourceId = property != null ? property.getSampleId() : 0;
        if (sourceId == 0) {
            sourceId = h5sScene.getSourceId();
        }
        return sourceId;
    }

    public void setPageFocus(boolean focus, int pageIndex) {
        if (focus) {
            // A negative index means the current page.
            if (pageIndex < 0) pageIndex = getCurrentPageIndex2();
            // Gaining focus turns the border on for this page and off for both neighbours.
            H5PageFragment fg = getPageFragment(pageIndex);
            if (fg != null) fg.setCoverBorder(true);
            if (pageIndex - 1 >= 0) {
                fg = getPageFragment(pageIndex - 1);
                if (fg != null) fg.setCoverBorder(false);
            }
            if (pageIndex + 1 < pageFragments.size()) {
                fg = getPageFragment(pageIndex + 1);
                if (fg != null) fg.setCoverBorder(false);
            }
        } else {
            if (pageIndex < 0) pageIndex = getCurrentPageIndex2();
            // Losing focus clears the border on this page and the previous one only.
            H5PageFragment fg = getPageFragment(pageIndex);
            if (fg != null) fg.setCoverBorder(false);
            if (pageIndex - 1 >= 0) {
                fg = getPageFragment(pageIndex - 1);
                if (fg != null) fg.setCoverBorder(false);
            }
        }
    }

    public void refreshPageWidget() {
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment == null) return;
        H5PageWidget pageWidget = fragment.getPageWidget();
        if (pageWidget == null) return;
        refreshCurrentPage2();
        pageWidget.addMessageBoardWidget();
    }

    @Override
    public boolean isTopLocked() {
        H5PageFragment fragment = getCurrentPageFragment();
        // Returns false when there is no page fragment or no selected widget.
        if (fragment == null || selectedWidget == null) return false;
        return fragment.isWidgetMovable(selectedWidget);
    }
}
