/*
 * Holds typed references to the views of the customise card photo layout: width and height edit
 * fields, a photo container, an example image, a switch image, a title bar, a create text, width
 * and height unit texts, and millimetre and pixel texts. inflate calls inflateWithParent, which
 * inflates the layout unattached, optionally adds it to the parent and passes the root to bind.
 * bind resolves eleven children by id in a fixed order, throwing on the first missing one, and
 * only then builds the binding through the private constructor. Every field of a returned instance
 * is therefore non-null, and getRoot() returns the root as a LinearLayout.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityCustomiseCardPhotoBinding implements ViewBinding {

    @NonNull
    public final EditText heightEdit;

    @NonNull
    public final EditText widthEdit;

    @NonNull
    public final FrameLayout photoContainer;

    @NonNull
    public final ImageView photoExampleIcon;

    @NonNull
    public final ImageView switchIcon;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView createText;

    @NonNull
    public final TextView heightUnitText;

    @NonNull
    public final TextView mmText;

    @NonNull
    public final TextView pixelText;

    @NonNull
    public final TextView widthUnitText;

    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one; otherwise
     * binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityCustomiseCardPhotoBinding(@NonNull LinearLayout linearLayout, 
                                              @NonNull EditText heightEdit, 
                                              @NonNull EditText widthEdit, 
                                              @NonNull FrameLayout photoContainer, 
                                              @NonNull ImageView photoExampleIcon, 
                                              @NonNull ImageView switchIcon, 
                                              @NonNull TitleBar titleBar, 
                                              @NonNull TextView createText, 
                                              @NonNull TextView heightUnitText, 
                                              @NonNull TextView mmText, 
                                              @NonNull TextView pixelText, 
                                              @NonNull TextView widthUnitText) {
        this.rootView = linearLayout;
        this.heightEdit = heightEdit;
        this.widthEdit = widthEdit;
        this.photoContainer = photoContainer;
        this.photoExampleIcon = photoExampleIcon;
        this.switchIcon = switchIcon;
        this.titleBar = titleBar;
        this.createText = createText;
        this.heightUnitText = heightUnitText;
        this.mmText = mmText;
        this.pixelText = pixelText;
        this.widthUnitText = widthUnitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomiseCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached and no parent layout params apply; the caller installs getRoot()
        // itself.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomiseCardPhotoBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; the inflater returns the root view itself, which
        // addView attaches below when requested.
        View view = inflater.inflate(LayoutIds.activity_customise_card_photo, parent, false);
        // attachToParent true with a null parent fails at this call.
        if (attachToParent) {
            parent.addView(view);
        }
        // A missing child makes bind throw after the view may already be in parent.
        return bind(view);
    }

    @NonNull
    public static ActivityCustomiseCardPhotoBinding bind(@NonNull View rootView) {
        
        // id is assigned before each lookup and survives the labelled block, so the error path
        // knows which lookup failed.
        int id;
        missingId: {
            // These ids are searched only within rootView, so et_height and et_width also used by
            // other layouts resolve to this layout's views.
            id = ResourceIds.et_height;
            EditText heightEdit = ViewBindings.findChildViewById(rootView, id);
            if (heightEdit == null) {
                break missingId;
            }

            id = ResourceIds.et_width;
            EditText widthEdit = ViewBindings.findChildViewById(rootView, id);
            if (widthEdit == null) {
                break missingId;
            }

            // Lookups stop at the first missing view; with fl_photo_container and tv_pixel both
            // absent, bind breaks at this third lookup and reports fl_photo_container.
            id = ResourceIds.fl_photo_container;
            FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoContainer == null) {
                break missingId;
            }

            id = ResourceIds.iv_photo_example;
            ImageView photoExampleIcon = ViewBindings.findChildViewById(rootView, id);
            if (photoExampleIcon == null) {
                break missingId;
            }

            id = ResourceIds.iv_switch;
            ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
            if (switchIcon == null) {
                break missingId;
            }

            id = ResourceIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.tv_create;
            TextView createText = ViewBindings.findChildViewById(rootView, id);
            if (createText == null) {
                break missingId;
            }

            id = ResourceIds.tv_height_unit;
            TextView heightUnitText = ViewBindings.findChildViewById(rootView, id);
            if (heightUnitText == null) {
                break missingId;
            }

            // tv_mm and tv_pixel are separate required views; a layout lacking either fails
            // binding.
            id = ResourceIds.tv_mm;
            TextView mmText = ViewBindings.findChildViewById(rootView, id);
            if (mmText == null) {
                break missingId;
            }

            id = ResourceIds.tv_pixel;
            TextView pixelText = ViewBindings.findChildViewById(rootView, id);
            if (pixelText == null) {
                break missingId;
            }

            id = ResourceIds.tv_width_unit;
            TextView widthUnitText = ViewBindings.findChildViewById(rootView, id);
            if (widthUnitText == null) {
                break missingId;
            }

            // Only reached when all eleven lookups found a view; this is the sole place the
            // private constructor is called.
            return new ActivityCustomiseCardPhotoBinding((LinearLayout) rootView, heightEdit,
                    widthEdit, photoContainer, photoExampleIcon, switchIcon, titleBar, createText,
                    heightUnitText, mmText, pixelText, widthUnitText);
        }
        // Builds the message from the resource name of the failing id; getResourceName throws
        // Resources.NotFoundException instead if that id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
