package dialog;

import android.widget.EditText;

import listener.OperationListener;

/**
 * An {@link OperationListener} that does nothing for each call but the middle button, which confirms; callers override the calls they need.
 */
public abstract class PermissionDialogListener implements OperationListener {

    @Override
    public void onShow() {
    }

    @Override
    public void onBeforeDismiss() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCancel() {
    }

    /** The callers' dialogs show "确定" as the middle button: it confirms. */
    @Override
    public void onBetween() {
        onConfirm();
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onButtonClick(EditText input, int button) {
    }
}
