/*
 * Binds the menu_batch_water_bottom_control layout, whose root is a RelativeLayout holding three
 * required LinearLayout children found by ID. inflate delegates to inflateAndAttach, which
 * inflates without attaching, optionally adds the view to parent, then calls bind. bind checks the
 * children in a fixed order and constructs the binding only when all three are present.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuBatchWaterBottomControlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout llAddAddSignature;

    @NonNull
    public final LinearLayout llAddStickers;

    @NonNull
    public final LinearLayout llBatchWater;

    private MenuBatchWaterBottomControlBinding(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout llAddAddSignature,
            @NonNull LinearLayout llAddStickers,
            @NonNull LinearLayout llBatchWater) {
        this.root = root;
        this.llAddAddSignature = llAddAddSignature;
        this.llAddStickers = llAddStickers;
        this.llBatchWater = llBatchWater;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuBatchWaterBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuBatchWaterBottomControlBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from parent without adding the root to it.
        View view = inflater.inflate(LayoutIds.menu_batch_water_bottom_control, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuBatchWaterBottomControlBinding bind(@NonNull View view) {
        // Each nested step reassigns id before searching, so the failure message tracks the lookup
        // order; for example, if ll_add_add_signature and ll_add_stickers are found but
        // ll_batch_water is not, the exception reports ll_batch_water.
        int id = ResourceIds.ll_add_add_signature;
        LinearLayout llAddAddSignature = ViewBindings.findChildViewById(view, id);
        if (llAddAddSignature != null) {
            id = ResourceIds.ll_add_stickers;
            LinearLayout llAddStickers = ViewBindings.findChildViewById(view, id);
            if (llAddStickers != null) {
                id = ResourceIds.ll_batch_water;
                LinearLayout llBatchWater = ViewBindings.findChildViewById(view, id);
                if (llBatchWater != null) {
                    // The root cast requires the layout's top element to be a RelativeLayout, and
                    // it runs only after all three children have been found.
                    return new MenuBatchWaterBottomControlBinding((RelativeLayout) view, llAddAddSignature,
                            llAddStickers, llBatchWater);
                }
            }
        }
        // id still holds the first view that could not be found
        String idName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
