/*
 * Binds a layout rooted at a RelativeLayout to three image views, an EditText, and the root
 * itself. Each inflate overload passes the inflated root to bind. bind checks the four child ids
 * in order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class VoteItemAddDealSelectBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView dealSelectIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView selectOrderImage;

  /**
   * This holds the same object as root. bind assigns rootView to it directly instead of looking up
   * a child, so it has no id and no null check of its own.
   */
  @NonNull
  public final RelativeLayout selectLayout;

  /**
   * This is an EditText even though its id begins with tv_. A view of another class under that id
   * would throw ClassCastException when bind assigns it.
   */
  @NonNull
  public final EditText selectNameInput;

  private VoteItemAddDealSelectBinding(@NonNull RelativeLayout root,
      @NonNull ImageView dealSelectIcon, @NonNull ImageView coverImage,
      @NonNull ImageView selectOrderImage, @NonNull RelativeLayout selectLayout,
      @NonNull EditText selectNameInput) {
    this.root = root;
    this.dealSelectIcon = dealSelectIcon;
    this.coverImage = coverImage;
    this.selectOrderImage = selectOrderImage;
    this.selectLayout = selectLayout;
    this.selectNameInput = selectNameInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoteItemAddDealSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static VoteItemAddDealSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned and handed to bind.
    View root = inflater.inflate(LayoutIds.vote_item_add_deal_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteItemAddDealSelectBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the block with its id.
    int id;
    // id is kept outside the block so that after a break it names the lookup that failed.
    missingId: {
      id = ViewIds.ic_deal_select;
      ImageView dealSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (dealSelectIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.iv_select_order;
      ImageView selectOrderImage = ViewBindings.findChildViewById(rootView, id);
      if (selectOrderImage == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the select layout, so this step cannot
      // trigger the missing-id path. It fails with ClassCastException if rootView is not a
      // RelativeLayout.
      RelativeLayout selectLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_select_name;
      EditText selectNameInput = ViewBindings.findChildViewById(rootView, id);
      if (selectNameInput == null) {
        break missingId;
      }

      // This is reached only when all three image views and the EditText were found. root and
      // selectLayout receive the same view.
      return new VoteItemAddDealSelectBinding((RelativeLayout) rootView, dealSelectIcon, coverImage,
          selectOrderImage, selectLayout, selectNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
