package cn.talbenia.eqxiu.lib.base.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.talbenia.eqxiu.lib.base.databinding.BaseViewCommonLoadingBinding;

/**
 * Modal loading dialog: a spinner with a message. setCancel decides whether a touch outside
 * closes it; a listener set with setLoadingDialogBackListener takes the back key instead.
 */
public class LoadingProgress extends DialogFragment {

    public interface LoadingDialogBackListener {
        void onLoadingDialogBackPressed();
    }

    private String loadMsg;
    private boolean cancel;
    private TextView tvMessage;
    private LoadingDialogBackListener loadingDialogBackListener;
    /** From show until dismissed: BaseActivity's isAdded() stays false while the first show is still pending. */
    private boolean shown;

    public void setLoadMsg(String loadMsg) {
        this.loadMsg = loadMsg;
        if (tvMessage != null) {
            tvMessage.setText(loadMsg);
            tvMessage.setVisibility(loadMsg == null || loadMsg.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void setLoadingDialogBackListener(LoadingDialogBackListener listener) {
        this.loadingDialogBackListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setOnKeyListener((DialogInterface d, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && loadingDialogBackListener != null) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    loadingDialogBackListener.onLoadingDialogBackPressed();
                }
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseViewCommonLoadingBinding binding = BaseViewCommonLoadingBinding.inflate(inflater, container, false);
        tvMessage = binding.text;
        setLoadMsg(loadMsg);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0f);
        }
    }

    /** Screens ask for the loading dialog again before the first show has run: it is added once. */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        shown = false;
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        shown = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        shown = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        tvMessage = null;
        super.onDestroyView();
    }
}
