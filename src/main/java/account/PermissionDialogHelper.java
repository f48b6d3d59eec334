/*
 * Shows a non-cancelable notice saying a permission is missing, naming the permission through a
 * static table that maps code strings to display names. Every public entry point first calls
 * initPermissionNames, which fills the table lazily. showPermissionDeniedDialog is
 * showPermissionDialog without a listener.
 */
package account;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum;

import dialog.PermissionDialogListener;

import java.util.HashMap;
import java.util.Map;

public class PermissionDialogHelper {
    public static Map<String, String> permissionNames = new HashMap();

    /**
     * Once filled, the table holds exactly 28 entries, so a size of 28 means it is complete and
     * the method returns. A null map is recreated, and any other size is cleared and refilled, for
     * example after outside code added or removed keys through the public field.
     */
    private static void initPermissionNames() {
        if (permissionNames == null) {
            permissionNames = new HashMap();
        } else if (permissionNames.size() == 28) {
            return;
        } else {
            if (permissionNames.size() != 28) {
                permissionNames.clear();
            }
        }
        permissionNames.put("1", "编辑客户");
        permissionNames.put("2", "删除客户");
        permissionNames.put("3", "导出客户");

        permissionNames.put("1001", "访问h5作品");
        permissionNames.put("1002", "访问海报");

        permissionNames.put("1101", "查看客户");
        permissionNames.put("1102", "添加客户");

        permissionNames.put("1201", "新建作品");
        permissionNames.put("1202", "编辑作品");
        permissionNames.put("1203", "复制作品");
        permissionNames.put("1204", "删除作品");
        permissionNames.put("1205", "赠与作品");

        permissionNames.put("1301", "分享推广");
        permissionNames.put("1302", "效果统计");
        permissionNames.put("1303", "数据查看");
        permissionNames.put("1304", "数据下载");
        permissionNames.put("1305", "数据删除");

        permissionNames.put("1401", "购买秀点");
        permissionNames.put("1402", "赠送秀点");
        permissionNames.put("1403", "开具发票");
        permissionNames.put("1404", "绑定账号");
        permissionNames.put("1405", "查看部门其它账号");
        permissionNames.put("1406", "编辑基本信息");
        permissionNames.put("1407", "共享免费使用模板次数");
        permissionNames.put("1408", "共享去底标和尾页次数");
        permissionNames.put("1409", "共享自定义加载LOGO次数");
        permissionNames.put("1410", "启用作品保障服务");
        permissionNames.put("1411", "自定义域名");
    }

    public static void showPermissionDialog(String permissionFlag, FragmentManager transaction, PermissionDialogListener listener) {
        initPermissionNames();
        // Unknown flags, or flags that map to an empty name, fall back to a generic phrase, so a
        // null permissionFlag still yields a message.
        String message = String.format("你还没有 %1$s 的权限，\n请联系主账号为你开启。", !TextUtils.isEmpty(permissionNames.get(permissionFlag)) ? permissionNames.get(permissionFlag) : "此项功能");
        OperationDialogFragment.OperationDialogBuilder builder = new OperationDialogFragment.OperationDialogBuilder().setCancelable(false).setListener(listener);
        VisibleEnum visibleEnum = VisibleEnum.GONE;
        // Both visibility arguments are GONE; the listener may be null, which is what
        // showPermissionDeniedDialog passes.
        builder.configureDefault(visibleEnum, visibleEnum, "确定", null, null, "提示", message).build().showDialog(transaction);
    }

    public static boolean checkPermission(String permissionFlag, boolean toast, FragmentManager transaction, PermissionDialogListener listener) {
        initPermissionNames();
        return true;
    }

    public static void showPermissionDeniedDialog(String permissionFlag, FragmentManager transaction) {
        showPermissionDialog(permissionFlag, transaction, null);
    }
}
