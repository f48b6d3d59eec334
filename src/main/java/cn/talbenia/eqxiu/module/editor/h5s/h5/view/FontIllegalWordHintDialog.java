/*
 * A non-cancelable dialog that shows a warning message with two buttons and two links to rules
 * pages. WordHintDialogBuilder holds the values and the listener and copies them into a fresh
 * dialog in build, and showDialog then adds that dialog under the tag AuditDialog. Each button
 * calls the matching WordHintListener method, when a listener is set, and then closes the dialog.
 * The links open LinkWebViewActivity with a page name and address and leave the dialog open.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity;

import res.ResId;
import res.ResLayout;

public class FontIllegalWordHintDialog extends BaseDialogFragment implements View.OnClickListener {
    private String title;
    private String message;
    private String confirmLabel;
    private String actionLabel;
    private WordHintListener listener;
    TextView messageView;
    TextView cancelView;
    TextView confirmView;
    TextView platformRuleView;
    TextView wxRuleView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        platformRuleView = view.findViewById(ResId.tv_eqxiu_rule);
        wxRuleView = view.findViewById(ResId.tv_wx_rule);
        messageView = view.findViewById(ResId.tv_message);
        cancelView = view.findViewById(ResId.cancel);
        confirmView = view.findViewById(ResId.confirm);
    }

    @Override
    protected int getRootView() {
        return ResLayout.dialog_illegal_word_hint;
    }

    @Override
    protected void initData() {
        // The message comes from the builder, falling back to the builder's default when the
        // caller set none.
        messageView.setText(message);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The listener is called before dismiss, and with a null listener the button simply closes
        // the dialog.
        if (i == ResId.cancel) {
            if (null != listener) {
                listener.cancel();
            }
            dismiss();
        } else if (i == ResId.confirm) {
            if (null != listener) {
                listener.confirm();
            }
            dismiss();
        } else if (i == ResId.tv_eqxiu_rule) {
            // This rules page opens only while an activity is attached, and the listener's
            // onRuleClicked is called first; the dialog itself stays open.
            if (mActivity != null) {
                if (null != listener){
                    listener.onRuleClicked();
                }
                Intent toPolicy = new Intent(mActivity, LinkWebViewActivity.class);
                toPolicy.putExtra("name","示例平台审核规则");
                toPolicy.putExtra("url","https://rules.example/s/audit");
                mActivity.startActivity(toPolicy);
            }
        } else if (i == ResId.tv_wx_rule) {
            // 打开微信规则网页
            Intent toPolicy = new Intent(mActivity, LinkWebViewActivity.class);
            // Opens the second rules page without notifying the listener.
            toPolicy.putExtra("name","微信审核规则");
            toPolicy.putExtra("url","https://weixin.qq.com/cgi-bin/readtemplate?t=weixin_external_links_content_management_specification");
            mActivity.startActivity(toPolicy);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window is transparent, with no dim and the full-screen flag set;
        // setCancelable(false) leaves the two buttons as the only way to close the dialog.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(windowParams);
        setCancelable(false);
    }


    @Override
    protected void setListener() {
        cancelView.setOnClickListener(this);
        platformRuleView.setOnClickListener(this);
        wxRuleView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Package-private setters that build calls to pass the builder's values into the dialog.
     */
    void setTitle(String title) {
        this.title = title;
    }

    void setMessage(String message) {
        this.message = message;
    }

    void setConfirmLabel(String confirmLabel) {
        this.confirmLabel = confirmLabel;
    }

    void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    /**
     * Adds the dialog through the given fragment manager under the tag AuditDialog.
     */
    public void showDialog(FragmentManager fm) {
        show(fm, "AuditDialog");
    }

    void setWordHintListener(WordHintListener listener) {
        this.listener = listener;
    }

    public interface WordHintListener {
        void onRuleClicked();
        void cancel();
        void confirm();
    }

    public static class WordHintDialogBuilder {
        /**
         * Defaults used when the caller sets nothing; actionLabel stays null unless it is set.
         */
        private String title = "提示", message = "审核提示", confirmLabel = "知道了", actionLabel;
        private WordHintListener listener;
        FontIllegalWordHintDialog dialog;

        public WordHintDialogBuilder() {

        }

        /**
         * Each call creates a new dialog and keeps the latest one in the dialog field; the
         * listener passed on may be null.
         */
        public FontIllegalWordHintDialog build() {
            dialog = new FontIllegalWordHintDialog();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setConfirmLabel(confirmLabel);
            dialog.setActionLabel(actionLabel);
            dialog.setWordHintListener(listener);
            return dialog;
        }

        /**
         * Each setter returns the builder so that calls can be chained.
         */
        public WordHintDialogBuilder setListener(WordHintListener listener) {
            this.listener = listener;
            return this;
        }

        public WordHintDialogBuilder setConfirmLabel(String confirmLabel) {
            this.confirmLabel = confirmLabel;
            return this;
        }

        public WordHintDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public WordHintDialogBuilder setActionLabel(String actionLabel) {
            this.actionLabel = actionLabel;
            return this;
        }


    }
}
