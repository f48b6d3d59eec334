/*
 * Binds the views of the dialog_edit_lp_views_input layout to typed final fields, so callers reach
 * each widget without their own findViewById calls. Either inflate overload inflates the layout
 * and passes the new root to bind. bind looks up each of the 41 child IDs in a fixed order and
 * builds an instance only when every one is found. Because bind is public, it can also be called
 * on a view tree that is already inflated. An instance holds nothing but references into that one
 * tree, so it should not outlive the views it was built from.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Each instance is created only by bind, after all lookups have returned non-null views, so every
 * field can be read without a null check.
 */
public final class DialogEditLpViewsInputBinding implements ViewBinding {
    /**
     * Same object that bind received as rootView, cast to LinearLayout; getRoot exposes it under
     * that type.
     */
    @NonNull private final LinearLayout rootLayout;

    /**
     * The public fields are final and are set once by the constructor. Their declared types must
     * match the widget classes in the layout, or the assignment inside bind fails.
     */
    @NonNull public final ImageView editBack;
    @NonNull public final ImageView editSave;
    @NonNull public final TextView editText;
    @NonNull public final RelativeLayout editTop;
    @NonNull public final EditText etSetInitialTimes;
    @NonNull public final ImageView ivAdd;
    @NonNull public final ImageView ivInitTimeQuestion;
    @NonNull public final ImageView ivLeftRightLayout;
    /**
     * Declared as a plain View rather than an ImageView, so only View methods are available on it
     * without a cast; bind's lookup for it therefore accepts any view class.
     */
    @NonNull public final View ivLoc;
    @NonNull public final ImageView ivMinus;
    @NonNull public final ImageView ivNumberStyleAll;
    @NonNull public final ImageView ivNumberStyleSimple;
    @NonNull public final ImageView ivSelectBgColor;
    @NonNull public final ImageView ivSelectBorderColor;
    @NonNull public final ImageView ivSelectTextColor;
    @NonNull public final ImageView ivShareNumber;
    @NonNull public final ImageView ivTopBottomLayout;
    @NonNull public final ImageView ivVisitNumber;
    /**
     * A project widget type rather than a framework one; bind throws ClassCastException if the
     * view found under this ID is some other class.
     */
    @NonNull public final KeyboardPanel keyboard;
    @NonNull public final LinearLayout llBgColor;
    @NonNull public final LinearLayout llBorderColor;
    @NonNull public final LinearLayout llClickTimeParent;
    @NonNull public final LinearLayout llColorParentOne;
    @NonNull public final LinearLayout llColorParentThree;
    @NonNull public final LinearLayout llColorParentTwo;
    @NonNull public final LinearLayout llIconLayout;
    @NonNull public final LinearLayout llLeftRightLayout;
    @NonNull public final LinearLayout llNumberStyleAll;
    @NonNull public final LinearLayout llNumberStyleSimple;
    @NonNull public final LinearLayout llShareNumber;
    @NonNull public final LinearLayout llSubjectColor;
    @NonNull public final LinearLayout llTopBottomLayout;
    @NonNull public final LinearLayout llVisitNumber;
    @NonNull public final RelativeLayout rlAddTimes;
    @NonNull public final RelativeLayout rlInitialNumber;
    @NonNull public final RelativeLayout rlSubtract;
    @NonNull public final TextView textNumberFormat;
    @NonNull public final TextView tvTitleInitialTimes;
    /**
     * The three color fields below are plain Views, so bind accepts whatever view class the layout
     * uses for them.
     */
    @NonNull public final View viewBgColor;
    @NonNull public final View viewBorderColor;
    @NonNull public final View viewTextColor;

    /**
     * Private, so the only path to an instance goes through bind, which passes arguments in
     * exactly this order; adding a view means extending the field list, this parameter list and
     * the call in bind together.
     */
    private DialogEditLpViewsInputBinding(@NonNull LinearLayout root, @NonNull ImageView editBack, @NonNull ImageView editSave, @NonNull TextView editText, @NonNull RelativeLayout editTop, @NonNull EditText etSetInitialTimes, @NonNull ImageView ivAdd, @NonNull ImageView ivInitTimeQuestion, @NonNull ImageView ivLeftRightLayout, @NonNull View ivLoc, @NonNull ImageView ivMinus, @NonNull ImageView ivNumberStyleAll, @NonNull ImageView ivNumberStyleSimple, @NonNull ImageView ivSelectBgColor, @NonNull ImageView ivSelectBorderColor, @NonNull ImageView ivSelectTextColor, @NonNull ImageView ivShareNumber, @NonNull ImageView ivTopBottomLayout, @NonNull ImageView ivVisitNumber, @NonNull KeyboardPanel keyboard, @NonNull LinearLayout llBgColor, @NonNull LinearLayout llBorderColor, @NonNull LinearLayout llClickTimeParent, @NonNull LinearLayout llColorParentOne, @NonNull LinearLayout llColorParentThree, @NonNull LinearLayout llColorParentTwo, @NonNull LinearLayout llIconLayout, @NonNull LinearLayout llLeftRightLayout, @NonNull LinearLayout llNumberStyleAll, @NonNull LinearLayout llNumberStyleSimple, @NonNull LinearLayout llShareNumber, @NonNull LinearLayout llSubjectColor, @NonNull LinearLayout llTopBottomLayout, @NonNull LinearLayout llVisitNumber, @NonNull RelativeLayout rlAddTimes, @NonNull RelativeLayout rlInitialNumber, @NonNull RelativeLayout rlSubtract, @NonNull TextView textNumberFormat, @NonNull TextView tvTitleInitialTimes, @NonNull View viewBgColor, @NonNull View viewBorderColor, @NonNull View viewTextColor) {
        this.rootLayout = root;
        this.editBack = editBack;
        this.editSave = editSave;
        this.editText = editText;
        this.editTop = editTop;
        this.etSetInitialTimes = etSetInitialTimes;
        this.ivAdd = ivAdd;
        this.ivInitTimeQuestion = ivInitTimeQuestion;
        this.ivLeftRightLayout = ivLeftRightLayout;
        this.ivLoc = ivLoc;
        this.ivMinus = ivMinus;
        this.ivNumberStyleAll = ivNumberStyleAll;
        this.ivNumberStyleSimple = ivNumberStyleSimple;
        this.ivSelectBgColor = ivSelectBgColor;
        this.ivSelectBorderColor = ivSelectBorderColor;
        this.ivSelectTextColor = ivSelectTextColor;
        this.ivShareNumber = ivShareNumber;
        this.ivTopBottomLayout = ivTopBottomLayout;
        this.ivVisitNumber = ivVisitNumber;
        this.keyboard = keyboard;
        this.llBgColor = llBgColor;
        this.llBorderColor = llBorderColor;
        this.llClickTimeParent = llClickTimeParent;
        this.llColorParentOne = llColorParentOne;
        this.llColorParentThree = llColorParentThree;
        this.llColorParentTwo = llColorParentTwo;
        this.llIconLayout = llIconLayout;
        this.llLeftRightLayout = llLeftRightLayout;
        this.llNumberStyleAll = llNumberStyleAll;
        this.llNumberStyleSimple = llNumberStyleSimple;
        this.llShareNumber = llShareNumber;
        this.llSubjectColor = llSubjectColor;
        this.llTopBottomLayout = llTopBottomLayout;
        this.llVisitNumber = llVisitNumber;
        this.rlAddTimes = rlAddTimes;
        this.rlInitialNumber = rlInitialNumber;
        this.rlSubtract = rlSubtract;
        this.textNumberFormat = textNumberFormat;
        this.tvTitleInitialTimes = tvTitleInitialTimes;
        this.viewBgColor = viewBgColor;
        this.viewBorderColor = viewBorderColor;
        this.viewTextColor = viewTextColor;
    }

    /**
     * Returns the root that bind received, typed as LinearLayout to satisfy ViewBinding's
     * covariant getRoot.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut for a detached inflate: no parent and no attach, so the root gets no layout params
     * from a container and the caller must add it somewhere itself.
     */
    @NonNull
    public static DialogEditLpViewsInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it receives addView directly.
     */
    @NonNull
    public static DialogEditLpViewsInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed so the inflater can build layout params matching that container, while
        // attachToRoot stays false so the call returns the layout's own root rather than the
        // parent.
        View root = inflater.inflate(LayoutIds.dialog_edit_lp_views_input, parent, false);
        // Attaching here by hand, after inflating detached, keeps the value handed to bind the
        // layout root in both cases; with attachToRoot true the inflater would have returned
        // parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup failures surface from bind, so a layout missing a required ID throws here after
        // the view may already have been added to parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID, or ClassCastException if rootView
     * or a found child has an unexpected class.
     */
    @NonNull
    public static DialogEditLpViewsInputBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID whose
        // lookup failed and the error message can name it.
        int id;
        // Each failed lookup breaks out of this block instead of returning; reaching its end
        // normally is impossible, because the last statement inside returns.
        missingId: {
            // Lookups run in the same order as the constructor parameters. The first null stops
            // the chain, so later IDs are never checked. Example: if iv_add were absent, the five
            // lookups from edit_back to et_set_initial_times succeed, ivAdd comes back null, and
            // the error names iv_add even if further IDs are also missing.
            id = ViewIds.edit_back;
            // findChildViewById searches beneath rootView and returns null when no descendant has
            // the ID. Its generic return type is cast to the declared local type at this
            // assignment.
            ImageView editBack = ViewBindings.findChildViewById(rootView, id);
            if (editBack == null) {
                break missingId;
            }

            id = ViewIds.edit_save;
            ImageView editSave = ViewBindings.findChildViewById(rootView, id);
            if (editSave == null) {
                break missingId;
            }

            id = ViewIds.edit_text;
            TextView editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ViewIds.edit_top;
            RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
            if (editTop == null) {
                break missingId;
            }

            id = ViewIds.et_set_initial_times;
            EditText etSetInitialTimes = ViewBindings.findChildViewById(rootView, id);
            if (etSetInitialTimes == null) {
                break missingId;
            }

            id = ViewIds.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = ViewIds.iv_init_time_question;
            ImageView ivInitTimeQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivInitTimeQuestion == null) {
                break missingId;
            }

            id = ViewIds.iv_left_right_layout;
            ImageView ivLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftRightLayout == null) {
                break missingId;
            }

            // Assigned to a View local, so this lookup succeeds for any view class carrying the
            // ID.
            id = ViewIds.iv_loc;
            View ivLoc = ViewBindings.findChildViewById(rootView, id);
            if (ivLoc == null) {
                break missingId;
            }

            id = ViewIds.iv_minus;
            ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivMinus == null) {
                break missingId;
            }

            id = ViewIds.iv_number_style_all;
            ImageView ivNumberStyleAll = ViewBindings.findChildViewById(rootView, id);
            if (ivNumberStyleAll == null) {
                break missingId;
            }

            id = ViewIds.iv_number_style_simple;
            ImageView ivNumberStyleSimple = ViewBindings.findChildViewById(rootView, id);
            if (ivNumberStyleSimple == null) {
                break missingId;
            }

            id = ViewIds.iv_select_bg_color;
            ImageView ivSelectBgColor = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectBgColor == null) {
                break missingId;
            }

            id = ViewIds.iv_select_border_color;
            ImageView ivSelectBorderColor = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectBorderColor == null) {
                break missingId;
            }

            id = ViewIds.iv_select_text_color;
            ImageView ivSelectTextColor = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectTextColor == null) {
                break missingId;
            }

            id = ViewIds.iv_share_number;
            ImageView ivShareNumber = ViewBindings.findChildViewById(rootView, id);
            if (ivShareNumber == null) {
                break missingId;
            }

            id = ViewIds.iv_top_bottom_layout;
            ImageView ivTopBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBottomLayout == null) {
                break missingId;
            }

            id = ViewIds.iv_visit_number;
            ImageView ivVisitNumber = ViewBindings.findChildViewById(rootView, id);
            if (ivVisitNumber == null) {
                break missingId;
            }

            // Here a wrong class under the keyboard ID fails with ClassCastException at
            // assignment, not with the missing-view NullPointerException.
            id = ViewIds.keyboard;
            KeyboardPanel keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            id = ViewIds.ll_bg_color;
            LinearLayout llBgColor = ViewBindings.findChildViewById(rootView, id);
            if (llBgColor == null) {
                break missingId;
            }

            id = ViewIds.ll_border_color;
            LinearLayout llBorderColor = ViewBindings.findChildViewById(rootView, id);
            if (llBorderColor == null) {
                break missingId;
            }

            id = ViewIds.ll_click_time_parent;
            LinearLayout llClickTimeParent = ViewBindings.findChildViewById(rootView, id);
            if (llClickTimeParent == null) {
                break missingId;
            }

            id = ViewIds.ll_color_parent_one;
            LinearLayout llColorParentOne = ViewBindings.findChildViewById(rootView, id);
            if (llColorParentOne == null) {
                break missingId;
            }

            id = ViewIds.ll_color_parent_three;
            LinearLayout llColorParentThree = ViewBindings.findChildViewById(rootView, id);
            if (llColorParentThree == null) {
                break missingId;
            }

            id = ViewIds.ll_color_parent_two;
            LinearLayout llColorParentTwo = ViewBindings.findChildViewById(rootView, id);
            if (llColorParentTwo == null) {
                break missingId;
            }

            id = ViewIds.ll_icon_layout;
            LinearLayout llIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (llIconLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_left_right_layout;
            LinearLayout llLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLeftRightLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_number_style_all;
            LinearLayout llNumberStyleAll = ViewBindings.findChildViewById(rootView, id);
            if (llNumberStyleAll == null) {
                break missingId;
            }

            id = ViewIds.ll_number_style_simple;
            LinearLayout llNumberStyleSimple = ViewBindings.findChildViewById(rootView, id);
            if (llNumberStyleSimple == null) {
                break missingId;
            }

            id = ViewIds.ll_share_number;
            LinearLayout llShareNumber = ViewBindings.findChildViewById(rootView, id);
            if (llShareNumber == null) {
                break missingId;
            }

            id = ViewIds.ll_subject_color;
            LinearLayout llSubjectColor = ViewBindings.findChildViewById(rootView, id);
            if (llSubjectColor == null) {
                break missingId;
            }

            id = ViewIds.ll_top_bottom_layout;
            LinearLayout llTopBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTopBottomLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_visit_number;
            LinearLayout llVisitNumber = ViewBindings.findChildViewById(rootView, id);
            if (llVisitNumber == null) {
                break missingId;
            }

            // The RelativeLayout lookups follow the LinearLayout ones only because they follow the
            // alphabetical ID order used throughout, which also fixes the order in which missing
            // IDs are reported.
            id = ViewIds.rl_add_times;
            RelativeLayout rlAddTimes = ViewBindings.findChildViewById(rootView, id);
            if (rlAddTimes == null) {
                break missingId;
            }

            id = ViewIds.rl_initial_number;
            RelativeLayout rlInitialNumber = ViewBindings.findChildViewById(rootView, id);
            if (rlInitialNumber == null) {
                break missingId;
            }

            id = ViewIds.rl_subtract;
            RelativeLayout rlSubtract = ViewBindings.findChildViewById(rootView, id);
            if (rlSubtract == null) {
                break missingId;
            }

            id = ViewIds.text_number_format;
            TextView textNumberFormat = ViewBindings.findChildViewById(rootView, id);
            if (textNumberFormat == null) {
                break missingId;
            }

            id = ViewIds.tv_title_initial_times;
            TextView tvTitleInitialTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleInitialTimes == null) {
                break missingId;
            }

            id = ViewIds.view_bg_color;
            View viewBgColor = ViewBindings.findChildViewById(rootView, id);
            if (viewBgColor == null) {
                break missingId;
            }

            id = ViewIds.view_border_color;
            View viewBorderColor = ViewBindings.findChildViewById(rootView, id);
            if (viewBorderColor == null) {
                break missingId;
            }

            id = ViewIds.view_text_color;
            View viewTextColor = ViewBindings.findChildViewById(rootView, id);
            if (viewTextColor == null) {
                break missingId;
            }

            // The root cast happens only after all 41 lookups pass, so a layout whose root is not
            // a LinearLayout fails with ClassCastException here rather than earlier.
            return new DialogEditLpViewsInputBinding((LinearLayout) rootView, editBack, editSave, editText, editTop, etSetInitialTimes, ivAdd, ivInitTimeQuestion, ivLeftRightLayout, ivLoc, ivMinus, ivNumberStyleAll, ivNumberStyleSimple, ivSelectBgColor, ivSelectBorderColor, ivSelectTextColor, ivShareNumber, ivTopBottomLayout, ivVisitNumber, keyboard, llBgColor, llBorderColor, llClickTimeParent, llColorParentOne, llColorParentThree, llColorParentTwo, llIconLayout, llLeftRightLayout, llNumberStyleAll, llNumberStyleSimple, llShareNumber, llSubjectColor, llTopBottomLayout, llVisitNumber, rlAddTimes, rlInitialNumber, rlSubtract, textNumberFormat, tvTitleInitialTimes, viewBgColor, viewBorderColor, viewTextColor);
        }
        // Only reached through a break. getResourceName turns the numeric ID into its
        // package:type/entry form for the message, so the error names the resource rather than a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException, not a checked exception, so callers of inflate or bind do not have
        // to declare or catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
