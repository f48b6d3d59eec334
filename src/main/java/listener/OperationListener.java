package listener;

import android.widget.EditText;

/**
 * Told by an operation dialog when it shows, when one of its three buttons is tapped (cancel,
 * between, confirm: 1, 2 and 3 for onButtonClick, with the dialog's input box) and when it closes.
 */
public interface OperationListener {

    void onShow();

    void onBeforeDismiss();

    void onDismiss();

    void onCancel();

    void onBetween();

    void onConfirm();

    void onButtonClick(EditText input, int button);
}
