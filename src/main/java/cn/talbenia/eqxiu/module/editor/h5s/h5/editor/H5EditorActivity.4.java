package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import cn.talbenia.eqxiu.lib.editor.common.EditorPageTransform;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu.GravityPictureCropperActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.torvilin.H5TorviLinTypeDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lottery.LotteryWidget;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;

import app.editor.CrashReport2;
import app.editor.listener.ElementActionListener;
import editormenu.MenuManager;
import app.redpacket.EditorState;
import editorview.H5EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;
import functions.Function6;
import app.image.ImageLoader;
import kotlin.Unit;
import app.res4.StringIds;
import app.h5.TemplatePresenter;
import upload.PageImageUploader;
import app.util.CacheStore;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 移动端编辑页
 */
@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<H5EditorPresenter> implements SceneView, ElementActionListener,
        WidgetHost, ViewPager.OnPageChangeListener, View.OnClickListener, LoadingProgress.LoadingDialogBackListener,
        TemplatePresenter.LoadListener, FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback, TencentLocationListener,
        TemplatePresenter.PageListener, RestoreExpiredContentDialog.OnRestoreListener {

    boolean backPressed;

    private long sceneId;

    private Scene scene;
    private PageListBean pageList;

    private boolean sceneModified;

    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Holds the JSON read by loadPageList. Each save or preview request overwrites it with the
     * modified-pages JSON.
     */
    private String pageListJson;
    private FragmentPageAdapter pageAdapter;
    private EqxiuCommonDialog commonDialog;
    public FrameLayout contentFrame;
    private EditorPageTransform pageTransform;

    private ElementBean selectedElement = null;
    private BaseWidget selectedWidget;
    EditorViewPager viewPager;
    /**
     * 剪贴的页面
     */
    PageBean copiedPage;
    ImageView guideImage;
    private String cachedText;
    View hintView;
    View rootView;
    EditorPaidMaterial paidMaterial;
    private Copyright copyright;

    /**
     * 上传图片期间为 false
     */
    private boolean autoSave = true;

    private Handler hideHintHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideHintView();
        }
    };

    public class HideHintRunnable implements Runnable {

        @Override
        public void run() {
            // Hides the icon only when it is visible, then drops every pending callback and
            // message on handler.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private ObjectAnimator createSlideAnimator() {
        int currentIndex = getCurrentPageIndex2();
        View currentView = pageAdapter.getPageView(currentIndex);
        View nextPageView = pageAdapter.getPageView(currentIndex + 1);
        // Returns null when there is no view at currentIndex + 1, for example on the last page, so
        // callers must handle a missing animator.
        if (currentView == null || nextPageView == null) {
            return null;
        }

        // The animator moves the real neighbour page view. Its X is saved here and put back in
        // onAnimationEnd, so the pager's own layout of that page is left as it was.
        float startX = nextPageView.getX(); // 记录原始位置
        ObjectAnimator move = ObjectAnimator.ofFloat(nextPageView, "x", nextPageView.getLeft(), currentView.getLeft());
        move.setDuration(200L);
        // 平移动画结束后，恢复 nextPageView 的初始位置
        move.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                nextPageView.setX(startX);
            }
        });
        return move;
    }

    private ObjectAnimator createScaleXAnimator() {
        int currentIndex = getCurrentPageIndex2();
        View nextPageView = pageAdapter.getPageView(currentIndex + 1);
        // Runs from the current scaleX back to 1.0 over the same 200 ms as the slide animator.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(nextPageView, "scaleX",
                nextPageView.getScaleX(), 1.0f); // 恢复缩放值
        scaleX.setDuration(200L);
        return scaleX;
    }

    private ObjectAnimator createScaleYAnimator() {
        final int currentIndex = getCurrentPageIndex2();
        final View nextPageView = pageAdapter.getPageView(currentIndex + 1);

        // Runs from the current scaleY back to 1.0 over the same 200 ms as the slide animator.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(nextPageView, "scaleY",
                nextPageView.getScaleY(), 1.0f); // 恢复缩放值
        scaleY.setDuration(200L);
        return scaleY;
    }

    /**
     * 上传本地图片，然后执行相应操作
     * 0 直接保存，1 生成预览，2 显示进度并保存
     */
    private void uploadImagesThenAct(int afterAct) {
        // Without a page list nothing is uploaded and autoSave stays unchanged.
        if (pageList == null)
            return;
        showLoadingWithMsg("正在上传图片\n请稍等");
        // Cleared for the whole upload. onCancelled restores it, and so does the end of onStarted
        // once the follow-up action has been issued.
        autoSave = false;
        // Pages holding local images are flagged before the upload so they are part of the
        // modified-page JSON sent afterwards.
        markLocalImagesModified(pageList.getList());
        PageImageUploader tmp = new PageImageUploader(pageList.getList(), new CloudTaskListener() {

            @Override
            public void onCancelled() {
                ViewUtils.showToast("上传图片失败请点击重试");
                dismissLoading();
                autoSave = true;
            }

            @Override
            public void onStatusChanged(int status) {

            }

            @Override
            public void onStarted() {
                if (isFinishing())
                    return;
                if (pageList != null && pageList.getList() != null) {
                    for (PageBean mPage : pageList.getList()) {
                        // Pages that use pip or flash are marked modified so that
                        // getModifiedPageListJSONArrayString includes them in the save or preview
                        // request.
                        if (mPage.getProperties() != null && (
                                (mPage.getProperties().getPip() != null && mPage.getProperties().getPip().isUsed())
                                || (mPage.getProperties().getFlash() != null && mPage.getProperties().getFlash().isUsed()))) {
                            mPage.setModified(true);
                        }
                    }
                }

                dismissLoading();
                // afterAct picks the follow-up: 0 saves, 1 saves and requests a preview, 2 shows
                // progress and saves. Any other value does nothing beyond restoring autoSave.
                switch (afterAct) {
                    case 0:
                        //执行保存
                        saveWithoutPreview();
                        break;
                    case 1:
                        //执行生成预览
                        countWxAuthorizeElements();
                        ((H5EditorPresenter) presenter()).saveSceneInfo(JsonUtils.toJson(scene));
                        contentFrame.requestFocus();
                        showLoadingWithMsg("正在生成预览");
                        // Reset before the preview request, and this activity is registered as the
                        // back listener so a back press during the loading dialog reaches it.
                        H5EditorActivity.this.backPressed = false;
                        getLoadingProgress().setLoadingDialogBackListener(H5EditorActivity.this);
                        requestPreview();
                        break;
                    case 2:
                        //执行保存
                        showLoadingWithMsg("正在保存");
                        if (pageList != null) {
                            countWxAuthorizeElements();
                            ((H5EditorPresenter) presenter()).saveSceneInfo(JsonUtils.toJson(scene));
                            // Only pages flagged as modified are serialized. The last argument to
                            // savePageList is the same code 2 as afterAct.
                            pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
                            ((H5EditorPresenter) presenter()).savePageList(sceneId, pageListJson, 2);
                        } else {
                            dismissLoading();
                        }
                        break;
                    default:
                        break;
                }
                autoSave = true;
            }
        });
        tmp.start();
    }

    private void markLocalImagesModified(List<PageBean> list) {
        if (list == null)
            return;

        for (PageBean mPage : list) {
            if (mPage == null || mPage.getElements() == null)
                continue;

            for (ElementBean mElm : mPage.getElements()) {
                String imgPath = null;
                // Image elements ("4") keep their path in src, and type "3" keeps it in imgSrc. A
                // path starting with "/storage/" is treated as a local file that still needs
                // uploading.
                if ("4".equals(mElm.getType())) {
                    imgPath = mElm.getProperties().getSrc();
                } else if ("3".equals(mElm.getType())) {
                    imgPath = mElm.getProperties().getImgSrc();
                }
                if (imgPath != null && imgPath.startsWith("/storage/")) {
                    mPage.setModified(true);
                    // One local image is enough to flag the page, so the remaining elements are
                    // skipped.
                    break;
                }
            }
        }
    }

    /**
     * 请求编辑区预览
     */
    private void requestPreview() {
        pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
        ((H5EditorPresenter) presenter()).savePageList(sceneId, pageListJson, 1);
    }

    private void countWxAuthorizeElements() {
        int count = 0;
        if (pageList != null && pageList.getList() != null) {
            for (PageBean page : pageList.getList()) {
                if (page == null || page.getElements() == null)
                    continue;
                for (ElementBean elm : page.getElements()) {
                    if (elm == null)
                        continue;
                    if (elm.needWxAuthorize())
                        count++;
                }
            }
        }
        //更新统计
        saveWxCount(count);
        Logger.debugTagged("EqxWxCnt=", count + "");
    }

    private void requestSourceDetail() {
        // Source details are loaded only for bizType 30.
        if (scene != null && scene.getBizType() == 30) {
            ((H5EditorPresenter) presenter()).loadSourceDetail(scene.getSourceId());
        }
    }

    /**
     * A missing scene or property, or a property that fails to parse, counts as allowed. Otherwise
     * it is false when either flag is true, e.g. {"adBagSwitch":true} gives false.
     */
    private boolean isAdAllowed() {
        if (scene == null || scene.getProperty() == null)
            return true;
        try {
            JSONObject obj = new JSONObject(scene.getProperty().toString());
            return !obj.optBoolean("adBagSwitch") && !obj.optBoolean("hideEqAd");
        } catch (Exception e) {
            Logger.error(e);
        }
        return true;

    }

    /**
     * Adds to any stored wxCount, and a missing key counts as 0. For example, a baseline of 3 plus
     * a count of 2 stores 5. The property is written back as a JSON string, and the scene is
     * marked modified.
     */
    private void addWxCount(int count) {
        if (scene == null || scene.getProperty() == null)
            return;
        try {
            JSONObject obj = new JSONObject(scene.getProperty().toString());
            int baseline = obj.optInt("wxCount");
            obj.put("wxCount", baseline + count);
            scene.setProperty(obj.toString());
            sceneModified = true;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Resets the static editor state in EditorState and FontCache, plus the cached page list
     * string, so the next editor session starts without this scene's pages, fonts, history or
     * images.
     */
    private void clearEditorCache() {
        EditorState.statusText = "";
        FontCache.clearFontNames();
        FontCache.clearLocalFonts();
        FontCache.getFontUrls().clear();
        FontCache.getUnusedFonts().clear();
        EditorState.clearAllHistory();
        FontCache.clearLoaded();
        EditorState.getPages().clear();
        EditorState.setScene(null);
        EditorState.currentPage = null;
        EditorState.dirty = false;
        ImageLoader.clearMemoryCache();
        CacheStore.putString("page_list_string", "");
    }

    /**
     * A page is flagged when its id equals any id in paidMaterial's updates. Null pages and null
     * ids are skipped. The cost is pages × updates comparisons.
     */
    private void markUpdatedPagesModified() {
        if (paidMaterial == null || paidMaterial.getUpdates() == null || pageList == null || pageList.getList() == null)
            return;
        for (PageBean mPage : pageList.getList()) {
            for (Long end : paidMaterial.getUpdates()) {
                if (mPage != null && end != null && (mPage.getId() == end.longValue())) {
                    mPage.setModified(true);
                }
            }
        }
    }

    private void applyCroppedImage(Intent data) {
        ImageInfo info = (ImageInfo) data.getSerializableExtra("image_info");
        MenuManager.setEffectImage(info);
    }

    /**
     * Counts elements of type "601" or "6" across every page fragment. The result is true for zero
     * or one such element.
     */
    private boolean hasAtMostOneForm() {
        int count = 0;
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                List<ElementBean> elements = ((H5PageFragment) fragment).getPageBean().getElements();
                for (int i = 0; i < elements.size(); i++) {
                    ElementBean bean = elements.get(i);
                    if ("601".equals(bean.getType()) || "6".equals(bean.getType())) {
                        count++;
                    }
                }
            }
        }

        return count <= 1;

    }

    private void bindActivityToLottery(HdActivity activity) {
        if (selectedWidget instanceof LotteryWidget) {
            LotteryWidget lotteryWidget = (LotteryWidget) selectedWidget;

            ElementBean activityElement = selectedWidget.getElement();
            activityElement.setName(activity.getActivityName());

            boolean redPacket = activity.hasRedPacket();
            if (activityElement.getProperties() != null) {
                final PropertiesBean properties = activityElement.getProperties();
                Boolean redPacket1 = properties.getRedPackage();
                // A null stored value always counts as a change. The scene's lottery info is only
                // updated, and the scene only marked modified, when the red-packet flag differs.
                if (redPacket1 == null || redPacket1 != redPacket) {
                    properties.setRedPackage(redPacket);
                    if (scene != null) {
                        scene.updateLotteryRedPacketInfo((int) activity.getId(), redPacket);
                        sceneModified = true;
                    }
                }

            }
            lotteryWidget.requestActivity();
            // The current page is marked modified whenever a lottery widget is selected, even if
            // the red-packet flag did not change.
            getCurrentPage().setModified(true);
        }
    }

    private void setupViewPager() {
        final H5EditorActivity mActivity = this;
        // Keeps four pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPageMargin(0);
        // Posted so loadGuide runs after the current setup has finished.
        viewPager.post(() -> mActivity.loadGuide());
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            viewPager.setOnTouchListener((view, motionEvent) -> onPagerTouch(view, motionEvent));
        }
        pageTransform = new EditorPageTransform();
        if (viewPager != null) {
            // A layer type of 2 is View.LAYER_TYPE_HARDWARE for the transformed pages. The pager
            // stays hidden until it is made visible elsewhere.
            viewPager.setPageTransformer(false, pageTransform, 2);

            viewPager.setVisibility(View.GONE);
        }

    }

    /**
     * 取消当前选中的元素
     */
    private void clearSelectedElement() {
        // The widget is deselected and unfocused before the reference is dropped.
        if (selectedWidget != null) {
            selectedWidget.setSelected(false);
            selectedWidget.clearFocus();
            selectedWidget = null;
        }
    }

    /**
     * 上传本地文件后加入收藏
     */
    private void downloadForCollect(String filePath, String type) {
        showLoading();
        CloudUploader.uploadPath(filePath, new UploadCallback<String>() {

            @Override
            public void onUploaded(String cloudfileUrl, long fileId) {
                dismissLoading();
                collectUploadedResource(cloudfileUrl, type);
            }

            @Override
            public void onFailed() {
                dismissLoading();
            }
        });
    }

    /**
     * 将已上传的资源收藏到云端
     *
     * @param cloudfileUrl 云端地址
     * @param type         收藏类型
     */
    private void collectUploadedResource(String cloudfileUrl,
                                         String type) {
        try {
            // A type "4" element is collected as kind "1" and anything else as "2". The src is
            // replaced only if it is still a local "/storage/" path.
            if (type.equals("4")) {
                if (selectedWidget.getElement().getProperties().getSrc().startsWith("/storage/")) {
                    selectedWidget.getElement().getProperties().setSrc(cloudfileUrl);
                }
                ((H5EditorPresenter) presenter(this)).collectResource("1", cloudfileUrl,
                        JsonUtils.toJson(selectedWidget.getElement()));

            } else {
                ((H5EditorPresenter) presenter(this)).collectResource("2", cloudfileUrl,
                        JsonUtils.toJson(selectedWidget.getElement()));
            }

            if (type.equals("4")) {
                ViewUtils.showTip("收藏成功！可到【图片-我的收藏】中查看使用");
            } else {
                ViewUtils.showTip("收藏成功！可到【文字-我的收藏】中查看使用");
            }

        } catch (Exception e) {
            e.printStackTrace();
            ViewUtils.showTip("收藏失败！请重试");
        }
        MenuManager.hideMenu(2);
        clearSelectedElement();
    }

    /**
     * 选择红包类型
     */
    private void showTorviLinDialog() {
        final H5TorviLinTypeDialogFragment torviLinTypeDialogFragment = new H5TorviLinTypeDialogFragment();
        torviLinTypeDialogFragment.setCallback(new Function6<Integer, Integer, ArrayList<String>, Integer, String, Boolean, Unit>() {

            @Override
            public Unit invoke(Integer amount,
                               Integer count, ArrayList<String> imgInfo,
                               Integer mode, String title, Boolean edit) {
                // The edit flag from the callback is not used. Returning null satisfies the Unit
                // return type.
                applyEditResult(amount, count, imgInfo, mode, title);
                return null;
            }
        });
        Bundle arguments = new Bundle();

        arguments.putString("scene", JsonUtils.toJson(getScene()));
        arguments.putString("sceneId", getScene().getId());
        arguments.putBoolean("is_form_submit", containsVideoElement());
        torviLinTypeDialogFragment.setArguments(arguments);
        torviLinTypeDialogFragment.show(getSupportFragmentManager(), "H5RedPaperTypeDialogFragment");


    }

    private void setPlayingState(boolean playing) {
        if (MenuManager.getBackgroundMenu() != null) {
            MenuManager.getBackgroundMenu().setPlaying(playing);
        }
    }

    /**
     * 上传音乐文件并绑定到当前音乐元素
     *
     * @param soundFile 文件对象
     */
    private void uploadMusicFile(File soundFile) {
        if (soundFile != null && soundFile.exists()) {
            showLoadingWithMsg(getString(StringIds.uploading_music));
            CloudUploader.uploadFile(soundFile.getAbsolutePath(), "2",
                    null, false, new UploadCallback<String>() {

                        @Override
                        public void onFailed() {
                            dismissLoading();
                            ViewUtils.showToastRes(StringIds.uploading_music_fail);
                        }

                        @Override
                        public void onUploaded(String filePath, long fileId) {
                            dismissLoading();
                            // The sound src is set only if a widget with a sound is still selected
                            // when the upload finishes.
                            if (selectedWidget != null && selectedWidget.getElement() != null && selectedWidget.getElement().getSound() != null) {
                                refreshCurrentPage2();
                                selectedWidget.getElement().getSound().setSrc(filePath);
                            }
                        }
                    });

        }
    }

    /**
     * 抠图失败
     */
    private void showCropFailed() {
        dismissLoading();
        ViewUtils.showToast("抠图失败，请重试...");
    }

    /**
     * 是否包含类型为 "o" 的元素
     */
    private boolean hasSpecialElement(List<ElementBean> list) {
        for (ElementBean item : list) {
            if ("o".equals(item.getType())) {
                return true;
            }
        }
        return false;

    }

    private void loadPageList() {
        // There are three paths. JSON that is neither empty nor "[]" is parsed, but only when no
        // pageList exists yet. Otherwise a non-empty existing pageList is shown directly.
        // Otherwise the list is requested from the server.
        if (!TextUtils.isEmpty(pageListJson) && !"[]".equals(pageListJson)) {
            if (pageList == null) {
                pageList = new PageListBean();
                pageList.parsePageList(sceneId, pageListJson);
                CrashReport2.pageList = pageList;
            }
            showPages(pageList.getList());

        } else {
            if (pageList != null && pageList.getList() != null && !pageList.getList().isEmpty()) {
                showPaidPages(pageList, null, copyright);

            } else {
                showLoading();
                ((H5EditorPresenter) presenter()).requestPageList(sceneId);
            }
        }

    }

    private void openPictureCropper(Intent data) {
        // The source type defaults to 2. Types 1 and 4 carry only a path, type 3 only a URL, and
        // type 2 sets both from the same "path" extra. The result comes back under request code
        // 903.
        int mode = data.getIntExtra("image_from_type", 2);
        Intent intent = new Intent(this, GravityPictureCropperActivity.class);
        cn.talbenia.eqxiu.lib.common.domain.ImageInfo imageInfo = new ImageInfo();
        imageInfo.setFromType(mode);
        switch (mode) {
            case 1:
                imageInfo.setPath(data.getStringExtra("path"));
                break;
            case 2:
                imageInfo.setUrl(data.getStringExtra("path"));
                imageInfo.setPath(data.getStringExtra("path"));
                break;
            case 3:
                imageInfo.setUrl(data.getStringExtra("path"));
                break;
            case 4:
                imageInfo.setPath(data.getStringExtra("path"));
                break;
            default:
                break;
        }
        intent.putExtra("image_info", imageInfo);
        startActivityForResult(intent, 903);
    }

    /**
     * 处理选图结果
     */
    private void handleImageResult(Intent data) {
        ImageInfo info = (ImageInfo) data.getSerializableExtra("image_info");
        String path = info.getPath();
        applyBackgroundImage(path, data);
    }

    private void copyCurrentPage() {
        showLoadingWithMsg("正在复制当前页面");
        if (getCurrentPage() != null) {
            // copiedPage refers to the current page bean itself, not a copy of it.
            copiedPage = getCurrentPage();
            ((H5EditorPresenter) presenter()).copyPage(copiedPage.getId(), sceneId, true, -1L);
        }

    }

    /**
     * 保存全部修改过的页面
     */
    private void saveWithoutPreview() {
        if (pageList == null) {
            return;
        }
        ViewUtils.showToast("开始保存");
        countWxAuthorizeElements();
        ((H5EditorPresenter) presenter()).saveSceneInfo(JsonUtils.toJson(scene));
        pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
        ((H5EditorPresenter) presenter()).savePageList(sceneId, pageListJson, 0);
    }

    private H5PageFragment createPageFragment(int index) {
        PageBean newPage = new PageBean();
        newPage.setElements(new ArrayList<>());
        // A new page gets its id from the bean's hashCode at creation and starts with an empty
        // element list.
        newPage.setId(newPage.hashCode());
        H5PageFragment fragment = new H5PageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_index", index);
        bundle.putSerializable("page_bean", newPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void clearPageHighlights() {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).setHighlighted(false);
            }
        }
    }

    /**
     * 统计本地图片数量，并标记所在页面为已修改
     */
    private int countLocalImages() {
        int count = 0;
        if (pageList != null && pageList.getList() != null) {
            for (PageBean page : pageList.getList()) {
                if (page != null && page.getElements() != null) {
                    for (ElementBean elm : page.getElements()) {
                        // && binds tighter than ||, so this matches either a type "4" element
                        // whose src is a local "/storage/" path or a type "3" element whose imgSrc
                        // is one. Every match is counted, unlike markLocalImagesModified, which
                        // stops at the first local image on a page.
                        if ("4".equals(elm.getType()) && elm.getProperties() != null
                                && elm.getProperties().getSrc() != null
                                && elm.getProperties().getSrc().startsWith("/storage/") || "3".equals(elm.getType())
                                && elm.getProperties() != null && elm.getProperties().getImgSrc() != null
                                && elm.getProperties().getImgSrc().startsWith("/storage/")) {
                            count++;
                            page.setModified(true);
                        }
                    }
                }
            }
        }
        return count;
    }

    private void dismissCommonDialog() {
        // The field is cleared after dismissing, so a repeated call does nothing.
        BaseDialogFragment dialog = commonDialog;
        if (dialog != null) {
            dialog.dismiss();
            commonDialog = null;
        }
    }

    private void hideHintView() {
        View hint = hintView;
        if (hint != null && hint.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.GONE);
            // Removes any queued what=0 message so a pending hide does not run again.
            // handleMessage hides on any message.
            hideHintHandler.removeMessages(0);
        }
    }
}
