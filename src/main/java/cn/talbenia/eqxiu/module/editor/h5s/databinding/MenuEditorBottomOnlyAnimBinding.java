/*
 * Wraps a bottom-menu layout with a RelativeLayout root and gives typed, final references to its
 * confirm and cancel icons, score row, menu rows and labels. inflate builds the view tree and
 * passes it on to bind. bind is the one place that resolves the children by id and calls the
 * private constructor. A missing child makes bind throw, so a returned binding always has every
 * field set.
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

public final class MenuEditorBottomOnlyAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout detailTextLayout;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView ensureIcon;

  @NonNull
  public final ImageView scoreIcon;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final LinearLayout animMenuLayout;

  @NonNull
  public final LinearLayout firstPicLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView animText;

  @NonNull
  public final TextView bgPicText;

  private MenuEditorBottomOnlyAnimBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout detailTextLayout, @NonNull ImageView cancelIcon,
      @NonNull ImageView ensureIcon, @NonNull ImageView scoreIcon,
      @NonNull LinearLayout scoreLayout, @NonNull LinearLayout animMenuLayout,
      @NonNull LinearLayout firstPicLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView animText, @NonNull TextView bgPicText) {
    this.rootLayout = rootLayout;
    this.detailTextLayout = detailTextLayout;
    this.cancelIcon = cancelIcon;
    this.ensureIcon = ensureIcon;
    this.scoreIcon = scoreIcon;
    this.scoreLayout = scoreLayout;
    this.animMenuLayout = animMenuLayout;
    this.firstPicLayout = firstPicLayout;
    this.contentLayout = contentLayout;
    this.animText = animText;
    this.bgPicText = bgPicText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MenuEditorBottomOnlyAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing supplies layout params for the root and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomOnlyAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this point, and attaching happens by hand below.
    // attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_only_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomOnlyAnimBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    missingId: {
      // The checks run in this order and stop at the first null. If iv_anim_score and tv_bg_pic
      // are both absent, the message names iv_anim_score.
      id = ViewIds.fl_editor_detail_text_menu;
      RelativeLayout detailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTextLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_cancle_h5;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_ensure_h5;
      ImageView ensureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ensureIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_score;
      ImageView scoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_anim_score;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_anim_menu;
      LinearLayout animMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (animMenuLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_first_pic_menu;
      LinearLayout firstPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstPicLayout == null) {
        break missingId;
      }

      // The cast follows seven lookups, so a missing child earlier in the list is reported before
      // a non-RelativeLayout root fails the cast.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_anim;
      TextView animText = ViewBindings.findChildViewById(rootView, id);
      if (animText == null) {
        break missingId;
      }

      id = ViewIds.tv_bg_pic;
      TextView bgPicText = ViewBindings.findChildViewById(rootView, id);
      if (bgPicText == null) {
        break missingId;
      }

      return new MenuEditorBottomOnlyAnimBinding((RelativeLayout) rootView, detailTextLayout,
          cancelIcon, ensureIcon, scoreIcon, scoreLayout, animMenuLayout, firstPicLayout,
          contentLayout, animText, bgPicText);
    }
    // Only a break leads here. id then holds the failed lookup, and its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
