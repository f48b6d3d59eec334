/*
 * Wraps the form_horizontally_blanck_item layout, whose root is a single TextView with no children
 * to look up, so bind only checks for null and casts.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res4.LayoutIds;

public final class FormHorizontallyBlanckItemBinding implements ViewBinding
{
    @NonNull
    private final TextView root;

    private FormHorizontallyBlanckItemBinding(@NonNull TextView root)
    {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot()
    {
        return root;
    }

    @NonNull
    public static FormHorizontallyBlanckItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FormHorizontallyBlanckItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflated unattached, so the returned view is the TextView root itself, which bind then
        // casts.
        View root = inflater.inflate(LayoutIds.form_horizontally_blanck_item, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FormHorizontallyBlanckItemBinding bind(@NonNull View rootView)
    {
        // A null view throws NullPointerException with the message rootView before the cast is
        // tried.
        if (rootView == null)
        {
            throw new NullPointerException("rootView");
        }

        // The inflated root must itself be a TextView, otherwise this cast throws
        // ClassCastException.
        return new FormHorizontallyBlanckItemBinding((TextView) rootView);
    }
}
