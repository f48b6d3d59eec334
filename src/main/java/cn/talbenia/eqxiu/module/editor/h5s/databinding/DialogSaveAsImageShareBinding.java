/*
 * Binds the two views of the dialog_save_as_image_share layout, a share item container and a
 * cancel text, beneath a RelativeLayout root. inflate creates the layout detached, adds it to a
 * parent when asked, and passes the root to bind. bind looks up both children in order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogSaveAsImageShareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by id and stored as is. Any children it holds are not bound here.
     */
    @NonNull
    public final LinearLayout llShareItemContainer;

    @NonNull
    public final TextView tvCancel;

    private DialogSaveAsImageShareBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llShareItemContainer, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.llShareItemContainer = llShareItemContainer;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSaveAsImageShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSaveAsImageShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the root itself. With attachToParent true,
        // the root is added by hand and parent must be non-null.
        View root = inflater.inflate(LayoutIds.dialog_save_as_image_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSaveAsImageShareBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // A break on a null lookup skips the return and falls through to the throw.
        missingId: {
            id = ViewIds.ll_share_item_container;
            LinearLayout llShareItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (llShareItemContainer == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            return new DialogSaveAsImageShareBinding((RelativeLayout) rootView,
                    llShareItemContainer, tvCancel);
        }
        // id is ll_share_item_container if the first lookup failed, or tv_cancel if only the
        // second did.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
