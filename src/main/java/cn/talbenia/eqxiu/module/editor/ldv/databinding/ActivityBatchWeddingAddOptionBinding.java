/*
 * Binds the small batch-wedding "add option" layout: a LinearLayout root holding a content
 * EditText and a TitleBar. inflate builds the tree and passes it to bind, which resolves both
 * children by id. bind throws, naming the first id it cannot find, instead of returning a partial
 * binding.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * Both public fields are set once by bind and are never null in a constructed instance.
 */
public final class ActivityBatchWeddingAddOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText contentEditText;
    @NonNull
    public final TitleBar titleBar;

    private ActivityBatchWeddingAddOptionBinding(@NonNull LinearLayout rootView,
            @NonNull EditText contentEditText, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.contentEditText = contentEditText;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBatchWeddingAddOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBatchWeddingAddOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a given parent only supplies layout params. When attachToParent
        // is true, parent must be non-null or addView below fails.
        View root = inflater.inflate(LayoutIds.activity_batch_wedding_add_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBatchWeddingAddOptionBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // id is assigned before each search so a break leaves the missing view's id in it. If both
        // views are absent, et_content is reported because it is checked first.
        missingId: {
            id = ResourceIds.et_content;
            EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
            if (contentEditText == null) {
                break missingId;
            }

            id = ResourceIds.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout, otherwise
            // ClassCastException.
            return new ActivityBatchWeddingAddOptionBinding((LinearLayout) rootView,
                    contentEditText, titleBar);
        }
        // Turns the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
