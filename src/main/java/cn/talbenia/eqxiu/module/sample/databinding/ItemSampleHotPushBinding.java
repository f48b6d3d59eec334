/*
 * Binds the item_sample_hot_push layout, a LinearLayout root with a cover image, a background
 * container and four text views. inflate builds the view and delegates to bind, which resolves the
 * six children by id in declaration order and returns an instance only when all of them exist. The
 * fields are final and set once, so a binding keeps pointing at the same views for as long as it
 * is held.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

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

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ItemSampleHotPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout backgroundParent;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hotNumber;

  @NonNull
  public final TextView hotNumberBold;

  @NonNull
  public final TextView title;

  private ItemSampleHotPushBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView coverImage, @NonNull RelativeLayout backgroundParent,
      @NonNull TextView description, @NonNull TextView hotNumber, @NonNull TextView hotNumberBold,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.backgroundParent = backgroundParent;
    this.description = description;
    this.hotNumber = hotNumber;
    this.hotNumberBold = hotNumberBold;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSampleHotPushBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSampleHotPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the item take parent's layout params
    // yet stay detached until addView. addView throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(LayoutIds.item_sample_hot_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSampleHotPushBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // tv_hot_number and tv_hot_number_bold are also looked up by the hot-words-new item binding.
    // findChildViewById searches only below rootView, so the match here comes from this item.
    missingId: {
      id = ViewIds.rcv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.rl_bg_parent;
      RelativeLayout backgroundParent = ViewBindings.findChildViewById(rootView, id);
      if (backgroundParent == null) {
        break missingId;
      }

      id = ViewIds.tv_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_number;
      TextView hotNumber = ViewBindings.findChildViewById(rootView, id);
      if (hotNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_number_bold;
      TextView hotNumberBold = ViewBindings.findChildViewById(rootView, id);
      if (hotNumberBold == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out; the cast needs the layout's top
      // element to be a LinearLayout.
      return new ItemSampleHotPushBinding((LinearLayout) rootView, coverImage, backgroundParent,
          description, hotNumber, hotNumberBold, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
