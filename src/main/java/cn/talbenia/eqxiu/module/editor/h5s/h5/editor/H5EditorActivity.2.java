package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import animLayout.AnimConfig;
import animLayout.AnimListener;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.base.widget.guide.EditorGuideView;
import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory;
import cn.talbenia.eqxiu.lib.common.util.DimenUtils;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import cn.talbenia.eqxiu.lib.editor.common.EditorPageTransform;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.components.H5WidgetType;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.UpgradeMemberDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lyrics.LyricsWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.VideoCoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.editor.NlpEditorActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;

import app.redpacket.EditorState;
import editormenu.MenuManager;
import h5editor.H5EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.editor.listener.ElementActionListener;
import org.greenrobot.eventbus.EventBus;

import purchase.PurchaseListener;
import app.res4.AnimRes;
import app.router.RouterUtils;
import state.PageSelectEvent;
import state.PublishEvent;
import state.SceneEditState;
import state.TabSwitchEvent;
import app.h5.TemplatePresenter;
import util.JsonUtils;
import app.util.Logger;
import util.StringUtils;

@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<H5EditorPresenter> implements SceneView,
        ElementActionListener, WidgetHost, ViewPager.OnPageChangeListener, View.OnClickListener,
        LoadingProgress.LoadingDialogBackListener,
        TemplatePresenter.LoadListener,
        FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback, TencentLocationListener,
        TemplatePresenter.PageListener,
        RestoreExpiredContentDialog.OnRestoreListener {

    private CopyrightGoodsInfo copyrightGoods;

    /**
     * Hides the copy/replace hint icon. It does nothing if the icon is already hidden. Otherwise
     * it clears every pending callback and message on the handler, not only this runnable.
     */
    public class HideHintRunnable implements Runnable {

        @Override
        public void run() {
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private void removeCopyrightGoods(CopyrightGoodsInfo copyrightGoods) {
        if (copyright != null) {
            if (copyright.getPicList() != null) {
                Iterator<CopyrightGoodsInfo> iterator = copyright.getPicList().iterator();
                while (iterator.hasNext()) {
                    CopyrightGoodsInfo info = iterator.next();
                    if (info != null && StringUtils.isEqual(info.getId(), copyrightGoods.getId())) {
                        iterator.remove();
                    }
                }
            }
            if (copyright.getFontList() != null) {
                Iterator<CopyrightGoodsInfo> iterator = copyright.getFontList().iterator();
                while (iterator.hasNext()) {
                    CopyrightGoodsInfo info = iterator.next();
                    if (info != null && StringUtils.isEqual(info.getId(), copyrightGoods.getId())) {
                        iterator.remove();
                    }
                }
            }
        }
        refreshStateC();
    }

    boolean backPressed;
    private long sceneId;
    private Scene scene;
    private Scene ldScene;
    private PageListBean pageList;
    private String pageListJson;
    private boolean sceneModified;
    private List<BaseFragment> fragments = new ArrayList<>();
    private FragmentPageAdapter pageAdapter;
    private BaseWidget selectedWidget;
    private boolean guideDismissed;
    private EditorPageTransform pageTransform;
    RelativeLayout animContainer;
    public FrameLayout contentFrame;
    private AnimConfig animHelper;
    ImageView backImageView;
    private boolean isFolderWork;
    private Copyright copyright;
    private boolean autoSave = true;

    private void showMemberExpiredDialog() {
        long useId = getCurrentUserId();
        long localCountDownTimestamp = getMemberCountDownStart();
        UpgradeMemberDialog dialog = new UpgradeMemberDialog();
        dialog.setTitle("会员过期续费");
        dialog.setPurchaseListener(new PurchaseListener() {
            @Override
            public void onPurchase() {
                backImageView.setVisibility(View.GONE);
                if (scene != null) {
                    presenter3().reloadScene(scene.getId());
                }
            }
        });
        dialog.setDesc("作品中的会员功能/素材已失效，升级会员可继续使用");
        dialog.setProductType(2);
        dialog.setBenefitId(293);
        dialog.setExpireTime(useId);
        dialog.setBaseTime(localCountDownTimestamp);
        dialog.show(getSupportFragmentManager(), BuyVipHintDialogFragment.Companion.getTag());
    }

    private void openWidgetEditor(H5WidgetType type) {
        // Types not listed here do nothing.
        if (type == H5WidgetType.TYPE_SMS_VERIFICATION) {
            applyWidgetAction(1);
        } else if (type == H5WidgetType.TYPE_INPUT) {
            applyWidgetAction(2);
        }else if(type == H5WidgetType.TYPE_SCORE_RADIO){
            applyWidgetAction(3);
        }else if(type == H5WidgetType.TYPE_SCORE_CHECK){
            applyWidgetAction(4);
        }else if(type == H5WidgetType.TYPE_DROP_DOWN){
            applyWidgetAction(5);
        }else if(type == H5WidgetType.TYPE_SUBMIT){
            applyWidgetAction(6);
        }else if(type == H5WidgetType.TYPE_ADD_PHONE) {
            applyWidgetAction(7);
        } else if (type == H5WidgetType.TYPE_QR_CODE_IMAGE) {
            openQrCodePage();
        } else if (type == H5WidgetType.TYPE_LINK) {
            openLinkEditorSingle();
        } else if(type == H5WidgetType.TYPE_FORM_WORKS) {
            openLinkEditor(true);
        } else if(type == H5WidgetType.TYPE_PHONE) {
            openPhoneEdit();
        } else if(type == H5WidgetType.TYPE_MAP) {
            checkPageElements();
        } else if(type == H5WidgetType.TYPE_VIDEO) {
            openVideoSelect();
        } else if(type == H5WidgetType.WECHAT_AVATAR) {
            redoEdit();
        } else if(type == H5WidgetType.PORTRAIT_WALL) {
            undoEdit();
        } else if (type == H5WidgetType.THREE_DIMENSIONAL_MAGIC_CUBE) {
            resetPageWidget();
        } else if (type == H5WidgetType.MESSAGE_BOARD) {
            refreshPageWidget();
        } else if (type == H5WidgetType.GIVE_REWARD) {
            recordNormalException();
        } else if (type == H5WidgetType.TYPE_VOTE) {
            refreshCurrentPage();
        } else if (type == H5WidgetType.TYPE_CHAT) {
            resetCurrentWidget();
        } else if (type == H5WidgetType.TYPE_BULLET) {
            clearPageWidget();
        } else if (type == H5WidgetType.TYPE_WECHAT_RED) {
            showTorviLinDialog();
        } else if (type == H5WidgetType.TYPE_LOTTERY) {
            onCleanupStep();
        } else if (type == H5WidgetType.TYPE_VIES) {
            notifyPageWidget();
        } else if (type == H5WidgetType.TYPE_ART_TEXT) {
            MenuManager.handleCommand(52);
        } else if (type == H5WidgetType.TYPE_AGREE) {
            refreshPageWidget2();
        }
    }

    private void exitEditor(boolean makeChoice) {
        // Folder works just close. Every other exit first goes back to the main screen, then posts
        // the tab, page and publish events, and closes last.
        if (isFolderWork) {
            finish();
            return;
        }
        MainRouter.INSTANCE.navigateToMain();
        EventBus.getDefault().post(new TabSwitchEvent(3));
        EventBus.getDefault().post(new PageSelectEvent(0));
        EventBus.getDefault().post(new PublishEvent());
        finish();
    }

    private static void fillDeleteVoiceDialog(TextView title, TextView content, Button confirm,
                                              Button middle, Button cancel) {
        content.setText("确定删除该语音？");
        cancel.setText("确定");
    }

    private void removeLotteryElement(ElementBean element) {
        // Only elements carrying an activity id affect the scene. Removing one marks the scene
        // modified.
        if (scene != null && element.getProperties() != null
                && element.getProperties().getActivityId() != null) {
            scene.removeLotteryInfo(element.getProperties().getActivityId());
            sceneModified = true;
        }
    }

    private void syncElementToOtherPages(ElementBean element) {
        int currentIndex = getCurrentPageIndex2();
        for (int i = 0; i < fragments.size(); i++) {
            if (i != currentIndex) {
                BaseFragment fragment = fragments.get(i);
                if (fragment instanceof H5PageFragment) {
                    H5PageFragment pageFragment = (H5PageFragment) fragment;
                    // A page gets at most one barrage element. Other element types are copied to
                    // every page except the current one. Fragments that are not H5PageFragment are
                    // skipped.
                    if (!"barrage".equals(element.getType()) || !pageFragment.hasBarrageElement()) {
                        pageFragment.addElementToPage(element);
                    }
                }
            }
        }
    }

    private void openPictureSelector() {
        Postcard postCard = RouterUtils.buildPostcard("/materials/picture/select");
        postCard.withBoolean("should_compress", true);
        postCard.withString("from_editor_type", "H5");
        postCard.withString("similarity_pic_path", copyrightGoods.getProductTypeMap().getPath());
        postCard.withInt("product_type", 2);
        postCard.navigation(this, 9999);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    private static void fillConfirmDialog(String title, String content, TextView titleTxt, TextView contentTxt,
                                          Button middle, Button confirm, Button showAll) {
        titleTxt.setText(title);
        // An empty title hides the title view and changes the middle button text from "我再想想" to
        // "取消".
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        }
        contentTxt.setText(content);
        confirm.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            middle.setText("我再想想");
        } else {
            middle.setText("取消");
        }
        showAll.setText("确定");
    }

    private void removeRedPacketElements(PageBean page) {
        if (page != null && page.getElements() != null) {
            List<ElementBean> elements = page.getElements();
            for (Iterator<ElementBean> iterator = elements.iterator(); iterator.hasNext(); ) {
                ElementBean element = iterator.next();
                // Every element of type "66" is removed through the iterator. Null elements and a
                // null page are ignored.
                if (element != null && "66".equals(element.getType())) {
                    iterator.remove();
                }
            }
        }
    }

    private static void fillLongImageDialog(TextView title, TextView content, Button middle,
                                            Button showAll, Button confirm) {
        title.setText("导出长图");
        content.setText("即将跳转到“长页编辑器”导出长图，此H5作品可在【作品列表】中继续编辑和分享");
        showAll.setVisibility(View.GONE);
        middle.setText("取消");
        confirm.setText("去导出");
    }

    private void applyVideoToElement(Intent data) {
        VideoInfo videoInfo = (VideoInfo) data.getSerializableExtra("video_info");
        // The video applies only when the selected widget is a video cover and the extra is
        // present. Otherwise the result is ignored.
        if (selectedWidget instanceof VideoCoverWidget && videoInfo != null) {
            refreshCurrentPage2();
            ((VideoCoverWidget) selectedWidget).applyVideoInfo(videoInfo);
        }
    }

    private void onFirstGuideDismiss(final EditorGuideView guideView, View targetView) {
        guideView.dismissAllowingStateLoss();
        showGuideStepOne();
    }

    private void openNlpEditor() {
        Intent intent = new Intent(this, NlpEditorActivity.class);
        if (ldScene != null) {
            intent.putExtra("scene", ldScene);
            Logger.info("mLdScene" + ldScene.toString());
        }
        if (scene != null) {
            // The scene id is sent only when a scene is loaded. This activity finishes after the
            // NLP editor is started.
            intent.putExtra("sceneId", sceneId);
            Logger.info("scene?.id" + sceneId);
        }
        startActivity(intent);
        EventBus.getDefault().post(new SceneEditState());
        EventBus.getDefault().post(new PublishEvent());
        finish();
    }

    private void applyLyricsFromIntent(Intent data) {
        ElementBean newElement = (ElementBean) data.getSerializableExtra("edit_widget");
        // The element applies only when the selected widget is a lyrics widget and the extra is
        // present.
        if (selectedWidget instanceof LyricsWidget && newElement != null) {
            refreshCurrentPage2();
            ((LyricsWidget) selectedWidget).applyElement(newElement);
        }
    }

    private void onSecondGuideDismiss(EditorGuideView guideView, View targetView) {
        guideView.dismissAllowingStateLoss();
        showGuideStepTwo();
    }

    private void startAutoSaveTimer() {
        if (animHelper == null) {
            animHelper = new AnimConfig();
        }
        animHelper.animate(animContainer, 120, -1, -1, new AnimListener() {

            int lastValue;
            int currentValue;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                super.onAnimationUpdate(animation);
                currentValue = (Integer) animation.getAnimatedValue();
                // The animator can report the same integer on several frames; acting only on a
                // change keeps the save at zero from running more than once per countdown.
                if (lastValue != currentValue) {
                    lastValue = currentValue;
                    // save automatically when the countdown reaches zero and there are unsaved changes
                    if (currentValue == 0 && EditorState.historyChanged && autoSave) {
                        // With no page list there is nothing to save, so this tick is skipped
                        // without touching the flags.
                        if (pageList == null) {
                            return;
                        }
                        pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
                        presenter3().savePages(sceneId, pageListJson, 3);
                        // This runs just before the scene is serialized, both here and in
                        // startPreview.
                        countWxAuthorizeElements();
                        presenter3().saveScene(JsonUtils.toJson(scene));
                    }
                }
            }
        });
    }

    private void onThirdGuideDismiss(EditorGuideView guideView, View targetView) {
        guideView.dismissAllowingStateLoss();
        // This is the last guide step, so the guide is marked dismissed before the editor goes
        // idle.
        guideDismissed = true;
        onEditorIdle();
        refreshGuideState();
    }

    private void replacePageInList(@NonNull PageBean newPageBean) {
        try {
            PageBean oldPageBean = getCurrentPage();
            if (oldPageBean != null) {
                List<ElementBean> elements = newPageBean.getElements();
                if (elements == null) {
                    newPageBean.setElements(new ArrayList<>());
                }
                // Every entry equal to the current page is swapped. If there is no current page,
                // nothing changes. The new page always has a non-null element list before it goes
                // into the shared page list.
                Collections.replaceAll(EditorState.getPages(), oldPageBean, newPageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPreview() {
        // Local images have to be uploaded before the preview can be built, so the same action is
        // handed to the upload path with code 1; handleSaveClick uses 0.
        if (countLocalImages() > 0) {
            uploadImagesThenAct(1);
        } else {
            countWxAuthorizeElements();
            presenter3().saveScene(JsonUtils.toJson(scene));
            contentFrame.requestFocus();
            showLoadingWithMsg("正在生成预览");
            // The flag is reset before the loading dialog's back listener is registered for this
            // preview request.
            backPressed = false;
            if (getLoadingProgress() != null) {
                getLoadingProgress().setLoadingDialogBackListener(this);
            }
            requestPreview();
        }
    }

    private void replaceGoodsWithPhoto(Photo photo) {
        if (selectedWidget == null){
            return;
        }
        CopyrightGoodsInfo localGoods = null;
        if (selectedWidget.getElement() != null && selectedWidget.getElement().getProperties() != null) {
            localGoods = selectedWidget.getElement().getProperties().getGoodsInfo();
            CopyrightGoodsInfo photoGoods = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo);
            selectedWidget.getElement().getProperties().setGoodsInfo(photoGoods);
        }
        // The old goods are dropped from the pages only after the element has been given the photo
        // goods. If the element or its properties are null, neither step happens.
        if(localGoods != null){
            removeGoodsFromPages(localGoods);
        }
    }

    /**
     * Unlike the other guide steps, the next step is shown before this guide is dismissed.
     */
    private void onFourthGuideDismiss(EditorGuideView guideView, View targetView) {
        showGuideStepThree();
        guideView.dismissAllowingStateLoss();
    }

    private void replaceCurrentPage(@NonNull PageBean pageBean) {
        try {
            H5PageFragment currentPageFragment = getCurrentPageFragment();
            H5PageFragment newFragment = createPageFragment(getCurrentPageIndex2(), pageBean);
            // The current fragment is swapped for a freshly built one at the same index, and then
            // the adapter is notified. Exceptions are only printed, so a failed swap leaves the
            // old fragment in place.
            Collections.replaceAll(fragments, currentPageFragment, newFragment);
            pageAdapter.notifyDataSetChanged();
            refreshPageAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSaveClick() {
        if (countLocalImages() > 0) {
            uploadImagesThenAct(0);
        } else {
            saveWithoutPreview();
        }
    }

    /**
     * This runs two passes. The first pass covers the live widgets: it clears the font family and
     * the words, then pushes the element back into its widget. The second pass covers the page
     * list data, where only the font family is cleared. A page is marked modified each time a font
     * of removeFonts is cleared from it. removeFonts must be non-null whenever a text element has
     * a font family.
     */
    private void clearRemovedFonts(ArrayList<CopyrightGoodsInfo> removeFonts) {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                H5PageFragment pageFragment = (H5PageFragment) fragment;
                H5PageWidget pageWidget = pageFragment.getPageWidget();
                if (pageWidget != null) {
                    PageBean page = pageWidget.getPageBean();
                    int count = pageWidget.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = pageWidget.getChildAt(i);
                        if (child instanceof BaseWidget) {
                            BaseWidget widget = (BaseWidget) child;
                            ElementBean element =  widget.getElement();
                            if (element != null && element.isTextWidget() && element.getCss() != null) {
                                String fontFamily = element.getCss().getFontFamily();
                                if (!TextUtils.isEmpty(fontFamily)) {
                                    for (CopyrightGoodsInfo goods : removeFonts) {
                                        if (goods != null && goods.getProductTypeMap() != null &&
                                                fontFamily.equals(goods.getProductTypeMap().getFont_family())) {
                                            element.getCss().setFontFamily(null);
                                            widget.setElement(element);
                                            if(element.getProperties() != null){
                                                element.getProperties().setWords(null);
                                            }
                                            page.setModified(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (pageList != null && pageList.getList() != null) {
            for (PageBean page : pageList.getList()) {
                if (page != null && page.getElements() != null) {
                    for (ElementBean element : page.getElements()) {
                        if (element != null && element.isTextWidget() && element.getCss() != null) {
                            String fontFamily = element.getCss().getFontFamily();
                            if (!TextUtils.isEmpty(fontFamily)) {
                                for (CopyrightGoodsInfo goods : removeFonts) {
                                    if (goods != null && goods.getProductTypeMap() != null &&
                                            fontFamily.equals(goods.getProductTypeMap().getFont_family())) {
                                        element.getCss().setFontFamily(null);
                                        page.setModified(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void applyVideoToPage(Intent data) {
        VideoInfo videoInfo = (VideoInfo) data.getSerializableExtra("video_info");
        H5PageFragment pageFragment = getCurrentPageFragment();
        // Nothing is added unless the current page fragment, its page widget and the video info
        // all exist.
        if (pageFragment != null && videoInfo != null) {
            H5PageWidget pageWidget = pageFragment.getPageWidget();
            if (pageWidget != null) {
                refreshCurrentPage2();
                pageWidget.addVideoWidget(videoInfo);
            }
        }
    }

    private static void fillRedPacketDialog(TextView titleTxt, TextView contentTxt, Button confirm,
                                            Button showAll, Button middle) {
        titleTxt.setVisibility(View.GONE);
        contentTxt.setText("当前页面中包含红包组件，暂不支持复制和删除功能。");
        showAll.setVisibility(View.GONE);
        confirm.setText("好的");
        middle.setVisibility(View.GONE);
    }

    private void applyImageToElement(ElementBean element, Intent data, String path, CopyrightGoodsInfo goodsInfo) {
        try {
            // Width and height are turned into px so they can be compared with the picked image's
            // size, which comes in px; the result is turned back into dp. If either extra is
            // missing it counts as 0. Any exception is logged and swallowed, and whatever was
            // already set on the element stays set.
            int baseWidth = DimenUtils.dpToPx(element.getCss().getWidth());
            int baseHeight = DimenUtils.dpToPx(element.getCss().getHeight());
            int imageWidth = data.getIntExtra("image_width", 0);
            int imageHeight = data.getIntExtra("image_height", 0);
            float sw = imageWidth * 1f / baseWidth;
            float sh = imageHeight * 1f / baseHeight;
            // Picking the smaller ratio makes the scaled image cover the frame on both axes, with
            // the longer side spilling over. Example: a 100x200 px frame and a 400x400 image give
            // sw=4 and sh=2, so scale=2 and the image becomes 200x200.
            float scale = sw < sh ? sw : sh;
            int toWidth = (int) (imageWidth / scale);
            int toHeight = (int) (imageHeight / scale);
            element.getProperties().setSrc(path);
            if (element.getProperties().getImgStyle() == null) {
                element.getProperties().setImgStyle(new ImgStyleBean());
            }
            element.getProperties().getImgStyle().setWidth(DimenUtils.pxToDp(toWidth));
            element.getProperties().getImgStyle().setHeight(DimenUtils.pxToDp(toHeight));
            //重置宽高位置
            element.getProperties().getImgStyle().setMarginLeft(0);
            // Both margins are zeroed first because only one of them is set below; the other axis
            // must start at zero.
            element.getProperties().getImgStyle().setMarginTop(0);

            //根据宽高计算margin
            if (sw < sh) {
                // 图像适应屏幕宽度 计算offsetY
                int offsetY = (toHeight - baseHeight) / 2;
                element.getProperties().getImgStyle().setMarginTop(-DimenUtils.pxToDp(offsetY));
            } else {
                //图像适应屏幕高度 计算 offsetX
                int offsetX = (toWidth - baseWidth) / 2;
                // Continuing the example: offsetX=(200-100)/2=50 px, so the image is shifted left
                // by 50 px (converted to dp) and the overflow is cropped evenly on both sides.
                element.getProperties().getImgStyle().setMarginLeft(-DimenUtils.pxToDp(offsetX));
            }
            element.getProperties().setGoodsInfo(goodsInfo);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
