/*
 * Wraps the layout_action_bar_select_pic layout, exposing its RelativeLayout root and three
 * required children. It also exposes the root a second time as container. The inflate methods
 * inflate and hand the root to bind. bind checks ct_tab_layout and iv_copyright_explain, casts the
 * root, then checks template_back. It throws NullPointerException naming the first absent child.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class LayoutActionBarSelectPicBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CommonTabLayout ctTabLayout;

  @NonNull
  public final ImageView ivCopyrightExplain;

  /**
   * Holds the same object as root: bind fills it by casting rootView, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView templateBack;

  private LayoutActionBarSelectPicBinding(@NonNull RelativeLayout root,
      @NonNull CommonTabLayout ctTabLayout, @NonNull ImageView ivCopyrightExplain,
      @NonNull RelativeLayout container, @NonNull ImageView templateBack) {
    this.root = root;
    this.ctTabLayout = ctTabLayout;
    this.ivCopyrightExplain = ivCopyrightExplain;
    this.container = container;
    this.templateBack = templateBack;
  }

  @NonNull
  public static LayoutActionBarSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarSelectPicBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.layout_action_bar_select_pic, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarSelectPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // If ct_tab_layout is missing, the method fails here before any cast, so that id is reported
      // even for a wrong root type.
      id = ViewIds.ct_tab_layout;
      CommonTabLayout ctTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctTabLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_copyright_explain;
      ImageView ivCopyrightExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyrightExplain == null) {
        break missingId;
      }

      // This cast comes after the first two lookups. A non-RelativeLayout root with both of those
      // children present throws ClassCastException here, and template_back is never checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.template_back;
      ImageView templateBack = ViewBindings.findChildViewById(rootView, id);
      if (templateBack == null) {
        break missingId;
      }

      // rootView is cast once more for root, making root and container the same view.
      return new LayoutActionBarSelectPicBinding((RelativeLayout) rootView, ctTabLayout,
          ivCopyrightExplain, container, templateBack);
    }
    // id holds whichever of the three looked-up children was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
