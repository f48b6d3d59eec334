package dialog;

import android.widget.EditText;

import listener.OperationListener;

/**
 * An {@link OperationListener} that does nothing for each call; callers override the calls they need.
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

    @Override
    public void onBetween() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onButtonClick(EditText input, int button) {
    }
}
