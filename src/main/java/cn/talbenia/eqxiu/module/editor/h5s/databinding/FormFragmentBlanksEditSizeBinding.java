/*
 * Gives typed access to the form_fragment_blanks_edit_size layout: a RelativeLayout root and
 * eleven text, icon and layout children. inflate and inflateWithParent build the view tree and
 * pass its root to bind. bind finds each required child by id in a fixed order and throws on the
 * first one that is absent. Callers therefore get either a fully populated binding or an
 * exception, never a binding with empty fields. The fields are final, so the references stay fixed
 * for the binding's lifetime.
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
 * Instances come only from bind, as the constructor is private; each public field refers to a view
 * inside the tree under root.
 */
public final class FormFragmentBlanksEditSizeBinding implements ViewBinding
{
    /**
     * This is the view handed to bind, cast to RelativeLayout; getRoot returns it so the caller
     * can add or return the whole tree.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView bigText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageView bigIcon;

    @NonNull
    public final ImageView middleIcon;

    @NonNull
    public final ImageView smallIcon;

    @NonNull
    public final RelativeLayout cancelSizeLayout;

    @NonNull
    public final RelativeLayout middleLayout;

    @NonNull
    public final RelativeLayout smallLayout;

    @NonNull
    public final RelativeLayout styleBigLayout;

    @NonNull
    public final TextView middleText;

    @NonNull
    public final TextView smallText;

    private FormFragmentBlanksEditSizeBinding(@NonNull RelativeLayout root, @NonNull TextView bigText,
        @NonNull TextView cancelText, @NonNull ImageView bigIcon, @NonNull ImageView middleIcon,
        @NonNull ImageView smallIcon, @NonNull RelativeLayout cancelSizeLayout,
        @NonNull RelativeLayout middleLayout, @NonNull RelativeLayout smallLayout,
        @NonNull RelativeLayout styleBigLayout, @NonNull TextView middleText,
        @NonNull TextView smallText)
    {
        this.root = root;
        this.bigText = bigText;
        this.cancelText = cancelText;
        this.bigIcon = bigIcon;
        this.middleIcon = middleIcon;
        this.smallIcon = smallIcon;
        this.cancelSizeLayout = cancelSizeLayout;
        this.middleLayout = middleLayout;
        this.smallLayout = smallLayout;
        this.styleBigLayout = styleBigLayout;
        this.middleText = middleText;
        this.smallText = smallText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static FormFragmentBlanksEditSizeBinding inflate(@NonNull LayoutInflater inflater)
    {
        // A null parent means the root's own layout_ attributes are not turned into layout params;
        // call inflateWithParent with a parent to keep them.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FormFragmentBlanksEditSizeBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot is false even when attaching. Here the parent only supplies layout params,
        // and the addView below does the attaching, because inflate with true would return the
        // parent instead of the layout's root that bind needs.
        View root = inflater.inflate(LayoutIds.form_fragment_blanks_edit_size, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FormFragmentBlanksEditSizeBinding bind(@NonNull View rootView)
    {
        // id is reassigned before each lookup, so when a lookup fails and control leaves the
        // labelled block it still holds the id that was not found.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first null. If big and cancel resolve but
            // iv_big does not, id is left at ViewIds.iv_big and the exception names that resource.
            id = ViewIds.big;

            TextView bigText = ViewBindings.findChildViewById(rootView, id);
            if (bigText != null)
            {
                id = ViewIds.cancel;

                TextView cancelText = ViewBindings.findChildViewById(rootView, id);
                if (cancelText != null)
                {
                    id = ViewIds.iv_big;

                    ImageView bigIcon = ViewBindings.findChildViewById(rootView, id);
                    if (bigIcon != null)
                    {
                        id = ViewIds.iv_middle;

                        ImageView middleIcon = ViewBindings.findChildViewById(rootView, id);
                        if (middleIcon != null)
                        {
                            id = ViewIds.iv_small;

                            ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
                            if (smallIcon != null)
                            {
                                id = ViewIds.ll_cancel_form_input_size;

                                RelativeLayout cancelSizeLayout = ViewBindings.findChildViewById(rootView, id);
                                if (cancelSizeLayout != null)
                                {
                                    id = ViewIds.ll_middle;

                                    RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (middleLayout != null)
                                    {
                                        id = ViewIds.ll_small;

                                        RelativeLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (smallLayout != null)
                                        {
                                            id = ViewIds.ll_style_big;

                                            RelativeLayout styleBigLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (styleBigLayout != null)
                                            {
                                                id = ViewIds.middle;

                                                TextView middleText = ViewBindings.findChildViewById(rootView, id);
                                                if (middleText != null)
                                                {
                                                    id = ViewIds.small;

                                                    TextView smallText = ViewBindings.findChildViewById(rootView, id);
                                                    if (smallText != null)
                                                    {
                                                        // Reached only after all eleven children were found;
                                                        // the cast needs the layout's root to be a
                                                        // RelativeLayout, otherwise it throws
                                                        // ClassCastException.
                                                        return new FormFragmentBlanksEditSizeBinding((RelativeLayout) rootView, bigText, cancelText, bigIcon, middleIcon, smallIcon, cancelSizeLayout, middleLayout, smallLayout, styleBigLayout, middleText, smallText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName converts the numeric id into its package:type/entry name, so the message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
