/*
 * Handles results the WeChat SDK delivers to this app: an auth response becomes a login or a
 * WeChat binding, and other successful responses are announced as a finished share. onCreate calls
 * initWxApi, which reads the launch intent as a SendAuth.Resp in handleIntent and also hands it to
 * the SDK, which calls back onReq or onResp. The auth code goes to LoginPresenter, whose LoginView
 * callbacks land in handleLoginResult, onBindSuccess, onBindError or onNeedVerify. Results leave
 * through EventBus and through the static callbackHandler, and sourceType chooses login or
 * binding; callers set both with the static setters before the flow starts.
 */
package cn.talbenia.childlike.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean;
import cn.talbenia.eqxiu.lib.common.login.LoginAgreement;
import cn.talbenia.eqxiu.lib.common.share.ShareEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login.LoginPresenter;
import login.LoginSuccessEvent;
import app.login.LoginView;

import app.config2.LayoutIds;
import app.config2.StringIds;

import app.router.RouterUtils;
import app.util.AppManager;
import app.util.Logger;
import app.util.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements
        LoginView, IWXAPIEventHandler {
    /**
     * Posted on EventBus by onBindSuccess, carrying the bind response JSON to subscribers.
     */
    public static class WxLoginEvent {
        public JSONObject info;

        public WxLoginEvent(JSONObject data) {
            this.info = data;
        }
    }

    /**
     * Created in onCreate, and again by handleIntent if it is missing; this activity is attached
     * as its view, so the presenter's results come back through the LoginView methods below.
     */
    private LoginPresenter presenter;

    /**
     * Acts on the what codes sent by handleLoginResult: 2 also posts LoginSuccessEvent when
     * binding (sourceType 2) and finishes, 3 shows a failure toast, and other codes are ignored.
     * Because the messages are queued, they run after handleLoginResult has already called finish.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: //登录成功
                    if (sourceType == 2) {
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }
                    finish();
                    break;
                case 3: //登录失败
                    Toast.makeText(getApplicationContext(),
                            StringIds.weixin_relate_fail, Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        }
    };

    /**
     * Static so a caller can set it before this activity exists. It receives 2 on login success, 3
     * on failure or on an exception while reading the result, and 4 when onResp sees a user
     * cancel. onDestroy clears it, so it serves a single activity instance.
     */
    private static Handler callbackHandler;

    /**
     * Read by handleIntent and messageHandler: 2 selects binding and any other value selects
     * login. It keeps its value across launches until setSourceType changes it.
     */
    private static int sourceType = 1;

    /**
     * Sets the private mActivityInfo field by reflection and returns false if the field cannot be
     * read, leaving the orientation unchanged.
     */
    private boolean resetScreenOrientation() {
        //通过反射，设置activity的android:screenOrientation为unspecified
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads the theme's window attributes through the platform's internal styleable array, then
     * asks the hidden ActivityInfo.isTranslucentOrFloating whether they make the window
     * translucent or floating. Any reflection failure is printed and reported as false, so
     * onCreate then skips the orientation reset.
     */
    private boolean isWindowTranslucent() {
        boolean isTranslucent = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field field = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) field.get(null);
            //获取NORMAL类型Activity的style中可设置的属性
            final TypedArray ta = obtainStyledAttributes(windowStyleable);
            // The inner finally recycles the TypedArray even when the reflective call throws.
            try {
                //判断是否将背景设置为透明
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucent = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    /**
     * 处理微信登录回调回来的结果
     *
     * @param json 登录接口返回的结果
     */
    private void handleLoginResult(JSONObject json) {
        // Only a code of 200 counts as success. A null json, as onLoginError passes, or a missing
        // code key throws into the catch, which sends 3 to callbackHandler but not to
        // messageHandler, so no failure toast appears.
        try {
            if (json.getInt("code") == 200) { //登录成功
                messageHandler.sendEmptyMessage(2);
                if (callbackHandler != null) {
                    callbackHandler.sendEmptyMessage(2);
                }
            } else {
                messageHandler.sendEmptyMessage(3);
                if (callbackHandler != null) {
                    callbackHandler.sendEmptyMessage(3);
                }
                ViewUtils.showToast(json.getString("msg"));
            }
        } catch (Exception e) {
            Logger.errorTagged("WXEntryActivity", e.getMessage());
            if (callbackHandler != null) {
                callbackHandler.sendEmptyMessage(3);
            }
        }
        // Reached on every path; the queued messageHandler messages still run afterwards.
        finish();
    }

    /**
     * Creates the presenter if it is not yet set, so the method works whichever caller reaches it
     * first.
     */
    private void handleIntent(Intent intent) {
        if (presenter == null) {
            presenter = new LoginPresenter();
            presenter.attachView(this);
        }

        SendAuth.Resp response = null;
        if (intent != null && intent.getExtras() != null) {
            response = new SendAuth.Resp(intent.getExtras());
        }
        // With no extras there is no response to read, so an error toast is shown and the activity
        // closes.
        if (response == null) {
            ViewUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
            finish();
            return;
        }

        // A successful auth with a code goes to the presenter; a null code or a user cancel closes
        // the activity, and any other error code leaves it open with no action.
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code = response.code;
                if (code != null) {
                    if (sourceType == 2) { //绑定微信
                        presenter.bindWechatCode(code);
                    } else { //登录微信
                        presenter.loginByWechatCode(code);
                    }
                } else {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reached from onReq when the SDK delivers a show-message request: opens the main route and
     * closes this activity.
     */
    @Subscribe
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        RouterUtils.buildPostcard("/main/main").navigation();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 上透明或浮动主题的 Activity 取消固定屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            resetScreenOrientation();
        }

        // The orientation check above has to run before super.onCreate, because on API 26 the
        // platform's onCreate rejects a fixed orientation for translucent or floating activities.
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        presenter = new LoginPresenter();
        presenter.attachView(this);
        setContentView(LayoutIds.activity_wx_entry);
        initWxApi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static handler so a later flow does not report to an old caller; sourceType is
        // left unchanged.
        callbackHandler = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. Only handleIntent processes it here;
        // the SDK's handleIntent is not called again.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only show-message requests are acted on; other request types are ignored.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            goToShowMsg((ShowMessageFromWX.Req) req);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Mini program and auth responses are recognised by class name and return with no effect,
        // since auth results go through handleIntent; for example, a SendAuth.Resp has SendAuth in
        // its class name and returns here. Any other success is posted as a ShareEvent. This
        // method never calls finish.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //小程序转发回调处理
                String name = baseResp.getClass().getName();
                if (name.contains("WXLaunchMiniProgram$Resp")) {
                    return;
                }
                //微信登录回调处理
                if (name.contains("SendAuth")) {
                    return;
                }
                EventBus.getDefault().post(new ShareEvent());
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                if (callbackHandler != null) {
                    // Sent for a cancel of any response type, auth included.
                    callbackHandler.sendEmptyMessage(4);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindSuccess(JSONObject data) {
        EventBus.getDefault().post(new WxLoginEvent(data));
        finish();
    }

    /**
     * 当登录失败，关闭自己
     */
    @Override
    public void onLoginError(String msg) {
        // Passing null sends handleLoginResult down its exception path: callbackHandler gets 3,
        // the activity finishes, and msg is not shown.
        handleLoginResult(null);
    }

    @Override
    public void onBindError() {
        // Shows a toast and closes; callbackHandler is not told.
        ViewUtils.showToast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
        finish();
    }

    @Override
    public void onNeedVerify(LoginActionBean obj) {
        // Closes first, then uses the current foreground BaseActivity to hide its loading state
        // and open the limit page with the verification details. If no activity is current,
        // nothing is opened.
        finish();
        BaseActivity activity = AppManager.getCurrentActivity();
        if (activity != null) {
            activity.dismissLoading();
            LoginAgreement.INSTANCE.openLimitPage(obj);
        }
    }

    /**
     * 微信登录请求返回
     *
     * @param resp 登录接口返回的信息
     */
    @Override
    public void onLoginSuccess(JSONObject resp) {
        handleLoginResult(resp);
    }

    /**
     * Processes the launch intent twice: handleIntent reads it directly as an auth response, and
     * the SDK's handleIntent dispatches it to onReq or onResp. The true argument makes the SDK
     * check the app signature.
     */
    protected void initWxApi() {
        setFinishOnTouchOutside(false);
        handleIntent(getIntent());

        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Set this before starting the WeChat flow, because handleIntent reads it as soon as the
     * result arrives.
     */
    public static void setSourceType(int sourceType) {
        WXEntryActivity.sourceType = sourceType;
    }

    /**
     * Set this before starting the flow; onDestroy clears it.
     */
    public static void setCallbackHandler(Handler callbackHandler) {
        WXEntryActivity.callbackHandler = callbackHandler;
    }


}
