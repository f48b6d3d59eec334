/*
 * Holds typed references to the views of the card photo editor layout: the card photo widget, a
 * container frame, a background list, a title bar, and texts for height, width and saving. inflate
 * delegates to inflateWithParent, which inflates the layout without attaching it and passes the
 * root to bind. bind resolves the seven children by id in a fixed order and builds the binding
 * only when each is present; otherwise it throws naming the first missing id. The root itself is
 * kept as a FrameLayout and exposed through getRoot.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor.CardPhotoWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityCardPhotoEditorBinding implements ViewBinding {

    @NonNull
    public final CardPhotoWidget cardPhotoWidget;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final RecyclerView backgroundList;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final TextView widthText;

    /**
     * bind casts the root to FrameLayout, so a layout whose top element is another type fails with
     * ClassCastException before any field is set.
     */
    @NonNull
    private final FrameLayout rootView;

    private ActivityCardPhotoEditorBinding(@NonNull FrameLayout frameLayout, 
                                           @NonNull CardPhotoWidget cardPhotoWidget, 
                                           @NonNull FrameLayout containerLayout, 
                                           @NonNull RecyclerView backgroundList, 
                                           @NonNull TitleBar titleBar, 
                                           @NonNull TextView heightText, 
                                           @NonNull TextView saveText, 
                                           @NonNull TextView widthText) {
        this.rootView = frameLayout;
        this.cardPhotoWidget = cardPhotoWidget;
        this.containerLayout = containerLayout;
        this.backgroundList = backgroundList;
        this.titleBar = titleBar;
        this.heightText = heightText;
        this.saveText = saveText;
        this.widthText = widthText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithParent(inflater, null, false): nothing is attached and no parent
        // layout params are applied.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityCardPhotoEditorBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root for that parent while
        // still returning the root view itself; the optional addView below does the attaching.
        View view = inflater.inflate(LayoutIds.activity_card_photo_editor, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityCardPhotoEditorBinding bind(@NonNull View rootView) {
        
        int id;
        // Each lookup stores its id before searching, so a break leaves id set to the view that
        // was not found; for example, if tv_height is missing, bind stops at the fifth lookup and
        // never searches for tv_save or tv_width.
        missingId: {
            id = ResourceIds.cpw;
            // findChildViewById searches below rootView, so ids such as title_bar that other
            // layouts also use resolve only within this layout.
            CardPhotoWidget cardPhotoWidget = ViewBindings.findChildViewById(rootView, id);
            if (cardPhotoWidget == null) {
                break missingId;
            }

            id = ResourceIds.fl_container;
            FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = ResourceIds.rv_bg;
            RecyclerView backgroundList = ViewBindings.findChildViewById(rootView, id);
            if (backgroundList == null) {
                break missingId;
            }

            id = ResourceIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.tv_height;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText == null) {
                break missingId;
            }

            id = ResourceIds.tv_save;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = ResourceIds.tv_width;
            TextView widthText = ViewBindings.findChildViewById(rootView, id);
            if (widthText == null) {
                break missingId;
            }

            // Only built once all seven children are non-null; this is the sole call of the
            // private constructor.
            return new ActivityCardPhotoEditorBinding((FrameLayout) rootView,
                    cardPhotoWidget, containerLayout, backgroundList, titleBar, heightText, saveText,
                    widthText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the failed id, not the raw integer, so the
        // layout entry to check is readable in the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
