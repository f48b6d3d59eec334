package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import editormenu.MenuManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.res4.AnimRes;
import app.res4.ColorRes2;
import app.res4.ViewIds;
import app.redpacket.EditorState;
import app.redpacket.PageScaleHelper;
import app.editor.CrashReport2;
import app.json.JsonResultListener;
import app.h5.TemplatePresenter;
import app.editor.listener.ElementActionListener;
import app.router.RouterUtils;
import app.util.CacheStore;
import app.util.PreferenceUtils;
import app.util.ViewUtils;
import account.AccountManager;
import functions.UnaryFunction;
import kotlin.Unit;
import permission.request.PermissionHelper;
import permission.request.ValueCallback2;
import h5editor.H5EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.SceneProperty;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout;
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5PhoneEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.chat.EditChatDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.reward.H5EditGiveRewardDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.views.EditAgreeDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.counter.CounterElementWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.dropdown.DropdownElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.H5EditFormSelectDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.RadioElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.reward.RewardElement;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Editor screen for one H5 scene: a pager of page fragments mirrors the page list in EditorState,
 * and the activity is the listener for widgets, menus, dialogs and location updates.
 */
@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<H5EditorPresenter> implements SceneView, ElementActionListener,
        WidgetHost,
        ViewPager.OnPageChangeListener, View.OnClickListener,
        LoadingProgress.LoadingDialogBackListener, TemplatePresenter.LoadListener,
        FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback, TencentLocationListener,
        TemplatePresenter.PageListener, RestoreExpiredContentDialog.OnRestoreListener {

    /**
     * Static, so it is shared by every instance of this activity, and clearing it affects all of
     * them.
     */
    private static Handler handler;

    /**
     * Holds the argument of the last addNewPage call, including calls that add nothing.
     */
    private boolean hasPendingBullet;
    private PageListBean pageList;
    boolean confirmOnExit = false;
    boolean isShowUseWork = false;

    private long sceneId;
    private Scene scene;
    private MenuManager editorState;
    private String cachedText;
    /**
     * Offset by one from EditorState pages: the page at index i has its fragment at i + 1, as
     * insertPageFragment keeps.
     */
    private List<BaseFragment> pageFragments = new ArrayList<>();
    private FragmentPageAdapter pageAdapter;

    public View editActionBar;
    View contentView;
    LinearLayout backLayout;
    RelativeLayout animContainer;
    EditorViewPager viewPager;
    public FrameLayout contentFrame;
    TextView pageStatusText;
    ImageView lockIcon;
    TextView saveText;
    ImageView guideImage;
    FadingLayout fadingLayout;
    View buyVipHintLayout;
    ImageView musicButton;
    ImageView addTextButton;
    ImageView copyReplaceTipsIcon;

    View hintView;
    ImageView backImageView;
    ImageView flipLastPageIcon;
    ImageView flipCurrPageIcon;

    EditorPaidMaterial paidMaterial;

    private MaterialUnshelvedDialogFragment materialUnshelvedDialog;

    private boolean isCommonDialogShown = false;
    private TencentLocationManager locationManager;
    private boolean fragmentsDimmed;
    private String pageListJson;
    private CopyrightGoodsInfo copyrightGoodsInfo;
    private boolean isFolderWork;
    private Copyright copyright;

    public class HideHintRunnable implements Runnable {
        @Override
        public void run() {
            // Runs only while the tip is visible; it then drops every pending callback and message
            // on the shared handler, not just this runnable.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Depends on sceneId and cachedText, which preInit reads from the intent.
     */
    @Override
    protected void initData2(Bundle arguments) {

        getWindow().setStatusBarColor(ViewUtils.getColor(ColorRes2.c_edeff3));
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
        // A "recovery" entrance restores cached state and skips loading the scene entirely.
        if ("recovery".equals(cachedText)) {
            restoreFromRecovery();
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
                ((H5EditorPresenter) getPresenter()).getSceneDetail(sceneId, false, false);
            } else {
                loadPageList();
                requestSourceDetail();
            }
        }
        // Fonts are fetched only when the cache is empty, but the per-family map is cleared on
        // every open.
        if (FontCache.getFonts().isEmpty()) {
            ((H5EditorPresenter) getPresenter()).requestFonts();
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

            ((H5EditorPresenter) getPresenter()).applyPageTemplate(list.get(currentIndex).getId(), sceneId, false, templateId);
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
                public void onConfirm(@Nullable ElementBean elementBean) {
                    if (elementBean != null && selectedWidget instanceof CounterElementWidget) {
                        refreshCurrentPage2();
                        ((CounterElementWidget) selectedWidget).refresh(elementBean);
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
                                removeElementFromOtherPages(selectedWidget.getElement().getCid());
                            }
                        }
                    }
                    return null;
                }
            });

            dialogFragment.show(getSupportFragmentManager(), EditChatDialogFragment.Companion.getFragmentTag());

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
        commonDialog.show(getSupportFragmentManager(), EqxiuCommonDialog.Companion.getFragmentTag());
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
                        } else if (selectedWidget instanceof DropdownElement) {
                            ((DropdownElement) selectedWidget).refreshElement(elementBean);
                        }
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), H5EditFormSelectDialogFragment.Companion.getFragmentTag());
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
                refreshAfterVipPurchase();
            }

        });
        dialog.show(getSupportFragmentManager(), BuyVipDialogFragment.Companion.getFragmentTag());
    }

    View copyrightHintView;

    View copyrightCarefreeView;
    TextView copyrightCountView;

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
            recordCopyrightGoods(copyrightGoodsInfo);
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

    View menuPanel;

    public void openScreenEditor() {
        Intent intent = new Intent(this, ScreenEditorActivity.class);
        intent.putExtra("editor_paid_material", paidMaterial);
        startActivityForResult(intent, 897);
        overridePendingTransition(AnimRes.slide_activity_in_from_right, 0);
    }

    private BaseWidget selectedWidget;


    /**
     * The selection is stored before the permission request, so it holds even if permission is
     * denied. The record dialog opens only when all three permissions are granted.
     */
    @Override
    public void onWidgetSelected(BaseWidget bursterElement) {
        selectedWidget = bursterElement;

        PermissionHelper.newRequest(this).runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO")
                .onGranted(new ValueCallback2<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        showRecordAudioDialog();
                    }
                }).start();
    }

    /**
     * Origin 6 queries scene info, 1 and 2 submit an action, and any other value does nothing.
     */
    @Override
    public void showPageCount(int origin) {
        if (origin == 6) {
            ((H5EditorPresenter) getPresenter(this)).querySceneInfo(String.valueOf(sceneId));
        } else if (origin == 1 || origin == 2) {
            ((H5EditorPresenter) getPresenter()).submitSceneAction(String.valueOf(sceneId), origin);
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
            CrashReport2.sceneId = this.sceneId = Long.valueOf(integer);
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
                    }
                    return null;
                }
            });
            dialogFragment.show(getSupportFragmentManager(), H5EditGiveRewardDialogFragment.Companion.getFragmentTag());
        }
    }

}
