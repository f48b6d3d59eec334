/*
 * Binds the fragment_music_cat layout to typed references for a RelativeLayout root and five child
 * views. inflate builds the tree from the layout and passes the root to bind. bind resolves the
 * five ids in a fixed order and builds the immutable instance only when all are present. Otherwise
 * it throws a NullPointerException with the resource name of the first id not found.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentMusicCatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchPhotoIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Typed as RecyclerView. The view under the rl_cat id must be one, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView catRecyclerView;

  @NonNull
  public final RelativeLayout musicSearchLayout;

  @NonNull
  public final TextView searchWordText;

  /**
   * Private and reached only from bind after every lookup returned a view, so all five public
   * fields are non-null.
   */
  private FragmentMusicCatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchPhotoIcon, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView catRecyclerView, @NonNull RelativeLayout musicSearchLayout,
      @NonNull TextView searchWordText) {
    this.rootView = rootView;
    this.searchPhotoIcon = searchPhotoIcon;
    this.emptyLayout = emptyLayout;
    this.catRecyclerView = catRecyclerView;
    this.musicSearchLayout = musicSearchLayout;
    this.searchWordText = searchWordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicCatBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root is neither attached
    // nor given parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but with parent, so LayoutParams match parent. addView is called
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_music_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicCatBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookup order sets which id is reported when several are missing. For example, if
      // iv_search_photo and ll_music_cat_is_empty resolve but rl_cat does not, id is left as
      // ViewIds.rl_cat.
      id = ViewIds.iv_search_photo;
      ImageView searchPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchPhotoIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_music_cat_is_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_cat;
      RecyclerView catRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_music_search;
      RelativeLayout musicSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_search_word;
      TextView searchWordText = ViewBindings.findChildViewById(rootView, id);
      if (searchWordText == null) {
        break missingId;
      }

      // Reached only when all five checks fell through. Casting a root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      return new FragmentMusicCatBinding((RelativeLayout) rootView, searchPhotoIcon, emptyLayout,
          catRecyclerView, musicSearchLayout, searchWordText);
    }
    // Runs only after a break. getResourceName converts the failing numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
