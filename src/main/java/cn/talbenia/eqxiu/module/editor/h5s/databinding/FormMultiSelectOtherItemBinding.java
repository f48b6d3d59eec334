/*
 * Gives typed access to the form_multi_select_other_item layout: two ImageViews, a TextView and a
 * WrapLayout under a RelativeLayout root. inflate and inflateWithParent produce the tree, and bind
 * resolves the four ids in order, throwing on the first absent one. The container field needs no
 * lookup because it is the root itself.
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

import cn.talbenia.eqxiu.lib.common.widget.wrapper.WrapLayout;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FormMultiSelectOtherItemBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView picLineIcon;

    @NonNull
    public final ImageView selectOvalIcon;

    /**
     * The same object as root, exposed under a second public name; bind fills both from casts of
     * the one rootView.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView selectContentText;

    /**
     * Typed as the WrapLayout class from the common widget package; bind assigns its lookup result
     * to this type, so the view with the wrap id must be a WrapLayout.
     */
    @NonNull
    public final WrapLayout wrapLayout;

    private FormMultiSelectOtherItemBinding(@NonNull RelativeLayout root, @NonNull ImageView picLineIcon,
        @NonNull ImageView selectOvalIcon, @NonNull RelativeLayout container,
        @NonNull TextView selectContentText, @NonNull WrapLayout wrapLayout)
    {
        this.root = root;
        this.picLineIcon = picLineIcon;
        this.selectOvalIcon = selectOvalIcon;
        this.container = container;
        this.selectContentText = selectContentText;
        this.wrapLayout = wrapLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static FormMultiSelectOtherItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FormMultiSelectOtherItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot false keeps the returned view as the layout's root for bind; addView below
        // attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.form_multi_select_other_item, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FormMultiSelectOtherItemBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            id = ViewIds.iv_pic_line;

            ImageView picLineIcon = ViewBindings.findChildViewById(rootView, id);
            if (picLineIcon != null)
            {
                id = ViewIds.iv_select_oval;

                ImageView selectOvalIcon = ViewBindings.findChildViewById(rootView, id);
                if (selectOvalIcon != null)
                {
                    // No lookup here: the container is rootView itself, so this step can fail with
                    // ClassCastException but never with a missing id.
                    RelativeLayout container = (RelativeLayout) rootView;

                    id = ViewIds.tv_select_content;

                    TextView selectContentText = ViewBindings.findChildViewById(rootView, id);
                    if (selectContentText != null)
                    {
                        // Last lookup. If iv_pic_line, iv_select_oval and tv_select_content
                        // resolve but wrap does not, id stays ViewIds.wrap and that name is
                        // reported.
                        id = ViewIds.wrap;

                        WrapLayout wrapLayout = ViewBindings.findChildViewById(rootView, id);
                        if (wrapLayout != null)
                        {
                            return new FormMultiSelectOtherItemBinding((RelativeLayout) rootView, picLineIcon, selectOvalIcon, container, selectContentText, wrapLayout);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
