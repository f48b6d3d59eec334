/*
 * Shows a fixed-width notice dialog with a title, a scrollable message, a cancel button, an
 * optional confirm button and an optional clickable policy link. The base fragment supplies the
 * layout lifecycle: bindViews looks up the views, initData fills them from fields set before
 * showing, and setListener wires clicks back to onClick. The cancel and confirm buttons notify an
 * AuditListener and then dismiss, while a policy click only notifies. AuditDialogBuilder creates a
 * new dialog on each build and copies its defaults and settings into it.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog.audit;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import app.util.ViewUtils;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public class AuditDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface AuditListener {
        void cancel();

        void confirm();

        void onPolicyClick();
    }

    TextView titleView;
    TextView messageView;
    Button cancelButton;
    Button confirmButton;
    TextView policyView;

    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private String policyText;
    private AuditListener listener;

    @Override
    protected int getRootView() {
        return LayoutIds.dialog_audit;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this dialog.
        return null;
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        titleView = v.findViewById(ViewIds.tv_title);
        messageView = v.findViewById(ViewIds.tv_message);
        cancelButton = v.findViewById(ViewIds.tv_cancel);
        confirmButton = v.findViewById(ViewIds.tv_confirm);
        policyView = v.findViewById(ViewIds.tv_audit_policy);
    }

    @Override
    public void onClick(View v) {
        // The cancel and confirm buttons notify the listener and then dismiss. A policy click
        // notifies the listener and leaves the dialog open.
        int id = v.getId();
        if (id == ViewIds.tv_cancel) {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        } else if (id == ViewIds.tv_confirm) {
            if (listener != null) {
                listener.confirm();
            }
            dismiss();
        } else if (id == ViewIds.tv_audit_policy) {
            if (listener != null) {
                listener.onPolicyClick();
            }
        }
    }

    @Override
    protected void initData() {
        titleView.setText(title);
        messageView.setText(message);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelButton.setText(cancelText);
        // An empty or null confirm text hides that button. The builder leaves confirmText null, so
        // a default-built dialog shows only the cancel button.
        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmText);
        }
        // The builder's default policy text is empty, so the policy link stays hidden unless a
        // value is set.
        if (TextUtils.isEmpty(policyText)) {
            policyView.setVisibility(View.GONE);
        } else {
            policyView.setVisibility(View.VISIBLE);
            policyView.setText(policyText);
        }
    }

    @Override
    protected void setListener() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        policyView.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        // Window attributes are set after super.onStart, once the dialog's window exists. The
        // width is fixed at 280dp converted to pixels, the height wraps the content, and the
        // window is centered.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewUtils.dp2px(280);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public void showDialog(FragmentManager fragmentManager) {
        // A null manager is skipped silently, so nothing is shown.
        if (fragmentManager != null) {
            this.show(fragmentManager, "AuditDialog");
        }
    }

    /**
     * These package-private setters are filled in by AuditDialogBuilder, and the values are read
     * later in initData.
     */
    void setTitle(String title) {
        this.title = title;
    }

    void setMessage(String message) {
        this.message = message;
    }

    void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setPolicyText(String policyText) {
        this.policyText = policyText;
    }

    void setListener3(AuditListener listener) {
        this.listener = listener;
    }

    public static class AuditDialogBuilder {
        private String title = "提示";
        private String message = "审核提示";
        private String confirmText;
        private String cancelText = "知道了";
        private String policyText = "";
        private AuditListener listener;

        public AuditDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AuditDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AuditDialogBuilder setListener(AuditListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog, so one builder can produce several independent instances
         * with the same settings.
         */
        public AuditDialog build() {
            AuditDialog auditDialog = new AuditDialog();
            auditDialog.setTitle(title);
            auditDialog.setMessage(message);
            auditDialog.setCancelText(cancelText);
            auditDialog.setConfirmText(confirmText);
            auditDialog.setListener3(listener);
            auditDialog.setPolicyText(policyText);
            return auditDialog;
        }
    }
}
