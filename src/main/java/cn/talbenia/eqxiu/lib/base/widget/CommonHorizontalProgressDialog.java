package cn.talbenia.eqxiu.lib.base.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.talbenia.eqxiu.lib.base.databinding.BaseDialogCommonProgressBinding;

/**
 * Modal dialog with a hint and a horizontal progress bar (0..100) for long operations.
 */
public class CommonHorizontalProgressDialog extends DialogFragment {
    public static final String TAG = "CommonHorizontalProgressDialog";
    private static final String KEY_HINT = "hint";

    private BaseDialogCommonProgressBinding binding;
    private int progress;

    public static CommonHorizontalProgressDialog getInstance(String hint) {
        CommonHorizontalProgressDialog dialog = new CommonHorizontalProgressDialog();
        Bundle args = new Bundle();
        args.putString(KEY_HINT, hint);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BaseDialogCommonProgressBinding.inflate(inflater, container, false);
        binding.progressBar.setMax(100);
        binding.progressBar.setProgress(progress);
        binding.tvHint.setText(getArguments() != null ? getArguments().getString(KEY_HINT) : null);
        return binding.getRoot();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (binding != null) {
            binding.progressBar.setProgress(this.progress);
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
