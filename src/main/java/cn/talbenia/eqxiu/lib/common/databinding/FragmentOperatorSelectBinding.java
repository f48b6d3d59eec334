/*
 * Binds the operator selection layout, a LinearLayout root that holds a container LinearLayout and
 * an included personal account item. inflate builds the view tree and delegates to bind. bind
 * looks up each required child by ID in a fixed order. It passes the account item to
 * OperatorItemBinding.bind and stores that nested binding instead of the raw view. The first child
 * that is not found stops the lookup and raises a NullPointerException naming it.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 运营商选择
 */
public final class FragmentOperatorSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout operatorContainer;

    @NonNull
    public final OperatorItemBinding personalAccount;

    private FragmentOperatorSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout operatorContainer,
            @NonNull OperatorItemBinding personalAccount) {
        this.rootView = rootView;
        this.operatorContainer = operatorContainer;
        this.personalAccount = personalAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOperatorSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOperatorSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_operator_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOperatorSelectBinding bind(@NonNull View rootView) {
        // id always holds the ID last tried, so when a lookup breaks out of the labeled block, the
        // error below names the view that was missing. For example, if ll_operator_container is
        // found but ll_personal_account is not, the message carries the resource name of
        // ll_personal_account.
        int id;
        missingId:
        {
            id = ViewIds.ll_operator_container;
            LinearLayout operatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (operatorContainer == null) {
                break missingId;
            }

            id = ViewIds.ll_personal_account;
            View personalAccount = ViewBindings.findChildViewById(rootView, id);
            if (personalAccount == null) {
                break missingId;
            }
            OperatorItemBinding binding = OperatorItemBinding.bind(personalAccount);

            return new FragmentOperatorSelectBinding((LinearLayout) rootView, operatorContainer, binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
