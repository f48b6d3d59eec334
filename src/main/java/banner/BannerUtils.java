/*
 * Turns a tapped operations banner into app navigation. dispatchBanner parses the banner's numeric
 * target and optional score gift and hands control to one handler per target; most handlers fill a
 * router postcard, navigate, and finish the calling screen when it is the splash or push screen.
 * Handlers that need an account check the session cookie and either show a login dialog or attach
 * a listener that resumes the action after login. The static fromMessage flag, set on each
 * dispatch that has properties, is read by later handlers to tag opened pages. Server results
 * reach the user through toasts, dialogs and EventBus events.
 */
package banner;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.Banner.PropertiesData;
import cn.talbenia.eqxiu.lib.common.domain.CallbackManyBean;
import cn.talbenia.eqxiu.lib.common.domain.RapidCreateBean;
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.KnowCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog;
import cn.talbenia.eqxiu.lib.common.share.WeChatShare;
import cn.talbenia.eqxiu.lib.common.util.HtmlLinkUtil;
import cn.talbenia.eqxiu.lib.common.util.InstructionUtils;
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import permission.request.PermissionHelper;
import dialog.PermissionDialogListener;
import login.LoginResultListener;
import rapid.RapidCreateData;

import state.TabSwitchEvent;
import state.PaySuccessEvent;
import state.PageSelectEvent;
import state.PublishEvent;
import event.SignInEvent;
import state.ScoreTaskEvent;
import state.MainTabEvent;

import kotlin.Unit;

import app.net.ApiClient;
import app.net.JsonCallback;
import app.router.RouterUtils;
import app.api2.AppApiService;
import app.common.view.EmptyLoadingView;
import app.config2.AnimRes;
import app.config2.DrawableRes;
import app.config2.StringIds;
import account.AccountManager;
import account.PermissionDialogHelper;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.SessionCookies;
import util.StringUtils;
import app.util.UrlUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public final class BannerUtils {
    // true when the banner is opened from the splash screen or a push notification
    public static boolean fromMessage;

    interface CouponApi {
        @GET
        Call<JSONObject> requestCoupon(@Url String urlPath);
    }

    /**
     * Marker type passed through dispatchBanner to the sample-products handler; it declares no
     * methods, so callers can only supply an instance or null.
     */
    public interface BannerListener {
    }

    /**
     * Forwards the comma-joined callback ids gathered after a successful sample-product claim to
     * submitRedeem, which sends them to the server.
     */
    static void redeemCoupon(String productIds) {
        submitRedeem(productIds);
    }

    /**
     * Entry point with no listener; the score-task handler also calls it to replay a synthetic
     * link banner.
     */
    public static void openBanner(Context context, Banner banner, int position) {
        dispatchBanner(context, banner, position, null);
    }

    /**
     * Routes one banner tap. Returns without doing anything when the tap comes too soon after the
     * previous one, when context or banner is null, or when the banner has no properties. Any
     * exception thrown synchronously while routing, including a non-numeric id or category in the
     * handlers below, is caught by the outer catch and only logged, so a bad banner opens nothing
     * rather than crashing.
     */
    public static void dispatchBanner(Context context, Banner banner, int position, BannerListener listener) {
        try {
            // The fast-click check runs before the null checks; a rejected tap leaves fromMessage
            // unchanged.
            if (ViewUtils.isFastClick(0)) return;
            if (context == null) return;
            if (banner == null) return;
            PropertiesData data = banner.getProperties();
            String name = banner.getTitle();
            if (data != null) {
                // Recorded before any handler runs so handlers reading fromMessage see whether
                // this dispatch started from the splash or push screen; it is not cleared after
                // the dispatch and is overwritten by the next dispatch that has properties.
                fromMessage = isSplashOrPush(context);
                // Both start at 0. If the target text is null or not a number the inner catch
                // leaves target at 0, so the banner is handled as a plain link (case 0); if only
                // sendScore fails to parse, gift stays 0 and the parsed target is used. Example:
                // target " 12 " trims to 12 and opens the sample preview, but with sendScore "5"
                // the gift is 5 and the score mall opens instead.
                int target = 0;
                int gift = 0;
                try {
                    target = Integer.parseInt(data.getTarget().trim());
                    if (data.getSendScore() != null) {
                        gift = Integer.parseInt(data.getSendScore().trim());
                    }
                } catch (Exception e) {
                }
                // Any positive score gift takes precedence over the target and always opens the
                // score mall, which itself closes only the splash or push screen, and only when
                // logged in, so a freshly shown login dialog stays up.
                if (gift > 0) {
                    openScoreMall(context);
                    return;
                }
                // Each case maps one target number to a handler; targets with no case, such as 2
                // or 99, fall to the default and open the fixed external link in openAppStoreLink.
                // Target 83 is matched but does nothing.
                switch (target) {
                    case 0:
                        // Passes the raw properties URL; openLinkBannerDispatch decides whether it
                        // is usable.
                        openLinkBannerDispatch(context, banner, position, data.getUrl(), target);
                        break;
                    case 1:
                        openPreviewByType(context, banner, position, target);
                        break;
                    case 7:
                        openSampleFilterByType(context, banner);
                        break;

                    case 12:
                        openSampleBannerPreview(context, banner, position, data.getPrice(), target);
                        break;

                    case 15:
                        openBannerWithLogin(context, data);
                        break;

                    case 16:
                    // Targets 16 and 56 share the link handler.
                    case 56:
                        openLinkBanner(context, banner);
                        break;
                    case 36:
                        openInviteFriends(context, data);
                        break;
                    case 38:
                        openCreateCardWithLogin(context, data);
                        break;
                    case 39:
                        openLinkWebView(context, data);
                        break;
                    case 18:
                        // The properties id must be an integer here; a non-numeric id throws
                        // NumberFormatException, which the outer catch logs, and nothing opens.
                        // Example: id "0" or "-1" opens the template mall, id "7" opens the main
                        // screen on channel 7.
                        openMainChannel(context, Integer.parseInt(data.getId()));
                        break;

                    case 20: // 登录跳转抽奖
                        openUrlWithLogin(context, data);
                        break;

                    case 21:
                        openAccountPage(context);
                        break;

                    case 22:
                        openRanking(context, data, name);
                        break;

                    case 23:
                    case 24:
                        // The target itself is passed on, because openTopicCategoryPage picks the
                        // topic category id from 23 or 24.
                        openTopicCategoryWithLogin(context, target, position);
                        break;
                    case 31: // vip会员中心
                        openVipCenter(context, data);
                        break;

                    case 34:
                        // Starts a network claim; its result arrives asynchronously after
                        // dispatchBanner has returned, so errors inside that callback are not
                        // caught by this method's catch.
                        receiveSampleProducts(context, data, listener);
                        break;

                    case 37:
                        openInviteAssistance(context, data);
                        break;
                    case 43:
                        // Reads the public properties field directly; any type other than "1"
                        // leaves target 43 with no action.
                        if (TextUtils.equals(banner.properties.type, "1")) {
                            openLinkBanner(context, banner);
                        }
                        break;
                    case 42:
                        openCardPointOrFlashFilter(context, data);
                        break;
                    case 44:
                        openTaskCenter(context);
                        break;
                    case 45:
                        openVipCenterFromMessage(context);
                        break;
                    case 47:
                        openMainAndPostEvent(context);
                        break;
                    case 48:
                        openMainWithLogin(context);
                        break;

                    case 49:
                        openMainAfterLogin(context);
                        break;

                    case 50:
                        openCouponAfterLogin(context);
                        break;

                    case 58:
                        openLpEditor(context);
                        break;
                    case 51:
                        openWxMiniProgram(context, data);
                        break;
                    case 52:
                        openSignIn(context);
                        break;
                    case 54:
                        openWebProduct(context);
                        break;
                    case 59:
                        openRapidCreateByType(context, data);
                        break;

                    case 61:
                        openContentSubject(context);
                        break;
                    case 62:
                        openInviteFriendsNew(context);
                        break;
                    case 63:
                        handleScoreTask(context, banner, data);
                        break;
                    case 64:
                        shareBanner(context, banner);
                        break;
                    case 65:
                        openSendShortMsg(context);
                        break;
                    case 69:
                        openCouponBenefit(context, data);
                        break;
                    case 70:
                        showReceiveBenefitDialog(context, data);
                        break;
                    case 71:
                        openBlindBox(context);
                        break;
                    case 74:
                        openMall(context, data);
                        break;
                    case 75:
                        openHdHome(context);
                        break;
                    case 77:
                        showCouponGetDialog(context, data);
                        break;
                    case 78:
                        openProductChannel(context, data, name);
                        break;
                    case 79:
                        openMaterials(context);
                        break;
                    case 80:
                        openEnterpriseMemberManage(context);
                        break;
                    case 81:
                        dispatchBannerType(context, data, name);
                        break;
                    case 82:
                        showBuyVipDialog(context, data);
                        break;
                    case 83:
                        break;
                    case 85:
                        openCooperation(context, banner);
                        break;
                    case 84:
                    case 86:
                        openCollaborateAdd(context, banner);
                        break;
                    case 88:
                        openPrizeVerification();
                        break;
                    case 89:
                        openSearch(context, banner);
                        break;
                    case 90:
                        openLinkWebViewBlue(context, data);
                        break;
                    case 91:
                        openVipPoster(context);
                        break;
                    case 92:
                        openCreateByType(context, data);
                        break;
                    case 93:
                        handleQuickCreate(context, data);
                        break;
                    case 94:
                        // Delegates entirely to the script-creation launcher; this branch does not
                        // finish the splash or push screen.
                        InstructionUtils.INSTANCE.launchScriptCreate(context);
                        break;

                    default:
                        openAppStoreLink(context);
                        break;

                }
            }
        } catch (Exception e) {
            // Logging is the only reaction; the user sees no message when a banner fails to route.
            Logger.errorTagged("异常", e.toString());
        }
    }

    /**
     * Targets 16, 56 and 43 with type "1" reach the same web view as target 0, but without
     * openLinkBannerDispatch's URL and position check.
     */
    private static void openLinkBanner(final Context context, Banner banner) {
        openCouponWebView(context, banner);
    }

    private static void openCollaborateAdd(final Context context, Banner banner) {
        // Title and id come from the first link found in the banner's HTML content; empty content
        // leaves both null. Both are required: if either is missing the user gets a failure toast
        // and no page opens. The router receives the title as "uuid" and the id as "userId".
        String title = null;
        String linkId = null;
        if (!StringUtils.isEmpty(banner.content)) {
            title = HtmlLinkUtil.getFirstLinkAttr(banner.content, "title");
            linkId = HtmlLinkUtil.getFirstLinkAttr(banner.content, "id");
        }
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(linkId)) {
            ViewUtils.showToast("操作失败，请联系客服");
            return;
        }
        Postcard mPostcard = RouterUtils.buildPostcard("/main/collaborate/addTE");
        if (!StringUtils.isEmpty(title)) {
            mPostcard.withString("uuid", title);
        }
        if (!StringUtils.isEmpty(linkId)) {
            mPostcard.withString("userId", linkId);
        }
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    private static void openCooperation(final Context context, Banner banner) {
        // Category index is 1 only when the banner and its properties exist and the type is
        // exactly "1"; every other case, including a null banner or properties, uses 0. The tab
        // index is fixed at 0.
        int categoryIndex;
        PropertiesData data;
        if (banner != null && (data = banner.properties) != null && "1".equals(data.type)) {
            categoryIndex = 1;
        } else {
            categoryIndex = 0;
        }
        Postcard mPostcard = RouterUtils.buildPostcard("/work/cooperation");
        mPostcard.withInt("tab_index", 0);
        mPostcard.withInt("category_index", categoryIndex);
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    private static void openSearch(final Context context, Banner banner) {
        // Search opens even without properties; keywords and type 0 are added only when properties
        // exist.
        Postcard mPostcard = RouterUtils.buildPostcard("/sample/sample/search");
        if (banner != null) {
            PropertiesData data = banner.properties;
            if (data != null) {
                mPostcard.withString("key_words", data.keywords);
                mPostcard.withInt("type", 0);
            }
        }
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    private static void openCouponWebView(final Context context, Banner banner) {
        // The URL is trimmed before the emptiness check, so a URL of only spaces counts as empty
        // and the method returns without navigating or finishing the calling screen. Missing
        // properties or a null URL throw NullPointerException here, which dispatchBanner catches
        // and logs.
        String url = banner.getProperties().getUrl().trim();
        if (TextUtils.isEmpty(url)) return;
        Postcard mPostcard = RouterUtils.buildPostcard("/eqxiu/webview/product");
        mPostcard.withString("url", url);
        // Prefers the properties title and falls back to the banner's own title when it is empty.
        if (TextUtils.isEmpty(banner.getProperties().getTitle())) {
            mPostcard.withString("title", banner.getTitle());
        } else {
            mPostcard.withString("title", banner.getProperties().getTitle());
        }
        if (!StringUtils.isEmpty(banner.getProperties().getType()))
            mPostcard.withString("type", banner.getProperties().getType());
        // The full properties object is serialized to JSON only when the subscribe status is
        // non-zero; status 0 sends no subscribe data.
        if (banner.getProperties().getSubscribeStatus() != 0)
            mPostcard.withString("json_subscribe_string", JsonUtils.toJson(banner.getProperties()));
        // Carries the flag recorded at the start of the current dispatch; sharing is enabled for
        // every page opened here.
        mPostcard.withBoolean("frommessage", fromMessage);
        mPostcard.withBoolean("shareFlag", true);
        mPostcard.withLong("banner_id", banner.getId());
        mPostcard.withString("has_user_id", banner.getProperties().getHasUserId());
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    private static void receiveSampleProducts(final Context context, PropertiesData data, final BannerListener listener) {
        // Serializes the properties to JSON and scans every key containing "productId", keeping
        // non-zero numeric values in the order the JSON object yields its keys. Example:
        // {"productId1": 11, "productId2": 0, "productId3": 33, "title": "x"} yields [11, 33]; a
        // key whose value is not a number reads as 0 through optLong and is skipped.
        final StringBuilder buffer = new StringBuilder();
        String ttString = JsonUtils.toJson(data);
        JSONObject object = null;
        try {
            object = new JSONObject(ttString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Iterator<String> entities = object.keys();
        List<Long> keys = new ArrayList<>();
        while (entities.hasNext()) {
            String key = entities.next();
            if (!StringUtils.isEmpty(key) && key.contains("productId")) {
                long productId = object.optLong(key);
                if (productId != 0) {
                    keys.add(productId);
                }
            }
        }
        // Joins the ids with commas and no trailing comma by appending the separator after every
        // element except the last; [11, 33] becomes "11,33" and an empty list becomes an empty
        // string, which is still sent.
        for (int i = 0, len = keys.size(); i < len; i++) {
            if (i == keys.size() - 1) {
                buffer.append(keys.get(i));
            } else {
                buffer.append(keys.get(i)).append(",");
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("productIds", buffer.toString());
        // Posts the joined ids to the mall endpoint. Only a reply with code 200 and a non-empty
        // "list" counts as success; this callback overrides only onSuccess, so every other reply
        // leads to no action here.
        ApiClient.getService(AppApiService.class).dealMallProductIds(params).enqueue(new JsonCallback(null) {
            @Override
            protected void onSuccess(JSONObject object) {
                if (object.optInt("code") == 200) {
                    String list = object.optString("list");
                    if (!StringUtils.isEmpty(list)) {
                        // Stores the claimed product ids before the list is parsed, so they are
                        // saved even if building the callback ids afterwards fails.
                        PreferenceUtils.putCommString("option_receive_sample_key", buffer.toString());
                        // The list is parsed as CallbackManyBean entries and their callback ids
                        // are joined the same way as the product ids, e.g. ids 5 and 9 give "5,9".
                        List<CallbackManyBean> callBackManyBeans = (List<CallbackManyBean>) JsonUtils.fromJsonType(list, new TypeToken<List<CallbackManyBean>>() {
                        }.getType());
                        StringBuilder callbackIds = new StringBuilder();
                        for (int i = 0, len = callBackManyBeans.size(); i < len; i++) {
                            if (i == callBackManyBeans.size() - 1) {
                                callbackIds.append(callBackManyBeans.get(i).getCallBackId());
                            } else {
                                callbackIds.append(callBackManyBeans.get(i).getCallBackId()).append(",");
                            }
                        }
                        // After the success toast it posts TabSwitchEvent(3), PageSelectEvent(0)
                        // and PublishEvent in that order, then sends the callback ids for
                        // redemption.
                        ViewUtils.showToast("领取成功");
                        EventBus.getDefault().post(new TabSwitchEvent(3));
                        EventBus.getDefault().post(new PageSelectEvent(0));
                        EventBus.getDefault().post(new PublishEvent());
                        redeemCoupon(callbackIds.toString());
                    }
                }
            }
        });
    }

    /**
     * Without a session cookie it shows a login dialog with no listener, so the mall is not opened
     * after login; with one, it opens a fixed URL in the product web view with type "1" and then
     * finishes the splash or push screen.
     */
    public static void openScoreMall(final Context context) {
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog(context);
            return;
        }
        Postcard mPostcard = RouterUtils.buildPostcard("/eqxiu/webview/product");
        mPostcard.withString("title", "我的积分");
        mPostcard.withString("url", "https://wap.example/wpscore/");
        mPostcard.withString("type", "1");
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * No login check; opens the task center and finishes the splash or push screen.
     */
    private static void openTaskCenter(final Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/stable/task/center");
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Target 59, login-gated. Types "1" to "14" each pick a creation entry point; any other type,
     * including null, opens the multi-picture selector for a 2-to-10 picture jigsaw. Types "7" to
     * "10" open the dialog at /h5s/form/create/dialog with a fixed name and business type (103,
     * 104, 102, 101). Only type "3", through openTakeVideo once permissions are granted, finishes
     * the splash or push screen.
     */
    @Deprecated
    private static void openRapidCreateByType(final Context context, PropertiesData data) {
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog(context);
            return;
        }
        if (TextUtils.equals(data.getType(), "1")) {
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/video/filter");
            mPostcard.withString("maintabname", "快闪");
            mPostcard.withLong("category_id", SampleCategoryIds.VIDEO_CARD_FLASH.getCategoryId());
            mPostcard.withBoolean("hide_search", true);
            mPostcard.navigation();
        } else if (TextUtils.equals(data.getType(), "2")) {
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/video/filter");
            mPostcard.withString("maintabname", "视频相册");
            mPostcard.withLong("category_id", SampleCategoryIds.VIDEO_ALBUM.getCategoryId());
            mPostcard.navigation();
        } else if (TextUtils.equals(data.getType(), "3")) {
            // Type "3" repeats the login check, then asks for storage, camera and microphone
            // permissions before opening video capture.
            openVideoCapturePermission(context);
        } else if (TextUtils.equals(data.getType(), "4")) {
            RouterUtils.buildPostcard("/ldv/ld/qr/type").navigation();
        } else if (TextUtils.equals(data.getType(), "5")) {
            RouterUtils.buildPostcard("/ldv/ld/nine/block").navigation();
        } else if (TextUtils.equals(data.getType(), "6")) {
            RouterUtils.buildPostcard("/h5s/h5/create/lyrics").navigation();
        } else if (TextUtils.equals(data.getType(), "7")) {
            RapidCreateBean bean = new RapidCreateBean("投票", 103);
            showRapidCreateDialog(context, bean);
        } else if (TextUtils.equals(data.getType(), "8")) {
            RapidCreateBean bean = new RapidCreateBean("报名", 104);
            showRapidCreateDialog(context, bean);
        } else if (TextUtils.equals(data.getType(), "9")) {
            RapidCreateBean bean = new RapidCreateBean("问卷", 102);
            showRapidCreateDialog(context, bean);
        } else if (TextUtils.equals(data.getType(), "10")) {
            RapidCreateBean bean = new RapidCreateBean("图文", 101);
            showRapidCreateDialog(context, bean);
        } else if (TextUtils.equals(data.getType(), "11")) {
            Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/multi/select");
            mPostcard.withInt("max_count", 9);
            mPostcard.withInt("min_count", 1);
            mPostcard.withBoolean("go_batch_water", true);
            mPostcard.withInt("product_type", 7);
            mPostcard.navigation();
            // The slide-in-from-bottom transition is applied only when the context is an Activity,
            // since overridePendingTransition belongs to Activity.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
            }
        } else if (TextUtils.equals(data.getType(), "12")) {
            Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/select");
            mPostcard.withString("select_type", "local_picture");
            mPostcard.withBoolean("hide_jigsaw", true);
            mPostcard.withBoolean("is_image_cutout", true);
            mPostcard.withInt("product_type", 7);
            mPostcard.navigation();
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
            }
        } else if (TextUtils.equals(data.getType(), "13")) {
            // Casts the context to AppCompatActivity for the camera-permission request; the
            // picture selector is opened from the Kotlin callback passed to the request.
            PermissionRequester.INSTANCE.requestCameraPermission((AppCompatActivity) context, () -> openPictureSelect(context));
        } else if (TextUtils.equals(data.getType(), "14")) {
            RouterUtils.buildPostcard("/h5s/form/punch/in").navigation();
        } else {
            // Fallback for any unmatched type: jigsaw mode needs between 2 and 10 pictures.
            Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/multi/select");
            mPostcard.withInt("max_count", 10);
            mPostcard.withInt("min_count", 2);
            mPostcard.withBoolean("go_jigsaw_directly", true);
            mPostcard.withInt("product_type", 7);
            mPostcard.navigation();
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
            }
        }
    }

    /**
     * Returns null in place of Unit so it can serve as the body of a Kotlin function that returns
     * Unit, called from Java.
     */
    private static Unit openPictureSelect(Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/select");
        mPostcard.withString("select_type", "local_picture");
        mPostcard.withBoolean("go_picture_dynamic_effect", true);
        mPostcard.navigation();
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
        }
        return null;
    }

    /**
     * Casts a non-null context to BaseActivity to reach its fragment manager; the router returns a
     * DialogFragment for this route, which receives the bean's name and business type in a bundle.
     * A null context shows nothing.
     */
    private static void showRapidCreateDialog(Context context, RapidCreateBean bean) {
        if (context != null) {
            FragmentActivity activity = (BaseActivity) context;
            Bundle bundle = new Bundle();
            bundle.putString("rapid_create_name", bean.getName());
            bundle.putInt("biz_type", bean.getBizType());
            ((DialogFragment) RouterUtils.buildPostcard("/h5s/form/create/dialog").with(bundle).navigation())
                    .show(activity.getSupportFragmentManager(), "FormCreateDialogFragment");
        }
    }

    /**
     * Opens the H5 template filter in form mode for one rapid-create entry, passing its category
     * id and name and the whole bean as a serializable extra. dispatchBannerType calls it with
     * fixed indexes into the default bean list.
     */
    private static void openRapidCreateFilter(RapidCreateBean bean) {
        RouterUtils.buildPostcard("/sample/h5/filter")
                .withLong("category_id", bean.getCategoryId())
                .withString("maintabname", bean.getName())
                .withBoolean("is_form", true)
                .withSerializable("rapid_create_bean", bean)
                .navigation();
    }

    private static void openWxMiniProgram(final Context context, PropertiesData data) {
        // Launches the WeChat mini program in its release build: the properties origin id becomes
        // the request's userName, and the path is set only when non-empty. The calling splash or
        // push screen is finished right after the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.getOriginId();
        if (!StringUtils.isEmpty(data.getPath())) {
            req.path = data.getPath();
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
        finishSplashOrPush(context);
    }

    /**
     * 抽盲盒
     */
    private static void openBlindBox(final Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/stable/blind/box");
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Login-gated: without a session cookie only the login dialog is shown. The whole properties
     * object goes to the invite-assistance page as a serializable extra.
     */
    private static void openInviteAssistance(final Context context, PropertiesData data) {
        // 未登录拦截
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog(context);
            return;
        }
        Postcard mPostcard = RouterUtils.buildPostcard("/stable/invite/assistance");
        mPostcard.withSerializable("banner_property", data);
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Same flow as openInviteAssistance, for the invite-friends page.
     */
    private static void openInviteFriends(final Context context, PropertiesData data) {
        // 未登录拦截
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog(context);
            return;
        }
        Postcard mPostcard = RouterUtils.buildPostcard("/stable/invite/friends");
        mPostcard.withSerializable("banner_property", data);
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Unlike openInviteFriends, this page opens with no login check and no banner properties.
     */
    private static void openInviteFriendsNew(final Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/stable/invite/friends/new");
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Opens the media selector with videos shown and cutting enabled. The cast requires an
     * Activity context; it is reached from handleQuickCreate type "0" and does not finish the
     * splash or push screen.
     */
    private static void openVideoCut(final Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/multi/select");
        mPostcard.withBoolean("show_video", true);
        mPostcard.withBoolean("is_cut_video", true);
        mPostcard.navigation();
        ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    /**
     * Without a session id, shows a login dialog whose listener opens the topic category page
     * after a successful login; with one, opens it at once. The login branch casts the context to
     * BaseActivity.
     */
    private static void openTopicCategoryWithLogin(final Context context, final int target, final int position) {
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            LoginFragment dialogFragment = LoginFragment.newInstance();
            dialogFragment.setLoginResultListener(new LoginResultListener() {
                @Override
                public void onLoginSuccess() {
                    openTopicCategoryAfterLogin(context, target, position);
                }
            });
            dialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), LoginFragment.TAG);
        } else {
            openTopicCategoryPage(context, target, position);
        }
    }

    /**
     * Called from the login listener with the target and position captured when the banner was
     * tapped.
     */
    private static void openTopicCategoryAfterLogin(Context context, int target, int position) {
        openTopicCategoryPage(context, target, position);
    }

    /**
     * Opens the common share dialog with the properties title, URL, cover image and description
     * under fixed bundle keys. Returns quietly when there are no properties or the context is not
     * a BaseActivity. Reads the public title field rather than getTitle(), and does not finish the
     * splash or push screen.
     */
    private static void shareBanner(final Context context, Banner banner) {
        if (banner.getProperties() == null) return;
        if (!(context instanceof BaseActivity)) return;
        String title = banner.getProperties().title;
        String url = banner.getProperties().getUrl();
        String cover = banner.getProperties().getImgUrl();
        String desc = banner.getProperties().getDesc();
        CommonShareDialog dialog = new CommonShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("share_title", title);
        bundle.putString("share_url", url);
        bundle.putString("share_cover", cover);
        bundle.putString("share_desc", desc);
        dialog.setArguments(bundle);
        dialog.setContext(context);
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), CommonShareDialog.TAG);
    }

    /**
     * Login-gated; with a session it opens the activity-home route and finishes the splash or push
     * screen.
     */
    private static void openHdHome(final Context context) {
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog(context);
            return;
        }
        RouterUtils.buildPostcard("/main/hd/home").navigation();
        finishSplashOrPush(context);
    }

    /**
     * Asks the server whether the account follows the official account. A failed request is
     * treated as not followed, so the user still gets the copy-and-open dialog; on success the
     * boolean "obj" is read, and a missing value counts as false.
     */
    private static void checkFollowStatus(final Context context) {
        ApiClient.getService(AppApiService.class).getWechatFollowed().enqueue(new JsonCallback(null) {
            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                showFollowOfficialDialog(context, false);
            }

            @Override
            protected void onSuccess(@NonNull JSONObject object) {
                boolean isFollow = object.optBoolean("obj");
                showFollowOfficialDialog(context, isFollow);
            }
        });
    }

    /**
     * When following, only a toast is shown. Otherwise a fixed account name is copied to the
     * clipboard before the dialog is built, and confirming opens the WeChat app. The clipboard is
     * written before the context check, so it is filled even when no dialog appears because the
     * context is not a BaseActivity.
     */
    private static void showFollowOfficialDialog(final Context context, boolean isFollow) {
        if (isFollow) {
            ViewUtils.showToast("该账号已关注公众号");
        } else {
            ClipboardManager cmb = (ClipboardManager) ViewUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText("demo_account");
            OperationDialogFragment dialog = new OperationDialogFragment.OperationDialogBuilder().
                    configureGravity(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "打开微信", null, "提示",
                            ViewUtils.getString(StringIds.already_copy_wx_public_num), Gravity.CENTER).
                    setListener(new PermissionDialogListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            WeChatShare weChatShare = new WeChatShare(context);
                            weChatShare.openWeChatApp();
                        }
                    }).build();
            if (context instanceof BaseActivity) {
                dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Matches the context by its class's simple name only, so any activity named SplashActivity or
     * JPushNotifyActivity counts regardless of package, while a subclass with another name does
     * not. A null context counts as neither.
     */
    private static boolean isSplashOrPush(Context context) {
        if (context == null) {
            return false;
        }
        String simpleName = context.getClass().getSimpleName();
        return "SplashActivity".equals(simpleName) || "JPushNotifyActivity".equals(simpleName);
    }

    /**
     * Finishes the context when it is the splash or push screen, using the same simple-name test
     * as isSplashOrPush; other contexts, and null, are left alone. The cast assumes such a screen
     * is a BaseActivity.
     */
    private static void finishSplashOrPush(Context context) {
        if (context == null) {
            return;
        }
        String simpleName = context.getClass().getSimpleName();
        if ("SplashActivity".equals(simpleName) || "JPushNotifyActivity".equals(simpleName)) {
            ((BaseActivity) context).finish();
        }
    }

    /**
     * Target 15. On the splash or push screen without a session, the login dialog gets a
     * LoginCallback that refreshes the account and then claims the coupon. Elsewhere without a
     * session, the login dialog has no listener, so the coupon is not claimed after login and the
     * banner has to be tapped again. With a session both paths claim the coupon at once.
     */
    @Deprecated
    private static void openBannerWithLogin(final Context context, PropertiesData data) {
        String jSessionId = SessionCookies.getJsessionId();
        if (isSplashOrPush(context)) {
            if (TextUtils.isEmpty(jSessionId)) {
                LoginFragment dialogFragment = LoginFragment.newInstance();
                dialogFragment.setLoginResultListener(new LoginCallback(context, data));
                dialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), LoginFragment.TAG);
            } else {
                receiveCoupon(context, data);
            }
        } else {
            if (TextUtils.isEmpty(jSessionId)) {
                LoginFragment dialogFragment = LoginFragment.newInstance();
                dialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "BannerUtils");
            } else {
                receiveCoupon(context, data);
            }
        }
    }

    /**
     * Claims a coupon by sending GET to the URL in the properties; an empty URL skips the request
     * and opens the fixed external link instead. Package-private; AccountCallback also calls it
     * after a login. Results arrive on the Retrofit callback after the caller has returned.
     */
    static void receiveCoupon(final Context context, final PropertiesData data) {
        if (!TextUtils.isEmpty(data.getUrl())) {
            ApiClient.getService(CouponApi.class).requestCoupon(data.getUrl()).enqueue(new JsonCallback(null) {
                // From the splash or push screen the whole reply JSON is handed to the main screen
                // as the "coupon" extra and the splash or push screen is finished; no result
                // dialog is shown there.
                @Override
                protected void onSuccess(JSONObject object) {
                    if (isSplashOrPush(context)) {
                        Postcard mPostcard = RouterUtils.buildPostcard("/main/main");
                        if (!TextUtils.isEmpty(object.toString())) {
                            mPostcard.withString("coupon", object.toString());
                        }
                        mPostcard.navigation();
                        finishSplashOrPush(context);
                    } else {
                        // Elsewhere, a PaySuccessEvent is posted one second later and the result
                        // dialog or toast is shown at once; a null type is replaced with "0",
                        // which lets the dialog's confirm button open the coupon benefit page.
                        ViewUtils.postDelayed(1000L, new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new PaySuccessEvent());
                            }
                        });
                        if (data.getType() != null) {
                            BannerUtils.showCouponResult(context, object, data.getType());
                        } else {
                            BannerUtils.showCouponResult(context, object, "0");
                        }
                    }
                }

                // Every failure shows the failure toast; on the splash or push screen the main
                // screen is opened and the splash or push screen finished before that toast.
                @Override
                protected void onError(Response<JSONObject> response) {
                    super.onError(response);
                    if (isSplashOrPush(context)) {
                        RouterUtils.buildPostcard("/main/main").navigation();
                        finishSplashOrPush(context);
                    }
                    ViewUtils.showToast("优惠劵领取失败");
                }
            });
        } else {
            openAppStoreLink(context);
        }
    }

    /**
     * Reads the reply's integer "code"; a missing code, or a missing "msg" on code 200, throws
     * JSONException, which is caught and only logged, so the user sees nothing. Code 200 shows a
     * non-cancelable dialog with the server's message; any other code shows a toast and updates
     * the failure counter.
     */
    private static void showCouponResult(Context context, JSONObject object, String type) {
        if (context == null) return;
        try {
            final int code = object.getInt("code");
            if (code == 200) {
                String msg = object.getString("msg");
                final KnowCommonDialog dialog = new KnowCommonDialog.KnowCommonDialogBuilder()
                        .setDismissOnBack(false)
                        .setCancelable(false)
                        .setPromptText(msg)
                        .setIconResource(DrawableRes.ic_coupon_know).build();
                // Confirm opens the coupon benefit page unless the banner type is "1", then
                // dismisses allowing state loss, so the dismissal does not throw if the activity
                // state has already been saved.
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!"1".equals(type)) {
                            BannerUtils.openCouponBenefitPage(context);
                        }
                        dialog.dismissAllowingStateLoss();
                    }
                });
                // Assumes the context is a BaseActivity; any other context makes the cast throw,
                // which the catch below logs.
                dialog.showDialog(((BaseActivity) context).getSupportFragmentManager());
            } else {
                // Code 800003 and every unlisted code show the same sold-out toast; 800004 shows
                // the already-claimed toast and 500 the server-error toast.
                switch (code) {
                    case 800003:
                        ViewUtils.showToast("优惠券已抢光\n别灰心~再看看别的");
                        break;
                    case 800004:
                        ViewUtils.showToast("您已领过该优惠券\n快去使用吧");
                        break;
                    case 500:
                        ViewUtils.showToast("服务器异常\n请您稍后再试");
                        break;
                    default:
                        ViewUtils.showToast("优惠券已抢光\n别灰心~再看看别的");
                        break;
                }
                // The stored counter is incremented and saved capped at 100, while the prompt test
                // uses the uncapped value. Example: stored 2 gives 3, which is saved and prompts
                // if notifications are off; stored 100 gives 101, which is saved back as 100 and,
                // while nothing resets the key, prompts no more.
                int mErrorCount = PreferenceUtils.getCommInt("get_coupons_error", 0) + 1;
                PreferenceUtils.putCommInt("get_coupons_error", mErrorCount <= 100 ? mErrorCount : 100);
                // 引导打开通知：领取1、3、8、15次失败后
                if (!AppUtils.isNotificationEnabled(ViewUtils.getContext()) && (mErrorCount == 1 || mErrorCount == 3 || mErrorCount == 8 || mErrorCount == 15)) {
                    ((DialogFragment) RouterUtils.buildPostcard("/main/notification/dialog").navigation())
                            .show(((BaseActivity) context).getSupportFragmentManager(), "");
                }
            }
        } catch (Exception e) {
            Logger.errorTagged("BannerUtils", e.toString());
        }
    }

    /**
     * 打开会员中心
     */
    private static void openVipCenter(Context context, PropertiesData mPropertiesData) {
        // Type "2" selects VIP page 1 and any other numeric type page 0; a null or non-numeric
        // type throws inside the try, so no to_vip_page extra is added at all. The frommessage
        // extra is added only when the current dispatch came from the splash or push screen.
        Postcard mPostcard = RouterUtils.buildPostcard("/main/vip/center");
        try {
            if (Integer.parseInt(mPropertiesData.getType()) == 2) {
                mPostcard.withInt("to_vip_page", 1);
            } else {
                mPostcard.withInt("to_vip_page", 0);
            }
        } catch (Exception e) {
        }
        if (fromMessage) {
            mPostcard.withBoolean("frommessage", true);
        }
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * 会员弹窗
     */
    private static void showBuyVipDialog(Context context, PropertiesData data) {
        // The dialog is created even when context or data is null, but shown only when both are
        // present. Type "0" and "1" set the professional-page flag to false and true; any other
        // type leaves it out. The benefit id comes from the properties and the product type is
        // fixed at 2; no screen is finished.
        BuyVipDialogFragment payVipDialogFragment = new BuyVipDialogFragment();
        if (context != null && data != null) {
            Bundle bundle = new Bundle();
            if ("0".equals(data.type)) {
                bundle.putBoolean("is_professional_vip_page", false);
            } else if ("1".equals(data.type)) {
                bundle.putBoolean("is_professional_vip_page", true);
            }
            bundle.putString("vip_ads_title", "会员限时特惠全平台模板免费用");
            bundle.putInt("product_type", 2);
            bundle.putInt("benefit_id", data.getBenefitId());
            payVipDialogFragment.setArguments(bundle);
            payVipDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
        }
    }

    /**
     * Target 45: opens the VIP center with no page selection, tagging frommessage only when the
     * dispatch came from the splash or push screen.
     */
    private static void openVipCenterFromMessage(final Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/main/vip/center");
        if (fromMessage) {
            mPostcard.withBoolean("frommessage", true);
        }
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Target 38. Without a session id, the login dialog's listener opens the create-card page
     * after login. openCreateCard then re-checks the session with hasJsessionId and shows another
     * plain login dialog if it is still missing.
     */
    private static void openCreateCardWithLogin(final Context context, final PropertiesData data) {
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            LoginFragment dialogFragment = LoginFragment.newInstance();
            dialogFragment.setLoginResultListener(new LoginResultListener() {
                @Override
                public void onLoginSuccess() {
                    BannerUtils.openCreateCardAfterLogin(context, data);
                }
            });
            dialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), LoginFragment.TAG);
        } else {
            openCreateCard(context, data);
        }
    }

    private static void openCreateCardAfterLogin(Context context, PropertiesData data) {
        openCreateCard(context, data);
    }

    /**
     * Passes the properties id and title as the topic id and name. The check here uses
     * hasJsessionId, a different test from the empty-session-id check in openCreateCardWithLogin.
     */
    private static void openCreateCard(final Context context, PropertiesData data) {
        // 未登录拦截
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog(context);
            return;
        }
        Postcard mPostcard = RouterUtils.buildPostcard("/stable/create/card");
        mPostcard.withString("topicId", data.getId());
        mPostcard.withString("topicName", data.getTitle());
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    // 跳转拦截
    private static void showLoginDialog(final Context context) {
        // Shows a login dialog with no result listener, so the blocked action is not resumed after
        // login; a context that is not a BaseActivity shows nothing and the action is dropped.
        if (!(context instanceof BaseActivity)) return;
        LoginFragment dialogFragment = LoginFragment.newInstance();
        dialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "BannerUtils");
    }

    /**
     * 通过类型导向不同的筛选
     */
    private static void openSampleFilterByType(final Context context, Banner mBannerBean) {
        // Target 7. The properties type picks the screen: "2" the /sample/ld/filter route, empty,
        // "0" or "1" the H5 filter ("1" with is_form), "4" the video filter, "5" the H5 filter
        // with is_lp, "6" the activity home and "7" the H5 filter with is_hd; any other type opens
        // nothing. Every branch sends the tag id as category unless it is empty or "0", then the
        // business type under the same rule, else no category. A non-numeric value throws from
        // Long.valueOf and dispatchBanner logs it.
        PropertiesData data = mBannerBean.getProperties();
        if (!StringUtils.isEmpty(data.getType()) && "2".equals(data.getType())) {
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/ld/filter");
            if (fromMessage) {
                mPostcard.withBoolean("frommessage", true);
            }
            if (mBannerBean.getProperties().getSubscribeStatus() != 0) {
                mPostcard.withString("json_subscribe_string", JsonUtils.toJson(mBannerBean.getProperties()));
            }
            String mTitle = data.getTitle();
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = mBannerBean.getTitle();
            }
            if (!TextUtils.isEmpty(mTitle)) {
                mPostcard.withString("maintabname", mTitle);
            }
            // Example: tag id "0" with business type "12" gives category_id 12; tag id "5" wins
            // over any business type; both empty or "0" sends no category.
            if (!TextUtils.isEmpty(data.getTagId()) && !"0".equals(data.getTagId())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getTagId()));
            } else {
                if (!TextUtils.isEmpty(data.getBizType()) && !"0".equals(data.getBizType())) {
                    mPostcard.withLong("category_id", Long.valueOf(data.getBizType()));
                }
            }
            // A price range of the literal text "null" is treated as absent; this branch then
            // sends "0a", as do types "5" and "7", while the H5 branch sends nothing and the video
            // branch sends no price range at all.
            if (!TextUtils.isEmpty(data.getPriceRange()) && !"null".equals(data.getPriceRange())) {
                mPostcard.withString("priceRange", data.getPriceRange());
            } else {
                mPostcard.withString("priceRange", "0a");
            }
            // Sort 0 is treated as unset and not sent.
            if (data.getSort() != 0) {
                mPostcard.withInt("sort", data.getSort());
            }
            mPostcard.navigation();
            finishSplashOrPush(context);
        } else if (StringUtils.isEmpty(data.getType()) || "0".equals(data.getType()) || "1".equals(data.getType())) {
            // Reached for an empty type as well as "0" and "1"; only "1" adds is_form.
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/h5/filter");
            if (fromMessage) {
                mPostcard.withBoolean("frommessage", true);
            }
            if (mBannerBean.getProperties().getSubscribeStatus() != 0) {
                mPostcard.withString("json_subscribe_string", JsonUtils.toJson(mBannerBean.getProperties()));
            }
            if (!TextUtils.isEmpty(data.getTagId()) && !"0".equals(data.getTagId())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getTagId()));
            } else if (!TextUtils.isEmpty(data.getBizType()) && !"0".equals(data.getBizType())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getBizType()));
            }
            String name = data.getTitle();
            if (TextUtils.isEmpty(name)) {
                name = mBannerBean.getTitle();
            }
            if (!TextUtils.isEmpty(name)) {
                mPostcard.withString("maintabname", name);
            }
            if (!TextUtils.isEmpty(data.getPriceRange()) && !"null".equals(data.getPriceRange())) {
                mPostcard.withString("priceRange", data.getPriceRange());
            }
            // Sort, inHot and hot_type are each sent only when non-zero.
            if (data.getSort() != 0) {
                mPostcard.withInt("sort", data.getSort());
            }
            if (data.getInHot() != 0) {
                mPostcard.withInt("inHot", data.getInHot());
            }
            if (data.getHotType() != 0) {
                mPostcard.withInt("hot_type", data.getHotType());
            }
            if (!StringUtils.isEmpty(data.getType()) && "1".equals(data.getType())) {
                mPostcard.withBoolean("is_form", true);
            }
            // Source type is sent in this branch even when it is 0.
            mPostcard.withInt("sourceType", data.getSourceId());
            mPostcard.navigation();
            finishSplashOrPush(context);
        } else if (!StringUtils.isEmpty(data.getType()) && "4".equals(data.getType())) {
            // The video branch reuses the title and category rules but sends no price range.
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/video/filter");
            if (fromMessage) {
                mPostcard.withBoolean("frommessage", true);
            }
            if (mBannerBean.getProperties().getSubscribeStatus() != 0) {
                mPostcard.withString("json_subscribe_string", JsonUtils.toJson(mBannerBean.getProperties()));
            }
            String mTitle = data.getTitle();
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = mBannerBean.getTitle();
            }
            if (!TextUtils.isEmpty(mTitle)) {
                mPostcard.withString("maintabname", mTitle);
            }
            if (!TextUtils.isEmpty(data.getTagId()) && !"0".equals(data.getTagId())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getTagId()));
            } else {
                if (!TextUtils.isEmpty(data.getBizType()) && !"0".equals(data.getBizType())) {
                    mPostcard.withLong("category_id", Long.valueOf(data.getBizType()));
                }
            }
            if (data.getSort() != 0) {
                mPostcard.withInt("sort", data.getSort());
            }
            mPostcard.navigation();
            finishSplashOrPush(context);
        } else if (!StringUtils.isEmpty(data.getType()) && "5".equals(data.getType())) {
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/h5/filter");
            mPostcard.withBoolean("is_lp", true);
            String mTitle = data.getTitle();
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = mBannerBean.getTitle();
            }
            if (!TextUtils.isEmpty(mTitle)) {
                mPostcard.withString("maintabname", mTitle);
            }
            // Types "5" and "7" send the subscribe status and the properties id as separate extras
            // instead of the serialized properties used by the other filter branches.
            if (mBannerBean.getProperties().getSubscribeStatus() != 0) {
                mPostcard.withInt("json_subscribe_status", mBannerBean.getProperties().getSubscribeStatus());
                mPostcard.withString("json_subscribe_id", mBannerBean.getProperties().getId());
            }
            if (!TextUtils.isEmpty(data.getTagId()) && !"0".equals(data.getTagId())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getTagId()));
            } else if (!TextUtils.isEmpty(data.getBizType()) && !"0".equals(data.getBizType())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getBizType()));
            }
            if (!TextUtils.isEmpty(data.getPriceRange()) && !"null".equals(data.getPriceRange())) {
                mPostcard.withString("priceRange", data.getPriceRange());
            } else {
                mPostcard.withString("priceRange", "0a");
            }
            if (data.getSort() != 0) {
                mPostcard.withInt("sort", data.getSort());
            }
            mPostcard.navigation();
            finishSplashOrPush(context);
        } else if (!StringUtils.isEmpty(data.getType()) && "6".equals(data.getType())) {
            // Type "6" sends only frommessage, category and sort: no title, no price range and no
            // subscribe data.
            Postcard mPostcard = RouterUtils.buildPostcard("/main/hd/home");
            if (fromMessage) {
                mPostcard.withBoolean("frommessage", true);
            }
            if (!TextUtils.isEmpty(data.getTagId()) && !"0".equals(data.getTagId())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getTagId()));
            } else if (!TextUtils.isEmpty(data.getBizType()) && !"0".equals(data.getBizType())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getBizType()));
            }
            if (data.getSort() != 0) {
                mPostcard.withInt("sort", data.getSort());
            }
            mPostcard.navigation();
            finishSplashOrPush(context);
        } else if (!StringUtils.isEmpty(data.getType()) && "7".equals(data.getType())) {
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/h5/filter");
            mPostcard.withBoolean("is_hd", true);
            String mTitle = data.getTitle();
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = mBannerBean.getTitle();
            }
            if (!TextUtils.isEmpty(mTitle)) {
                mPostcard.withString("maintabname", mTitle);
            }
            if (mBannerBean.getProperties().getSubscribeStatus() != 0) {
                mPostcard.withInt("json_subscribe_status", mBannerBean.getProperties().getSubscribeStatus());
                mPostcard.withString("json_subscribe_id", mBannerBean.getProperties().getId());
            }
            if (!TextUtils.isEmpty(data.getTagId()) && !"0".equals(data.getTagId())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getTagId()));
            } else if (!TextUtils.isEmpty(data.getBizType()) && !"0".equals(data.getBizType())) {
                mPostcard.withLong("category_id", Long.valueOf(data.getBizType()));
            }
            if (!TextUtils.isEmpty(data.getPriceRange()) && !"null".equals(data.getPriceRange())) {
                mPostcard.withString("priceRange", data.getPriceRange());
            } else {
                mPostcard.withString("priceRange", "0a");
            }
            if (data.getSort() != 0) {
                mPostcard.withInt("sort", data.getSort());
            }
            mPostcard.navigation();
            finishSplashOrPush(context);
        }
    }

    /**
     * 功能描述：打开模板预览
     */
    private static void openPreviewByType(final Context context, Banner mBannerBean, int position, int mTarget) {
        // Target 1. Type "2" opens the /sample/ld/preview route and "4" the video preview, each
        // with a sample id; any other type, or missing properties, falls back to
        // openSamplePreview.
        if (mBannerBean != null
                && mBannerBean.getProperties() != null
                && "2".equals(mBannerBean.getProperties().getType())) {
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/ld/preview");
            // The product id is used when positive; otherwise the properties id is parsed. A null
            // or non-numeric id is logged and leaves the sample id at 0, and the preview still
            // opens. Example: productId 0 and id "345" give 345.
            long productId = 0;
            if (mBannerBean.getProperties().getProductId() > 0) {
                productId = mBannerBean.getProperties().getProductId();
            } else {
                try {
                    productId = Long.parseLong(mBannerBean.getProperties().getId());
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            mPostcard.withLong("sample_id", productId);
            mPostcard.navigation();
            finishSplashOrPush(context);
        } else if (mBannerBean != null
                && mBannerBean.getProperties() != null
                && "4".equals(mBannerBean.getProperties().getType())) {
            // Same id rule as the type "2" branch.
            long productId = 0;
            if (mBannerBean.getProperties().getProductId() > 0) {
                productId = mBannerBean.getProperties().getProductId();
            } else {
                try {
                    productId = Long.parseLong(mBannerBean.getProperties().getId());
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/video/preview");
            mPostcard.withLong("sample_id", productId);
            mPostcard.navigation();
            finishSplashOrPush(context);
        } else {
            openSamplePreview(context, mBannerBean);
        }
    }

    /**
     * 功能描述：模板预览
     */
    private static void openSamplePreview(final Context context, Banner mBannerBean) {
        // Without properties the fixed external link opens instead of a preview. Otherwise the
        // product id goes out as sample_id and the properties id as source_id, with no positive
        // check or id fallback as in openPreviewByType.
        PropertiesData data = mBannerBean.getProperties();
        if (data == null) {
            openAppStoreLink(context);
            return;
        }
        Postcard mPostcard = RouterUtils.buildPostcard("/sample/sample/preview");
        mPostcard.withLong("sample_id", data.getProductId());
        mPostcard.withString("source_id", data.getId());
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Target 12 opens the plain sample preview.
     */
    private static void openSampleBannerPreview(final Context context, Banner mBannerBean, int position, String price, int target) {
        openSamplePreview(context, mBannerBean);
    }

    /**
     * Adds platform=2 to the URL's query through UrlUtils before opening the lotto route; openUrl
     * is its caller.
     */
    private static void openLottoWeb(final Context context, String url) {
        url = UrlUtils.appendQueryParam(url, "platform", "2");
        RouterUtils.buildPostcard("/stable/lotto")
                .withString("url", url)
                .navigation();
        finishSplashOrPush(context);
    }

    /**
     * Posts MainTabEvent right after starting the main screen, with no delay, then finishes the
     * splash or push screen.
     */
    private static void openMainAndPostEvent(final Context context) {
        RouterUtils.buildPostcard("/main/main").navigation();
        EventBus.getDefault().post(new MainTabEvent());
        finishSplashOrPush(context);
    }

    /**
     * Permission-granted callback: opens the self-recording video route and finishes the splash or
     * push screen.
     */
    private static void openTakeVideo(final Context context, List permissions) {
        RouterUtils.buildPostcard("/ldv/video/take/self").navigation();
        finishSplashOrPush(context);
    }

    /**
     * Permission-denied callback: shows a settings dialog naming the storage, camera and
     * microphone permissions; the context must be a BaseActivity.
     */
    private static void onStoragePermissionDenied(final Context context, List permissions) {
        PermissionRequester.INSTANCE.showStorageSettingsDialog(((BaseActivity) context), "请在权限管理中开启\"读写手机存储、相机、录音\"权限，否则将无法正常使用此功能");
    }

    /**
     * Login-gated, then requests storage write, camera and audio recording together at runtime;
     * granted goes to openTakeVideo, denied to onStoragePermissionDenied.
     */
    private static void openVideoCapturePermission(final Context context) {
        // 未登录拦截
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog(context);
            return;
        }
        PermissionHelper.newRequest(context).runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> openTakeVideo(context, permissions))
                .onDenied(permissions -> onStoragePermissionDenied(context, permissions))
                .start();
    }

    /**
     * Fallback for unknown targets, unknown types and missing data: opens a fixed link with
     * ACTION_VIEW through the given context.
     */
    private static void openAppStoreLink(final Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://link.example/s/PTrivJlZ");
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Asks for camera permission from an AppCompatActivity context, then opens the watermark
     * camera, with the banner name as title when that is not empty.
     */
    private static void openVideoWatermark(final Context context, String title) {
        PermissionRequester.INSTANCE.requestCameraPermission((AppCompatActivity) context, () -> openWatermark(title));
    }

    private static Unit openWatermark(String title) {
        Postcard mPostcard = RouterUtils.buildPostcard("/ldv/camera/watermark");
        if (!StringUtils.isEmpty(title)) {
            mPostcard.withString("title", title);
        }
        mPostcard.navigation();
        return null;
    }

    /**
     * No login check; opens the content subject page and finishes the splash or push screen.
     */
    private static void openContentSubject(final Context context) {
        RouterUtils.buildPostcard("/stable/content/subject").navigation();
        finishSplashOrPush(context);
    }

    /**
     * Target 39: starts LinkWebViewActivity directly rather than through the router, passing name,
     * URL, title, the mini-program path and origin id, and the to_wx_small_program flag.
     */
    private static void openLinkWebView(Context context, PropertiesData data) {
        Intent intent = new Intent(context, LinkWebViewActivity.class);
        intent.putExtra("name", data.getName());
        intent.putExtra("url", data.getUrl());
        intent.putExtra("title", data.getTitle());
        intent.putExtra("to_wx_small_program", true);
        intent.putExtra("path", data.getPath());
        intent.putExtra("wx_origin_id", data.getOriginId());
        context.startActivity(intent);
        finishSplashOrPush(context);
    }

    /**
     * Target 58 opens the editor route in create-new-work mode; dispatchBannerType type "9" opens
     * the same route without finishing any screen.
     */
    private static void openLpEditor(final Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/h5s/lp/editor/old");
        mPostcard.withBoolean("is_create_new_work", true);
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Target 54 opens a fixed dashboard URL with a title bar and sharing turned off;
     * handleScoreTask type "12" opens the same URL but does not finish the splash or push screen.
     */
    private static void openWebProduct(final Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/eqxiu/webview/product");
        mPostcard.withString("url", "https://user.example/usercenter/tags/dashboard?platform=2&redirectUrl=%2F%2Fwww.baidu.com&productCode=00001");
        mPostcard.withBoolean("isTitle", true);
        mPostcard.withBoolean("shareFlag", false);
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * 打开有奖验证
     */
    private static void openPrizeVerification() {
        // Target 88 navigates without a context, so it does not finish the splash or push screen.
        RouterUtils.buildPostcard("/stable/prize/verification").navigation();
    }

    /**
     * 根据类型进行不同的跳转
     */
    private static void dispatchBannerType(Context context, PropertiesData data, String name) {
        // Target 81, login-gated. Types "0" to "38" each pick one creation or tool screen and any
        // other type opens the fixed external link. Only type "17", through openTakeVideo,
        // finishes the splash or push screen. Several branches cast the context to Activity or
        // BaseActivity.
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog(context);
            return;
        }
        if ("0".equals(data.type)) {
            openJigsaw(context);
        } else if ("1".equals(data.type)) {
            openImageCutout(context);
        } else if ("2".equals(data.type)) {
            RouterUtils.buildPostcard("/ldv/ld/qr/type").navigation();
        } else if ("3".equals(data.type)) {
            RouterUtils.buildPostcard("/ldv/ld/nine/block").navigation();
        } else if ("4".equals(data.type)) {
            openBatchWatermark(context);
        } else if ("5".equals(data.type)) {
            openPictureDynamicEffect(context);
        } else if ("6".equals(data.type)) {
            RouterUtils.buildPostcard("/ldv/card/photo/category").navigation();
        } else if ("7".equals(data.type)) {
            RouterUtils.buildPostcard("/h5s/h5/create/lyrics").navigation();
        } else if ("8".equals(data.type)) {
            // Types "8" and "26" open the topic category with the same target and id pairs as
            // openTopicCategoryPage (24 gives 20000000, 23 gives 40000000) but without a location.
            RouterUtils.buildPostcard("/stable/topic/category")
                    .withInt("bannerTarget", 24)
                    .withLong("topicCategoryId", 20000000L)
                    .navigation();
        } else if ("9".equals(data.type)) {
            RouterUtils.buildPostcard("/h5s/lp/editor/old").withBoolean("is_create_new_work", true).navigation();
        } else if ("10".equals(data.type)) {
            RouterUtils.buildPostcard("/main/hd/home").navigation();
        } else if ("11".equals(data.type)) {
            // Types "11" to "14" and "16" index the default rapid-create list at 0 to 4, so that
            // list needs at least five entries; a shorter one throws IndexOutOfBoundsException,
            // which dispatchBanner logs.
            openRapidCreateFilter(RapidCreateData.Defaults.beans.get(0));
        } else if ("12".equals(data.type)) {
            openRapidCreateFilter(RapidCreateData.Defaults.beans.get(1));
        } else if ("13".equals(data.type)) {
            openRapidCreateFilter(RapidCreateData.Defaults.beans.get(2));
        } else if ("14".equals(data.type)) {
            openRapidCreateFilter(RapidCreateData.Defaults.beans.get(3));
        } else if ("15".equals(data.type)) {
            RouterUtils.buildPostcard("/h5s/form/punch/in").navigation();
        } else if ("16".equals(data.type)) {
            openRapidCreateFilter(RapidCreateData.Defaults.beans.get(4));
        } else if ("17".equals(data.type)) {
            openVideoCapturePermission(context);
        } else if ("18".equals(data.type)) {
            openFlashFilter();
        } else if ("19".equals(data.type)) {
            openCardPointFilter();
        } else if ("20".equals(data.type)) {
            openAlbumFilter();
        } else if ("21".equals(data.type)) {
            showFormRedDialog(context);
        } else if ("22".equals(data.type)) {
            RouterUtils.buildPostcard("/stable/send/short/msg").navigation();
        } else if ("23".equals(data.type)) {
            openVoteHome(0);
        } else if ("24".equals(data.type)) {
            openVoteHome(1);
        } else if ("25".equals(data.type)) {
            openVoteHome(2);
        } else if ("26".equals(data.type)) {
            RouterUtils.buildPostcard("/stable/topic/category")
                    .withInt("bannerTarget", 23)
                    .withLong("topicCategoryId", 40000000L)
                    .navigation();
        } else if ("27".equals(data.type)) {
            RouterUtils.buildPostcard("/ldv/ai/generate/picture").withInt("type", 0).navigation();
        } else if ("28".equals(data.type)) {
            RouterUtils.buildPostcard("/ldv/ai/generate/picture").withInt("type", 1).navigation();
        } else if ("29".equals(data.type)) {
            openImageCompress(context);
        } else if ("30".equals(data.type)) {
            openOneClickVideo(context);
        } else if ("31".equals(data.type)) {
            openVideoWatermark(context, name);
        } else if ("32".equals(data.type)) {
            openCopyWriting(context);
        } else if ("33".equals(data.type)) {
            openBatchProduction();
        } else if ("34".equals(data.type)) {
            openDaySign();
        } else if ("35".equals(data.type)) {
            openH5WorkList();
        } else if ("36".equals(data.type)) {
            openEbook();
        } else if ("37".equals(data.type)) {
            // Type "37" uses the properties id as a category id, falling back to the digital-human
            // default.
            openDigitalHumanFilter(data.id);
        } else if ("38".equals(data.type)) {
            openPdfWorkList();
        } else {
            openAppStoreLink(context);
        }
    }

    /**
     * 跳转智能创作
     */
    private static void openAiCategory() {
        // Opens the AI category page with text insertion hidden and script creation shown; reached
        // from handleQuickCreate type "3".
        Postcard mPostcard = RouterUtils.buildPostcard("/stable/ai/category/detail");
        mPostcard.withBoolean("show_ai_text_insert", false);
        mPostcard.withBoolean("is_show_create_script", true);
        mPostcard.navigation();
    }

    private static void openCopyWriting(Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/stable/copy/writing");
        mPostcard.withBoolean("show_ai_text_insert", false);
        mPostcard.navigation();
    }

    private static void openBatchProduction() {
        RouterUtils.buildPostcard("/ldv/ld/batch/production").navigation();
    }

    /**
     * Chooses between two sign routes from a stored flag that defaults to true when the key has
     * never been stored, so that case opens the preview route.
     */
    private static void openDaySign() {
        (PreferenceUtils.getCommBoolean("day_sign_is_subscrib", true)
                ? RouterUtils.buildPostcard("/ldv/ld/subscribe/sign/preview")
                : RouterUtils.buildPostcard("/ldv/ld/subscribe/sign")).navigation();
    }

    private static void openEbook() {
        RouterUtils.buildPostcard("/ldv/ld/create/ebook").navigation();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK to the vote home; voteType is 0, 1 or 2 for banner types "23" to
     * "25".
     */
    private static void openVoteHome(int voteType) {
        RouterUtils.buildPostcard("/h5s/vote/home")
                .withInt("vote_type", voteType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * The router returns a DialogFragment for this route, shown on the BaseActivity's fragment
     * manager with an empty tag.
     */
    private static void showFormRedDialog(Context context) {
        ((DialogFragment) RouterUtils.buildPostcard("/work/form/red").navigation())
                .show(((BaseActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * The picture selectors below share a pattern: fill the postcard, navigate, then slide in from
     * the bottom. Unlike openRapidCreateByType, they cast the context to Activity with no
     * instanceof test, so they need an Activity context.
     */
    private static void openJigsaw(Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/multi/select");
        mPostcard.withInt("max_count", 10);
        mPostcard.withInt("min_count", 2);
        mPostcard.withBoolean("go_jigsaw_directly", true);
        // This jigsaw also shows videos, which the matching fallback in openRapidCreateByType does
        // not.
        mPostcard.withBoolean("show_video", true);
        mPostcard.withInt("product_type", 7);
        mPostcard.navigation();
        ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    private static void openImageCutout(Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/select");
        mPostcard.withString("select_type", "local_picture");
        mPostcard.withBoolean("hide_jigsaw", true);
        mPostcard.withBoolean("is_image_cutout", true);
        mPostcard.withInt("product_type", 7);
        mPostcard.navigation();
        ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    private static void openBatchWatermark(Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/multi/select");
        mPostcard.withInt("max_count", 9);
        mPostcard.withInt("min_count", 1);
        mPostcard.withBoolean("go_batch_water", true);
        mPostcard.withInt("product_type", 7);
        mPostcard.navigation();
        ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    private static void openPictureDynamicEffect(Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/select");
        mPostcard.withString("select_type", "local_picture");
        mPostcard.withBoolean("go_picture_dynamic_effect", true);
        // Product type 15 here, against 7 in the other selectors.
        mPostcard.withInt("product_type", 15);
        mPostcard.navigation();
        ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    private static void openImageCompress(Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/select");
        mPostcard.withString("select_type", "local_picture");
        mPostcard.withBoolean("is_image_compress", true);
        mPostcard.withInt("product_type", 7);
        mPostcard.navigation();
        ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    private static void openOneClickVideo(Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/materials/picture/multi/select");
        mPostcard.withInt("min_count", 1);
        mPostcard.withInt("max_count", 10);
        mPostcard.withBoolean("go_one_click_video", true);
        mPostcard.withInt("product_type", 7);
        mPostcard.navigation();
        ((Activity) context).overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    /**
     * 数字人跳转
     */
    private static void openDigitalHumanFilter(String id) {
        // Starts from the digital-human default category; a parseable id replaces it, and a null
        // or non-numeric id is logged and keeps the default. Example: id "9001" gives 9001; id
        // "abc" keeps the default.
        long categoryId = SampleCategoryIds.VIDEO_DIGITAL_HUMAN.getCategoryId();
        try {
            categoryId = Long.parseLong(id);
        } catch (Exception e) {
            Logger.error(e);
        }
        RouterUtils.buildPostcard("/sample/video/filter")
                .withString("maintabname", "数字人")
                .withLong("category_id", categoryId)
                .withBoolean("hide_search", true)
                .navigation();
    }

    /**
     * Opens the coupon benefit page on its default tab without finishing any screen.
     */
    private static void openCouponBenefitPage(Context context) {
        RouterUtils.buildPostcard("/my/coupon/benefit").navigation();
    }

    /**
     * Target 69: the properties type is the tab index; a null or non-numeric type is logged and
     * tab 0 is used. Example: type "2" opens tab 2.
     */
    private static void openCouponBenefit(Context context, PropertiesData data) {
        Postcard mPostcard = RouterUtils.buildPostcard("/my/coupon/benefit");
        int position = 0;
        try {
            position = Integer.parseInt(data.type);
        } catch (Exception e) {
            Logger.error(e);
        }
        mPostcard.withInt("tab_index", position);
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Login-success path for target 50: opens the benefit page and finishes the splash or push
     * screen.
     */
    private static void openCouponBenefitAndFinish(Context context) {
        openCouponBenefitPage(context);
        finishSplashOrPush(context);
    }

    /**
     * 卡点/快闪筛选
     */
    private static void openCardPointOrFlashFilter(Context context, PropertiesData data) {
        // Target 42: type "2" opens the card-point video filter and "3" the flash filter, both
        // with search hidden; any other type, or a null context or data, does nothing.
        if (context == null) {
            return;
        }
        if (data == null) {
            return;
        }
        String type = data.type;
        if ("2".equals(type)) {
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/video/filter");
            mPostcard.withString("maintabname", "卡点");
            mPostcard.withLong("category_id", SampleCategoryIds.VIDEO_CARD_POINT.getCategoryId());
            mPostcard.withBoolean("hide_search", true);
            mPostcard.navigation();
            finishSplashOrPush(context);
        } else if ("3".equals(type)) {
            Postcard mPostcard = RouterUtils.buildPostcard("/sample/video/filter");
            mPostcard.withString("maintabname", "快闪");
            mPostcard.withLong("category_id", SampleCategoryIds.VIDEO_CARD_FLASH.getCategoryId());
            mPostcard.withBoolean("hide_search", true);
            mPostcard.navigation();
            finishSplashOrPush(context);
        }
    }

    /**
     * The three video filters below open fixed categories without finishing any screen; the album
     * filter keeps search visible.
     */
    private static void openFlashFilter() {
        RouterUtils.buildPostcard("/sample/video/filter")
                .withString("maintabname", "快闪")
                .withLong("category_id", SampleCategoryIds.VIDEO_CARD_FLASH.getCategoryId())
                .withBoolean("hide_search", true)
                .navigation();
    }

    private static void openCardPointFilter() {
        RouterUtils.buildPostcard("/sample/video/filter")
                .withString("maintabname", "卡点")
                .withLong("category_id", SampleCategoryIds.VIDEO_CARD_POINT.getCategoryId())
                .withBoolean("hide_search", true)
                .navigation();
    }

    private static void openAlbumFilter() {
        RouterUtils.buildPostcard("/sample/video/filter")
                .withString("maintabname", "视频相册")
                .withLong("category_id", SampleCategoryIds.VIDEO_ALBUM.getCategoryId())
                .navigation();
    }

    private static void openEnterpriseMemberManage(Context context) {
        RouterUtils.buildPostcard("/my/enterprise/member/manage").navigation();
        finishSplashOrPush(context);
    }

    /**
     * Target 18. An id of 0 or -1 opens the template mall and finishes the splash or push screen;
     * any other id opens the main screen with selctchanel set and that id, and does not finish.
     * Example: id 5 sends id 5.
     */
    private static void openMainChannel(Context context, int id) {
        if (id == 0 || id == -1) {
            // 如果是0或者-1显示模板商城
            RouterUtils.buildPostcard("/sample/mall")
                    .navigation();
            finishSplashOrPush(context);
        } else {
            Postcard mPostcard = RouterUtils.buildPostcard("/main/main");
            mPostcard.withBoolean("selctchanel", true);
            mPostcard.withInt("id", id);
            mPostcard.navigation();
        }
    }

    /**
     * Target 49. Without a session id and with a BaseActivity context, the login listener later
     * opens main and, 500 ms on, posts TabSwitchEvent(4); without a session and any other context
     * nothing happens. With a session the same navigation and delayed event run at once, then the
     * splash or push screen is finished.
     */
    private static void openMainAfterLogin(final Context context) {
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            if (!(context instanceof BaseActivity)) return;
            LoginFragment dialogFragment = LoginFragment.newInstance();
            dialogFragment.setLoginResultListener(new LoginResultListener() {
                @Override
                public void onLoginSuccess() {
                    openMainAndPostDelayed(context);
                }
            });
            dialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "BannerUtils");
        } else {
            RouterUtils.buildPostcard("/main/main").navigation();
            ViewUtils.postDelayed(500L, new Runnable() {
                @Override
                public void run() {
                    postMainRefreshEventTwo();
                }
            });
            finishSplashOrPush(context);
        }
    }

    /**
     * Login-success path for target 49.
     */
    private static void openMainAndPostDelayed(Context context) {
        RouterUtils.buildPostcard("/main/main").navigation();
        ViewUtils.postDelayed(500L, new Runnable() {
            @Override
            public void run() {
                postMainRefreshEventOne();
            }
        });
        finishSplashOrPush(context);
    }

    /**
     * Opens the web view when the position is 5201 or the URL is non-empty; otherwise nothing
     * happens. The URL is not trimmed here, so " " passes this check and openCouponWebView then
     * trims it to empty and returns. Position 5201 with an empty URL likewise reaches
     * openCouponWebView and stops there.
     */
    private static void openLinkBannerDispatch(Context context, Banner mBannerBean, int position, String url, int mTarget) {
        if (position == 5201 || !TextUtils.isEmpty(url)) {
            openCouponWebView(context, mBannerBean);
        }
    }

    /**
     * Posted 500 ms after navigation by openMainWithLogin when already logged in;
     * postMainTabEvents posts the same pair after a login.
     */
    private static void postMainRefreshEvents() {
        EventBus.getDefault().post(new TabSwitchEvent(3));
        EventBus.getDefault().post(new PageSelectEvent(0));
    }

    /**
     * Posted after login for target 49; postMainRefreshEventTwo posts the same event when already
     * logged in.
     */
    private static void postMainRefreshEventOne() {
        EventBus.getDefault().post(new TabSwitchEvent(4));
    }

    private static void postMainRefreshEventTwo() {
        EventBus.getDefault().post(new TabSwitchEvent(4));
    }

    /**
     * Target 50, same shape as openMainAfterLogin: without a session, a context that is not a
     * BaseActivity does nothing.
     */
    private static void openCouponAfterLogin(final Context context) {
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            if (!(context instanceof BaseActivity)) return;
            LoginFragment dialogFragment = LoginFragment.newInstance();
            dialogFragment.setLoginResultListener(new LoginResultListener() {
                @Override
                public void onLoginSuccess() {
                    openCouponBenefitAndFinish(context);
                }
            });
            dialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "BannerUtils");
        } else {
            openCouponBenefitPage(context);
            finishSplashOrPush(context);
        }
    }

    /**
     * Target 21. Uses FragmentActivity rather than BaseActivity for the login dialog; after login,
     * or at once with a session, the account is refreshed before deciding where to go.
     */
    private static void openAccountPage(final Context context) {
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            if (!(context instanceof FragmentActivity)) return;
            LoginFragment dialogFragment = LoginFragment.newInstance();
            dialogFragment.setLoginResultListener(new LoginResultListener() {
                @Override
                public void onLoginSuccess() {
                    fetchAccountAndRedirect(context);
                }
            });
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "BannerUtils");
        } else {
            fetchAccountAndRedirect(context);
        }
    }

    /**
     * Shows the loading view only when the context implements IBaseView. Without a network it
     * dismisses any loading view and shows the network-error toast. Otherwise it refreshes the
     * account and, once loaded, checks privilege "1401" in openOrderIfPurchased; a failed load
     * dismisses loading and shows the same network-error toast.
     */
    private static void fetchAccountAndRedirect(Context context) {
        IBaseView baseView = null;
        if (context instanceof IBaseView) baseView = (IBaseView) context;
        if (NetworkUtils.isNetworkAvailable()) {
            if (baseView != null) baseView.showLoading();
            final IBaseView finalBaseView = baseView;
            AccountManager.getInstance().fetchAccountInfo(new EmptyLoadingView() {
                @Override
                public void onAccountLoaded(Account account) {
                    super.onAccountLoaded(account);
                    if (finalBaseView != null)
                        finalBaseView.dismissLoading();
                    openOrderIfPurchased(context, "1401");
                }

                @Override
                public void onAccountLoadFailed() {
                    super.onAccountLoadFailed();
                    if (finalBaseView != null)
                        finalBaseView.dismissLoading();
                    ViewUtils.showToastById(StringIds.network_error);
                }
            });
        } else {
            if (baseView != null) baseView.dismissLoading();
            ViewUtils.showToastById(StringIds.network_error);
        }
    }

    /**
     * Target 22. The properties id becomes category_id unless empty or "0" (a non-numeric id
     * throws and dispatchBanner logs it); the banner title becomes the tab name. Sort is sent even
     * when 0, unlike the filter screens.
     */
    private static void openRanking(final Context context, PropertiesData data, String name) {
        Postcard mPostcard = RouterUtils.buildPostcard("/sample/ranking");
        if (fromMessage) {
            mPostcard.withBoolean("frommessage", true);
        }
        if (!TextUtils.isEmpty(data.getId()) && !"0".equals(data.getId())) {
            mPostcard.withLong("category_id", Long.parseLong(data.getId()));
        }
        if (!TextUtils.isEmpty(name)) {
            mPostcard.withString("maintabname", name);
        }
        if (!TextUtils.isEmpty(data.getPriceRange()) && !"null".equals(data.getPriceRange())) {
            mPostcard.withString("priceRange", data.getPriceRange());
        }
        if (!TextUtils.isEmpty(data.getTop())) {
            mPostcard.withString("top", data.getTop());
        }
        mPostcard.withInt("sort", data.getSort());
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Target 20. An empty URL stops with a toast before any login check. Without a session id the
     * login listener opens the lotto page after login; this branch casts the context to
     * BaseActivity.
     */
    private static void openUrlWithLogin(final Context context, PropertiesData data) {
        if (TextUtils.isEmpty(data.getUrl())) {
            ViewUtils.showToast("网络异常");
            return;
        }
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            LoginFragment loginFragment = LoginFragment.newInstance();
            loginFragment.setLoginResultListener(new LoginResultListener() {
                @Override
                public void onLoginSuccess() {
                    openUrl(context, data);
                }
            });
            loginFragment.show(((BaseActivity) context).getSupportFragmentManager(), "BannerUtils");
            return;
        }
        openUrl(context, data);
    }

    /**
     * Used by both the login and logged-in paths of openUrlWithLogin.
     */
    private static void openUrl(final Context context, PropertiesData data) {
        openLottoWeb(context, data.getUrl());
    }

    /**
     * Target 70. Needs properties with a non-empty id, else shows the not-supported toast. The
     * router returns a DialogFragment for this route, which gets the id and title and is shown on
     * the BaseActivity's fragment manager; no screen is finished.
     */
    private static void showReceiveBenefitDialog(final Context context, PropertiesData data) {
        Postcard mPostcard = RouterUtils.buildPostcard("/my/receive/benefit");
        if (data != null) {
            if (StringUtils.isEmpty(data.getId())) {
                ViewUtils.showToast("此运营位暂不支持操作");
                return;
            }
            mPostcard.withString("id", data.getId());
            mPostcard.withString("title", data.getTitle());
            ((DialogFragment) mPostcard.navigation()).show(((BaseActivity) context).getSupportFragmentManager(), "");
        } else {
            ViewUtils.showToast("此运营位暂不支持操作");
        }
    }

    /**
     * Opens the buy route and finishes the splash or push screen; its one caller is
     * openOrderIfPurchased.
     */
    private static void openBuyXd(FragmentActivity context) {
        RouterUtils.buildPostcard("/my/buy/xd").navigation();
        finishSplashOrPush(context);
    }

    /**
     * Requires a FragmentActivity context and a loaded current account, else returns (with a toast
     * when the account is missing). The privilege test goes through PermissionDialogHelper;
     * allowed opens the buy page, denied shows the recharge-blocked dialog.
     */
    private static void openOrderIfPurchased(Context context, String privilege) {
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity activity = (FragmentActivity) context;
        if (AccountManager.getInstance().getCurrentAccount() == null) {
            ViewUtils.showToast("数据加载失败,请重试");
            return;
        }
        boolean privilegeEnabled = PermissionDialogHelper.checkPermission(privilege, false,
                null, null);
        if (privilegeEnabled) {
            openBuyXd(activity);
        } else {
            showPermissionDialog(true, context);
        }
    }

    /**
     * Shows a dialog with only the middle button visible; isRecharge picks the recharge or
     * transfer wording. The context must be a FragmentActivity for the fragment manager.
     */
    private static void showPermissionDialog(final boolean isRecharge, Context context) {
        EqxiuCommonDialog mEqxiuCommonDialog = new EqxiuCommonDialog();
        mEqxiuCommonDialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onConfirmClicked() {

            }

            @Override
            public void onBetweenClicked() {

            }
        });
        mEqxiuCommonDialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView tvTitle, TextView tvContent, Button btnLeft, Button btnMiddle, Button btnRight) {
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.GONE);
                btnMiddle.setVisibility(View.VISIBLE);
                if (isRecharge) {
                    tvTitle.setText("禁止充值");
                    tvContent.setText("您还没有充值的权限，请联系主账号开启");
                } else {
                    tvTitle.setText("禁止转送");
                    tvContent.setText("您还没有转送秀点的权限，请联系主账号开启");
                }
                btnMiddle.setText("我知道了");
            }
        });
        mEqxiuCommonDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "permi_Dialog");
    }

    /**
     * Target 74. A non-empty type is sent as mallType and must be an integer; a non-numeric type
     * throws from Integer.valueOf, dispatchBanner logs it, and the mall does not open.
     */
    private static void openMall(Context context, PropertiesData data) {
        // 跳转模板商城
        final Postcard postcard = RouterUtils.buildPostcard("/sample/mall");
        if (!StringUtils.isEmpty(data.getType())) {
            postcard.withInt("mallType", Integer.valueOf(data.getType()));
        }
        postcard.navigation();
        finishSplashOrPush(context);
    }

    private static void openMaterials(Context context) {
        RouterUtils.buildPostcard("/materials/my").navigation();
        finishSplashOrPush(context);
    }

    /**
     * 领取优惠券
     */
    private static void showCouponGetDialog(final Context context, PropertiesData data) {
        // Target 77, same rules as showReceiveBenefitDialog but for the coupon-get dialog route.
        Postcard mPostcard = RouterUtils.buildPostcard("/my/coupon/get");
        if (data != null) {
            if (StringUtils.isEmpty(data.getId())) {
                ViewUtils.showToast("此运营位暂不支持操作");
                return;
            }
            mPostcard.withString("id", data.getId());
            mPostcard.withString("title", data.getTitle());
            ((DialogFragment) mPostcard.navigation()).show(((BaseActivity) context).getSupportFragmentManager(), "");
        } else {
            ViewUtils.showToast("此运营位暂不支持操作");
        }
    }

    /**
     * Target 78, login-gated; returns silently when data is null or the page code is empty. The
     * channel VIP value goes out as "type" and the banner title, when non-empty, as "title".
     */
    private static void openProductChannel(final Context context, PropertiesData data, String title) {
        // 未登录拦截
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog(context);
            return;
        }
        if (data == null) {
            return;
        }
        if (StringUtils.isEmpty(data.getPageCode())) {
            return;
        }
        Postcard mPostcard = RouterUtils.buildPostcard("/main/product/channel");
        mPostcard.withString("pagecode", data.getPageCode());
        mPostcard.withString("type", data.getChannelVip());
        if (!StringUtils.isEmpty(title)) {
            mPostcard.withString("title", title);
        }
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Target 90: like openLinkWebView but with a blue title bar and without the title and
     * mini-program extras.
     */
    private static void openLinkWebViewBlue(Context context, PropertiesData data) {
        Intent intent = new Intent(context, LinkWebViewActivity.class);
        intent.putExtra("name", data.getName());
        intent.putExtra("url", data.getUrl());
        intent.putExtra("update_titlebar_color_blue", true);
        context.startActivity(intent);
        finishSplashOrPush(context);
    }

    /**
     * Target 92: type "0" opens quick create on its default category and "1" at category index 1;
     * other types, or a null context or data, do nothing. No screen is finished.
     */
    private static void openCreateByType(Context context, PropertiesData data) {
        if (context == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if ("0".equals(data.type)) {
            RouterUtils.buildPostcard("/main/quick/create").navigation();
        } else if ("1".equals(data.type)) {
            RouterUtils.buildPostcard("/main/quick/create").withInt("category_index", 1).navigation();
        }
    }

    /**
     * Target 93: types "0" to "7" pick a video or script tool and other types do nothing. Only
     * type "1" finishes the splash or push screen. Types "6" and "7" open the script route with
     * is_choose_script and a board or float autocue target.
     */
    private static void handleQuickCreate(Context context, PropertiesData data) {
        if (context == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if ("0".equals(data.type)) {
            openVideoCut(context);
        } else if ("1".equals(data.type)) {
            RouterUtils.buildPostcard("/ldv/video/capture").navigation();
            finishSplashOrPush(context);
        } else if ("2".equals(data.type)) {
            RouterUtils.buildPostcard("/main/quick/create/script").navigation();
        } else if ("3".equals(data.type)) {
            openAiCategory();
        } else if ("4".equals(data.type)) {
            RouterUtils.buildPostcard("/main/quick/text/withdraw").navigation();
        } else if ("5".equals(data.type)) {
            RouterUtils.buildPostcard("/main/quick/hot/library").navigation();
        } else if ("6".equals(data.type)) {
            RouterUtils.buildPostcard("/main/quick/create/script")
                    .withBoolean("is_choose_script", true)
                    .withString("autocue_target", "autocue_target_board")
                    .navigation();
        } else if ("7".equals(data.type)) {
            RouterUtils.buildPostcard("/main/quick/create/script")
                    .withBoolean("is_choose_script", true)
                    .withString("autocue_target", "autocue_target_float")
                    .navigation();
        }
    }

    private static void openVipPoster(final Context context) {
        Postcard mPostcard = RouterUtils.buildPostcard("/main/vip/poster");
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Target 48. With a session: open main, post TabSwitchEvent(3) and PageSelectEvent(0) 500 ms
     * later, and finish the splash or push screen. Without one, a BaseActivity gets a login dialog
     * whose listener does the same through openMainAndPostEvents; any other context gets nothing.
     */
    private static void openMainWithLogin(final Context context) {
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            if (!(context instanceof BaseActivity)) return;
            LoginFragment dialogFragment = LoginFragment.newInstance();
            dialogFragment.setLoginResultListener(new LoginResultListener() {
                @Override
                public void onLoginSuccess() {
                    openMainAndPostEvents(context);
                }
            });
            dialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "BannerUtils");
        } else {
            RouterUtils.buildPostcard("/main/main").navigation();
            ViewUtils.postDelayed(500L, new Runnable() {
                @Override
                public void run() {
                    postMainRefreshEvents();
                }
            });
            finishSplashOrPush(context);
        }
    }

    /**
     * Login-success path for target 48.
     */
    private static void openMainAndPostEvents(Context context) {
        RouterUtils.buildPostcard("/main/main").navigation();
        ViewUtils.postDelayed(500L, new Runnable() {
            @Override
            public void run() {
                postMainTabEvents();
            }
        });
        finishSplashOrPush(context);
    }

    private static void postMainTabEvents() {
        EventBus.getDefault().post(new TabSwitchEvent(3));
        EventBus.getDefault().post(new PageSelectEvent(0));
    }

    /**
     * Posts its two events right after navigation, without the 500 ms delay used elsewhere,
     * selecting page 1 rather than 0.
     */
    private static void openMainAndPostEvents2(Context context) {
        RouterUtils.buildPostcard("/main/main").navigation();
        EventBus.getDefault().post(new TabSwitchEvent(3));
        EventBus.getDefault().post(new PageSelectEvent(1));
        finishSplashOrPush(context);
    }

    /**
     * 积分任务中心跳
     */
    private static void handleScoreTask(Context context, Banner mBanner, PropertiesData data) {
        // Calendar.MONTH is zero-based, so this gives 1 to 12, January being 1. Whenever the
        // stored month differs, the six score-task flags are cleared before the action runs; the
        // default 0, returned while the key is unwritten, never matches.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int recordMonth = PreferenceUtils.getCommInt("from_score_task_flag_month", 0);
        if (recordMonth != currentMonth) {
            PreferenceUtils.putCommBoolean("from_score_task_flag_1", false);
            PreferenceUtils.putCommBoolean("from_score_task_flag_4", false);
            PreferenceUtils.putCommBoolean("from_score_task_flag_3", false);
            PreferenceUtils.putCommBoolean("from_score_task_flag_2", false);
            PreferenceUtils.putCommBoolean("from_score_task_flag_5", false);
            PreferenceUtils.putCommBoolean("from_score_task_flag_6", false);

        }
        // The properties type picks the task action and an unknown type does nothing. Types "15"
        // to "19" open main, then post a ScoreTaskEvent with a task code and the banner id.
        if (TextUtils.equals(data.getType(), "0")) {
            openMainAndPostEvent(context);
        } else if (TextUtils.equals(data.getType(), "5")) {
            openMainAndPostEvents2(context);
        } else if (TextUtils.equals(data.getType(), "10")) {        // 绑定手机号
            // Needs a loaded account and a BaseActivity context, else returns without any message.
            AccountManager accountManager = AccountManager.getInstance();
            Account account = accountManager.getCurrentAccount();
            if (account == null || !(context instanceof BaseActivity)) {
                return;
            }
            if (!account.isBindPhone()) {
                PhoneUtils.INSTANCE.goBindPhone((BaseActivity) context);
            } else {
                ViewUtils.showToast("该账号已绑定手机号");
            }
        } else if (TextUtils.equals(data.getType(), "6")) {
            openMainAndPostEvents2(context);
        } else if (TextUtils.equals(data.getType(), "7")) {
            openMainAndPostEvent(context);
        } else if (TextUtils.equals(data.getType(), "9")) {         // 关注公众号
            checkFollowStatus(context);
        } else if (TextUtils.equals(data.getType(), "13")) {
            // Types "13" and "14" post their events right after navigation and, unlike
            // openMainAndPostEvent, do not finish the splash or push screen.
            RouterUtils.buildPostcard("/main/main").navigation();
            EventBus.getDefault().post(new TabSwitchEvent(3));
            EventBus.getDefault().post(new PageSelectEvent(2));
        } else if (TextUtils.equals(data.getType(), "14")) {
            RouterUtils.buildPostcard("/main/main").navigation();
            EventBus.getDefault().post(new TabSwitchEvent(3));
            EventBus.getDefault().post(new PageSelectEvent(5));
        } else if (TextUtils.equals(data.getType(), "15")) {
            openMainAndPostEvent(context);
            EventBus.getDefault().post(new ScoreTaskEvent(1, mBanner.id));
        } else if (TextUtils.equals(data.getType(), "16")) {
            openMainAndPostEvent(context);
            EventBus.getDefault().post(new ScoreTaskEvent(4, mBanner.id));
        } else if (TextUtils.equals(data.getType(), "17")) {
            openMainAndPostEvent(context);
            EventBus.getDefault().post(new ScoreTaskEvent(3, mBanner.id));
        } else if (TextUtils.equals(data.getType(), "18")) {
            openMainAndPostEvent(context);
            EventBus.getDefault().post(new ScoreTaskEvent(2, mBanner.id));
        } else if (TextUtils.equals(data.getType(), "19")) {
            openMainAndPostEvent(context);
            EventBus.getDefault().post(new ScoreTaskEvent(5, mBanner.id));
        } else if (TextUtils.equals(data.getType(), "20")) {
            // Type "20" rebuilds a minimal banner (same id, URL and title) with target "16" and
            // replays it through openBanner after 700 ms, so it passes dispatchBanner's checks
            // again and ends in openCouponWebView; ScoreTaskEvent(6) is posted after that call
            // returns.
            Banner banner = new Banner();
            banner.setId(mBanner.id);
            Banner.PropertiesData data1 = new Banner.PropertiesData();
            data1.setUrl(data.getUrl());
            data1.setTitle(data.title);
            data1.setTarget("16");
            banner.setProperties(data1);
            ViewUtils.postDelayed(700L, new Runnable() {
                @Override
                public void run() {
                    BannerUtils.openBanner(context, banner, 0);
                    EventBus.getDefault().post(new ScoreTaskEvent(6, mBanner.id));
                }
            });
        } else if (TextUtils.equals(data.getType(), "12")) {
            // Opens the same fixed dashboard URL as openWebProduct, without finishing any screen.
            Postcard mPostcard = RouterUtils.buildPostcard("/eqxiu/webview/product");
            mPostcard.withString("url", "https://user.example/usercenter/tags/dashboard?platform=2&redirectUrl=%2F%2Fwww.baidu.com&productCode=00001");
            mPostcard.withBoolean("isTitle", true);
            mPostcard.withBoolean("shareFlag", false);
            mPostcard.navigation();
        } else if (TextUtils.equals(data.getType(), "11")) {        // 每日签到
            // Posts SignInEvent right after opening the sign-in route.
            RouterUtils.buildPostcard("/my/sign/in").navigation();
            EventBus.getDefault().post(new SignInEvent());
        }
    }

    /**
     * Shared by targets 23 and 24, directly or after login. Target 23 sends topic category
     * 40000000, 24 sends 20000000, and any other target sends none; the tap position goes out as
     * location.
     */
    private static void openTopicCategoryPage(
            final Context context,
            int bannerTarget,
            int position
    ) {
        Postcard mPostcard = RouterUtils.buildPostcard("/stable/topic/category");
        mPostcard.withInt("bannerTarget", bannerTarget);
        if (bannerTarget == 23) {
            mPostcard.withLong("topicCategoryId", 40000000L);
        } else if (bannerTarget == 24) {
            mPostcard.withLong("topicCategoryId", 20000000L);
        }
        mPostcard.withInt("location", position);
        mPostcard.navigation();
        finishSplashOrPush(context);
    }

    /**
     * Sends the callback ids to the verify endpoint; the success callback is empty and the error
     * callback only calls the base handler.
     */
    private static void submitRedeem(String productIds) {
        ApiClient.getService(AppApiService.class).verifyCallbackIds(productIds).enqueue(new JsonCallback(null) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
            }

            @Override
            protected void onSuccess(JSONObject object) {
            }
        });
    }

    /**
     * Target 65; dispatchBannerType type "22" opens the same route without finishing the splash or
     * push screen.
     */
    private static void openSendShortMsg(Context context) {
        RouterUtils.buildPostcard("/stable/send/short/msg").navigation();
        finishSplashOrPush(context);
    }


    private static void openPdfWorkList() {
        RouterUtils.buildPostcard("/h5s/h5/to/pdf/work/list").navigation();
    }

    private static void openH5WorkList() {
        RouterUtils.buildPostcard("/main/h5/work/list").navigation();
    }

    /**
     * Target 52, login-gated; unlike handleScoreTask type "11", it posts no SignInEvent.
     */
    private static void openSignIn(Context context){
        if(!SessionCookies.hasJsessionId()){
            showLoginDialog(context);
            return;
        }
        RouterUtils.buildPostcard("/my/sign/in").navigation();
        finishSplashOrPush(context);
    }

}
