/*
 * Binds the fragment_nine_block_around layout: a FrameLayout root holding nine FrameLayout cells
 * with ids fl_1 to fl_9, an ImageView and a LinearLayout. inflate creates the tree and passes the
 * root to bind, which looks up those eleven children in that order. It hands them to a private
 * constructor that keeps them in final fields. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so callers receive either a full binding or
 * none.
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

/**
 * block1 to block9 map one to one, in the same order, to fl_1 to fl_9, so blockN is always the
 * view with id fl_N.
 */
public final class FragmentNineBlockAroundBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout block1;

    @NonNull
    public final FrameLayout block2;

    @NonNull
    public final FrameLayout block3;

    @NonNull
    public final FrameLayout block4;

    @NonNull
    public final FrameLayout block5;

    @NonNull
    public final FrameLayout block6;

    @NonNull
    public final FrameLayout block7;

    @NonNull
    public final FrameLayout block8;

    @NonNull
    public final FrameLayout block9;

    @NonNull
    public final ImageView layerImage;

    @NonNull
    public final LinearLayout addImageLayout;

    /**
     * Only bind calls this; its eleven view arguments must keep the block1 to block9 order,
     * because all nine share the FrameLayout type and a swap would still compile.
     */
    private FragmentNineBlockAroundBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout block1, @NonNull FrameLayout block2,
            @NonNull FrameLayout block3, @NonNull FrameLayout block4,
            @NonNull FrameLayout block5, @NonNull FrameLayout block6,
            @NonNull FrameLayout block7, @NonNull FrameLayout block8,
            @NonNull FrameLayout block9, @NonNull ImageView layerImage,
            @NonNull LinearLayout addImageLayout) {
        this.root = rootView;
        this.block1 = block1;
        this.block2 = block2;
        this.block3 = block3;
        this.block4 = block4;
        this.block5 = block5;
        this.block6 = block6;
        this.block7 = block7;
        this.block8 = block8;
        this.block9 = block9;
        this.layerImage = layerImage;
        this.addImageLayout = addImageLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentNineBlockAroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNineBlockAroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind receives it, not parent; when
        // attachToParent is true, the add is done here and parent must not be null.
        View root = inflater.inflate(LayoutIds.fragment_nine_block_around, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the FrameLayout root of this layout; the lookups search only its
     * descendants.
     */
    @NonNull
    public static FragmentNineBlockAroundBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // For instance, if fl_1 through fl_4 are found but fl_5 is not, the fifth step breaks with
        // id holding fl_5, and the four views already found are discarded.
        missingId: {
            id = ResourceIds.fl_1;
            final FrameLayout block1 = ViewBindings.findChildViewById(rootView, id);
            if (block1 == null) {
                break missingId;
            }

            id = ResourceIds.fl_2;
            final FrameLayout block2 = ViewBindings.findChildViewById(rootView, id);
            if (block2 == null) {
                break missingId;
            }

            id = ResourceIds.fl_3;
            final FrameLayout block3 = ViewBindings.findChildViewById(rootView, id);
            if (block3 == null) {
                break missingId;
            }

            id = ResourceIds.fl_4;
            final FrameLayout block4 = ViewBindings.findChildViewById(rootView, id);
            if (block4 == null) {
                break missingId;
            }

            id = ResourceIds.fl_5;
            final FrameLayout block5 = ViewBindings.findChildViewById(rootView, id);
            if (block5 == null) {
                break missingId;
            }

            id = ResourceIds.fl_6;
            final FrameLayout block6 = ViewBindings.findChildViewById(rootView, id);
            if (block6 == null) {
                break missingId;
            }

            id = ResourceIds.fl_7;
            final FrameLayout block7 = ViewBindings.findChildViewById(rootView, id);
            if (block7 == null) {
                break missingId;
            }

            id = ResourceIds.fl_8;
            final FrameLayout block8 = ViewBindings.findChildViewById(rootView, id);
            if (block8 == null) {
                break missingId;
            }

            id = ResourceIds.fl_9;
            final FrameLayout block9 = ViewBindings.findChildViewById(rootView, id);
            if (block9 == null) {
                break missingId;
            }

            // The layer image and the add-image container are checked only after all nine cells,
            // so a layout missing both a cell and one of these reports the cell.
            id = ResourceIds.iv_nine_block_layer;
            final ImageView layerImage = ViewBindings.findChildViewById(rootView, id);
            if (layerImage == null) {
                break missingId;
            }

            id = ResourceIds.ll_nine_block_add_image;
            final LinearLayout addImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (addImageLayout == null) {
                break missingId;
            }

            // The cast to FrameLayout runs only after all eleven lookups pass, and throws
            // ClassCastException for any other root type.
            return new FragmentNineBlockAroundBinding((FrameLayout) rootView, block1, block2, block3,
                    block4, block5, block6, block7, block8, block9, layerImage, addImageLayout);
        }
        // getResourceName turns id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
