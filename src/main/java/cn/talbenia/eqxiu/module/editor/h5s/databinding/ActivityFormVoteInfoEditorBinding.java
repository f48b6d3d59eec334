/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root, two EditText
 * inputs, an ImageView, a RecyclerView, a TitleBar, two TextViews and seven inner LinearLayouts.
 * inflate and inflateInto build the tree from the layout resource and hand it to bind. bind can
 * also be called directly on a tree inflated elsewhere. bind looks up fourteen children by id and
 * throws at the first missing one; otherwise it calls the private constructor, so a binding object
 * only exists with every reference filled. All fields are final and set once, and the binding
 * keeps no other state.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * activity_form_vote_info_editor布局。
 */
public final class ActivityFormVoteInfoEditorBinding implements ViewBinding {
    /**
     * The root of the bound tree, and the same object as rootLayout, since both come from the one
     * cast of rootView in bind; getRoot hands it out.
     */
    @NonNull
    private final LinearLayout root;

    /** activity_form_vote_info_editor内布局id: et_font_des */
    @NonNull
    public final EditText textEdit;
    /** activity_form_vote_info_editor内布局id: et_name */
    @NonNull
    public final EditText nameEdit;
    /** activity_form_vote_info_editor内布局id: iv_cover_video */
    @NonNull
    public final ImageView coverVideoImage;
    /** activity_form_vote_info_editor内布局id: ll_change_picture_video */
    @NonNull
    public final LinearLayout changePictureVideoContainer;
    /** activity_form_vote_info_editor内布局id: ll_find_example */
    @NonNull
    public final LinearLayout findExampleContainer;
    /** activity_form_vote_info_editor内布局id: ll_option_main_picture_parent */
    @NonNull
    public final LinearLayout optionMainPictureParent;
    /** activity_form_vote_info_editor根布局 */
    @NonNull
    public final LinearLayout rootLayout;
    /** activity_form_vote_info_editor内布局id: rl_picture_des */
    @NonNull
    public final LinearLayout picDesContainer;
    /** activity_form_vote_info_editor内布局id: rl_text_des */
    @NonNull
    public final LinearLayout textDesContainer;
    /** activity_form_vote_info_editor内布局id: rl_text_des_parent */
    @NonNull
    public final LinearLayout textDesParent;
    /** activity_form_vote_info_editor内布局id: rl_title_parent */
    @NonNull
    public final LinearLayout titleParent;
    /** activity_form_vote_info_editor内布局id: rv_picture_des */
    @NonNull
    public final RecyclerView pictureDesList;
    /** activity_form_vote_info_editor内布局id: titleBar */
    @NonNull
    public final TitleBar titleBar;
    /** activity_form_vote_info_editor内布局id: tv_change_pic_name */
    @NonNull
    public final TextView changePicNameText;
    /** activity_form_vote_info_editor内布局id: tv_main_picture_title */
    @NonNull
    public final TextView mainPictureTitleText;

    /**
     * Private so that bind is the only way to create an instance; it stores the references without
     * checking them, relying on bind having already rejected any null.
     */
    private ActivityFormVoteInfoEditorBinding(@NonNull LinearLayout root, @NonNull EditText textEdit,
            @NonNull EditText nameEdit, @NonNull ImageView coverVideoImage,
            @NonNull LinearLayout changePictureVideoContainer, @NonNull LinearLayout findExampleContainer,
            @NonNull LinearLayout optionMainPictureParent, @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout picDesContainer, @NonNull LinearLayout textDesContainer,
            @NonNull LinearLayout textDesParent, @NonNull LinearLayout titleParent,
            @NonNull RecyclerView pictureDesList, @NonNull TitleBar titleBar, @NonNull TextView changePicNameText,
            @NonNull TextView mainPictureTitleText) {
        this.root = root;
        this.textEdit = textEdit;
        this.nameEdit = nameEdit;
        this.coverVideoImage = coverVideoImage;
        this.changePictureVideoContainer = changePictureVideoContainer;
        this.findExampleContainer = findExampleContainer;
        this.optionMainPictureParent = optionMainPictureParent;
        this.rootLayout = rootLayout;
        this.picDesContainer = picDesContainer;
        this.textDesContainer = textDesContainer;
        this.textDesParent = textDesParent;
        this.titleParent = titleParent;
        this.pictureDesList = pictureDesList;
        this.titleBar = titleBar;
        this.changePicNameText = changePicNameText;
        this.mainPictureTitleText = mainPictureTitleText;
    }

    /**
     * Satisfies ViewBinding by returning the root captured at bind time rather than doing a fresh
     * lookup, so it stays valid even after the tree is moved to another parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a container and stays
     * detached until the caller places it.
     */
    @NonNull
    public static ActivityFormVoteInfoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * A given parent goes to the inflater with attachToRoot false, so the root gets layout params
     * that suit that parent but is not yet added. It is then added through addView only when
     * attachToParent is true, which means attachToParent true needs a non-null parent. Attaching
     * happens before bind, so the views are already inside parent even if bind then throws.
     */
    @NonNull
    public static ActivityFormVoteInfoEditorBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_form_vote_info_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required ids in a fixed order inside the labeled block. The first lookup that
     * returns null breaks out with id still holding that id, and the exception after the block
     * names it through getResourceName. For example, if et_name is absent, et_font_des is found,
     * id becomes et_name, that lookup fails, and the message ends with et_name's full resource
     * name. When every lookup succeeds, control reaches the return inside the block, so the throw
     * below runs only after a break.
     */
    @NonNull
    public static ActivityFormVoteInfoEditorBinding bind(@NonNull View rootView) {
        // 当前查找的布局id，缺失时用于报错
        int id;
        missingId: {
            EditText textEdit;
            // id is assigned before each search and not after it, which is what lets a break carry
            // the id of the view that was not found.
            id = ViewIds.et_font_des;
            textEdit = ViewBindings.findChildViewById(rootView, id);
            if (textEdit == null) {
                break missingId;
            }

            EditText nameEdit;
            id = ViewIds.et_name;
            nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            ImageView coverVideoImage;
            id = ViewIds.iv_cover_video;
            coverVideoImage = ViewBindings.findChildViewById(rootView, id);
            if (coverVideoImage == null) {
                break missingId;
            }

            LinearLayout changePictureVideoContainer;
            id = ViewIds.ll_change_picture_video;
            changePictureVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (changePictureVideoContainer == null) {
                break missingId;
            }

            LinearLayout findExampleContainer;
            id = ViewIds.ll_find_example;
            findExampleContainer = ViewBindings.findChildViewById(rootView, id);
            if (findExampleContainer == null) {
                break missingId;
            }

            LinearLayout optionMainPictureParent;
            id = ViewIds.ll_option_main_picture_parent;
            optionMainPictureParent = ViewBindings.findChildViewById(rootView, id);
            if (optionMainPictureParent == null) {
                break missingId;
            }

            // The cast happens here, partway through the lookups, so a rootView that is not a
            // LinearLayout fails with ClassCastException instead of the missing-view exception.
            // The result is passed on as rootLayout.
            LinearLayout root = (LinearLayout) rootView;
            LinearLayout picDesContainer;
            id = ViewIds.rl_picture_des;
            picDesContainer = ViewBindings.findChildViewById(rootView, id);
            if (picDesContainer == null) {
                break missingId;
            }

            LinearLayout textDesContainer;
            id = ViewIds.rl_text_des;
            textDesContainer = ViewBindings.findChildViewById(rootView, id);
            if (textDesContainer == null) {
                break missingId;
            }

            LinearLayout textDesParent;
            id = ViewIds.rl_text_des_parent;
            textDesParent = ViewBindings.findChildViewById(rootView, id);
            if (textDesParent == null) {
                break missingId;
            }

            LinearLayout titleParent;
            id = ViewIds.rl_title_parent;
            titleParent = ViewBindings.findChildViewById(rootView, id);
            if (titleParent == null) {
                break missingId;
            }

            RecyclerView pictureDesList;
            id = ViewIds.rv_picture_des;
            pictureDesList = ViewBindings.findChildViewById(rootView, id);
            if (pictureDesList == null) {
                break missingId;
            }

            TitleBar titleBar;
            id = ViewIds.titleBar;
            titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            TextView changePicNameText;
            id = ViewIds.tv_change_pic_name;
            changePicNameText = ViewBindings.findChildViewById(rootView, id);
            if (changePicNameText == null) {
                break missingId;
            }

            TextView mainPictureTitleText;
            id = ViewIds.tv_main_picture_title;
            mainPictureTitleText = ViewBindings.findChildViewById(rootView, id);
            if (mainPictureTitleText == null) {
                break missingId;
            }

            // The first argument becomes the private root and the local root becomes rootLayout;
            // both are casts of the same rootView, so the two fields hold one object.
            return new ActivityFormVoteInfoEditorBinding((LinearLayout) rootView, textEdit, nameEdit, coverVideoImage,
                    changePictureVideoContainer, findExampleContainer, optionMainPictureParent, root, picDesContainer,
                    textDesContainer, textDesParent, titleParent, pictureDesList, titleBar, changePicNameText,
                    mainPictureTitleText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
