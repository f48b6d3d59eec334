/*
 * Binds the fragment_ld_edit_page layout, whose root is an LdEditorFrameLayout. inflate creates
 * the tree and passes the root to bind, which finds two FrameLayouts, two ImageViews, an
 * LdPageBgWidget and an LdPageWidget by id and stores them, with the root, in final fields. The
 * root is exposed twice, through getRoot and through the editorFrame field. bind throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has no null
 * field.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorFrameLayout;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageBgWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentLdEditPageBinding implements ViewBinding {
    @NonNull
    private final LdEditorFrameLayout root;

    @NonNull
    public final FrameLayout contentRoot;

    @NonNull
    public final FrameLayout contentWithWaterMark;

    /**
     * Same object as root; bind takes it by casting the root, not by a child lookup.
     */
    @NonNull
    public final LdEditorFrameLayout editorFrame;

    @NonNull
    public final ImageView ivWatermark;

    @NonNull
    public final ImageView ivWatermarkFullScreen;

    @NonNull
    public final LdPageBgWidget pageBgWidget;

    @NonNull
    public final LdPageWidget pageWidget;

    /**
     * Called only from bind once all lookups have succeeded; the parameter order must mirror that
     * call, because several neighbouring parameters share a type.
     */
    private FragmentLdEditPageBinding(@NonNull LdEditorFrameLayout rootView,
            @NonNull FrameLayout contentRoot, @NonNull FrameLayout contentWithWaterMark,
            @NonNull LdEditorFrameLayout editorFrame, @NonNull ImageView ivWatermark,
            @NonNull ImageView ivWatermarkFullScreen, @NonNull LdPageBgWidget pageBgWidget,
            @NonNull LdPageWidget pageWidget) {
        this.root = rootView;
        this.contentRoot = contentRoot;
        this.contentWithWaterMark = contentWithWaterMark;
        this.editorFrame = editorFrame;
        this.ivWatermark = ivWatermark;
        this.ivWatermarkFullScreen = ivWatermarkFullScreen;
        this.pageBgWidget = pageBgWidget;
        this.pageWidget = pageWidget;
    }

    @Override
    @NonNull
    public LdEditorFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLdEditPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLdEditPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's root, with parent only supplying
        // layout parameters; a true attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(LayoutIds.fragment_ld_edit_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLdEditPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // If, say, content_root and content_with_water_mark resolve but iv_watermark does not, the
        // third lookup breaks with id set to iv_watermark, and the exception names it.
        missingId: {
            id = ResourceIds.content_root;
            final FrameLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            id = ResourceIds.content_with_water_mark;
            final FrameLayout contentWithWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (contentWithWaterMark == null) {
                break missingId;
            }

            // The editor frame is the root view itself, so it is cast rather than looked up;
            // findChildViewById would not match the root. If the root is of another type, this
            // cast throws ClassCastException here, after the first two lookups.
            LdEditorFrameLayout editorFrame = (LdEditorFrameLayout) rootView;

            id = ResourceIds.iv_watermark;
            final ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
            if (ivWatermark == null) {
                break missingId;
            }

            id = ResourceIds.iv_watermark_full_screen;
            final ImageView ivWatermarkFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivWatermarkFullScreen == null) {
                break missingId;
            }

            id = ResourceIds.lpbw_page;
            final LdPageBgWidget pageBgWidget = ViewBindings.findChildViewById(rootView, id);
            if (pageBgWidget == null) {
                break missingId;
            }

            id = ResourceIds.lpw_page;
            final LdPageWidget pageWidget = ViewBindings.findChildViewById(rootView, id);
            if (pageWidget == null) {
                break missingId;
            }

            // All six child lookups have succeeded by this point; rootView is cast again for the
            // root field.
            return new FragmentLdEditPageBinding((LdEditorFrameLayout) rootView, contentRoot,
                    contentWithWaterMark, editorFrame, ivWatermark, ivWatermarkFullScreen,
                    pageBgWidget, pageWidget);
        }
        // id is assigned before every break, so it names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
