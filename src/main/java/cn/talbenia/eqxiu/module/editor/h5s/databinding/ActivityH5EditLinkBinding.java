/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root, two EditTexts,
 * two ImageViews, four TextViews, a RelativeLayout, three inner LinearLayouts, a RecyclerView and
 * a WorkSingleSelectWidget. inflate and inflateInto build the tree and hand it to bind. bind finds
 * fourteen children by id in a fixed order and stops at the first missing one with an exception
 * that names it. Only after every lookup succeeds does it call the private constructor, so an
 * instance never holds a null reference. All fields are final, and the binding has no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.workselect.single.WorkSingleSelectWidget;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * activity_h5_edit_link布局。
 */
public final class ActivityH5EditLinkBinding implements ViewBinding {
    /**
     * The root of the bound tree, cast from rootView in bind; getRoot returns it.
     */
    @NonNull
    private final LinearLayout root;

    /** activity_h5_edit_link内布局id: edit_text */
    @NonNull
    public final TextView editTextLabel;
    /** activity_h5_edit_link内布局id: edit_top */
    @NonNull
    public final RelativeLayout editTop;
    /** activity_h5_edit_link内布局id: et_link */
    @NonNull
    public final EditText linkEdit;
    /** activity_h5_edit_link内布局id: et_name */
    @NonNull
    public final EditText nameEdit;
    /** activity_h5_edit_link内布局id: iv_close */
    @NonNull
    public final ImageView closeImage;
    /** activity_h5_edit_link内布局id: iv_save */
    @NonNull
    public final ImageView saveImage;
    /** activity_h5_edit_link内布局id: ll_link */
    @NonNull
    public final LinearLayout linkContainer;
    /** activity_h5_edit_link内布局id: ll_name */
    @NonNull
    public final LinearLayout nameContainer;
    /** activity_h5_edit_link内布局id: ll_page */
    @NonNull
    public final LinearLayout pageContainer;
    /** activity_h5_edit_link内布局id: rv_page */
    @NonNull
    public final RecyclerView pageList;
    /** activity_h5_edit_link内布局id: tv_tab_link */
    @NonNull
    public final TextView linkTab;
    /** activity_h5_edit_link内布局id: tv_tab_page */
    @NonNull
    public final TextView pageTab;
    /** activity_h5_edit_link内布局id: tv_tab_work */
    @NonNull
    public final TextView workTab;
    /** activity_h5_edit_link内布局id: wsv */
    @NonNull
    public final WorkSingleSelectWidget workSelect;

    /**
     * Private, so that bind is the only caller; it copies the fifteen references as given and
     * checks none of them.
     */
    private ActivityH5EditLinkBinding(@NonNull LinearLayout root, @NonNull TextView editTextLabel,
            @NonNull RelativeLayout editTop, @NonNull EditText linkEdit, @NonNull EditText nameEdit,
            @NonNull ImageView closeImage, @NonNull ImageView saveImage, @NonNull LinearLayout linkContainer,
            @NonNull LinearLayout nameContainer, @NonNull LinearLayout pageContainer, @NonNull RecyclerView pageList,
            @NonNull TextView linkTab, @NonNull TextView pageTab, @NonNull TextView workTab,
            @NonNull WorkSingleSelectWidget workSelect) {
        this.root = root;
        this.editTextLabel = editTextLabel;
        this.editTop = editTop;
        this.linkEdit = linkEdit;
        this.nameEdit = nameEdit;
        this.closeImage = closeImage;
        this.saveImage = saveImage;
        this.linkContainer = linkContainer;
        this.nameContainer = nameContainer;
        this.pageContainer = pageContainer;
        this.pageList = pageList;
        this.linkTab = linkTab;
        this.pageTab = pageTab;
        this.workTab = workTab;
        this.workSelect = workSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, leaving the root detached and without container layout params.
     */
    @NonNull
    public static ActivityH5EditLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * Inflates against parent with attachToRoot false, so the root gets layout params for parent
     * without being added to it. It is added through addView only when attachToParent is true,
     * which requires a non-null parent. The add happens before bind, so a bind failure leaves the
     * views already attached.
     */
    @NonNull
    public static ActivityH5EditLinkBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_h5_edit_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each block sets id, looks up that view under rootView, and breaks out of the labeled block
     * on null. The id left behind is the one that failed, and the exception after the block names
     * it. With edit_text present but edit_top absent, the second block breaks, and the message
     * names edit_top rather than any later id.
     */
    @NonNull
    public static ActivityH5EditLinkBinding bind(@NonNull View rootView) {
        // 当前查找的布局id，缺失时用于报错
        int id;
        missingId: {
            TextView editTextLabel;
            id = ViewIds.edit_text;
            editTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (editTextLabel == null) {
                break missingId;
            }

            RelativeLayout editTop;
            id = ViewIds.edit_top;
            editTop = ViewBindings.findChildViewById(rootView, id);
            if (editTop == null) {
                break missingId;
            }

            EditText linkEdit;
            id = ViewIds.et_link;
            linkEdit = ViewBindings.findChildViewById(rootView, id);
            if (linkEdit == null) {
                break missingId;
            }

            EditText nameEdit;
            // The lookup is limited to rootView's tree, so a view with the same et_name id in
            // another layout on screen cannot be picked up here.
            id = ViewIds.et_name;
            nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            ImageView closeImage;
            id = ViewIds.iv_close;
            closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            ImageView saveImage;
            id = ViewIds.iv_save;
            saveImage = ViewBindings.findChildViewById(rootView, id);
            if (saveImage == null) {
                break missingId;
            }

            LinearLayout linkContainer;
            id = ViewIds.ll_link;
            linkContainer = ViewBindings.findChildViewById(rootView, id);
            if (linkContainer == null) {
                break missingId;
            }

            LinearLayout nameContainer;
            id = ViewIds.ll_name;
            nameContainer = ViewBindings.findChildViewById(rootView, id);
            if (nameContainer == null) {
                break missingId;
            }

            LinearLayout pageContainer;
            id = ViewIds.ll_page;
            pageContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }

            RecyclerView pageList;
            id = ViewIds.rv_page;
            pageList = ViewBindings.findChildViewById(rootView, id);
            if (pageList == null) {
                break missingId;
            }

            TextView linkTab;
            id = ViewIds.tv_tab_link;
            linkTab = ViewBindings.findChildViewById(rootView, id);
            if (linkTab == null) {
                break missingId;
            }

            TextView pageTab;
            id = ViewIds.tv_tab_page;
            pageTab = ViewBindings.findChildViewById(rootView, id);
            if (pageTab == null) {
                break missingId;
            }

            TextView workTab;
            id = ViewIds.tv_tab_work;
            workTab = ViewBindings.findChildViewById(rootView, id);
            if (workTab == null) {
                break missingId;
            }

            WorkSingleSelectWidget workSelect;
            id = ViewIds.wsv;
            workSelect = ViewBindings.findChildViewById(rootView, id);
            if (workSelect == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; rootView is cast to LinearLayout
            // here, and a root of another type would raise ClassCastException.
            return new ActivityH5EditLinkBinding((LinearLayout) rootView, editTextLabel, editTop, linkEdit, nameEdit,
                    closeImage, saveImage, linkContainer, nameContainer, pageContainer, pageList, linkTab, pageTab, workTab,
                    workSelect);
        }
        // Only reachable through a break, so id always holds the id whose lookup returned null;
        // getResourceName turns it into a readable resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
