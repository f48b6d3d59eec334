package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.base.widget.guide.EditorGuideView;
import cn.talbenia.eqxiu.lib.base.widget.guide.RoundRectTargetViewDecorator;
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.EditorUtils;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import cn.talbenia.eqxiu.lib.common.util.FontUtils;
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout;
import cn.talbenia.eqxiu.lib.editor.common.EditorPageTransform;
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment;
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.adapter.EditorPageAdapter;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.CustomLoadingPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.recordaudio.RecordAudioDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import res.Ids;
import res.Strings;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;

import editor.widget.WidgetHost;
import editor.widget.SceneView;
import h5editor.H5EditorPresenter;

import app.util.PreferenceUtils;
import app.util.ViewUtils;
import app.util.Logger;
import app.util.FileUtils2;
import util.JsonUtils;

import app.h5.TemplatePresenter;

import app.editor.listener.ElementActionListener;
import editormenu.MenuManager;
import app.editor.CrashReport2;
import app.editor2.H5PageState;
import app.redpacket.EditorState;
import anim.AnimConfig;
import upload.CloudTask;
import storage.StoragePaths;

/**
 * H5场景编辑器
 */
@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<H5EditorPresenter> implements SceneView, ElementActionListener, WidgetHost,
        ViewPager.OnPageChangeListener, View.OnClickListener, LoadingProgress.LoadingDialogBackListener, TemplatePresenter.LoadListener,
        FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback, TencentLocationListener, TemplatePresenter.PageListener,
        RestoreExpiredContentDialog.OnRestoreListener {

    private static final String TAG = H5EditorActivity.class.getSimpleName();
    private static Handler handler;
    private Uri imageUri;
    private Scene ldScene;
    private MenuManager editorState;

    private boolean hasPendingBullet;
    private List<H5PageState> pendingCallbacks = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    private boolean elementLocked;

    private ElementBean selectedElement = null;
    private BaseWidget selectedWidget;
    private int audioDuration;
    private TencentLocationManager locationManager;
    private String cachedText;
    private boolean isFolderWork;
    View buyVipHintLayout;
    private Copyright copyright;

    boolean copyrightChecked = false;
    boolean backPressed;
    boolean isShowUseWork = false;
    PageBean copiedPage;
    boolean confirmOnExit = false;
    private int currentPage;
    private EqxiuCommonDialog commonDialog;
    CopyrightGoodsInfo currentFontGoods = null;
    private CopyrightGoodsInfo copyrightGoodsInfo;
    private CopyrightGoodsInfo copyrightGoods;
    private String pageListJson;
    private boolean autoSave = true;
    /**
     * HintDialog 提示
     */
    private HintDialogFragment hintDialog;
    RelativeLayout animContainer;
    public FrameLayout contentFrame;
    EditorViewPager viewPager;
    View hintView;
    TextView pageStatusText;
    LinearLayout backLayout;
    TextView saveText;
    ImageView addTextButton;
    ImageView musicButton;
    ImageView guideImage;

    View menuPanel;

    ImageView copyReplaceTipsIcon;

    public View editActionBar;
    View copyrightHintView;
    FadingLayout fadingLayout;
    EditorPaidMaterial paidMaterial;
    View copyrightCarefreeView;
    ImageView lockIcon;
    ImageView backImageView;
    TextView copyrightCountView;
    View bottomBar;

    ImageView flipCurrPageIcon;
    ImageView flipLastPageIcon;
    List<PageBean> pages = new ArrayList<>();
    private boolean pageIdle = true;

    private EditorPageTransform pageTransform;
    private FragmentPageAdapter pageAdapter;

    private long currentPageId;
    private boolean sceneModified;
    private H5CoverWidget coverWidget;
    private AnimConfig animHelper;
    private RecordAudioDialogFragment recordAudioDialog;

    private MaterialUnshelvedDialogFragment materialUnshelvedDialog;
    private boolean softKeyBoardShowing = false;
    private boolean fragmentsDimmed;
    private PageListBean pageList;
    private Scene scene;
    private long sceneId;
    private boolean editable;
    /**
     * Any message on this handler hides the hint view. showHintView posts it with a delay.
     */
    private Handler hideHintHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            hideHintView();
        }
    };

    private CustomLoadingPageFragment loadingFragment;

    private boolean guideDismissed;
    private String currentPageTag;

    private void showPageFourGuide() {
        MenuManager.handleCommand(2);
        View targetView = findViewById(Ids.ll_preview);
        // Without the preview target, the guide counts as dismissed, so steps that wait on
        // guideDismissed can go on.
        if (targetView == null) {
            guideDismissed = true;
            return;
        }

        EditorGuideView guideView = new EditorGuideView();
        guideView.setTargetView(targetView);
        guideView.setPopLocation(3);
        guideView.setArrowPosition(2);
        guideView.setPopText(getString(Strings.editor_guide_message_page_four));
        guideView.setNextButtonText("完成");
        guideView.setTargetViewDecoratorDrawer(new RoundRectTargetViewDecorator(-20, 20));
        guideView.setOnNextButtonClickListener(v -> onThirdGuideDismiss(guideView, v));
        guideView.setOnPreButtonClickListener(v -> onFourthGuideDismiss(guideView, v));
        guideView.show(getSupportFragmentManager(), EditorGuideView.class.getSimpleName());
    }

    private void replaceImageWithResult(Intent intent) {
        if (selectedWidget == null) {
            return;
        }
        final PageBean page = getCurrentPage();
        try {
            ElementBean element = this.selectedWidget.getElement();
            refreshCurrentPage2();
            int destWidth = selectedWidget.getWidth(), destHeight = selectedWidget.getHeight();

            Photo photo = null;
            if (intent.hasExtra("result_photo")) {
                photo = (Photo) intent.getSerializableExtra("result_photo");
            }
            int photoWidth = intent.getIntExtra("image_width", 0);
            int photoHeight = intent.getIntExtra("image_height", 0);

            // Center-crop the new image into the widget's box: scale by the smaller of the two
            // ratios so the image covers the box on both axes, then shift it to center the
            // overflow. Example: box 300x200 and photo 600x600 give ratios 2 and 3, so the scale
            // is 2, the image becomes 300x300, and the top margin is -(300-200)/2 = -50 px,
            // converted to dp.
            float scaleRatio = Math.min(photoWidth / (float) destWidth,
                    photoHeight / (float) destHeight);
            int imgWidth = (int) (photoWidth / scaleRatio), imgHeight = (int) (photoHeight / scaleRatio);
            element.getProperties().setSrc(intent.getStringExtra("path"));
            element.getProperties().getImgStyle().setWidth(EditorUtils.pxToDp(imgWidth));
            element.getProperties().getImgStyle().setHeight(EditorUtils.pxToDp(imgHeight));
            element.getProperties().getImgStyle().setMarginLeft(0);
            element.getProperties().getImgStyle().setMarginTop(0);
            // The axis with the smaller ratio fits exactly, so only the other axis overflows and
            // gets a negative margin. The other margin stays at the zero set above.
            if (photoWidth / (float) destWidth < photoHeight / (float) destHeight) {
                element.getProperties().getImgStyle().setMarginTop(-EditorUtils.pxToDp((imgHeight - destHeight) / 2));
            } else {
                element.getProperties().getImgStyle().setMarginLeft(-EditorUtils.pxToDp((imgWidth - destWidth) / 2));
            }
            ((ImageElement) selectedWidget).updateElement(element, 1, editable);
            MenuManager.refreshPicMenu();
            replaceGoodsWithPhoto(photo);

            // The page is captured before the upload starts, so the page that held the element is
            // the one marked modified, even if the user has switched pages by the time it starts.
            new CloudTask(element, new CloudTaskListener() {
                @Override
                public void onStarted() {
                    if (page != null) {
                        page.setModified(true);
                    }
                }

                @Override
                public void onStatusChanged(int status) {

                }

                @Override
                public void onCancelled() {

                }
            }).start();

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void loadFromCrashFile() {
        // The crash file is deleted as soon as it is read, so a snapshot is restored at most once,
        // even if parsing below fails.
        String crashJson = readAndDeleteCrashFile();
        JSONObject json;

        try {
            showLoading();
            json = new JSONObject(crashJson);
            sceneId = json.getLong("id");
            pageListJson = json.getString("pages");
            // With no saved pages, the pages for this id are requested through the presenter.
            // Otherwise the saved scene is installed in CrashReport2 and EditorState before the
            // page list is built.
            if (EditorUtils.isBlankJson(pageListJson)) {
                presenter3().loadPages(sceneId, false, false);
            } else {
                scene = JsonUtils.fromJson(json.getString("scene"), Scene.class);
                CrashReport2.scene = scene;
                EditorState.setScene(scene);
                loadPageList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dismissLoading();
        }
    }

    private void applyElementJson(String widgetResult) {
        try {
            if (selectedWidget == null) {
                return;
            }
            final PageBean page = getCurrentPage();
            ElementBean element = selectedWidget.getElement();
            refreshCurrentPage2();
            ElementBean resultElement = new ElementBean();
            resultElement.parseElement(new JSONObject(widgetResult));
            int destWidth = selectedWidget.getWidth(), destHeight = selectedWidget.getHeight();

            int photoWidth = resultElement.getCss().getWidth();
            int photoHeight = resultElement.getCss().getHeight();

            // This is the same center-crop as for a picked photo, but the source size comes from
            // the css width and height of the parsed element.
            float scaleRatio = Math.min(photoWidth / (float) destWidth, photoHeight / (float) destHeight);
            int imgWidth = (int) (photoWidth / scaleRatio), imgHeight = (int) (photoHeight / scaleRatio);
            element.getProperties().setSrc(resultElement.getProperties().getSrc());
            element.getProperties().getImgStyle().setWidth(EditorUtils.pxToDp(imgWidth));
            element.getProperties().getImgStyle().setHeight(EditorUtils.pxToDp(imgHeight));
            element.getProperties().getImgStyle().setMarginLeft(0);
            element.getProperties().getImgStyle().setMarginTop(0);
            if (photoWidth / (float) destWidth < photoHeight / (float) destHeight) {
                element.getProperties().getImgStyle().setMarginTop(-EditorUtils.pxToDp((imgHeight - destHeight) / 2));
            } else {
                element.getProperties().getImgStyle().setMarginLeft(-EditorUtils.pxToDp((imgWidth - destWidth) / 2));
            }
            ((ImageElement) selectedWidget).updateElement(element, 1, editable);
            MenuManager.refreshPicMenu();

            // The page may be null. The element is still updated, but nothing is flagged as
            // modified.
            if (page != null) {
                page.setModified(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void layoutPages() {
        if (contentFrame == null || viewPager == null) {
            return;
        }

        int parentWidth = contentFrame.getWidth();
        int parentHeight = contentFrame.getHeight();
        // The horizontal padding centers one page and leaves the neighbours peeking in at the
        // sides. The margin is a tenth of that padding. Example: a parent 1080 wide and a page 800
        // wide give padding 140 and margin 14. The arrows then sit at 140 - 14 - 400*0.12 = 78 px,
        // minus 5 dp.
        int padding = (parentWidth - CrashReport2.pageWidth) / 2;
        int paddingV = (parentHeight - CrashReport2.pageHeight) / 2;
        viewPager.setPadding(padding, paddingV, padding, paddingV);
        int margin = padding / 10;
        viewPager.setPageMargin(margin);

        setArrowMargins((int) (padding - margin - CrashReport2.pageWidth / 2 * 0.12) - ViewUtils.dpToPx(5));
    }

    private void showRedPacketDialog() {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setViewBinder((title, message, negativeButton, neutralButton, positiveButton) -> fillRedPacketDialog(title, message, negativeButton, neutralButton, positiveButton));
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    private void handlePickedImage(final Intent data) {
        String imgPath = data.getStringExtra("path");
        if (TextUtils.isEmpty(imgPath)) {
            ViewUtils.showToast("图片路径有误请重试");
            return;
        }

        // 本地图片需先上传
        if (imgPath.startsWith("/storage/")) {
            showLoadingWithMsg("上传图片中...");
            CloudUploader.uploadImage(imgPath, new UploadCallback<String>() {
                @Override
                public void onFailed() {
                    dismissLoading();
                    ViewUtils.showToast("图片上传失败请重试");
                }

                @Override
                public void onUploaded(String result, long id) {
                    dismissLoading();
                    replaceGoodsImage(data, result);
                }
            });
        } else {
            replaceGoodsImage(data, imgPath);
        }
    }

    private boolean onTouchHideHint(View v, MotionEvent event) {
        if (EditorState.animEnabled) {
            MenuManager.handleCommand(2);
        }
        hideHintView();
        // Returning true consumes the touch, so the view underneath does not also handle it.
        return true;
    }

    private static boolean onEditAreaTouch(View v, MotionEvent event) {
        MenuManager.resetMenu();
        if (EditorState.animEnabled) {
            MenuManager.handleCommand(2);
        }
        // Returning false lets the touch go on to the edit area after the menu is reset.
        return false;
    }

    private void updateVersion(int index) {
        // The version is set to the current page count and does not depend on index.
        EditorState.EditorVersion.version = EditorState.getPages().size();
        MenuManager.handleCommand(12, !isAddPageShowing());
    }

    private void fadeOutMaterialHint() {
        // This runs only after the guide is gone and when offline products exist. It fades out
        // only if at least one font or music item is in them.
        if (!guideDismissed || paidMaterial == null || paidMaterial.getOfflineProducts() == null) {
            return;
        }
        Copyright copyright = paidMaterial.getOfflineProducts();
        if ((copyright.getFontList() != null && !copyright.getFontList().isEmpty())
                || (copyright.getMusicList() != null && !copyright.getMusicList().isEmpty())) {
            fadingLayout.startFadeOutAnimation();
        }
    }

    private String readAndDeleteCrashFile() {
        String crashJson = "";
        String crashFile = StoragePaths.root + "/crash.txt";
        crashJson = FileUtils2.readFile(crashFile);
        FileUtils2.deleteFileByPath(crashFile);
        return crashJson;
    }

    private void scaleAdjacentPages() {
        try {
            if (fragments.isEmpty()) {
                return;
            }
            int currentIndex = getCurrentPageIndex2();
            int leftIndex = currentIndex - 1;
            int rightIndex = currentIndex + 1;
            // The current page is drawn at full size and its direct neighbours at 0.88. When the
            // index past the last page equals the fragment count, that slot belongs to the
            // adapter's add-page fragment. Any failure, such as an index out of range, is only
            // logged.
            View currentView = fragments.get(currentIndex).getView();
            pageTransform.scalePage(currentView, 1);
            if (leftIndex >= 0) {
                BaseFragment lastFragment = fragments.get(leftIndex);
                pageTransform.scalePage(lastFragment.getView(), 0.88f);
            }
            if (rightIndex < fragments.size()) {
                BaseFragment nextFragment = fragments.get(rightIndex);
                pageTransform.scalePage(nextFragment.getView(), 0.88f);
            } else if (rightIndex == fragments.size()) {
                if (pageAdapter.findAddPageFragment().getView() != null) {
                    pageTransform.scalePage(pageAdapter.findAddPageFragment().getView(), 0.88f);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void showCopyrightDialog(Copyright copyright) {
        // Any dialog already showing is dismissed first, so only one unshelved-material dialog is
        // on screen.
        if (materialUnshelvedDialog != null && materialUnshelvedDialog.isAdded()) {
            materialUnshelvedDialog.dismiss();
        }
        materialUnshelvedDialog = new MaterialUnshelvedDialogFragment();
        materialUnshelvedDialog.setCopyright(copyright);
        materialUnshelvedDialog.setBatchResetCallback(list -> applyCopyrightList(list));
        materialUnshelvedDialog.setMusicActionCallback((info, pos) -> handleGoodsResult(info, pos));
        materialUnshelvedDialog.setReplaceCallback(info -> onReplaceGoodsSelected(info));
        materialUnshelvedDialog.show(getSupportFragmentManager(), MaterialUnshelvedDialogFragment.Companion.getTag());
    }

    private void loadPageFonts(List<PageBean> pages) {
        for (int j = 0; j < pages.size(); j++) {
            final PageBean pageBean = pages.get(j);
            if (pageBean.getElements() == null)
                continue;
            for (int i = 0; i < pageBean.getElements().size(); i++) {
                final ElementBean element = pageBean.getElements().get(i);
                if (element == null || element.getCss() == null || TextUtils.isEmpty(element.getCss().getFontFamily())) {
                    continue;
                }
                if (!FontUtils.isFontAvailable(context, element.getCss().getFontFamily())) {

                    // Only element types "1", "2" and "7" take part in font loading. Other types
                    // are skipped.
                    switch (element.getType()) {
                        case "1":
                        case "2":
                        case "7": {
                            //如果该字体已经请求过，则无需再下载
                            if (FontCache.getRequestedFonts().contains(element.getCss().getFontFamily())) {
                                continue;
                            }
                            // The family is recorded before the download starts, so each missing
                            // family is requested at most once per FontCache.
                            FontCache.getRequestedFonts().add(element.getCss().getFontFamily());
                            loadAndDownloadFont(element.getCss().getFontFamily());
                            break;
                        }
                    }

                } else {
                    switch (element.getType()) {
                        case "1":
                        case "2":
                        case "7": {
                            boolean find = false;
                            //如果在缓存的字体列表中已经包含该字体，则不需要重新下载
                            for (int k = 0; k < FontCache.getCachedFonts().size(); k++) {
                                Font font = FontCache.getCachedFonts().get(k);
                                if (font.getFont_family().equals(element.getCss().getFontFamily())) {
                                    find = true;
                                    FontCache.getUsedFonts().add(font);
                                    break;
                                }
                            }
                            if (find) {
                                continue;
                            }
                            if (!FontCache.getPendingFonts().contains(element.getCss().getFontFamily())) {
                                FontCache.addPendingFont(element.getCss().getFontFamily());
                                loadFont(element.getCss().getFontFamily());
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    private void removeBarrageOnOtherPages(Long keepId) {
        // A null id does nothing. Pages other than the current one lose these elements, except for
        // the one with keepId. Fragments that are not H5PageFragment are left alone.
        if (keepId == null) {
            return;
        }

        int currentIndex = getCurrentPageIndex2();
        for (int i = 0; i < fragments.size(); i++) {
            if (i != currentIndex) {
                BaseFragment fragment = fragments.get(i);
                if (fragment instanceof H5PageFragment) {
                    ((H5PageFragment) fragment).removeBarrageElements(keepId);
                }
            }
        }
    }

    private Unit resetCoverAndBackground() {
        resetCoverWidget();
        if (MenuManager.getBackgroundMenu() != null) {
            MenuManager.getBackgroundMenu().refresh();
        }
        // This returns null in place of a Kotlin Unit, for use as a callback.
        return null;
    }

    private void removeChatOnOtherPages(Long keepId) {
        // This follows the same rule as the barrage removal, applied to chat elements.
        if (keepId == null) {
            return;
        }

        int currentIndex = getCurrentPageIndex2();
        for (int i = 0; i < fragments.size(); i++) {
            if (i != currentIndex) {
                BaseFragment fragment = fragments.get(i);
                if (fragment instanceof H5PageFragment) {
                    ((H5PageFragment) fragment).removeChatElements(keepId);
                }
            }
        }
    }

    private void showHintView() {
        // The hint is shown and scheduled to hide only while it is GONE, so repeated calls queue a
        // single hide message, 2000 ms later.
        if (hintView.getVisibility() == View.GONE) {
            hintView.setVisibility(View.VISIBLE);
            hideHintHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    private Unit markPageModified() {
        if (getCurrentPage() != null) {
            getCurrentPage().setModified(true);
        }
        return null;
    }

    private void handleCopyrightGoods(CopyrightGoodsInfo goodsInfo) {
        boolean removable = !isGoodsUsedInPages(goodsInfo);
        // The goods are removed only when no page still uses them.
        if (removable) {
            removeCopyrightGoods(goodsInfo);
        }
    }

    private void completePhoneGuide() {
        showGuideStepOne();
        // The flag is stored permanently, so this guide step counts as done across launches.
        PreferenceUtils.putPermanentBoolean("edit_guide_phone_first", true);
    }

    private void showExitDialog() {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                int localImageCount = countLocalImages();
                // Local images must be uploaded before saving. Otherwise the scene and the
                // modified pages are saved with mode 2. Without a page list, nothing is saved and
                // the editor stays open.
                if (localImageCount > 0) {
                    uploadImagesThenAct(2);
                } else {
                    showLoadingWithMsg("正在保存");
                    if (pageList != null) {
                        countWxAuthorizeElements();
                        String sceneJSONString = JsonUtils.toJson(scene);
                        presenter3().saveScene(sceneJSONString);
                        pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
                        presenter3().savePages(sceneId, pageListJson, 2);
                    } else {
                        dismissLoading();
                    }
                }
            }

            @Override
            public void onBetweenClicked() {

            }

            @Override
            public void onCancelClicked() {
                // Cancel leaves through exitEditor(false) without saving anything here.
                exitEditor(false);
            }
        });
        dialog.setViewBinder((title, message, negativeButton, neutralButton, positiveButton) -> setExitSaveDialogViews(title, message, negativeButton, neutralButton, positiveButton));
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    private Unit applyElementType(ElementBean element, String type) {
        // The type is applied, and the current page marked modified, only when the element has
        // properties.
        if (element.getProperties() != null) {
            setElementTypeById(element.getProperties().getId(), type);
            getCurrentPage().setModified(true);
        }
        return null;
    }

    private class FragmentPageAdapter extends EditorPageAdapter {

        public FragmentPageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm, list);
        }
    }

    public class HideHintRunnable implements Runnable {
        @Override
        public void run() {
            // This hides the tips icon and clears every pending message and callback on the shared
            // static handler.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

}
