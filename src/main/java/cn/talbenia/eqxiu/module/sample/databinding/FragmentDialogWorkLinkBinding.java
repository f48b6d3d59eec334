/*
 * Wraps the work-link dialog layout and exposes each child view as a final field. The layout has a
 * LinearLayout root with one EditText and four TextViews. inflate and inflateWithParent inflate
 * the layout resource and hand the view to bind. bind finds every child by id and only then calls
 * the private constructor. A missing child makes bind throw a NullPointerException naming its
 * resource, so a returned binding has no null fields.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class FragmentDialogWorkLinkBinding
implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCopyWorkLink;
    @NonNull
    public final TextView tvTitle;

    /**
     * When the flag is true, parent must be non-null, because the view is added to it with
     * addView; when false, parent may be null and the result stays detached.
     */
    @NonNull
    public static FragmentDialogWorkLinkBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean fragmentDialogWorkLink) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and the add below happens at most once.
        View view = layoutInflater.inflate(LayoutIds.fragment_dialog_work_link, parent, false);
        if (fragmentDialogWorkLink) {
            parent.addView(view);
        }
        return FragmentDialogWorkLinkBinding.bind(view);
    }

    @NonNull
    public static FragmentDialogWorkLinkBinding bind(@NonNull View view) {
        // Each step stores the id before its lookup, so when a check fails, id still holds the
        // first missing view's id; for example, if tv_confirm is absent, et_content and tv_cancel
        // pass and the message names tv_confirm.
        int id = ViewIds.et_content;
        EditText etContent = (EditText)ViewBindings.findChildViewById(view, id);
        if (etContent != null) {
            id = ViewIds.tv_cancel;
            TextView tvCancel = (TextView)ViewBindings.findChildViewById(view, id);
            if (tvCancel != null) {
                id = ViewIds.tv_confirm;
                TextView tvConfirm = (TextView)ViewBindings.findChildViewById(view, id);
                if (tvConfirm != null) {
                    id = ViewIds.tv_copy_work_link;
                    TextView tvCopyWorkLink = (TextView)ViewBindings.findChildViewById(view, id);
                    if (tvCopyWorkLink != null) {
                        id = ViewIds.tv_title;
                        TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            // The root itself is cast here, after all children are found; a root
                            // of another type fails with ClassCastException.
                            LinearLayout linearLayout = (LinearLayout)view;
                            return new FragmentDialogWorkLinkBinding(linearLayout, etContent, tvCancel, tvConfirm, tvCopyWorkLink, tvTitle);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shorthand for inflateWithParent with a null parent and no attach, so the caller gets a
     * detached root.
     */
    @NonNull
    public static FragmentDialogWorkLinkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FragmentDialogWorkLinkBinding.inflateWithParent(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private FragmentDialogWorkLinkBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvCopyWorkLink, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvCopyWorkLink = tvCopyWorkLink;
        this.tvTitle = tvTitle;
    }
}
