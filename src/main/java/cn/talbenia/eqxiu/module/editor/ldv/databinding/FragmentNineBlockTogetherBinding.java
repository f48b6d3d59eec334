/*
 * Gives typed access to a view tree inflated from LayoutIds.fragment_nine_block_together. The tree
 * is a FrameLayout root holding nine FrameLayouts (fl1 to fl9), one ImageView, and nine
 * LinearLayouts (llNineBlockAddImage1 to llNineBlockAddImage9). Both inflate overloads inflate
 * without attaching, add the root to the given parent if asked, and hand the root to bind. bind
 * makes twenty id lookups in a fixed order (the FrameLayouts, then the ImageView, then the
 * LinearLayouts) and builds the binding only after every one succeeds. The first failed lookup
 * ends the method with a NullPointerException naming that id, so a caller gets either a complete
 * binding or none.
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

public final class FragmentNineBlockTogetherBinding implements ViewBinding {
    /**
     * Held privately and handed out by getRoot; it is the same view object that was passed to
     * bind, cast to FrameLayout.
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

    /**
     * Found under ResourceIds.iv_nine_block_layer, the same id FragmentNineBlockImageBinding uses
     * for its ImageView. This binding has numbered LinearLayouts where that class has a single
     * ll_nine_block_add_image.
     */
    @NonNull
    public final ImageView ivNineBlockLayer;

    /**
     * Each of the nine LinearLayout fields is tied to its own numbered id,
     * ll_nine_block_add_image_1 to _9, and they are passed to the constructor in that same numeric
     * order.
     */
    @NonNull
    public final LinearLayout llNineBlockAddImage1;

    @NonNull
    public final LinearLayout llNineBlockAddImage2;

    @NonNull
    public final LinearLayout llNineBlockAddImage3;

    @NonNull
    public final LinearLayout llNineBlockAddImage4;

    @NonNull
    public final LinearLayout llNineBlockAddImage5;

    @NonNull
    public final LinearLayout llNineBlockAddImage6;

    @NonNull
    public final LinearLayout llNineBlockAddImage7;

    @NonNull
    public final LinearLayout llNineBlockAddImage8;

    @NonNull
    public final LinearLayout llNineBlockAddImage9;

    /**
     * Takes twenty-one views by position. Within each group the arguments share a type, so
     * swapping two of them in bind's call would still compile but bind the wrong views.
     */
    private FragmentNineBlockTogetherBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl1,
                                             @NonNull FrameLayout fl2, @NonNull FrameLayout fl3,
                                             @NonNull FrameLayout fl4, @NonNull FrameLayout fl5,
                                             @NonNull FrameLayout fl6, @NonNull FrameLayout fl7,
                                             @NonNull FrameLayout fl8, @NonNull FrameLayout fl9,
                                             @NonNull ImageView ivNineBlockLayer,
                                             @NonNull LinearLayout llNineBlockAddImage1,
                                             @NonNull LinearLayout llNineBlockAddImage2,
                                             @NonNull LinearLayout llNineBlockAddImage3,
                                             @NonNull LinearLayout llNineBlockAddImage4,
                                             @NonNull LinearLayout llNineBlockAddImage5,
                                             @NonNull LinearLayout llNineBlockAddImage6,
                                             @NonNull LinearLayout llNineBlockAddImage7,
                                             @NonNull LinearLayout llNineBlockAddImage8,
                                             @NonNull LinearLayout llNineBlockAddImage9) {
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
        this.llNineBlockAddImage1 = llNineBlockAddImage1;
        this.llNineBlockAddImage2 = llNineBlockAddImage2;
        this.llNineBlockAddImage3 = llNineBlockAddImage3;
        this.llNineBlockAddImage4 = llNineBlockAddImage4;
        this.llNineBlockAddImage5 = llNineBlockAddImage5;
        this.llNineBlockAddImage6 = llNineBlockAddImage6;
        this.llNineBlockAddImage7 = llNineBlockAddImage7;
        this.llNineBlockAddImage8 = llNineBlockAddImage8;
        this.llNineBlockAddImage9 = llNineBlockAddImage9;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNineBlockTogetherBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is detached and has no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNineBlockTogetherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that the call returns the inflated root itself, which
        // bind needs. Any attaching is done once, by the addView below.
        View root = inflater.inflate(LayoutIds.fragment_nine_block_together, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent; a null
            // parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called directly on a tree inflated elsewhere, as long as rootView is a FrameLayout
     * and all twenty children sit below it.
     */
    @NonNull
    public static FragmentNineBlockTogetherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups run one at a time. A break after any of them leaves id holding the id
            // just searched, and the code after the block reports it.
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

            // If fl_1 to fl_9 are all present but iv_nine_block_layer is absent, the method stops
            // here and checks none of the LinearLayout ids.
            id = ResourceIds.iv_nine_block_layer;
            ImageView ivNineBlockLayer = ViewBindings.findChildViewById(rootView, id);
            if (ivNineBlockLayer == null) {
                break missingId;
            }

            // When several LinearLayouts are absent, only the lowest-numbered one is reported. For
            // example, missing _3 and _7 gives a message naming _3.
            id = ResourceIds.ll_nine_block_add_image_1;
            LinearLayout llNineBlockAddImage1 = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage1 == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image_2;
            LinearLayout llNineBlockAddImage2 = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage2 == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image_3;
            LinearLayout llNineBlockAddImage3 = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage3 == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image_4;
            LinearLayout llNineBlockAddImage4 = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage4 == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image_5;
            LinearLayout llNineBlockAddImage5 = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage5 == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image_6;
            LinearLayout llNineBlockAddImage6 = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage6 == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image_7;
            LinearLayout llNineBlockAddImage7 = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage7 == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image_8;
            LinearLayout llNineBlockAddImage8 = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage8 == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image_9;
            LinearLayout llNineBlockAddImage9 = ViewBindings.findChildViewById(rootView, id);
            if (llNineBlockAddImage9 == null) {
                break missingId;
            }

            // The binding is built only on this path, where all twenty locals are non-null. The
            // FrameLayout cast runs last, so a root of the wrong type with all children present
            // raises a ClassCastException.
            return new FragmentNineBlockTogetherBinding((FrameLayout) rootView, fl1, fl2, fl3, fl4,
                    fl5, fl6, fl7, fl8, fl9, ivNineBlockLayer, llNineBlockAddImage1,
                    llNineBlockAddImage2, llNineBlockAddImage3, llNineBlockAddImage4,
                    llNineBlockAddImage5, llNineBlockAddImage6, llNineBlockAddImage7,
                    llNineBlockAddImage8, llNineBlockAddImage9);
        }
        // Reached only through a break. The name comes from rootView's resources, so the message
        // shows the id's package, type and entry rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
