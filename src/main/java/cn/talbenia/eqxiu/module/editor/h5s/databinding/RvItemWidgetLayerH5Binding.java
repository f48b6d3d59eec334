/*
 * Holds typed references to the views of the row layout rv_item_widget_layer_h5: four image views,
 * a LinearLayout container, an H5ShapeView and two text views under a RelativeLayout root. inflate
 * and inflateWithParent build the view tree from that layout and pass its root to bind. bind
 * resolves each child by id and either returns an instance with every field set or throws, naming
 * the first id it could not find. After that, callers reach the children through the public final
 * fields with no further lookups.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape.H5ShapeView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemWidgetLayerH5Binding implements ViewBinding {

    /**
     * Top-level view of the layout, typed as RelativeLayout so getRoot can return the concrete
     * type that the ViewBinding contract allows.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivDrag;

    @NonNull
    public final ImageView ivLockStatus;

    @NonNull
    public final ImageView ivWidgetIcon;

    @NonNull
    public final ImageView ivWidgetImg;

    @NonNull
    public final LinearLayout llWidgetContent;

    @NonNull
    public final H5ShapeView svImg;

    @NonNull
    public final TextView tvWidgetText;

    @NonNull
    public final TextView tvWidgetType;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every parameter.
     */
    private RvItemWidgetLayerH5Binding(@NonNull RelativeLayout root, @NonNull ImageView ivDrag,
            @NonNull ImageView ivLockStatus, @NonNull ImageView ivWidgetIcon,
            @NonNull ImageView ivWidgetImg, @NonNull LinearLayout llWidgetContent,
            @NonNull H5ShapeView svImg, @NonNull TextView tvWidgetText,
            @NonNull TextView tvWidgetType) {
        this.root = root;
        this.ivDrag = ivDrag;
        this.ivLockStatus = ivLockStatus;
        this.ivWidgetIcon = ivWidgetIcon;
        this.ivWidgetImg = ivWidgetImg;
        this.llWidgetContent = llWidgetContent;
        this.svImg = svImg;
        this.tvWidgetText = tvWidgetText;
        this.tvWidgetType = tvWidgetType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The parent is passed to inflate with attachToRoot false, so it supplies LayoutParams for the
     * root without the inflater attaching it. Attaching is then done explicitly with addView. A
     * true attachToParent therefore needs a non-null parent.
     */
    @NonNull
    public static RvItemWidgetLayerH5Binding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.rv_item_widget_layer_h5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemWidgetLayerH5Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before searching, so a break leaves id holding the view that was
        // absent. Lookups run in field order and stop at the first miss.
        missingId: {
            id = ViewIds.iv_drag;
            // The cast assumes this id belongs to an ImageView in the layout; a view of another
            // type under that id fails with ClassCastException rather than the missing-view error.
            ImageView ivDrag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDrag == null) {
                break missingId;
            }

            id = ViewIds.iv_lock_status;
            ImageView ivLockStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLockStatus == null) {
                break missingId;
            }

            id = ViewIds.iv_widget_icon;
            ImageView ivWidgetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWidgetIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_widget_img;
            ImageView ivWidgetImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWidgetImg == null) {
                break missingId;
            }

            id = ViewIds.ll_widget_content;
            LinearLayout llWidgetContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWidgetContent == null) {
                break missingId;
            }

            id = ViewIds.sv_img;
            H5ShapeView svImg = (H5ShapeView) ViewBindings.findChildViewById(rootView, id);
            if (svImg == null) {
                break missingId;
            }

            id = ViewIds.tv_widget_text;
            TextView tvWidgetText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetText == null) {
                break missingId;
            }

            id = ViewIds.tv_widget_type;
            TextView tvWidgetType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetType == null) {
                break missingId;
            }

            // All eight children are non-null at this point. The root cast requires the layout's
            // top-level element to be a RelativeLayout.
            return new RvItemWidgetLayerH5Binding((RelativeLayout) rootView, ivDrag, ivLockStatus,
                    ivWidgetIcon, ivWidgetImg, llWidgetContent, svImg, tvWidgetText, tvWidgetType);
        }
        // Reached only through a break. getResourceName turns the int id into "package:id/entry"
        // form, so an absent drag handle gives "Missing required view with ID: …:id/iv_drag".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RvItemWidgetLayerH5Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot build LayoutParams for the root and drops its
        // layout_ attributes; the caller adds getRoot() to a container itself.
        return inflateWithParent(inflater, null, false);
    }
}
