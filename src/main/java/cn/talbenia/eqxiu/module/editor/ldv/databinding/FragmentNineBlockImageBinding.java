/*
 * Wraps a view tree inflated from LayoutIds.fragment_nine_block_image so callers reach its
 * FrameLayout root, nine FrameLayouts fl1 to fl9, an ImageView and a LinearLayout through typed
 * final fields. Both inflate overloads end in bind. bind looks up every required child by id in a
 * fixed order and calls the private constructor only after all of them are found, so no instance
 * ever holds a null field. If a child is absent, bind throws at once with that child's resource
 * name and returns no binding.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentNineBlockImageBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is typed as FrameLayout because bind casts the
     * inflated root to that type.
     */
    @NonNull
    private final FrameLayout rootView;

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

    @NonNull
    public final ImageView ivNineBlockLayer;

    @NonNull
    public final LinearLayout llNineBlockAddImage;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private FragmentNineBlockImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl1,
                                          @NonNull FrameLayout fl2, @NonNull FrameLayout fl3,
                                          @NonNull FrameLayout fl4, @NonNull FrameLayout fl5,
                                          @NonNull FrameLayout fl6, @NonNull FrameLayout fl7,
                                          @NonNull FrameLayout fl8, @NonNull FrameLayout fl9,
                                          @NonNull ImageView ivNineBlockLayer,
                                          @NonNull LinearLayout llNineBlockAddImage) {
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
        this.ivNineBlockLayer = ivNineBlockLayer;
        this.llNineBlockAddImage = llNineBlockAddImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNineBlockImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNineBlockImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false here for every caller, so the inflater never attaches. A
        // given parent only supplies the root's layout params, and attaching is done separately
        // below.
        View root = inflater.inflate(LayoutIds.fragment_nine_block_image, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that is already inflated; the lookups search below rootView, so rootView
     * itself never matches one of the children.
     */
    @NonNull
    public static FragmentNineBlockImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Suppose fl_1 to fl_4 are found but fl_5 is absent: id still holds ResourceIds.fl_5
            // at the break, the message names fl_5, and the later lookups never run.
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

            id = ResourceIds.iv_nine_block_layer;
            ImageView ivNineBlockLayer = ViewBindings.findChildViewById(rootView, id);
            if (ivNineBlockLayer == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image;
            LinearLayout llNineBlockAddImage = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage == null) {
                break missingId;
            }

            // The cast runs only after all eleven lookups succeed, so a root that is not a
            // FrameLayout but has every child ends in a ClassCastException rather than the
            // missing-view error.
            return new FragmentNineBlockImageBinding((FrameLayout) rootView, fl1, fl2, fl3, fl4, fl5,
                    fl6, fl7, fl8, fl9, ivNineBlockLayer, llNineBlockAddImage);
        }
        // getResourceName turns the int id into its full package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
