/*
 * Holds typed references to the views of the change size layout: width and height edit fields, an
 * editor container, cancel, customise and confirm images, a customise row, a page widget with its
 * background widget, a size list and a cover view. inflate goes through inflateWithParent to bind,
 * which resolves eleven children by id in a fixed order and throws on the first one missing. The
 * twelfth view field, contentLayout, is not looked up: bind assigns it the root itself, so
 * contentLayout and getRoot() return the same object. Fields are final and set once by the private
 * constructor, which bind alone calls.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageBgWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityChangeSizeBinding implements ViewBinding {

    @NonNull
    public final EditText heightEdit;

    @NonNull
    public final EditText widthEdit;

    @NonNull
    public final FrameLayout editorContainer;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final ImageView customiseIcon;

    @NonNull
    public final ImageView ensureIcon;

    @NonNull
    public final LinearLayout customiseLayout;

    /**
     * Always the same object as rootView; bind casts the root to fill it rather than searching for
     * an id.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LdPageBgWidget bgPageWidget;

    @NonNull
    public final LdPageWidget pageWidget;

    @NonNull
    public final RecyclerView sizeList;

    @NonNull
    public final View coverView;

    /**
     * Requires the layout's top element to be a LinearLayout, since bind casts the root to that
     * type twice.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityChangeSizeBinding(@NonNull LinearLayout linearLayout, 
                                      @NonNull EditText heightEdit, 
                                      @NonNull EditText widthEdit, 
                                      @NonNull FrameLayout editorContainer, 
                                      @NonNull ImageView cancelIcon, 
                                      @NonNull ImageView customiseIcon, 
                                      @NonNull ImageView ensureIcon, 
                                      @NonNull LinearLayout customiseLayout, 
                                      @NonNull LinearLayout contentLayout, 
                                      @NonNull LdPageBgWidget bgPageWidget, 
                                      @NonNull LdPageWidget pageWidget, 
                                      @NonNull RecyclerView sizeList, 
                                      @NonNull View coverView) {
        this.rootView = linearLayout;
        this.heightEdit = heightEdit;
        this.widthEdit = widthEdit;
        this.editorContainer = editorContainer;
        this.cancelIcon = cancelIcon;
        this.customiseIcon = customiseIcon;
        this.ensureIcon = ensureIcon;
        this.customiseLayout = customiseLayout;
        this.contentLayout = contentLayout;
        this.bgPageWidget = bgPageWidget;
        this.pageWidget = pageWidget;
        this.sizeList = sizeList;
        this.coverView = coverView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeSizeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given parent-derived layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeSizeBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is returned unattached, and
        // addView below attaches it when asked.
        View view = inflater.inflate(LayoutIds.activity_change_size, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityChangeSizeBinding bind(@NonNull View rootView) {
        
        // id holds the id of the latest lookup; after a break it names the view that was not
        // found, which the code after the labelled block reports.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported: if et_width and view_cover
            // are both missing, the message names et_width, the second lookup, and later ids are
            // never searched.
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

            id = ResourceIds.fl_editor_container;
            FrameLayout editorContainer = ViewBindings.findChildViewById(rootView, id);
            if (editorContainer == null) {
                break missingId;
            }

            id = ResourceIds.iv_cancel;
            ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
            if (cancelIcon == null) {
                break missingId;
            }

            id = ResourceIds.iv_customise;
            ImageView customiseIcon = ViewBindings.findChildViewById(rootView, id);
            if (customiseIcon == null) {
                break missingId;
            }

            id = ResourceIds.iv_ensure;
            ImageView ensureIcon = ViewBindings.findChildViewById(rootView, id);
            if (ensureIcon == null) {
                break missingId;
            }

            id = ResourceIds.ll_customise;
            LinearLayout customiseLayout = ViewBindings.findChildViewById(rootView, id);
            if (customiseLayout == null) {
                break missingId;
            }

            // No id lookup and no null check here: the root is reused, so this step cannot break
            // out of the block, but it throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // Both page widgets are required; a layout lacking lpbw_page fails here even when
            // lpw_page is present.
            id = ResourceIds.lpbw_page;
            LdPageBgWidget bgPageWidget = ViewBindings.findChildViewById(rootView, id);
            if (bgPageWidget == null) {
                break missingId;
            }

            id = ResourceIds.lpw_page;
            LdPageWidget pageWidget = ViewBindings.findChildViewById(rootView, id);
            if (pageWidget == null) {
                break missingId;
            }

            id = ResourceIds.rv_ld_size;
            RecyclerView sizeList = ViewBindings.findChildViewById(rootView, id);
            if (sizeList == null) {
                break missingId;
            }

            id = ResourceIds.view_cover;
            View coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            // Runs only after all eleven lookups succeed; the root and contentLayout arguments are
            // the same view.
            return new ActivityChangeSizeBinding((LinearLayout) rootView, heightEdit, widthEdit,
                    editorContainer, cancelIcon, customiseIcon, ensureIcon, customiseLayout, contentLayout,
                    bgPageWidget, pageWidget, sizeList, coverView);
        }
        // getResourceName converts the failing id to its full resource name for the exception
        // text; an id with no name makes it throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
