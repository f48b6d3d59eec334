/*
 * Binds the views of the form-blank editor layout to typed public fields, so callers can reach
 * each widget without looking it up again by id. Both inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind resolves every child by id in a fixed order
 * and either returns a fully populated instance or throws on the first id it cannot find. An
 * instance holds only final view references, so it describes just the tree it was built from.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Instances come only from bind, through the private constructor, so callers never see a partly
 * filled binding.
 */
public final class ActivityFormBlankEditorBinding implements ViewBinding {

    /**
     * Returned by getRoot; the same object is also stored in containerLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Each public field is assigned once in the constructor. Each child lookup must pass a null
     * check in bind, so no child field is null once an instance exists.
     */
    @NonNull public final EditText fillAtMostInput;
    @NonNull public final EditText hintInput;
    @NonNull public final EditText hintDesInput;
    @NonNull public final EditText minimumInput;
    @NonNull public final EditText nameInput;
    @NonNull public final ImageView hintQuestionIcon;
    @NonNull public final ImageView leastButtonCheckbox;
    @NonNull public final ImageView selectMustFillCheckbox;
    @NonNull public final ListView leastSelectList;
    @NonNull public final LinearLayout hintParent;
    /**
     * No lookup fills this field: bind passes the cast root here, so it is the same object as
     * getRoot().
     */
    @NonNull public final LinearLayout containerLayout;
    @NonNull public final LinearLayout mostAndLeastParent;

    @NonNull public final RelativeLayout fillAtMostRow;
    @NonNull public final RelativeLayout hintParentRow;
    @NonNull public final RelativeLayout hintParentTwoRow;
    @NonNull public final RelativeLayout inputStyleRow;
    @NonNull public final RelativeLayout leastParentRow;
    @NonNull public final RelativeLayout minimumRow;
    @NonNull public final RelativeLayout mustFillParentRow;
    @NonNull public final RelativeLayout selectEditParentRow;
    @NonNull public final RelativeLayout styleSizeRow;
    @NonNull public final RelativeLayout titleParentRow;

    @NonNull public final TitleBar titleBar;
    @NonNull public final TextView fillAtMostLabel;
    @NonNull public final TextView formStyleLabel;
    @NonNull public final TextView formStyleSizeLabel;
    @NonNull public final TextView hintTitleLabel;
    @NonNull public final TextView inputStyleLabel;
    @NonNull public final TextView minimumLabel;
    @NonNull public final TextView selectAddOrDealLabel;
    @NonNull public final TextView selectEditTitleLabel;
    @NonNull public final TextView selectHintLabel;
    @NonNull public final TextView selectLeastTitleLabel;
    @NonNull public final TextView selectMustFillLabel;
    @NonNull public final TextView selectTitleLabel;
    @NonNull public final TextView sizeLabel;

    /**
     * Arguments are matched by position. Many parameters share a type, so swapping two same-typed
     * arguments at the call in bind still compiles but binds the wrong widget to a field.
     */
    private ActivityFormBlankEditorBinding(@NonNull LinearLayout rootLayout, @NonNull EditText fillAtMostInput, @NonNull EditText hintInput,
                                          @NonNull EditText hintDesInput, @NonNull EditText minimumInput, @NonNull EditText nameInput,
                                          @NonNull ImageView hintQuestionIcon, @NonNull ImageView leastButtonCheckbox, @NonNull ImageView selectMustFillCheckbox,
                                          @NonNull ListView leastSelectList, @NonNull LinearLayout hintParent, @NonNull LinearLayout containerLayout,
                                          @NonNull LinearLayout mostAndLeastParent, @NonNull RelativeLayout fillAtMostRow, @NonNull RelativeLayout hintParentRow,
                                          @NonNull RelativeLayout hintParentTwoRow, @NonNull RelativeLayout inputStyleRow, @NonNull RelativeLayout leastParentRow,
                                          @NonNull RelativeLayout minimumRow, @NonNull RelativeLayout mustFillParentRow, @NonNull RelativeLayout selectEditParentRow,
                                          @NonNull RelativeLayout styleSizeRow, @NonNull RelativeLayout titleParentRow, @NonNull TitleBar titleBar,
                                          @NonNull TextView fillAtMostLabel, @NonNull TextView formStyleLabel, @NonNull TextView formStyleSizeLabel,
                                          @NonNull TextView hintTitleLabel, @NonNull TextView inputStyleLabel, @NonNull TextView minimumLabel,
                                          @NonNull TextView selectAddOrDealLabel, @NonNull TextView selectEditTitleLabel, @NonNull TextView selectHintLabel,
                                          @NonNull TextView selectLeastTitleLabel, @NonNull TextView selectMustFillLabel, @NonNull TextView selectTitleLabel,
                                          @NonNull TextView sizeLabel) {
        this.rootLayout = rootLayout;
        this.fillAtMostInput = fillAtMostInput;
        this.hintInput = hintInput;
        this.hintDesInput = hintDesInput;
        this.minimumInput = minimumInput;
        this.nameInput = nameInput;
        this.hintQuestionIcon = hintQuestionIcon;
        this.leastButtonCheckbox = leastButtonCheckbox;
        this.selectMustFillCheckbox = selectMustFillCheckbox;
        this.leastSelectList = leastSelectList;
        this.hintParent = hintParent;
        this.containerLayout = containerLayout;
        this.mostAndLeastParent = mostAndLeastParent;
        this.fillAtMostRow = fillAtMostRow;
        this.hintParentRow = hintParentRow;
        this.hintParentTwoRow = hintParentTwoRow;
        this.inputStyleRow = inputStyleRow;
        this.leastParentRow = leastParentRow;
        this.minimumRow = minimumRow;
        this.mustFillParentRow = mustFillParentRow;
        this.selectEditParentRow = selectEditParentRow;
        this.styleSizeRow = styleSizeRow;
        this.titleParentRow = titleParentRow;
        this.titleBar = titleBar;
        this.fillAtMostLabel = fillAtMostLabel;
        this.formStyleLabel = formStyleLabel;
        this.formStyleSizeLabel = formStyleSizeLabel;
        this.hintTitleLabel = hintTitleLabel;
        this.inputStyleLabel = inputStyleLabel;
        this.minimumLabel = minimumLabel;
        this.selectAddOrDealLabel = selectAddOrDealLabel;
        this.selectEditTitleLabel = selectEditTitleLabel;
        this.selectHintLabel = selectHintLabel;
        this.selectLeastTitleLabel = selectLeastTitleLabel;
        this.selectMustFillLabel = selectMustFillLabel;
        this.selectTitleLabel = selectTitleLabel;
        this.sizeLabel = sizeLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the LinearLayout that bind received, not a view looked up by id.
        return rootLayout;
    }

    @NonNull
    public static ActivityFormBlankEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFormBlankEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching. With true it would return the parent
        // rather than the inflated layout, and bind needs the layout's own root. The parent is
        // still passed so the root's layout params are generated for that container.
        View root = inflater.inflate(LayoutIds.activity_form_blank_editor, parent, false);
        // A true flag needs a non-null parent; with a null parent addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFormBlankEditorBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with its id, which is reported below.
        do {
        // id is set before each lookup, so after a break it still holds the id that failed.
        id = ViewIds.et_fill_at_most;
        EditText etFillAtMost = ViewBindings.findChildViewById(rootView, id);
        if (etFillAtMost == null) {
            break;
        }

        id = ViewIds.et_hint;
        EditText etHint = ViewBindings.findChildViewById(rootView, id);
        if (etHint == null) {
            break;
        }

        id = ViewIds.et_hint_des;
        EditText etHintDes = ViewBindings.findChildViewById(rootView, id);
        if (etHintDes == null) {
            break;
        }

        id = ViewIds.et_minimum;
        EditText etMinimum = ViewBindings.findChildViewById(rootView, id);
        if (etMinimum == null) {
            break;
        }

        id = ViewIds.et_name;
        EditText etName = ViewBindings.findChildViewById(rootView, id);
        if (etName == null) {
            break;
        }

        id = ViewIds.iv_hint_question;
        ImageView ivHintQuestion = ViewBindings.findChildViewById(rootView, id);
        if (ivHintQuestion == null) {
            break;
        }

        id = ViewIds.iv_least_button_checkbox;
        ImageView ivLeastButtonCheckbox = ViewBindings.findChildViewById(rootView, id);
        if (ivLeastButtonCheckbox == null) {
            break;
        }

        id = ViewIds.iv_select_must_fill_checkbox;
        ImageView ivSelectMustFillCheckbox = ViewBindings.findChildViewById(rootView, id);
        if (ivSelectMustFillCheckbox == null) {
            break;
        }

        id = ViewIds.listview_least_select;
        ListView listviewLeastSelect = ViewBindings.findChildViewById(rootView, id);
        if (listviewLeastSelect == null) {
            break;
        }

        id = ViewIds.ll_hint_parent;
        LinearLayout llHintParent = ViewBindings.findChildViewById(rootView, id);
        if (llHintParent == null) {
            break;
        }

        // The root is not searched for; it is cast. A root of another type throws
        // ClassCastException here instead of the NullPointerException below, and only after the
        // ten lookups above have passed.
        LinearLayout llParent = (LinearLayout) rootView;

        id = ViewIds.most_and_least_parent;
        LinearLayout mostAndLeastParent = ViewBindings.findChildViewById(rootView, id);
        if (mostAndLeastParent == null) {
            break;
        }

        id = ViewIds.rl_fill_at_most;
        RelativeLayout rlFillAtMost = ViewBindings.findChildViewById(rootView, id);
        if (rlFillAtMost == null) {
            break;
        }

        id = ViewIds.rl_hint_parent;
        RelativeLayout rlHintParent = ViewBindings.findChildViewById(rootView, id);
        if (rlHintParent == null) {
            break;
        }

        id = ViewIds.rl_hint_parent_two;
        RelativeLayout rlHintParentTwo = ViewBindings.findChildViewById(rootView, id);
        if (rlHintParentTwo == null) {
            break;
        }

        id = ViewIds.rl_input_style;
        RelativeLayout rlInputStyle = ViewBindings.findChildViewById(rootView, id);
        if (rlInputStyle == null) {
            break;
        }

        id = ViewIds.rl_least_parent;
        RelativeLayout rlLeastParent = ViewBindings.findChildViewById(rootView, id);
        if (rlLeastParent == null) {
            break;
        }

        id = ViewIds.rl_minimum;
        RelativeLayout rlMinimum = ViewBindings.findChildViewById(rootView, id);
        if (rlMinimum == null) {
            break;
        }

        id = ViewIds.rl_must_fill_parent;
        RelativeLayout rlMustFillParent = ViewBindings.findChildViewById(rootView, id);
        if (rlMustFillParent == null) {
            break;
        }

        id = ViewIds.rl_select_edit_parent;
        RelativeLayout rlSelectEditParent = ViewBindings.findChildViewById(rootView, id);
        if (rlSelectEditParent == null) {
            break;
        }

        id = ViewIds.rl_style_size;
        RelativeLayout rlStyleSize = ViewBindings.findChildViewById(rootView, id);
        if (rlStyleSize == null) {
            break;
        }

        id = ViewIds.rl_title_parent;
        RelativeLayout rlTitleParent = ViewBindings.findChildViewById(rootView, id);
        if (rlTitleParent == null) {
            break;
        }

        id = ViewIds.titleBar;
        TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            break;
        }

        id = ViewIds.tv_fill_at_most;
        TextView tvFillAtMost = ViewBindings.findChildViewById(rootView, id);
        if (tvFillAtMost == null) {
            break;
        }

        id = ViewIds.tv_form_style;
        TextView tvFormStyle = ViewBindings.findChildViewById(rootView, id);
        if (tvFormStyle == null) {
            break;
        }

        id = ViewIds.tv_form_style_size;
        TextView tvFormStyleSize = ViewBindings.findChildViewById(rootView, id);
        if (tvFormStyleSize == null) {
            break;
        }

        id = ViewIds.tv_hint_title;
        TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvHintTitle == null) {
            break;
        }

        id = ViewIds.tv_input_style;
        TextView tvInputStyle = ViewBindings.findChildViewById(rootView, id);
        if (tvInputStyle == null) {
            break;
        }

        id = ViewIds.tv_minimum;
        TextView tvMinimum = ViewBindings.findChildViewById(rootView, id);
        if (tvMinimum == null) {
            break;
        }

        id = ViewIds.tv_select_add_or_deal;
        TextView tvSelectAddOrDeal = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectAddOrDeal == null) {
            break;
        }

        id = ViewIds.tv_select_edit_title;
        TextView tvSelectEditTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectEditTitle == null) {
            break;
        }

        id = ViewIds.tv_select_hint;
        TextView tvSelectHint = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectHint == null) {
            break;
        }

        id = ViewIds.tv_select_least_title;
        TextView tvSelectLeastTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectLeastTitle == null) {
            break;
        }

        id = ViewIds.tv_select_must_fill;
        TextView tvSelectMustFill = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectMustFill == null) {
            break;
        }

        id = ViewIds.tv_select_title;
        TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectTitle == null) {
            break;
        }

        id = ViewIds.tv_size;
        TextView tvSize = ViewBindings.findChildViewById(rootView, id);
        if (tvSize == null) {
            break;
        }

        // llParent is passed twice: once as the root and once as containerLayout.
        return new ActivityFormBlankEditorBinding(llParent, etFillAtMost, etHint, etHintDes, etMinimum, etName, ivHintQuestion, ivLeastButtonCheckbox, ivSelectMustFillCheckbox, listviewLeastSelect, llHintParent, llParent, mostAndLeastParent, rlFillAtMost, rlHintParent, rlHintParentTwo, rlInputStyle, rlLeastParent, rlMinimum, rlMustFillParent, rlSelectEditParent, rlStyleSize, rlTitleParent, titleBar, tvFillAtMost, tvFormStyle, tvFormStyleSize, tvHintTitle, tvInputStyle, tvMinimum, tvSelectAddOrDeal, tvSelectEditTitle, tvSelectHint, tvSelectLeastTitle, tvSelectMustFill, tvSelectTitle, tvSize);
        } while (false);
        // getResourceName turns the numeric id into a package:type/entry name. If et_hint were
        // absent, the name would end in "id/et_hint".
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets a NullPointerException whose message is the fixed prefix followed by
        // that name. No binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
