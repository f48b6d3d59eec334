/*
 * Wraps the punch-in rules settings layout and holds typed references to its LinearLayout root,
 * two LinearLayout containers, a Switch and two TextViews. inflate builds the view tree from
 * LayoutIds.view_punch_in_rules_setting and passes it to bind. bind resolves each child by id and
 * either returns a fully populated instance or throws an exception that names the first id it
 * could not find. Every field is final and is set once in the private constructor, so a binding
 * always points at the same views.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * 打卡规则设置
 */
public final class ViewPunchInRulesSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which is what the ViewBinding contract asks
     * for.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout deviceLimitParent;

    @NonNull
    public final LinearLayout ruleParent;

    @NonNull
    public final Switch switchWxOnly;

    @NonNull
    public final TextView deviceLimitText;

    @NonNull
    public final TextView ruleLimitText;

    private ViewPunchInRulesSettingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout deviceLimitParent, @NonNull LinearLayout ruleParent,
            @NonNull Switch switchWxOnly, @NonNull TextView deviceLimitText,
            @NonNull TextView ruleLimitText) {
        this.rootView = rootView;
        this.deviceLimitParent = deviceLimitParent;
        this.ruleParent = ruleParent;
        this.switchWxOnly = switchWxOnly;
        this.deviceLimitText = deviceLimitText;
        this.ruleLimitText = ruleLimitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPunchInRulesSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false so the parent only supplies layout params here. The view
        // is added to the parent separately below, and only when the caller asks for it.
        View root = inflater.inflate(LayoutIds.view_punch_in_rules_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPunchInRulesSettingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. If a lookup fails, id therefore holds the id of the
        // first view that was missing.
        int id;
        // A lookup that fails falls out of the nested ifs to the break and reaches the single
        // error path below the block. A complete set of views returns from inside the block and
        // never reaches the throw.
        missingId: {
            id = ViewIds.ll_device_limit_parent;
            LinearLayout deviceLimitParent = ViewBindings.findChildViewById(rootView, id);
            if (deviceLimitParent != null) {
                id = ViewIds.ll_rule_parent;
                LinearLayout ruleParent = ViewBindings.findChildViewById(rootView, id);
                if (ruleParent != null) {
                    id = ViewIds.switch_wx_only;
                    Switch switchWxOnly = ViewBindings.findChildViewById(rootView, id);
                    if (switchWxOnly != null) {
                        id = ViewIds.tv_device_limit;
                        TextView deviceLimitText = ViewBindings.findChildViewById(rootView, id);
                        if (deviceLimitText != null) {
                            id = ViewIds.tv_rule_limit;
                            TextView ruleLimitText = ViewBindings.findChildViewById(rootView, id);
                            if (ruleLimitText != null) {
                                // The root must itself be a LinearLayout. Any other root type
                                // fails here with a ClassCastException.
                                return new ViewPunchInRulesSettingBinding((LinearLayout) rootView,
                                        deviceLimitParent, ruleParent, switchWxOnly, deviceLimitText,
                                        ruleLimitText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if ll_device_limit_parent is found but ll_rule_parent is not, id still equals
        // ViewIds.ll_rule_parent, and the message gives that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewPunchInRulesSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
