/*
 * Gives typed access to the form_fragment_edit_up_file_type layout: a RelativeLayout root with one
 * TextView, one RelativeLayout and two LinearLayouts beneath it. inflate and inflateWithParent
 * build the tree and pass it to bind. bind resolves the four ids in order and throws naming the
 * first one absent, so a returned binding always has every field set.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Only bind can construct it; the four public fields are final and point into the tree under root.
 */
public final class FormFragmentEditUpFileTypeBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView cancelText;

    /**
     * Bound from the ll_cancel_form_input_size id, the same id that
     * FormFragmentBlanksEditSizeBinding binds as cancelSizeLayout; each binding resolves it within
     * its own tree.
     */
    @NonNull
    public final RelativeLayout cancelInputSizeLayout;

    @NonNull
    public final LinearLayout cancelParent;

    @NonNull
    public final LinearLayout childParent;

    private FormFragmentEditUpFileTypeBinding(@NonNull RelativeLayout root, @NonNull TextView cancelText,
        @NonNull RelativeLayout cancelInputSizeLayout, @NonNull LinearLayout cancelParent,
        @NonNull LinearLayout childParent)
    {
        this.root = root;
        this.cancelText = cancelText;
        this.cancelInputSizeLayout = cancelInputSizeLayout;
        this.cancelParent = cancelParent;
        this.childParent = childParent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static FormFragmentEditUpFileTypeBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FormFragmentEditUpFileTypeBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot stays false so inflate returns the layout's root; the parent, when given,
        // only shapes layout params until addView attaches it.
        View root = inflater.inflate(LayoutIds.form_fragment_edit_up_file_type, parent, false);
        // When this is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FormFragmentEditUpFileTypeBinding bind(@NonNull View rootView)
    {
        // Set before every lookup, so that on failure it names the id that was not found.
        int id;
        missingId:
        {
            id = ViewIds.cancel;

            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText != null)
            {
                id = ViewIds.ll_cancel_form_input_size;

                RelativeLayout cancelInputSizeLayout = ViewBindings.findChildViewById(rootView, id);
                if (cancelInputSizeLayout != null)
                {
                    id = ViewIds.ll_cancel_parent;

                    LinearLayout cancelParent = ViewBindings.findChildViewById(rootView, id);
                    if (cancelParent != null)
                    {
                        // Last of the four lookups. If the first three resolve and ll_child_parent
                        // does not, id stays ViewIds.ll_child_parent and that name is reported.
                        id = ViewIds.ll_child_parent;

                        LinearLayout childParent = ViewBindings.findChildViewById(rootView, id);
                        if (childParent != null)
                        {
                            // The root must be a RelativeLayout here, or the cast throws
                            // ClassCastException.
                            return new FormFragmentEditUpFileTypeBinding((RelativeLayout) rootView, cancelText, cancelInputSizeLayout, cancelParent, childParent);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
