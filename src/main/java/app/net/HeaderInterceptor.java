/*
 * OkHttp interceptor that decorates every outgoing request and captures the session from selected
 * responses. intercept first adds headers: the session cookie, user id, User-Agent, device number,
 * an MD5 device signature and fixed origin headers. rewriteRequest then adds channel and version
 * parameters to the query string, form body or URL. After the call proceeds, storeSessionCookies
 * reads JSESSIONID and Domain from login-type responses into SessionCookies, and clears them on
 * logout. That shared SessionCookies state feeds the Cookie header of later requests, so the order
 * capture, store and reuse matters.
 */
package app.net;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import account.AccountManager;

import app.util.AppContext;
import app.util.AppUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.util.SessionCookies;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.util.JniUtils;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * 得到字符串的偶数位字符
     */
    private String evenChars(String str) {
        StringBuilder result = new StringBuilder();
        if (!StringUtils.isEmpty(str)) {
            char[] strArray = str.toCharArray();
            for (int i = 0; i < strArray.length; i++) {
                if (i % 2 == 0) {
                    result.append(strArray[i]);
                }
            }
        }
        return result.toString();
    }

    /**
     * True when any character lies in U+4E00 to U+9FA5; the pattern is recompiled on every call.
     */
    public static boolean containsChinese(String str) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * GET requests get parameters in the query string. POST requests get them in the form body, or
     * in the URL when the body is not a form. Other methods are rebuilt unchanged.
     */
    public Request rewriteRequest(Request.Builder builder) {
        Request req = builder.build();

        final String method = builder.build().method();
        // The same literal 22 is hashed into Device-Sig in intercept.
        final int CHANNEL = 22;
        final String VERSION = AppUtils.getVersionName(ViewUtils.getContext());

        if ("GET".equals(method)) {
            HttpUrl url = req.url();
            String query = url.query();
            String newUrl;
            if (TextUtils.isEmpty(query)) {
                newUrl = url.uri() + "?channel=" + CHANNEL;

                if (!newUrl.contains("h5_view_2/mobile_")) {
                    newUrl += "&version=" + VERSION;
                }

            } else {
                newUrl = url.uri().toString() + "&channel=" + CHANNEL;
                // This is a substring test on the whole query, so any key or value containing
                // "version" suppresses the added version.
                if (!query.contains("version") && !newUrl.contains("h5_view_2/mobile_")) {
                    newUrl += "&version=" + VERSION;
                }
            }
            return builder.url(newUrl).build();
        } else if ("POST".equals(method)) {
            RequestBody body = req.body();
            FormBody.Builder forBuilder = new FormBody.Builder();
            try {
                // An empty POST body is replaced by a form holding only channel and version. If
                // contentLength throws, the error is logged and the request goes out with headers
                // but no added parameters.
                if (body.contentLength() == 0) {
                    forBuilder.add("channel", String.valueOf(CHANNEL));
                    forBuilder.add("version", VERSION);
                    builder.method(method, forBuilder.build());
                    return builder.build();
                }
            } catch (IOException e) {
                Logger.errorTagged("Exception:", e.toString());
                return builder.build();
            }

            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) req.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // addEncoded copies the already-encoded pairs so they are not encoded a second
                    // time before channel and version are appended.
                    forBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
                forBuilder.add("channel", String.valueOf(CHANNEL));
                forBuilder.add("version", VERSION);
                builder.method(method, forBuilder.build());
                return builder.build();
            } else {
                // Non-form bodies such as JSON are left intact; the parameters go into the URL
                // instead, after "&" or "?" depending on whether a query exists.
                HttpUrl url = req.url();
                String newUrl;
                if (!TextUtils.isEmpty(url.query())) {
                    newUrl = url.uri() + "&version=" + VERSION + "&channel=" + CHANNEL;
                } else {
                    newUrl = url.uri() + "?version=" + VERSION + "&channel=" + CHANNEL;
                }

                return builder.url(newUrl).build();
            }
        }
        return builder.build();
    }

    /**
     * 生成User-Agent
     */
    public String userAgent() {
        String userAgent;
        String appVersion;
        String appModel;
        String appOsVersion;
        try {
            // Built on every call from the current versions and stored under "user-agent" when it
            // differs from the stored string.
            String storedUserAgent = PreferenceUtils.getCommString("user-agent", "");
            StringBuilder result = new StringBuilder("SceneApp");
            result.append("/");
            appVersion = AppUtils.getVersionName(ViewUtils.getContext());
            result.append(TextUtils.isEmpty(appVersion) ? "unknown" : appVersion);
            result.append(" ");
            appModel = Build.MODEL;
            result.append("(")
                    .append(TextUtils.isEmpty(appModel) || containsChinese(appModel) ? "unknown" : appModel)
                    .append(";").append(" ");
            appOsVersion = Build.VERSION.RELEASE;
            result.append("Android").append(" ")
                    .append(TextUtils.isEmpty(appOsVersion) ? "unknown" : appOsVersion).append(")");
            userAgent = result.toString();
            if (!userAgent.equals(storedUserAgent)) {
                PreferenceUtils.putCommString("user-agent", userAgent);
            }
        } catch (Exception e) {
            userAgent = "SceneApp" + "/" + "3.0.0" + " " + "(unknown; Android 7.1.1)";
        }
        return userAgent;
    }

    /**
     * 存储Session Cookies
     */
    public void storeSessionCookies(Response response) {
        try {
            HttpUrl url = response.request().url();
            String path = url.toString();
            if (path.startsWith(ServerUrls.loginUrl)
                    || path.startsWith(ServerUrls.relAccountUrl)
                    || path.startsWith(ServerUrls.pwdResetUrl)
                    || path.startsWith(ServerUrls.registerUrl)
                    || path.startsWith(ServerUrls.quickLoginUrl)
                    || path.startsWith(ServerUrls.flashQuickLoginUrl)
                    || path.contains("eqs/runas")
                    || path.contains("eqs/app/wechat-mp")) {
                List<String> cookies = response.headers("Set-Cookie");
                if (cookies == null) return;
                for (String cookie : cookies) {
                    if (cookie.contains("JSESSIONID=")) {
                        // Example: "JSESSIONID=abc; Path=/; Domain=.x.com" stores id "abc" and
                        // domain ".x.com". split("=")[1] keeps only the text between the first and
                        // second "=".
                        String[] cookieItems = cookie.split(";");
                        if (cookieItems == null) break;
                        for (String cookieItem : cookieItems) {
                            cookieItem = cookieItem.trim();
                            if (cookieItem.startsWith("JSESSIONID")) {
                                SessionCookies.setJsessionId(cookieItem.split("=")[1]);
                            }
                            if (cookieItem.startsWith("Domain")) {
                                SessionCookies.setCookieDomain(cookieItem.split("=")[1]);
                            }
                        }
                    }
                }
            }
            if (path.startsWith(ServerUrls.logoutUrl)) { //退出登录，置空
                SessionCookies.setJsessionId("");
                SessionCookies.setCookieDomain("");
            }
        } catch (Exception e) {
            Logger.errorTagged("Exception:", e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // header添加cookie
        String jsessionId = SessionCookies.getJsessionId();
        if (!TextUtils.isEmpty(jsessionId)) {
            try {
                requestBuilder.addHeader("Cookie", "JSESSIONID=" + jsessionId);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        // 添加用户Id
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account != null) {
            String loginToken = account.getId();
            if (!StringUtils.isEmpty(loginToken)) {
                requestBuilder.addHeader("tracker-user-id", loginToken);
            }
        }
        // header添加UA
        String UA = userAgent();
        try {
            requestBuilder.addHeader("User-Agent", UA);
        } catch (Exception e) {
            Logger.error(e);
        }
        // This is the build channel name, distinct from the numeric 22 used in query parameters.
        final String CHANNEL = AppContext.getChannel();
        // header添加Device-Number
        String deviceNumber = ScreenUtils.getDeviceNumber();
        requestBuilder.addHeader("Device-Number", deviceNumber);
        // header添加Device-Sig
        String deviceSig;

        // Device-Sig is the uppercased MD5 of UA + "22" + device number + version name + key,
        // concatenated in exactly this order. Only the key source depends on the channel: JniUtils
        // for childlike_release, otherwise evenChars of the literal.
        if ("childlike_release".equals(CHANNEL)) {
            String signKey = JniUtils.getSignKey();
            deviceSig = StringUtils.md5(UA + "22" + deviceNumber + AppUtils.getVersionName(ViewUtils.getContext()) + signKey);
        } else {
            String signKey = evenChars("SIGN_KEY_PLACEHOLDER");
            deviceSig = StringUtils.md5(UA + "22" + deviceNumber + AppUtils.getVersionName(ViewUtils.getContext()) + signKey);
        }
        requestBuilder.addHeader("Device-Sig", deviceSig.toUpperCase());
        requestBuilder.addHeader("Origin", "http://scene.example");
        // Referer is left out only for the childlike_test channel.
        if (!"childlike_test".equals(CHANNEL)) {
            requestBuilder.addHeader("Referer", "http://scene.example");
        }
        requestBuilder.addHeader("x-requested-with", "XMLHttpRequest");

        requestBuilder.addHeader("Eqx-Product-Code", "A030236");

        Request newRequest = rewriteRequest(requestBuilder);
        Response response = chain.proceed(newRequest);

        // The session is stored before the response is returned, so the next request's Cookie
        // header carries the new JSESSIONID.
        storeSessionCookies(response);

        return response;
    }

}
