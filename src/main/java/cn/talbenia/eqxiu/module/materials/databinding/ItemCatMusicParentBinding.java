/*
 * Binds the item_cat_music_parent layout: a LinearLayout root with an ImageView, a RecyclerView
 * and a TextView under it. inflate builds the layout and calls bind, which looks up each child by
 * id and throws on the first one missing, so a returned binding has all three views.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemCatMusicParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCatIcon;

  @NonNull
  public final RecyclerView rvMusicCategoryTwoLevel;

  @NonNull
  public final TextView tvMusicOneTitle;

  /**
   * Private, so the only instances are those bind builds after its lookups succeed.
   */
  private ItemCatMusicParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCatIcon, @NonNull RecyclerView rvMusicCategoryTwoLevel,
      @NonNull TextView tvMusicOneTitle) {
    this.rootView = rootView;
    this.ivCatIcon = ivCatIcon;
    this.rvMusicCategoryTwoLevel = rvMusicCategoryTwoLevel;
    this.tvMusicOneTitle = tvMusicOneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static ItemCatMusicParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; addView attaches the root afterward,
   * and only when attachToParent is true.
   */
  @NonNull
  public static ItemCatMusicParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_cat_music_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatMusicParentBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // Order is iv_cat_icon, rv_music_category_two_level, tv_music_one_title; if the last two were
    // both absent, the RecyclerView id would be reported.
    missingId: {
      id = ViewIds.iv_cat_icon;
      ImageView ivCatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCatIcon == null) {
        break missingId;
      }

      id = ViewIds.rv_music_category_two_level;
      RecyclerView rvMusicCategoryTwoLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicCategoryTwoLevel == null) {
        break missingId;
      }

      id = ViewIds.tv_music_one_title;
      TextView tvMusicOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicOneTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemCatMusicParentBinding((LinearLayout) rootView, ivCatIcon,
          rvMusicCategoryTwoLevel, tvMusicOneTitle);
    }
    // The failed id is turned into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
