/*
 * Binds the tree inflated from LayoutIds.fragment_nine_block_text, whose root is a LinearLayout,
 * to nine typed FrameLayout fields, fl1 to fl9. Inflation always goes through bind. bind resolves
 * the nine children by id in order, fl_1 to fl_9, and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first absent id. The fields are
 * final and set once in the private constructor, so a binding never changes which views it points
 * to.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentNineBlockTextBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; because bind casts to that type first, a root of any
     * other type cannot reach here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fl1;

    @NonNull
    public final FrameLayout fl2;

    @NonNull
    public final FrameLayout fl3;

    @NonNull
    public final FrameLayout fl4;

    @NonNull
    public final FrameLayout fl5;

    @NonNull
    public final FrameLayout fl6;

    @NonNull
    public final FrameLayout fl7;

    @NonNull
    public final FrameLayout fl8;

    @NonNull
    public final FrameLayout fl9;

    private FragmentNineBlockTextBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl1,
                                         @NonNull FrameLayout fl2, @NonNull FrameLayout fl3,
                                         @NonNull FrameLayout fl4, @NonNull FrameLayout fl5,
                                         @NonNull FrameLayout fl6, @NonNull FrameLayout fl7,
                                         @NonNull FrameLayout fl8, @NonNull FrameLayout fl9) {
        this.rootView = rootView;
        this.fl1 = fl1;
        this.fl2 = fl2;
        this.fl3 = fl3;
        this.fl4 = fl4;
        this.fl5 = fl5;
        this.fl6 = fl6;
        this.fl7 = fl7;
        this.fl8 = fl8;
        this.fl9 = fl9;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNineBlockTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, which leaves the root detached and without
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNineBlockTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. Keeping attachToRoot false makes the call
        // return the layout's own root for bind, the parent only shapes the root's layout params,
        // and the explicit addView below does the attaching.
        View root = inflater.inflate(LayoutIds.fragment_nine_block_text, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNineBlockTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each break leaves id set to the id just searched. For example, a tree lacking only
            // fl_9 passes eight checks and reports fl_9.
            id = ResourceIds.fl_1;
            FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
            if (fl1 == null) {
                break missingId;
            }

            id = ResourceIds.fl_2;
            FrameLayout fl2 = ViewBindings.findChildViewById(rootView, id);
            if (fl2 == null) {
                break missingId;
            }

            id = ResourceIds.fl_3;
            FrameLayout fl3 = ViewBindings.findChildViewById(rootView, id);
            if (fl3 == null) {
                break missingId;
            }

            id = ResourceIds.fl_4;
            FrameLayout fl4 = ViewBindings.findChildViewById(rootView, id);
            if (fl4 == null) {
                break missingId;
            }

            id = ResourceIds.fl_5;
            FrameLayout fl5 = ViewBindings.findChildViewById(rootView, id);
            if (fl5 == null) {
                break missingId;
            }

            id = ResourceIds.fl_6;
            FrameLayout fl6 = ViewBindings.findChildViewById(rootView, id);
            if (fl6 == null) {
                break missingId;
            }

            id = ResourceIds.fl_7;
            FrameLayout fl7 = ViewBindings.findChildViewById(rootView, id);
            if (fl7 == null) {
                break missingId;
            }

            id = ResourceIds.fl_8;
            FrameLayout fl8 = ViewBindings.findChildViewById(rootView, id);
            if (fl8 == null) {
                break missingId;
            }

            id = ResourceIds.fl_9;
            FrameLayout fl9 = ViewBindings.findChildViewById(rootView, id);
            if (fl9 == null) {
                break missingId;
            }

            // Because the cast comes after the nine checks, a root that is a FrameLayout or any
            // other non-LinearLayout fails here with a ClassCastException, not with the
            // missing-view message.
            return new FragmentNineBlockTextBinding((LinearLayout) rootView, fl1, fl2, fl3, fl4,
                    fl5, fl6, fl7, fl8, fl9);
        }
        // The message carries the resource name, not the raw int; an id unknown to these resources
        // would make getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
