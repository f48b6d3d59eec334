/*
 * Binds the nine-block menu screen: a LinearLayout root, four entry layouts, an image, a header
 * layout and a title. inflate creates the tree, then bind fetches each required view by id in
 * declaration order. A missing view stops binding with a NullPointerException carrying the
 * resource name. The resulting object just holds final references for callers to attach listeners
 * or set content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityNineBlockMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to id btn_nine_block_around, yet typed as LinearLayout. Swapping it in the layout for a
   * Button would make bind throw ClassCastException. The same holds for the three layouts that
   * follow.
   */
  @NonNull
  public final LinearLayout aroundLayout;

  @NonNull
  public final LinearLayout pictureLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final LinearLayout togetherLayout;

  @NonNull
  public final ImageView blackImageView;

  /**
   * Uses the scene_head id, which the light design template binding also looks up. Each binding
   * searches only under its own root, so the two do not clash.
   */
  @NonNull
  public final RelativeLayout sceneHeadLayout;

  @NonNull
  public final TextView titleView;

  private ActivityNineBlockMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aroundLayout, @NonNull LinearLayout pictureLayout,
      @NonNull LinearLayout textLayout, @NonNull LinearLayout togetherLayout,
      @NonNull ImageView blackImageView, @NonNull RelativeLayout sceneHeadLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.aroundLayout = aroundLayout;
    this.pictureLayout = pictureLayout;
    this.textLayout = textLayout;
    this.togetherLayout = togetherLayout;
    this.blackImageView = blackImageView;
    this.sceneHeadLayout = sceneHeadLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNineBlockMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves placing the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNineBlockMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView below throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_nine_block_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNineBlockMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the throw after this block can name exactly the
    // view that was not found.
    missingId: {
      id = ResourceIds.btn_nine_block_around;
      LinearLayout aroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (aroundLayout == null) {
        break missingId;
      }

      id = ResourceIds.btn_nine_block_picture;
      LinearLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = ResourceIds.btn_nine_block_text;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = ResourceIds.btn_nine_block_together;
      LinearLayout togetherLayout = ViewBindings.findChildViewById(rootView, id);
      if (togetherLayout == null) {
        break missingId;
      }

      id = ResourceIds.iv_nine_block_black;
      ImageView blackImageView = ViewBindings.findChildViewById(rootView, id);
      if (blackImageView == null) {
        break missingId;
      }

      id = ResourceIds.scene_head;
      RelativeLayout sceneHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneHeadLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_nine_block_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ActivityNineBlockMenuBinding((LinearLayout) rootView, aroundLayout, pictureLayout,
          textLayout, togetherLayout, blackImageView, sceneHeadLayout, titleView);
    }
    // For example, if tv_nine_block_title is missing, the message ends with
    // id/tv_nine_block_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
