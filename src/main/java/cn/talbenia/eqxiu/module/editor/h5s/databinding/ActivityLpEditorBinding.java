/*
 * Binds the activity_lp_editor layout, whose root is a RelativeLayout, to typed fields that
 * include a FadingLayout, an LpTextMenu and a RecyclerView. inflate builds the layout and passes
 * the root to bind. bind looks up six child ids in order and throws a NullPointerException naming
 * the first one missing. One field, rlEditorFade, is not looked up at all: it is the root view
 * itself, so it and getRoot return the same object.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.FadingLayout;
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpTextMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityLpEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addWidgetIcon;

  @NonNull
  public final LinearLayout addWidgetLayout;

  @NonNull
  public final LinearLayout editorParentLayout;

  @NonNull
  public final FadingLayout fadingLayout;

  /**
   * Same object as rootView; bind assigns it from the root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlEditorFade;

  @NonNull
  public final LpTextMenu textMenu;

  @NonNull
  public final RecyclerView widgetsList;

  /**
   * Parameters do not follow field order: textMenu comes before fadingLayout, and the two
   * LinearLayouts are adjacent, so bind must pass arguments in exactly this order.
   */
  private ActivityLpEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addWidgetIcon, @NonNull LinearLayout addWidgetLayout,
      @NonNull LinearLayout editorParentLayout, @NonNull LpTextMenu textMenu,
      @NonNull FadingLayout fadingLayout, @NonNull RelativeLayout rlEditorFade,
      @NonNull RecyclerView widgetsList) {
    this.rootView = rootView;
    this.addWidgetIcon = addWidgetIcon;
    this.addWidgetLayout = addWidgetLayout;
    this.editorParentLayout = editorParentLayout;
    this.fadingLayout = fadingLayout;
    this.rlEditorFade = rlEditorFade;
    this.textMenu = textMenu;
    this.widgetsList = widgetsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLpEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root and
    // still applies the parent's layout params; addView then attaches it and needs parent to be
    // non-null.
    View root = inflater.inflate(LayoutIds.activity_lp_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLpEditorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block jumps to the throw, with id naming the lookup that returned null.
    missingId: {
      id = ViewIds.iv_add_widget;
      ImageView addWidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_add_widget;
      LinearLayout addWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_parent;
      LinearLayout editorParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorParentLayout == null) {
        break missingId;
      }

      id = ViewIds.menu_text;
      LpTextMenu textMenu = ViewBindings.findChildViewById(rootView, id);
      if (textMenu == null) {
        break missingId;
      }

      id = ViewIds.my_fading_layout;
      FadingLayout fadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingLayout == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup because findChildViewById searches only the root's
      // descendants and would never return the root itself; this cast throws ClassCastException if
      // the root is not a RelativeLayout, before rv_widgets is checked.
      RelativeLayout rlEditorFade = (RelativeLayout) rootView;

      id = ViewIds.rv_widgets;
      RecyclerView widgetsList = ViewBindings.findChildViewById(rootView, id);
      if (widgetsList == null) {
        break missingId;
      }

      return new ActivityLpEditorBinding((RelativeLayout) rootView, addWidgetIcon, addWidgetLayout,
          editorParentLayout, textMenu, fadingLayout, rlEditorFade, widgetsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
