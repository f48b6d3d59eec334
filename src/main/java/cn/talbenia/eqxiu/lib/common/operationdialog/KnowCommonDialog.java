/*
 * Shows a fixed-size, centered notice dialog with an optional icon, a prompt text, a confirm
 * button and a cancel action. KnowCommonDialogBuilder inflates the content view at once and writes
 * straight into its child views. The dialog must therefore come from the builder, because
 * onCreateView only returns that view. The back key is always consumed, and it closes the dialog
 * only when dismissOnBack is set. The cancel action clears all tokens held by StatisticsTracker
 * before it dismisses.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.ViewUtils;
import app.util.Logger;

import app.config2.ViewIds;
import app.config2.LayoutIds;

import app.statistics.StatisticsTracker;

public class KnowCommonDialog extends DialogFragment {
    public static final String TAG = KnowCommonDialog.class.getSimpleName();

    /**
     * The builder sets this view before the dialog is shown. If it is still null, onCreateView
     * returns null and setConfirmListener does nothing.
     */
    private View contentView;

    /**
     * The default is true, so the back key closes the dialog unless the builder turns this off.
     */
    private boolean dismissOnBack = true;
    private int iconResId;

    /**
     * The listener is attached only if the content view already exists. Each call also wires the
     * cancel view to clear the statistics tokens and dismiss, and a later call replaces both
     * listeners.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        if (contentView != null) {
            contentView.findViewById(ViewIds.bt_konw).setOnClickListener(listener);
            contentView.findViewById(ViewIds.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTracker.getInstance().clearAllTokens();
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Any exception thrown by show, such as one raised after the host has saved its state, is
     * logged instead of passed up, so the dialog may just not appear.
     */
    public void showDialog(FragmentManager fm) {
        try {
            this.show(fm, TAG);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the content view is returned, which is when
        // Android still accepts window features.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with color 0 makes the window background fully transparent, so only the
        // inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is always consumed, so it never reaches the default cancel
                // handling. Other keys return false and go on to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dismissOnBack) {
                        dismissAllowingStateLoss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window size is fixed at 240 by 270 dp and converted to pixels for the current screen
        // density.
        lp.width = ViewUtils.dip2px(240);
        lp.height = ViewUtils.dip2px(270);
        window.setAttributes(lp);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    public static class KnowCommonDialogBuilder {
        private KnowCommonDialog dialog;

        /**
         * The layout is inflated in the constructor so the setters below can find the child views
         * before the dialog is shown.
         */
        public KnowCommonDialogBuilder() {
            dialog = new KnowCommonDialog();

            View view = ViewUtils.inflate(LayoutIds.dialog_knowcommon);

            dialog.contentView = view;
        }

        public KnowCommonDialogBuilder setIconResource(int resId) {
            // A resId of 0 hides the icon view. Any other value sets it as the image and shows it.
            dialog.iconResId = resId;
            ImageView cancelIcon = (ImageView) dialog.contentView.findViewById(ViewIds.iv_konw);
            if (resId != 0) {
                cancelIcon.setImageResource(resId);
                cancelIcon.setVisibility(View.VISIBLE);
            } else {
                cancelIcon.setVisibility(View.GONE);
            }
            return this;
        }

        public KnowCommonDialogBuilder setConfirmButtonVisible(boolean isVisible) {
            TextView btnConfirm = (TextView) dialog.contentView.findViewById(ViewIds.bt_konw);
            // Passing false leaves the button with whatever visibility the layout gives it.
            if (isVisible) {
                btnConfirm.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public KnowCommonDialogBuilder setPromptText(String promptText) {
            TextView promptMsg = (TextView) dialog.contentView.findViewById(ViewIds.tv_font_success_prompt);
            promptMsg.setText(promptText);
            return this;
        }

        public KnowCommonDialogBuilder setDismissOnBack(boolean dismissOnBack) {
            // This changes only the custom back-key handling in onCreateView. It does not change
            // setCancelable.
            dialog.dismissOnBack = dismissOnBack;
            return this;
        }

        public KnowCommonDialog build() {
            return dialog;
        }

        public KnowCommonDialogBuilder setCancelable(boolean cancelable) {
            // This sets the DialogFragment's own cancelable flag. Because the key listener already
            // consumes the back key, the flag mainly affects other ways of cancelling.
            dialog.setCancelable(cancelable);
            return this;
        }
    }
}
