package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 与移动应用程序相关的实用工具。
*/
public class AppUtils {

    /**
     * 检查支付宝是否已安装。
     *
     * @param context 上下文
     * @return true 如果支付宝已安装
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 获取当前应用的进程名称。
     *
     * @return 当前应用的进程名称可以为null
     */
    public static String getProcessName() {
        final int pid = Process.myPid();
        BufferedReader bf = null;
        try {
            // Reads the first line of /proc/<pid>/cmdline, which holds the name this process was
            // started with. A secondary process adds a ":suffix" to it.
            bf = new BufferedReader(new FileReader("/proc/"+ pid +"/cmdline"));
            String temp = bf.readLine();
            if (!TextUtils.isEmpty(temp)) {
                temp = temp.trim();
            }
            // Returns null for an empty file. Any read failure falls through to the null below.
            return temp;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if(bf != null) {
                    bf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 获取应用的版本号
     *
     * @param context 应用实例
     * @return 版本号
     */
    public static float getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Returns 0 when the package lookup fails. The int code is only widened to float.
        return versionCode * 1.0f;
    }

    /**
     * 获取应用的版本名称
     *
     * @param context 应用实例
     * @return 版本名
     */
    public static String getVersionName(Context context) {
        // Stays "" when the package lookup fails.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 检查是否运行在应用的主进程。
     */
    public static boolean isMainProcess() {
        String mainProcessName = getProcessName();
        // An unknown process name counts as the main process, so callers fall back to main-process
        // behaviour.
        if (TextUtils.isEmpty(mainProcessName)) {
            return true;
        }
        // Only a process named exactly the package name matches. Any ":suffix" process returns
        // false.
        return TextUtils.equals(ViewUtils.getContext().getPackageName(), mainProcessName);
    }

    /**
     * 判断当前app是否有通知权限
     */
    public static boolean isNotificationEnabled(Context context) {
        // Any exception from the check reports notifications as disabled.
        boolean ret = false;
        try {
            ret = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 检查当前进程是否为推送进程（进程名包含 ":push"）。
     */
    public static boolean isPushProcess() {
        String processName = getProcessName();
        // An unknown name is not a push process, the opposite default of isMainProcess.
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        return processName.contains(":push");
    }

    /**
     * 微信是否安装在设备上
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageInfo packageInfo = null;
        final PackageManager packageManager = context.getPackageManager();
        try {
            // Installed means package info resolves. Any lookup failure is logged and reported as
            // not installed.
            packageInfo = packageManager
                .getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            Logger.error(e);
        }
        return packageInfo != null;
    }

    // Toasts, tap filtering and sizes, as ViewUtils does them.

    public static void toastMessage(String message) {
        ViewUtils.showToast(message);
    }

    public static void toastError(String message) {
        ViewUtils.showToast(message);
    }

    public static void toastResId(int stringRes) {
        ViewUtils.showToast(stringRes);
    }

    public static boolean isFastClick() {
        return ViewUtils.isFastClick();
    }

    public static int dp2px(int dp) {
        return ViewUtils.dp2px(dp);
    }
}
