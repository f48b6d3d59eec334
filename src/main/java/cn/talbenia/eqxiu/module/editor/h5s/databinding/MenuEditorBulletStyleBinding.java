/*
 * Binds the bullet-style menu layout. `inflate` loads the layout and hands its `RelativeLayout`
 * root to `bind`, which finds two images, a `LinearLayout` row and two `RecyclerView`s by id.
 * `bind` either returns a binding with every field set or throws a `NullPointerException` naming
 * the first id it could not find.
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

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class MenuEditorBulletStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBulletCancelStyle;

  @NonNull
  public final ImageView ivBulletStyleEnsure;

  @NonNull
  public final LinearLayout llEditorMsgBordMenu;

  /**
   * The same view as `rootView`, obtained by casting the root in `bind` rather than by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvBarragePosition;

  @NonNull
  public final RecyclerView rvBarrageStyle;

  /**
   * Reached only from `bind` after every lookup has succeeded. The two `RecyclerView` parameters
   * share a type, so their order must match the call in `bind`.
   */
  private MenuEditorBulletStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBulletCancelStyle, @NonNull ImageView ivBulletStyleEnsure,
      @NonNull LinearLayout llEditorMsgBordMenu, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvBarragePosition, @NonNull RecyclerView rvBarrageStyle) {
    this.rootView = rootView;
    this.ivBulletCancelStyle = ivBulletCancelStyle;
    this.ivBulletStyleEnsure = ivBulletStyleEnsure;
    this.llEditorMsgBordMenu = llEditorMsgBordMenu;
    this.rootLayout = rootLayout;
    this.rvBarragePosition = rvBarragePosition;
    this.rvBarrageStyle = rvBarrageStyle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditorBulletStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBulletStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; attaching happens separately
    // below.
    View root = inflater.inflate(LayoutIds.menu_editor_bullet_style, parent, false);
    if (attachToParent) {
      // Requires a non-null `parent` when `attachToParent` is true, otherwise this throws
      // `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBulletStyleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = ViewIds.iv_bullet_cancel_style;
      ImageView ivBulletCancelStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivBulletCancelStyle == null) {
        break missingId;
      }

      id = ViewIds.iv_bullet_style_ensure;
      ImageView ivBulletStyleEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivBulletStyleEnsure == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_msg_bord_menu;
      LinearLayout llEditorMsgBordMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorMsgBordMenu == null) {
        break missingId;
      }

      // The root cast comes after the first three lookups. A root that is not a `RelativeLayout`
      // fails with `ClassCastException` only once those three children were found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.rv_barrage_position;
      RecyclerView rvBarragePosition = ViewBindings.findChildViewById(rootView, id);
      if (rvBarragePosition == null) {
        break missingId;
      }

      id = ViewIds.rv_barrage_style;
      RecyclerView rvBarrageStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvBarrageStyle == null) {
        break missingId;
      }

      // Both `rootView` and `rootLayout` end up referring to the same `RelativeLayout`.
      return new MenuEditorBulletStyleBinding((RelativeLayout) rootView, ivBulletCancelStyle,
          ivBulletStyleEnsure, llEditorMsgBordMenu, rootLayout, rvBarragePosition, rvBarrageStyle);
    }
    // `id` is the value set just before the break. If only `rv_barrage_style` is missing, it
    // equals that id, and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
