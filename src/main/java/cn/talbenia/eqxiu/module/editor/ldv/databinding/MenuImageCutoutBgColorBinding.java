/*
 * Binds the menu_image_cutout_bg_color layout, a FrameLayout root holding one
 * ColorSelectWidgetNew. inflate and inflateAndAttach both finish in bind, which finds the widget
 * and throws if it is absent, so an instance always has non-null views.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu.ColorSelectWidgetNew;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuImageCutoutBgColorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ColorSelectWidgetNew colorSelectWidget;

    private MenuImageCutoutBgColorBinding(
            @NonNull FrameLayout root,
            @NonNull ColorSelectWidgetNew colorSelectWidget) {
        this.root = root;
        this.colorSelectWidget = colorSelectWidget;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuImageCutoutBgColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuImageCutoutBgColorBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.menu_image_cutout_bg_color, parent, false);
        // The inflater never attaches on its own, so parent must be non-null when attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MenuImageCutoutBgColorBinding bind(@NonNull View view) {
        // The widget is looked up under widget_color_select while the field is named
        // colorSelectWidget, so the ID and the field name do not match word for word.
        int id = ResourceIds.widget_color_select;
        // The view declared under this ID must be a ColorSelectWidgetNew, or the assignment throws
        // ClassCastException.
        ColorSelectWidgetNew colorSelectWidget = ViewBindings.findChildViewById(view, id);
        if (colorSelectWidget == null) {
            String idName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName)
);
        }
        return new MenuImageCutoutBgColorBinding((FrameLayout) view, colorSelectWidget);
    }
}
