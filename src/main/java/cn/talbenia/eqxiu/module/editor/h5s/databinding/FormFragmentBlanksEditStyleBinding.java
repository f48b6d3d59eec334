/*
 * Gives typed access to the form_fragment_blanks_edit_style layout, a RelativeLayout root holding
 * eighteen required descendants: six TextViews, four ImageViews, six RelativeLayouts and two
 * LinearLayouts. inflate and inflateWithParent create the tree and hand its root to bind. bind
 * resolves the eighteen ids one after another and either builds the binding with all of them or
 * throws naming the first id it could not find. The binding keeps only final references, so it
 * reflects the tree as it was when bound; views later replaced in the layout are not picked up
 * again.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Created only through bind; the private constructor means every instance holds views that came
 * from one lookup pass over one tree.
 */
public final class FormFragmentBlanksEditStyleBinding implements ViewBinding {
    /**
     * This is exactly the view passed to bind, so getRoot returns the same object a caller
     * inflated or supplied.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView honCancelText;

    @NonNull
    public final TextView honFillText;

    @NonNull
    public final TextView honUnderlineText;

    @NonNull
    public final TextView inputText;

    @NonNull
    public final ImageView horizonFillIcon;

    @NonNull
    public final ImageView horizonUnderlineIcon;

    @NonNull
    public final ImageView inputIcon;

    @NonNull
    public final ImageView underlineIcon;

    @NonNull
    public final RelativeLayout cancelHorizonStyleLayout;

    @NonNull
    public final RelativeLayout cancelInputStyleLayout;

    @NonNull
    public final RelativeLayout horizonFillParent;

    /**
     * Typed LinearLayout, unlike the RelativeLayout containers beside it, and this is also the
     * type bind assigns its lookup result to.
     */
    @NonNull
    public final LinearLayout horizonParent;

    @NonNull
    public final RelativeLayout horizonUnderlineParent;

    @NonNull
    public final RelativeLayout inputParent;

    /**
     * Also a LinearLayout, found and typed the same way as horizonParent.
     */
    @NonNull
    public final LinearLayout singleParent;

    @NonNull
    public final RelativeLayout underlineParent;

    @NonNull
    public final TextView underlineText;

    @NonNull
    public final TextView verBlankCancelText;

    /**
     * Receives all eighteen children in bind's lookup order; only bind calls it, after each value
     * has been checked non-null.
     */
    private FormFragmentBlanksEditStyleBinding(@NonNull RelativeLayout root, @NonNull TextView honCancelText,
                                               @NonNull TextView honFillText, @NonNull TextView honUnderlineText,
                                               @NonNull TextView inputText, @NonNull ImageView horizonFillIcon,
                                               @NonNull ImageView horizonUnderlineIcon, @NonNull ImageView inputIcon,
                                               @NonNull ImageView underlineIcon,
                                               @NonNull RelativeLayout cancelHorizonStyleLayout,
                                               @NonNull RelativeLayout cancelInputStyleLayout,
                                               @NonNull RelativeLayout horizonFillParent,
                                               @NonNull LinearLayout horizonParent,
                                               @NonNull RelativeLayout horizonUnderlineParent,
                                               @NonNull RelativeLayout inputParent, @NonNull LinearLayout singleParent,
                                               @NonNull RelativeLayout underlineParent,
                                               @NonNull TextView underlineText, @NonNull TextView verBlankCancelText) {
        this.root = root;
        this.honCancelText = honCancelText;
        this.honFillText = honFillText;
        this.honUnderlineText = honUnderlineText;
        this.inputText = inputText;
        this.horizonFillIcon = horizonFillIcon;
        this.horizonUnderlineIcon = horizonUnderlineIcon;
        this.inputIcon = inputIcon;
        this.underlineIcon = underlineIcon;
        this.cancelHorizonStyleLayout = cancelHorizonStyleLayout;
        this.cancelInputStyleLayout = cancelInputStyleLayout;
        this.horizonFillParent = horizonFillParent;
        this.horizonParent = horizonParent;
        this.horizonUnderlineParent = horizonUnderlineParent;
        this.inputParent = inputParent;
        this.singleParent = singleParent;
        this.underlineParent = underlineParent;
        this.underlineText = underlineText;
        this.verBlankCancelText = verBlankCancelText;
    }

    /**
     * Overrides ViewBinding with the narrower RelativeLayout return type, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormFragmentBlanksEditStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is inflated without a container and
        // layout params from its layout_ attributes are not kept.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FormFragmentBlanksEditStyleBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent,
                                                                      boolean attachToParent) {
        // Inflate with attachToRoot false, then attach by hand. This way inflate always returns
        // the layout's own root, which bind must receive, while a non-null parent still shapes the
        // root's layout params.
        View root = inflater.inflate(LayoutIds.form_fragment_blanks_edit_style, parent, false);
        // parent is @Nullable, yet attaching needs it: attachToParent true with a null parent ends
        // in NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }

        // The root is bound after it has been attached, so a lookup failure in bind leaves it
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static FormFragmentBlanksEditStyleBinding bind(@NonNull View rootView) {
        // Holds the id under lookup; each step stores its id first, so a failure exits the
        // labelled block with that id still set for the error message.
        int id;
        missingId:
        {
            // First of eighteen lookups. The order here is the order failures are reported in, so
            // only the earliest missing id appears even if several are absent.
            id = ViewIds.hon_cancel;

            TextView honCancelText = ViewBindings.findChildViewById(rootView, id);
            if (honCancelText != null) {
                id = ViewIds.hon_fill;

                TextView honFillText = ViewBindings.findChildViewById(rootView, id);
                if (honFillText != null) {
                    id = ViewIds.hon_underline;

                    TextView honUnderlineText = ViewBindings.findChildViewById(rootView, id);
                    if (honUnderlineText != null) {
                        id = ViewIds.input;

                        TextView inputText = ViewBindings.findChildViewById(rootView, id);
                        if (inputText != null) {
                            // Icons are looked up after the four texts. For example, if hon_cancel
                            // through input all resolve but iv_horizon_fill is missing, the
                            // exception names iv_horizon_fill and none of the later ids are tried.
                            id = ViewIds.iv_horizon_fill;

                            ImageView horizonFillIcon = ViewBindings.findChildViewById(rootView, id);
                            if (horizonFillIcon != null) {
                                id = ViewIds.iv_horizon_underline;

                                ImageView horizonUnderlineIcon = ViewBindings.findChildViewById(rootView, id);
                                if (horizonUnderlineIcon != null) {
                                    id = ViewIds.iv_input;

                                    ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (inputIcon != null) {
                                        id = ViewIds.iv_underline;

                                        ImageView underlineIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (underlineIcon != null) {
                                            id = ViewIds.ll_cancel_form_horizon_style;

                                            RelativeLayout cancelHorizonStyleLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (cancelHorizonStyleLayout != null) {
                                                id = ViewIds.ll_cancel_form_input_style;

                                                RelativeLayout cancelInputStyleLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (cancelInputStyleLayout != null) {
                                                    id = ViewIds.ll_horizon_fill_parent;

                                                    RelativeLayout horizonFillParent = ViewBindings.findChildViewById(rootView, id);
                                                    if (horizonFillParent != null) {
                                                        // This lookup is assigned to a LinearLayout; a view
                                                        // with this id that is not one fails at the
                                                        // assignment with ClassCastException, not through
                                                        // the missing-id path.
                                                        id = ViewIds.ll_horizon_parent;

                                                        LinearLayout horizonParent = ViewBindings.findChildViewById(rootView, id);
                                                        if (horizonParent != null) {
                                                            id = ViewIds.ll_horizon_underline_parent;

                                                            RelativeLayout horizonUnderlineParent = ViewBindings.findChildViewById(rootView, id);
                                                            if (horizonUnderlineParent != null) {
                                                                id = ViewIds.ll_input_parent;

                                                                RelativeLayout inputParent = ViewBindings.findChildViewById(rootView, id);
                                                                if (inputParent != null) {
                                                                    id = ViewIds.ll_single_parent;

                                                                    // Typed LinearLayout like horizonParent, so the same
                                                                    // ClassCastException rule applies.
                                                                    LinearLayout singleParent = ViewBindings.findChildViewById(rootView, id);
                                                                    if (singleParent != null) {
                                                                        id = ViewIds.ll_underline_parent;

                                                                        RelativeLayout underlineParent = ViewBindings.findChildViewById(rootView, id);
                                                                        if (underlineParent != null) {
                                                                            id = ViewIds.underline;

                                                                            TextView underlineText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (underlineText != null) {
                                                                                id = ViewIds.ver_blank_cancel;

                                                                                // Last lookup; the binding is built only when this
                                                                                // one is non-null.
                                                                                TextView verBlankCancelText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (verBlankCancelText != null) {
                                                                                    // All eighteen children are non-null here; the root
                                                                                    // cast requires the inflated layout's top view to be
                                                                                    // a RelativeLayout.
                                                                                    return new FormFragmentBlanksEditStyleBinding((RelativeLayout) rootView, honCancelText, honFillText, honUnderlineText, inputText, horizonFillIcon, horizonUnderlineIcon, inputIcon, underlineIcon, cancelHorizonStyleLayout, cancelInputStyleLayout, horizonFillParent, horizonParent, horizonUnderlineParent, inputParent, singleParent, underlineParent, underlineText, verBlankCancelText);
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only a failed lookup reaches this point; the resource name, in package:type/entry form,
        // is appended to the message of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
