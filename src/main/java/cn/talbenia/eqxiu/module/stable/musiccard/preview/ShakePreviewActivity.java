/*
 * Shows a greeting-card scene in a WebView in one of two modes. When previewType is 0 or 1 the
 * user shakes the phone to swap templates: cached samples are split into free and paid pools, one
 * is drawn at random, and its scene data arrives through showSong. Other types preview one fixed
 * scene fetched by id. Loaded scene JSON is rewritten before display: card text and audio are
 * injected, or the user's pictures are placed into image elements. It is then written out with
 * PageTemplates and opened as a local page. Shared fields hold the current sample, purchase state
 * and the saveData payload, which uploadAndSave sends before openEditorOrPublish moves on to the
 * editor or the publish screen.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.preview;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.domain.PropMap;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.operationdialog.KnowCommonDialog;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.stable.musiccard.publish.PublishSceneActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.res3.AnimRes;
import app.res3.DrawableRes;
import app.res3.LayoutIds;
import app.res3.RawRes;
import app.res3.ResourceIds;
import app.res3.StringRes;

import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import util.SoundPlayer;
import util.StringUtils;
import app.util.ViewUtils;

import app.json.FontPurchasedEvent;
import app.json.JsonResultListener;

import account.AccountManager;
import app.router.RouterUtils;
import app.h5.PageTemplates;

import cache.AppDataCache;
import cache.Range;

import shop.goods.PayResultCallback;

import state.CouponRefreshEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as an ARouter route. It acts as the presenter's PreviewView, as the click handler for
 * its own buttons, and as an audio focus listener that is only used to request focus and release
 * it again.
 */
@Route(path = "/stable/shake/preview")
public class ShakePreviewActivity extends BaseActivity<PreviewPresenter> implements PreviewView,
        View.OnClickListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Two-second delay used twice per shake: before the new sample is requested, and before the
     * detector is registered again after a result.
     */
    private final long SHAKE_DELAY_MS = 2_000L;
    /**
     * Window passed to ViewUtils.isFastClick for each view id; a second click inside it is dropped
     * in onClick.
     */
    private final long DOUBLE_CLICK_INTERVAL_MS = 500L;

    WebView webView;
    LinearLayout replacingRoot;
    LinearLayout loadingLayout;
    LinearLayout uploadingLayout;
    LinearLayout useSampleSceneParent;
    ImageView replacingImage;
    ProgressBar uploadingProgress;
    TextView sampleBoughtText;
    RelativeLayout useLayout;
    TextView useSampleSceneText;
    ImageView backImage;
    LinearLayout buyLayout;
    LinearLayout changeTemplateLayout;
    TextView goEditorText;
    Button finishButton;
    TextView titleText;
    TextView vipFreeText;
    FrameLayout vipBuyParent;

    ArrayList<ArrayList<Integer>> pageIdGroups = new ArrayList<ArrayList<Integer>>(5);

    /**
     * sceneJson holds the "obj" part of the last loaded scene, or the whole product response once
     * showProduct succeeds.
     */
    private Intent launchIntent;
    private JSONObject sceneJson;
    /**
     * sourceId, productId and price are always copied together from currentSample, by
     * loadNextSample or applySampleFields; a price above 0 marks a paid template.
     */
    private long sourceId;
    private long productId;
    private int price;
    private PropMap.CardInfo cardInfo;

    /**
     * Pictures read from AppDataCache, looked up by pageIndex from 0 up to size minus 1 while
     * image elements are filled. pictureSizes is indexed the same way, with start as width and end
     * as height.
     */
    private Map<Integer, String> picturePaths;
    private ArrayList<Range> pictureSizes;

    private List<Integer> pictureSizeList = new ArrayList<Integer>(2);
    /**
     * 0 and 1 select shake mode (0 fills in pictures through handleTemplateList, 1 fills in
     * cardInfo through handleSceneLoaded); 2 is the fixed preview that saves through saveScene.
     */
    private int previewType;
    private Scene scene;
    private String topicId;
    private String topicName;

    /**
     * Pages currently shown; saveScene sends them as a string, and handlers store the same array
     * under saveData "pages".
     */
    private JSONArray pageArray = new JSONArray();
    /**
     * allSamples keeps the full cached list as a fallback. freeSamples and paidSamples are drawn
     * down by pickRandomSample, so templates do not repeat until both are empty.
     */
    private List<SampleBean> allSamples = new ArrayList<>();
    private List<SampleBean> freeSamples = new ArrayList<>();
    private List<SampleBean> paidSamples = new ArrayList<>();
    private SampleBean currentSample;

    private ShakeDetector shakeDetector;
    private KnowCommonDialog knowDialog;
    /**
     * True while a sample request is in flight, so onShakeDetected only acts when it is false.
     * resetShakeState clears it once a result or an error arrives.
     */
    private boolean readyToShake = true;
    /**
     * Set by showProduct after the server creates the product. uploadAndSave then skips the upload
     * and goes straight to openEditorOrPublish.
     */
    private boolean sceneSaved;
    private boolean purchased;   //当前场景是否已经购买(包括付费模板免费)
    /**
     * Payload for fetchSignedProduct, with keys "scene" and "pages" filled by handleSceneLoaded or
     * handleTemplateList.
     */
    private JSONObject saveData = new JSONObject();
    /**
     * Element ids handed out during one handleTemplateList run, checked so that copyPageWithNewIds
     * never gives the same random id twice in a run.
     */
    private LinkedList<Integer> usedIds = new LinkedList<Integer>();
    /**
     * Count of pictures placed so far, used as an index into picturePaths and pictureSizes;
     * handleTemplateList resets it to 0 and copyPageWithNewIds advances it.
     */
    private int pageIndex = -1;
    /**
     * Only ever set to true here, by updateMemberState for enterprise accounts. It lets
     * member-free templates skip the paywall.
     */
    boolean isMember;

    @Override
    protected PreviewPresenter createPresenter() {
        return new PreviewPresenter();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_card_preview;
    }

    @Override
    protected void initViews() {
        // Binds every widget that setListener, initData and the callbacks later use without null
        // checks.
        super.initViews();
        webView = (WebView) findViewById(ResourceIds.sence_view);
        replacingRoot = (LinearLayout) findViewById(ResourceIds.shake_replacing_root);
        replacingImage = (ImageView) findViewById(ResourceIds.shake_replacing_img);
        loadingLayout = (LinearLayout) findViewById(ResourceIds.ll_loading);
        uploadingLayout = (LinearLayout) findViewById(ResourceIds.ll_uploading);
        useSampleSceneParent = (LinearLayout) findViewById(ResourceIds.ll_use_sample_scene_parent);
        uploadingProgress = (ProgressBar) findViewById(ResourceIds.pb_uploading);
        sampleBoughtText = (TextView) findViewById(ResourceIds.tv_sample_bought);
        backImage = (ImageView) findViewById(ResourceIds.iv_back);
        useSampleSceneText = (TextView) findViewById(ResourceIds.tv_use_sample_scene);
        finishButton = (Button) findViewById(ResourceIds.btn_finish);
        titleText = (TextView) findViewById(ResourceIds.tv_title);
        buyLayout = (LinearLayout) findViewById(ResourceIds.ll_buy);
        useLayout = (RelativeLayout) findViewById(ResourceIds.rl_use);
        changeTemplateLayout = (LinearLayout) findViewById(ResourceIds.ll_change_template);
        goEditorText = (TextView) findViewById(ResourceIds.tv_go_editor);
        vipFreeText = findViewById(ResourceIds.btn_vip_free);
        vipBuyParent = findViewById(ResourceIds.fl_vip_buy_parent);
    }

    @Override
    protected void setListener() {
        // All six clickable views route to onClick, which tells them apart by id.
        vipFreeText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        changeTemplateLayout.setOnClickListener(this);
        goEditorText.setOnClickListener(this);
        useSampleSceneParent.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy so that CouponRefreshEvent reaches
        // onMemberInfoLoaded. readIntentExtras must run first because previewType and cardInfo
        // decide every later branch.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        readIntentExtras();
        setupWebView();
        if (previewType == 1 || previewType == 0) {
            titleText.setText("摇一摇 换模板");
            splitSamplesByPrice();
            loadNextSample();
            // The detector is created before showShakeHint, which turns its vibration off while
            // the hint dialog is up.
            initShakeDetector();
            showShakeHint();
        } else {
            titleText.setText("贺卡预览");
            useLayout.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
            changeTemplateLayout.setVisibility(View.GONE);
            // With no scene extra, the fixed preview stays empty and no request is made.
            if (scene != null) {
                showLoading();
                presenter().fetchDetail(scene.getId());
            }
        }
    }

    private void readIntentExtras() {
        // picturePaths and pictureSizes come from the shared cache, not the intent.
        // pictureSizeList is replaced by the extra and may become null.
        launchIntent = getIntent();
        previewType = launchIntent.getIntExtra("preview_type", 0);
        picturePaths = AppDataCache.getLabels();
        pictureSizes = AppDataCache.getRanges();
        cardInfo = (PropMap.CardInfo) launchIntent.getSerializableExtra("card_content");
        scene = (Scene) launchIntent.getSerializableExtra("scene");
        pictureSizeList = launchIntent.getIntegerArrayListExtra("pictureSizeList");
        topicId = launchIntent.getStringExtra("topicId");
        topicName = launchIntent.getStringExtra("topicName");
        updateMemberState();
    }

    private void updateMemberState() {
        //企业用户当做会员
        if (AccountManager.getInstance().isEnterpriseUser()) {
            isMember = true;
        }
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        //开启javascript脚本
        settings.setJavaScriptEnabled(true);
        //自动打开JS中window.open窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setTextZoom(100);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PreviewWebViewClient());
    }

    private void initShakeDetector() {
        // The detector is not registered here; startShakeDetection registers it two seconds after
        // the first result, so shakes before that are not reported.
        shakeDetector = new ShakeDetector(context, false);
        shakeDetector.setVibrateEnabled(true);
        shakeDetector.setListener(this::onShakeDetected);
    }

    private void showShakeHint() {
        // The hint appears at most once, because a preference flag is set as soon as it is shown.
        // With vibration off, onShakeDetected dismisses the dialog on the first shake and turns
        // vibration back on.
        boolean hasShownHint = PreferenceUtils.getCommBoolean("shake_hint_shown", false);
        if (!hasShownHint) {
            knowDialog = new KnowCommonDialog.KnowCommonDialogBuilder()
                    .setDismissOnBack(true)
                    .setCancelable(false)
                    .setPromptText(ViewUtils.getString(StringRes.able_shake_title_sample))
                    .setIconResource(DrawableRes.ic_shake)
                    .build();
            knowDialog.setConfirmListener(this::onHintConfirmed);
            knowDialog.showDialog(getSupportFragmentManager());
            shakeDetector.setVibrateEnabled(false);
            PreferenceUtils.putCommBoolean("shake_hint_shown", true);
        }
    }

    private void splitSamplesByPrice() {
        // Samples with price 0 go to the free pool and all others to the paid pool; a null cache
        // leaves both pools empty. For example, 5 free and 3 paid become 2 free and 6 paid after
        // three random free samples are moved across.
        allSamples = AppDataCache.getSampleBeans();
        if (allSamples != null) {
            for (SampleBean sample : allSamples) {
                if (sample.getPrice() == 0) {
                    freeSamples.add(sample);
                } else {
                    paidSamples.add(sample);
                }
            }
        }
        // 最多有2个免费的保底
        while (freeSamples.size() > 2) {
            paidSamples.add(freeSamples.remove(RandomNumbers.randomInRange(0, freeSamples.size())));
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view inside DOUBLE_CLICK_INTERVAL_MS are ignored, which stops
        // duplicate saves or dialogs.
        if (ViewUtils.isFastClick(view.getId(), DOUBLE_CLICK_INTERVAL_MS)) {
            return;
        }
        int viewId = view.getId();
        if (viewId == ResourceIds.btn_vip_free) {
            showBuyVipDialog(0);
        } else if (viewId == ResourceIds.btn_finish) {
            // When a phone number still has to be bound, the tap does nothing here.
            if (PhoneUtils.INSTANCE.needBindPhone(this)) {
                return;
            }
            if (previewType == 1 || previewType == 0) {
                finishOrBuy();
            } else {
                saveScene(1);
            }
        } else if (viewId == ResourceIds.iv_back) {
            onBackPressed();
        } else if (viewId == ResourceIds.ll_change_template) {
            // Request code 126 is matched in onActivityResult, which loads the chosen template.
            Intent intent = new Intent(this, TemplateListActivity.class);
            intent.putExtra("topicName", topicName);
            startActivityForResult(intent, 126);
        } else if (viewId == ResourceIds.tv_go_editor) {
            if (previewType == 2) {
                saveScene(0);
            } else {
                if (price > 0 && !purchased && (!currentSample.isMemberFreeFlag() || !isMember)) {
                    showPaidTemplateToast();
                    return;
                }
                uploadAndSave(0);
            }
        } else if (viewId == ResourceIds.ll_use_sample_scene_parent) {
            showBuyVipDialog(1);
        }
    }

    private void saveScene(int action) {
        // Merges cardInfo into the scene's property JSON. If that fails for any reason, the stack
        // trace is printed and the scene is still uploaded without the merge. submitAction then
        // reports back through onActionSuccess.
        if (scene == null || pageArray == null) {
            return;
        }
        showLoadingWithMsg("保存中...");
        try {
            String propertyString = scene.getProperty().toString();
            JSONObject propertyJsonObject = new JSONObject(propertyString);
            propertyJsonObject.put("cardInfo", new JSONObject(JsonUtils.toJson(cardInfo)));
            scene.setProperty(propertyJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter().uploadJson(JsonUtils.toJson(scene));
        presenter().submitAction(scene.getId(), pageArray.toString(), action);
    }

    @Subscribe
    public void onMemberInfoLoaded(CouponRefreshEvent event) {
        updateMemberState();
        presenter().fetchPaidStatus(String.valueOf(productId));
    }

    private void checkPurchaseStatus(boolean showLoadingDialog) {
        // Free templates show the use controls at once with no request. Paid ones query the
        // server, with a loading dialog only when the caller asks for it; the shake path passes
        // false because the swap animation is already on screen.
        if (price <= 0) {
            sampleBoughtText.setVisibility(View.GONE);
            buyLayout.setVisibility(View.GONE);
            useLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (showLoadingDialog) {
            showLoading();
        }
        presenter().fetchPaidStatus(String.valueOf(productId));
    }

    /**
     * The tab value goes to the dialog as vip_dialog_change_tab: 0 from the VIP-free and finish
     * buttons, 1 from the buy-sample button. Vibration is turned off first so shakes are ignored
     * while the dialog is open.
     */
    private void showBuyVipDialog(int tab) {
        try {
            shakeDetector.setVibrateEnabled(false);
            requestAudioFocusBriefly();
            PayInfo payInfo = new PayInfo();
            // PayInfo is built entirely from currentSample. The product id is narrowed from long
            // to int for setProductId.
            payInfo.setPrice(String.valueOf(currentSample.getPrice()));
            payInfo.setCover(PictureUtil.toCutUrl(currentSample.getCover()));
            payInfo.setTitle(currentSample.getName());
            payInfo.setDesc(currentSample.getDescription());
            payInfo.setId(currentSample.getId());
            payInfo.setTemplateId(currentSample.getId());
            payInfo.setPayType(1);
            if (!StringUtils.isEmpty(currentSample.getArtistUid())) {
                payInfo.setProductCreator(currentSample.getArtistUid());
            }
            payInfo.setSynMallCreate(0);
            payInfo.setCategory(String.valueOf(2));
            payInfo.setProperty(currentSample.getProperty());
            payInfo.setProductId((int) currentSample.getId());
            BuyVipDialogFragment buyVipDialog = new BuyVipDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_info", payInfo);
            bundle.putBoolean("is_basic_vip_page", false);
            bundle.putString("vip_ads_title", "会员限时特惠全平台模板免费用");
            bundle.putInt("vip_dialog_change_tab", tab);
            bundle.putLong("product_id", productId);
            bundle.putInt("product_type", 2);
            bundle.putBoolean("set_vip_Free", currentSample.isMemberFreeFlag());
            bundle.putBoolean("buy_sample_only", true);
            buyVipDialog.setArguments(bundle);
            buyVipDialog.setPayResultHandler(new PayResultCallback() {
                // A direct purchase marks the sample as bought, switches to the use controls,
                // turns shaking back on and schedules the background music again, then posts
                // FontPurchasedEvent for other listeners.
                @Override
                public void onPayResult(JSONObject json) {
                    ViewUtils.showToast("购买成功");
                    purchased = true;
                    buyLayout.setVisibility(View.GONE);
                    useLayout.setVisibility(View.VISIBLE);
                    sampleBoughtText.setVisibility(View.VISIBLE);
                    shakeDetector.setVibrateEnabled(true);
                    schedulePlayBgm();
                    EventBus.getDefault().post(new FontPurchasedEvent());
                }
            });
            buyVipDialog.setVipPayResult(new JsonResultListener() {
                // After a VIP purchase the paid state is not set locally; it is read again from
                // the server and shown through showPaidCount.
                @Override
                public void onJsonResult(JSONObject json) {
                    updateMemberState();
                    presenter().fetchPaidStatus(String.valueOf(productId));
                }
            });
            buyVipDialog.show(getSupportFragmentManager(), BuyVipDialogFragment.Companion.getTAG());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Shows the overlay and shakes the icon; once the animation ends, the loading layout appears.
     * Both stay visible until hideShakeViews runs from resetShakeState.
     */
    private void playReplacingAnimation() {
        if (replacingRoot == null) {
            return;
        }
        replacingRoot.setVisibility(View.VISIBLE);
        replacingImage.setImageResource(DrawableRes.ic_replacing);
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        replacingImage.startAnimation(animation);
    }

    private void hideShakeViews() {
        replacingRoot.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    private void finishOrBuy() {
        // The paywall applies only if the template is paid and not bought, and either it is not
        // member-free or the user is not a member. For example, price 30, not bought, member-free
        // and isMember true goes on to uploadAndSave(1).
        if (price > 0 && !purchased && (!currentSample.isMemberFreeFlag() || !isMember)) {
            showBuyVipDialog(0);
        } else {
            uploadAndSave(1);
        }
    }

    private void uploadAndSave(int action) {
        // The first save creates the product on the server; showProduct then sets sceneSaved, and
        // later taps reuse that scene.
        if (!sceneSaved) {
            final long sceneId = parseSceneId();
            // Mode 1 has nothing to upload, so it posts saveData straight away. Mode 0 first
            // uploads the element resources from the "pages" array through
            // ElementResourceUploader.
            if (previewType != 0) {
                showLoadingWithMsg("保存中...");
                presenter().fetchSignedProduct(sceneId, saveData.toString(), action, productId);
            } else {
                uploadingLayout.setVisibility(View.VISIBLE);
                JSONArray elementArray;
                try {
                    // Fails if no sample has been rendered yet, because only the handlers add
                    // "pages" to saveData.
                    elementArray = saveData.getJSONArray("pages");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ViewUtils.showToast("出错了，请重试");
                    uploadingLayout.setVisibility(View.GONE);
                    return;
                }
                new ElementResourceUploader(elementArray, new CloudTaskListener() {

                    // The product request is sent from the uploader's onStarted callback; action
                    // and sceneId are captured from the enclosing call.
                    @Override
                    public void onStarted() {
                        presenter().fetchSignedProduct(sceneId, saveData.toString(), action, productId);
                    }

                    // Cancellation hides the progress overlay and asks the user to retry;
                    // sceneSaved stays false, so the next tap starts over.
                    @Override
                    public void onCancelled() {
                        ViewUtils.showToast("出错了，请重试");
                        if (uploadingLayout != null) {
                            uploadingLayout.setVisibility(View.GONE);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onStatusChanged(int process) {
                        if (uploadingProgress != null) {
                            uploadingProgress.setProgress(process);
                        }
                    }

                }).start();
            }
        } else {
            openEditorOrPublish(action);
        }
    }

    private void openEditorOrPublish(int action) {
        // 0 opens the editor on the saved scene and closes this screen. 1 opens
        // PublishSceneActivity and keeps this screen open. Any other value does nothing.
        switch (action) {
            case 0:
                RouterUtils.buildPostcard("/h5s/h5/editor")
                        .withString("sceneId", scene.getId())
                        .withBoolean("isCreate", true)
                        .navigation();
                finish();
                break;
            case 1:
                Intent intent = new Intent(context, PublishSceneActivity.class);
                // A bizType of 0 is replaced with 30 before the scene is serialized for
                // publishing.
                if (scene.getBizType() == 0) {
                    scene.setBizType(30);
                }
                intent.putExtra("scene", JsonUtils.toJson(scene));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActionSuccess(int action) {
        dismissLoading();
        openEditorOrPublish(action);
    }

    private void showPaidTemplateToast() {
        ViewUtils.showToast("付费模板哦，使用前请先购买");
    }

    @Override
    public void showPaidCount(int paidCount) {
        if (paidCount == 1) {
            purchased = true;
            sampleBoughtText.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
            useLayout.setVisibility(View.VISIBLE);
        } else {
            purchased = false;
            sampleBoughtText.setVisibility(View.GONE);
            if (currentSample != null && currentSample.isMemberFreeFlag()) {
                if (isMember) {
                    buyLayout.setVisibility(View.GONE);
                    useLayout.setVisibility(View.VISIBLE);
                } else {
                    buyLayout.setVisibility(View.VISIBLE);
                    useLayout.setVisibility(View.GONE);
                    vipBuyParent.setVisibility(View.VISIBLE);
                    useSampleSceneText.setText(price + "秀点");
                }
            } else {
                buyLayout.setVisibility(View.VISIBLE);
                useLayout.setVisibility(View.GONE);
                vipBuyParent.setVisibility(View.GONE);
                useSampleSceneText.setText(price + "秀点");
            }
        }
        dismissLoading();
    }

    @Override
    public void showPaidError() {
        purchased = false;
        dismissLoading();
        ViewUtils.showToast("失败了，再试一次吧");
        useSampleSceneText.setText(price + "秀点");
    }

    @Override
    public void showDetail(JSONObject data) {
        handleSceneLoaded(data);
        dismissLoading();
    }

    @Override
    public void showDetailError() {
        dismissLoading();
        ViewUtils.showToastRes(StringRes.load_fail);
    }

    @Override
    public void showProduct(JSONObject data, int action) {
        uploadingLayout.setVisibility(View.GONE);
        dismissLoading();
        if (data == null) {
            return;
        }
        sceneSaved = true;
        sceneJson = data;
        scene = JsonUtils.fromJson(data.toString(), Scene.class);
        openEditorOrPublish(action);
    }

    @Override
    public void showProductError() {
        dismissLoading();
        uploadingLayout.setVisibility(View.GONE);
        ViewUtils.showToastRes(StringRes.create_failed);
    }

    @Override
    public void showSongError() {
        resetShakeState();
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        showError(message);
    }

    private void loadNextSample() {
        // Loads the first template when the screen opens. readyToShake stays true until showSong
        // or showSongError resets it. With empty pools nothing is requested.
        SampleBean sample = pickRandomSample();
        currentSample = sample;
        if (sample != null) {
            productId = sample.getId();
            sourceId = currentSample.getSourceId();
            price = currentSample.getPrice();
            readyToShake = true;
            checkPurchaseStatus(true);
            presenter().loadCachedOrFetch(sourceId, productId);
        }
    }

    private void onShakeDetected() {
        // A shake while the hint dialog is visible closes it and turns vibration back on, so the
        // same shake can go on to swap templates.
        if (knowDialog != null && knowDialog.isVisible()) {
            shakeDetector.setVibrateEnabled(true);
            knowDialog.dismissAllowingStateLoss();
        }
        // The vibration flag also works as a gate: it is off while paused, while the purchase
        // dialog is open and while the hint waits for confirmation, and shakes are ignored then.
        if (!shakeDetector.isVibrateEnabled()) {
            return;
        }
        if (!readyToShake) {
            currentSample = pickRandomSample();
            if (currentSample == null) {
                return;
            }
            applySampleFields();
            playReplacingAnimation();
            // Unregistering stops repeat shakes during the swap. resetShakeState registers the
            // detector again two seconds after the result arrives.
            shakeDetector.unregister();
            readyToShake = true;
            checkPurchaseStatus(false);
            SoundPlayer.play(RawRes.shake);
            // The detail request is delayed so the animation and sound can play; it reads sourceId
            // and productId when it runs.
            ViewUtils.postDelayed(SHAKE_DELAY_MS, this::requestSampleDetail);
        }
    }

    private void applySampleFields() {
        sourceId = currentSample.getSourceId();
        productId = currentSample.getId();
        price = currentSample.getPrice();
    }

    private SampleBean pickRandomSample() {
        // The free pool is drawn from first, then the paid pool, removing each pick so nothing
        // repeats. After that, samples come from allSamples with repeats allowed. For example,
        // with 2 free and 6 paid, shakes 1 and 2 give free templates, 3 to 8 give paid ones, and
        // later shakes pick at random from the full list. Null is returned only when allSamples is
        // null or empty.
        if (!freeSamples.isEmpty()) {
            int index = RandomNumbers.randomInRange(0, freeSamples.size());
            return freeSamples.remove(index);
        }
        if (!paidSamples.isEmpty()) {
            int index = RandomNumbers.randomInRange(0, paidSamples.size());
            return paidSamples.remove(index);
        }
        if (allSamples != null && !allSamples.isEmpty()) {
            int index = RandomNumbers.randomInRange(0, allSamples.size());
            return allSamples.get(index);
        }
        return null;
    }

    private void requestSampleDetail() {
        presenter().loadCachedOrFetch(sourceId, productId);
    }

    @Override
    public void showSong(JSONObject sceneJsonData, long sceneId) {
        if (previewType == 1 && cardInfo != null) {
            handleSceneLoaded(sceneJsonData);
        } else if (previewType == 0) {
            handleTemplateList(sceneJsonData);
        }
        resetShakeState();
    }

    private void resetShakeState() {
        // Hides the swap overlay, marks the screen idle and registers the detector again after
        // SHAKE_DELAY_MS.
        hideShakeViews();
        readyToShake = false;
        ViewUtils.postDelayed(SHAKE_DELAY_MS, this::startShakeDetection);
    }

    private void startShakeDetection() {
        // Skips registration once the activity is finishing, so the sensor is not registered again
        // during teardown.
        if (isFinishing()) {
            return;
        }
        if (shakeDetector != null) {
            shakeDetector.register();
        }
    }

    private void onHintConfirmed(View view) {
        // Confirming the hint turns vibration back on, which lets onShakeDetected act.
        if (shakeDetector != null) {
            shakeDetector.setVibrateEnabled(true);
        }
        knowDialog.dismissAllowingStateLoss();
    }

    private void handleSceneLoaded(JSONObject data) {
        // Expects "obj" to hold the scene and "list" to hold its pages. cardInfo is merged into
        // propMap before the scene is parsed again, so saveData and the Scene object carry the
        // card data.
        try {
            sceneJson = data.getJSONObject("obj");
            JSONObject propMapNew = sceneJson.optJSONObject("propMap");
            if (propMapNew == null) {
                propMapNew = new JSONObject();
            }
            propMapNew.put("cardInfo", new JSONObject(JsonUtils.toJson(cardInfo)));
            sceneJson.put("propMap", propMapNew);
            scene = JsonUtils.fromJson(sceneJson.toString(), Scene.class);
            saveData.put("scene", sceneJson);

            JSONObject pageObject;
            JSONArray elementsArray;
            JSONObject elementObject;
            JSONObject propertiesObject;
            JSONObject metaEleObject;
            int metaId;
            String type;
            JSONArray filteredPages = new JSONArray();
            JSONArray pagesArray = data.getJSONArray("list");
            // This loop variable hides the pageIndex field, which this method does not touch.
            // Pages whose elements are null are left out of the result.
            for (int pageIndex = 0; pageIndex < pagesArray.length(); pageIndex++) {
                pageObject = pagesArray.getJSONObject(pageIndex);
                if (pageObject.isNull("elements")) {
                    continue;
                }
                elementsArray = pageObject.getJSONArray("elements");
                for (int elementIndex = 0; elementIndex < elementsArray.length(); elementIndex++) {
                    elementObject = elementsArray.getJSONObject(elementIndex);
                    if (elementObject == null || !elementObject.has("properties")) {
                        continue;
                    }
                    propertiesObject = elementObject.getJSONObject("properties");
                    if (propertiesObject == null || !propertiesObject.has("metaEle")) {
                        continue;
                    }
                    metaEleObject = propertiesObject.getJSONObject("metaEle");
                    if (metaEleObject == null || !metaEleObject.has("id")) {
                        continue;
                    }
                    metaId = metaEleObject.getInt("id");
                    // Only elements with properties.metaEle.id take part. Id 16 receives the
                    // card's audio path as its sound source. In fixed-preview mode, any other
                    // element has its sound removed.
                    if (cardInfo.getAudio() != null && !TextUtils.isEmpty(cardInfo.getAudio().getAudioPath()) && metaId == 16) {
                        JSONObject audioObject = new JSONObject();
                        audioObject.put("src", cardInfo.getAudio().getAudioPath());
                        elementObject.put("sound", audioObject);
                    } else if (previewType == 2) {
                        elementObject.remove("sound");
                    }
                    type = elementObject.getString("type");
                    if ("1".equals(type) || "2".equals(type) || "7".equals(type) || "201".equals(type)) {
                        // For text-like types, meta id 12 is the receiver, 13 the sender and 14
                        // the message body; their tagged content is refilled by fillReceiverText.
                        if (metaId == 12) {
                            // With receiverType 1 the typed-in receiver name is used and the
                            // element is marked "cus". Otherwise it is marked "own", and the fixed
                            // preview shows a placeholder nickname.
                            if (cardInfo.getReceiverType() == 1) {
                                if (!TextUtils.isEmpty(cardInfo.getReceiver())) {
                                    elementObject.put("content", fillReceiverText(elementObject.getString("content"), cardInfo.getReceiver()));
                                }
                                JSONObject propertiesObject2 = elementObject.optJSONObject("properties");
                                if (propertiesObject2 != null) {
                                    propertiesObject2.put("type", "cus");
                                }
                            } else {
                                if (previewType == 2) {
                                    elementObject.put("content", "收卡人微信昵称");
                                }
                                JSONObject propertiesObject1 = elementObject.optJSONObject("properties");
                                if (propertiesObject1 != null) {
                                    propertiesObject1.put("type", "own");
                                }
                            }
                        } else if (!TextUtils.isEmpty(cardInfo.getSender()) && metaId == 13) {
                            elementObject.put("content", fillReceiverText(elementObject.getString("content"), cardInfo.getSender()));
                        } else if (!TextUtils.isEmpty(cardInfo.getContent()) && metaId == 14) {
                            elementObject.put("content", fillReceiverText(elementObject.getString("content"), cardInfo.getContent()));
                        }
                    }
                    // A type 401 element with meta id 12 is hidden with display none when
                    // receiverType is 1; otherwise display is removed so it shows.
                    if ("401".equals(type) && metaId == 12) {
                        JSONObject cssObject = elementObject.optJSONObject("css");
                        if (cssObject != null) {
                            if (cardInfo.getReceiverType() == 1) {
                                cssObject.put("display", "none");
                            } else {
                                cssObject.remove("display");
                            }
                            elementObject.put("css", cssObject);
                        }
                    }
                }
                filteredPages.put(pageObject);
            }
            pageArray = filteredPages;
            try {
                // A failed write is logged and the shake state is reset, but the page still loads
                // from whatever the preview directory holds.
                PageTemplates.writeH5SceneJson(sceneJson, pageArray);
            } catch (Exception e) {
                Logger.info(e.getMessage());
                resetShakeState();
            }
            webView.loadUrl("file://" + PageTemplates.previewDir + "scene_h5.html");
            // Background music starts three seconds after the load is issued; "pages" is stored
            // last, so a failure above leaves saveData without it.
            schedulePlayBgm();
            saveData.put("pages", pageArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String fillReceiverText(String content, String receiver) {
        // Keeps the HTML tags and swaps only the text. Each tag is collected in order and replaced
        // by "-", and the leading dashes are counted. For example, "<p><span>Hi</span></p>" gives
        // 4 tags, "--Hi--" and a count of 2. The loop emits tags 0 and 1, then the receiver
        // followed by tag 2, then tag 3, giving "<p><span>Bob</span></p>".
        String regEx = "<[^>]+>";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);

        List<String> replacedList = new ArrayList<String>();
        while (matcher.find()) {
            String htmlStr = matcher.group();
            replacedList.add(htmlStr);
        }

        content = matcher.replaceAll("-");

        int count = 0;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if ('-' == content.charAt(i)) {
                count++;
            } else {
                break;
            }
        }

        StringBuilder replacedContentBuilder = new StringBuilder();
        if (replacedList.size() > 1 && count > 0) {
            for (int i = 0; i < count * 2 && i < replacedList.size(); i++) {
                if (i != count) {
                    replacedContentBuilder.append(replacedList.get(i));
                } else {
                    replacedContentBuilder.append(receiver);
                    replacedContentBuilder.append(replacedList.get(i));
                }
            }
            return replacedContentBuilder.toString();
        }
        // With fewer than two tags, or no tag at the start, the plain receiver text replaces the
        // whole content.
        return receiver;
    }

    private void handleTemplateList(JSONObject data) {
        // Used in mode 0. It keeps pages that contain an image element (type "4") that is editable
        // or has no isEditable field, then copies pages until every picture has a slot.
        try {
            pageIdGroups.clear();
            pageIndex = 0;
            sceneJson = data.getJSONObject("obj");
            scene = JsonUtils.fromJson(sceneJson.toString(), Scene.class);
            saveData.put("scene", sceneJson);

            pageArray = data.getJSONArray("list");
            JSONArray filteredPages = new JSONArray();
            for (int index = 0; index < pageArray.length(); index++) {
                JSONObject page = pageArray.getJSONObject(index);
                if (page.isNull("elements")) {
                    continue;
                }
                JSONArray elements = page.getJSONArray("elements");
                for (int elementIndex = 0; elementIndex < elements.length(); elementIndex++) {
                    JSONObject pictureElement = elements.getJSONObject(elementIndex);
                    if (pictureElement.getString("type").equals("4")) {
                        if (pictureElement.has("isEditable")) {
                            if (pictureElement.getInt("isEditable") != -1) {
                                filteredPages.put(page);
                                break;
                            }
                        } else {
                            filteredPages.put(page);
                        }
                    }
                }
            }
            // Both empty checks leave pageArray, the WebView and saveData unchanged and only show
            // a toast.
            if (filteredPages.length() == 0) {
                Toast.makeText(context, StringRes.no_suitable_template, Toast.LENGTH_SHORT).show();
                return;
            }
            usedIds.clear();
            JSONArray expandedPages = new JSONArray();
            for (int index = 0; index < filteredPages.length(); index++) {
                // Each copy advances pageIndex by the number of pictures it placed. Once pictures
                // run out, the remaining pages are skipped.
                if (pageIndex < picturePaths.size()) {
                    expandedPages.put(copyPageWithNewIds(filteredPages.getJSONObject(index)));
                }
            }
            if (expandedPages.length() == 0) {
                Toast.makeText(context, StringRes.no_suitable_template, Toast.LENGTH_SHORT).show();
                return;
            }
            // While pictures remain, the second half of the pages built so far is copied again and
            // appended, so later pages repeat the layout of the template's final pages.
            while (pageIndex < picturePaths.size() - 1) {
                int startIndex = expandedPages.length() / 2;
                JSONArray additionalPages = new JSONArray();
                for (int index = startIndex; index < expandedPages.length(); index++) {
                    additionalPages.put(expandedPages.get(index));
                }
                for (int index = 0; index < additionalPages.length(); index++) {
                    expandedPages.put(copyPageWithNewIds(additionalPages.getJSONObject(index)));
                }
            }
            pageArray = expandedPages;
            PageTemplates.writeH5SceneJson(sceneJson, expandedPages);
            webView.loadUrl("file://" + PageTemplates.previewDir + "scene_h5.html");
            schedulePlayBgm();
            saveData.put("pages", pageArray);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private JSONObject copyPageWithNewIds(JSONObject pageJson) {
        // The page is deep-copied through its string form, and its id is offset by a random
        // amount. Every element draws random ids until it finds one not in usedIds.
        try {
            JSONObject dupPageJson = new JSONObject(pageJson.toString());
            int pageId = dupPageJson.optInt("id", 0);
            dupPageJson.put("id", pageId + RandomNumbers.randomMillionId());

            JSONArray newElementsJsonArray = dupPageJson.getJSONArray("elements");
            // The output is built from this snapshot, taken before ids are rewritten. Only image
            // elements that received a picture are replaced, so other elements keep their original
            // ids.
            JSONArray oldElementsJsonArray = new JSONArray(newElementsJsonArray.toString());

            for (int i = 0; i < newElementsJsonArray.length(); i++) {
                JSONObject elementJsonObject = newElementsJsonArray.getJSONObject(i);

                boolean alreadyUsedId;
                int originalId;
                do {
                    originalId = RandomNumbers.randomMillionId();
                    alreadyUsedId = usedIds.indexOf(originalId) >= 0 ? true : false;
                } while (alreadyUsedId);

                elementJsonObject.put("id", originalId);
                usedIds.add(originalId);

                if (elementJsonObject.getString("type").equals("4")) {
                    if (elementJsonObject.has("isEditable") && elementJsonObject.has("isEditable")
                            && elementJsonObject.getInt("isEditable") == -1) {
                        continue;
                    }
                    if (!elementJsonObject.has("properties")) {
                        continue;
                    }
                    JSONObject propertiesJsonObject = elementJsonObject.getJSONObject("properties");
                    if (!propertiesJsonObject.has("src")) {
                        continue;
                    }
                    // The next picture's local path becomes the source, and pageIndex advances
                    // only after the element is written back, so one image element uses one
                    // picture.
                    if (pageIndex < picturePaths.size()) {
                        propertiesJsonObject.put("src", "file://" + picturePaths.get(pageIndex));
                    } else {
                        continue;
                    }
                    if (propertiesJsonObject.has("imgStyle")) {
                        JSONObject imgStyleJsonObject = propertiesJsonObject.getJSONObject("imgStyle");
                        int width = 200;
                        int height = 200;
                        if (elementJsonObject.has("css")) {
                            JSONObject cssJsonObject = elementJsonObject.getJSONObject("css");
                            String widthString = cssJsonObject.getString("width");
                            String heightString = cssJsonObject.getString("height");
                            if (widthString != null && !"".equals(widthString)) {
                                // CSS sizes may end in "px", which is stripped before parsing; the
                                // frame defaults to 200 by 200.
                                width = (int) (widthString.indexOf("px") > 0 ? Float.parseFloat(widthString.substring(0, widthString.length() - 2)) : Float.parseFloat(widthString));
                            }
                            if (heightString != null && !"".equals(heightString)) {
                                height = (int) (heightString.indexOf("px") > 0 ? Float.parseFloat(heightString.substring(0, heightString.length() - 2)) : Float.parseFloat(heightString));
                            }
                            int pictureWidth = pictureSizes.get(pageIndex).start;
                            int pictureHeight = pictureSizes.get(pageIndex).end;
                            float widthRatio = (float) pictureWidth / (float) width;
                            float heightRatio = (float) pictureHeight / (float) height;
                            // The picture is scaled so that it covers the frame with its aspect
                            // ratio kept, then centred. For example, a 1000x2000 picture in a
                            // 200x300 frame has ratios 5 and about 6.67, so it becomes 200x400
                            // with marginLeft 0 and marginTop -50.
                            if (widthRatio >= 1 && heightRatio >= 1
                                    || (widthRatio < 1 && heightRatio < 1)) {
                                if (widthRatio < heightRatio) {
                                    pictureWidth = width;
                                    pictureHeight = (int) ((float) pictureHeight / widthRatio);
                                } else {
                                    pictureWidth = (int) ((float) pictureWidth / heightRatio);
                                    pictureHeight = height;
                                }
                            } else if (widthRatio <= 1 && heightRatio >= 1) {
                                pictureWidth = width;
                                pictureHeight = (int) ((float) pictureHeight / widthRatio);
                            } else if (widthRatio >= 1 && heightRatio <= 1) {
                                pictureWidth = (int) ((float) pictureWidth / heightRatio);
                                pictureHeight = height;
                            }

                            int marginLeft = (width - pictureWidth) / 2;
                            int marginTop = (height - pictureHeight) / 2;
                            imgStyleJsonObject.put("width", pictureWidth);
                            imgStyleJsonObject.put("height", pictureHeight);
                            imgStyleJsonObject.put("marginLeft", marginLeft);
                            imgStyleJsonObject.put("marginTop", marginTop);
                        }
                    }
                    JSONObject newElementJsonObject = new JSONObject(elementJsonObject.toString());
                    newElementJsonObject.put("properties", propertiesJsonObject);
                    oldElementsJsonArray.put(i, newElementJsonObject);
                    pageIndex++;
                }
            }
            dupPageJson.put("elements", oldElementsJsonArray);
            return dupPageJson;
        } catch (JSONException e) {
            Logger.error(e);
        }
        return pageJson;
    }

    private void schedulePlayBgm() {
        // Runs three seconds after the preceding loadUrl, then asks the page script to start its
        // background music.
        ViewUtils.postDelayed(3000L, this::playBgm);
    }

    private void playBgm() {
        if (webView != null) {
            webView.loadUrl("javascript:EQX.startBgm()");
        }
    }

    @Override
    protected void onResume() {
        // Vibration is turned back on before super.onResume, so shakes count again once the screen
        // is visible.
        if (shakeDetector != null) {
            shakeDetector.setVibrateEnabled(true);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Turning vibration off makes onShakeDetected ignore shakes while the screen is in the
        // background; taking focus briefly interrupts other audio.
        super.onPause();
        if (shakeDetector != null) {
            shakeDetector.setVibrateEnabled(false);
        }
        requestAudioFocusBriefly();
    }

    //短暂请求并释放音频焦点
    private void requestAudioFocusBriefly() {
        // Requesting GAIN makes other focus holders lose focus. Giving it up straight away leaves
        // this screen holding nothing.
        AudioManager audioManager = getAudioManager();
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        audioManager.abandonAudioFocus(this);
    }

    private AudioManager getAudioManager() {
        return (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A template chosen from the list replaces the current sample, following the same steps as
        // loadNextSample; the random pools are not changed.
        if (resultCode == RESULT_OK && requestCode == 126) {
            SampleBean product = (SampleBean) data.getSerializableExtra("products");
            if (product != null) {
                currentSample = product;
                applySampleFields();
                readyToShake = true;
                checkPurchaseStatus(true);
                presenter().loadCachedOrFetch(sourceId, productId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the swap overlay or the upload overlay is showing, so neither can
        // be cut short.
        if (replacingRoot.getVisibility() != View.VISIBLE && uploadingLayout.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only home and back reach the base handling. Every other key skips it and is reported as
        // not handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the sensor and ends the EventBus registration made in initData.
        if (shakeDetector != null) {
            shakeDetector.unregister();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private long parseSceneId() {
        // Returns 0 when the id is not numeric or the scene is null.
        try {
            return Long.parseLong(scene.getId());
        } catch (Exception e) {
            Logger.error(e);
        }
        return 0;
    }

    /**
     * URLs containing "login" anywhere are replaced by loading an empty string. tel: links open an
     * external activity through ACTION_VIEW. Everything else loads in the WebView as usual.
     */
    private class PreviewWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("login")) {
                view.loadUrl("");
                return true;
            }
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return false;
        }
    }
}
