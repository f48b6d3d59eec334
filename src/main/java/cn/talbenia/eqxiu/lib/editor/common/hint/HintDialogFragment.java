/*
 * Shows a small borderless dialog whose heading, detail text and icon come from one of two
 * string-and-drawable sets, chosen by the unlocked flag. That flag must be set through setUnlocked
 * before the view is built. The overridden show adds the fragment in a transaction committed with
 * state loss allowed, and a pending flag stops repeated calls from adding it twice until onAttach
 * clears it. Either of the two clickable views dismisses it.
 */
package cn.talbenia.eqxiu.lib.editor.common.hint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.util.DensityUtils;
import app.util.Logger;

public class HintDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = HintDialogFragment.class.getSimpleName();

    /**
     * Read only in onCreateView, so changing it after the view exists does not update the text or
     * image.
     */
    private boolean unlocked;

    /**
     * Set to this instance in onCreateView and used by onClick to dismiss.
     */
    private HintDialogFragment dialog;

    /**
     * True from the commit in show until onAttach, which covers the gap where the asynchronous
     * commit has not yet made isAdded true.
     */
    private boolean showPending;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        showPending = false;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.unlocked_confirm) {
            // Dismissing with state loss allowed means a click that comes after the activity saved
            // its state does not throw.
            dialog.dismissAllowingStateLoss();
        }
        else if (id == ViewIds.tip_wrapper) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is added, and the transparent window
        // background leaves only the inflated layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view = inflater.inflate(LayoutIds.dialog_hint, container);
        dialog = this;
        view.<TextView>findViewById(ViewIds.unlocked_confirm).setOnClickListener(this);
        view.<RelativeLayout>findViewById(ViewIds.tip_wrapper).setOnClickListener(this);
        TextView unlocked = view.findViewById(ViewIds.unlocked);
        TextView unlocked_detail = view.findViewById(ViewIds.unlocked_detail);
        ImageView imageView = view.findViewById(ViewIds.head_img);
        if (this.unlocked) {
            unlocked.setText(StringIds.unlocked);
            unlocked_detail.setText(StringIds.unlocked_detail);
            imageView.setImageResource(DrawableIds.ic_unlock_editor);
        }
        else {
            unlocked.setText(StringIds.locked);
            unlocked_detail.setText(StringIds.locked_detail);
            imageView.setImageResource(DrawableIds.ic_lock_editor);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fixes the window at 240 by 285 dp, each passed through DensityUtils.dp2px, and is
        // applied again on every resume once the dialog window exists.
        getDialog().getWindow().setLayout(DensityUtils.dp2px(getActivity(), 240), DensityUtils.dp2px(getActivity(), 285));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing an instance that is already added, pending or visible does nothing, so repeated
        // calls add at most one fragment.
        if (isAdded() || showPending) {
            return;
        }
        if (isVisible()) {
            return;
        }
        try {
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Set before committing, so a second show that comes before the fragment attaches
            // returns early.
            showPending = true;
            transaction.commitAllowingStateLoss();
        }
        catch (Exception e) {
            // A failed transaction clears the flag so a later show can try again; the exception is
            // only logged, not rethrown.
            showPending = false;
            Logger.error(e);
        }
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
