/*
 * Binds the batch-watermark editor layout to typed view references. The inflate methods build the
 * view tree and pass its root to bind, which finds each required child by id and hands them all to
 * the private constructor. The root must be a RelativeLayout. The header child is wrapped in its
 * own EditorTitleBatchWaterBinding rather than exposed as a raw view. Every lookup happens once
 * inside bind, so afterwards callers just read the final fields.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.bottom.BatchWaterBottomMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.signature.BatchWaterArtEditMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.signature.BatchWaterSignatureMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.stickers.BatchWaterReplaceMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.stickers.BatchWaterStickers;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.water.BatchWaterBottomEditMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.water.BatchWaterSetWaterMainMenu;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * A constructed instance never has a null field, because bind throws before construction if any
 * required view is absent.
 */
public final class ActivityBatchWaterEditorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout editContainer;
    @NonNull
    public final FrameLayout editorRoot;
    /**
     * Holds the nested binding built from the view under ld_header, not the header view itself.
     */
    @NonNull
    public final EditorTitleBatchWaterBinding header;
    @NonNull
    public final BatchWaterSignatureMenu artFontWaterMenu;
    @NonNull
    public final BatchWaterBottomMenu mainWaterMenu;
    @NonNull
    public final BatchWaterArtEditMenu artEditMenu;
    @NonNull
    public final BatchWaterBottomEditMenu waterEditMenu;
    @NonNull
    public final BatchWaterReplaceMenu replaceStickersMenu;
    @NonNull
    public final BatchWaterSetWaterMainMenu setWaterMenu;
    @NonNull
    public final BatchWaterStickers stickersWaterMenu;
    @NonNull
    public final FrameLayout menuContainer;
    /**
     * Not found by id: bind fills it by casting rootView itself, so it is always the same object
     * as getRoot().
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ViewPager editorPager;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no argument needs checking
     * here.
     */
    private ActivityBatchWaterEditorBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout editContainer, @NonNull FrameLayout editorRoot,
            @NonNull EditorTitleBatchWaterBinding header,
            @NonNull BatchWaterSignatureMenu artFontWaterMenu,
            @NonNull BatchWaterBottomMenu mainWaterMenu,
            @NonNull BatchWaterArtEditMenu artEditMenu,
            @NonNull BatchWaterBottomEditMenu waterEditMenu,
            @NonNull BatchWaterReplaceMenu replaceStickersMenu,
            @NonNull BatchWaterSetWaterMainMenu setWaterMenu,
            @NonNull BatchWaterStickers stickersWaterMenu, @NonNull FrameLayout menuContainer,
            @NonNull RelativeLayout rootLayout, @NonNull ViewPager editorPager) {
        this.rootView = rootView;
        this.editContainer = editContainer;
        this.editorRoot = editorRoot;
        this.header = header;
        this.artFontWaterMenu = artFontWaterMenu;
        this.mainWaterMenu = mainWaterMenu;
        this.artEditMenu = artEditMenu;
        this.waterEditMenu = waterEditMenu;
        this.replaceStickersMenu = replaceStickersMenu;
        this.setWaterMenu = setWaterMenu;
        this.stickersWaterMenu = stickersWaterMenu;
        this.menuContainer = menuContainer;
        this.rootLayout = rootLayout;
        this.editorPager = editorPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBatchWaterEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root gets no layout params from a
        // container and the caller must place it in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBatchWaterEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params for the root
        // while the call still returns the inflated root rather than the parent. Attaching is then
        // done by hand below.
        View root = inflater.inflate(LayoutIds.activity_batch_water_editor, parent, false);
        // A true flag with a null parent fails at addView, so callers passing true must also pass
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBatchWaterEditorBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Each step stores the id before searching, so when a lookup returns null and breaks out,
        // id still names that view. Lookups run in a fixed order, so with several views absent
        // only the first is reported: if both fl_edit_container and vp_editor are missing, the
        // message names fl_edit_container.
        missingId: {
            id = ResourceIds.fl_edit_container;
            FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
            if (editContainer == null) {
                break missingId;
            }

            id = ResourceIds.fl_editor_root;
            FrameLayout editorRoot = ViewBindings.findChildViewById(rootView, id);
            if (editorRoot == null) {
                break missingId;
            }

            id = ResourceIds.ld_header;
            // Found as a plain View, because the field keeps the wrapper binding rather than this
            // view.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            EditorTitleBatchWaterBinding headerBinding = EditorTitleBatchWaterBinding.bind(header);

            id = ResourceIds.menu_art_font_water;
            BatchWaterSignatureMenu artFontWaterMenu = ViewBindings.findChildViewById(rootView, id);
            if (artFontWaterMenu == null) {
                break missingId;
            }

            id = ResourceIds.menu_main_water;
            BatchWaterBottomMenu mainWaterMenu = ViewBindings.findChildViewById(rootView, id);
            if (mainWaterMenu == null) {
                break missingId;
            }

            id = ResourceIds.menu_select_edit_art;
            BatchWaterArtEditMenu artEditMenu = ViewBindings.findChildViewById(rootView, id);
            if (artEditMenu == null) {
                break missingId;
            }

            id = ResourceIds.menu_select_edit_water;
            BatchWaterBottomEditMenu waterEditMenu = ViewBindings.findChildViewById(rootView, id);
            if (waterEditMenu == null) {
                break missingId;
            }

            id = ResourceIds.menu_select_replace_stickers;
            BatchWaterReplaceMenu replaceStickersMenu = ViewBindings.findChildViewById(rootView, id);
            if (replaceStickersMenu == null) {
                break missingId;
            }

            id = ResourceIds.menu_set_water;
            BatchWaterSetWaterMainMenu setWaterMenu = ViewBindings.findChildViewById(rootView, id);
            if (setWaterMenu == null) {
                break missingId;
            }

            id = ResourceIds.menu_stickers_water;
            BatchWaterStickers stickersWaterMenu = ViewBindings.findChildViewById(rootView, id);
            if (stickersWaterMenu == null) {
                break missingId;
            }

            id = ResourceIds.rl_menu_container;
            FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }

            // The root serves as rootLayout, so this needs no lookup or null check. It sits
            // between lookups, but moving it does not change which missing id is reported.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = ResourceIds.vp_editor;
            ViewPager editorPager = ViewBindings.findChildViewById(rootView, id);
            if (editorPager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded.
            return new ActivityBatchWaterEditorBinding((RelativeLayout) rootView, editContainer,
                    editorRoot, headerBinding, artFontWaterMenu, mainWaterMenu, artEditMenu,
                    waterEditMenu, replaceStickersMenu, setWaterMenu, stickersWaterMenu,
                    menuContainer, rootLayout, editorPager);
        }
        // Reached only through a break. Converts the numeric id into its package:type/entry
        // resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time, so a layout lacking a required id never yields a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
