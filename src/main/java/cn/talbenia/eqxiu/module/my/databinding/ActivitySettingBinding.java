/*
 * Gives typed access to the settings screen's views: four LinearLayout rows, a TitleBar and a
 * logout TextView, all held in final fields. An inflate overload creates the tree and hands its
 * root to bind, which looks up each child in a fixed order. It builds the holder only when every
 * child is found, and otherwise throws naming the first one missing. The no-argument inflate
 * leaves the root detached and without a parent.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Instances come only from bind, since the constructor is private; the references never change
 * afterwards.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llAccountSafety;
    @NonNull
    public final LinearLayout llPrivilegeDesc;
    @NonNull
    public final LinearLayout llPrivilegeManage;
    @NonNull
    public final LinearLayout llUserAgreement;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvLogout;

    /**
     * Four LinearLayout parameters in a row compile even if swapped, so the argument order in bind
     * must match this list.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAccountSafety,
            @NonNull LinearLayout llPrivilegeDesc, @NonNull LinearLayout llPrivilegeManage,
            @NonNull LinearLayout llUserAgreement, @NonNull TitleBar titleBar, @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.llAccountSafety = llAccountSafety;
        this.llPrivilegeDesc = llPrivilegeDesc;
        this.llPrivilegeManage = llPrivilegeManage;
        this.llUserAgreement = llUserAgreement;
        this.titleBar = titleBar;
        this.tvLogout = tvLogout;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params without
        // attaching; addView below does the attaching when asked.
        View root = inflater.inflate(LayoutIds.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order, so when several views are absent the exception names the
        // first in this sequence; e.g. missing both ll_privilege_manage and tv_logout reports
        // ll_privilege_manage.
        missingId: {
            id = ViewIds.ll_account_safety;
            LinearLayout llAccountSafety = ViewBindings.findChildViewById(rootView, id);
            if (llAccountSafety == null) {
                break missingId;
            }

            id = ViewIds.ll_privilege_desc;
            LinearLayout llPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
            if (llPrivilegeDesc == null) {
                break missingId;
            }

            id = ViewIds.ll_privilege_manage;
            LinearLayout llPrivilegeManage = ViewBindings.findChildViewById(rootView, id);
            if (llPrivilegeManage == null) {
                break missingId;
            }

            id = ViewIds.ll_user_agreement;
            LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llUserAgreement == null) {
                break missingId;
            }

            // The lookup returns a TitleBar directly, so the view under title_bar must be of that
            // type.
            id = ViewIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new ActivitySettingBinding((LinearLayout) rootView, llAccountSafety, llPrivilegeDesc,
                    llPrivilegeManage, llUserAgreement, titleBar, tvLogout);
        }
        // Reached only through a break, where id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container; whoever adds it
        // supplies them.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows the interface's View return to LinearLayout so callers need no cast.
        return rootView;
    }
}
