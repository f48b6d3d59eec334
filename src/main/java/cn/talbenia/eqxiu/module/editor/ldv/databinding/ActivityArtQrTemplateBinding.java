/*
 * Binds the activity_art_qr_template layout: a search icon, a sample RecyclerView, a back image, a
 * header, a title and a SingleFoldWrapLayout, all inside a LinearLayout root. inflate produces the
 * view tree and passes it to bind. bind resolves six children in order and throws, naming the
 * first one not found, while container is taken from the root rather than looked up.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.wrapper.SingleFoldWrapLayout;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityArtQrTemplateBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView sampleBack;
    @NonNull
    public final RelativeLayout sceneHead;
    @NonNull
    public final RecyclerView samplesList;
    @NonNull
    public final TextView sampleTitle;
    @NonNull
    public final ImageView searchIcon;
    /**
     * Refers to the same LinearLayout object as rootView, giving public access to the root rather
     * than to a separate child.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SingleFoldWrapLayout wrapLayout;

    /**
     * The argument order (root, search icon, container, list, back, header, title, wrap layout)
     * differs from the field declaration order. A new view must therefore be added consistently to
     * both this constructor and the call in bind.
     */
    private ActivityArtQrTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchIcon, @NonNull LinearLayout container, @NonNull RecyclerView samplesList, @NonNull ImageView sampleBack, @NonNull RelativeLayout sceneHead, @NonNull TextView sampleTitle, @NonNull SingleFoldWrapLayout wrapLayout) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.container = container;
        this.samplesList = samplesList;
        this.sampleBack = sampleBack;
        this.sceneHead = sceneHead;
        this.sampleTitle = sampleTitle;
        this.wrapLayout = wrapLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArtQrTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArtQrTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The layout is inflated detached; the parent, if any, only supplies layout params, and
        // addView attaches the view afterwards when attachToRoot is true.
        View root = inflater.inflate(LayoutIds.activity_art_qr_template, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArtQrTemplateBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Six lookups run in this order: search icon, sample list, back, header, title, wrap
            // layout. The first null stops the chain with id naming that view.
            id = ResourceIds.iv_scene_search;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon != null) {
                // container is the root cast directly, not found by id, so it can never trigger
                // the missing-view error. A root that is not a LinearLayout throws
                // ClassCastException here, right after the search icon is found.
                LinearLayout container = (LinearLayout) rootView;
                id = ResourceIds.prv_samples;
                RecyclerView samplesList = ViewBindings.findChildViewById(rootView, id);
                if (samplesList != null) {
                    id = ResourceIds.sample_back;
                    ImageView sampleBack = ViewBindings.findChildViewById(rootView, id);
                    if (sampleBack != null) {
                        id = ResourceIds.scene_head;
                        RelativeLayout sceneHead = ViewBindings.findChildViewById(rootView, id);
                        if (sceneHead != null) {
                            id = ResourceIds.tv_sample_title;
                            TextView sampleTitle = ViewBindings.findChildViewById(rootView, id);
                            if (sampleTitle != null) {
                                id = ResourceIds.wly_lyt_warp;
                                SingleFoldWrapLayout wrapLayout = ViewBindings.findChildViewById(rootView, id);
                                if (wrapLayout != null) {
                                    return new ActivityArtQrTemplateBinding((LinearLayout) rootView, searchIcon,
                                            container, samplesList, sampleBack, sceneHead, sampleTitle, wrapLayout);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id holds the lookup that failed, for example wly_lyt_warp when every other view was
        // found but the wrap layout was not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
