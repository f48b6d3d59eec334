/*
 * Gives typed access to the form_vote_add_search_hint layout: a RelativeLayout root holding one
 * ImageView and one TextView. bind finds the two by id, icon first, and throws naming whichever is
 * missing first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Constructed only through bind, so both fields are non-null whenever an instance exists.
 */
public final class FormVoteAddSearchHintBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView flagIcon;

    @NonNull
    public final TextView searchHintText;

    private FormVoteAddSearchHintBinding(@NonNull RelativeLayout root, @NonNull ImageView flagIcon,
        @NonNull TextView searchHintText)
    {
        this.root = root;
        this.flagIcon = flagIcon;
        this.searchHintText = searchHintText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static FormVoteAddSearchHintBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FormVoteAddSearchHintBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot false keeps the returned view as the layout's root. With attachToParent
        // true, addView then attaches it and parent must be non-null.
        View root = inflater.inflate(LayoutIds.form_vote_add_search_hint, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FormVoteAddSearchHintBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            // Order matters for the error: if both iv_flag and tv_vote_search_hint are absent,
            // only iv_flag is reported, since the chain stops at the first null.
            id = ViewIds.iv_flag;

            ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
            if (flagIcon != null)
            {
                id = ViewIds.tv_vote_search_hint;

                TextView searchHintText = ViewBindings.findChildViewById(rootView, id);
                if (searchHintText != null)
                {
                    // The layout's root must be a RelativeLayout for this cast to succeed.
                    return new FormVoteAddSearchHintBinding((RelativeLayout) rootView, flagIcon, searchHintText);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
