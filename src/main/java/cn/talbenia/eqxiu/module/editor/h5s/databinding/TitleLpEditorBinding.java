/*
 * Binds title_lp_editor, a RelativeLayout with two LinearLayouts and a nested RelativeLayout that
 * are found by id. bind looks up those three children and then reuses the root itself as the
 * rootView field. It throws if any lookup fails. inflate and inflateWithParent inflate the layout
 * and delegate to bind.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class TitleLpEditorBinding implements ViewBinding {

    /**
     * Backs getRoot; it is the same RelativeLayout that rootView holds.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final RelativeLayout rlBrandLoadPage;

    /**
     * Filled with the root itself rather than a child, so no id check applies to it.
     */
    @NonNull
    public final RelativeLayout rootView;

    private TitleLpEditorBinding(@NonNull RelativeLayout root, @NonNull LinearLayout llBack,
            @NonNull LinearLayout llSave, @NonNull RelativeLayout rlBrandLoadPage,
            @NonNull RelativeLayout rootView) {
        this.root = root;
        this.llBack = llBack;
        this.llSave = llSave;
        this.rlBrandLoadPage = rlBrandLoadPage;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The parent serves only for LayoutParams during inflation; attaching happens through the
     * addView that follows, which needs parent when attachToParent is true.
     */
    @NonNull
    public static TitleLpEditorBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.title_lp_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleLpEditorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Three lookups, each preceded by the id assignment that the error path reads after a
        // break.
        missingId: {
            id = ViewIds.ll_back;
            LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = ViewIds.ll_save;
            LinearLayout llSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSave == null) {
                break missingId;
            }

            id = ViewIds.rl_brand_load_page;
            RelativeLayout rlBrandLoadPage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBrandLoadPage == null) {
                break missingId;
            }

            // Cannot fail for a missing view; it only fails by ClassCastException if the top level
            // is not a RelativeLayout.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            return new TitleLpEditorBinding((RelativeLayout) rootView, llBack, llSave,
                    rlBrandLoadPage, rootView_);
        }
        // For example, a missing back button gives "Missing required view with ID: …:id/ll_back".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitleLpEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the view stays detached and its XML layout_ attributes are not applied.
        return inflateWithParent(inflater, null, false);
    }
}
