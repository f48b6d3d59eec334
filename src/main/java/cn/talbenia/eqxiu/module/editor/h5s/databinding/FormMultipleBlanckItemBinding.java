/*
 * Gives typed access to the form_multiple_blanck_item layout, a LinearLayout root with two
 * TextViews found by id. bind looks them up in order, reuses the root as the container field, and
 * throws naming the first id missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FormMultipleBlanckItemBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView selectRectText;

    /**
     * Same object as root; both come from casting rootView, so they cannot differ.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView selectContentText;

    private FormMultipleBlanckItemBinding(@NonNull LinearLayout root, @NonNull TextView selectRectText,
        @NonNull LinearLayout container, @NonNull TextView selectContentText)
    {
        this.root = root;
        this.selectRectText = selectRectText;
        this.container = container;
        this.selectContentText = selectContentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static FormMultipleBlanckItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FormMultipleBlanckItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflated with attachToRoot false so bind gets the layout's LinearLayout root, not the
        // parent; addView attaches it afterwards and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.form_multiple_blanck_item, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FormMultipleBlanckItemBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            id = ViewIds.iv_select_rect;

            // Assigned as a TextView, so the view with this id must be a TextView or the
            // assignment throws ClassCastException.
            TextView selectRectText = ViewBindings.findChildViewById(rootView, id);
            if (selectRectText != null)
            {
                // The container needs no lookup, being the root itself. It is cast between the two
                // lookups, so a root that is not a LinearLayout fails here before
                // tv_select_content is tried.
                LinearLayout container = (LinearLayout) rootView;

                id = ViewIds.tv_select_content;

                TextView selectContentText = ViewBindings.findChildViewById(rootView, id);
                if (selectContentText != null)
                {
                    return new FormMultipleBlanckItemBinding((LinearLayout) rootView, selectRectText, container, selectContentText);
                }
            }
        }

        // Reached only when one of the two lookups returned null, with id still set to that one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
