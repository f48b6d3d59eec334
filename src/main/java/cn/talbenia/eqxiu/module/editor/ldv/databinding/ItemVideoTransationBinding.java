/*
 * Gives typed access to six views of the item_video_transation layout under a LinearLayout root:
 * noTrans, noTransParent, rlTransItem, transItemImg, transItemSelectBorder and tvItemTrans. Both
 * inflate overloads inflate the layout and delegate to bind. bind looks up each id in a fixed
 * order. The first lookup that returns null ends the search and causes a NullPointerException
 * naming that id.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemVideoTransationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView noTrans;

  @NonNull
  public final RelativeLayout noTransParent;

  /**
   * Typed as FrameLayout even though its id starts with rl; the type comes from the lookup in
   * bind, and a view of another class under that id fails there with a cast error.
   */
  @NonNull
  public final FrameLayout rlTransItem;

  @NonNull
  public final ImageView transItemImg;

  @NonNull
  public final ImageView transItemSelectBorder;

  @NonNull
  public final TextView tvItemTrans;

  private ItemVideoTransationBinding(@NonNull LinearLayout root, @NonNull ImageView noTrans,
      @NonNull RelativeLayout noTransParent, @NonNull FrameLayout rlTransItem,
      @NonNull ImageView transItemImg, @NonNull ImageView transItemSelectBorder,
      @NonNull TextView tvItemTrans) {
    this.root = root;
    this.noTrans = noTrans;
    this.noTransParent = noTransParent;
    this.rlTransItem = rlTransItem;
    this.transItemImg = transItemImg;
    this.transItemSelectBorder = transItemSelectBorder;
    this.tvItemTrans = tvItemTrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoTransationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTransationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the caller must pass a non-null parent, because addView is then
    // called on it directly.
    View root = inflater.inflate(LayoutIds.item_video_transation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTransationBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps it naming the child being searched. So when, say,
    // trans_item_img is absent, the message names trans_item_img, and trans_item_select_border and
    // tv_item_trans are not searched.
    missingId: {
      id = ResourceIds.no_trans;
      ImageView noTrans = ViewBindings.findChildViewById(rootView, id);
      if (noTrans == null) {
        break missingId;
      }

      id = ResourceIds.no_trans_parent;
      RelativeLayout noTransParent = ViewBindings.findChildViewById(rootView, id);
      if (noTransParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_trans_item;
      FrameLayout rlTransItem = ViewBindings.findChildViewById(rootView, id);
      if (rlTransItem == null) {
        break missingId;
      }

      id = ResourceIds.trans_item_img;
      ImageView transItemImg = ViewBindings.findChildViewById(rootView, id);
      if (transItemImg == null) {
        break missingId;
      }

      id = ResourceIds.trans_item_select_border;
      ImageView transItemSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (transItemSelectBorder == null) {
        break missingId;
      }

      id = ResourceIds.tv_item_trans;
      TextView tvItemTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTrans == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException otherwise.
      return new ItemVideoTransationBinding((LinearLayout) rootView, noTrans, noTransParent,
          rlTransItem, transItemImg, transItemSelectBorder, tvItemTrans);
    }
    // Only reached after a break. getResourceName turns the stored id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
