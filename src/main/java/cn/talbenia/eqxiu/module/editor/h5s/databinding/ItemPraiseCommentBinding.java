/*
 * Binds the layout referenced by LayoutIds.item_praise_comment to typed fields: the root
 * LinearLayout plus seven child views. Both inflate overloads end in bind, which finds each child
 * by id and only then calls the private constructor, so an instance either has every field set or
 * is never created. contentLayout is the root view itself, so the two references share one
 * LinearLayout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class ItemPraiseCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCommentStatus;

    /**
     * Filled by casting the root in bind, not by an id lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SelectableRoundedImageView srPraiseHead;

    @NonNull
    public final TextView tvCommentAuditStatus;

    @NonNull
    public final TextView tvPraiseContent;

    @NonNull
    public final TextView tvPraiseTime;

    @NonNull
    public final TextView tvPraiseTitle;

    private ItemPraiseCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCommentStatus,
            @NonNull LinearLayout contentLayout, @NonNull SelectableRoundedImageView srPraiseHead,
            @NonNull TextView tvCommentAuditStatus, @NonNull TextView tvPraiseContent,
            @NonNull TextView tvPraiseTime, @NonNull TextView tvPraiseTitle) {
        this.rootView = rootView;
        this.ivCommentStatus = ivCommentStatus;
        this.contentLayout = contentLayout;
        this.srPraiseHead = srPraiseHead;
        this.tvCommentAuditStatus = tvCommentAuditStatus;
        this.tvPraiseContent = tvPraiseContent;
        this.tvPraiseTime = tvPraiseTime;
        this.tvPraiseTitle = tvPraiseTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPraiseCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params for the
     * root. When attachToParent is true the view is added by hand, which needs a non-null parent.
     */
    @NonNull
    public static ItemPraiseCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_praise_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPraiseCommentBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each break leaves this labeled block, skipping the constructor and reaching the throw
        // below with id still set to the lookup that failed.
        missingId: {
            id = ViewIds.iv_comment_status;
            ImageView ivCommentStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentStatus == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a root that is not a LinearLayout
            // throws ClassCastException here instead of the missing-view error.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ViewIds.sr_praise_head;
            SelectableRoundedImageView srPraiseHead = ViewBindings.findChildViewById(rootView, id);
            if (srPraiseHead == null) {
                break missingId;
            }

            id = ViewIds.tv_comment_audit_status;
            TextView tvCommentAuditStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentAuditStatus == null) {
                break missingId;
            }

            id = ViewIds.tv_praise_content;
            TextView tvPraiseContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPraiseContent == null) {
                break missingId;
            }

            id = ViewIds.tv_praise_time;
            TextView tvPraiseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPraiseTime == null) {
                break missingId;
            }

            id = ViewIds.tv_praise_title;
            TextView tvPraiseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPraiseTitle == null) {
                break missingId;
            }

            return new ItemPraiseCommentBinding((LinearLayout) rootView, ivCommentStatus, contentLayout, srPraiseHead,
                    tvCommentAuditStatus, tvPraiseContent, tvPraiseTime, tvPraiseTitle);
        }
        // Example: with tv_praise_time absent, id equals ViewIds.tv_praise_time, and the message
        // ends with that resource's full name as Resources reports it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
