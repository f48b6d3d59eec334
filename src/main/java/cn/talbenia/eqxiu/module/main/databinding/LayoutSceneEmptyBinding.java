/*
 * Wraps the inflated scene-empty layout, whose root is a RelativeLayout, and exposes six required
 * child views as public final fields. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id, in a fixed order, and throws a NullPointerException naming
 * the first one it cannot find. When all six are present it constructs the binding, which holds
 * nothing beyond these view references.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * The constructor is private, so instances come only from bind, which means every field is
 * non-null for any binding a caller holds.
 */
public final class LayoutSceneEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout guessYouLikeParent;

  @NonNull
  public final LinearLayout transferWorkTips;

  @NonNull
  public final LinearLayout noSceneWrapper;

  @NonNull
  public final RecyclerView rvGuessYouLike;

  @NonNull
  public final TextView tvGoCreate;

  @NonNull
  public final TextView tvNoWorksFind;

  private LayoutSceneEmptyBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout guessYouLikeParent, @NonNull LinearLayout transferWorkTips,
      @NonNull LinearLayout noSceneWrapper, @NonNull RecyclerView rvGuessYouLike,
      @NonNull TextView tvGoCreate, @NonNull TextView tvNoWorksFind) {
    this.root = root;
    this.guessYouLikeParent = guessYouLikeParent;
    this.transferWorkTips = transferWorkTips;
    this.noSceneWrapper = noSceneWrapper;
    this.rvGuessYouLike = rvGuessYouLike;
    this.tvGoCreate = tvGoCreate;
    this.tvNoWorksFind = tvNoWorksFind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSceneEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutRes.layout_scene_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneEmptyBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the view that
    // was not found.
    int id;
    // Each ViewBindings.findChildViewById call searches below rootView and yields null when the id
    // is absent, and any null breaks out of this block. For example, if tv_go_create is missing,
    // the four views already found are discarded and id is left at tv_go_create for the message.
    missingId: {
      id = ViewIds.ll_guess_you_like_parent;
      LinearLayout guessYouLikeParent = ViewBindings.findChildViewById(rootView, id);
      if (guessYouLikeParent == null) {
        break missingId;
      }

      id = ViewIds.ll_transfer_work_tips;
      LinearLayout transferWorkTips = ViewBindings.findChildViewById(rootView, id);
      if (transferWorkTips == null) {
        break missingId;
      }

      id = ViewIds.no_scene_wrapper;
      LinearLayout noSceneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noSceneWrapper == null) {
        break missingId;
      }

      id = ViewIds.rv_guess_you_like;
      RecyclerView rvGuessYouLike = ViewBindings.findChildViewById(rootView, id);
      if (rvGuessYouLike == null) {
        break missingId;
      }

      id = ViewIds.tv_go_create;
      TextView tvGoCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCreate == null) {
        break missingId;
      }

      id = ViewIds.tv_no_works_find;
      TextView tvNoWorksFind = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWorksFind == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top-level view is not a
      // RelativeLayout, even when all six children were found.
      return new LayoutSceneEmptyBinding((RelativeLayout) rootView, guessYouLikeParent,
          transferWorkTips, noSceneWrapper, rvGuessYouLike, tvGoCreate, tvNoWorksFind);
    }
    // Reached only through a break. The resource name turns the numeric id into a readable entry
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
