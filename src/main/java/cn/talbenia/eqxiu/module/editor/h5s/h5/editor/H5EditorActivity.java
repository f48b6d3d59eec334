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
import app.util.JsonUtils;

import app.h5.TemplatePresenter;

import app.editor.listener.ElementActionListener;
import editormenu.MenuManager;
import app.editor.CrashReport2;
import app.editor2.H5PageState;
import app.redpacket.EditorState;
import anim.AnimConfig;
import cloud.CloudTask;
import storage.StoragePaths;
import android.animation.ValueAnimator;
import android.widget.Button;
import androidx.annotation.NonNull;
import anim.AnimListener;
import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean;
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.components.H5WidgetType;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.UpgradeMemberDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lyrics.LyricsWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.VideoCoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.editor.NlpEditorActivity;
import com.alibaba.android.arouter.facade.Postcard;
import java.util.Collections;
import java.util.Iterator;
import org.greenrobot.eventbus.EventBus;
import purchase.PurchaseListener;
import app.res4.AnimRes;
import app.router.RouterUtils;
import state.PageSelectEvent;
import state.PublishEvent;
import state.SceneEditState;
import state.TabSwitchEvent;
import util.StringUtils;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic;
import java.io.Serializable;
import app.redpacket.ZIndexComparator;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu.GravityPictureCropperActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.torvilin.H5TorviLinTypeDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lottery.LotteryWidget;
import kotlin.jvm.functions.Function6;
import app.image.ImageLoader;
import app.res4.StringIds;
import upload.PageImageUploader;
import app.util.CacheStore;
import java.io.File;
import android.animation.AnimatorSet;
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper;
import cn.talbenia.eqxiu.lib.common.domain.MapLocation;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5ArtTextWidget;
import com.tencent.bugly.crashreport.CrashReport;
import util.ColorUtils;
import app.redpacket.WordArtHelper;
import android.text.Html;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.SoundBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.VeinCss;
import cn.talbenia.eqxiu.lib.editor.common.copyright.CopyrightDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link.LinkElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.MapElementView;
import account.AccountManager;
import android.graphics.BitmapFactory;
import app.editor.PhotoCache;
import app.h5.PageTemplates;
import app.res4.DrawableRes;
import app.res4.ViewIds;
import app.util.DensityUtils;
import cn.talbenia.eqxiu.lib.base.widget.guide.RectTargetViewDecorator;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.SceneProperty;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.layer.H5sWidgetLayerDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.preview.H5PreviewActivity;
import java.io.IOException;
import androidx.annotation.Nullable;
import app.res4.ColorRes;
import app.redpacket.PageScaleHelper;
import app.json.JsonResultListener;
import functions.UnaryFunction;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5PhoneEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.chat.EditChatDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.reward.H5EditGiveRewardDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.views.EditAgreeDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.counter.CounterElementWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.dropdown.DropdownWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.H5EditFormSelectDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.RadioElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.reward.RewardElement;
import com.tencent.map.geolocation.TencentLocationRequest;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentTransaction;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.AddPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.EndPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.form.EditFormDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.imagewall.HeadImageWallMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.magiccube.EditMagicCubeActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext.ArtTextMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu.EditSmsFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.sortpage.SortPageActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.views.EditViewsDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.FormWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.headimg.H5HeadImageWallWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.magiccube.MagicCubeWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification.SmsVerificationView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5LinkEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote.H5EditVoteDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.wechat.WeChatIconTypeMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.group.GroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.ImageVoteWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.TextVoteWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxAutoAcquireElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxImageElement;
import app.redpacket.RedPackageStatusChecker;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean;
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity;
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.TorviLinInfoBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bullet.BulletElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.FormSubmitElementWidget;
import app.common.view.EmptyLoadingView;
import permission.request.PermissionHelper;
import state.CouponRefreshEvent;
import state.VipRefreshEvent;
import android.text.Spanned;
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils;
import cn.talbenia.eqxiu.lib.common.webview.LinkDialogWebViewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.components.H5AddComponentsDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxRedPacketElement;
import event.EditorEvent;
import editor.linkmenu.WidgetCallback;
import com.tencent.map.geolocation.TencentLocation;
import org.greenrobot.eventbus.Subscribe;
import cn.talbenia.eqxiu.module.editor.h5s.h5.preview.singlepage.H5SinglePagePreviewActivity;
import event.EndPageAddEvent;
import event.EndPageRemoveEvent;
import state.FontListRefreshEvent;
import state.FontSelectEvent;
import fontevent.FontLoadedEvent;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.res4.LayoutIds;
import retrofit2.Response;
import sort.PageSortItem;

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
    View rootView;
    /**
     * Offset by one from EditorState pages: the page at index i has its fragment at i + 1, as
     * insertPageFragment keeps.
     */
    private List<BaseFragment> pageFragments = fragments;
    ImageView iconView;
    private boolean selectingBackground;
    /**
     * Set when a guide step finds no target view.
     */
    private boolean guideFinished;
    View h5sContentView;
    ImageView ivEditorElementLock;
    ImageView ivEditorDialogbox;
    ImageView hintImageView;

    /**
     * Index 0 of pageFragments holds a fragment that is not a page, so page i of
     * EditorState.getPages() sits at pageFragments index i + 1 and at view pager item i + 1.
     */
    View contentView;

    private boolean isCommonDialogShown = false;
    TextView labelText;
    View headerView;
    View maskView;
    private boolean touchEnabled;
    private boolean fragmentsFlag;

    private int editorType;
    private List<PageSortItem> pendingSortItems = new ArrayList<>();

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
            element.getProperties().getImgStyle().setWidth(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(imgWidth));
            element.getProperties().getImgStyle().setHeight(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(imgHeight));
            element.getProperties().getImgStyle().setMarginLeft(0);
            element.getProperties().getImgStyle().setMarginTop(0);
            // The axis with the smaller ratio fits exactly, so only the other axis overflows and
            // gets a negative margin. The other margin stays at the zero set above.
            if (photoWidth / (float) destWidth < photoHeight / (float) destHeight) {
                element.getProperties().getImgStyle().setMarginTop(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp((imgHeight - destHeight) / 2));
            } else {
                element.getProperties().getImgStyle().setMarginLeft(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp((imgWidth - destWidth) / 2));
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
            if (cn.talbenia.eqxiu.lib.common.util.JsonUtils.hasEmptyValues(pageListJson)) {
                presenter().getSceneDetail(sceneId, false, false);
            } else {
                scene = JsonUtils.fromJson(json.getString("scene"), Scene.class);
                CrashReport2.scene = scene;
                EditorState.setScene(scene);
                loadPageList();
                // The pages hold the edits the crash left unsaved, so the next save sends each of them.
                pageList.getList().forEach(page -> page.setModified(true));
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
            element.getProperties().getImgStyle().setWidth(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(imgWidth));
            element.getProperties().getImgStyle().setHeight(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(imgHeight));
            element.getProperties().getImgStyle().setMarginLeft(0);
            element.getProperties().getImgStyle().setMarginTop(0);
            if (photoWidth / (float) destWidth < photoHeight / (float) destHeight) {
                element.getProperties().getImgStyle().setMarginTop(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp((imgHeight - destHeight) / 2));
            } else {
                element.getProperties().getImgStyle().setMarginLeft(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp((imgWidth - destWidth) / 2));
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
        materialUnshelvedDialog.show(getSupportFragmentManager(), MaterialUnshelvedDialogFragment.Companion.getTAG());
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
                            if (FontCache.getFontUrls().contains(element.getCss().getFontFamily())) {
                                continue;
                            }
                            // The family is recorded before the download starts, so each missing
                            // family is requested at most once per FontCache.
                            FontCache.getFontUrls().add(element.getCss().getFontFamily());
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
                                    FontCache.getLocalFonts().add(font);
                                    break;
                                }
                            }
                            if (find) {
                                continue;
                            }
                            if (!FontCache.getFontNames().contains(element.getCss().getFontFamily())) {
                                FontCache.addFontName(element.getCss().getFontFamily());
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
            MenuManager.getBackgroundMenu().refreshMenuState(true);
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

    /**
     * The edit guide, shown the first time the editor shows its pages only (the flag completePhoneGuide stores):
     * step one points at the current page's view, so it waits until that view is there.
     */
    private void loadGuide() {
        if (!PreferenceUtils.getPermanentBoolean("edit_guide_phone_first", false)
                && getCurrentPageFragment() != null && getCurrentPageFragment().getView() != null) {
            completePhoneGuide();
        }
    }

    private void completePhoneGuide() {
        showGuideStepOne();
        // The flag is stored permanently, so this guide step counts as done across launches.
        PreferenceUtils.putPermanentBoolean("edit_guide_phone_first", true);
    }

    private void showExitSaveDialog() {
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
                        presenter().saveSceneInfo(sceneJSONString);
                        pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
                        presenter().savePageList(sceneId, pageListJson, 2);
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
                    presenter().querySceneInfo(scene.getId());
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
        MainRouter.instance.navigateToMain();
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
                        presenter().savePageList(sceneId, pageListJson, 3);
                        // This runs just before the scene is serialized, both here and in
                        // startPreview.
                        countWxAuthorizeElements();
                        presenter().saveSceneInfo(JsonUtils.toJson(scene));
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
                newPageBean.setNum(oldPageBean.getNum());
                // Every entry equal to the current page is swapped. If there is no current page,
                // nothing changes. The new page always has a non-null element list and the
                // replaced page's number before it goes into the shared page list.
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
            presenter().saveSceneInfo(JsonUtils.toJson(scene));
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
            handleCopyrightGoods(localGoods);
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
            // The pager keeps the fragment of a page's item id, so the current fragment takes the
            // new page and redraws it. Exceptions are only printed.
            currentPageFragment.setPageBean(pageBean);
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
            int baseWidth = cn.talbenia.eqxiu.lib.common.util.JsonUtils.dpToPx(element.getCss().getWidth());
            int baseHeight = cn.talbenia.eqxiu.lib.common.util.JsonUtils.dpToPx(element.getCss().getHeight());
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
            element.getProperties().getImgStyle().setWidth(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(toWidth));
            element.getProperties().getImgStyle().setHeight(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(toHeight));
            //重置宽高位置
            element.getProperties().getImgStyle().setMarginLeft(0);
            // Both margins are zeroed first because only one of them is set below; the other axis
            // must start at zero.
            element.getProperties().getImgStyle().setMarginTop(0);

            //根据宽高计算margin
            if (sw < sh) {
                // 图像适应屏幕宽度 计算offsetY
                int offsetY = (toHeight - baseHeight) / 2;
                element.getProperties().getImgStyle().setMarginTop(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(offsetY));
            } else {
                //图像适应屏幕高度 计算 offsetX
                int offsetX = (toWidth - baseWidth) / 2;
                // Continuing the example: offsetX=(200-100)/2=50 px, so the image is shifted left
                // by 50 px (converted to dp) and the overflow is cropped evenly on both sides.
                element.getProperties().getImgStyle().setMarginLeft(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(offsetX));
            }
            element.getProperties().setGoodsInfo(goodsInfo);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 将当前场景中已下架的音乐素材替换为其替换素材
     */
    private void replaceBgMusic() {
        if (paidMaterial == null || paidMaterial.getOfflineProducts() == null) {
            return;
        }
        Copyright offlineProducts = paidMaterial.getOfflineProducts();
        if (offlineProducts.getMusicList() == null || offlineProducts.getMusicList().isEmpty()) {
            return;
        }
        // Only the first entry of the offline music list is replaced. The other entries are
        // ignored.
        CopyrightGoodsInfo oldMusicGoodsInfo = offlineProducts.getMusicList().get(0);
        if (oldMusicGoodsInfo == null || oldMusicGoodsInfo.getReplaceProduct() == null) {
            return;
        }
        if (scene == null) {
            return;
        }
        // 获取替换的新音乐商品信息
        CopyrightGoodsInfo newMusicGoodsInfo = oldMusicGoodsInfo.getReplaceProduct();
        // 更新场景的背景音乐
        BgMusic bgMusic = new BgMusic();
        bgMusic.setId(newMusicGoodsInfo.getSourceId());
        bgMusic.setName(newMusicGoodsInfo.getTitle());
        bgMusic.setUrl(newMusicGoodsInfo.getPath());
        scene.setBgAudio(JsonUtils.toJson(bgMusic));
        // 更新场景的背景音乐素材
        newMusicGoodsInfo.setType("音乐");
        scene.updateBgAudioMaterial(JsonUtils.toJson(newMusicGoodsInfo));
        // 保存场景
        getPresenter().saveSceneInfo(JsonUtils.toJson(scene));
        // The flag is set only after a successful replacement and save. Every early return leaves
        // it unchanged.
        copyrightChecked = true;
    }

    /**
     * 更新页面选中状态
     */
    private void updatePageIndicator() {
        // 如果有选中元素，不更新状态
        if (getSelectedElement() != null) {
            // While an element is selected, page highlight states are left as they are.
            return;
        }
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).setPageCurrent(false);
            }
        }

        // 设置当前页为选中状态
        if (currentPage >= 0 && currentPage < fragments.size()) {
            BaseFragment fragment = fragments.get(currentPage);
            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).setPageCurrent(true);
            }
        }
    }

    /**
     * 检查背景音乐是否变化
     *
     * @param sourceScene 场景
     */
    private void checkBgMusicChange(Scene sourceScene) {
        // 比较两个场景的背景音乐ID
        BgMusic currentMusic = null;
        if (scene != null) {
            currentMusic = JsonUtils.fromJson(scene.getBgAudio(), BgMusic.class);
        }
        BgMusic newMusic = null;
        if (sourceScene != null) {
            newMusic = JsonUtils.fromJson(sourceScene.getBgAudio(), BgMusic.class);
        }
        if (currentMusic != null) {
            String currentId = currentMusic.getId();
            String newId = newMusic == null ? null : newMusic.getId();
            if (currentId == null || !currentId.equals(newId)) {
                // 清空版权信息中的音乐素材
                if (copyright != null && copyright.getMusicList() != null) {
                    copyright.getMusicList().clear();
                    refreshCopyrightState();
                }
            }
        }
    }

    // ==================== 动画相关 ====================

    /**
     * 创建透明度动画
     *
     * @param view      目标视图
     * @param fromAlpha 起始透明度
     * @param toAlpha   目标透明度
     * @return ObjectAnimator
     */
    private ObjectAnimator createAlphaAnimator(View view, float fromAlpha, float toAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        // The animator is only created here. Callers must start it.
        animator.setDuration(200);
        return animator;
    }

    /**
     * 创建向上滑动消失的动画
     *
     * @return ObjectAnimator
     */
    private ObjectAnimator createSlideOutAnimator() {
        int currentItem = getCurrentPosition();
        View currentPageView = pageAdapter.getPageView(currentItem);
        if (currentPageView == null) {
            // This returns null when the adapter has no view for the current page, so callers must
            // handle a null animator.
            return null;
        }
        // The target is the page height plus 400 above the origin, so the page clears the top
        // edge. A 1000‑px page ends at -1400.
        int targetTranslationY = -currentPageView.getHeight() - 400;
        ObjectAnimator animator = ObjectAnimator.ofFloat(currentPageView, "translationY", 0f, targetTranslationY);
        animator.setDuration(200);
        return animator;
    }

    private Unit onReplaceGoodsSelected(CopyrightGoodsInfo goodsInfo) {
        // The chosen goods are stored before the selector opens, so the picked image can be bound
        // to them afterwards.
        copyrightGoods = goodsInfo;
        openPictureSelector();
        return null;
    }

    /**
     * 检查是否需要启动自动翻页
     */
    private void startAutoFlipIfEnabled(PagePropertiesBean pageProperties) {
        // Auto flip starts only when the page allows it and isAutoFlip() also returns true.
        if (pageProperties != null && pageProperties.getPageScroll() != null
                && pageProperties.getPageScroll().getCanAutoFlip() != null
                && pageProperties.getPageScroll().getCanAutoFlip()) {
            boolean isAutoFlip = isAutoFlip();
            if (isAutoFlip) {
                startAutoFlip();
            }
        }
    }

    // ==================== 页面刷新方法 ====================

    /**
     * 刷新所有已添加的页面
     */
    private void refreshPages() {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                H5PageFragment pageFragment = (H5PageFragment) fragment;
                // Fragments not attached to the activity are skipped. Renumbering still runs for
                // all pages.
                if (pageFragment.isAdded() && !pageFragment.isDetached()) {
                    pageFragment.refreshPageView();
                }
            }
        }
        renumberPages();
    }

    private Unit handleGoodsResult(CopyrightGoodsInfo goodsInfo, Integer resultCode) {
        copyrightGoodsInfo = goodsInfo;
        // The result code must be non-null because it is unboxed here. A code of 1 reloads the
        // current page, and any other value replaces the sound goods.
        if (resultCode.intValue() == 1) {
            reloadCurrentPage();
        } else {
            replaceSoundGoods(goodsInfo, "", null, 0);
        }
        return null;
    }

    /**
     * 绑定图片到元素
     *
     * @param data     结果数据
     * @param element  目标元素
     * @param filePath 图片文件路径
     * @param goodsInfo 商品信息
     */
    private void bindImageToElement(Intent data, ElementBean element, String filePath, CopyrightGoodsInfo goodsInfo) {
        if (element.getCss() == null) {
            return;
        }
        float dpWidth = cn.talbenia.eqxiu.lib.common.util.JsonUtils.dpToPx(element.getCss().getWidth());
        float dpHeight = cn.talbenia.eqxiu.lib.common.util.JsonUtils.dpToPx(element.getCss().getHeight());
        // This expects an "image_info" extra holding an ImageInfo. The width and height below are
        // read from it without a null check.
        ImageInfo imageInfo = (ImageInfo) data.getSerializableExtra("image_info");
        int originImageW = imageInfo.getImageWidth();
        int originImageH = imageInfo.getImageHeight();

        // 计算最合适的缩放比例
        float scaleW = originImageW / dpWidth;
        float scaleH = originImageH / dpHeight;
        // Taking the smaller ratio makes the new size cover the element box: one side matches it
        // and the other is equal or larger. For a 100x200 box and a 400x600 image, the ratios are
        // 4 and 3, so scale is 3 and the result is 133x200.
        float scale = scaleW < scaleH ? scaleW : scaleH;

        // 设置图片URL
        element.getProperties().setSrc(filePath);

        // 设置图片样式
        if (element.getProperties().getImgStyle() == null) {
            ImgStyleBean style = new ImgStyleBean();
            element.getProperties().setImgStyle(style);
        }

        // 设置元素尺寸
        int newWidth = (int) (originImageW / scale);
        int newHeight = (int) (originImageH / scale);
        element.getCss().setWidth(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(newWidth));
        element.getCss().setHeight(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(newHeight));

        // 绑定商品信息
        element.getProperties().setGoodsInfo(goodsInfo);
    }

    /**
     * 应用背景图片更新
     *
     * @param filePath 图片文件路径
     * @param data     Intent数据（可能包含Photo信息）
     */
    private void applyBackgroundImage(String filePath, Intent data) {
        try {
            // Paths under /storage/ are used as they are. Any other path is resolved first.
            if (!filePath.startsWith("/storage/")) {
                filePath = StringUtils.resolvePath(filePath);
            }
            Fragment currentFragment = pageAdapter.getItem(currentPage);
            if (!(currentFragment instanceof H5PageFragment)) {
                return;
            }
            H5PageWidget pageWidget = ((H5PageFragment) currentFragment).getPageWidget();
            if (filePath == null || pageWidget == null) {
                return;
            }

            // The current page is synced before its background is changed.
            syncCurrentPage();

            // 获取Photo对象（用于绑定版权信息）
            Photo photo = null;
            boolean hasPhotoExtra = data.hasExtra("result_photo");
            if (hasPhotoExtra) {
                Serializable extra = data.getSerializableExtra("result_photo");
                photo = (Photo) extra;
            }
            // 更新页面背景
            pageWidget.setPageBackground(filePath);

            // 更新背景元素的商品信息，并处理原有商品信息
            if (pageWidget.getBgElement() != null) {
                CopyrightGoodsInfo originalGoodsInfo = null;
                if (pageWidget.getBgElement() != null && pageWidget.getBgElement().getProperties() != null) {
                    originalGoodsInfo = pageWidget.getBgElement().getProperties().getGoodsInfo();
                    // The background goods become photo goods built from the optional
                    // "result_photo" extra. The photo is null when that extra is absent.
                    CopyrightGoodsInfo goodsInfo = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo);
                    pageWidget.getBgElement().getProperties().setGoodsInfo(goodsInfo);
                }
                // The previous goods are handed on only when the background element actually had
                // some.
                if (originalGoodsInfo != null) {
                    handleCopyrightGoods(originalGoodsInfo);
                }
            }

            // 通知命令管理器
            MenuManager.handleCommand(20, filePath);
        } catch (Exception e) {
            Logger.errorTaggedThrowable("", "更新背景异常：", e);
        }
    }

    /**
     * 标记红包活动
     */
    private void markRedActivity() {
        if (scene != null && scene.getProperty() != null) {
            try {
                // The property is reparsed from its string form and the flag is added. If parsing
                // fails, the error is logged and the scene and the modified flag stay unchanged.
                JSONObject jsonObject = new JSONObject(scene.getProperty().toString());
                jsonObject.put("hasRedActivity", true);
                scene.setProperty(jsonObject.toString());
                sceneModified = true;
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * 判断是否可以增加页
     */

    private boolean canAddPage(boolean b) {

        // 总页数最多不超过300个
        if (countPageFragments() >= 300) {
            ViewUtils.showToast("页数已达上限，暂不支持继续添加");
            return false;
        }

        // The page limit is 50, or 51 when b is true. The 300 check runs first, so from 300 pages
        // up that toast is shown instead.
        int count = 50;
        if (b) {
            count += 1;
        }
        if (countPageFragments() >= count) {
            ViewUtils.showToast("已达页面添加上限");
            return false;
        }
        return true;
    }

    /**
     * 配置退出保存对话框的文案和按钮
     */
    private static void setExitSaveDialogViews(TextView tvWeChatWarn,
                                               TextView content,
                                               Button tvNext,
                                               Button tvPrevious,
                                               Button tvEntrance) {
        tvWeChatWarn.setVisibility(View.GONE);
        content.setText("退出前保存更改内容？");
        tvPrevious.setVisibility(View.GONE);
        tvNext.setText("不保存");
        tvEntrance.setText("保存");
    }

    /**
     * 配置页数较多时的提示对话框的文案和按钮
     */
    private static void setPageLimitTipViews(TextView tvWeChatWarn,
                                             TextView content,
                                             Button tvNext,
                                             Button tvPrevious,
                                             Button tvEntrance) {
        tvWeChatWarn.setVisibility(View.GONE);
        content.setText("当前作品页数较多，若要继续增加页数，可能会造成卡顿或反应缓慢。");
        tvPrevious.setVisibility(View.GONE);
        tvNext.setText("继续添加");
        tvEntrance.setText("暂不添加");
    }

    /**
     * 为H5作品创建一个页面fragment
     *
     * @param currentPage 当前页
     * @param pageBean    页面数据
     * @return 页面fragment
     */
    @NonNull
    private H5PageFragment createPageFragment(int currentPage, @NonNull PageBean pageBean) {

        // 根据zIndex排序H5组件
        Collections.sort(pageBean.getElements(), new ZIndexComparator());

        H5PageFragment pageFragment = new H5PageFragment();

        // 传递付费素材信息到 Fragment
        pageFragment.paidMaterial = paidMaterial;

        Bundle args = new Bundle();
        args.putInt("page_index", currentPage);
        args.putSerializable("page_bean", pageBean);
        pageFragment.setArguments(args);

        // Preview mode is set only when a scene is loaded. Otherwise the fragment keeps its
        // default.
        if (scene != null) {
            pageFragment.setPreviewMode(scene.isPcWork());
        }
        return pageFragment;
    }

    /**
     * 根据元素类型分发动作
     *
     * @param element 选中的元素
     */
    private void dispatchElementTypeAction(BaseWidget element) {
        // The copy/replace tip is hidden on every selection and shown again only for the
        // image-like types below.
        copyReplaceTipsIcon.setVisibility(View.GONE);
        setEditable(false);
        String type = element.getType();
        switch (type) {
            case "4":
                MenuManager.handleCommand(10);
                break;
            case "1":
            case "2":
            case "7":
            case "201":
                // The permanent flag is set right after the first display, so this tip appears
                // once ever and hides itself after 3000 ms.
                if (!PreferenceUtils.getPermanentBoolean("copy_and_replace_tip", false)) {
                    copyReplaceTipsIcon.setVisibility(View.VISIBLE);
                    handler.postDelayed(new HideHintRunnable(), 3000L);
                    PreferenceUtils.putPermanentBoolean("copy_and_replace_tip", true);
                }
                // Page colours are passed only when the list is non-empty. Otherwise the command
                // is sent without them.
                if (collectPageColors() != null && !collectPageColors().isEmpty()) {
                    MenuManager.handleCommand(3001, collectPageColors());
                } else {
                    MenuManager.handleCommand(3001);
                }
                break;
            case "25":
                MenuManager.handleCommand(3001);
                break;
            case "5":
            case "501":
            case "502":
            case "503":
            case "504":
            case "505":
            case "6":
            case "601":
            case "m":
            case "o":
            case "26":
            case "27":
            case "401":
            case "2021":
            case "13":
            case "12":
            case "r":
            case "c":
            case "z":
            case "n11":
            case "k":
            case "j":
            case "d":
            case "i":
                MenuManager.handleCommand(15);
                break;
            case "l":
            case "8":
                MenuManager.handleCommand(26);
                break;
            case "b":
                MenuManager.handleCommand(25);
                break;
            case "barrage":
                MenuManager.handleCommand(36);
                break;
            case "group":
                MenuManager.handleCommand(27);
                break;
            case "66":
                MenuManager.handleCommand(37);
                break;
            case "h":
                MenuManager.handleCommand(38);
                break;

            // Any type not listed above falls back to command 14.
            default: {
                MenuManager.handleCommand(14);
                break;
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
                        presenter().saveSceneInfo(JsonUtils.toJson(scene));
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
                            presenter().saveSceneInfo(JsonUtils.toJson(scene));
                            // Only pages flagged as modified are serialized. The last argument to
                            // savePageList is the same code 2 as afterAct.
                            pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
                            presenter().savePageList(sceneId, pageListJson, 2);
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
        presenter().savePageList(sceneId, pageListJson, 1);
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
            presenter().loadSourceDetail(scene.getSourceId());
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
            // The pager stays hidden until it is made visible elsewhere.
            viewPager.setPageTransformer(false, pageTransform, View.LAYER_TYPE_HARDWARE);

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
        CloudUploader.uploadImage(filePath, new UploadCallback<String>() {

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
                presenter(this).collectResource("1", cloudfileUrl,
                        JsonUtils.toJson(selectedWidget.getElement()));

            } else {
                presenter(this).collectResource("2", cloudfileUrl,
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
        MenuManager.handleCommand(2);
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
                presenter().requestPageList(sceneId);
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
            presenter().copyPage(copiedPage.getId(), sceneId, true, -1L);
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
        presenter().saveSceneInfo(JsonUtils.toJson(scene));
        pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
        presenter().savePageList(sceneId, pageListJson, 0);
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

    private void clearFragmentHighlights() {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).setCoverBorder(false);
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

    private void setArrowMargins(int hintMargins) {
        // A view whose layout params are not yet set is left untouched.
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) flipLastPageIcon.getLayoutParams();
        if (lParams != null) {
            lParams.leftMargin = hintMargins;
            flipLastPageIcon.setLayoutParams(lParams);
        }
        FrameLayout.LayoutParams rParams = (FrameLayout.LayoutParams) flipCurrPageIcon.getLayoutParams();
        if (rParams != null) {
            rParams.rightMargin = hintMargins;
            flipCurrPageIcon.setLayoutParams(rParams);
        }
    }

    private void addTextElement(String content) {
        H5PageFragment pageFragment = getCurrentPageFragment();
        H5PageWidget pageWidget = pageFragment != null ? pageFragment.getPageWidget() : null;
        if (pageFragment != null && pageWidget != null) {
            pageWidget.addTextWidget(content);
        } else {
            ViewUtils.showToast("数据异常，请重新编辑");
        }
    }

    private void refreshPageWidget2() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addCounterLikeWidget();
        }
    }

    private void showDeletePageDialog(final int index, final H5PageFragment fragment) {
        final EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                dialog.dismissAllowingStateLoss();
                // Deletion needs index to be no greater than the page count and a current page to
                // exist. The current page, not the one at index, is what gets deleted.
                if (index <= EditorState.getPages().size() && getCurrentPage() != null) {
                    showLoadingWithMsg("正在删除当前页面");
                    presenter().deletePage(getCurrentPage());
                }
            }

            @Override
            public void onBetweenClicked() {

            }

            @Override
            public void onCancelClicked() {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.setViewBinder((titleView, messageView, firstButton, secondButton, thirdButton) -> fillDeletePageDialog(titleView, messageView, firstButton, secondButton, thirdButton));
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    private ArrayList<String> collectPageColors() {
        List<ElementBean> elements = getCurrentPage().getElements();
        ArrayList<String> colors = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            ElementBean element = elements.get(i);
            // Only element types "1", "2", "7" and "201" add to the palette. At most 6 colours are
            // kept, in element order. Each is stored as lower-case hex, so the same colour written
            // in different case is kept once. This needs a current page, and every element needs
            // non-null CSS.
            if (("1".equals(element.getType()) || "2".equals(element.getType()) || "7".equals(element.getType()) || "201".equals(element.getType()))
                    && colors.size() < 6
                    && !StringUtils.isEmpty(element.getCss().getColor())
                    && !colors.contains(ColorUtils.toHexString(ColorUtils.parseColor(element.getCss().getColor())).toLowerCase())) {
                colors.add(ColorUtils.toHexString(ColorUtils.parseColor(element.getCss().getColor())).toLowerCase());
            }
        }
        return colors;
    }

    private boolean isAutoFlip() {
        try {
            String propertyJson = scene.getProperty().toString();
            JSONObject obj = new JSONObject(propertyJson);
            // A missing scene property, bad JSON or an absent key all give false.
            return obj.optBoolean("autoFlip");
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    private void applyLinkResult(Intent data) {
        final String linkContent = data.getStringExtra("link_content");
        final String buttonName = data.getStringExtra("button_name");
        final int linkType = data.getIntExtra("link_type", 5);
        final H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null && getCurrentPage() != null) {
            final H5PageWidget pageWidget = pageFragment.getPageWidget();
            if (pageWidget != null) {
                refreshCurrentPage2();
                pageWidget.addPageJumpTrigger(buttonName, linkContent, linkType);
            }
        }
    }

    private void renumberPages() {
        if (pageList != null && pageList.getList() != null) {
            // Numbers are 1-based strings taken from the list position. A null entry is skipped
            // but still uses up its number: for [A, null, B], A becomes "1" and B becomes "3".
            for (int i = 0; i < pageList.getList().size(); i++) {
                if (pageList.getList().get(i) != null) {
                    pageList.getList().get(i).setNum(String.valueOf(i + 1));
                }
            }
        }
    }

    private void handleSaveStatus(int status) {
        // After back has been pressed, neither preview (1) nor exit (2) runs. The loading dialog
        // is dismissed in every case.
        if (!backPressed) {
            switch (status) {
                case 1:
                    openPreview();
                    break;
                case 2:
                    exitEditor(true);
                    break;
                default:
                    break;
            }
        }
        dismissLoading();
    }

    private boolean isCopyrightedGoods(CopyrightGoodsInfo copyrightGoodsInfo) {
        if (copyright != null) {
            if (copyright.getFontList() != null) {
                for (CopyrightGoodsInfo goods : copyright.getFontList()) {
                    if (goods != null && StringUtils.isEqual(goods.getId(), copyrightGoodsInfo.getId())) return true;
                }
            }
            if (copyright.getPicList() != null) {
                for (CopyrightGoodsInfo goods : copyright.getPicList()) {
                    if (goods != null && StringUtils.isEqual(goods.getId(), copyrightGoodsInfo.getId())) return true;
                }
            }
        }
        return false;
    }

    private void applyHdActivity(HdActivity hdActivity) {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addHdActivityWidget(hdActivity);
            if (scene != null) {
                // The activity id is narrowed from long to int here.
                scene.addLotteryInfo((int) hdActivity.getId(), hdActivity.hasRedPacket(), "66");
            }
        }
    }

    private void saveFarmerStatus(int showBubble, int bubbleCount) {
        if (scene != null && scene.getProperty() != null) {
            try {
                // The property is round-tripped through JSON, so keys already present are kept. If
                // parsing fails, the property stays as it was.
                JSONObject object = new JSONObject(scene.getProperty().toString());
                object.put("clickFarmerStatus", showBubble);
                object.put("wxClickFarmerCount", bubbleCount);
                scene.setProperty(object.toString());
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private void showRecordAudioDialog() {
        // A sound already on the selected element is passed to the dialog together with the last
        // recorded duration.
        String url = selectedWidget != null && selectedWidget.getElement() != null && selectedWidget.getElement().getSound() != null ? selectedWidget.getElement().getSound().getSrc() : null;
        recordAudioDialog = new RecordAudioDialogFragment();
        recordAudioDialog.setRecordingSource(url, audioDuration);
        recordAudioDialog.setRecordListener(new RecordAudioDialogFragment.RecordListener() {
            @Override
            public void onRecordSaved(File file, int duration) {
                uploadMusicFile(file);
                // The duration is kept so the next dialog can start from it.
                H5EditorActivity.this.audioDuration = duration;
            }

            @Override
            public void onRecordRemoved() {
                showSoundDeleteDialog();
            }
        });
        recordAudioDialog.show(getSupportFragmentManager(), RecordAudioDialogFragment.TAG);
    }

    private boolean isGoodsUsedInPages(CopyrightGoodsInfo copyrightGoodsInfo) {
        if (pageList != null && pageList.getList() != null) {
            for (PageBean page : pageList.getList()) {
                if (page != null && page.getElements() != null) {
                    for (ElementBean element : page.getElements()) {
                        if (element != null && element.getProperties() != null) {
                            CopyrightGoodsInfo goodsInfo = element.getProperties().getGoodsInfo();
                            if (goodsInfo != null && StringUtils.isEqual(goodsInfo.getId(), copyrightGoodsInfo.getId())) {
                                // 已找到
                                return true;
                            }
                            List<GoodsInfoWrapper> words = element.getProperties().getWords();
                            if (words != null && !words.isEmpty()) {
                                // As with the goods lookup, only the first word entry counts. The
                                // element's own goods info is checked before it.
                                GoodsInfoWrapper word = words.get(0);
                                if (word != null && word.getGoodsInfo() != null && StringUtils.isEqual(word.getGoodsInfo().getId(), copyrightGoodsInfo.getId())) {
                                    // 已找到
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private void showMapLocation() {
        MapLocation defaultMapLocation = JsonUtils.fromJson(PreferenceUtils.getCommString("location", null), MapLocation.class);
        if (defaultMapLocation == null) {
            // With no saved location, a fixed sample point is used.
            defaultMapLocation = new MapLocation();
            defaultMapLocation.setLabel("示例地点");
            defaultMapLocation.setAddress("示例地点");
            defaultMapLocation.setLng(116.288227);
            defaultMapLocation.setLat(40.037287);
        }
        // Zoom is forced to "11", even for a saved location.
        defaultMapLocation.setZoom("11");
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null && pageFragment.getPageWidget() != null) {
            refreshCurrentPage2();
            pageFragment.getPageWidget().addMapWidget(defaultMapLocation);
        }
    }

    private void saveWxCount(int wxCount) {
        if (scene != null && scene.getProperty() != null) {
            try {
                // Same JSON round trip as the bubble status: other keys are kept, and the property
                // is left unchanged on failure.
                JSONObject object = new JSONObject(scene.getProperty().toString());
                object.put("wxCount", wxCount);
                scene.setProperty(object.toString());
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private void applyLinkAction(String linkContent, String buttonName) {
        final H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null && getCurrentPage() != null) {
            final H5PageWidget pageWidget = pageFragment.getPageWidget();
            if (pageWidget != null) {
                refreshCurrentPage2();
                pageWidget.addTriggerButton(buttonName, linkContent);
            }
        }
    }

    private void notifyPageWidget() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addCounterWidget();
        }
    }

    private void setElementTypeById(long id, final String elementType) {
        final PageBean currentPage = getCurrentPage();
        if (currentPage != null && currentPage.getElements() != null) {
            for (ElementBean element : currentPage.getElements()) {
                // Every element with a matching properties id is updated, not just the first.
                if (element.getProperties() != null && element.getProperties().getId() == id) {
                    element.getProperties().setType(elementType);
                }
            }
        }
    }

    private void deletePage(int index) {
        try {
            List<PageBean> pages = EditorState.getPages();
            // Page data and fragments sit one index apart: page data is removed at index - 1 and
            // the fragment at index. Both removals must stay in step, or pages and fragments stop
            // matching.
            PageBean deletePage = pages.remove(index - 1);
            if (deletePage.getElements() != null) {
                for (ElementBean element : deletePage.getElements()) {
                    checkCopyright(element);
                }
            }
            EditorState.removeHistory(deletePage.getId());
            BaseFragment fragment = pageFragments.remove(index);
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            // Runs the removal at once, so the adapter refresh below no longer sees the removed
            // fragment.
            getSupportFragmentManager().executePendingTransactions();
            pageAdapter.notifyDataSetChanged();
            // The version is reset to the page count left after the removal.
            EditorState.EditorVersion.version = EditorState.getPages().size();
            MenuManager.handleCommand(12, Boolean.TRUE);
            if (isAddPageShowing() || isEndPageShown()) {
                viewPager.setCurrentItem(index - 1, true);
            }
            onPagesChanged();
            refreshPages();
            setPageFocus(true, -1);
            updatePageFragmentStates();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    // 会员倒计时的开始时间点，未记录时以当前时间为起点并保存
    private long getMemberCountDownStart() {
        if (scene != null) {
            String key = "h5_member_count_down_" + scene.getId();
            String startTime = PreferenceUtils.getPermanentString(key, "0");
            // "0" means no start has been stored yet. The first call for a scene id records the
            // current time, so later calls return the same start.
            if ("0".equals(startTime)) {
                startTime = String.valueOf(System.currentTimeMillis());
                PreferenceUtils.putPermanentString(key, startTime);
            }
            return Long.valueOf(startTime);
        }
        // Without a scene there is no key, so 0 is returned and nothing is stored.
        return 0;
    }

    private void applyTriggerLink(Intent data) {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            String targetContent = data.getStringExtra("link_content");
            // Link type falls back to 5 when the result carries none.
            int linkType = data.getIntExtra("link_type", 5);
            if (getCurrentPage() != null) {
                if (getCurrentPage().getProperties() == null) {
                    getCurrentPage().setProperties(new PagePropertiesBean());
                }
                if (getCurrentPage().getProperties().getTriggerGroup() == null) {
                    getCurrentPage().getProperties().setTriggerGroup(new ArrayList<>());
                }
                // Each source element keeps at most one trigger: any old trigger from the selected
                // element is removed before the new one is added. Source and target are both the
                // selected element.
                for (Iterator<TriggerGroupBean> it = getCurrentPage().getProperties().getTriggerGroup().iterator(); it.hasNext(); ) {
                    if (it.next().getSourceId() == selectedWidget.getElement().getId()) {
                        it.remove();
                    }
                }
                TriggerGroupBean triggerGroupBean = new TriggerGroupBean();
                triggerGroupBean.setSourceId(selectedWidget.getElement().getId());
                triggerGroupBean.setTargetId(selectedWidget.getElement().getId());
                triggerGroupBean.setEventType(1);
                triggerGroupBean.setSourceType("e");
                triggerGroupBean.setTargetType("e");
                triggerGroupBean.setTargetState(linkType);
                triggerGroupBean.setTargetContent(targetContent);
                getCurrentPage().getProperties().getTriggerGroup().add(triggerGroupBean);
            }
        }
    }

    private void applyArtFont(H5sArtFontBean fontBean) {
        if (selectedWidget instanceof H5ArtTextWidget) {
            H5ArtTextWidget textWidget = (H5ArtTextWidget) selectedWidget;
            ElementBean element = textWidget.getElement();
            // An art-text widget that is already selected is restyled in place and redrawn from
            // its own element.
            WordArtHelper.applyWordArt(fontBean, element);
            textWidget.setViewData(element);
        } else {
            // With no art-text widget selected, a new element of type "25" is built. Its id comes
            // from the shared counter, pre-incremented so the last id is never reused. Its default
            // box is 260 x 31 at left 30, top 100.
            refreshCurrentPage2();
            ElementBean element = new ElementBean();
            element.setId(++CrashReport2.userId);
            element.setContent(ViewUtils.getString(StringIds.edit_hint));
            element.setType("25");
            CssBean cssBean = new CssBean();
            cssBean.setWidth(260);
            cssBean.setHeight(31);
            cssBean.setTop(100);
            cssBean.setLeft(30);
            cssBean.setFontSize(String.valueOf(22));
            cssBean.setColor("rgba(255, 255, 255, 1)");
            cssBean.setBorderWidth("0");
            cssBean.setTextAlign("center");
            cssBean.setLineHeight("1");
            cssBean.setFontWeight("bold");
            cssBean.setTransform("rotateZ(0deg)");
            element.setCss(cssBean);
            PropertiesBean properties = new PropertiesBean();
            element.setProperties(properties);
            WordArtHelper.applyWordArt(fontBean, element);
            H5PageFragment fragment = getCurrentPageFragment();
            if (fragment != null) {
                // The selection moves to whatever widget the fragment finds for the new element,
                // which may be null.
                selectedWidget = fragment.findWidgetForElement(element);
            }
        }
    }

    private void animateDeletePage() {
        int index = getCurrentPageIndex2();
        // The view is looked up at index + 1. When it is missing, only the slide-out runs before
        // the deletion.
        View currentView = pageAdapter.getPageView(index + 1);
        ObjectAnimator slideOut = createSlideOutAnimator();
        final AnimatorSet deleteAnimatorSet = new AnimatorSet();
        // The page is deleted only when the whole animation set ends, not when the dialog is
        // confirmed.
        deleteAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                deletePage(index);
            }
        });
        if (currentView != null && slideOut != null) {
            ObjectAnimator slideAnimator = createSlideAnimator();
            if (slideAnimator == null) {
                return;
            }

            ObjectAnimator scaleY = createScaleYAnimator();

            ObjectAnimator scaleX = createScaleXAnimator();

            AnimatorSet inSet = new AnimatorSet();
            inSet.playTogether(slideAnimator, scaleY, scaleX);
            inSet.setDuration(200);

            deleteAnimatorSet.playSequentially(slideOut, inSet);
            deleteAnimatorSet.setDuration(400);

        } else if (slideOut != null) {
            deleteAnimatorSet.play(slideOut);
            deleteAnimatorSet.setDuration(200);
        }
        deleteAnimatorSet.start();
    }

    private CopyrightGoodsInfo findCopyrightGoods(BaseWidget widget) {
        if (widget.getElement() != null && widget.getElement().getProperties() != null) {
            List<GoodsInfoWrapper> words = widget.getElement().getProperties().getWords();
            // Only the first word entry is checked.
            if (words != null && !words.isEmpty()) {
                GoodsInfoWrapper word = words.get(0);
                if (word != null && word.getGoodsInfo() != null) {
                    if (copyright != null && copyright.getFontList() != null) {
                        for (CopyrightGoodsInfo goods : copyright.getFontList()) {
                            if (goods != null && StringUtils.isEqual(goods.getId(), word.getGoodsInfo().getId())) {
                                goods.setHasCopyright(true);
                                return goods;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean hasSpecialElements() {
        PageBean page = getCurrentPage();
        // A missing page counts as having none of these features.
        return page != null && (page.isUsedFlash() || page.isUsedPip() || page.isMockDialog());
    }

    private void applyTriggerContent(String targetContent2) {
        if (selectedWidget != null && selectedWidget.getElement() != null && getCurrentPage() != null) {
            if (getCurrentPage().getProperties() == null) {
                getCurrentPage().setProperties(new PagePropertiesBean());
            }
            if (getCurrentPage().getProperties().getTriggerGroup() == null) {
                getCurrentPage().getProperties().setTriggerGroup(new ArrayList<>());
            }
            long selfId = selectedWidget.getElement().getId();
            // Same one-trigger-per-source rule as the link result, but the target state here is
            // always 7.
            for (Iterator<TriggerGroupBean> it = getCurrentPage().getProperties().getTriggerGroup().iterator(); it.hasNext(); ) {
                if (it.next().getSourceId() == selfId) {
                    it.remove();
                }
            }
            TriggerGroupBean triggerGroupBean = new TriggerGroupBean();
            triggerGroupBean.setSourceId(selfId);
            triggerGroupBean.setTargetId(selfId);
            triggerGroupBean.setEventType(1);
            triggerGroupBean.setSourceType("e");
            triggerGroupBean.setTargetType("e");
            triggerGroupBean.setTargetState(7);
            triggerGroupBean.setTargetContent(targetContent2);
            getCurrentPage().getProperties().getTriggerGroup().add(triggerGroupBean);
        }
    }

    private void clearPageWidget() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addBarrageWidget();
        }
    }

    private CopyrightGoodsInfo findFontGoods(String fontFamily) {
        // Only the single cached font goods is checked, matched by font family. Any other family
        // gives null.
        if (currentFontGoods != null && currentFontGoods.getProductTypeMap() != null && StringUtils.isEqual(fontFamily, currentFontGoods.getProductTypeMap().getFont_family())) {
            return currentFontGoods;
        }
        return null;
    }

    private boolean isVideoLimitReached() {
        // 单场景下最多可添加6个视频组件
        if (pageList != null && pageList.getList() != null) {
            // This counts pages, not elements: a page with several matching elements adds one. Six
            // such pages reach the limit and show the toast.
            int count = 0;
            for (PageBean page : pageList.getList()) {
                if (page.getElements() != null && hasSpecialElement(page.getElements())) {
                    count++;
                }
            }
            if (count >= 6) {
                ViewUtils.showToast("每个作品最多可添加" + 6 + "个视频组件");
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the link-picker result to the selected widget: the title goes on the element, and
     * the link goes on the first trigger group whose source id equals the element id. It runs only
     * when the current page, its properties and the selected widget are all present.
     */
    private void applyLinkResult2(Intent data) {
        if (getCurrentPage() == null || getCurrentPage().getProperties() == null) {
            return;
        }
        if (selectedWidget == null) {
            return;
        }
        refreshCurrentPage2();
        String targetContent = data.getStringExtra("link_content");
        String buttonTitle = data.getStringExtra("button_name");
        // A result without a link type falls back to 5.
        int targetType = data.getIntExtra("link_type", 5);

        ElementBean elementBean = selectedWidget.getElement();
        if (elementBean.getProperties() != null) {
            elementBean.getProperties().setTitle(buttonTitle);// 设置标题
        }

        List<TriggerGroupBean> triggerGroupList = getCurrentPage().getProperties().getTriggerGroup();

        if (triggerGroupList != null && !triggerGroupList.isEmpty()) {
            for (int i = 0; i < triggerGroupList.size(); i++) {
                if (triggerGroupList.get(i).getSourceId() == selectedWidget.getElement().getId()) {
                    triggerGroupList.get(i).setTargetContent(targetContent);
                    triggerGroupList.get(i).setTargetState(targetType);// 设置链接类型
                    break;
                }
            }
        }

        // Only link elements are redrawn. Other widget types keep the changed data without a
        // refresh.
        if (selectedWidget instanceof LinkElementView) {
            ((LinkElementView) selectedWidget).refresh(selectedWidget.getElement());
        }
    }

    /**
     * The product id is only set when a sample is given. The id goes through its string form into
     * an int.
     */
    private void showBuyVipDialog(SampleBean sample, boolean h5) {
        BuyVipHintDialogFragment buyVipHintDialogFragment = new BuyVipHintDialogFragment();
        buyVipHintDialogFragment.setTitle("购买会员");
        buyVipHintDialogFragment.setDesc("当前使用的单页模板为会员专属\n需升级成为会员后使用");
        buyVipHintDialogFragment.setRightsMediaId("1396");
        buyVipHintDialogFragment.setProductType(2);
        if (sample != null)
            buyVipHintDialogFragment.setProductId(Integer.parseInt(String.valueOf(sample.getId())));
        buyVipHintDialogFragment.setBenefitId(397);
        buyVipHintDialogFragment.show(getSupportFragmentManager(), BuyVipHintDialogFragment.Companion.getTag());
    }

    private void loadElementActivity(ElementBean e) {
        if (e == null || e.getProperties() == null || e.getProperties().getActivityId() == null) {
            return;
        }
        presenter(this).loadActivity(e.getProperties().getActivityId());
    }

    /**
     * Prefers font goods already known for the family. Otherwise it builds new font goods from the
     * font.
     */
    private CopyrightGoodsInfo resolveFontGoodsInfo(Font font) {
        CopyrightGoodsInfo fontGoodsInfo = null;
        if (font != null) {
            fontGoodsInfo = findFontGoods(font.getFont_family());
        }
        if (fontGoodsInfo != null) {
            return fontGoodsInfo;
        } else {
            return CopyrightGoodsFactory.INSTANCE.toFontGoods(1, font);
        }
    }

    private Unit showPageCopyDialog(PageBean[] list) {
        TemplatePresenter presenter = new TemplatePresenter();
        presenter.setPageListener(this);
        presenter.previewPages(list);
        return null;
    }

    private void applyMapLocation(Intent data) {
        if (selectedWidget == null) {
            return;
        }
        if (null == data) {
            return;
        }
        MapLocation ml = (MapLocation) data.getSerializableExtra("map_location");
        if (selectedWidget instanceof MapElementView) {
            refreshCurrentPage2();
            ((MapElementView) selectedWidget).updateLocation(ml);
        }
    }

    private void showCopyrightDialog() {
        CopyrightDialogFragment copyrightDialogFragment = new CopyrightDialogFragment();
        copyrightDialogFragment.setGoodsList(collectCopyrightGoods());
        copyrightDialogFragment.setBenefitId(63);
        copyrightDialogFragment.setProductType(2);
        copyrightDialogFragment.setClickDisabled(true);
        copyrightDialogFragment.show(getSupportFragmentManager(), CopyrightDialogFragment.Companion.getTag());
    }

    /**
     * Each element of type "66" has its activity loaded and is then passed to
     * removeLotteryElement. Null elements are skipped.
     */
    private void refreshPageActivities(PageBean data) {
        if (data != null && data.getElements() != null) {
            List<ElementBean> elements = data.getElements();
            for (ElementBean e : elements) {
                if (e == null) {
                    continue;
                }
                if ("66".equals(e.getType())) {
                    loadElementActivity(e);
                    removeLotteryElement(e);
                }
            }
        }
    }

    private Unit showPageChooser() {
        TemplatePresenter presenter = new TemplatePresenter();
        presenter.setLoadListener(this);
        presenter.previewPages();
        return null;
    }

    /**
     * Same as applyLinkResult2 but only the target content changes, so the trigger's link type is
     * left as it was.
     */
    private void applyLinkTitle(String link, String title) {
        if (getCurrentPage() == null || getCurrentPage().getProperties() == null) {
            return;
        }
        if (selectedWidget == null) {
            return;
        }
        refreshCurrentPage2();
        if (selectedWidget.getElement().getProperties() != null) {
            selectedWidget.getElement().getProperties().setTitle(title);
        }
        List<TriggerGroupBean> triggerGroupList = getCurrentPage().getProperties().getTriggerGroup();
        if (triggerGroupList != null && !triggerGroupList.isEmpty()) {
            for (int i = 0; i < triggerGroupList.size(); i++) {
                if (triggerGroupList.get(i).getSourceId() == selectedWidget.getElement().getId()) {
                    triggerGroupList.get(i).setTargetContent(link);
                    break;
                }
            }
        }
        if (selectedWidget instanceof LinkElementView) {
            ((LinkElementView) selectedWidget).refresh(selectedWidget.getElement());
        }
    }

    /**
     * Closes any previous common dialog first, so the field only ever holds one.
     */
    private void showSoundDeleteDialog() {
        dismissCommonDialog();
        commonDialog = new EqxiuCommonDialog();
        commonDialog.setViewBinder((titleTv, messageTv, leftBtn, rightBtn1, rightBtn2) ->
                fillDeleteVoiceDialog(titleTv, messageTv, leftBtn, rightBtn1, rightBtn2));
        commonDialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                // Removing the sound needs the widget, its sound icon and its element. If any is
                // missing, confirm does nothing.
                if (selectedWidget != null && selectedWidget.getSound() != null
                        && selectedWidget.getElement() != null) {
                    selectedWidget.getSound().setVisibility(View.GONE);
                    selectedWidget.setHasSound(false);
                    selectedWidget.getElement().setSound(null);
                    if (recordAudioDialog != null) {
                        recordAudioDialog.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onCancelClicked() {
            }
        });
        commonDialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    private ArrayList<CopyrightGoodsInfo> collectCopyrightGoods() {
        ArrayList<CopyrightGoodsInfo> copyrightGoodsList = new ArrayList<>();
        if (copyright != null) {
            if (copyright.getPicList() != null) {
                for (CopyrightGoodsInfo goodsInfo : copyright.getPicList()) {
                    if (goodsInfo != null) {
                        goodsInfo.setSettleType(3);
                        copyrightGoodsList.add(goodsInfo);
                    }
                }
            }
            if (copyright.getFontList() != null) {
                //字体
                for (CopyrightGoodsInfo goodsInfo : copyright.getFontList()) {
                    if (goodsInfo != null) {
                        goodsInfo.setSettleType(2);
                        copyrightGoodsList.add(goodsInfo);
                    }
                }
            }
            if (copyright.getMusicList() != null) {
                for (CopyrightGoodsInfo goodsInfo : copyright.getMusicList()) {
                    if (goodsInfo != null) {
                        //音乐
                        goodsInfo.setSettleType(4);
                        copyrightGoodsList.add(goodsInfo);
                    }
                }
            }
        }
        return copyrightGoodsList;
    }

    /**
     * The view becomes visible before scaling, then grows from half size to full in 400 ms on both
     * axes.
     */
    private static void showWithScaleAnim(View replaceBtn) {
        replaceBtn.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(replaceBtn, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(replaceBtn, "scaleY", 0.5f, 1f);
        AnimatorSet animatorSetExit = new AnimatorSet();
        animatorSetExit.playTogether(scaleX, scaleY);
        animatorSetExit.setDuration(400L);
        animatorSetExit.start();
    }

    /**
     * Rewrites the scene property JSON with autoFlip set to false and marks the scene as changed.
     * On any failure, such as bad JSON, the error is logged and sceneModified stays as it was.
     */
    private void disableAutoFlip() {
        try {
            String sceneStr = scene.getProperty().toString();
            JSONObject json = new JSONObject(sceneStr);
            json.put("autoFlip", false);
            scene.setProperty(json.toString());
            sceneModified = true;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * message is parsed as HTML. Only the left button stays visible, and its listener does no
     * extra work.
     */
    private void showTipDialog(final String message) {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView titleTv, TextView messageTv, Button leftBtn, Button rightBtn1, Button rightBtn2) {
                titleTv.setVisibility(View.GONE);
                messageTv.setText(Html.fromHtml(message));
                leftBtn.setText("好的");
                leftBtn.setTextColor(ViewUtils.getColor(res.ColorRes.main_color));
                rightBtn1.setVisibility(View.GONE);
                rightBtn2.setVisibility(View.GONE);
            }
        });
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {

            }

            @Override
            public void onBetweenClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    private void addFontCopyright(CopyrightGoodsInfo goods) {
        if (isCopyrightedGoods(goods)) {
            return;
        }
        if (copyright != null) {
            if (copyright.getFontList() != null) {
                copyright.getFontList().add(goods);
            }
        }
        refreshStateC();
    }

    private long getCurrentUserId() {
        long currentUserId = 0;
        try {
            currentUserId = Long.parseLong(AccountManager.getInstance().getExpiryTime());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return currentUserId;
    }

    private void replaceGoodsImage(Intent data, String newGoodsPath) {
        if (copyrightGoods != null && copyrightGoods.getProductTypeMap() != null) {
            Photo photo = (Photo) data.getSerializableExtra("result_photo");
            CopyrightGoodsInfo newGoods = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo);
            String oldPath = copyrightGoods.getProductTypeMap().getPath();
            for (BaseFragment fragment : fragments) {
                if (fragment instanceof H5PageFragment) {
                    H5PageWidget pageWidget = ((H5PageFragment) fragment).getPageWidget();
                    if (pageWidget != null) {
                        PageBean pageBean = pageWidget.getPageBean();
                        int elementCount = pageWidget.getChildCount();
                        for (int i = 0; i < elementCount; i++) {
                            View view = pageWidget.getChildAt(i);
                            if (view instanceof BaseWidget) {
                                BaseWidget elementView = (BaseWidget) view;
                                ElementBean element = elementView.getElement();
                                if (element != null && element.isImageLikeWidget()
                                        && element.getProperties() != null) {
                                    String imgSrc = element.getProperties().getSrc();
                                    // 去掉地址中的查询参数
                                    if (imgSrc != null && imgSrc.contains("?")) {
                                        imgSrc = imgSrc.split("\\?")[0];
                                    }
                                    // This is a substring test, so any source that contains
                                    // oldPath matches, not only an equal one.
                                    if (imgSrc != null && oldPath != null && imgSrc.contains(oldPath)) {
                                        // SVG results take a separate binding path from raster
                                        // images.
                                        if (newGoodsPath.endsWith(".svg")) {
                                            bindImageToElement(data, element, newGoodsPath, newGoods);
                                        } else {
                                            applyImageToElement(element, data, newGoodsPath, newGoods);
                                        }

                                        if (view instanceof ImageElement) {
                                            ((ImageElement) view).updateElement(element, 1, true);
                                        } else {
                                            elementView.setElement(element);
                                            if (!newGoodsPath.endsWith(".svg")) {
                                                element.setType("4");
                                            }
                                        }
                                        pageBean.setModified(true);
                                    }
                                }
                            }
                        }

                        ElementBean bgElement = pageWidget.getBgElement();
                        if (bgElement != null && bgElement.getProperties() != null) {
                            String bgPath = bgElement.getProperties().getImgSrc();
                            VeinCss veinCss = bgElement.getProperties().getVeinCss();
                            // A background with an empty imgSrc falls back to the vein CSS image.
                            if (TextUtils.isEmpty(bgPath) && bgElement.getProperties().getVeinCss() != null) {
                                bgPath = veinCss.getImgSrc();
                            }
                            if (bgPath != null && oldPath != null && bgPath.contains(oldPath)) {
                                bgElement.getProperties().setGoodsInfo(newGoods);
                                pageWidget.setPageBackground(newGoodsPath);
                                pageBean.setModified(true);
                            }
                        }
                    }
                }
            }

            // Pages with no live widget are reached only through this data pass, where elements
            // and backgrounds are rewritten in place.
            if (pageList != null && pageList.getList() != null) {
                for (PageBean pageBean : pageList.getList()) {
                    if (pageBean != null && pageBean.getElements() != null) {
                        List<ElementBean> elementList = pageBean.getElements();
                        for (ElementBean item : elementList) {
                            if (item == null || item.getProperties() == null) {
                                continue;
                            }
                            if (item.isImageLikeWidget()) {
                                String imgSrc = item.getProperties().getSrc();
                                if (imgSrc != null && imgSrc.contains("?")) {
                                    imgSrc = imgSrc.split("\\?")[0];
                                }
                                if (imgSrc != null && oldPath != null && imgSrc.contains(oldPath)) {
                                    applyImageToElement(item, data, newGoodsPath, newGoods);
                                    pageBean.setModified(true);
                                }
                            }
                            if (item.isBackground()) {
                                String bgPath = item.getProperties().getImgSrc();
                                VeinCss veinCss = item.getProperties().getVeinCss();
                                if (TextUtils.isEmpty(bgPath) && veinCss != null) {
                                    bgPath = veinCss.getImgSrc();
                                }
                                if (bgPath != null && oldPath != null && bgPath.contains(oldPath)) {
                                    item.getProperties().setImgSrc(newGoodsPath);
                                    // Both the vein image and its origin point at the new path, so
                                    // neither keeps the old item.
                                    if (veinCss != null) {
                                        veinCss.setImgSrc(newGoodsPath);
                                        veinCss.setOriginSrc(newGoodsPath);
                                    }
                                    item.getProperties().setGoodsInfo(newGoods);
                                    pageBean.setModified(true);
                                }
                            }
                        }
                    }
                }
            }
            if (materialUnshelvedDialog != null && copyrightGoods != null) {
                materialUnshelvedDialog.onImageReplaced(copyrightGoods);
            }
        }
    }

    /**
     * action 1, 3, 4 or 5 removes the element through handleElementAction, and 4 also lowers the
     * page image count. 2 deletes the current page. Any other value only closes the dialog. The
     * dialog is a local that shadows the commonDialog field.
     */
    private void showDeleteConfirmDialog(int action, String title, String content, BaseWidget baseWidget) {
        EqxiuCommonDialog commonDialog = new EqxiuCommonDialog();
        commonDialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                commonDialog.dismissAllowingStateLoss();
                switch (action) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        handleElementAction(baseWidget);
                        if (action == 4 && getCurrentPage() != null) {
                            getCurrentPage().reduceImgCount();
                        }
                        break;
                    case 2:
                        // 删除当前页
                        showLoadingWithMsg("正在删除...");
                        // The loading message shows even when there is no current page to delete.
                        if (getCurrentPage() != null) {
                            getPresenter().deletePage(getCurrentPage());
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onCancelClicked() {
                commonDialog.dismissAllowingStateLoss();
            }
        });
        commonDialog.setViewBinder((titleTv, messageTv, leftBtn, rightBtn1, rightBtn2) ->
                fillConfirmDialog(title, content, titleTv, messageTv, leftBtn, rightBtn1, rightBtn2));
        commonDialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    /**
     * Missing size or margin extras count as 0.
     */
    private void applyPageSize(Intent data, String pageBackground, H5PageWidget pageWidget) {
        int width = data.getIntExtra("width", 0);
        int height = data.getIntExtra("height", 0);
        int newIconW = data.getIntExtra("wrapperWidth", 0);
        int newIconH = data.getIntExtra("wrapperHeight", 0);
        int newIconLeft = data.getIntExtra("marginLeft", 0);
        int newIconTop = data.getIntExtra("marginTop", 0);

        pageWidget.setPageBackgroundFromUrl(pageBackground, width, height,
                newIconW, newIconH, newIconLeft, newIconTop);
        MenuManager.handleCommand(20, pageBackground);
    }

    /**
     * Counts only page fragments. Other fragments in the list are ignored.
     */
    private int countPageFragments() {
        int result = 0;
        for (BaseFragment f : fragments) {
            if (f instanceof H5PageFragment) {
                result++;
            }
        }
        return result;
    }

    /**
     * The middle button is hidden, so only cancel and confirm remain.
     */
    private static void fillDeletePageDialog(
            TextView titleTv,
            TextView messageTv,
            Button leftBtn,
            Button rightBtn1,
            Button rightBtn2
    ) {
        titleTv.setText("确定删除此页？");
        messageTv.setText("删除后，页面内容将无法恢复。若包含互动活动和表单，删除后活动将立即终止，已收集到的数据也将被删除。");
        rightBtn1.setVisibility(View.GONE);
        leftBtn.setText("我再想想");
        rightBtn2.setText("确定");
    }

    /**
     * Swaps a replaced music item in two places: the scene background audio, and every sound
     * element whose sound id matches the goods id.
     */
    private void replaceSoundGoods(CopyrightGoodsInfo goods, String newGoodsPath, String s3Id, int soundPeriod) {
        // 替换场景的背景音乐
        if (scene != null && !TextUtils.isEmpty(scene.getBgAudio())) {
            try {
                // Background audio is stored as a JSON string. A match on its url saves the whole
                // scene at once. A parse failure is logged, and the element pass below still runs.
                JSONObject sound = new JSONObject(scene.getBgAudio());
                String url = sound.optString("url");
                String oldGoodsPath = goods.getProductTypeMap() != null ? goods.getProductTypeMap().getPath() : null;
                if (StringUtils.isEqual(url, oldGoodsPath)) {
                    scene.setBgAudio(newGoodsPath);
                    scene.updateBgAudioMaterial(s3Id);
                    getPresenter().saveSceneInfo(JsonUtils.toJson(scene));
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        //摘  要: 处理元素音乐时候 需要更新pageList的状态
        if (pageList != null && pageList.getList() != null) {
            for (PageBean pageBean : pageList.getList()) {
                if (pageBean != null && pageBean.getElements() != null) {
                    List<ElementBean> elementList = pageBean.getElements();
                    for (ElementBean item : elementList) {
                        if (item == null) {
                            continue;
                        }
                        if ("s".equals(item.getType()) && item.getSound() != null
                                && StringUtils.isEqual(item.getSound().getId() + "", goods.getId())) {
                            // Here newGoodsPath is JSON for a SoundBean, not a plain path. If it
                            // does not parse, the element's sound becomes null.
                            SoundBean soundBean = JsonUtils.fromJson(newGoodsPath, SoundBean.class);
                            if (soundBean != null) {
                                // The parsed url is moved to src and url is cleared, so the
                                // element keeps only src.
                                soundBean.setSrc(soundBean.getUrl());
                                soundBean.setUrl(null);
                            }
                            item.setSound(soundBean);
                            pageBean.setModified(true);
                        }
                    }
                }
            }
        }

        if (materialUnshelvedDialog != null && copyrightGoodsInfo != null) {
            materialUnshelvedDialog.onMusicChanged(copyrightGoodsInfo, soundPeriod);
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
        ivEditorElementLock.setImageResource(!EditorState.tipsEnabled ? DrawableRes.ic_lock_unlocked : DrawableRes.ic_lock_locked);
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
        layerDf.setOnDismissCallback(() -> {
            resetPageState();
            return Unit.INSTANCE;
        });
        layerDf.setLockStatusCallback(() -> {
            onLockStatusChange();
            return Unit.INSTANCE;
        });
        layerDf.setZIndexChangeCallback(() -> {
            onZIndexChange();
            return Unit.INSTANCE;
        });
        layerDf.show(getSupportFragmentManager(), H5sWidgetLayerDialogFragment.Companion.getTAG());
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
                if (scene != null) {
                    showLoadingWithMsg("正在生成长图");
                    // Only modified pages are serialized here, and only when a scene is loaded.
                    pageListJson = pageList.getModifiedPageListJSONArrayString(sceneId);
                    presenter().savePageList(sceneId, pageListJson, 6);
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
                    eb.getProperties().getImgStyle().setWidth(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(imgWidth));
                    // Covers the element with the photo: the smaller ratio scales it so both sides
                    // are at least the element's size. Example: a 200x100 px element and an
                    // 800x800 photo give ratios 4 and 8, scale 4, so the image is 200x200.
                    eb.getProperties().getImgStyle().setHeight(cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(imgHeight));
                    eb.getProperties().getImgStyle().setMarginLeft(imgMarginLeft);
                    eb.getProperties().getImgStyle().setMarginTop(imgMarginTop);

                    // The overflowing axis is centred with a negative margin. In the example the
                    // height overflows, so marginTop is -(200 - 100) / 2 = -50 px, stored in dp.
                    if (widthScale < heightScale) {
                        imgMarginTop = (imgHeight - elementHeight) / 2;
                        eb.getProperties().getImgStyle().setMarginTop(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(imgMarginTop));
                    } else {
                        imgMarginLeft = (imgWidth - elementWidth) / 2;
                        eb.getProperties().getImgStyle().setMarginLeft(-cn.talbenia.eqxiu.lib.common.util.JsonUtils.pxToDp(imgMarginLeft));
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
                        handleCopyrightGoods(oldCopyrightGoods);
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
        dlg.show(getSupportFragmentManager(), RestoreExpiredContentDialog.Companion.getDialogTag());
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
                ViewUtils.postDelayed(200L, () -> replaceGoodsWithPhoto(resultPhoto));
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
            String sceneJson = JsonUtils.toJson(scene);
            // Only the scene JSON goes in the intent. The full page list is put into CacheStore
            // under "page_list_string".
            pageListJson = pageList.getAllPageListJSONArrayString(sceneId);
            Intent intent = new Intent(this, H5PreviewActivity.class);
            intent.putExtra("scene", sceneJson);
            CacheStore.put("page_list_string", pageListJson);
            startActivityForResult(intent, 1988);
            // Editor state is cleared once the preview is started. Any failure is logged and a
            // retry toast is shown.
            EditorState.clearAllHistory();
            StatisticsTracker.reportEditorDuration(context, String.valueOf(sceneId), h5sContentView);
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
            guide.setOnNextButtonClickListener(v1 -> {
                guide.dismissAllowingStateLoss();
                showPageFourGuide();
            });
            guide.setOnPreButtonClickListener(v1 -> onSecondGuideDismiss(guide, v1));
            guide.show(getSupportFragmentManager(), EditorGuideView.class.getSimpleName());
        }
    }

    /** Nothing here follows a copy: the copy itself is made by onCopyWidget. */
    @Override
    public void onElementCopied(BaseWidget widget) {
    }

    /** The float menu's video button: a new video is picked for the selected element. */
    @Override
    public void onEditVideo() {
        openVideoSelector();
    }

    /**
     * The lottery menu's edit button: the selected lottery asks for its activity again, so it
     * shows the activity's current state, and the page is saved with it.
     */
    public void showLotteryEditor() {
        if (selectedWidget instanceof LotteryWidget) {
            ((LotteryWidget) selectedWidget).requestActivity();
            setCurrentPageModified(true);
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
        // The pager's current item indexes the fragments: 0 is the loading page, 1 the first page.
        int index = getCurrentPageIndex2();
        if (index >= pageFragments.size()) {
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
        PhotoCache.instance.setSelectedPhotos(photos);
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
        Scene scene = this.scene;
        if (scene == null) return 0;
        SceneProperty property = scene.getSceneProperty();
        // The sample id wins. The scene's source id is used only when the sample id is 0 or there
        // is no property. Returns 0 without a scene.
        long sourceId = property != null ? property.getSampleId() : 0;
        if (sourceId == 0) {
            sourceId = scene.getSourceId();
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

    /**
     * Depends on sceneId and cachedText, which preInit reads from the intent.
     */
    @Override
    protected void initData(Bundle arguments) {

        getWindow().setStatusBarColor(ViewUtils.getColor(ColorRes.c_edeff3));
        confirmOnExit = getIntent().getBooleanExtra("is_create_new_work", false);
        isShowUseWork = getIntent().getBooleanExtra("is_show_use_work", false);
        int sceneStatus = this.getIntent().getIntExtra("sceneStatus", 1);
        this.getIntent().getStringExtra("scene");
        isFolderWork = this.getIntent().getBooleanExtra("is_folder_work", false);
        // Status defaults to 1 when the extra is absent, so only an explicit 2 shows this warning.
        if (sceneStatus == 2) {
            ViewUtils.showLongToast("当前作品为不允许访问状态，编辑后仍无法正常预览");
        }

        StatisticsTracker.resetStartTime();
        EventBus.getDefault().register(this);

        editorState = new MenuManager(this);

        MenuManager.handleCommand(18, Boolean.FALSE);
        MenuManager.handleCommand(13, Boolean.FALSE);
        EditorState.SceneTypeIds.editorType = 20002;
        PageScaleHelper.fitEditorScale();

        setupViewPager();
        // A "recovery" entrance restores the scene and pages saved in crash.txt instead of loading them.
        if ("recovery".equals(cachedText)) {
            loadFromCrashFile();
        } else {

            if (arguments != null) {
                Scene serializable = (Scene) arguments.getSerializable("scene");
                scene = serializable;
                CrashReport2.scene = serializable;
                EditorState.setScene(serializable);
            }

            // With no scene in the arguments it is fetched by sceneId, which stays 0 if preInit
            // found no id.
            if (scene == null) {
                showLoading();
                getPresenter().getSceneDetail(sceneId, false, false);
            } else {
                loadPageList();
                requestSourceDetail();
            }
        }
        // Fonts are fetched only when the cache is empty, but the per-family map is cleared on
        // every open.
        if (FontCache.getFonts().isEmpty()) {
            getPresenter().requestFonts();
        }
        if (!FontCache.getFontsByFamily().isEmpty()) {
            FontCache.getFontsByFamily().clear();
        }
        startAutoSaveTimer();
        locationManager = TencentLocationManager.getInstance(ViewUtils.getContext());
        TencentLocationRequest request = TencentLocationRequest.create();
        locationManager.requestLocationUpdates(request, this);
        // Only for a newly created work opened to use. The flag is stored before the toast, so an
        // enterprise user sees it once.
        if (confirmOnExit && isShowUseWork) {
            boolean showVipEnjoy = PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_1", false);
            if (AccountManager.getInstance().isEnterpriseUser() && !showVipEnjoy) {
                PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_1", true);
                ViewUtils.showCustomToast("尊贵的会员，您正在使用会员专属模板", 44);
            }
        }

        refreshVipHints();
    }

    /**
     * Applies a template to a page when isLast is set; otherwise it updates the scene element with
     * the template id.
     */
    public void requestNewPage(long templateId, boolean isLast) {

        showLoading();

        if (isLast) {

            List<PageBean> list = EditorState.getPages();

            // Example: with 3 pages and a pager index of 5, this gives 3, which equals the size,
            // so it steps back to 2, the last page.
            int currentIndex = getCurrentPageIndex2() - 2;

            if (currentIndex == list.size()) {
                currentIndex--;
                // Moves without animation so the pager matches the page the template is applied
                // to.
                this.viewPager.setCurrentItem(currentIndex, false);
            }

            // -1 means there is no page to apply the template to; the loading indicator stays
            // shown.
            if (currentIndex == -1) return;

            getPresenter().applyPageTemplate(list.get(currentIndex).getId(), sceneId, false, templateId);
        } else {
            updateSceneElement(templateId);
        }

    }

    /**
     * Index may equal the page count, which appends. A larger index, a null list or a fragment
     * with no page bean adds nothing.
     */
    public void insertPageFragment(int index, H5PageFragment fragment) {

        PageBean bean = fragment.getPageBean();

        if (bean != null) {

            List<PageBean> list = EditorState.getPages();

            if (list == null || index > list.size()) return;

            list.add(index, bean);

            // The fragment goes one slot later than its page to keep the pager offset.
            pageFragments.add(index + 1, fragment);
        }
    }

    public void openPhoneEdit() {
        startActivityForResult(new Intent(this, H5PhoneEditActivity.class), 311);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    /**
     * The flag is recorded before the early return, so a non-bullet call clears any earlier
     * pending value.
     */
    public void addNewPage(boolean isBullet) {
        hasPendingBullet = isBullet;
        if (!isBullet) return;

        int currentIndex = getCurrentPageIndex2();

        if (isAddPageShowing()) {

            // Appending at the end: the new page gets index lastIndex and its fragment pager
            // position lastIndex + 1.
            int lastIndex = EditorState.getPages().size();

            insertPageFragment(lastIndex, createPageFragment(lastIndex));
            pageAdapter.setFragments(pageFragments);

            int pageIndex = getCurrentPageIndex2();

            // If the pager already sits on that position, setCurrentItem would not report a
            // selection, so onPageSelected is called directly.
            if (pageIndex == lastIndex + 1) {
                onPageSelected(lastIndex + 1);
            } else {
                this.viewPager.setCurrentItem(lastIndex + 1, true);
            }

            onPageAppended();

        } else {

            // Inserts at the current index, pushing the current page one slot later, then shows
            // the new page at once.
            insertPageFragment(currentIndex, createPageFragment(currentIndex));
            pageAdapter.setFragments(pageFragments);
            viewPager.setCurrentItem(currentIndex + 1, false);
        }
    }

    public void showAgreeDialog() {
        // Acts only for counter widgets. The callback checks the type again because the selection
        // may change while the dialog is open.
        if (selectedWidget != null && selectedWidget instanceof CounterElementWidget) {
            ElementBean element = selectedWidget.getElement();
            EditAgreeDialogFragment dialogFragment = new EditAgreeDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("element", element);
            dialogFragment.setArguments(args);
            dialogFragment.setEditH5ViewsListener(new EditAgreeDialogFragment.EditH5ViewsListener() {
                @Override
                public void onChanged(@Nullable ElementBean elementBean) {
                    if (elementBean != null && selectedWidget instanceof CounterElementWidget) {
                        refreshCurrentPage2();
                        ((CounterElementWidget) selectedWidget).refresh(elementBean);
                        markPageModified(); // the page goes with the next save
                    }
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
        }
    }

    /**
     * Binds views by id. Field names follow the calls made on them, not the id names.
     */
    @Override
    protected void initViews() {
        super.initViews();
        editActionBar = findViewById(ViewIds.edit_aciton_bar);
        contentView = findViewById(ViewIds.ll_preview);
        backLayout = (LinearLayout) findViewById(ViewIds.ll_back);
        animContainer = (RelativeLayout) findViewById(ViewIds.rl_editor_root);
        viewPager = (EditorViewPager) findViewById(ViewIds.vp);
        contentFrame = (FrameLayout) findViewById(ViewIds.fl_edit_area);
        pageStatusText = (TextView) findViewById(ViewIds.tv_page_menu_page_status);
        lockIcon = (ImageView) findViewById(ViewIds.iv_lock);
        ivEditorElementLock = (ImageView) findViewById(ViewIds.iv_lock);
        backImageView = (ImageView) findViewById(ViewIds.iv_upgrade_member);
        saveText = (TextView) findViewById(ViewIds.tv_save);
        addTextButton = (ImageView) findViewById(ViewIds.iv_preview_current_page);
        guideImage = (ImageView) findViewById(ViewIds.iv_h5_export_hd_image);
        hintView = findViewById(ViewIds.ll_lock_tip);
        copyReplaceTipsIcon = (ImageView) findViewById(ViewIds.iv_lp_copy_replace_tips);
        musicButton = (ImageView) findViewById(ViewIds.iv_revoke);
        fadingLayout = (FadingLayout) findViewById(ViewIds.my_fading_layout);
        flipLastPageIcon = (ImageView) findViewById(ViewIds.iv_flip_mode_last_page);
        flipCurrPageIcon = (ImageView) findViewById(ViewIds.iv_flip_mode_curr_page);
        buyVipHintLayout = findViewById(ViewIds.ll_buy_vip_hint);
        copyrightHintView = findViewById(ViewIds.ll_copyright_hint);
        copyrightCountView = (TextView) findViewById(ViewIds.tv_copyright_cnt);
        copyrightCarefreeView = findViewById(ViewIds.ll_copyright_carefree);
        menuPanel = findViewById(ViewIds.iv_vip_help_guide);

    }

    public void openQrCodePage() {
        Postcard postcard = RouterUtils.buildPostcard("/ldv/ld/qr/type");
        postcard.withBoolean("need_return_qr_code_pic", true);
        postcard.withString("from_editor_type", "H5");
        postcard.navigation(this, 3301);
    }

    /**
     * The result callback checks the selection again, since it may change or clear while the
     * dialog is open.
     */
    public void showChatDialog() {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            EditChatDialogFragment dialogFragment = new EditChatDialogFragment();
            dialogFragment.setProperties(selectedWidget.getElement().getProperties());
            dialogFragment.setResultCallback(new UnaryFunction<PropertiesBean, Unit>() {
                @Override
                public Unit invoke(PropertiesBean properties) {

                    // A null result leaves the element unchanged.
                    if (properties == null) return null;

                    if (selectedWidget != null && selectedWidget.getElement() != null) {

                        refreshCurrentPage2();

                        // A missing cid is filled from the element id, so copies on other pages
                        // can later be found and removed by cid.
                        if (selectedWidget.getElement().getCid() == null) {
                            selectedWidget.getElement().setCid(selectedWidget.getElement().getId());
                        }

                        PropertiesBean oldProperties = selectedWidget.getElement().getProperties();

                        // A null showAll counts as false, both before and after the edit.
                        boolean originalEnabled = oldProperties != null && oldProperties.getShowAll() != null ? oldProperties.getShowAll() : false;

                        selectedWidget.getElement().setProperties(properties);

                        // Sets the same element back on the widget so it picks up the replaced
                        // properties.
                        selectedWidget.setElement(selectedWidget.getElement());

                        boolean o = properties.getShowAll() != null ? properties.getShowAll() : false;

                        // Other pages change only when showAll flips: on copies the element to
                        // them, off removes copies by cid.
                        if (originalEnabled != o) {
                            if (o) {
                                syncElementToOtherPages(selectedWidget.getElement());
                            } else {
                                removeChatOnOtherPages(selectedWidget.getElement().getCid());
                            }
                        }
                    }
                    return null;
                }
            });

            dialogFragment.show(getSupportFragmentManager(), EditChatDialogFragment.Companion.getTAG());

        }
    }

    /**
     * Returns 0 when there is no scene or it has no property.
     */
    public long getTopicId() {
        if (scene != null) {
            SceneProperty sceneProperty = scene.getSceneProperty();
            if (sceneProperty != null) {
                return sceneProperty.getTopicId();
            }
        }
        return 0;
    }

    public void showCommonDialog(EqxiuCommonDialog.OnDialogButtonListener listener) {
        EqxiuCommonDialog commonDialog = new EqxiuCommonDialog();
        commonDialog.setButtonListener(listener);
        commonDialog.setViewBinder((mainText,
                                    subordinateText,
                                    closeButton,
                                    secondaryButton,
                                    primaryButton) -> {
            setPageLimitTipViews(mainText, subordinateText, closeButton, secondaryButton, primaryButton);
        });
        commonDialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
        // Set once the dialog is shown; nothing here resets it.
        isCommonDialogShown = true;
    }

    @Override
    public void onRestoreRequested(PageListBean bean) {
        this.pageList = bean;
        CrashReport2.pageList = bean;
        showPaidPages(bean, null, copyright);
        ViewUtils.showToast("恢复会员内容成功");
    }

    /**
     * True only when a widget is selected and belongs to the current page.
     */
    @Override
    public boolean isBottomLocked() {
        H5PageFragment currentPageFragment = getCurrentPageFragment();
        if (currentPageFragment != null && selectedWidget != null) {
            return currentPageFragment.isWidgetInPage(selectedWidget);
        }
        return false;
    }

    public void openVideoSelect() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            PageBean pageBean = pageFragment.getPageBean();
            if (pageBean != null && pageBean.getElements() != null) {

                // Only one video element is allowed per page, so the picker does not open if the
                // page already has one.
                if (hasSpecialElement(pageBean.getElements())) {
                    ViewUtils.showToast("每个页面只可添加1个视频组件");
                    return;
                }
                if (isVideoLimitReached()) return;
                RouterUtils.buildPostcard("/materials/video/select")
                        .withString("from_editor_type", "H5")
                        .withInt("product_type", 2)
                        .navigation(this, 898);
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
            }
        }
    }

    /**
     * Only radio and dropdown widgets take the saved element; other selected widgets ignore it,
     * though the page refresh still runs.
     */
    public void showFormSelectDialog() {
        if (selectedWidget != null) {
            H5EditFormSelectDialogFragment dialog = new H5EditFormSelectDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("element", selectedWidget.getElement());
            dialog.setArguments(arguments);
            dialog.setOnSaveListener(new H5EditFormSelectDialogFragment.OnSaveListener() {
                @Override
                public void onSave(ElementBean elementBean) {
                    if (elementBean != null) {
                        refreshCurrentPage2();
                        if (selectedWidget instanceof RadioElement) {
                            ((RadioElement) selectedWidget).updateElement(elementBean);
                            ((RadioElement) selectedWidget).adjustHeightOnLayout();
                        } else if (selectedWidget instanceof DropdownWidget) {
                            ((DropdownWidget) selectedWidget).refreshElement(elementBean);
                        }
                        markPageModified(); // the page goes with the next save
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), H5EditFormSelectDialogFragment.Companion.getTAG());
        }
    }

    public void showBuyVipDialog() {
        BuyVipDialogFragment dialog = new BuyVipDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_basic_vip_page", true);
        arguments.putInt("benefit_id", 92);
        arguments.putInt("product_type", 2);
        arguments.putString("vip_dialog_rights_media_id", "1396");
        dialog.setArguments(arguments);
        // Refreshes after any payment result, even a null JSON object.
        dialog.setVipPayResult(new JsonResultListener() {
            @Override
            public void onJsonResult(@Nullable JSONObject jsonObject) {
                refreshVipHints();
            }

        });
        dialog.show(getSupportFragmentManager(), BuyVipDialogFragment.Companion.getTAG());
    }

    /**
     * The goods info source depends on the element type: types 1, 2, 7 and 201 read the first
     * words entry only, type 3 reads veinCss, and all others read the properties.
     */
    public void checkCopyright(ElementBean element) {
        if (element == null || element.getProperties() == null) {
            return;
        }

        CopyrightGoodsInfo copyrightGoodsInfo = null;

        String elementType = element.getType();

        if ("1".equals(elementType) || "2".equals(elementType) || "7".equals(elementType) || "201".equals(elementType)) {
            List<GoodsInfoWrapper> words = element.getProperties().getWords();
            if (words != null && !words.isEmpty()) {
                GoodsInfoWrapper goodsInfoWrapper = words.get(0);
                if (goodsInfoWrapper != null) {
                    copyrightGoodsInfo = goodsInfoWrapper.getGoodsInfo();
                }
            }
        } else if ("3".equals(elementType)) {
            if (element.getProperties().getVeinCss() != null) {
                copyrightGoodsInfo = element.getProperties().getVeinCss().getGoodsInfo();
            }
        } else {
            copyrightGoodsInfo = element.getProperties().getGoodsInfo();
        }

        // Elements with no goods info are not recorded.
        if (copyrightGoodsInfo != null) {
            handleCopyrightGoods(copyrightGoodsInfo);
        }
    }

    /**
     * Does nothing when no page fragment is current.
     */
    public void refreshCurrentPage() {
        H5PageFragment currentPageFragment = getCurrentPageFragment();
        if (currentPageFragment != null) {
            currentPageFragment.getPageWidget().refresh();
        }
    }

    public void openScreenEditor() {
        Intent intent = new Intent(this, ScreenEditorActivity.class);
        intent.putExtra("editor_paid_material", paidMaterial);
        startActivityForResult(intent, 897);
        overridePendingTransition(AnimRes.slide_activity_in_from_right, 0);
    }

    @Override
    public void onElementSelected(BaseWidget widget) {
        try {
            hideHintView();
            if (widget == null) {
                return;
            }

            // Flash and pip widgets switch the menu and become the selection. They skip
            // highlighting and page locking, and they return before currentFontGoods is updated.
            if ("flash".equals(widget.getType())
                    || "pip".equals(widget.getType())) {
                MenuManager.handleCommand(32);
                selectedWidget = widget;
                return;
            }

            animatePageSwitch(true, 1.0f, 0.0f);
            // Paging is locked while an element is selected.
            viewPager.setNoScroll(true);

            // Only a different previous widget is deselected. Selecting the same widget again
            // keeps its state.
            if (selectedWidget != null && !selectedWidget.equals(widget)) {
                selectedWidget.setSelected(false);
            }

            widget.setSelected(true);
            widget.requestFocus();

            selectedWidget = widget;
            widget.setCoverWidget(getCoverWidget());
            dispatchElementTypeAction(widget);
        } catch (Exception e) {
            Logger.error(e);
        }
        // Outside the try block, so this still runs after a caught exception. It does not run
        // after the early returns above.
        currentFontGoods = findCopyrightGoods(widget);
    }

    /**
     * Origin 6 queries scene info, 1 and 2 submit an action, and any other value does nothing.
     */
    @Override
    public void showPageCount(int origin) {
        if (origin == 6) {
            presenter(this).querySceneInfo(String.valueOf(sceneId));
        } else if (origin == 1 || origin == 2) {
            getPresenter().submitSceneAction(String.valueOf(sceneId), origin);
        }
    }

    /**
     * Resets shared editor flags so state from an earlier editor session does not carry into this
     * one.
     */
    @Override
    protected void preInit() {
        setTouchEnabled(false);
        EditorState.historyChanged = false;
        EditorState.tipsEnabled = true;
        EditorState.SceneTypeIds.editorType = 20002;
        String integer = getIntent().getStringExtra("sceneId");
        // A non-numeric id makes Long.valueOf throw NumberFormatException; a missing or empty id
        // leaves sceneId at 0.
        if (!TextUtils.isEmpty(integer)) {
            CrashReport2.recordId = this.sceneId = Long.valueOf(integer);
        }
        cachedText = getIntent().getStringExtra("entrance");
        pageListJson = CacheStore.getString("page_list_string");
    }

    public void showRewardDialog() {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            H5EditGiveRewardDialogFragment dialogFragment = new H5EditGiveRewardDialogFragment();
            dialogFragment.setOriginBean(selectedWidget.getElement().getProperties());
            dialogFragment.setOnChangeListener(new UnaryFunction<PropertiesBean, Unit>() {
                @Override
                public Unit invoke(PropertiesBean bean) {
                    // Only a reward widget takes the new properties; the result is dropped for any
                    // other selection.
                    if (selectedWidget instanceof RewardElement && selectedWidget.getElement() != null) {
                        refreshCurrentPage2();
                        selectedWidget.getElement().setProperties(bean);
                        ((RewardElement) selectedWidget).applyProperties();
                        markPageModified(); // the page goes with the next save
                    }
                    return null;
                }
            });
            dialogFragment.show(getSupportFragmentManager(), H5EditGiveRewardDialogFragment.Companion.getTAG());
        }
    }

    /**
     * Runs 200 ms after a page is selected and refreshes fragment states only if the pager still
     * shows the same page and no element is selected. A run left over from an earlier swipe finds
     * a different index and does nothing.
     */
    private class PageSelectRunnable implements Runnable {
        private int pageIndex;

        public PageSelectRunnable(int index) {
            pageIndex = index;
        }

        @Override
        public void run() {
            if(viewPager != null){
                if (getSelectedElement() != null) {
                    return;
                }

                int currentIndex = getCurrentPageIndex2();

                if (currentIndex == pageIndex) {
                    updatePageFragmentStates();
                }
            }
        }
    }

    public void showEditTextDialog() {
        EditTextDialogPWFragment textDialogFragment = new EditTextDialogPWFragment();
        textDialogFragment.setResultCallback(new EditTextDialogPWFragment.ResultCallback() {
            @Override
            public void onTextConfirmed(String text) {
                addTextElement(text);
            }

            @Override
            public void onDismissed(int height) {

            }
        });
        textDialogFragment.show(getSupportFragmentManager(), "EditTextDialogFragment");
    }

    public void showHeadImageWallMenu() {
        // The selected widget's element is handed to the menu, and later changes come back through
        // setSelectedElement.
        if (selectedWidget != null && selectedWidget instanceof H5HeadImageWallWidget) {
            ElementBean elements = selectedWidget.getElement();

            HeadImageWallMenu fragment = new HeadImageWallMenu();
            fragment.setElement(elements);
            fragment.setOnElementChangeListener(this::setSelectedElement);
            fragment.show(getSupportFragmentManager(), HeadImageWallMenu.Companion.getTAG());
        }
    }

    public void loadImageElement(BaseWidget widget) {
        if (widget == null) {
            return;
        }
        // The widget becomes the selection before the checks below, so it stays selected even when
        // the image has no source.
        selectedWidget = widget;
        ElementBean element = selectedWidget.getElement();
        if (element.getProperties() == null) {
            return;
        }
        String url = element.getProperties().getSrc();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A local file path is opened directly, a remote image is downloaded first
        if (url.startsWith("/storage/")) {
            openCutoutEditor(url);
        } else {
            showLoading();
            Glide.with(this).load(PictureUtil.toCutUrl(url)).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    // The loading indicator is dismissed here only on success. Both failure paths
                    // go to showCropFailed instead.
                    if (resource != null) {
                        openCutoutEditor(resource.getPath());
                        dismissLoading();
                    } else {
                        showCropFailed();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    showCropFailed();
                }
            });
        }
    }

    @Override
    public void onEditText() {
        // Does nothing when the current index is past the page count.
        if (getCurrentPageIndex2() > EditorState.getPages().size()) {
            return;
        }
        if (selectedWidget instanceof FontTextElementView) {
            MenuManager.switchToTextMenu(3001);
            if (paidMaterial != null && paidMaterial.getMaterialFreeDone() != null) {
                ((FontTextElementView) selectedWidget).setMaterialFreeDone(paidMaterial.getMaterialFreeDone());
            }
            ((FontTextElementView) selectedWidget).resetCallbackAndCheck();
        }
    }

    public void undoEdit() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            H5PageWidget page = pageFragment.getPageWidget();
            if (page != null) {
                refreshCurrentPage2();
                page.addHeadImageWallWidget();
                addWxCount(1);
            }
        }
    }

    public void showEditFormDialog() {
        if (selectedWidget != null && selectedWidget instanceof FormWidget) {
            ElementBean elements = selectedWidget.getElement();

            EditFormDialogFragment fragment = new EditFormDialogFragment();

            Bundle args = new Bundle();
            args.putSerializable("element", elements);
            fragment.setArguments(args);

            fragment.setCallback(new EditFormDialogFragment.ElementChangeListener() {

                @Override
                public void onElementChanged(ElementBean element) {
                    if (element == null) {
                        return;
                    }

                    // Checked again because the selection can change while the dialog is open.
                    if (selectedWidget instanceof FormWidget) {
                        refreshCurrentPage2();
                        ((FormWidget) selectedWidget).updateElement(element);
                        markPageModified(); // the page goes with the next save
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), "EditFormDialogFragment");
        }
    }

    public void openMusicSelect() {
        Postcard postcard = RouterUtils.buildPostcard("/materials/music/select");
        postcard.withString("music", scene.getBgAudio());
        postcard.withString("sceneId", scene.getId());
        postcard.withSerializable("scene", scene);
        postcard.withInt("file_type", 2);
        // Some topic ids arrive as the literal text "null". Those are left out, so no topicId
        // extra is sent.
        if (scene.getTopicId() != null && !"null".equals(scene.getTopicId())) {
            postcard.withLong("topicId", Long.valueOf(scene.getTopicId()));
        }
        postcard.withInt("product_type", 2);
        postcard.navigation(this, 110);
    }

    /**
     * pageIndex is the 1-based page number. For example, pageIndex 3 removes pages[2] and
     * fragments[3], since fragment 0 is the loading page. Nothing happens when pageIndex is
     * greater than the page count.
     */
    public void removePage(int pageIndex) {
        List<PageBean> pages = EditorState.getPages();
        if (pages == null || pages.size() < pageIndex) {
            return;
        }
        pages.remove(pageIndex - 1);
        BaseFragment baseFragment = fragments.remove(pageIndex);
        // The pending transaction is executed right away so the fragment is gone before the caller
        // uses the fragment list again.
        getSupportFragmentManager().beginTransaction().remove(baseFragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void openSortPage() {
        // Only non-enterprise users are limited. Sorting is refused once there are more than 50
        // page fragments.
        if (!AccountManager.getInstance().isEnterpriseUser()) {
            if (countPageFragments() > 50) {
                ViewUtils.showToast("页面数量超过限制，暂不支持排序");
                return;
            }
        }
        pendingCallbacks.clear();
        // Page i is read from fragments[i + 1], skipping the loading page at index 0.
        for (int i = 0; i < EditorState.getPages().size(); i++) {
            int viewPagerIndex = i + 1;
            BaseFragment baseFragment = fragments.get(viewPagerIndex);
            if (baseFragment instanceof H5PageFragment) {
                H5PageState h5PageState = new H5PageState();
                h5PageState.setFragment((H5PageFragment) baseFragment);
                // Only the page currently shown is marked dirty.
                if (viewPagerIndex == getCurrentPageIndex2()) {
                    h5PageState.setDirty(true);
                }
                pendingCallbacks.add(h5PageState);
            }
        }
        EditorState.SceneConfig.elements = pendingCallbacks;
        Intent intent = new Intent(this, SortPageActivity.class);
        startActivityForResult(intent, 263);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    @Override
    public void showTitle(String title) {
        dismissLoading();
        showError(title);
    }

    public void onCreatePageFailed() {
        refreshCurrentPage();
        deleteCurrentPage2();
        ViewUtils.showToast("页面创建失败");
    }

    @Override
    protected void setListener() {
        animContainer.setOnTouchListener((v, event) -> onLayoutTouch(v, event));
        backLayout.setOnClickListener(this);
        contentView.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        guideImage.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
        saveText.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        flipLastPageIcon.setOnClickListener(this);
        flipCurrPageIcon.setOnClickListener(this);
        buyVipHintLayout.setOnClickListener(this);
        copyrightHintView.setOnClickListener(this);
        menuPanel.setOnClickListener(this);

        MenuManager.getArtTextMenu().bindEventCallback(new ArtTextMenu.ArtTextEventCallback() {
            @Override
            public void onMenuRelease() {
                // Releasing the art text menu removes the selected widget from the current page.
                getCurrentPageFragment().removeWidget(selectedWidget);
                MenuManager.handleCommand(2);
            }

            @Override
            public void onStyleSelected(@NonNull H5sArtFontBean style) {
                applyArtFont(style);
            }

            @Override
            public void onMenuHide() {
                onElementSelected(selectedWidget);
            }
        });
    }

    public void redoEdit() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            H5PageWidget page = pageFragment.getPageWidget();
            if (page != null) {
                refreshCurrentPage2();
                page.addDefaultWidgetPair();
                addWxCount(2);
            }
        }
    }

    public void showPages(final List<PageBean> pages) {
        dismissLoading();
        touchEnabled = true;
        if (pages == null || pages.isEmpty()) {
            return;
        }

        // The first page becomes current before the fragments are rebuilt.
        EditorState.currentPage = pages.get(0);
        MenuManager.handleCommand(2);
        try {
            // Old fragments are removed and committed synchronously. Then the list is cleared and
            // refilled, so the new adapter never sees stale fragments.
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (BaseFragment fragment : fragments) {
                mFragmentTransaction.remove(fragment);
            }
            mFragmentTransaction.commitNowAllowingStateLoss();
            fragments.clear();

            EditorState.setPages(pages);
            loadingFragment = new CustomLoadingPageFragment();
            loadingFragment.setScene(scene);
            fragments.add(loadingFragment);
            // Pages whose element list is null get no fragment.
            for (int index = 0; index < pages.size(); index++) {
                PageBean pageBean = pages.get(index);
                if (pageBean.getElements() != null) {
                    H5PageFragment pageFragment = createPageFragment(index, pageBean);
                    fragments.add(pageFragment);
                }
            }
            if (isAdAllowed()) {
                EndPageFragment endPageFragment = new EndPageFragment();
                endPageFragment.setScene(scene);
                fragments.add(endPageFragment);
            }
            AddPageFragment addPageFragment = new AddPageFragment();
            fragments.add(addPageFragment);

            pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pageAdapter);
            // Opens on index 1, the first real page, instead of the loading page. Index 0 stays
            // current only when the list holds a single fragment.
            if (fragments.size() > 1) {
                viewPager.setCurrentItem(1);
            }

            selectPage(0);
            MenuManager.handleCommand(18, true);
            MenuManager.handleCommand(13, true);
            viewPager.setVisibility(View.VISIBLE);
            syncPages(pages);
            // The edit guide appears only until the permanent edit_guide_phone_first flag is set.
            guideDismissed = PreferenceUtils.getPermanentBoolean("edit_guide_phone_first", false);
            if (!guideDismissed) {
                ViewUtils.post(this::loadGuide);
            }
            // Fires once after 600 ms and refreshes only if page 0 is still current and nothing is
            // selected.
            ViewUtils.postDelayed(600L, new PageSelectRunnable(0));
            updatePageArrows();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void applyPageProperties(PagePropertiesBean properties) {
        if (properties == null) {
            return;
        }
        // Mode and scroll settings are copied to every page that has properties, and those pages
        // are flagged as modified. Pages with null properties are left unchanged.
        if (pageList != null && pageList.getList() != null) {
            for (PageBean pageBean : pageList.getList()) {
                if (pageBean.getProperties() != null) {
                    pageBean.getProperties().setPageMode(properties.getPageMode());
                    pageBean.getProperties().setPageScroll(properties.getPageScroll());
                    pageBean.setModified(true);
                }
            }
        }
        startAutoFlipIfEnabled(properties);
    }

    /**
     * The current page's flip settings were saved by the page flip menu; auto flip starts when
     * they allow it.
     */
    public void updateCurrentPageProperties(PagePropertiesBean properties) {
        startAutoFlipIfEnabled(properties);
    }

    public void openScreenEditor2() {
        Intent intent = new Intent(this, ScreenEditorActivity.class);
        intent.putExtra("editor_paid_material", paidMaterial);
        startActivityForResult(intent, 897);
        overridePendingTransition(AnimRes.slide_activity_in_from_right, 0);
    }

    public void replaceElementContent(String oldContent, String newContent) {
        if (fragments.isEmpty()) {
            return;
        }
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                H5PageFragment pageFragment = (H5PageFragment) fragment;
                H5PageWidget page = pageFragment.getPageWidget();
                PageBean pageBean = pageFragment.getPageBean();
                List<ElementBean> elements = pageBean.getElements();
                for (ElementBean elementBean : elements) {
                    // Only elements of type "1", "2" or "7" take part.
                    if ("1".equals(elementBean.getType()) || "2".equals(elementBean.getType()) || "7".equals(elementBean.getType())) {
                        String content = elementBean.getContent();
                        String textContent = StringUtils.toPlainText(content);
                        // The match uses the plain text of the stored content, and the whole
                        // content is then replaced. For example, bold "Hi" matches oldContent "Hi"
                        // and becomes exactly newContent.
                        if (oldContent.equals(textContent)) {
                            elementBean.setContent(newContent);
                        }
                    }
                }
                if (page != null) {
                    List<BaseWidget> widgets = page.getWidgets();
                    for (BaseWidget widget : widgets) {
                        ElementBean elementBean = widget.getElement();
                        if ("1".equals(elementBean.getType()) || "2".equals(elementBean.getType()) || "7".equals(elementBean.getType())) {
                            String content = elementBean.getContent();
                            // Widgets whose content now equals newContent are bound again so the
                            // view shows the change.
                            if (newContent.equals(content)) {
                                widget.setElement(elementBean);
                            }
                        }
                    }
                }
            }
        }
        markAllPagesModified();
    }

    public void openMagicCubeEditor() {
        if (selectedWidget != null && selectedWidget instanceof MagicCubeWidget) {
            ElementBean elements = selectedWidget.getElement();

            Intent intent = new Intent(this, EditMagicCubeActivity.class);
            intent.putExtra("element_bean", elements);
            startActivityForResult(intent, 1101);
        }
    }

    public void showEditSmsDialog() {
        if (selectedWidget != null) {
            EditSmsFragment fragment = new EditSmsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("form_elements", JsonUtils.toJson(selectedWidget.getElement()));
            fragment.setArguments(bundle);
            fragment.setConfirmListener(new EditSmsFragment.OnConfirmListener() {
                @Override
                public void onConfirm(ElementBean element) {
                    if (element != null) {
                        refreshCurrentPage2();
                        ((SmsVerificationView) selectedWidget).refreshElement(element);
                        markPageModified(); // the page goes with the next save
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), EditSmsFragment.Companion.getTAG());
        }
    }

    public void applyFont(Font font) {
        if (selectedWidget == null) {
            return;
        }
        // The text's words list ends up holding exactly one wrapper for the new font. A wrapper is
        // added even when no goods info is found.
        CopyrightGoodsInfo fontGoodsInfo = resolveFontGoodsInfo(font);
        CopyrightGoodsInfo oldGoodsInfo = null;
        if (selectedWidget.getElement() != null) {
            if (selectedWidget.getElement().getProperties() == null) {
                selectedWidget.getElement().setProperties(new PropertiesBean());
            }
            PropertiesBean propertiesBean = selectedWidget.getElement().getProperties();
            if (propertiesBean.getWords() == null) {
                propertiesBean.setWords(new ArrayList<>());
            }
            if (!propertiesBean.getWords().isEmpty()) {
                // Only the first entry is read, and it is taken as the old font's goods info.
                GoodsInfoWrapper wordBean = propertiesBean.getWords().get(0);
                if (wordBean != null) {
                    oldGoodsInfo = wordBean.getGoodsInfo();
                }
            }
            propertiesBean.getWords().clear();
            propertiesBean.getWords().add(new GoodsInfoWrapper(fontGoodsInfo));
        }
        if (oldGoodsInfo != null) {
            handleCopyrightGoods(oldGoodsInfo);
        }
        if (fontGoodsInfo == null || fontGoodsInfo.getHasCopyright() == null || !fontGoodsInfo.getHasCopyright()) {
            return;
        }
        addFontCopyright(fontGoodsInfo);
    }

    public void openPictureSelect(int page) {
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/multi/select");
        // The page argument is passed as the maximum number of pictures to select.
        postcard.withInt("max_count", page);
        postcard.withInt("product_type", 2);
        postcard.navigation(this, 905);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    public void showEditViewsDialog() {
        if (selectedWidget != null && selectedWidget instanceof CounterElementWidget) {
            ElementBean elements = selectedWidget.getElement();

            EditViewsDialogFragment dialogFragment = new EditViewsDialogFragment();

            Bundle args = new Bundle();
            args.putSerializable("element", elements);
            dialogFragment.setArguments(args);

            dialogFragment.setEditViewsListener(new EditViewsDialogFragment.EditViewsListener() {
                @Override
                public void onChanged(@Nullable ElementBean element) {
                    if (element == null) {
                        return;
                    }
                    // Checked again because the selection can change while the dialog is open.
                    if (selectedWidget instanceof CounterElementWidget) {
                        refreshCurrentPage2();
                        ((CounterElementWidget) selectedWidget).refresh(element);
                        markPageModified(); // the page goes with the next save
                    }
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
        }
    }

    @Override
    public void moveDown() {
        H5PageFragment currentFragment = getCurrentPageFragment();
        if (currentFragment != null){
            if (selectedWidget != null){
                // The cover widget is raised after the touch-down handling, so it ends up on top
                // of the selected widget.
                currentFragment.onWidgetTouchDown(selectedWidget);
                coverWidget.bringToFront();
            }
        }
    }

    public void showVoteDialog() {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            H5EditVoteDialogFragment fragment = new H5EditVoteDialogFragment();
            fragment.setElement(selectedWidget.getElement());
            fragment.setWorkId(scene.getId());
            // The page id is sent as a string in the source type.
            fragment.setWorkType(String.valueOf(getCurrentPage().getId()));
            fragment.setOnSaveListener(new H5EditVoteDialogFragment.OnSaveListener() {
                @Override
                public void onResult(ElementBean elementBean) {
                    // The refresh is skipped while a popup is open.
                    refreshCurrentPage2();
                    H5PageFragment fragment = getCurrentPageFragment();
                    H5PageWidget pageWidget = null;
                    if (fragment != null) {
                        pageWidget = fragment.getPageWidget();
                    }
                    // With no page fragment or page widget, the edited vote is dropped and only a
                    // toast is shown.
                    if (fragment == null || pageWidget == null) {
                        ViewUtils.showToast("数据异常，请重新编辑");
                    } else {
                        // A "j" result updates an ImageVoteWidget in place. Any other selected
                        // widget is removed and rebuilt, since the vote type may have changed.
                        // Results of other types are neither updated nor rebuilt.
                        if ("j".equals(elementBean.getType())) {
                            if (selectedWidget instanceof ImageVoteWidget) {
                                selectedWidget.setElement(elementBean);
                                // The cover reattach and redraw run 100 ms later rather than
                                // inline.
                                ViewUtils.postDelayed(100L, new Runnable() {
                                    @Override
                                    public void run() {
                                        selectedWidget.setCoverWidget(coverWidget);
                                        selectedWidget.postInvalidate();
                                    }
                                });
                            } else {
                                fragment.removeWidget(selectedWidget);
                                pageWidget.addVoteWidget(elementBean);
                            }
                        } else if ("k".equals(elementBean.getType())) {
                            if (selectedWidget instanceof TextVoteWidget) {
                                ((TextVoteWidget) selectedWidget).reloadElement(elementBean);
                                ((TextVoteWidget) selectedWidget).adjustHeightOnLayout();
                            } else {
                                fragment.removeWidget(selectedWidget);
                                pageWidget.addVoteWidget(elementBean);
                            }
                        }
                        markPageModified(); // the page goes with the next save
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), H5EditVoteDialogFragment.Companion.getTAG());
        }
    }

    public void openAllTemplates(Object... args) {
        Postcard postcard = RouterUtils.build("/sample/single/page");
        postcard.withString("entrance", "edit");
        postcard.withLong("sample_id", getSourceSceneId());
        postcard.withLong("topicId", getTopicId());
        // a biz type of 1 is the default and is not passed on
        if (args != null && args.length > 0 && ((Long) args[0]).longValue() != 1L) {
            postcard.withLong("bizType", (Long) args[0]);
        }
        // The result comes back with request code 123.
        postcard.navigation(this, 123);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    /**
     * A null widget is ignored and the previous selection stays. Any real selection clears
     * elementLocked.
     */
    public void setSelectedWidget(BaseWidget widget, boolean editable) {
        if (widget != null) {
            selectedWidget = widget;
            elementLocked = false;
            this.editable = editable;
            openPictureSelect();
        }
    }

    public void showWeChatIconTypeMenu() {
        // a page builds the WeChat head (401) as a WxAutoAcquireElement, a long page's container as a WxImageElement
        if (selectedWidget instanceof WxAutoAcquireElement || selectedWidget instanceof WxImageElement) {
            ElementBean element = selectedWidget.getElement();
            String type = null;
            if (element.getProperties() != null) {
                type = element.getProperties().getType();
            }
            // Falls back to the menu's default type when the element has no properties or no type.
            String currentType = type == null ? WeChatIconTypeMenu.Companion.getTYPE_OWN() : type;
            WeChatIconTypeMenu menu = new WeChatIconTypeMenu();
            menu.setSelectedType(currentType);
            menu.setOnTypeChanged(selectedType -> {
                applyElementType(element, selectedType);
                return Unit.INSTANCE;
            });
            menu.show(getSupportFragmentManager(), WeChatIconTypeMenu.Companion.getTAG());
        }
    }

    public void resetCoverWidget() {
        if (coverWidget != null) {
            coverWidget.setWidget(null);
        }
        // The lock toggles even when there is no cover widget to detach.
        toggleLock();
    }

    public void replaceImage(ElementBean element, String path, long pageId, PageBean... pages) {
        selectedElement = element;
        // When pages are given, they are inserted after the permission request. pageId and path
        // are then not stored.
        if (pages != null && pages.length > 0) {
            PermissionRequester.INSTANCE.requestStoragePermission(this, () -> {
            insertPages(pages);
            return Unit.INSTANCE;
        });
        } else {
            // These are stored before the permission request because replacePageImage runs later,
            // from the callback, and needs the target page and path.
            currentPageId = pageId;
            currentPageTag = path;
            // -1 means the image goes to the current page
            if (pageId == -1L) {
                int index = getCurrentPageIndex2();
                // An index past the last fragment silently skips the replacement.
                if (index <= fragments.size() - 1) {
                    BaseFragment fragment = fragments.get(index);
                    if (fragment instanceof H5PageFragment) {
                        ((H5PageFragment) fragment).setBackgroundImage(path);
                    }
                }
            } else {
                // Every page id other than -1 goes through the permission request first.
                PermissionRequester.INSTANCE.requestStoragePermission(this, () -> {
            replacePageImage();
            return Unit.INSTANCE;
        });
            }
        }
    }

    public void openTorviLinSettings() {
        if (selectedWidget != null && selectedWidget instanceof WxRedPacketElement) {
            ElementBean element = selectedWidget.getElement();
            if (element.getProperties() != null) {
                element.getProperties().getType();
            }
            // A missing activity id is sent as 0.
            int activityId = element.getProperties().getActivityId() != null
                    ? element.getProperties().getActivityId().intValue() : 0;
            Postcard postcard = RouterUtils.build("/work/h5/red/paper/set");
            postcard.withInt("getActivityId", activityId);
            postcard.withString("sceneId", "" + getSceneId());
            postcard.withSerializable("style_setting", element.getProperties().getStyleSetting());
            // Red-paper settings return with request code 1011. The transition is switched off in
            // both directions.
            postcard.navigation(this, 1011);
            overridePendingTransition(0, 0);
        }
    }

    public void editLink() {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            PageBean page = getCurrentPage();
            int linkType = 5;
            String linkContent = null;
            String targetContent = null;
            int targetState = 5;
            if (page != null && getCurrentPage().getProperties() != null && getCurrentPage().getProperties().getTriggerGroup() != null) {
                for (TriggerGroupBean trigger : getCurrentPage().getProperties().getTriggerGroup()) {
                    // The loop does not stop at a match, so if several triggers share the widget
                    // id, the last one wins. With no match, the link editor opens with type 5 and
                    // null content.
                    if (trigger.getSourceId() == selectedWidget.getElement().getId()) {
                        targetContent = trigger.getTargetContent();
                        targetState = trigger.getTargetState();
                    }
                }
            }
            // state 7 is a phone call, edited in editPhone
            if (targetState != 7) {
                linkContent = targetContent;
                linkType = targetState;
            }
            Intent intent = new Intent(this, H5LinkEditActivity.class);
            intent.putExtra("link_content", linkContent);
            intent.putExtra("link_type", linkType);
            intent.putExtra("hide_link_title", true);
            intent.putExtra("page_id_list", getPageIds());
            // Link edits return with request code 316; phone edits use 315.
            startActivityForResult(intent, 316);
            overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
        }
    }

    public void undo() {
        int index = getCurrentPageIndex2();
        // Undo is refused with a tip while any popup, secondary popup or full-screen view is
        // showing.
        if (!isPopupShowing() && !isSecondaryPopupShowing() && !isFullScreenShowing()) {
            // An out-of-range page index returns without recording history.
            if (index >= fragments.size()) {
                return;
            }
            BaseFragment fragment = fragments.get(index);
            if (fragment instanceof H5PageFragment) {
                H5PageFragment pageFragment = (H5PageFragment) fragment;
                pageFragment.setPageBean(EditorState.undo(pageFragment.getPageId()));
            }
            // The background menu is shown even when the fragment at the index is not an
            // H5PageFragment.
            MenuManager.handleCommand(2);
            return;
        }
        ViewUtils.showTip(StringIds.revoke_tip);
    }

    /**
     * Asks for confirmation before deleting the widget, with a message that fits its type.
     */
    @Override
    public void onElementChanged(BaseWidget widget, Object... args) {
        int typeIndex = 0;
        // A first argument of true skips every confirmation dialog and deletes immediately.
        if (args != null) {
            try {
                if (args.length > 0) {
                    Object skipConfirm = args[0];
                    if (skipConfirm != null && (Boolean) skipConfirm) {
                        handleElementAction(widget);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                handleElementAction(widget);
            }
        }
        // Type "1" keeps the initial index 0. Any code not listed maps to -1.
        String type = widget.getType();
        switch (type) {
            case "1":
                break;
            case "2":
                typeIndex = 1;
                break;
            case "4":
                typeIndex = 2;
                break;
            case "5":
                typeIndex = 3;
                break;
            case "6":
                typeIndex = 4;
                break;
            case "7":
                typeIndex = 5;
                break;
            case "8":
                typeIndex = 6;
                break;
            case "b":
                typeIndex = 7;
                break;
            case "c":
                typeIndex = 8;
                break;
            case "d":
                typeIndex = 9;
                break;
            case "i":
                typeIndex = 10;
                break;
            case "j":
                typeIndex = 11;
                break;
            case "k":
                typeIndex = 12;
                break;
            case "l":
                typeIndex = 13;
                break;
            case "m":
                typeIndex = 14;
                break;
            case "o":
                typeIndex = 15;
                break;
            case "r":
                typeIndex = 16;
                break;
            case "z":
                typeIndex = 17;
                break;
            case "12":
                typeIndex = 18;
                break;
            case "13":
                typeIndex = 19;
                break;
            case "25":
                typeIndex = 20;
                break;
            case "27":
                typeIndex = 21;
                break;
            case "201":
                typeIndex = 22;
                break;
            case "401":
                typeIndex = 23;
                break;
            case "501":
                typeIndex = 24;
                break;
            case "502":
                typeIndex = 25;
                break;
            case "503":
                typeIndex = 26;
                break;
            case "504":
                typeIndex = 27;
                break;
            case "601":
                typeIndex = 28;
                break;
            case "n11":
                typeIndex = 29;
                break;
            case "2021":
                typeIndex = 30;
                break;
            case "group":
                typeIndex = 31;
                break;
            default:
                typeIndex = -1;
                break;
        }
        // Two-step lookup: the type code picks an index, and the index picks a dialog. Several
        // indices share one dialog. The first argument passed to showDeleteConfirmDialog varies by
        // group: 4 for index 2, 5 for indices 3 and 24–27, 1 for groups, and 3 for the rest. Index
        // -1, an unknown type, deletes at once with no confirmation.
        switch (typeIndex) {
            case 0:
            case 1:
            case 5:
            case 20:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u6587\u5b57\uff1f", widget);
                break;
            case 2:
                showDeleteConfirmDialog(4, "", "\u786e\u5b9a\u5220\u9664\u56fe\u7247\uff1f", widget);
                break;
            case 3:
            case 24:
            case 25:
            case 26:
            case 27:
                showDeleteConfirmDialog(5, "\u786e\u5b9a\u5220\u9664\u8f93\u5165\u6846\uff1f",
                        "\u5220\u9664\u8f93\u5165\u6846\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 4:
            case 28:
                // The red-package check runs only when shouldCheckRedPackage() is true and the
                // scene has a non-empty id. Otherwise this falls through to the plain confirmation
                // below.
                if (shouldCheckRedPackage()) {
                    Scene currentScene = scene;
                    if (currentScene != null && !StringUtils.isEmpty(currentScene.getId())) {
                        RedPackageStatusChecker.INSTANCE.checkRedPackage(scene.getId(), new RedPackageStatusChecker.StatusCallback() {
                            @Override
                            public void onResult(boolean hasRedPackage) {
                                // A scene that reports a red package blocks the deletion outright.
                                // A failed check does not block it; it falls back to the normal
                                // confirmation.
                                if (hasRedPackage) {
                                    showTipDialog("<font color='#111111' size='16'>\u5f53\u524d\u4f5c\u54c1\u5305\u542b</font><font color='#FF5A89' size='16'>\u8868\u5355\u63d0\u4ea4\u7ea2\u5305\u6d3b\u52a8</font><font color='#111111' size='16'>\uff0c\u6682\u4e0d\u652f\u6301\u5220\u9664 </font>");
                                } else {
                                    showDeleteConfirmDialog(3,
                                            "\u786e\u5b9a\u5220\u9664\u63d0\u4ea4\u6309\u94ae\uff1f",
                                            "\u5220\u9664\u63d0\u4ea4\u6309\u94ae\u540e\uff0c\u7528\u6237\u5c06\u65e0\u6cd5\u63d0\u4ea4\u4fe1\u606f",
                                            widget);
                                }
                            }

                            @Override
                            public void onFailure() {
                                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u63d0\u4ea4\u6309\u94ae\uff1f",
                                        "\u5220\u9664\u63d0\u4ea4\u6309\u94ae\u540e\uff0c\u7528\u6237\u5c06\u65e0\u6cd5\u63d0\u4ea4\u4fe1\u606f",
                                        widget);
                            }
                        });
                        // This break is needed because the checker answers asynchronously. Without
                        // it, the plain confirmation would also open right away, before the
                        // callback's own dialog.
                        break;
                    }
                }
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u63d0\u4ea4\u6309\u94ae\uff1f",
                        "\u5220\u9664\u63d0\u4ea4\u6309\u94ae\u540e\uff0c\u7528\u6237\u5c06\u65e0\u6cd5\u63d0\u4ea4\u4fe1\u606f",
                        widget);
                break;
            case 6:
            case 13:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u6309\u94ae\uff1f", widget);
                break;
            case 7:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u7559\u8a00\u677f\uff1f", widget);
                break;
            case 8:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u591a\u9009\uff1f",
                        "\u5220\u9664\u591a\u9009\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 9:
                showDeleteConfirmDialog(3, "", "\u5220\u9664\u6d4f\u89c8\u6b21\u6570\u7ec4\u4ef6\uff1f", widget);
                break;
            case 10:
                showDeleteConfirmDialog(3, "", "\u5220\u9664\u70b9\u8d5e\u7ec4\u4ef6\uff1f", widget);
                break;
            case 11:
            case 12:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u6295\u7968\uff1f",
                        "\u5220\u9664\u6295\u7968\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 14:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u5730\u56fe\uff1f", widget);
                break;
            case 15:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u89c6\u9891\uff1f", widget);
                break;
            case 16:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u5355\u9009\uff1f",
                        "\u5220\u9664\u5355\u9009\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 17:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u4e0b\u62c9\u6846\uff1f",
                        "\u5220\u9664\u4e0b\u62c9\u6846\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 18:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u624b\u673a\u53f7\u9a8c\u8bc1\uff1f",
                        "\u5220\u9664\u624b\u673a\u53f7\u9a8c\u8bc1\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 19:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u5934\u50cf\u5899\uff1f", widget);
                break;
            case 21:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u9b54\u65b9\uff1f", widget);
                break;
            case 22:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u5fae\u4fe1\u6635\u79f0\uff1f", widget);
                break;
            case 23:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u5fae\u4fe1\u5934\u50cf\uff1f", widget);
                break;
            case 29:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u6253\u8d4f\uff1f",
                        "\u5220\u9664\u6253\u8d4f\u540e\u8fdb\u884c\u4e2d\u7684\u6253\u8d4f\u5c06\u7acb\u5373\u7ec8\u6b62",
                        widget);
                break;
            case 30:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u7ea2\u5305\uff1f",
                        "\u5220\u9664\u7ea2\u5305\u540e\u6b64\u7ea2\u5305\u6d3b\u52a8\u5c06\u7acb\u5373\u7ec8\u6b62 \uff08\u6d3b\u52a8\u7ec8\u6b62\u540e\uff0c\u672a\u53d1\u51fa\u3001\u672a\u88ab\u9886\u53d6\u7684\u7ea2\u5305\u5c06\u572848\u5c0f\u65f6\u5185\u9000\u6b3e\u5230\u60a8\u7684\u8d26\u6237\uff09",
                        widget);
                break;
            // A group that holds form elements gets the longer title-plus-warning dialog. Other
            // groups get a single line. Both use dialog kind 1.
            case 31:
                if (widget instanceof GroupWidget
                        && ((GroupWidget) widget).isFormContained()) {
                    showDeleteConfirmDialog(1, "\u786e\u5b9a\u5220\u9664\u6b64\u7ec4\u4ef6\uff1f",
                            "\u5220\u9664\u6b64\u7ec4\u4ef6\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                            widget);
                    break;
                }
                showDeleteConfirmDialog(1, "", "\u786e\u5b9a\u5220\u9664\u529f\u80fd\u6a21\u677f\uff1f", widget);
                break;
            default:
                handleElementAction(widget);
                break;
        }
    }

    public void editPhone() {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            String phoneNumber = null;
            if (getCurrentPage() != null && getCurrentPage().getProperties() != null && getCurrentPage().getProperties().getTriggerGroup() != null) {
                for (TriggerGroupBean trigger : getCurrentPage().getProperties().getTriggerGroup()) {
                    // Only phone-call triggers count here. The last match wins, and the number
                    // stays null when there is none.
                    if (trigger.getSourceId() == selectedWidget.getElement().getId() && trigger.getTargetState() == 7) {
                        phoneNumber = trigger.getTargetContent();
                    }
                }
            }
            Intent intent = new Intent(this, H5PhoneEditActivity.class);
            intent.putExtra("phone_num", phoneNumber);
            intent.putExtra("hide_link_title", true);
            startActivityForResult(intent, 315);
            overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
        }
    }

    public void refreshCurrentPage2() {
        // Refreshes are skipped while a popup is open.
        if (isPopupShowing()) {
            return;
        }
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment != null) {
            fragment.refreshPageView();
        }
    }

    public void onLoadFailed(int code, String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            ViewUtils.showToast(message);
        } else {
            ViewUtils.showToast(StringIds.load_fail);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void showPage(PageBean pageBean, boolean isAdd, long materialId) {
        try {
            List<PageBean> pages = EditorState.getPages();
            int currentIndex = getCurrentPageIndex2();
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
                        Long elementId = ++CrashReport2.userId;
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
        animateDeletePage();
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
        String sortPageIds = EditorState.SceneConfig.sortPageIds;
        String deletePageIds = EditorState.SceneConfig.deletePageIds;
        // The sorter's order is sent when it left an order or deleted pages.
        if (!TextUtils.isEmpty(sortPageIds) || !TextUtils.isEmpty(deletePageIds)) {
            presenter().saveSceneSettings(sceneId, sortPageIds, deletePageIds);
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

    public void onIllegalWords(String words) {
        IllegalWordsUtils.INSTANCE.showIllegalWordsDialog(getSupportFragmentManager(), words);
        dismissLoading();
    }

    @Override
    public void addElement(BaseWidget widget) {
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
        int currentIndex = getCurrentPageIndex2();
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
        CrashReport2.pageList = pageListBean;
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
        // touchEnabled starts false, so until the pages are shown every touch is consumed here and
        // never reaches a view.
        if (!touchEnabled) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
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
                        element.setId(++CrashReport2.userId);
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
            BaseFragment baseFragment = pageFragments.get(getCurrentPageIndex2());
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
        int currentIndex = getCurrentPageIndex2();
        if (currentIndex >= pageFragments.size()) return null;
        BaseFragment fragment = pageFragments.get(currentIndex);
        if (fragment instanceof H5PageFragment) {
            return (H5PageFragment) fragment;
        }
        return null;
    }

    public void enterEditMode() {
        guideDismissed = true;
        // the picked picture comes back as 891, which adds it to the page as a picture element
        selectingBackground = true;
        selectPicture();
    }

    public void onAddPageResult(boolean isAdd, PageBean data, SampleBean sampleBean, boolean isApply) {
        if (isApply && !isAdd) {
            // The sample is applied to the page two positions before the current pager index; with
            // current index 3 that is pages[1]. An index outside the page list does nothing.
            int index = getCurrentPageIndex2() - 2;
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
                renumberPages(); // the blank page takes its place's number, as a template's page does
            } else if (data != null) {
                if (data.getElements() != null) {
                    for (ElementBean ele : data.getElements()) {
                        // Elements get fresh ids from maxElementId before the page is shown.
                        ele.setId(++CrashReport2.userId);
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
            pageWidget.createTextWidget(content);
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
                        ele.setId(++CrashReport2.userId);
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

    /**
     * 隐藏提示图标
     */
    public class HideTipsRunnable implements Runnable {
        @Override
        public void run() {
            // Acts only while the icon is visible. Removing every callback and message also drops
            // any other hide that is still queued on the handler.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void showPageInfo(PageBean pageBean) {
        // Subtracting one turns the view pager item into an index into EditorState.getPages(),
        // because item 0 is not a page. Item 3 maps to page 2 and to pageFragments index 3.
        dismissLoading();
        MenuManager.handleCommand(2);

        List<PageBean> pageBeans = EditorState.getPages();
        if (pageBean != null && pageBean.getElements() != null) {
            // Elements are sorted by z-index before being copied, so the screen layer order
            // rebuilt below follows the same order.
            Collections.sort(pageBean.getElements(), new ZIndexComparator());
            int position = getCurrentPageIndex2() - 1;
            // Clamps to the last page when the pager points past the page list.
            if (position >= pageBeans.size()) {
                position = (pageBeans.size() - 1);
            }
            PageBean currentPageBean = pageBeans.get(position);
            currentPageBean.setElements(pageBean.getElements());
            currentPageBean.setExtend(pageBean.getExtend());
            currentPageBean.setProperties(pageBean.getProperties());

            // 同步图层顺序到screens中
            if (currentPageBean.getExtend() != null) {
                // The layer list is replaced by one ScreenBean that lists every non-null element
                // id in sorted order. Nothing is rebuilt when the extend or the screens list is
                // null.
                ArrayList<ScreenBean> screens = currentPageBean.getExtend().getScreens();
                if (screens != null) {
                    screens.clear();
                    ScreenBean one = new ScreenBean();
                    one.setCompIds(new ArrayList<>());
                    if (currentPageBean.getElements() != null) {
                        for (ElementBean element : currentPageBean.getElements()) {
                            if (element != null) {
                                one.getCompIds().add(String.valueOf(element.getId()));
                            }
                        }
                    }
                    screens.add(one);
                }
            }
            BaseFragment pageFragment = pageFragments.get(position + 1);
            if (pageFragment instanceof H5PageFragment) {
                ((H5PageFragment) pageFragment).refreshPageView();
                ((H5PageFragment) pageFragment).setPageCurrent(true);
                ((H5PageFragment) pageFragment).updateEffectLabel();
            }

            refreshCurrentPage2();
        }
    }

    @Override
    public void moveToTop() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (null != pageFragment) {
            if (selectedWidget != null) {
                // The cover widget is raised after the drag-end handling so that it stays above
                // the element that was just moved.
                pageFragment.onWidgetDragEnd(selectedWidget);
                coverWidget.bringToFront();
            }
        }
    }

    @Override
    public void deleteElement(BaseWidget widget) {
        if (widget != null) {
            // Only one widget stays selected. The previous selection is cleared unless it is the
            // same widget.
            if (this.selectedWidget != null && !this.selectedWidget.equals(widget)) {
                this.selectedWidget.setSelected(false);
            }
            widget.setSelected(true);
            widget.requestFocus();
            this.selectedWidget = widget;
            widget.setCoverWidget(getCoverWidget());
            // Hides the neighbouring pages by fading them from 1 to 0. Turning off scrolling keeps
            // a drag on the widget from flipping the page.
            if (viewPager.isSidePagesShown()) {
                animatePageSwitch(true, 1f, 0);
            }
            viewPager.setNoScroll(true);
        }
    }

    /**
     * Besides returning the item, this writes it into EditorState as the current page index.
     * Returns 0 and writes nothing while the view pager is null.
     */
    public int getCurrentPageIndex2() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            EditorState.setCurrentPageIndex(currentItem);
            return currentItem;
        }
        return 0;
    }

    @Override
    public void showHint(String hint) {
        dismissLoading();
        showError(hint);
    }

    /**
     * 获取表单元素
     *
     * @return 表单元素列表
     */
    public List<ElementBean> getFormElements2() {
        // Collects form elements from every page in pager order. Fragments that are not
        // H5PageFragment are skipped.
        List<ElementBean> elementBeans = new ArrayList<>();
        if (pageFragments.isEmpty()) {
            return elementBeans;
        }
        for (int i = 0; i < pageFragments.size(); i++) {
            BaseFragment fragment = pageFragments.get(i);
            if (fragment instanceof H5PageFragment) {
                List<ElementBean> elements = ((H5PageFragment) fragment).getPageBean().getFormElements();
                if (!elements.isEmpty()) {
                    elementBeans.addAll(elements);
                }
            }
        }
        return elementBeans;
    }

    /**
     * @return 当前页是否为添加页
     */
    public boolean isAddPageShowing() {
        return currentFragment() instanceof AddPageFragment;
    }

    /**
     * 创建页面切换动画，对当前页相邻的页做透明度变化
     */
    public void animatePageSwitch(
            boolean hide,
            float from,
            float to) {
        // Only the pages next to the current one are faded. At item 0 that is item 1 only, at the
        // last item it is the previous item only, and in between both neighbours fade together
        // over 200 ms.
        int position = getCurrentPageIndex2();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When hiding, the pager is told at the end of the fade. When showing, it is told
                // at the start, so the pages are marked visible before they fade in.
                if (hide && viewPager != null) {
                    viewPager.onSidePagesHidden();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!hide && viewPager != null) {
                    viewPager.onSidePagesShowing();
                }
            }
        });

        if (position == 0) {
            View page = pageAdapter.getPageView(1);
            ObjectAnimator alpha = createAlphaAnimator(page, from, to);
            animatorSet.play(alpha);
        } else if (position < pageAdapter.getCount() - 1) {
            View nextPage = pageAdapter.getPageView(position + 1);
            ObjectAnimator nextAnimator = createAlphaAnimator(nextPage, from, to);

            View prevPage = pageAdapter.getPageView(position - 1);
            ObjectAnimator prevAnimator = createAlphaAnimator(prevPage, from, to);
            animatorSet.playTogether(nextAnimator, prevAnimator);
        } else {
            View prevPage = pageAdapter.getPageView(position - 1);
            ObjectAnimator prevAnimator = createAlphaAnimator(prevPage, from, to);
            animatorSet.play(prevAnimator);
        }

        animatorSet.setDuration(200);
        animatorSet.start();
    }

    @Override
    public void onShowAllChanged(boolean showAll) {
        if (selectedWidget != null && selectedWidget instanceof BulletElementView) {
            if (selectedWidget.getElement() != null) { // 容错性判断
                // 容错
                if (null == selectedWidget.getElement().getCid()) {
                    selectedWidget.getElement().setCid(selectedWidget.getElement().getId());
                }
                // 原始值
                boolean originValue = false;
                PropertiesBean pb = selectedWidget.getElement().getProperties();
                if (pb != null) {
                    if (pb.getShowAll() != null) {
                        originValue = pb.getShowAll();
                    }
                }
                // 赋值
                if (pb != null) {
                    selectedWidget.getElement().getProperties().setShowAll(showAll);
                }
                // 若变更值
                if (originValue != showAll) {
                    if (showAll) {
                        syncElementToOtherPages(selectedWidget.getElement());
                    } else {
                        removeBarrageOnOtherPages(selectedWidget.getElement().getCid());
                    }
                }
            }
        }
    }

    public void deleteCurrentPage() {
        // 判断是否只剩一个页面，不允许全部删除
        if (EditorState.getPages().size() < 2) {
            ViewUtils.showToast(StringIds.only_one_page_remain);
            return;
        }
        // Captured before the asynchronous red packet check, so the callback deletes the page that
        // was current when deletion was requested.
        final int position = viewPager.getCurrentItem();
        if (position >= pageFragments.size()) {
            return;
        }
        BaseFragment fragment = pageFragments.get(position);
        // Fragments that are not pages, such as the add page, cannot be deleted here.
        if (!(fragment instanceof H5PageFragment)) {
            return;
        }
        final H5PageFragment pageFragment = (H5PageFragment) fragment;
        if (pageFragment.hasType2021Element()) {
            showType2021ElementTip();
            return;
        }
        if (pageFragment.hasRedPackageEnabled()) {
            showRedPackageTip();
            return;
        }

        // The remote red packet check runs only when there is at most one form, the page has a
        // type 6 element, and the scene has an id. In every other case the delete dialog opens
        // directly.
        if (!hasAtMostOneForm() || !pageFragment.hasType6Element() || scene == null || StringUtils.isEmpty(scene.getId())) {
            showDeletePageDialog(position, pageFragment);
            return;
        }

        RedPackageStatusChecker.INSTANCE.checkRedPackage(scene.getId(), new RedPackageStatusChecker.StatusCallback() {
            @Override
            public void onResult(boolean isOpen) {
                if (isOpen) {
                    showTipDialog("<font color='#111111' size='16'>当前页面包含</font><font color='#FF5A89' size='16'>红包活动</font>" +
                            "<font color='#111111' size='16'>暂不支持删除 </font>");
                } else {
                    showDeletePageDialog(position, pageFragment);
                }
            }

            @Override
            public void onFailure() {
                showDeletePageDialog(position, pageFragment);
            }
        });
    }

    /**
     * @return 当前页是否为自定义加载页
     */
    public boolean isCustomLoadingShowing() {
        return currentFragment() instanceof CustomLoadingPageFragment;
    }

    @Override
    public void showNetworkError() {
        dismissLoading();
        // Rebuilds the page list from pendingCallbacks. Both EditorState pages and every
        // H5PageFragment are dropped, while the leading and other fragments are kept.
        PageScaleHelper.reset();
        List<PageBean> pageBeanList = EditorState.getPages();
        pageBeanList.clear();

        // 清空所有页
        Iterator<BaseFragment> it = pageFragments.iterator();
        while (it.hasNext()) {
            BaseFragment fragment = it.next();
            if (fragment instanceof H5PageFragment) {
                it.remove();
            }
        }

        // Local index among the surviving pages. It shadows the currentPage field.
        int currentPage = -1;
        List<BaseFragment> fragments = new ArrayList<>();
        // 逐页添加
        for (H5PageState state : pendingCallbacks) {
            if (!state.isDeleted()) {
                pageBeanList.add(state.getPageBean());
                fragments.add(state.getFragment());
                if (state.isDirty()) {
                    currentPage = fragments.size() - 1;
                }
            }
        }
        // The pages are inserted after index 0, keeping the leading fragment in front.
        pageFragments.addAll(1, fragments);
        pageAdapter.setFragments(pageFragments);
        refreshPages();

        if (currentPage != -1) {
            viewPager.setCurrentItem(currentPage + 1);
        }

        // The version is set to the rebuilt page count.
        EditorState.EditorVersion.version = pageBeanList.size();
        MenuManager.handleCommand(12, !isAddPageShowing());

        // References are released and the list is emptied, so a later call cannot replay these
        // states.
        for (H5PageState state : pendingCallbacks) {
            if (state != null) {
                state.setPageBean(null);
                state.setFragment(null);
            }
        }
        pendingCallbacks.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled result matters only for request 903
        // below.
        if (resultCode == RESULT_OK) {
            int clicked = 0;
            int enabled = 1;
            switch (requestCode) {
                case 105:
                    if (data != null) {
                        // Defaults to 1. Types 2 and 3 apply the path directly, 1 crops the file
                        // at path, and 4 crops camera_uri. Any other type is ignored.
                        int imageFromType = data.getIntExtra("image_from_type", 1);
                        if (imageFromType != 2 && imageFromType != 3) {
                            if (imageFromType == 1) {
                                try {
                                    String path = data.getStringExtra("path");
                                    cropImageUri(PermissionHelper.getUriForFile(this, new File(path)));
                                    break;
                                } catch (Exception e) {
                                    Logger.error(e);
                                    break;
                                }
                            }
                            if (imageFromType == 4) {
                                cropImageUri((Uri) data.getParcelableExtra("camera_uri"));
                            }
                            break;
                        }
                        applyImagePath(data.getStringExtra("path"), data);
                    }
                    break;
                case 107: {
                    // Uses the URI kept in imageUri rather than anything in the result intent.
                    Uri uri = this.imageUri;
                    if (uri == null) {
                        ViewUtils.showToastMessage("图片路径有误请重试");
                        return;
                    }
                    applyImagePath(uri.getPath(), data);
                    break;
                }
                case 110: {
                    String musicJson = data.getStringExtra("musicJSONString");
                    String bgAudioMaterial = data.getStringExtra("bgAudioMaterial");
                    CopyrightGoodsInfo info = copyrightGoodsInfo;
                    if (info != null) {
                        replaceSoundGoods(info, musicJson, bgAudioMaterial, 1);
                    } else if (scene != null) {
                        // the page menu's music becomes the work's background music, saved as the preview saves it
                        scene.setBgAudio(musicJson);
                        scene.updateBgAudioMaterial(bgAudioMaterial);
                        presenter().saveSceneInfo(JsonUtils.toJson(scene));
                    }
                    break;
                }
                case 123:
                    if (data != null) {
                        SampleBean sampleBean = (SampleBean) data.getSerializableExtra("sample_bean");
                        if (sampleBean != null) {
                            long sourceId = sampleBean.getSourceId();
                            String thumbSrc = sampleBean.getThumbSrc();
                            // sourceId -1 means the default image and passes a null URL. A real
                            // sourceId with an empty thumbnail opens no element page, but the two
                            // menu commands below still run.
                            if (sourceId != -1L && !TextUtils.isEmpty(thumbSrc)) {
                                showElementPage(selectedElement, PictureUtil.toCutUrl(thumbSrc), sourceId);
                            } else if (sourceId == -1L) {
                                // 默认图
                                showElementPage(selectedElement, null, -1L);
                            }
                            MenuManager.handleCommand(16, sampleBean);
                            MenuManager.handleCommand(34);
                        }
                    }
                    break;
                case 161: {
                    HdActivity activity = (HdActivity) data.getSerializableExtra("scene");
                    if (activity != null) {
                        applyHdActivity(activity);
                    }
                    break;
                }
                case 162: {
                    HdActivity activity = (HdActivity) data.getSerializableExtra("scene");
                    if (activity != null) {
                        bindActivityToLottery(activity);
                    }
                    break;
                }
                case 1001:
                    applySelectedPhotos(data);
                    break;
                case 261:
                    // Returns without acting unless an image widget is selected.
                    if (!(selectedWidget instanceof ImageElement)) {
                        return;
                    }
                    refreshCurrentPage2();
                    applyChangedPhoto(data);
                    break;
                case 262: {
                    if (data == null) {
                        break;
                    }
                    // Uses the currentPage field, not the current view pager item.
                    Fragment item = pageAdapter.getItem(currentPage);
                    if (!(item instanceof H5PageFragment)) {
                        break;
                    }
                    String path = data.getExtras().getString("path");
                    H5PageWidget pageWidget = ((H5PageFragment) item).getPageWidget();
                    if (path != null && pageWidget != null) {
                        refreshCurrentPage2();
                        applyPageSize(data, path, pageWidget);
                    }
                    break;
                }
                case 263:
                    requestSceneInfo();
                    break;
                case 265: {
                    ElementBean element = (ElementBean) data.getSerializableExtra("edit_widget");
                    if (element != null && selectedWidget instanceof FormWidget) {
                        refreshCurrentPage2();
                        ((FormWidget) selectedWidget).updateElement(element);
                        break;
                    }
                    return;
                }
                case 266: {
                    ElementBean itemElement = (ElementBean) data.getSerializableExtra("edit_widget");
                    if (itemElement != null && selectedWidget instanceof FormSubmitElementWidget) {
                        refreshCurrentPage2();
                        // isClickFarmer gives clicked 1 and enabled 1. Otherwise clicked is 0 and
                        // enabled is 0.
                        if (itemElement.getProperties() != null && itemElement.getProperties().isClickFarmer()) {
                            clicked = 1;
                        } else {
                            enabled = 0;
                        }
                        saveFarmerStatus(clicked, enabled);
                        ((FormSubmitElementWidget) selectedWidget).refreshLayout(itemElement);
                        break;
                    }
                    return;
                }
                case 301:
                    applyLinkResult(data);
                    break;
                case 302:
                    applyLinkResult2(data);
                    break;
                case 311:
                    applyLinkTitle(data.getStringExtra("phone_num"), data.getStringExtra("button_name"));
                    break;
                case 312:
                    applyLinkAction(data.getStringExtra("phone_num"), data.getStringExtra("button_name"));
                    break;
                case 315:
                    refreshCurrentPage2();
                    applyTriggerContent(data.getStringExtra("phone_num"));
                    break;
                case 316:
                    refreshCurrentPage2();
                    applyTriggerLink(data);
                    break;
                case 501:
                    if (data != null) {
                        List formElements = (List) data.getSerializableExtra("form_elements");
                        if (formElements != null) {
                            formElements.isEmpty();
                        }
                    }
                    break;
                case 601:
                    // The cast to GroupWidget relies on the "group" type check.
                    if (selectedWidget != null && "group".equals(selectedWidget.getType())) {
                        ((GroupWidget) selectedWidget).refreshChildren();
                    }
                    break;
                case 801:
                    if (data != null) {
                        applyLyricsFromIntent(data);
                    }
                    break;
                case 891:
                case 3301:
                    // Image results are ignored while the add page is showing. A result from the
                    // picture editor carries a serialized element, while other results carry image
                    // data.
                    if (isAddPageShowing()) {
                        return;
                    }
                    refreshCurrentPage2();
                    if (data.getBooleanExtra("from_picture_edit_collect", false)) {
                        // 使用图片编辑功能处理返回的
                        addElementFromJson(data.getStringExtra("element_bean"));
                        break;
                    }
                    addImageElement(data);
                    break;
                case 892:
                case 3202:
                    if (isAddPageShowing()) {
                        return;
                    }
                    if (data.getBooleanExtra("from_picture_edit_collect", false)) {
                        // 使用图片编辑功能处理返回的
                        replaceImageElementFromJson(data.getStringExtra("element_bean"));
                        break;
                    }
                    replaceImageElement(data);
                    break;
                case 893:
                    if (data != null) {
                        applyVideoToElement(data);
                    }
                    break;
                case 897:
                    // Marks the current page and the history as changed, so leaving the editor
                    // prompts to save.
                    if (getCurrentPage() != null) {
                        getCurrentPage().setModified(true);
                    }
                    EditorState.historyChanged = true;
                    break;
                case 898:
                    if (data != null) {
                        applyVideoToPage(data);
                    }
                    break;
                case 901:
                    MenuManager.setEffectImage((ImageInfo) data.getSerializableExtra("image_info"));
                    getCurrentPageFragment().showPreviewWebView();
                    break;
                case 902:
                    openPictureCropper(data);
                    break;
                case 903:
                    applyCroppedImage(data);
                    getCurrentPageFragment().showPreviewWebView();
                    break;
                case 905:
                    applyVideoToPage(data);
                    break;
                case 202:
                    applyMapLocation(data);
                    break;
                case 1011: {
                    TorviLinInfoBean torviLinInfo = (TorviLinInfoBean) data.getSerializableExtra("red_paper_info");
                    if (torviLinInfo != null) {
                        onMaterialResult(torviLinInfo.getActivityId(), torviLinInfo.getRedPackageType(),
                                torviLinInfo.getList(), torviLinInfo.getRedPackageStyleType(),
                                torviLinInfo.getStyleImage(), torviLinInfo.isUpdateWidgetInfo());
                    }
                    break;
                }
                case 1101:
                    replaceSelectedElement();
                    EditorState.historyChanged = true;
                    break;
                case 1988:
                    if (data != null) {
                        Scene scene = (Scene) data.getSerializableExtra("scene");
                        if (scene != null) {
                            // Runs before the field is replaced, so it sees both the old scene and
                            // the returned one. The crash report scene is kept in step.
                            checkBgMusicChange(scene);
                            this.scene = scene;
                            CrashReport2.scene = scene;
                        }
                        boolean refresh = data.getBooleanExtra("refresh_vip_info", false);
                        if (refresh) {
                            // Coupon and VIP refresh events are posted only after the account has
                            // reloaded.
                            AccountManager.getInstance().fetchAccountInfo(new EmptyLoadingView() {
                                @Override
                                public void onAccountLoaded(Account account) {
                                    super.onAccountLoaded(account);
                                    EventBus.getDefault().post(new CouponRefreshEvent());
                                    EventBus.getDefault().post(new VipRefreshEvent());
                                }
                            });
                        }
                    }
                    break;
                case 9999:
                    handlePickedImage(data);
                    break;
                case 23222: {
                    String text = data.getStringExtra("content");
                    // Empty text adds no element.
                    if (!StringUtils.isEmpty(text)) {
                        addTextElement(text);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Cancelling request 903 reopens picture selection.
        if (resultCode == RESULT_CANCELED && requestCode == 903) {
            openPictureSelect();
        }
    }

    @Override
    public void onBackPressed() {
        // Outside menu type 2, back closes the current menu unless that menu consumes back itself.
        // Leaving menu type 4 with a pending bullet deletes it first.
        if (MenuManager.getCurrentType() != 2) {
            if (!MenuManager.isCurrentMenuConsumingBack()) {
                if (MenuManager.getCurrentType() == 4 && hasPendingBullet) {
                    deleteCurrentPage2();
                }
                MenuManager.handleCommand(2);
            }
        } else {
            // Unsaved history or scene changes always go through the save dialog before leaving.
            if (EditorState.historyChanged || sceneModified) {
                showExitSaveDialog();
            } else {
                if (confirmOnExit) {
                    exitEditor(true);
                } else {
                    MainRouter.instance.navigateToMain();
                    finish();

                    if (copyrightChecked) {
                        EventBus.getDefault().post(new PublishEvent());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        // A second tap inside the fast-double-click window is dropped before any hint or state
        // change.
        if(ViewUtils.isFastDoubleClick()){
            return;
        }

        hideHintView();

        // Every button except back needs a loaded scene. Without one the tap only shows the
        // network toast.
        if(view.getId() != ViewIds.iv_back){
            if(scene == null){
                ViewUtils.showToast(ViewUtils.getString(StringIds.promot_terrible_network));
                return;
            }
        }

        if(view.getId() == ViewIds.iv_lock){
            resetCoverWidget();

        }else if(view.getId() == ViewIds.iv_upgrade_member){
            showMemberExpiredDialog();

        }else if(view.getId() == ViewIds.ll_back){

            contentFrame.requestFocus();

            onBackPressed();

        }else if(view.getId() == ViewIds.ll_preview){

            if(PhoneUtils.needBindPhone(this)){
                return;
            }

            if(pageList == null){
                return;
            }

            startPreview();

        }else if(view.getId() == ViewIds.iv_revoke){

            undo();

        }
        else if(view.getId() == ViewIds.iv_preview_current_page){

            openPagePreview();

        }else if(view.getId() == ViewIds.tv_save){

            handleSaveClick();

        }else if(view.getId() == ViewIds.iv_h5_export_hd_image){

            showLongImageDialog();

        }else if (view.getId() == ViewIds.iv_flip_mode_last_page) {

            // The flip buttons are ignored while the menu type is 4. When type 50 is already open,
            // a press sends command 2 instead of reopening it.
            if (MenuManager.getCurrentType() == 4) {
                return;
            }

            if (MenuManager.getCurrentType() == 50) {
                MenuManager.handleCommand(2);
                return;
            }

            // The selection is cleared before entering type 50. The page bean stays null when the
            // current fragment is not an H5PageFragment.
            clearSelectedElement();

            BaseFragment fragment = currentFragment();
            PageBean page = null;
            if (fragment instanceof H5PageFragment) {
                page = ((H5PageFragment) fragment).getPageBean();
            }
            MenuManager.handleCommand(50, page);

        }else if (view.getId() == ViewIds.iv_flip_mode_curr_page) {

            if (MenuManager.getCurrentType() == 4) {
                return;
            }

            if (MenuManager.getCurrentType() == 50) {
                MenuManager.handleCommand(2);
                return;
            }

            clearSelectedElement();

            BaseFragment fragment = currentFragment();
            PageBean page = null;
            if (fragment instanceof H5PageFragment) {
                page = ((H5PageFragment) fragment).getPageBean();
            }

            MenuManager.handleCommand(50, page);

        }else if (view.getId() == ViewIds.ll_buy_vip_hint) {

            showBuyVipDialog();

        }else if (view.getId() == ViewIds.ll_copyright_hint) {

            showCopyrightDialog();

        }else if(view.getId() == ViewIds.iv_vip_help_guide){

            LinkDialogWebViewActivity linkDialogWebViewActivity = new LinkDialogWebViewActivity();
            Bundle bundle = new Bundle();
            bundle.putString("name", "帮助中心");
            bundle.putString("url", "https://help.example/doc/2509/");
            linkDialogWebViewActivity.setArguments(bundle);
            linkDialogWebViewActivity.show(getSupportFragmentManager(), "");

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport2.offsetX++;
        // Falls back to false when the preference has never been written.
        guideDismissed = PreferenceUtils.getPermanentBoolean("edit_guide_phone_first", false);
        handler = new Handler();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CrashReport2.offsetY++;

        // Clears the static references so the scene and page list are not held after this activity
        // is gone.
        CrashReport2.scene = null;
        CrashReport2.pageList = null;
        this.coverWidget = null;
        if (this.editorState != null) {
            this.editorState.release();
            this.editorState = null;
        }

        if (this.animHelper != null) {
            this.animHelper.clear();
            this.animHelper = null;
        }

        if(fragments != null){
            fragments.clear();
        }

        EventBus.getDefault().unregister(this);

        // Any exception from removeUpdates, including one when no manager was created, is logged
        // so the rest of teardown still runs.
        try{
            locationManager.removeUpdates(this);
        }catch (Exception e){
            Logger.error(e);
        }

        locationManager = null;

        // Runs last so that no queued callback reaches views after the activity is torn down.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEvent(EditorEvent event){
        // Any EditorEvent refreshes the current page, whatever it carries.
        refreshCurrentPage2();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // A location is stored only for result code 0 with a non-null fix. Label and address both
        // take the location name. Updates stop after the first stored fix.
        if (i == 0) {
            if (tencentLocation != null) {
                MapLocation mapLocation = new MapLocation();
                mapLocation.setLabel(tencentLocation.getName());
                mapLocation.setAddress(tencentLocation.getName());
                mapLocation.setLat(tencentLocation.getLatitude());
                mapLocation.setLng(tencentLocation.getLongitude());
                PreferenceUtils.putCommString("location", JsonUtils.toJson(mapLocation));
                try{
                    locationManager.removeUpdates(this);
                }catch (Exception e){
                    Logger.error(e);
                }

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Idle re-enables child editing and resets fragmentsFlag, so the next drag switches off
        // long-page touch scrolling again.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            viewPager.setChildEditable(true);
            pageIdle = true;
            fragmentsFlag = false;

            // Editing is re-enabled only when the add-page screen is not showing.
            if(!isAddPageShowing()){
                setEditable(true);
            }

            updatePageArrows();

        } else {

            pageIdle = false;

            if(viewPager.isChildEditable()){
                viewPager.setChildEditable(false);

            }

            // A swipe passes through several non-idle states (dragging, then settling). The flag
            // keeps the loop over fragments to once per swipe.
            if(!fragmentsFlag){
                fragmentsFlag = true;

                for (BaseFragment fragment : fragments) {
                    if(fragment instanceof H5PageFragment){
                        H5PageFragment pageFragment = (H5PageFragment) fragment;
                        pageFragment.setLongPageTouchScroll(false);
                    }
                }
            }

            // Both flip icons stay hidden while the pager moves; updatePageArrows decides their
            // state once it is idle again.
            flipLastPageIcon.setVisibility(View.GONE);
            flipCurrPageIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Order matters. First the index is recorded and a faded page is brought back to full alpha.
     * Then the cover widget is detached and the selection cleared, before any menu command depends
     * on them.
     */
    @Override
    public void onPageSelected(int position) {

        this.currentPage = position;
        this.updateVersion(this.currentPage);
        View pageView = this.pageAdapter.getPageView(this.currentPage);
        if (pageView != null && pageView.getAlpha() < 1.0F) {
            createAlphaAnimator(pageView, 0.0F, 1.0F).start();
        }

        EditorState.currentPage = this.getCurrentPage();
        if (EditorState.gridEnabled) {
            MenuManager.handleCommand(2);
        }
        // The cover widget is taken off its previous page so it can be attached to a widget on the
        // new page.
        H5PageWidget coverParent = (H5PageWidget) getCoverWidget().getParent();

        if (coverParent != null) {
            coverParent.removeView(coverWidget);
        }
        selectedWidget = null;
        MenuManager.clearTargets();

        // The add, custom loading and end pages return early after command 13 with false. They
        // never get the delayed refresh or the editor reset.
        boolean isSpecialPage = isAddPageShowing() || isCustomLoadingShowing() || isEndPageShown();
        if (isSpecialPage) {
            if (MenuManager.getCurrentType() == 1) {
                clearFragmentHighlights();
                MenuManager.handleCommand(2);
            }

            MenuManager.handleCommand(13, Boolean.FALSE);

            return;
        }

        // Long pages also get command 13 with false and leave menu type 1. Other pages get true.
        boolean isLongPage = isLongPage(position);

        if (isLongPage) {
            MenuManager.handleCommand(13, Boolean.FALSE);

            if (MenuManager.getCurrentType() == 1) {

                clearFragmentHighlights();

                MenuManager.handleCommand(2);
            }
        } else {
            MenuManager.handleCommand(13, Boolean.TRUE);

        }

        // Still in menu type 1 only on an ordinary page, because the branches above left it on
        // long pages.
        if (MenuManager.getCurrentType() == 1) {
            setPageFocus(true, position);
        }

        ViewUtils.postDelayed(200L, new PageSelectRunnable(position));
        // The reset is posted so it runs after the current selection handling has finished.
        ViewUtils.post(() -> {
            resetEditor();
        });

        hideHintView();

    }

    /**
     * Super is not called, so only the scene goes into the bundle. The framework saves no fragment
     * or view state here.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        if (scene != null) {
            outState.putSerializable("scene", scene);
        }
    }

    public boolean isEndPageShown(){
        return currentFragment() instanceof EndPageFragment;
    }

    public void openCopyWriting() {

            RouterUtils.buildPostcard("/stable/copy/writing").navigation(this, 23222);
    }

    @Override
    public void hideSaving() {
        dismissLoading();
        ViewUtils.showToastById(StringIds.delete_failure);
    }

    public void setLockState(boolean isLock){

        // Locking is refused outright when canAddPage(false) fails. Unlocking skips that check.
        if(isLock && !canAddPage(false)){

            return;
        }

        int fragmentCount = countPageFragments();
        // At 30 or more page fragments, with no common dialog open, command 4 is sent only from
        // the dialog's cancel button. Confirm and the middle button do nothing. In every other
        // case command 4 is sent at once.
        if(isLock && fragmentCount >= 30 && !isCommonDialogShown){
            showCommonDialog(new EqxiuCommonDialog.OnDialogButtonListener() {

                @Override
                public void onBetweenClicked() {

                }

                @Override
                public void onCancelClicked() {
                    MenuManager.handleCommand(4, isLock);

                }

                @Override
                public void onConfirmClicked() {

                }
            });
        }else {
            MenuManager.handleCommand(4, isLock);

        }

    }

    public void confirmDeleteWidget(){

        // Only lottery widgets with properties are handled; any other widget makes this a no-op.
        if(selectedWidget instanceof LotteryWidget && selectedWidget.getElement() != null && selectedWidget.getElement().getProperties() != null){
            PropertiesBean properties = selectedWidget.getElement().getProperties();
            // A null red-package flag counts as false. Deletion is then offered, and confirming
            // runs refreshSelectedElement.
            if(properties.getRedPackage() != null && properties.getRedPackage()){

                EqxiuCommonDialog.CommonDialogs.showMessage(getSupportFragmentManager(), "当前组件中包含【微信红包】，暂不支持删除功能");

            }else {
                Spanned spanned = Html.fromHtml("删除后活动将<font color='#FF5A89'>立即终止</font>，已收集到的数据也将被删除。");
                EqxiuCommonDialog.CommonDialogs.createDialog(getSupportFragmentManager(), "确定删除此活动？", spanned, "确定", "我再想想", () -> refreshSelectedElement());
            }
        }
    }

    public void resetCurrentWidget(){
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addChatWidgetAt();
        }
    }

    @Override
    public void setCurrentWidget(BaseWidget widget) {
        if (widget == null) {

            // The page-switch animation runs only when clip padding is not disabled. Selecting a
            // widget runs the opposite animation only when it is disabled, so each runs once per
            // state change.
            if (!viewPager.isClipPaddingDisabled()) {
                animatePageSwitch(false, 0.0F, 1.0F);
            }

            viewPager.setNoScroll(false);
            if (selectedWidget != null) {
                selectedWidget.setSelected(false);
            }

            selectedWidget = null;
            MenuManager.handleCommand(2);
        } else {
            // The previous widget is deselected only when it differs from the new one. Reselecting
            // the same widget keeps it selected.
            if (selectedWidget != null && !selectedWidget.equals(widget)) {
                selectedWidget.setSelected(false);
            }

            widget.setSelected(true);
            widget.requestFocus();
            selectedWidget = widget;
            widget.setCoverWidget(getCoverWidget());
            dispatchElementTypeAction(widget);
            if (viewPager.isClipPaddingDisabled()) {
                animatePageSwitch(true, 1.0F, 0.0F);
            }

            // Paging stays off while a widget is selected. The null branch turns it back on.
            viewPager.setNoScroll(true);
        }
    }

    /**
     * Actions 1 to 7 each add one widget type. Any other value only refreshes the current page.
     */
    public void applyWidgetAction(int action) {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            H5PageWidget pageWidget = pageFragment.getPageWidget();
            if (pageWidget != null) {
                refreshCurrentPage2();
                switch (action) {
                    case 1:
                        pageWidget.addSmsWidget();
                        break;
                    case 2:
                        pageWidget.addFormButtonWidget();
                        break;
                    case 3:
                        pageWidget.addRadioWidget();
                        break;
                    case 4:
                        pageWidget.addRadioWidgetAlt();
                        break;
                    case 5:
                        pageWidget.addDropdownWidget();
                        break;
                    case 6:
                        pageWidget.addFormTextWidget();
                        break;
                    case 7:
                        pageWidget.addPhoneWidget();
                }
            }
        }
    }

    public void openPictureSelect() {
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select");
        postcard.withString("from_editor_type", "H5");
        postcard.withInt("product_type", 2);

        // The result comes back under request code 902. The slide-in transition must follow
        // navigation to apply to the opened screen.
        postcard.navigation(this, 902);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    public void onMaterialResult(int requestCode, int resultCode, ArrayList<String> result, int materialCount, String materialFrom, boolean fromTorviLin) {

        // A red-packet result applies only when a WxRedPacketElement is selected; otherwise it is
        // dropped.
        if(fromTorviLin){

            if(selectedWidget instanceof WxRedPacketElement){
                refreshCurrentPage2();
                ((WxRedPacketElement) selectedWidget).setRedPacketStyle(result, materialCount);
            }

        }else {
            applyEditResult(requestCode, resultCode, result, materialCount, materialFrom);
        }
    }

    @Override
    public void showUrl(String url) {
        dismissLoading();

        MenuManager.handleCommand(2);

        ViewUtils.showToast(url);

    }

    public void showAddComponentsDialog(){

        final H5AddComponentsDialogFragment dialogFragment = new H5AddComponentsDialogFragment();
        dialogFragment.setWidgetCallback(new WidgetCallback() {
            @Override
            public void onWidgetSelected(H5WidgetType type) {
                // The dialog is dismissed before the checks, so a rejected type still closes it.
                dialogFragment.dismissAllowingStateLoss();

                BaseFragment currentFragment = currentFragment();
                if(currentFragment instanceof H5PageFragment){
                    H5PageFragment pageFragment = (H5PageFragment) currentFragment;
                    // A page may hold at most one submit button, one bullet-screen widget and one
                    // lottery. A second one is refused with a toast.
                    if(type.getValue() == H5WidgetType.TYPE_SUBMIT.getValue()){

                        if(pageFragment.hasType6Element()){
                            ViewUtils.showToast("当前页面已存在提交按钮，请不要重复添加");
                            return;
                        }
                    }else if(type.getValue() == H5WidgetType.TYPE_BULLET.getValue()){
                        if(pageFragment.hasBarrageElement()){
                            ViewUtils.showToast("当前页面已存在弹幕，请不要重复添加");
                            return;
                        }
                    }
                    else if(type.getValue() == H5WidgetType.TYPE_LOTTERY.getValue()){
                        if(pageFragment.hasType66Element()){
                            ViewUtils.showToast("当前页面已存在抽奖，请不要重复添加");
                            return;
                        }
                    }

                    openWidgetEditor(type);
                }
            }
        });

        dialogFragment.show(getSupportFragmentManager(), "H5AddComponentsDialogFragment");
    }

    public void deleteCurrentPage2(){

        int currentIndex = getCurrentPageIndex2();
        // Index 0 is never deleted, and out-of-range indexes are ignored. Deleting index 3 of 5
        // leaves index 2 showing, without animation.
        if(currentIndex <= 0 || currentIndex >= pageAdapter.getCount()){
            return;
        }
        removePage(currentIndex);
        pageAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentIndex - 1, false);
    }

    @Override
    public void showSceneOptions(Scene scene, boolean isRefresh, boolean isFromOpenWork) {
        // Any exception aborts the remaining steps and is only logged.
        try {
            this.scene = scene;
            CrashReport2.scene = scene;

            presenter(this).loadSceneData(this.scene.getId());

            requestSourceDetail();

            // 去除作品中的卡包属性
            boolean needLogic = false;
            // cardInfo is removed from both the parsed map and the raw property JSON. If the JSON
            // parse fails, the map is still cleared and the scene is still marked modified.
            if(this.scene.getPropMap() != null && this.scene.getPropMap().getCardInfo() != null){
                this.scene.getPropMap().setCardInfo(null);
                String property = this.scene.getProperty().toString();

                try {
                    JSONObject propJson = new JSONObject(property);
                    propJson.remove("cardInfo");
                    String newProp = propJson.toString();
                    this.scene.setProperty(newProp);

                }catch (Exception e){
                    e.printStackTrace();
                }
                needLogic = true;

            }

            if(needLogic){
                sceneModified = true;
            }

            EditorState.setScene(this.scene);

            // A refresh reuses the loaded works and does not load them again.
            if(!isRefresh){
                loadPageList();
            }

            if(isFromOpenWork){
                if(loadingFragment != null){
                    loadingFragment.applyScene(this.scene);
                }
            }

        } catch (Exception e) {
            Logger.errorTaggedThrowable("", "异常：", e);
        }

    }

    @Override
    public void showSample(int samplePageCount, SampleBean sampleBean, boolean isModify) {
        // Only a one-page sample is inserted directly. Any other count, zero included, goes to the
        // VIP dialog.
        if (samplePageCount == 1) {
            insertSample(sampleBean, isModify);
        }else {
            showBuyVipDialog(sampleBean, isModify);
            dismissLoading();
        }
    }

    public void savePageList() {

        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment.getPageBean() != null){
            pageFragment.getPageBean().setModified(true);
        }
        // The selected element is removed before the page list is serialized, so it is not part of
        // the saved JSON.
        pageFragment.removeWidget(getSelectedElement());
        // Menu types 35 and 33 stay open across the save; every other type is closed with command
        // 2.
        if(MenuManager.getCurrentType() != 35 && MenuManager.getCurrentType() != 33){
            MenuManager.handleCommand(2);
        }

        this.pageListJson = this.pageList.getModifiedPageListJSONArrayString(this.sceneId);
        this.getPresenter().savePageList(this.sceneId, this.pageListJson, 5);

    }

    @Override
    public void onElementClicked(BaseWidget widget) {

        // Locked widgets are ignored before any preparation or menu change.
        if(ViewUtils.isWidgetLocked(widget)){
            return;
        }

        setCurrentWidget(widget);
        // Dispatch reads selectedWidget after prepareWidget, not the argument. Unlisted types do
        // nothing.
        if (selectedWidget != null) {
            String widgetType = selectedWidget.getType();
            switch (widgetType) {
                case "1":
                case "2":
                case "7":
                case "25":
                    showEditTextDialog();
                    break;
                case "4":
                    openH5PictureSelect();
                    break;
                case "6":
                case "m":
                case "26":
                case "501":
                case "502":
                case "503":
                case "504":
                case "505":
                case "601":
                    MenuManager.handleCommand(29);
                    break;
                case "8":
                case "l":
                    MenuManager.handleCommand(30);
                    break;
                case "c":
                case "r":
                case "z":
                    showFormSelectDialog();
                    break;
                case "d":
                    showEditViewsDialog();
                    break;
                case "i":
                    showAgreeDialog();
                    break;
                case "j":
                case "k":
                    showVoteDialog();
                    break;
                case "2021":
                    openTorviLinSettings();
                    break;
                case "12":
                    showEditSmsDialog();
                    break;
                case "27":
                    openMagicCubeEditor();
                    break;
                case "38":
                    showChatDialog();
                    break;
                case "66":
                    showType66Dialog();
                    break;
                case "n11":
                    showRewardDialog();
                    break;
                case "pip":
                    openScreenEditor2();
                    break;
                case "o":
                    openVideoSelector();
                    break;
                case "flash":
                    openScreenEditor();
                    break;
                case "group":
                    MenuManager.handleCommand(28);
                    break;
                default:
                    break;
            }
        }
    }

    public void recordNormalException(){
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            H5PageWidget pageWidget = pageFragment.getPageWidget();
            if (pageWidget != null) {
                refreshCurrentPage2();
                pageWidget.addRewardWidget();
                if(scene != null && scene.getProperty() != null){
                    try {
                        JSONObject propertyObj = new JSONObject(scene.getProperty().toString());
                        // A missing key reads as 0, so the first call stores 1. The scene is
                        // marked modified only when the JSON update succeeds.
                        int num = propertyObj.optInt("normalExceptionNum") + 1;
                        propertyObj.put("normalExceptionNum", num);
                        scene.setProperty(propertyObj.toString());
                        sceneModified = true;
                    }catch (Exception e){
                        Logger.error(e);
                    }
                }
            }
        }

    }

    @Override
    protected H5EditorPresenter createPresenter() {
        return new H5EditorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_h5_editor;
    }

    private static void notifyEditorUpdate() {
        MenuManager.handleCommand(2);
    }

    private void onCleanupStep() {
    }

    @Override
    public void clearPages() {
        ViewUtils.showToastLong("删除红包组件失败");
    }

    @Override
    public void onElementEdit(BaseWidget widget) {
    }

    /** The cover's delete icon: the widget is deleted after the confirmation its type needs. */
    @Override
    public void onElementDeleted(BaseWidget widget) {
        onElementChanged(widget);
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
                    this.addWxCount(1);

                    this.markRedActivity();
                    if (pageWidget.getPageBean() != null) {
                        pageWidget.getPageBean().setModified(true);
                    }

                    this.scene.setRedpackSwitch(true);
                    this.presenter().saveSceneInfo(JsonUtils.toJson(this.scene));
                    // pageListJson is rebuilt here, after the page was marked modified, so the
                    // save below includes this page. The 2/3 branch instead sends whatever
                    // pageListJson was last stored.
                    this.pageListJson = this.pageList.getModifiedPageListJSONArrayString(this.sceneId);
                    this.presenter().savePageList(this.sceneId, this.pageListJson, 5);
                }
            }
        } else if (resultCode == 2 || resultCode == 3) {
            this.markRedActivity();
            this.scene.setRedpackSwitch(true);
            this.presenter().saveSceneInfo(JsonUtils.toJson(this.scene));
            this.presenter().savePageList(this.sceneId, this.pageListJson, 5);
        }
    }

    private Unit applyCopyrightList(ArrayList list) {
        clearRemovedFonts(list);
        return null;
    }

    private void cropPhoto(Uri uri) {

        // The returned Uri is kept so the crop result for request code 107 can be read later.
        imageUri = PictureUtil.startPortraitCrop(this, uri, 107);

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
        EqxiuCommonDialog.CommonDialogs.showMessageWithButton(getSupportFragmentManager(), "当前页面中包含带有微信红包的抽奖组件，暂不支持删除功能。", "好的");
    }

    @Subscribe
    public void onEvent(FontSelectEvent event) {
        // Both the event and its font must be non-null. The menu is updated with the font before
        // the font is applied.
        if (event != null && event.getFont() != null) {
            MenuManager.handleCommand(19, event.getFont());
            applyFont(event.getFont());
        }

    }

    @Subscribe
    public void onEvent(FontListRefreshEvent event) {
        MenuManager.handleCommand(19);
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
                    int currentPageIndex = this.getCurrentPageIndex2();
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
        presenter(this).getSceneDetail(sceneId, true, false);
        if (isEndPageShown()) {
            viewPager.setCurrentItem(getCurrentPageIndex2() - 1);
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
        presenter(this).getSceneDetail(sceneId, true, true);
    }

    @Subscribe
    public void onEvent(CouponRefreshEvent event) {
        // Menu 13 is shown only for enterprise users. The three refresh steps run in the order A,
        // C, B.
        if (AccountManager.getInstance().isEnterpriseUser()) {
            MenuManager.handleCommand(13, Boolean.TRUE);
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

        EditorState.historyChanged = false;
        if (status == 0) {
            ViewUtils.showToast("保存成功");
        } else if (status == 3) {
            ViewUtils.showToast("已为您自动保存当前内容");
        } else if (status != 5) {
            if (status == 6) {
                presenter(this).querySceneInfo(String.valueOf(sceneId));
            } else if (status == 1 || status == 2) {
                presenter().submitSceneAction(String.valueOf(sceneId), status);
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

    /** An element's animation is about to change: the current page is saved with it. */
    public void prepareAnimationEdit() {
        setCurrentPageModified(true);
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
        setSelectedWidget(selectedWidget, false);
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
                            H5EditorPresenter presenter = presenter();
                            presenter.loadActivity(activityId);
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
                        if (MenuManager.getCurrentType() != 35 && MenuManager.getCurrentType() != 33) {
                            MenuManager.handleCommand(2);
                        }

                        checkCopyright(widget.getElement());
                    }

                }
            }
        });
    }

    public void setDisplayMode(int displayMode) {
        EditorState.SceneTypeIds.editorType = displayMode;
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
    private void loadAndDownloadFont(String fontKey) {
        // Only a response with code 200 whose "obj" holds this fontKey adds the font to both
        // caches. A missing "code" or "obj" throws JSONException, which is caught and printed.
        FontUtils.queryFontDetail(fontKey, new JsonCallback(null) {
            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    if (object.getInt("code") == 200) {
                        JSONObject obj = object.getJSONObject("obj");
                        if (obj != null && obj.has(fontKey)) {
                            Font font = JsonUtils.fromJson(obj.getString(fontKey), Font.class);
                            if (font != null) {
                                FontCache.getFonts().add(font);
                                FontCache.getCachedFonts().add(font);
                                FontUtils.downloadFontFile(font, new ApiClient.DownloadListener() {
                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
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
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Requests the font's info and caches it without downloading the file.
     */
    private void loadFont(String fontKey) {
        // Same lookup as loadFontAndDownload, but without downloading the file, so no
        // FontLoadedEvent is ever posted from here.
        FontUtils.queryFontDetail(fontKey, new JsonCallback(null) {
            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    if (object.getInt("code") == 200) {
                        JSONObject obj = object.getJSONObject("obj");
                        if (obj != null && obj.has(fontKey)) {
                            Font font = JsonUtils.fromJson(obj.getString(fontKey), Font.class);
                            if (font != null) {
                                FontCache.getFonts().add(font);
                                FontCache.getCachedFonts().add(font);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
            }
        });
    }

    private void openCutoutEditor(String path) {
        // The cutout screen returns its image under request code 3202.
        RouterUtils.build("/ldv/ld/image/cutout").withString("path", path).withInt("from_editor_type", 2)
                .withBoolean("need_return_cutout_image", true).navigation(this, 3202);
    }

    private void executeMenuAction() {
        executeMenuAction();
    }

    private void onPhotoSelected(Photo photo) {
        replaceGoodsWithPhoto(photo);
    }

    private void onSampleSelected(SampleBean bean, boolean replace) {
        purchaseOrApplySample(bean, replace);
    }

    private void onEditorIdle() {
    }

    public void onMenuReset() {
    }

    public void markSceneModified() {
        sceneModified = true;
    }

    public void clearSceneModified() {
        sceneModified = false;
    }

    public void onSaveRequested() {
        savePageList();
    }

    public void onShowAllClicked() {
        showAllBullets();
    }

    public void onMenuDismissed() {
    }

    public void onMenuShown() {
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void showInfo1(PageBean pageBean) {
        showPageDetail(pageBean);
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        ViewUtils.showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showSaving() {
        showLoadingWithMsg("正在保存");
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showLoading11() {
        showLoading();
    }

    @Override
    public void showError11(int errorLevel, String msg) {
        dismissLoading();
        ViewUtils.showToast(msg);
    }

    @Override
    public void showRetry() {
        dismissLoading();
        ViewUtils.showToast(StringIds.load_fail);
    }

    @Override
    public void showEmpty() {
        dismissLoading();
    }

    @Override
    public void hideEmpty() {
        dismissLoading();
    }

    private int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /** The fragment before the current one (the pager's current item indexes the fragments, as in currentFragment). */
    private BaseFragment previousFragment() {
        int index = getCurrentPageIndex2() - 1;
        return index >= 0 && index < pageFragments.size() ? pageFragments.get(index) : null;
    }

    /** Only the fragment on screen is the current page. */
    private void updatePageFragmentStates() {
        int currentIndex = getCurrentPageIndex2();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof H5PageFragment) {
                ((H5PageFragment) fragments.get(i)).setPageCurrent(i == currentIndex);
            }
        }
    }

    private void syncPages(List<PageBean> pages) {
        List<PageBean> editorPages = EditorState.getPages();
        if (editorPages != pages) {
            editorPages.clear();
            editorPages.addAll(pages);
        }
    }

    /** A dialog of this screen is showing. */
    private boolean isPopupShowing() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (isDialogShowing(fragment)) {
                return true;
            }
        }
        return false;
    }

    /** A dialog opened from within another dialog or fragment is showing. */
    private boolean isSecondaryPopupShowing() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (isDialogShowing(child)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean isDialogShowing(Fragment fragment) {
        return fragment instanceof androidx.fragment.app.DialogFragment
                && ((androidx.fragment.app.DialogFragment) fragment).getDialog() != null
                && ((androidx.fragment.app.DialogFragment) fragment).getDialog().isShowing();
    }

    private boolean isFullScreenShowing() {
        return (getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private boolean shouldCheckRedPackage() {
        return scene != null && scene.isRedpackSwitch();
    }

    private void showCopyForbiddenTip() {
        ViewUtils.showToast("该页面包含红包组件，不能复制");
    }

    private void showType2021ElementTip() {
        ViewUtils.showToast("该页面包含红包组件，暂不支持此操作");
    }

    private void showRedPackageTip() {
        ViewUtils.showToast("该页面已开启红包，暂不支持此操作");
    }

    /** The image stored by the page-image request goes to the page it named. */
    private void replacePageImage() {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment && ((H5PageFragment) fragment).getPageBean() != null
                    && ((H5PageFragment) fragment).getPageBean().getId() == currentPageId) {
                ((H5PageFragment) fragment).setBackgroundImage(currentPageTag);
            }
        }
    }

    private void insertPages(PageBean... pages) {
        try {
            for (PageBean page : pages) {
                insertPage(page);
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    /** A sample's page is put after the current page (isAdd) or in place of it. */
    private void insertSample(SampleBean sampleBean, boolean isAdd) {
        showLoading();
        refreshPages(); // numbered as the apply branch of onAddPageResult does: the sample's page keeps the number
        PageBean current = getCurrentPage();
        presenter().requestApplySample(current != null ? current.getId() : 0L, sceneId, isAdd, sampleBean, null);
    }

    /** A tap on the editor's empty area lets go of the selected widget. */
    private boolean onLayoutTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && selectedWidget != null) {
            setCurrentWidget(null);
        }
        return false;
    }

    /** The pager scrolls by itself; its touches are only let through. */
    private boolean onPagerTouch(View view, MotionEvent event) {
        return false;
    }

    /** After a page change the selection is let go, as onPageSelected does, unless a page menu holds the editor. */
    private void resetEditor() {
        if (EditorState.gridEnabled) {
            setCurrentWidget(null);
        }
    }

    /** Closing the layer panel ends its playback. */
    private void resetPageState() {
        setPlayingState(false);
    }

    private void onLockStatusChange() {
        setCurrentPageModified(true);
    }

    private void onZIndexChange() {
        setCurrentPageModified(true);
        refreshCurrentPage();
    }

    private void onPagesChanged() {
        sceneModified = true;
    }

    private void onPageAppended() {
        sceneModified = true;
    }

    private void selectPage(int index) {
        setPageFocus(true, index);
    }

    /** The current page goes into the undo history before it is changed. */
    private void syncCurrentPage() {
        PageBean page = getCurrentPage();
        if (page != null) {
            EditorState.pushHistory(page.getId(), PageBean.copy(page));
        }
    }

    /** A sample picture replaces the element's image. */
    public void showElementPage(ElementBean element, String url, long sourceId) {
        if (element != null && url != null) {
            replaceImage(element, url, -1L);
        }
    }

    private void showType66Dialog() {
        MenuManager.handleCommand(37);
    }

    /** A picked picture becomes a new picture element on the current page. */
    private void addImageElement(Intent data) {
        String path = data.getStringExtra("path");
        H5PageFragment fragment = getCurrentPageFragment();
        if (TextUtils.isEmpty(path) || fragment == null || fragment.getPageWidget() == null) {
            return;
        }
        fragment.getPageWidget().addImageWidgetFromUrl(path, 160, 160);
        setCurrentPageModified(true);
    }

    /** The picked or cropped picture goes into the selected image element. */
    private void applyImagePath(String path, Intent data) {
        if (TextUtils.isEmpty(path) || selectedWidget == null || selectedWidget.getElement() == null) {
            return;
        }
        ElementBean element = selectedWidget.getElement();
        if (element.getProperties() == null) {
            element.setProperties(new PropertiesBean());
        }
        element.getProperties().setSrc(path);
        applyImageToElement(element, data, path, null);
        selectedWidget.setElement(element);
        setCurrentPageModified(true);
    }

    private void applyChangedPhoto(Intent data) {
        applyImagePath(data.getStringExtra("path"), data);
    }

    private void replaceImageElement(Intent data) {
        applyImagePath(data.getStringExtra("path"), data);
    }

    /** The picture editor's element takes the place of the selected element's picture. */
    private void replaceImageElementFromJson(String elementJson) {
        ElementBean edited = JsonUtils.fromJson(elementJson, ElementBean.class);
        if (edited == null || selectedWidget == null || selectedWidget.getElement() == null) {
            return;
        }
        ElementBean element = selectedWidget.getElement();
        element.setProperties(edited.getProperties());
        selectedWidget.setElement(element);
        setCurrentPageModified(true);
    }

    /** The picked picture is cropped to the selected element's size; the result comes back as 261. */
    private void cropImageUri(Uri uri) {
        if (uri == null || selectedWidget == null || selectedWidget.getElement() == null) {
            return;
        }
        startImageCrop(selectedWidget);
    }

    /** The head-image wall menu's edit goes into the selected widget. */
    private Unit setSelectedElement(ElementBean element) {
        if (selectedWidget != null && element != null) {
            selectedWidget.setElement(element);
            setCurrentPageModified(true);
        }
        return null;
    }

    /** A widget changed its element (moved, resized, copied). */
    public void notifyPageChanged() {
        setCurrentPageModified(true);
    }

    private void refreshWidgetState() {
        setCurrentPageModified(true);
    }

    private void refreshEditorState() {
        updatePageArrows();
    }

    private void refreshEditorViews() {
        updatePageFragmentStates();
    }

    private void refreshAfterPageListLoaded() {
        if (pageList != null && pageList.getList() != null) {
            loadPageFonts(pageList.getList());
        }
    }

    private void refreshPageAdapter() {
        updatePageFragmentStates();
    }

    private void refreshGuideState() {
        updatePageArrows();
    }

    private void removeCurrentPageHint() {
        hideHintView();
    }

    /** Copyright goods are checked again before the next save. */
    private void refreshCopyrightState() {
        copyrightChecked = false;
    }

    /** Each page shows again whether its content needs a membership. */
    private void refreshVipHints() {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment && fragment.isAdded()) {
                ((H5PageFragment) fragment).updatePageIndicator();
            }
        }
    }

    /** With auto flip on, the editor turns to the next page after the scene's flip time (3 s). */
    private void startAutoFlip() {
        viewPager.postDelayed(() -> {
            if (!isFinishing() && isAutoFlip() && viewPager.getCurrentItem() < fragments.size() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }, 3000L);
    }

    /** No view of this editor shows a follow mark; nothing calls the one caller (syncEditorState). */
    private void updateFollowMark(boolean show) {
    }

    /** The selected bullet screen is shown on every page. */
    private void showAllBullets() {
        onShowAllChanged(true);
    }
}
