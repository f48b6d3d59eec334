/*
 * Receives the WeChat SDK's payment result, records success in the static paySuccess flag, posts
 * success or cancel on EventBus, shows a message and closes. onCreate and onNewIntent both pass
 * the intent to the SDK, which calls onResp; onReq does nothing. Every response, of any type, ends
 * the activity after a toast.
 */
package cn.talbenia.childlike.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login.WeChatPayCancelEvent;
import app.login.WeChatPaySuccessEvent;

import app.config2.LayoutIds;

import app.util.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static so other code can read the last payment outcome after this activity is gone; each
     * payment response resets it to false, and only ERR_OK sets it to true.
     */
    public static Boolean paySuccess = false;

    /**
     * Holds the toast text chosen in onResp; only payment responses set it.
     */
    private String payResultMessage;

    /**
     * Created in onCreate; onNewIntent relies on it being set by then.
     */
    private IWXAPI wxApi;

    /**
     * Sets the private mActivityInfo field by reflection and returns false if the field cannot be
     * read.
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
     * Same check as in the login entry, but a single try covers both reflection steps, and the
     * finally recycles the TypedArray only if it was obtained.
     */
    private boolean isWindowTranslucent() {
        boolean isTranslucent = false;
        TypedArray ta = null;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field field = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) field.get(null);
            //获取NORMAL类型Activity的style中可设置的属性
            ta = obtainStyledAttributes(windowStyleable);
            //判断是否将背景设置为透明
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucent = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucent;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android 8.0 上透明或浮动主题的 Activity 取消固定屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            resetScreenOrientation();
        }

        // The orientation check above must come before super.onCreate, because on API 26 the
        // platform's onCreate rejects a fixed orientation for translucent or floating activities.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_wx_pay_entry);
        setFinishOnTouchOutside(false);
        // Created without the signature-check flag that the login entry passes.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // New intents go back to the SDK, so a later payment result also reaches onResp.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Reset first, so a failed or cancelled payment never leaves an earlier true in place.
            paySuccess = false;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    payResultMessage = "\u5fae\u4fe1\u652f\u4ed8\u6210\u529f";
                    paySuccess = true;
                    EventBus.getDefault().post(new WeChatPaySuccessEvent());
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    payResultMessage = "\u5fae\u4fe1\u652f\u4ed8\u5931\u8d25";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payResultMessage = "\u5fae\u4fe1\u652f\u4ed8\u88ab\u53d6\u6d88";
                    EventBus.getDefault().post(new WeChatPayCancelEvent());
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    payResultMessage = "\u53d1\u9001\u8bf7\u6c42\u88ab\u62d2\u7edd";
                    break;
                default:
                    // Unlisted codes get the generic text followed by the number; for example,
                    // errCode -5 appends -5.
                    payResultMessage = "\u53d1\u751f\u9519\u8bef " + resp.errCode;
            }
        }
        // Runs for every response, payment or not, then the activity closes.
        ViewUtils.showToast(payResultMessage);
        finish();
    }

}
