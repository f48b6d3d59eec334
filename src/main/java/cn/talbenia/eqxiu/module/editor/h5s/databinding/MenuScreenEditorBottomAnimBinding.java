/*
 * Wraps the menu_screen_editor_bottom_anim layout: a title row with a name text and two image
 * views under a RelativeLayout root. inflateAttached inflates the layout, optionally adds it to a
 * parent, then calls bind. bind looks up each child in turn and either returns a complete binding
 * or throws on the first absent view.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

/** Binding class for layout {@code @layout/menu_screen_editor_bottom_anim}. */
public final class MenuScreenEditorBottomAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimCancel;

  @NonNull
  public final ImageView ivAnimEnsure;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Holds the root itself, cast in bind; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvAnimName;

  private MenuScreenEditorBottomAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnimCancel, @NonNull ImageView ivAnimEnsure,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvAnimName) {
    this.rootView = rootView;
    this.ivAnimCancel = ivAnimCancel;
    this.ivAnimEnsure = ivAnimEnsure;
    this.llTitle = llTitle;
    this.rootLayout = rootLayout;
    this.tvAnimName = tvAnimName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuScreenEditorBottomAnimBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so bind sees the layout's root; attaching is done separately
    // below using the params the parent generated.
    View root = inflater.inflate(LayoutIds.menu_screen_editor_bottom_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuScreenEditorBottomAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is ivAnimCancel but the resource id is iv_anim_cancle, so a search of the layout
      // must use the id's spelling, and a failure message names iv_anim_cancle.
      id = ViewIds.iv_anim_cancle;
      ImageView ivAnimCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_ensure;
      ImageView ivAnimEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimEnsure == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // No id lookup: the root is cast directly, so a root that is not a RelativeLayout throws
      // ClassCastException at this point.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_anim_name;
      TextView tvAnimName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimName == null) {
        break missingId;
      }

      return new MenuScreenEditorBottomAnimBinding((RelativeLayout) rootView, ivAnimCancel,
          ivAnimEnsure, llTitle, rootLayout, tvAnimName);
    }
    // Reached only through a break, with id still holding the failed lookup, which getResourceName
    // turns into package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuScreenEditorBottomAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller owns placing the returned root.
    return inflateAttached(inflater, null, false);
  }
}
