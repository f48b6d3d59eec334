package dialog;

import androidx.fragment.app.FragmentManager;

import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum;

/**
 * Tells the user that the tapped material has been taken off the shelf.
 */
public final class UnshelvedDialog {

    private UnshelvedDialog() {
    }

    public static void show(FragmentManager fragmentManager) {
        new OperationDialogFragment.OperationDialogBuilder()
                .setCancelable(false)
                .configureDefault(VisibleEnum.GONE, VisibleEnum.GONE, "确定", null, null, "提示", "该素材已下架")
                .build()
                .showDialog(fragmentManager);
    }
}
