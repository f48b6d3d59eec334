/*
 * Shows one template sample: a web preview in an X5 WebView, a bottom bar whose buttons switch
 * between use, buy and member-only states, and a two-column list of recommended samples. initData
 * sets up EventBus, the WebView and the list, then readIntentExtras either binds the SampleBean
 * passed in the intent or asks the presenter to load it, which comes back through showSample.
 * bindSampleData is the central step: it works out price and membership, lays out the buttons,
 * loads the preview URL and sends statistics. A tap on use or buy first checks for a session
 * cookie, then either calls the presenter to copy or use the sample or opens a
 * BuyVipDialogFragment. The copy and use results come back through showCallbackId, showWorksEmpty
 * polling and showWorks, and end by opening an editor and finishing. Almost every method reads the
 * shared sampleBean, price, isMember, isBought and purchased fields, so sampleBean must be bound
 * before any button or presenter callback runs.
 */
package cn.talbenia.eqxiu.module.sample.samplepreview;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.ArtistUtil;
import cn.talbenia.eqxiu.lib.common.util.CustomWebViewClient;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils;
import cn.talbenia.eqxiu.lib.common.vip.hint.BuyMaterialTipDialogFragment;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.sample.samplesearch.all.AllProductSearchAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import state.CouponRefreshEvent;
import state.DownloadView;
import state.FavoriteChangeEvent;
import state.HdTabEvent;
import state.PageSelectEvent;
import state.TabSwitchEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import login.LoginResultListener;

import shop.goods.PayResultCallback;

import app.res5.AnimResources;
import app.res5.ColorRes;
import app.res5.DrawableRes;
import app.res5.LayoutIds;
import app.res5.StringResources;
import app.res5.ViewIds;

import app.sample6.SampleView;
import app.sample6.SamplePresenter;

import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.SessionCookies;
import util.StringUtils;
import app.util.ViewUtils;
import app.util.Logger;
import app.util.JsonUtils;

import app.config2.AppStateStore;
import app.net.ServerUrls;
import app.router.RouterUtils;
import app.image.ImageLoader;
import account.AccountManager;
import app.callback2.Retryable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Registered under the same route that showSampleDetail and onRecommendItemClick navigate to, so a
 * related or recommended sample opens another instance of this screen; onNewIntent handles an
 * intent carrying sample_bean if one is delivered to this instance.
 */
@Route(path = "/sample/sample/preview")
public class SamplePreviewActivity extends BaseActivity<SamplePresenter> implements SampleView, CustomWebViewClient.PageFinishedListener, Retryable, View.OnClickListener {

    /**
     * Used as the fragment tag for the share dialog and the login dialog.
     */
    public static final String TAG = SamplePreviewActivity.class.getSimpleName();
    TextView titleText;
    ImageView shareButton;
    WebView webView;
    ImageView favoriteIcon;
    Button useSampleButton;
    TextView useSampleTextView;
    View vipFreeLayout;
    TextView originalPricePurchaseText;
    TextView exclusiveMemberText;
    FrameLayout vipBuyParent;
    LinearLayout collectionParent;
    LinearLayout templateTitleLayout;

    TextView sampleBoughtText;
    ImageView avatarImage;
    TextView seniorText;
    LinearLayout similarityText;
    TextView freeText;
    TextView templatePreviewText;
    LinearLayout similarityTemplateLayout;
    ImageView backButton;
    LinearLayout useSampleParentLayout;
    private RecyclerView recommendList;
    LinearLayout memberExclusiveLayout;
    View payLayout;

    View onlyPcText;

    private CustomWebViewClient webClient;
    /**
     * Overwritten by loadPreviewUrl once a sample is bound. initWebView calls syncCookies before
     * any sample exists, so the cookie host taken from this field at startup comes from this
     * initial value.
     */
    private String url = "https://v.eqxiu.cn/s/PTrivJlZ";
    /**
     * Set equal to url (without urlSuffix) in loadPreviewUrl; showShareDialog falls back to a
     * fixed string only when this is empty.
     */
    private String shareUrl = "https://v.eqxiu.cn/s/PTrivJlZ";
    /**
     * Holds 0 or 1, written by setTab from the price; onClick compares it with the tapped tab to
     * decide whether the tap should fetch the counterpart product.
     */
    private int tabIndex = 0;
    /**
     * Appended only when the built URL contains one of the known server prefixes checked in
     * loadPreviewUrl.
     */
    private String urlSuffix = "?appclient=true&appletWxInfo=1";
    /**
     * Reused request map; requestProductDetail clears it before each copySample call so no stale
     * keys are sent.
     */
    private Map<String, String> params = new HashMap<>();
    private SampleBean sampleBean;
    /**
     * Starts true and is overwritten asynchronously by the artist check in loadArtistInfo;
     * openArtistShop navigates only while it is true.
     */
    private boolean artistEnabled = true;
    /**
     * Order or callback id from showCallbackId or showOrderId, reused by retryLoadRecommend for
     * every polling request.
     */
    private int callbackId;
    /**
     * Counts polling retries for this activity instance; showWorksEmpty stops retrying once it
     * reaches 15.
     */
    private int pollCount;
    int retryCount = 3;
    /**
     * Set to true only by onRetry and reset by the click handlers; when true, showBuyVipDialog
     * adds benefit_id to the dialog arguments.
     */
    private boolean useBenefit = false;
    /**
     * Read from the intent; a non-zero value makes recordScene bind the created scene to it.
     */
    private long ecologyId = 0;
    private long voteType = 0;
    boolean isVoteActivity;
    boolean isFusion;
    private int fragmentIndex;
    private AllProductSearchAdapter searchAdapter;
    /**
     * The same list instance is handed to searchAdapter, so showSampleList replaces its contents
     * in place rather than assigning a new list.
     */
    private ArrayList recommendData = new ArrayList<>();
    /**
     * Chooses the exit animation in finish(); set to true just before leaving for an editor, so
     * that exit slides forward.
     */
    private boolean exitFromRight;
    /**
     * Refreshed from AccountManager by loadMemberFlag in resolvePrice and updateUseState; all
     * button logic reads this cached value.
     */
    boolean isMember;
    /**
     * Last cost flag passed to updateUseState; onUseClick checks it only when isBought is false,
     * and a true value sends the tap straight to copySample.
     */
    boolean purchased;
    /**
     * Kept so onNewIntent can dismiss a purchase dialog that is still open.
     */
    private BuyVipDialogFragment buyVipFragment;
    /**
     * Effective price set by resolvePrice; updateBuyButton may replace it with the member price,
     * and showBuyVipDialog sends whatever value is current.
     */
    private int price;
    /**
     * Current favorite state; toggleFavorite uses it to choose between cancel and add.
     */
    private boolean favorited;
    /**
     * True means the main button acts as "use" rather than "buy"; hideAllButtons resets it so that
     * updateBuyButton computes it again.
     */
    private boolean isBought;

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_sample_preview;
    }

    @Override
    protected SamplePresenter createPresenter() {
        return new SamplePresenter();
    }

    /**
     * Order matters here: the WebView and the recommendation adapter are configured before
     * readIntentExtras, because binding a sample can load the preview URL and recommendation
     * results straight away.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // 注册EventBus
        EventBus.getDefault().register(this);
        setTouchEnabled(false);
        // 初始化WebView
        initWebView();
        // fragment_index is only echoed back in every FavoriteChangeEvent this screen posts.
        fragmentIndex = getIntent().getIntExtra("fragment_index", 0);
        isFusion = getIntent().getBooleanExtra("is_fusion", false);
        templatePreviewText.setSelected(true);
        // The adapter is created once per instance; the null check keeps it from being rebuilt,
        // and recommendData stays the backing list.
        if (searchAdapter == null) {
            searchAdapter = new AllProductSearchAdapter(LayoutIds.rv_item_sample, this, null, recommendData);
            recommendList.setAdapter(searchAdapter);
            // A tap on a recommended sample opens it in a new preview screen through
            // onRecommendItemClick.
            searchAdapter.setClickListener((adapter, view, view1, position) -> onRecommendItemClick(adapter, view, view1, position));
        }
        // Two columns, scrolling vertically, with a 6dp spacing decoration added on the next line.
        recommendList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recommendList.addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPx(0), ViewUtils.dpToPx(6)));
        // Must run last: it either binds the sample at once or starts an async load that finishes
        // in showSample.
        readIntentExtras();
    }

    /**
     * Requests the recommended samples for the current sample. Groups 14 and 18 return early, so
     * their list stays empty. For example, group 11 sends type 11 with product id 42324, group 10
     * sends type 10 with 42322, and any other group sends type 2 with 42320. The result arrives in
     * showSampleList.
     */
    private void updateProductStat() {
        SampleBean sampleBean = this.sampleBean;
        if (sampleBean == null) {
            return;
        }
        if (sampleBean.getAttrGroupId() == 14 || sampleBean.getAttrGroupId() == 18) {
            return;
        }
        int type = 2;
        long productId = 42320;
        if (sampleBean.getAttrGroupId() == 11) {
            productId = 42324;
            type = 11;
        } else if (sampleBean.getAttrGroupId() == 10) {
            productId = 42322;
            type = 10;
        }
        presenter(this).loadRecommendSamples(type, sampleBean.getId(), productId);
    }

    @Override
    public void setCollected(boolean success) {
        favorited = !success;
        String text = success ? "取消收藏成功" : "取消收藏失败";
        ViewUtils.showToastMsg(text);
        favoriteIcon.setImageResource(favorited ? DrawableRes.ic_favorite_selected : DrawableRes.ic_favorite_unselected);
        EventBus.getDefault().post(new FavoriteChangeEvent(fragmentIndex));
    }

    /**
     * 显示会员对话框
     */
    private void showMemberDialog() {
        // An empty JSESSIONID counts as logged out, so the login dialog opens instead of the
        // member purchase dialog.
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            showLoginDialog();
        } else {
            try {
                dismissLoading();
                // Takes and releases audio focus so any player holding focus is told it lost it
                // before the dialog appears.
                requestAudioFocus();
                BuyVipDialogFragment vipDialogFragment = new BuyVipDialogFragment();
                Bundle args = new Bundle();
                // Opens the basic VIP page for this product; the product id and attribute group go
                // along so the dialog knows which sample is involved.
                args.putBoolean("is_basic_vip_page", true);
                args.putString("vip_dialog_rights_media_id", "1397");
                args.putLong("product_id", sampleBean.getId());
                args.putInt("product_type", sampleBean.getAttrGroupId());
                vipDialogFragment.setArguments(args);
                vipDialogFragment.show(getSupportFragmentManager().beginTransaction(), "BuyVipDialogFragment");
            } catch (Exception e) {
                // Any exception, including a null sampleBean, is logged and swallowed, and no
                // dialog is shown.
                Logger.error(e);
            }
        }
    }

    /**
     * 更新购买按钮
     */
    private void updateBuyButton() {
        // Requires sampleBean and price to be set, which resolvePrice does. The label falls back
        // to "会员免费" when AppStateStore has no stored text.
        String rightsOriginText = AppStateStore.instance.getLastUrl();
        if (StringUtils.isEmpty(rightsOriginText)) {
            rightsOriginText = "会员免费";
        }
        // Member-only samples: a member gets the "使用" button and isBought is set; a non-member
        // sees only the member-exclusive layout with the label.
        if (sampleBean.isMemberOnlyFlag()) {
            if (isMember) {
                isBought = true;
                useSampleButton.setVisibility(View.VISIBLE);
                useSampleButton.setTextColor(ViewUtils.getColor(ColorRes.white));
                useSampleButton.setBackgroundResource(DrawableRes.shape_gradient_pink_r);
                useSampleButton.setText("使用");
                vipBuyParent.setVisibility(View.GONE);
                memberExclusiveLayout.setVisibility(View.GONE);
            } else {
                useSampleButton.setVisibility(View.GONE);
                vipBuyParent.setVisibility(View.GONE);
                memberExclusiveLayout.setVisibility(View.VISIBLE);
                exclusiveMemberText.setText(rightsOriginText);
            }
        } else {
            memberExclusiveLayout.setVisibility(View.GONE);
            // The VIP buy block replaces the main button for a member-free or member-discount
            // sample when the user is not a member and the price is positive. For example, price
            // 30, member-free flag, non-member gives true.
            boolean buyVip = (sampleBean.isMemberFreeFlag() || sampleBean.isMemberDiscountFlag()) && !isMember && this.price > 0;
            if (buyVip) {
                useSampleButton.setVisibility(View.GONE);
                vipBuyParent.setVisibility(View.VISIBLE);
            } else {
                useSampleButton.setVisibility(View.VISIBLE);
                vipBuyParent.setVisibility(View.GONE);
            }

            // A zero price, or a member-free sample for a member, counts as owned. For example,
            // price 0 makes isBought true whatever the flags are.
            if (this.price == 0 || (sampleBean.isMemberFreeFlag() && isMember)) {
                isBought = true;
            }
            if (isBought) {
                useSampleButton.setTag("txt=使用");
                updateUseButtonStyle(this.price, sampleBean.isMemberFreeFlag(), isMember);
            } else {
                // Reached only when the sample is not owned. A member on a member-discount sample
                // has price replaced by the member price, so a later showBuyVipDialog charges that
                // amount, and the button shows it.
                boolean discountIsFree = sampleBean.isMemberDiscountFlag() && isMember;
                if (discountIsFree) {
                    this.price = sampleBean.getMemberPrice();
                    useSampleButton.setTextColor(ViewUtils.getColor(ColorRes.white));
                    useSampleButton.setBackgroundResource(DrawableRes.shape_gradient_vip_free);
                    useSampleButton.setText("会员" + sampleBean.getMemberPrice() + "秀点");
                    useSampleButton.setTag("txt=购买");
                } else {
                    // Plain paid case, for example price 30 gives "30秀点购买". The original-price
                    // label falls back to "原价购买" when AppStateStore has no stored title.
                    useSampleButton.setTextColor(ViewUtils.getColor(ColorRes.white));
                    useSampleButton.setText(this.price + "秀点购买");
                    useSampleButton.setTag("txt=购买");
                    useSampleButton.setBackgroundResource(DrawableRes.shape_gradient_pink_r);
                    useSampleTextView.setText(this.price + "秀点");
                    useSampleTextView.setTag("txt=购买");
                    String originPriceText = AppStateStore.instance.getLastTitle();
                    if (StringUtils.isEmpty(originPriceText)) {
                        originPriceText = "原价购买";
                    }
                    originalPricePurchaseText.setText(originPriceText);
                }
            }
        }
        // Group 18 gets a taller bottom bar, 100dp, and every other group gets 64dp, converted to
        // pixels for this screen.
        int bottomHeight = sampleBean.getAttrGroupId() == 18 ? 100 : 64;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) payLayout.getLayoutParams();
        params.height = ViewUtils.dip2px(this, bottomHeight);
        payLayout.setLayoutParams(params);
    }

    /**
     * 获取AudioFocus
     */
    private void requestAudioFocus() {
        // Requesting AUDIOFOCUS_GAIN notifies the current focus holder that it lost focus;
        // abandoning right away releases it again, since this screen plays nothing itself. Used
        // before purchase dialogs and in onPause.
        AudioManager audioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        audioManager.abandonAudioFocus(null);
    }

    /**
     * 解析模板价格
     */
    private void resolvePrice() {
        // 获取使用价格
        if (sampleBean.isDiscountFlag() && sampleBean.getDiscountPrice() > 0) {
            // The discount price applies only when the discount flag is set and the price is
            // positive. For example, price 50 with discount 30 gives 30, and a discount of 0 keeps
            // 50. Membership is then reloaded so the button logic that follows sees the current
            // value.
            this.price = sampleBean.getDiscountPrice();
        } else {
            this.price = sampleBean.getPrice();
        }
        //获取会员状态
        loadMemberFlag();
        // The stored ad code is cleared when both it and the extra data are present, unless the
        // code equals "1369".
        if (!StringUtils.isEmpty(StatisticsTracker.extraData) && !StringUtils.isEmpty(StatisticsTracker.adCode) && !"1369".equals(StatisticsTracker.adCode)) {
            StatisticsTracker.resetAdCode();
        }
    }

    /**
     * Clears the bottom bar and isBought, then reads the sample from the current intent again;
     * onNewIntent calls setIntent first so the new extras are read.
     */
    private void reloadSample() {
        hideAllButtons();
        readIntentExtras();
    }

    /**
     * 上传详情页数据
     */
    private void reportDetailStat() {
        // Maps the attribute group to a statistics type: 11 gives "form", 10 gives "ls", and
        // anything else gives "h5".
        if (sampleBean != null) {
            String typeName = "h5";
            if (sampleBean.getAttrGroupId() == 11) {
                typeName = "form";
            } else if (sampleBean.getAttrGroupId() == 10) {
                typeName = "ls";
            }
            StatisticsTracker.reportPageEnter(context, "商品详情页", null, "store", typeName, useSampleButton);
        }
    }

    /**
     * 隐藏所有按钮
     */
    private void hideAllButtons() {
        // Resets every bottom-bar element and isBought so a later bind starts from a blank state.
        sampleBoughtText.setVisibility(View.GONE);
        useSampleButton.setVisibility(View.GONE);
        vipBuyParent.setVisibility(View.GONE);
        memberExclusiveLayout.setVisibility(View.GONE);
        collectionParent.setVisibility(View.GONE);
        isBought = false;
    }

    /**
     * 上传crash数据
     */
    private void putCrashUserData() {
        // Tags crash reports with the sample id and name; an exception, such as a null sampleBean,
        // is only logged.
        try {
            CrashReport.putUserData(this, "sampleId", "" + sampleBean.getId());
            CrashReport.putUserData(this, "sampleName", sampleBean.getName());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 修正JSESSIONID cookie
     */
    private void syncCookies() {
        // Session cookies are removed first, then JSESSIONID is written for the session cookie
        // domain, when both values are present, and for the host of url. Because initWebView runs
        // before a sample is bound, the host comes from url's value at that time.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String jsessionId = SessionCookies.getJsessionId();
        String cookieDomain = SessionCookies.getCookieDomain();
        if (!TextUtils.isEmpty(jsessionId) && !TextUtils.isEmpty(cookieDomain)) {
            cookieManager.setCookie(cookieDomain, "JSESSIONID=" + jsessionId + "; domain=" + cookieDomain);
        }
        String host = extractHost(url);
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(jsessionId)) {
            cookieManager.setCookie(host, "JSESSIONID=" + jsessionId + "; domain=" + cookieDomain);
        }
    }

    /**
     * 更新仅支持电脑显示标签
     */
    private void updatePcOnlyTip() {
        // The PC-only tip shows when there is no sample or the group is 14 or 18, and is hidden
        // for every other group.
        if (sampleBean == null || sampleBean.getAttrGroupId() == 14 || sampleBean.getAttrGroupId() == 18) {
            onlyPcText.setVisibility(View.VISIBLE);
        } else {
            onlyPcText.setVisibility(View.GONE);
        }
    }

    /**
     * 更新收藏
     */
    private void updateCollectView() {
        // A product_collect value of "1" swaps the title row for the two collection tabs and
        // preselects one by price: above 0 selects tab 0, and 0 selects tab 1. Otherwise the title
        // row is shown only for groups 2, 10 and 11, and other groups leave its visibility as it
        // was.
        if ("1".equals(sampleBean.getProduct_collect())) {
            collectionParent.setVisibility(View.VISIBLE);
            templateTitleLayout.setVisibility(View.GONE);
            if (this.price > 0) {
                setTab(0);
            } else {
                setTab(1);
            }
        } else {
            collectionParent.setVisibility(View.GONE);
            if (sampleBean.getAttrGroupId() == 2 || sampleBean.getAttrGroupId() == 10 || sampleBean.getAttrGroupId() == 11) {
                templateTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示"使用"按钮
     */
    private void showUseButton() {
        // Used once the sample has been paid for: the bought label shows next to a "使用" button and
        // the VIP buy block is hidden.
        useSampleButton.setVisibility(View.VISIBLE);
        useSampleButton.setText(null);
        vipBuyParent.setVisibility(View.GONE);
        useSampleButton.setTextColor(ViewUtils.getColor(ColorRes.white));
        useSampleButton.setBackgroundResource(DrawableRes.shape_gradient_pink_r);
        sampleBoughtText.setVisibility(View.VISIBLE);
        useSampleButton.setText("使用");
        updateCollectView();
    }

    /**
     * 刷新按钮
     */
    private void refreshButtons() {
        // updateBuyButton runs first because it may replace price with the member price, and
        // updateCollectView picks its tab from price.
        updateBuyButton();
        updateCollectView();
    }

    private void updateUseButtonStyle(int price, boolean freeFlag, boolean isMember) {
        useSampleButton.setText("使用");
        useSampleButton.setTextColor(ViewUtils.getColor(ColorRes.white));
        useSampleButton.setBackgroundResource(DrawableRes.shape_gradient_pink_r);
    }

    /**
     * 分享场景
     */
    private void showShareDialog() {
        // Needs a bound sample. The cover is converted with PictureUtil.toCutUrl, and sceneId is
        // always passed as null because a sample is shared here, not a scene.
        if (sampleBean == null) {
            return;
        }
        CommonShareDialog shareDialog = new CommonShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("share_cover", PictureUtil.toCutUrl(sampleBean.getCover()));
        bundle.putString("share_desc", sampleBean.getDescription());
        bundle.putString("share_title", sampleBean.getName());
        if (!TextUtils.isEmpty(shareUrl)) {
            bundle.putString("share_url", shareUrl);
        } else {
            bundle.putString("share_url", "cn.talbenia.eqxiu");
        }
        bundle.putString("sceneId", null);
        shareDialog.setArguments(bundle);
        shareDialog.setContext(context);
        shareDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onPageLoaded(WebView webView, String currentUrl) {
    }

    private void onVipFreeClick() {
        // useBenefit is cleared so the dialog opens on tab 0 without benefit_id; then a button
        // click and the VIP page entry are reported with the group's type name.
        if (sampleBean == null) {
            return;
        }
        useBenefit = false;
        showBuyVipDialog(0);
        String typeName = "h5";
        if (sampleBean.getAttrGroupId() == 10) {
            typeName = "ls";
        } else if (sampleBean.getAttrGroupId() == 11) {
            typeName = "form";
        }
        StringUtils.isEmpty(AppStateStore.instance.getLastUrl());
        StatisticsTracker.reportElementClick(context, typeName, "1", "def", "button", "会员免费用按钮点击", StatisticsTracker.extraData, useSampleButton);
        StatisticsTracker.reportPageEnter(context, "会员购买页", null, "def", typeName, vipFreeLayout);
    }

    private void openArtistShop() {
        // Navigates only with a network connection, a non-empty artist uid and a positive artist
        // check. The shop page title uses the artist name when there is one, or "秀客小店" otherwise.
        if (sampleBean == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            if (!StringUtils.isEmpty(sampleBean.getArtistUid()) && artistEnabled) {
                Postcard postcard = RouterUtils.buildPostcard("/eqxiu/webview/product");
                postcard.withString("url", ServerUrls.showkerMobileUrl + sampleBean.getArtistUid());
                if (!StringUtils.isEmpty(sampleBean.getArtistName())) {
                    postcard.withString("title", sampleBean.getArtistName() + "的H5小店");
                    postcard.withString("description", "汇聚精美H5模板，快来我的小店看看");
                } else {
                    postcard.withString("title", "秀客小店");
                    postcard.withString("description", "汇聚精美H5模板，快来我的小店看看");
                }
                postcard.withBoolean("shareFlag", true);
                if (!StringUtils.isEmpty(sampleBean.getAvatar())) {
                    postcard.withString(" imgUrl", PictureUtil.toAvatarUrl(sampleBean.getAvatar()));
                }
                // NEW_TASK is added to the postcard before navigation.
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                postcard.navigation();
            }
        }
    }

    private void onUseClick() {
        // Three outcomes once logged in. If owned: member-only or priced samples go through
        // useMemberSample, and free ones through copySample. If paid but not yet marked owned:
        // copySample. Otherwise: the purchase dialog opens on tab 2.
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            showLoginDialog();
        } else {
            if (sampleBean == null) {
                return;
            }
            if (isBought) {
                showLoadingWithMsg("加载中...");
                // For example, a member on a member-only sample, or a member-free sample with
                // price 30, calls useMemberSample; a sample with price 0 that is not member-only
                // falls to the copySample branch.
                if (sampleBean.isMemberOnlyFlag() || this.price > 0) {
                    String typeName = "h5";
                    if (sampleBean.getAttrGroupId() == 10) {
                        typeName = "ls";
                    } else if (sampleBean.getAttrGroupId() == 11) {
                        typeName = "form";
                    }
                    StatisticsTracker.reportElementClick(context, typeName, "1", "def", "button", "免费使用按钮点击", StatisticsTracker.extraData, useSampleButton);
                    presenter().useMemberSample(sampleBean.getId());
                } else {
                    requestProductDetail();
                    String typeName = "h5";
                    if (sampleBean.getAttrGroupId() == 10) {
                        typeName = "ls";
                    } else if (sampleBean.getAttrGroupId() == 11) {
                        typeName = "form";
                    }
                    StatisticsTracker.reportElementClick(context, typeName, "1", "def", "button", "免费使用按钮点击", StatisticsTracker.extraData, useSampleButton);
                }
            } else if (purchased) {
                showLoading();
                requestProductDetail();
            } else {
                useBenefit = false;
                showBuyVipDialog(2);
            }
        }
    }

    private void loadPreviewUrl() {

        // The base URL depends on the attribute group, and the h5 share URL is the default. Group
        // 18 appends its source id and all other groups append the sample code.
        String pageUrl = ServerUrls.h5ShareUrl;
        if (sampleBean.getAttrGroupId() == 2) {
            pageUrl = ServerUrls.h5ShareUrl;
        } else if (sampleBean.getAttrGroupId() == 14) {
            // Group 14 also relabels the main button "发起活动" and centres the title; a vote activity
            // in group 11 relabels it "创建活动".
            useSampleButton.setText("发起活动");
            pageUrl = ServerUrls.gsUrl;
            titleText.setGravity(Gravity.CENTER);
        } else if (sampleBean.getAttrGroupId() == 11) {
            pageUrl = ServerUrls.formUrl;
            if (isVoteActivity) {
                useSampleButton.setText("创建活动");
            }
        } else if (sampleBean.getAttrGroupId() == 10) {
            pageUrl = ServerUrls.lpsUrl;
        } else if (sampleBean.getAttrGroupId() == 18) {
            pageUrl = ServerUrls.h2ShareUrl;
        }
        if (sampleBean.getAttrGroupId() == 18) {
            url = pageUrl + sampleBean.getSourceId();
        } else {
            url = pageUrl + sampleBean.getCode();
        }

        shareUrl = url;
        // Only URLs under one of the known server prefixes get urlSuffix, and group 18 gets two
        // more flags. For example, base plus code plus suffix, then "&isMall=true&ebook=true" for
        // group 18.
        if (url.contains(ServerUrls.h5ShareUrl) || url.contains(ServerUrls.formUrl) ||
                url.contains(ServerUrls.lpsUrl) || url.contains(ServerUrls.gsUrl) ||
                url.contains(ServerUrls.m1Url) || url.contains(ServerUrls.h2ShareUrl)) {
            String finalUrl = url + urlSuffix;
            if (sampleBean.getAttrGroupId() == 18) {
                finalUrl += "&isMall=true&ebook=true";
            }

            // The load URL is given both to the WebView and to the custom client.
            if (webView != null) {
                webView.loadUrl(finalUrl);
            }
            if (webClient != null) {
                webClient.setLoadUrl(finalUrl);
            }
            // Group 10 reloads the page after 700ms and clears history 2000ms after that; other
            // groups only clear history after 1000ms. Clearing the history means the pages loaded
            // by then do not count for canGoBack in goBackOrFinish.
            if (sampleBean.getAttrGroupId() == 10) {
                ViewUtils.postDelayed(700, this::reloadWebView);
            } else {
                reloadDelayed(1000);
            }
        } else {
            if (webView != null) {
                webView.loadUrl(url);
            }
            if (webClient != null) {
                webClient.setLoadUrl(url);
            }
            // URLs outside the known prefixes load unchanged, with the same 1000ms history clear.
            reloadDelayed(1000);
        }
    }

    /**
     * Steps back in the WebView while it has history; otherwise opens the main screen and finishes
     * this one.
     */
    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            MainRouter.instance.navigateToMain();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * Records the tab and selects its label: index 0 selects seniorText and 1 selects freeText.
     */
    private void setTab(int index) {
        tabIndex = index;
        seniorText.setSelected(index == 0);
        freeText.setSelected(tabIndex == 1);
    }

    private void toggleFavorite() {
        // Needs a bound sample and a session cookie. Cancelling sends the id as a string, while
        // adding sends the numeric id; the results come back in setCollected and setCollectResult.
        if (sampleBean == null) {
            return;
        }
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            showLoginDialog();
        } else {
            if (favorited) {
                presenter().cancelFavorite(String.valueOf(sampleBean.getId()));
            } else {
                presenter().addFavorite(sampleBean.getId());
            }
        }
    }

    /**
     * 隐藏分享按钮
     */
    private void hideShareButton() {
        // For any non-null sample the share button ends up GONE whatever the group; with no sample
        // its visibility is left unchanged.
        SampleBean sampleBean = this.sampleBean;
        if (sampleBean != null) {
            if (sampleBean.getAttrGroupId() == 14 || sampleBean.getAttrGroupId() == 18) {
                shareButton.setVisibility(View.GONE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
        }
    }

    private void recordScene(Scene scene) {
        // Binds the new work only when an ecologyId came with the intent and the scene has an id.
        // Long.valueOf throws on an id that is not numeric, which onSceneLoaded catches, and it
        // then shows load_fail instead of navigating.
        if (ecologyId != 0 && !StringUtils.isEmpty(scene.getId())) {

            presenter().bindEcologyWork(sampleBean.getId(), ecologyId, Long.valueOf(scene.getId()));
        }
    }

    @Override
    public void showSample(SampleBean sample) {
        dismissLoading();
        this.sampleBean = sample;
        bindSampleData();
    }

    @Override
    public void showProductIds(long productId, long svipGroupId, long freeProductId) {
        if (this.price > 0) {
            if (freeProductId != 0) {
                presenter().loadRelatedSample(freeProductId);
            } else {
                ViewUtils.showToastMsg("暂无相关免费模板");
                dismissLoading();
            }
        } else {
            if (productId != 0) {
                presenter().loadRelatedSample(productId);
            } else {
                ViewUtils.showToastMsg("暂无相关付费模板");
                dismissLoading();
            }
        }
    }

    @Override
    public void showCallbackId(int callbackId) {
        this.callbackId = callbackId;
        String sampleType = "sample";

        if (sampleBean.getAttrGroupId() == 10) {
            sampleType = "h5Lp";
        } else if (sampleBean.getAttrGroupId() == 11) {
            sampleType = "longPage";
        } else if (sampleBean.getAttrGroupId() == 14) {
            sampleType = "hd";
        } else if (sampleBean.getAttrGroupId() == 18) {
            sampleType = "ebook";
        }
        presenter().queryOrder(callbackId, sampleType);
    }

    @Override
    public void showOrderId(int orderId) {
        this.callbackId = orderId;
        String sampleType = "sample";
        if (sampleBean.getAttrGroupId() == 10) {
            sampleType = "h5Lp";
        } else if (sampleBean.getAttrGroupId() == 11) {
            sampleType = "longPage";
        } else if (sampleBean.getAttrGroupId() == 14) {
            sampleType = "hd";
        }
        presenter().queryOrder(orderId, sampleType);
    }

    /**
     * cost true marks the sample as paid and shows the use button; false hides the bought label,
     * reloads membership and recomputes the buttons. loadResult then loads the preview page, and
     * bindSampleData calls this with (false, true) for a priced sample when a session exists.
     */
    public void updateUseState(boolean cost, boolean loadResult) {
        dismissLoading();
        this.purchased = cost;
        if (cost) {
            showUseButton();
        } else {
            sampleBoughtText.setVisibility(View.GONE);
            loadMemberFlag();
            refreshButtons();
        }
        if (loadResult) {
            loadPreviewUrl();
        }
    }

    private void loadMemberFlag() {
        // Membership is read from isEnterpriseUser on the shared account manager.
        isMember = AccountManager.getInstance().isEnterpriseUser();
    }

    @Override
    public void showWorksEmpty() {
        if (pollCount < 15) {
            ViewUtils.postDelayed(1000, () -> retryLoadRecommend());
        } else {
            dismissLoading();
            ViewUtils.showToast(StringResources.load_fail);
        }
    }

    @Override
    public void showPayError(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            ViewUtils.showToastMsg(msg);
        } else {
            ViewUtils.showToast(StringResources.load_fail);
        }
    }

    @Override
    public void showOrderError(String msg) {
        dismissLoading();
        if (!StringUtils.isEmpty(msg)) {
            ViewUtils.showToastMsg(msg);
        } else {
            ViewUtils.showToast(StringResources.load_fail);
        }
    }

    @Override
    public void showWorks(JSONObject result) {
        onSceneLoaded(result);
    }

    private void onSceneLoaded(JSONObject result) {
        // Routes the new work by group: 2 opens the h5 editor by scene id, 11 sets works type 1
        // and opens the vote or form editor, 14 and 18 return to the main screen, and the rest
        // open the old lp editor when bizType is 302, or the new one otherwise. Any exception
        // shows load_fail and keeps this screen open.
        dismissLoading();
        try {
            Scene scene = JsonUtils.fromJsonObject(result, Scene.class);
            String typeName = "h5";
            boolean needMoveToRight = false;
            recordScene(scene);
            if (sampleBean.getAttrGroupId() == 2) {
                Postcard postcard = RouterUtils.buildPostcard("/h5s/h5/editor");
                postcard.withString("sceneId", scene.getId());
                postcard.withBoolean("is_create_new_work", true);
                postcard.withBoolean("is_show_use_work", isBought);
                postcard.navigation();
            } else if (sampleBean.getAttrGroupId() == 11) {
                typeName = "form";
                scene.setWorksType(1);
                if (isVoteActivity) {
                    Postcard postcard = RouterUtils.buildPostcard("/h5s/vote/editor");
                    postcard.withLong("vote_type", voteType);
                    postcard.withSerializable("scene", scene);
                    postcard.withBoolean("is_create_new_work", true);
                    postcard.navigation();
                } else {
                    Postcard postcard = RouterUtils.buildPostcard("/h5s/form/editor");
                    postcard.withSerializable("scene", scene);
                    postcard.withBoolean("is_create_new_work", true);
                    postcard.navigation();
                }
            } else if (sampleBean.getAttrGroupId() == 14) {
                typeName = "hd";
                needMoveToRight = true;
                navigateToMainHd(scene);
            } else if (sampleBean.getAttrGroupId() == 18) {
                typeName = "ebook";
                needMoveToRight = true;
                navigateToMainEbook(scene);
            } else {
                typeName = "ls";
                if (scene.getBizType() == 302) {
                    Postcard postcard = RouterUtils.buildPostcard("/h5s/lp/editor/old");
                    postcard.withSerializable("scene", scene);
                    postcard.withBoolean("is_create_new_work", true);
                    postcard.navigation();
                } else {
                    Postcard postcard = RouterUtils.buildPostcard("/h5s/lp/editor/new");
                    if (sampleBean != null) {
                        postcard.withLong("sample_id", sampleBean.getId());
                    }
                    postcard.withBoolean("is_create_new_work", true);
                    postcard.withBoolean("is_show_use_work", isBought);
                    postcard.withSerializable("scene", scene);
                    postcard.navigation();
                }
            }
            // Reports entry to the editor, then resets the tracker's stored state and finishes
            // with a forward slide.
            StatisticsTracker.reportPageEnter(context, "作品制作页", scene.getId(), "editor", typeName, useSampleButton);
            StatisticsTracker.reset();
            exitFromRight = true;
            finish();
            // Groups 14 and 18 return to the main screen; calling this after finish() replaces the
            // slide set there with no animation.
            if (needMoveToRight) {
                overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtils.showToast(StringResources.load_fail);
        }
    }

    @Override
    public void showPaymentPending(String payErrorMsg) {
        dismissLoading();
        BuyMaterialTipDialogFragment tipDialogFragment = new BuyMaterialTipDialogFragment();
        Bundle args = new Bundle();
        args.putString("vip_visit_limit", payErrorMsg);
        tipDialogFragment.setArguments(args);
        tipDialogFragment.setBuyListener(this);
        tipDialogFragment.show(getSupportFragmentManager(), "buyMaterialTipDialogFragment");
    }

    @Override
    public void showAlreadyPurchased(String payErrorMsg) {
        dismissLoading();
        if (!StringUtils.isEmpty(payErrorMsg)) {
            ViewUtils.showToastMsg(payErrorMsg);
        } else {
            ViewUtils.showToast(StringResources.member_number_exhausted);
        }
    }

    @Override
    public void showProductEmpty() {
        dismissLoading();
    }

    @Override
    public void showSampleList(ArrayList<SampleBean> sampleList, String baseStatPath) {
        recommendData.clear();
        recommendData.addAll(sampleList);
        searchAdapter.notifyDataSetChanged();
        recommendList.scrollToPosition(0);
        if (searchAdapter != null) {
            searchAdapter.setStatPrefix(baseStatPath);
        }
        if (sampleBean != null) {
            StatisticsTracker.reportSamples(sampleList, sampleBean.getExposureProductType(), baseStatPath);
        }
    }

    @Override
    public void showSampleNotFound() {
        dismissLoading();
    }

    @Override
    public void showSampleDetail(SampleBean sampleBean) {
        dismissLoading();
        Postcard postcard = RouterUtils.buildPostcard("/sample/sample/preview");
        postcard.withSerializable("sample_bean", sampleBean);
        postcard.navigation();
    }

    @Override
    public void showSampleError() {
        dismissLoading();
    }

    @Override
    public void setCollectResult(boolean success, String... errorMessages) {
        favorited = success;
        String collectFailTip = "收藏失败";
        if (errorMessages != null) {
            if (errorMessages.length > 0 && !TextUtils.isEmpty(errorMessages[0])) {
                collectFailTip = errorMessages[0];
            }
        }
        String text = this.favorited ? "收藏成功" : collectFailTip;
        ViewUtils.showToastMsg(text);
        favoriteIcon.setImageResource(this.favorited ? DrawableRes.ic_favorite_selected : DrawableRes.ic_favorite_unselected);
        EventBus.getDefault().post(new FavoriteChangeEvent(fragmentIndex));
    }

    @Override
    public void finish() {
        super.finish();
        if (exitFromRight) {
            overridePendingTransition(AnimResources.slide_activity_in_from_right, AnimResources.slide_activity_out_to_left);
        } else {
            overridePendingTransition(AnimResources.slide_activity_in_from_left, AnimResources.slide_activity_out_to_right);
        }
    }

    private String extractHost(String url) {
        if (url == null) {
            return null;
        }
        url = url.replace("http://", "");
        url = url.replace("https://", "");
        if (url.contains("/")) {
            int index = url.indexOf('/');
            url = url.substring(0, index);
        }
        return url;
    }

    //收藏
    private void onCollectClick(View view) {
        // Acts only with a network connection, a product_collect of "1" and a non-zero id; the
        // counterpart product ids come back in showProductIds.
        if (sampleBean == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            if ("1".equals(sampleBean.getProduct_collect()) && sampleBean.getId() != 0) {
                showLoading();
                presenter().loadCollectProductIds(sampleBean.getId());
                StatisticsTracker.reportButtonClick("预览页高级免费按钮点击");
            }
        } else {
            ViewUtils.showToast(StringResources.network_error);
        }
    }

    private void navigateToMainEbook(Scene scene) {
        // Opens the main screen and posts the events for tab 3, page 0 and DownloadView(true) on
        // EventBus.
        RouterUtils.buildPostcard("/main/main").navigation();
        EventBus.getDefault().post(new TabSwitchEvent(3));
        EventBus.getDefault().post(new PageSelectEvent(0));
        EventBus.getDefault().post(new DownloadView(true));
    }

    private void navigateToMainHd(Scene scene) {
        // Same as navigateToMainEbook, except that the last event is HdTabEvent(true) instead of
        // DownloadView.
        RouterUtils.buildPostcard("/main/main").navigation();
        EventBus.getDefault().post(new TabSwitchEvent(3));
        EventBus.getDefault().post(new PageSelectEvent(0));
        EventBus.getDefault().post(new HdTabEvent(true));
    }

    private void showLoginDialog() {
        // The success callback has no body, so this method does not change the screen's state
        // after a login.
        LoginFragment loginFragment = LoginFragment.newInstance();
        loginFragment.setLoginResultListener(new LoginResultListener() {

            @Override
            public void onLoginSuccess() {

            }
        });
        loginFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showBuyVipDialog(int currentIndex) {
        // currentIndex chooses the dialog's opening tab through vip_dialog_change_tab. PayInfo
        // carries the current price, which may be the member price, and the category: 5 for group
        // 11, 4 for group 10 and 2 otherwise. The verify type is "longPage", "h5Lp" or "sample" to
        // match.
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            showLoginDialog();
        } else {
            try {
                String typeName = "h5";
                String type = "sample";
                dismissLoading();
                requestAudioFocus();
                buyVipFragment = new BuyVipDialogFragment();
                PayInfo payInfo = new PayInfo();
                payInfo.setPrice(String.valueOf(price));

                payInfo.setCover(PictureUtil.toCutUrl(sampleBean.getCover()));
                payInfo.setTitle(sampleBean.getName());
                payInfo.setDesc(sampleBean.getDescription());
                if (!TextUtils.isEmpty(sampleBean.getProperty())) {
                    payInfo.setProperty(sampleBean.getProperty());
                }
                payInfo.setId(sampleBean.getId());
                if (sampleBean.getAttrGroupId() == 11) {
                    typeName = "form";
                    payInfo.setCategory(String.valueOf(5));
                    type = "longPage";
                } else if (sampleBean.getAttrGroupId() == 10) {
                    typeName = "ls";
                    payInfo.setCategory(String.valueOf(4));
                    type = "h5Lp";
                } else {
                    payInfo.setCategory(String.valueOf(2));
                }
                payInfo.setTemplateId(sampleBean.getId());
                payInfo.setPayType(1);
                // The numeric product id is passed as an int.
                payInfo.setProductId((int) sampleBean.getId());
                if (!StringUtils.isEmpty(sampleBean.getArtistUid())) {
                    payInfo.setProductCreator(sampleBean.getArtistUid());
                }
                Bundle args = new Bundle();
                args.putSerializable("pay_info", payInfo);
                args.putInt("vip_dialog_change_tab", currentIndex);
                args.putString("vip_dialog_rights_media_id", "1397");
                // Only the onRetry path sets useBenefit, which adds benefit id 110001.
                if (useBenefit) {
                    args.putInt("benefit_id", 110001);
                }
                args.putLong("product_id", sampleBean.getId());
                args.putInt("product_type", sampleBean.getAttrGroupId());
                args.putString("sample_verify_type", type);
                buyVipFragment.setArguments(args);
                buyVipFragment.setPayResultHandler(new PayResultCallback() {
                    @Override
                    public void onPayResult(JSONObject result) {
                        // After a successful payment the returned scene opens an editor by group:
                        // 11 gives the form editor, 10 the new lp editor, and anything else the h5
                        // editor. A null scene leaves the screen open. exitFromRight is not set
                        // here, so finish() uses the backward slide.
                        Scene scene = JsonUtils.fromJsonObject(result, Scene.class);
                        if (scene == null) {
                            return;
                        }
                        String typeName = "h5";
                        if (sampleBean.getAttrGroupId() == 11) {
                            typeName = "form";
                            scene.setWorksType(1);
                            Postcard postcard = RouterUtils.buildPostcard("/h5s/form/editor");
                            postcard.withSerializable("scene", scene);
                            postcard.withBoolean("is_create_new_work", true);
                            postcard.navigation();
                        } else if (sampleBean.getAttrGroupId() == 10) {
                            typeName = "ls";
                            Postcard postcard = RouterUtils.buildPostcard("/h5s/lp/editor/new");
                            postcard.withSerializable("scene", scene);
                            if (sampleBean != null) {
                                postcard.withLong("sample_id", sampleBean.getId());
                            }
                            postcard.withBoolean("is_create_new_work", true);
                            postcard.navigation();
                        } else {
                            Postcard postcard = RouterUtils.buildPostcard("/h5s/h5/editor");
                            postcard.withString("sceneId", scene.getId());
                            postcard.withBoolean("isCreate", true);
                            postcard.withBoolean("is_create_new_work", true);
                            postcard.navigation();
                        }
                        StatisticsTracker.reportPageEnter(context, "作品制作页", scene.getId(), "editor", typeName, useSampleButton);
                        finish();
                        StatisticsTracker.reset();
                    }
                });
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                buyVipFragment.show(ft, "BuyVipDialogFragment");
                // The points-click statistic is reported only when the dialog opens on tab 1.
                if (currentIndex == 1) {
                    StatisticsTracker.reportElementClick(context, typeName, "1", "def", "button", "秀点消耗按钮点击", StatisticsTracker.extraData, useSampleButton);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private void bindSampleData() {

        hideShareButton();
        resolvePrice();
        loadArtistInfo();
        titleText.setText(sampleBean.getName());
        if (price > 0 && !TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            updateUseState(false, true);
        } else {
            refreshButtons();
            loadPreviewUrl();
        }
        reportDetailStat();
        putCrashUserData();
        // Recommendations are requested after the buttons are set, so showSampleList fills the
        // list for the sample now bound.
        updateProductStat();
        updatePcOnlyTip();
    }

    private void requestProductDetail() {
        // Sends only productId; the map is cleared first because it is a shared field.
        params.clear();
        params.put("productId", String.valueOf(sampleBean.getId()));
        presenter().copySample(params);
    }

    private void initWebView() {
        // Cookies are synced before any page can load. The WebView's default user agent is stored
        // under "s_key_u_a" only when no value is stored yet.
        syncCookies();
        if (webView != null) {
            WebSettings webSetting = webView.getSettings();
            String userAgent = PreferenceUtils.getCommString("s_key_u_a", null);
            if (TextUtils.isEmpty(userAgent))
                PreferenceUtils.putCommString("s_key_u_a", webSetting.getUserAgentString());
            // JavaScript is needed for the preview page and for the startBgm call; file access and
            // universal file-URL access stay off.
            webSetting.setJavaScriptEnabled(true);
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            webSetting.setAllowFileAccess(false);

            webSetting.setDomStorageEnabled(true);
            webSetting.setDatabaseEnabled(true);

            // 不显示缩放按钮
            webSetting.setBuiltInZoomControls(false);
            webSetting.setSupportZoom(false);
            webSetting.setDisplayZoomControls(false);
            // 缓存
            webSetting.setAppCacheEnabled(true);

            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSetting.setBlockNetworkImage(false);

            // A fixed 100% text zoom keeps the system font scale from resizing page text.
            webSetting.setTextZoom(100);
            //设置自适应屏幕
            // 将图片调整到适合webView的大小
            webSetting.setUseWideViewPort(true);
            //扩大比例的缩放
            webSetting.setLoadWithOverviewMode(true);
            // Wide viewport with overview mode fits the page width to the screen.
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

            //设置文件跨域访问权限
            webSetting.setAllowUniversalAccessFromFileURLs(false);

            //设置视频自动播放权限
            webSetting.setMediaPlaybackRequiresUserGesture(false);

            // The custom client gets this activity as its PageFinishedListener, so finished pages
            // reach onPageLoaded.
            webView.setWebChromeClient(new WebChromeClient());
            webClient = new CustomWebViewClient(this);
            webClient.setListener(this);
            webView.setWebViewClient(webClient);
        }
    }

    /**
     * 加载小店信息
     */
    private void loadArtistInfo() {

        // Only group 2 shows artist info. The artist check runs in the background and updates
        // artistEnabled when it returns; the avatar stays GONE in both uid branches but still
        // receives the loaded image or the default drawable.
        if (sampleBean.getAttrGroupId() == 2) {
            if (!StringUtils.isEmpty(sampleBean.getArtistUid())) {
                ArtistUtil.INSTANCE.requestArtistFlag(sampleBean.getArtistUid(), new ArtistUtil.ArtistCheckCallback() {
                    @Override
                    public void onResult(boolean success) {
                        artistEnabled = success;
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            if (!StringUtils.isEmpty(sampleBean.getArtistUid())) {
                avatarImage.setVisibility(View.GONE);
            } else {
                avatarImage.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(sampleBean.getAvatar())) {
                ImageLoader.loadCircleImage(this, PictureUtil.toAvatarUrl(sampleBean.getAvatar()), avatarImage);
            } else {
                avatarImage.setImageResource(DrawableRes.xiuke_shop_defalut);
            }
        } else {
            avatarImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleText = (TextView) findViewById(ViewIds.title_text);
        shareButton = (ImageView) findViewById(ViewIds.scene_share);
        webView = (WebView) findViewById(ViewIds.web_view);
        favoriteIcon = (ImageView) findViewById(ViewIds.iv_favorite);
        useSampleButton = (Button) findViewById(ViewIds.use_sample_scene);
        useSampleTextView = (TextView) findViewById(ViewIds.tv_use_sample_scene);
        vipFreeLayout = findViewById(ViewIds.ll_vip_free);
        originalPricePurchaseText = (TextView) findViewById(ViewIds.tv_origin_price_purchase);
        exclusiveMemberText = (TextView) findViewById(ViewIds.tv_exclusive_member);
        vipBuyParent = (FrameLayout) findViewById(ViewIds.fl_vip_buy_parent);
        collectionParent = (LinearLayout) findViewById(ViewIds.ll_collection_parent);
        templateTitleLayout = (LinearLayout) findViewById(ViewIds.ll_template_title);
        sampleBoughtText = (TextView) findViewById(ViewIds.tv_sample_bought);
        avatarImage = (ImageView) findViewById(ViewIds.iv_avatar);
        seniorText = (TextView) findViewById(ViewIds.tv_senior);
        similarityText = (LinearLayout) findViewById(ViewIds.tv_similarity);
        freeText = (TextView) findViewById(ViewIds.tv_free);
        templatePreviewText = (TextView) findViewById(ViewIds.tv_template_preview);
        similarityTemplateLayout = (LinearLayout) findViewById(ViewIds.tv_similarity_template);
        backButton = (ImageView) findViewById(ViewIds.back_btn);
        useSampleParentLayout = (LinearLayout) findViewById(ViewIds.ll_use_sample_scene_parent);
        recommendList = (RecyclerView) findViewById(ViewIds.rv_h5_recommend);
        memberExclusiveLayout = (LinearLayout) findViewById(ViewIds.ll_member_exclusive);
        payLayout = findViewById(ViewIds.fl_pay);
        onlyPcText = findViewById(ViewIds.tv_only_support_pc);
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        useSampleButton.setOnClickListener(this);
        useSampleParentLayout.setOnClickListener(this);
        vipFreeLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        seniorText.setOnClickListener(this);
        similarityText.setOnClickListener(this);
        templatePreviewText.setOnClickListener(this);
        similarityTemplateLayout.setOnClickListener(this);
        freeText.setOnClickListener(this);
        memberExclusiveLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.back_btn) {
            goBackOrFinish();
        } else if (id == ViewIds.scene_share) {
            showShareDialog();
        } else if (id == ViewIds.use_sample_scene || id == ViewIds.ll_use_sample_scene_parent) {
            onUseClick();
        } else if (id == ViewIds.iv_favorite) {
            toggleFavorite();
        } else if (id == ViewIds.ll_vip_free) {
            onVipFreeClick();
        } else if (id == ViewIds.iv_avatar) {
            openArtistShop();
        } else if (id == ViewIds.tv_senior) {
            webView.setVisibility(View.VISIBLE);
            recommendList.setVisibility(View.GONE);
            seniorText.setSelected(true);
            freeText.setSelected(false);
            similarityText.setSelected(false);
            if (tabIndex == 0) {
                return;
            } else {
                onCollectClick(v);
            }
        } else if (id == ViewIds.tv_free) {
            webView.setVisibility(View.VISIBLE);
            recommendList.setVisibility(View.GONE);
            freeText.setSelected(true);
            similarityText.setSelected(false);
            seniorText.setSelected(false);
            if (tabIndex == 1) {
                return;
            } else {
                onCollectClick(v);
            }
        } else if (id == ViewIds.tv_similarity) {
            seniorText.setSelected(false);
            freeText.setSelected(false);
            similarityText.setSelected(true);
            recommendList.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else if (id == ViewIds.tv_template_preview) {
            templatePreviewText.setSelected(true);
            similarityTemplateLayout.setSelected(false);
            webView.setVisibility(View.VISIBLE);
            recommendList.setVisibility(View.GONE);
        } else if (id == ViewIds.tv_similarity_template) {
            similarityTemplateLayout.setSelected(true);
            templatePreviewText.setSelected(false);
            recommendList.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else if (id == ViewIds.ll_member_exclusive) {
            showMemberDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            WebViewUtils.destroyTbsWebView(webView);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetry() {
        useBenefit = true;
        showBuyVipDialog(0);
    }

    @Subscribe
    public void onEvent(CouponRefreshEvent event) {
        hideAllButtons();
        bindSampleData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getSerializableExtra("sample_bean") != null) {
            setIntent(intent);
            reloadSample();
            similarityTemplateLayout.setSelected(false);
            templatePreviewText.setSelected(true);
            similarityText.setSelected(false);
            webView.setVisibility(View.VISIBLE);
            recommendList.setVisibility(View.GONE);
        }
        try {
            if (buyVipFragment != null) {
                buyVipFragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        requestAudioFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        scheduleBgm();
    }

    /**
     * Only clears the WebView history after the given delay; it does not reload.
     */
    private void reloadDelayed(int milliseconds) {
        ViewUtils.postDelayed(milliseconds, () -> clearWebHistory());
    }

    private void clearWebHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, View childView, int position) {
        // Also replaces this screen's sampleBean with the tapped item, so later actions on this
        // screen use that item until a new bind.
        sampleBean = (SampleBean) adapter.getItem(position);
        Postcard postcard = RouterUtils.buildPostcard("/sample/sample/preview");
        postcard.withSerializable("sample_bean", sampleBean);
        postcard.navigation();
    }

    private void scheduleBgm() {
        // Posting on the WebView delays the call by 1000ms; a failure here is only logged.
        try {
            if (webView != null) {
                webView.postDelayed(this::startBgm, 1000);
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    private void startBgm() {
        // Calls EQX.startBgm in the page's JavaScript.
        if (webView != null) {
            webView.loadUrl("javascript:EQX.startBgm()");
        }
    }

    private void retryLoadRecommend() {
        // Polls the stored order again with the same group-to-type mapping as showCallbackId, and
        // counts the attempt for showWorksEmpty's limit.
        String sampleType = "sample";

        if (sampleBean.getAttrGroupId() == 10) {
            sampleType = "h5Lp";
        } else if (sampleBean.getAttrGroupId() == 11) {
            sampleType = "longPage";
        } else if (sampleBean.getAttrGroupId() == 14) {
            sampleType = "hd";
        } else if (sampleBean.getAttrGroupId() == 18) {
            sampleType = "ebook";
        }
        presenter().queryOrder(callbackId, sampleType);
        pollCount += 1;
    }

    private void reloadWebView() {
        // Used for group 10: reloads the page, then clears history 2000ms later.
        if (webView != null) {
            webView.reload();
            reloadDelayed(2000);
        }
    }

    private void readIntentExtras() {
        // Reads all launch extras. vote_type is read as an int and widened to long. Without a
        // sample_bean, a positive sample_id loads by id and otherwise the source id is used, which
        // may be null; the result arrives in showSample.
        long id = getIntent().getLongExtra("sample_id", 0);
        String sourceId = getIntent().getStringExtra("source_id");
        sampleBean = (SampleBean) getIntent().getSerializableExtra("sample_bean");
        ecologyId = getIntent().getLongExtra("ecologyId", 0);
        voteType = getIntent().getIntExtra("vote_type", 0);
        isVoteActivity = getIntent().getBooleanExtra("is_vote_activity", false);
        if (sampleBean == null) {
            showLoading();
            if (id > 0) {
                presenter(this).loadSample(id);
            } else {
                presenter(this).loadSampleBySourceId(sourceId);
            }
        } else {
            bindSampleData();
        }
    }
}
